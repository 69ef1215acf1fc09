package sz.xinagdao.xiangdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.io.Serializable;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import sz.xinagdao.xiangdao.activity.detail.groupon.GrouponIndexActivity;
import sz.xinagdao.xiangdao.activity.detail.homePage.HomePageActivity;
import sz.xinagdao.xiangdao.activity.detail.page.PageActivity;
import sz.xinagdao.xiangdao.activity.detail.story.StoryActivity;
import sz.xinagdao.xiangdao.activity.index.story.IndexStroyActivity;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.run.Driver;
import sz.xinagdao.xiangdao.view.douyin.Dou2Activity;
import sz.xinagdao.xiangdao.view.douyin.DouActivity;

/** Content: house-tour videos, articles, stories and submitting a story. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /** Home tab 探房, like in the grid, then the player: linked houses, like, follow, author, comments. */
    @Test
    public void houseTourVideosPlayAndTakeLikesFollowsAndComments() throws Exception {
        Driver app = Driver.start().login("13800000001");
        app.apply("item:rv_tab=2");
        assertEquals(3, app.items("rv"));
        app.apply("item:rv_tab2=1"); // the region chip 三亚
        assertEquals(1, app.items("rv"));
        app.apply("item:rv_tab2=0"); // 全部
        app.apply("click:ll_zan");
        assertEquals("1", app.text("tv_zan"));
        app.apply("item:rv=0").settle(); // the pager starts the first video after its first layout
        assertTrue(app.top() instanceof DouActivity);
        assertEquals("秀英小院一日", app.text("tv_title"));
        View player = ((ViewGroup) app.view("fl_content_item")).getChildAt(0);
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, ((GSYVideoView) player).getCurrentState());
        assertEquals("海口秀英旅居小院", app.text("tv_profileStr")); // the linked house in the banner
        app.apply("click:ll_zan");
        assertEquals("0", app.text("tv_zan"));
        app.apply("click:tv");
        assertEquals("已关注", app.text("tv"));
        ((View) app.view("iv_bg").getParent()).performClick();
        app.settle();
        assertTrue(app.top() instanceof GrouponIndexActivity);
        app.apply("back").apply("click:ll_msg").apply("click:tv_submit");
        assertEquals("请评论文字或图片", ShadowToast.getTextOfLatestToast());
        app.apply("click:ll_input").apply("type:ed_discuss=房子拍得很清楚").apply("click:tv_submit");
        assertEquals("1", app.text("tv_comment")); // the count under the video
        app.apply("click:iv");
        assertTrue(app.top() instanceof HomePageActivity);
    }

    /** The third tile of the grid opens its own video, with its title and counts. */
    @Test
    public void aLaterTileOpensItsOwnVideo() throws Exception {
        Driver app = Driver.start().apply("item:rv_tab=2").apply("item:rv=2");
        app.settle(); // the pager reports the row that it scrolled to once that row is laid out
        assertTrue(app.top() instanceof DouActivity);
        assertEquals("探访椰林小区两居室", app.text("tv_title"));
        assertEquals("0", app.text("tv_zan"));
        assertEquals("1", app.text("tv_comment"));
        View player = ((ViewGroup) app.view("fl_content_item")).getChildAt(0);
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, ((GSYVideoView) player).getCurrentState());
    }

    /** A reply, then a comment on the video again: the server counts that comment under the video. */
    @Test
    public void aCommentAfterAReplyGoesUnderTheVideo() throws Exception {
        Driver app = Driver.start().login("13800000001").apply("item:rv_tab=2").apply("item:rv=2");
        app.settle();
        app.apply("click:ll_msg").apply("item:rv_discuss=0/tv_huifu").apply("type:ed_discuss=几月去最好？").apply("click:tv_submit");
        app.apply("type:ed_discuss=收藏了").apply("click:tv_submit");
        app.open(DouActivity.class, new Intent().putExtra("visitId", 1));
        assertEquals("2", app.text("tv_comment"));
    }

    /** A second trip to the picker from a video comment opens with the first pick ticked and keeps it. */
    @Test
    public void aSecondPickOnAVideoCommentKeepsTheFirst() throws Exception {
        Driver app = Driver.start().login("13800000001").apply("item:rv_tab=2").apply("item:rv=2");
        app.settle();
        app.apply("click:ll_msg").apply("click:ll_input");
        OwnerTest.pickPhoto(app, app.view("iv_add"));
        OwnerTest.pickPhoto(app, app.view("iv_add"));
        assertEquals(2, app.items("rv_img"));
    }

    /** A video opened by id (the tag, push and feed links) reads visit_details through its renamed envelope. */
    @Test
    public void videoOpenedByIdShowsItsDetailsOrTheServersMessage() throws Exception {
        Driver app = Driver.start().open(DouActivity.class, new Intent().putExtra("visitId", 1));
        app.settle();
        assertTrue(app.screen().contains("探访椰林小区两居室"));
        app.open(DouActivity.class, new Intent().putExtra("visitId", 99));
        assertEquals("数据不存在", ShadowToast.getTextOfLatestToast());
    }

    /** Dou2Activity plays the list of album videos that it is handed. */
    @Test
    public void albumVideosPlayFromThePassedList() throws Exception {
        Album video = new Album();
        video.setUrl("https://resource.example/seed/visit1.mp4");
        Intent intent = new Intent().putExtra("positonTack", true).putExtra("position", 0)
                .putExtra("homeVideo", (Serializable) List.of(video));
        Driver app = Driver.start().open(Dou2Activity.class, intent);
        app.settle();
        View player = ((ViewGroup) app.view("fl_content_item")).getChildAt(0);
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, ((GSYVideoView) player).getCurrentState());
    }

    /** The article feed (like, follow), then an article: related houses, like, comments. */
    @Test
    public void articlesFeedAndDetail() throws Exception {
        Driver app = Driver.start().login("13800000001");
        app.apply("click:ll_page");
        assertEquals(8, app.items("rv"));
        int likes = count(app.text("tv_zan")); // the story under the newest article
        app.apply("click:ll_zan");
        assertEquals(likes + 1, count(app.text("tv_zan")));
        app.apply("click:tv_guanzhu");
        assertEquals(View.VISIBLE, app.view("tv_yiguanzhu").getVisibility());
        app.apply("item:rv=0");
        assertTrue(app.top() instanceof PageActivity);
        assertEquals("大理旅居的一天", app.text("tv_title_"));
        assertEquals(2, app.items("rv"));
        app.apply("click:ll_zan");
        assertEquals("1人点赞", app.text("tv_zan"));
        app.apply("click:iv_comment").apply("click:tv_submit");
        assertEquals("请评论文字或图片", ShadowToast.getTextOfLatestToast());
        app.apply("type:ed_discuss=写得很实用").apply("click:tv_submit");
        assertTrue(app.screen().contains("写得很实用"));
        app.apply("item:rv=0");
        assertTrue(app.top() instanceof GrouponIndexActivity);
    }

    /** The feed's next page (scrolled to its end) mixes in house rows; the heart asks to log in, then favourites. */
    @Test
    public void articleFeedHouseFavourite() throws Exception {
        Driver app = Driver.start().apply("click:ll_page");
        nextPage(app);
        app.apply("click:ll_store");
        assertTrue(app.screen().contains("请先登录"));
        app.apply("click:tv_no").login("13800000001").apply("click:ll_store");
        tall(app);
        assertEquals("已收藏", app.text("tv_store"));
        app.apply("back").apply("click:ll_page"); // the feed again: the heart from the server
        nextPage(app);
        assertEquals("已收藏", app.text("tv_store"));
    }

    /** The story feed (like, follow, share), a story with more of its town and its houses; a default follow stays. */
    @Test
    @Config(qualifiers = "h2000dp") // a tall screen, so that the third story stays on it while its video plays
    public void storiesFeedAndDetail() throws Exception {
        Driver app = Driver.start().login("13800000003");
        app.apply("click:ll_stroy");
        assertEquals(4, app.items("rv"));
        int likes = count(app.text("tv_zan"));
        app.apply("click:ll_zan");
        assertEquals(likes + 1, count(app.text("tv_zan")));
        app.apply("click:tv_guanzhu");
        assertEquals(View.VISIBLE, app.view("tv_yiguanzhu").getVisibility());
        View withVideo = row(app, 2); // 在海棠湾住了一个冬天 has a video
        TextView look = withVideo.findViewById(R.id.tv_look);
        int looks = Integer.parseInt(look.getText().toString());
        withVideo.findViewById(R.id.start).performClick(); // the video starts: the view counter
        app.settle();
        assertEquals(looks + 1, Integer.parseInt(look.getText().toString()));
        app.apply("click:ll_share");
        assertTrue(app.screen().contains("-- pop-up"));
        app.apply("click:veiw_left");
        assertTrue(app.top() instanceof StoryActivity);
        assertEquals("苍山房东", app.text("tv_userNickName"));
        assertTrue(app.screen().contains("我家小院的故事"));
        assertEquals(1, app.items("rv_story")); // the other story of the same town
        assertEquals(1, app.items("rv_tui")); // the linked house
        app.open(StoryActivity.class, new Intent().putExtra("id", 4).putExtra("noPlayUrl", ""));
        app.apply("click:tv_follow");
        assertEquals("系统关注不能取消", ShadowToast.getTextOfLatestToast());
    }

    /** The contact details, then the interview request: a too short story, then the success dialog. */
    @Test
    public void submitAStory() throws Exception {
        Driver app = Driver.start().login("13800000001");
        app.apply("click:ll_stroy").apply("click:iv_add");
        assertEquals("4000000000", app.text("tv_phone"));
        assertEquals("story@app-host.example", app.text("tv_email"));
        app.apply("item:tab=1").apply("type:ed_phone=13800000001").apply("type:ed_content=太短了").apply("click:tv_submit");
        assertEquals("故事字数至少需要5个字", ShadowToast.getTextOfLatestToast());
        app.apply("type:ed_content=我在三亚海棠湾住了一个冬天").apply("type:ed_addr=三亚").apply("click:tv_submit");
        assertTrue(app.screen().contains("提交成功"));
        app.apply("click:tv_yes");
        assertTrue(app.top() instanceof IndexStroyActivity);
    }

    /** Scrolls the list "rv" to its end, which loads the next page, and lays out the rows from there on. */
    private static void nextPage(Driver app) throws Exception {
        RecyclerView rv = (RecyclerView) app.view("rv");
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1500);
        rv.scrollBy(0, 100000);
        app.settle();
        tall(app);
    }

    private static void tall(Driver app) {
        View rv = app.view("rv");
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
    }

    /** Row n of the list "rv", laid out as the driver does for item clicks. */
    private static View row(Driver app, int n) {
        RecyclerView rv = (RecyclerView) app.view("rv");
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(n).itemView;
    }

    private static int count(String likes) {
        return likes.equals("点赞") ? 0 : Integer.parseInt(likes);
    }
}
