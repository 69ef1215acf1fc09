package sz.xinagdao.xiangdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sz.xinagdao.xiangdao.activity.detail.housing.DetailActivity;
import sz.xinagdao.xiangdao.activity.me.houseowner.publish.PubulishNewActiviy;
import sz.xinagdao.xiangdao.activity.me.manager.ManagerActivity;
import sz.xinagdao.xiangdao.adapter.ManagerAdapter;
import sz.xinagdao.xiangdao.fragment.manager.ManagerFragment;
import sz.xinagdao.xiangdao.run.Driver;
import sz.xinagdao.xiangdao.view.dialog.ExitDialog;

/** The houseowner's jobs: apply to list a house, publish an idle house, manage idle houses. */
@RunWith(RobolectricTestRunner.class)
public class OwnerTest {

    /** The user grants the photo permissions and picks one image in the system picker. */
    static void pickPhoto(Driver app) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        app.apply("click:ivPicture");
        File f = new File(app.top().getCacheDir(), "house" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        shadowOf(app.top()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        app.settle();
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
        Driver app = Driver.start().login("13800000001").apply("click:ll_5").apply("click:ll_he");
        pickRegion(app);
        assertEquals("海南省三亚市海棠区海棠湾镇", app.text("ed_loc"));
        app.apply("type:ed_phone=13800000001").apply("type:ed_houseName=海景房").apply("click:tv_save");
        assertEquals("请输入房源介绍", ShadowToast.getTextOfLatestToast());
        app.apply("type:ed_content=两室一厅，近海").apply("click:tv_save");
        assertEquals("请至少上传一张照片", ShadowToast.getTextOfLatestToast());
        app.apply("item:rv_img=0");
        pickPhoto(app);
        assertEquals(2, app.items("rv_img"));
        app.apply("click:tv_save");
        waitFor(app, ExitDialog.class);
        assertTrue(app.screen().contains("您提交的房源信息我方已收到"));
    }

    @Test
    public void publishAnIdleHouse() throws Exception {
        Driver app = Driver.start().login("13800000001").apply("click:ll_5").apply("click:ll_xz");
        int drafts = app.items("rv");
        app.apply("click:rl_1");
        assertEquals("去设置", sectionState(app, 0));
        section(app, 0);
        pickRegion(app);
        app.apply("click:tv_save");
        assertEquals("请输入或者选择小区/乡村的名称", ShadowToast.getTextOfLatestToast());
        app.apply("type:ed_house_name=椰林村").apply("click:tv_save");
        // save_village made the house; idle_house/editor/details shows the address done
        assertEquals("已设置", sectionState(app, 0));
        assertEquals("去设置", sectionState(app, 1));
        section(app, 2);
        app.apply("item:rv_qu_img=0");
        pickPhoto(app);
        app.apply("click:tv_save");
        waitFor(app, PubulishNewActiviy.class);
        section(app, 3);
        app.apply("type:ed_name=王海风").apply("type:ed_phone=13800000001").apply("click:tv_save");
        assertTrue(app.top() instanceof PubulishNewActiviy);
        // the house information is still missing
        app.apply("click:tv_submit");
        assertEquals("请先完善信息再提交审核", ShadowToast.getTextOfLatestToast());
        app.apply("back");
        assertEquals(drafts + 1, app.items("rv"));
    }

    /** The list of manager tab n (0 published, 1 in review, 2 drafts, 3 taken down), laid out. */
    static RecyclerView tab(Driver app, int n) {
        ManagerActivity m = (ManagerActivity) app.top();
        ManagerFragment f = new ManagerFragment[] {m.firstFrament, m.twoFrament, m.threeFrament, m.fourFrament}[n];
        RecyclerView rv = f.getView().findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /** The titles that a manager tab lists. */
    static String titles(Driver app, int n) {
        RecyclerView rv = tab(app, n);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; rv.getAdapter() instanceof ManagerAdapter && i < rv.getAdapter().getItemCount(); i++) {
            sb.append(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title)).getText()).append(';');
        }
        return sb.toString();
    }

    /** Presses a button of the first house in tab n, answers yes in the dialog, then turns to tab next. */
    static void press(Driver app, int n, int button, String label, int next) throws Exception {
        TextView b = tab(app, n).findViewHolderForAdapterPosition(0).itemView.findViewById(button);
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
        Driver app = Driver.start().login("13800000001").apply("click:ll_5").apply("click:ll_manager");
        String house = "海南三亚海棠区海棠湾镇椰林村;";
        assertEquals(house, titles(app, 0));
        tab(app, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        app.settle();
        assertTrue(app.top() instanceof DetailActivity);
        app.apply("back");
        press(app, 0, R.id.tv_3, "下架", 3);
        assertEquals("", titles(app, 0));
        assertEquals(house, titles(app, 3));
        press(app, 3, R.id.tv_3, "重新提交", 1);
        assertEquals(house, titles(app, 1));
        assertEquals("", titles(app, 3));
        press(app, 1, R.id.tv_5, null, 3);
        assertEquals("", titles(app, 1));
        assertEquals(house, titles(app, 3));
    }
}
