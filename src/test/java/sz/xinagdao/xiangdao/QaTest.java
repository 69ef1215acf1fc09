/*
 * Robolectric tests drive the question-and-answer screens through a Driver that applies text
 * commands (click, type, item, back) to the top screen and reads back texts, list sizes and
 * toasts. Each test starts its own Driver and logs in with a phone number, so every count it
 * asserts follows from the data behind that login plus the steps taken earlier in the same test.
 * The house helper opens house 1's detail screen directly. Picture picks reuse OwnerTest's
 * helpers, which write a small PNG file and hand its path to the picker.
 */
package sz.xinagdao.xiangdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sz.xinagdao.xiangdao.activity.detail.housing.DetailActivity;
import sz.xinagdao.xiangdao.activity.detail.housing.question.HousingQuestionActivity;
import sz.xinagdao.xiangdao.activity.index.ask.AskActivity;
import sz.xinagdao.xiangdao.activity.me.question.QuestionActivity;
import sz.xinagdao.xiangdao.activity.me.question.guestdetail.GuestDetailActivity;
import sz.xinagdao.xiangdao.activity.me.question.guestquestion.GuestQuestionActivity;
import sz.xinagdao.xiangdao.activity.me.question.questiondetail.QuestionDetailActivity;
import sz.xinagdao.xiangdao.activity.me.question.waitreply.WaitReplyActivity;
import sz.xinagdao.xiangdao.adapter.MyQuestion2Adapter;
import sz.xinagdao.xiangdao.run.Driver;
import sz.xinagdao.xiangdao.view.DiscussInputView;

/** Questions and answers: asking about a house, answering, my Q&A, the landlord's replies. */
@RunWith(RobolectricTestRunner.class)
public class QaTest {

    /**
     * Opens the detail screen by intent (type 1, id 1) instead of navigating to it, and returns
     * the same Driver so callers can keep chaining commands.
     */
    private static Driver house(String phone) throws Exception {
        return Driver.start().login(phone).open(DetailActivity.class, new Intent().putExtra("type", 1).putExtra("id", 1));
    }

    @Test
    public void askAboutAHouseThenReadAndAnswerIt() throws Exception {
        Driver app = house("13800000002").apply("click:ll_to_aq").apply("type:ed_content=有洗衣机吗？").apply("click:tv_submit");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        app.apply("click:tv_all_aq");
        assertTrue(app.top() instanceof HousingQuestionActivity);
        // Three questions now, and the new one is row 0: the next screen shows its text.
        assertEquals(3, app.items("rv"));
        app.apply("item:rv=0");
        assertTrue(app.top() instanceof QuestionDetailActivity);
        assertEquals("有洗衣机吗？", app.text("tv_question"));
        app.apply("click:bt_answer").apply("type:ed_discuss=有的").apply("click:tv_submit");
        assertEquals("共1个回答", app.text("tv_count"));
        // on the tests' small screen (Robolectric's 320x470 dp) the open answer box leaves the answers
        // no room: the question again, its box closed
        app.apply("back").apply("item:rv=0").apply("item:rv_discuss=0").apply("click:ll_zan").apply("item:rv_discuss=0");
        assertEquals("1", app.text("tv_likeCount"));
        app.apply("click:iv_jubao").apply("click:tv_del").apply("click:tv_yes");
        // Deleting through the report menu removes the only answer, which leaves the list empty.
        assertEquals(0, app.items("rv_discuss"));
        app.apply("back").apply("back").apply("click:ll_ask");
        assertTrue(app.top() instanceof AskActivity);
        assertEquals(1, app.items("rv"));
    }

    /** A second trip to the picker opens with the first pick ticked and keeps it: question and answer box. */
    @Test
    public void aSecondPickKeepsTheFirst() throws Exception {
        Driver app = Driver.start().login("13800000003").apply("click:ll_5").apply("click:ll_question")
                .apply("item:rv=0").apply("click:bt_answer");
        OwnerTest.pickPhoto(app, app.view("iv_add"));
        OwnerTest.pickPhoto(app, app.view("iv_add"));
        // Walks up from the add icon to the enclosing answer box, so that rv_img is looked up
        // inside that box alone; its list counts only the pictures, while the question grid below
        // also counts its add tile.
        View box = app.view("iv_add");
        while (!(box instanceof DiscussInputView)) box = (View) box.getParent();
        assertEquals(2, ((RecyclerView) box.findViewById(R.id.rv_img)).getAdapter().getItemCount());
        // Reassigning app starts a fresh Driver as another user on the same house's ask screen.
        app = house("13800000002").apply("click:ll_to_aq");
        OwnerTest.pickPhoto(app, OwnerTest.tile(app, "rv"));
        OwnerTest.pickPhoto(app, OwnerTest.tile(app, "rv"));
        assertEquals(3, app.items("rv")); // two pictures and the add tile
    }

    @Test
    public void anEmptyQuestionIsRefused() throws Exception {
        Driver app = house("13800000003").apply("click:ll_to_aq").apply("click:tv_submit");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // The title is still the ask screen's title, so a refused question leaves that screen
        // open.
        assertEquals("提问", app.text("tv_title"));
    }

    @Test
    public void myQuestionsAndAnswersAsAGuest() throws Exception {
        // the seed: user 3 asked about house 1, user 1 answered that question
        Driver app = Driver.start().login("13800000003").apply("click:ll_5").apply("click:ll_question");
        assertTrue(app.top() instanceof QuestionActivity);
        assertEquals(3, app.items("rv")); // my questions
        app.apply("item:rv=0");
        assertTrue(app.top() instanceof QuestionDetailActivity);
        assertEquals("旅居小记", app.text("tv_name"));
        app.apply("back").apply("back").login("13800000001").apply("click:ll_5").apply("click:ll_question").apply("item:tab=1");
        // The pager's children are searched for the page whose list uses MyQuestion2Adapter,
        // rather than relying on their order.
        ViewGroup pages = (ViewGroup) app.view("vp");
        for (int i = 0; i < pages.getChildCount(); i++) {
            RecyclerView rv = pages.getChildAt(i).findViewById(R.id.rv);
            if (rv.getAdapter() instanceof MyQuestion2Adapter) { // the "回答" page
                // View holders exist only after a layout; the 4000-pixel height leaves room for
                // every row, so the last position has a holder.
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
                rv.layout(0, 0, 1080, 4000);
                assertTrue(app.screen().contains("有独立厨房。"));
                rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView.performClick(); // the oldest
            }
        }
        // Settling once after the loop lets the click's new screen start before the checks.
        app.settle();
        assertTrue(app.top() instanceof QuestionDetailActivity);
        assertEquals("房子有厨房吗？", app.text("tv_question"));
    }

    @Test
    public void theLandlordAnswersAWaitingQuestion() throws Exception {
        Driver app = Driver.start().login("13800000001").apply("click:ll_5");
        // the role switch shows after a login in the same run
        assertEquals(View.VISIBLE, app.view("tv_big").getVisibility());
        app.apply("click:tv_big").apply("click:ll_question");
        assertTrue(app.top() instanceof GuestQuestionActivity);
        int waiting = Integer.parseInt(app.text("tv_not_answer")); // the seed's 可以带宠物吗？ at least
        app.apply("click:ll_no_answer");
        assertTrue(app.top() instanceof WaitReplyActivity);
        // The waiting list holds exactly as many rows as the counter showed.
        assertEquals(waiting, app.items("rv"));
        // The first question's text is kept so that it can be found again on the guest detail
        // screen.
        String question = app.text("tv_content");
        app.apply("click:tv_answer").apply("type:ed_content=可以，小型犬").apply("click:tv_submit");
        assertTrue(app.top() instanceof WaitReplyActivity);
        // After the answer, the list stays open and holds one row fewer.
        assertEquals(waiting - 1, app.items("rv"));
        // Back on the guest question list, row 0 opens that question's detail with its new answer.
        app.apply("back").apply("item:rv=0");
        assertTrue(app.top() instanceof GuestDetailActivity);
        assertTrue(app.screen().contains(question));
        assertTrue(app.screen().contains("可以，小型犬"));
    }
}
