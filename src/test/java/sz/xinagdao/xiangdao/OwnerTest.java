package sz.xinagdao.xiangdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sz.xinagdao.xiangdao.activity.detail.housing.DetailActivity;
import sz.xinagdao.xiangdao.activity.me.houseowner.publish.PubulishNewActiviy;
import sz.xinagdao.xiangdao.activity.me.houseowner.publish.basemsg.BedActivity;
import sz.xinagdao.xiangdao.activity.me.houseowner.publish.free.housemsg.ActivityHouseMsg;
import sz.xinagdao.xiangdao.activity.me.manager.ManagerActivity;
import sz.xinagdao.xiangdao.adapter.ManagerAdapter;
import sz.xinagdao.xiangdao.fragment.manager.ManagerFragment;
import sz.xinagdao.xiangdao.run.Driver;
import sz.xinagdao.xiangdao.view.dialog.ExitDialog;
import sz.xinagdao.xiangdao.view.dialog.SubmitOkDialog;

/** The houseowner's jobs: apply to list a house, publish an idle house, manage idle houses. */
@RunWith(RobolectricTestRunner.class)
public class OwnerTest {

    /** The user taps the add tile and picks one image in the system picker. */
    static void pickPhoto(Driver app, View addTile) throws Exception {
        addTile.performClick();
        app.settle();
        File f = new File(app.top().getCacheDir(), "house" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.apply("pick:" + f.getPath());
    }

    /** The add tile (the last item) of a photo grid. */
    static View tile(Driver app, String grid) {
        RecyclerView rv = (RecyclerView) app.view(grid);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.ivPicture);
    }

    static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
    }

    /** Lets the uploads (on the upload SDK's threads) finish until the screen is an instance of cls. */
    static void waitFor(Driver app, Class<?> cls) throws Exception {
        for (int i = 0; i < 50 && !cls.isInstance(app.top()); i++) {
            Thread.sleep(100);
            app.settle();
        }
    }

    /** 海南省 → 三亚市 → 海棠区 → 海棠湾镇 (a town from location/{code}) in the region pop-up. */
    static void pickRegion(Driver app) throws Exception {
        app.apply("click:ed_loc").apply("item:rv_has=2").apply("item:rv_has=1").apply("item:rv_has=0").apply("item:rv_has=0");
    }

    /** Opens section n (0 address, 1 house info, 2 certificates, 3 contact) of the idle-house editor. */
    static void section(Driver app, int n) throws Exception {
        ((ViewGroup) app.view("ll_add_qu")).getChildAt(n).findViewById(R.id.ll_item).performClick();
        app.settle();
    }

    static String sectionState(Driver app, int n) {
        return ((TextView) ((ViewGroup) app.view("ll_add_qu")).getChildAt(n).findViewById(R.id.tv_set)).getText().toString();
    }

    @Test
    public void applyToListAHouse() throws Exception {
        Driver app = Driver.start().login("13800000001").apply("click:ll_5").apply("click:tv_big").apply("click:ll_he");
        pickRegion(app);
        assertEquals("海南省三亚市海棠区海棠湾镇", app.text("ed_loc"));
        app.apply("type:ed_phone=13800000001").apply("type:ed_houseName=海景房").apply("click:tv_save");
        assertEquals("请输入房源介绍", ShadowToast.getTextOfLatestToast());
        app.apply("type:ed_content=两室一厅，近海").apply("click:tv_save");
        assertEquals("请至少上传一张照片", ShadowToast.getTextOfLatestToast());
        pickPhoto(app, tile(app, "rv_img"));
        assertEquals(2, app.items("rv_img"));
        // the album again: it hands back the first photo with the new one
        pickPhoto(app, tile(app, "rv_img"));
        assertEquals(3, app.items("rv_img"));
        app.apply("click:tv_save");
        waitFor(app, ExitDialog.class);
        assertTrue(app.screen().contains("您提交的房源信息我方已收到"));
        app.apply("click:tv_yes");
        assertFalse(app.top() instanceof ExitDialog);
    }

    @Test
    public void publishAnIdleHouse() throws Exception {
        Driver app = Driver.start().login("13800000001").apply("click:ll_5").apply("click:tv_big").apply("click:ll_xz");
        int drafts = app.items("rv");
        app.apply("click:rl_4");
        assertEquals("去设置", sectionState(app, 0));
        section(app, 0);
        pickRegion(app);
        app.apply("click:tv_save");
        assertEquals("请输入或者选择小区/乡村的名称", ShadowToast.getTextOfLatestToast());
        app.apply("type:ed_house_name=椰林村").apply("click:tv_save");
        // save_village made the house; idle_house/editor/details shows the address done
        assertEquals("已设置", sectionState(app, 0));
        section(app, 1);
        app.apply("type:edIndoorArea2=200").apply("click:ll_title").apply("type:ed=海边的老宅基地").apply("click:ll_right");
        app.apply("click:ll_intruduce").apply("type:ed=三分地的宅基地，离海边步行五分钟，可以建两层小楼").apply("click:ll_right");
        app.apply("click:ll_tag_qu").apply("item:rv=0").apply("click:ll_right");
        app.apply("type:ed_rentYearPrice=20000").apply("type:ed_rentYearDuration=5");
        app.apply("click:ll_year_type").apply("type:ed=年付").apply("click:ll_right");
        pickPhoto(app, app.view("ivPicture"));
        pickPhoto(app, tile(app, "rv_qu_img"));
        app.apply("click:tv_save");
        assertEquals("请至少上传两张图片或视频", ShadowToast.getTextOfLatestToast());
        pickPhoto(app, tile(app, "rv_qu_img"));
        // upload in the background without the overlay permission for the progress: UploadService
        app.apply("click:tv_save").apply("click:tv_no");
        for (int i = 0; i < 50 && !"已设置".equals(sectionState(app, 1)); i++) {
            Thread.sleep(100);
            app.settle();
        }
        assertEquals("已设置", sectionState(app, 1));
        section(app, 2);
        pickPhoto(app, tile(app, "rv_qu_img"));
        pickPhoto(app, tile(app, "rv_qu_img"));
        assertEquals(3, app.items("rv_qu_img")); // a second pick keeps the first
        app.apply("click:tv_save");
        waitFor(app, PubulishNewActiviy.class);
        section(app, 3);
        app.apply("type:ed_name=王海风").apply("type:ed_phone=13800000001").apply("click:tv_save");
        assertEquals("已设置", sectionState(app, 2));
        assertEquals("已设置", sectionState(app, 3));
        app.apply("click:tv_submit").apply("click:tv_right");
        // opt_submit_house took it: the dialog that tells of the submission
        assertTrue(ShadowDialog.getLatestDialog() instanceof SubmitOkDialog);
        app.apply("click:tv_stay").apply("back"); // 留在此页, then back to the drafts
        // submitted for review: no longer among the drafts
        assertEquals(drafts, app.items("rv"));
    }

    @Test
    public void deleteADraftAndPickBeds() throws Exception {
        Driver app = Driver.start().login("13800000001").apply("click:ll_5").apply("click:tv_big").apply("click:ll_xz");
        assertEquals(1, app.items("rv"));
        RecyclerView rv = (RecyclerView) app.view("rv");
        layout(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del).performClick();
        app.settle();
        app.apply("click:tv_yes");
        // index_list_del took it; the list, fetched again, is empty: the placeholder shows instead
        assertEquals(View.GONE, app.top().findViewById(R.id.ll_house).getVisibility());
        assertEquals(View.VISIBLE, app.view("iv").getVisibility());
        // a kind-1 house's beds, picked in BedActivity, come back to its house info
        app.open(PubulishNewActiviy.class, new Intent().putExtra("type", 1).putExtra("houseId", 1));
        section(app, 1);
        assertEquals("2*1.5mx1", app.text("tv_set"));
        app.apply("click:ll_bed");
        assertTrue(app.top() instanceof BedActivity);
        RecyclerView beds = first(app.top().getWindow().getDecorView());
        layout(beds);
        beds.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.settle();
        app.apply("click:ll_right");
        assertTrue(app.top() instanceof ActivityHouseMsg);
        assertEquals("2*1.5mx1\n2*1.8mx1", app.text("tv_set"));
    }

    static RecyclerView first(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView rv = first(((ViewGroup) v).getChildAt(i));
            if (rv != null) {
                return rv;
            }
        }
        return null;
    }

    /** The list of manager tab n (0 published, 1 in review, 2 drafts, 3 taken down), laid out. */
    static RecyclerView tab(Driver app, int n) {
        ManagerActivity m = (ManagerActivity) app.top();
        ManagerFragment f = new ManagerFragment[] {m.firstFrament, m.twoFrament, m.threeFrament, m.fourFrament}[n];
        RecyclerView rv = f.getView().findViewById(R.id.rv);
        layout(rv);
        return rv;
    }

    /** How many houses a manager tab lists (an empty tab shows a placeholder instead). */
    static int count(Driver app, int n) {
        RecyclerView rv = tab(app, n);
        return rv.getAdapter() instanceof ManagerAdapter ? rv.getAdapter().getItemCount() : 0;
    }

    /** Presses a button of the oldest (last) house in tab n, answers yes in the dialog, then turns to tab next. */
    static void press(Driver app, int n, int button, String label, int next) throws Exception {
        RecyclerView rv = tab(app, n);
        TextView b = rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView.findViewById(button);
        if (label != null) {
            assertEquals(label, b.getText().toString());
        }
        b.performClick();
        app.settle();
        app.apply("click:tv_yes");
        // the user taps tab next's title in the tab strip
        ViewGroup nav = (ViewGroup) ((ViewGroup) app.view("tab")).getChildAt(0);
        ((ViewGroup) nav.getChildAt(nav.getChildCount() - 1)).getChildAt(next).performClick();
        app.settle();
    }

    @Test
    public void manageIdleHouses() throws Exception {
        Driver app = Driver.start().login("13800000001").apply("click:ll_5").apply("click:tv_big").apply("click:ll_manager");
        int published = count(app, 0);
        int review = count(app, 1);
        int down = count(app, 3);
        assertTrue(published > 0);
        tab(app, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        app.settle();
        assertTrue(app.top() instanceof DetailActivity);
        app.apply("back");
        press(app, 0, R.id.tv_3, "下架", 3);
        assertEquals(published - 1, count(app, 0));
        assertEquals(down + 1, count(app, 3));
        press(app, 3, R.id.tv_3, "重新提交", 1);
        assertEquals(review + 1, count(app, 1));
        assertEquals(down, count(app, 3));
        press(app, 1, R.id.tv_5, null, 3);
        assertEquals(review, count(app, 1));
        assertEquals(down + 1, count(app, 3));
    }
}
