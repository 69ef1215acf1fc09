/*
 * Robolectric tests that drive a user's home page through a Driver: log in, open HomePageActivity
 * with a userId extra, then act with strings such as "click:<id>" or "back" and read view texts by
 * id. The tab helper borrows LikeTest.part to find a tab fragment's list, and CommentTest.row and
 * click reach and tap tab rows. The follow test checks that the fans count goes 0, 1, 0 across
 * follow, the fans list and unfollow. The bio test checks that a short bio is refused with a toast
 * and that a long one shows on the home page.
 */
package sz.xinagdao.xiangdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sz.xinagdao.xiangdao.activity.detail.homePage.HomePageActivity;
import sz.xinagdao.xiangdao.activity.me.follow.FollowFansActivity;
import sz.xinagdao.xiangdao.activity.util.EditJianjieActivity;
import sz.xinagdao.xiangdao.fragment.homepage.CommentPageFragment;
import sz.xinagdao.xiangdao.run.Driver;

/** A user's home page (as an avatar opens it): counts and tabs, follow and unfollow, fans, the bio. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /** The list of one of the home page's tabs. */
    static RecyclerView tab(Driver app, Class<? extends Fragment> cls) {
        // Reads the list with id rv from the first fragment of cls that LikeTest.part finds; part
        // throws IllegalStateException when no such fragment is shown.
        return LikeTest.part(app, cls).findViewById(R.id.rv);
    }

    @Test
    public void followAUserAndSeeTheirPage() throws Exception {
        Driver app = Driver.start().login("13800000001");
        // userId 3 shows the follow button, while userId 1 in editOwnBio shows the edit controls.
        app.open(HomePageActivity.class, new Intent().putExtra("userId", 3));
        assertEquals("旅居小记", app.text("tv_userNickName"));
        assertEquals("0", app.text("tv_fansCount"));
        assertEquals("关注", app.text("tv_follow"));
        // the videos tab lists the user's house-tour video, the comments tab their comment
        CommentTest.click(app, CommentTest.row(app.view("rv_tab"), 1));
        assertTrue(app.screen().contains("秀英小院一日"));
        CommentTest.click(app, CommentTest.row(app.view("rv_tab"), 2));
        // The returned row is not used; the call acts on the comments list before the screen text
        // is searched.
        CommentTest.row(tab(app, CommentPageFragment.class), 0);
        // The whole screen dump is the failure message, so a miss shows what was shown.
        assertTrue(app.screen(), app.screen().contains("小区环境很好"));
        // follow: the fans count and the fans list show the follower; unfollow takes it back
        app.apply("click:tv_follow");
        assertEquals("已关注", app.text("tv_follow"));
        assertEquals("1", app.text("tv_fansCount"));
        app.apply("click:ll_fans");
        assertTrue(app.top() instanceof FollowFansActivity);
        assertTrue(app.screen().contains("海风"));
        // "back" leaves FollowFansActivity; the second click on tv_follow unfollows, and the count
        // must return to 0.
        app.apply("back").apply("click:tv_follow");
        assertEquals("关注", app.text("tv_follow"));
        assertEquals("0", app.text("tv_fansCount"));
    }

    @Test
    public void editOwnBio() throws Exception {
        Driver app = Driver.start().login("13800000001");
        app.open(HomePageActivity.class, new Intent().putExtra("userId", 1));
        assertEquals("喜欢海边旅居", app.text("tv_jianjie"));
        app.apply("click:tv_edit_ziliao").apply("click:tv_edit");
        assertTrue(app.top() instanceof EditJianjieActivity);
        // "太短了" has 3 characters, below the 15 that the toast at 65 asks for; the 19-character
        // text at 66 passes and is saved by ll_right.
        app.apply("type:ed_cotent=太短了").apply("click:ll_right");
        assertEquals("简介应该超过15个字", ShadowToast.getTextOfLatestToast());
        app.apply("type:ed_cotent=喜欢海边旅居，冬天在三亚，夏天在大理。").apply("click:ll_right");
        // One back is enough to reach HomePageActivity again, which must then show the saved bio.
        app.apply("back");
        assertTrue(app.top() instanceof HomePageActivity);
        assertEquals("喜欢海边旅居，冬天在三亚，夏天在大理。", app.text("tv_jianjie"));
    }
}
