/*
 * Tests notifications by handing NotificationMessage objects straight to PushMessageReceiver and
 * checking MainActivity's message tab. push fills title, content and extras, calls
 * onNotifyMessageArrived, then advances the main looper and settles the app. list reads a
 * fragment's rv through LikeTest.part. The test sends three pushes, one with extras that are not
 * JSON, and expects two notices. It then deletes one by long press, taps the other to mark it read
 * and open its house, and checks that a type 2 push lands in the interaction list.
 */
package sz.xinagdao.xiangdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.NotificationMessage;
import sz.xinagdao.xiangdao.activity.detail.housing.DetailActivity;
import sz.xinagdao.xiangdao.activity.me.follow.FollowFansActivity;
import sz.xinagdao.xiangdao.fragment.msg.InteractFragment;
import sz.xinagdao.xiangdao.fragment.msg.NoticeFragment;
import sz.xinagdao.xiangdao.push.PushMessageReceiver;
import sz.xinagdao.xiangdao.run.Driver;

/** Notifications that the push service delivers, listed on MainActivity's tab 2, read, opened and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MsgTest {

    /** Delivers a notification to the app's receiver as the push service would. */
    static void push(Driver app, String title, String extras) throws Exception {
        NotificationMessage m = new NotificationMessage();
        m.notificationTitle = title;
        // The content repeats the title.
        m.notificationContent = title;
        m.notificationExtras = extras;
        new PushMessageReceiver().onNotifyMessageArrived(RuntimeEnvironment.getApplication(), m);
        // Advancing the main looper by one second runs the tasks the receiver posted, delayed ones
        // included, before the app is settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.settle();
    }

    static RecyclerView list(Driver app, Class<? extends androidx.fragment.app.Fragment> cls) {
        return LikeTest.part(app, cls).findViewById(R.id.rv);
    }

    @Test
    public void notificationsListedReadOpenedAndDeleted() throws Exception {
        Driver app = Driver.start().login("13800000001").apply("click:ll_4");
        push(app, "房东已确认您的预订", "{\"type\":\"1\",\"bizType\":\"4\",\"bizId\":\"2\"}");
        push(app, "系统维护通知", "{\"type\":\"1\",\"bizType\":\"3\",\"bizId\":\"0\"}");
        // With extras that are not JSON, the count 2 checked at 436 shows that this push is not
        // listed.
        push(app, "坏消息", "not json");
        RecyclerView notices = list(app, NoticeFragment.class);
        assertEquals(2, notices.getAdapter().getItemCount());
        // Row 0 is the second push, so the newest notice is listed first.
        assertEquals("系统维护通知", ((TextView) CommentTest.row(notices, 0).findViewById(R.id.tv_titele)).getText().toString());
        // a long press deletes
        CommentTest.row(notices, 0).performLongClick();
        app.settle();
        assertEquals("删除", app.text("tv_delete"));
        app.apply("click:tv_delete");
        // Only the first push remains, the house notice with bizType 4 and bizId 2.
        assertEquals(1, notices.getAdapter().getItemCount());
        // a tap marks it read and opens the house that its bizType names
        View row = CommentTest.row(notices, 0);
        // iv_check is shown while the notice is unread and is GONE after the tap and back.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_check).getVisibility());
        row.performClick();
        app.settle();
        assertTrue(app.top() instanceof DetailActivity);
        app.apply("back");
        // Row 0 is fetched again after returning, rather than reusing the earlier view.
        assertEquals(View.GONE, CommentTest.row(notices, 0).findViewById(R.id.iv_check).getVisibility());
        // an interaction (a new follower) is listed under 互动 and opens the fans list
        push(app, "海风关注了你", "{\"type\":\"2\",\"bizType\":\"201\",\"bizId\":\"1\"}");
        RecyclerView interact = list(app, InteractFragment.class);
        // The count 1 shows that the type 1 pushes did not go to this list.
        assertEquals(1, interact.getAdapter().getItemCount());
        CommentTest.row(interact, 0).performClick();
        app.settle();
        assertTrue(app.top() instanceof FollowFansActivity);
    }
}
