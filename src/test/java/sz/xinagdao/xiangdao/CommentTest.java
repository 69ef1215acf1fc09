package sz.xinagdao.xiangdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sz.xinagdao.xiangdao.activity.comment.CommentActivity;
import sz.xinagdao.xiangdao.activity.detail.story.StoryActivity;
import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.run.Driver;
import upload.UploadStandIn;

/** The comments of an item (CommentActivity as the groupon page opens it): reply, like, expand, delete. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    /** Item n of a list, laid out as the screen shows it. */
    static View row(View list, int n) {
        // Scroll, then measure and lay out at 1080 wide and up to 20000 tall, so that row n has a
        // bound view holder. Without a layout, findViewHolderForAdapterPosition finds nothing.
        RecyclerView rv = (RecyclerView) list;
        rv.scrollToPosition(n);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(n).itemView;
    }

    static void click(Driver app, View v) throws Exception {
        // settle lets what the click started finish before the next check.
        v.performClick();
        app.settle();
    }

    static String text(View row, String id) {
        return ((TextView) in(row, id)).getText().toString();
    }

    /** The row's own view with this id (not one of a nested list's rows). */
    static View in(View row, String id) {
        // Direct children are checked first. A comment row holds a nested reply list whose rows
        // use the same ids, and findViewById could return a match inside it.
        int n = row.getResources().getIdentifier(id, "id", "sz.xinagdao.xiangdao");
        ViewGroup g = (ViewGroup) row;
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i).getId() == n) {
                return g.getChildAt(i);
            }
        }
        return row.findViewById(n);
    }

    private static Driver comments(Driver app) throws Exception {
        // bizType 1 with bizId 1 opens the comments as the groupon page does.
        return app.open(CommentActivity.class, new Intent().putExtra("bizType", 1).putExtra("bizId", 1));
    }

    @Test
    public void replyLikeExpandAndDeleteOwnReply() throws Exception {
        Driver app = comments(Driver.start().login("13800000001"));
        assertEquals(1, app.items("rv_discuss"));
        // reply to the guest's comment: an empty reply shows the code's message, a typed one appears
        click(app, in(row(app.view("rv_discuss"), 0), "tv_huifu"));
        app.apply("click:tv_submit");
        assertEquals("请评论文字或图片", ShadowToast.getTextOfLatestToast());
        app.apply("type:ed_discuss=住得很舒服").apply("click:tv_submit");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        click(app, in(row(app.view("rv_discuss"), 0), "tv_huifu"));
        app.apply("type:ed_discuss=还会再来").apply("click:tv_submit");
        // Two replies were sent here, and the comment already had one, so there are three.
        assertEquals(3, ((RecyclerView) in(row(app.view("rv_discuss"), 0), "rv_comment2")).getAdapter().getItemCount());
        // like the comment
        click(app, in(row(app.view("rv_discuss"), 0), "ll_zan"));
        assertEquals("1", text(row(app.view("rv_discuss"), 0), "tv_likeCount"));
        // open the screen again: two replies come with the comment, the third is fetched on expand
        app.apply("back");
        comments(app);
        View root = row(app.view("rv_discuss"), 0);
        assertEquals("1", text(root, "tv_likeCount"));
        // Only two replies arrive with the comment; the label counts the rest.
        assertEquals("点击展开1条回复", text(root, "tv_more"));
        click(app, in(root, "ll_more"));
        RecyclerView replies = (RecyclerView) in(row(app.view("rv_discuss"), 0), "rv_comment2");
        assertEquals(3, replies.getAdapter().getItemCount());
        // A reply reads "name：content". The greedy match drops everything up to the last
        // full-width colon.
        assertEquals("还会再来", text(row(replies, 2), "tv_content").replaceAll(".*：", ""));
        // delete one's own reply through its menu and the confirm dialog
        click(app, in(row(replies, 2), "iv_jubao"));
        app.apply("click:tv_del").apply("click:tv_yes");
        replies = (RecyclerView) in(row(app.view("rv_discuss"), 0), "rv_comment2");
        assertEquals(2, replies.getAdapter().getItemCount());
        app.apply("back");
        comments(app);
        // With one reply deleted, no replies are left beyond those sent with the comment, so there
        // is no expand label.
        assertFalse(app.screen().contains("点击展开"));
    }

    /** A reply with one picture uploads it to the upload stand-in, then sends its URL to the backend. */
    @Test
    public void replyWithAPictureUploadsItFirst() throws Exception {
        // the comments of a hotel (bizType 3, id 2)
        Driver app = Driver.start().login("13800000001")
                .open(CommentActivity.class, new Intent().putExtra("bizType", 3).putExtra("bizId", 2));
        click(app, in(row(app.view("rv_discuss"), 0), "tv_huifu"));
        // the picker's result, as EasyPhotos hands it back (request code IMG = 1)
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sea.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Photo photo = new Photo();
        photo.path = jpg.getPath();
        photo.type = "image/jpeg";
        photo.size = jpg.length();
        Intent data = new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, new ArrayList<>(List.of(photo)));
        // onActivityResult is protected, so reflection calls it as the picker's return would, with
        // request code 1.
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(app.top(), 1, Activity.RESULT_OK, data);
        app.apply("click:tv_submit");
        // The upload comes before the submit. Wait up to 60 × 250 ms = 15 s for the success toast.
        for (int i = 0; i < 60 && !"提交成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(250);
            app.settle();
        }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject replies = HttpUtil.new_comment_child_list(Map.of("commentId", "3", "pageNo", "1", "pageSize", "5")).blockingFirst();
        JsonArray list = replies.getAsJsonObject("json").getAsJsonArray("result");
        // The newest reply is the last in the list; its images field holds the uploaded URL.
        String url = list.get(list.size() - 1).getAsJsonObject().get("images").getAsString();
        assertTrue(url, url.startsWith("https://images.example/"));
        // The rest of the URL after the prefix is the key of the uploaded file.
        assertNotNull(UploadStandIn.file(url.substring("https://images.example/".length())));
    }

    /** A notified comment opens on its story's comments tab (comment/details) and is marked. */
    @Test
    public void notifiedCommentOpensMarked() throws Exception {
        Driver app = Driver.start().login("13800000001");
        app.open(StoryActivity.class, new Intent().putExtra("id", 1).putExtra("commentId", 5)
                .putExtra("comment", true).putExtra("isplay", false));
        View root = row(app.view("rv_discuss"), 0);
        assertEquals("看得我也想去了。", text(root, "tv_content"));
        // The notified comment is marked by the bg_yellow background on its ll_bg.
        assertEquals(app.top().getResources().getColor(R.color.bg_yellow),
                ((ColorDrawable) in(root, "ll_bg").getBackground()).getColor());
    }
}
