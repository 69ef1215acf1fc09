/*
 * Walks the 我的 tab's side screens: settings with the about page, agreements and version check;
 * feedback; the help pages and beginners' guide; and the frequent-traveller list. Each test starts
 * a fresh Driver, chains named taps and typing, and checks titles, toasts, dialogs and list
 * counts. The traveller tests cover ID-number validation, adding, editing and deleting a
 * traveller, and a picker mode. That picker mode is opened with extras and returns the ticked
 * travellers in the activity's result intent. Only the help test runs signed out.
 */
package sz.xinagdao.xiangdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sz.xinagdao.xiangdao.activity.me.contact.ContactActivity;
import sz.xinagdao.xiangdao.activity.me.help.HelpHowActivity;
import sz.xinagdao.xiangdao.activity.me.lead.LeadActivity;
import sz.xinagdao.xiangdao.activity.me.set.about.AboutActivity;
import sz.xinagdao.xiangdao.activity.me.xiyi.XiyiAcitivity;
import sz.xinagdao.xiangdao.activity.util.WebActivity;
import sz.xinagdao.xiangdao.model.Contact;
import sz.xinagdao.xiangdao.run.Driver;
import sz.xinagdao.xiangdao.view.dialog.FeedOkDialog;

/** Settings, about and version, feedback, help and guide, frequent travellers. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsOpenAboutAgreementsAndTheVersionCheck() throws Exception {
        // iv_set opens settings, where ll_me opens the about page as a WebActivity. Back there,
        // ll_http leads to the agreements list, whose first and third entries are checked.
        Driver app = Driver.start().login("13800000001").apply("click:ll_5").apply("click:iv_set").apply("click:ll_me");
        assertTrue(app.top() instanceof WebActivity);
        assertEquals("关于我们", app.text("tv_title"));
        app.apply("back").apply("click:ll_http").apply("click:ll_1");
        assertTrue(app.top() instanceof HelpHowActivity);
        assertEquals("乡导用户服务协议", app.text("tv_title_"));
        app.apply("back").apply("click:ll_3");
        assertTrue(app.top() instanceof XiyiAcitivity);
        // Two backs leave the privacy page and the agreements list and return to settings before
        // ll_about is tapped.
        app.apply("back").apply("back").apply("click:ll_about");
        assertTrue(app.top() instanceof AboutActivity);
        // the stand-in's version (1) is the app's own: no update is offered
        assertEquals("当前已是最新版本", app.text("tv_new"));
        assertEquals("当前版本号: 1.0", app.text("tv_version"));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        // ll_right submits the feedback. Pressed with empty content, it must give the toast and
        // show no dialog.
        Driver app = Driver.start().login("13800000001").apply("click:ll_5").apply("click:ll_feedback").apply("click:ll_right");
        assertEquals("请输入您的宝贵意见", ShadowToast.getTextOfLatestToast());
        app.apply("type:ed_content=希望多些海边房源").apply("type:ed_phone=13800000001").apply("click:ll_right");
        // getLatestDialog returns the dialog shown most recently, so this confirms that the
        // success dialog came from this submit.
        assertTrue(ShadowDialog.getLatestDialog() instanceof FeedOkDialog);
        assertTrue(app.screen().contains("提交成功，感谢您的反馈"));
        app.apply("click:tv_yes"); // 确定 closes the feedback screen
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void helpPagesAndTheBeginnersGuide() throws Exception {
        // Help works without login. ll14 opens one help topic, whose title and body are checked.
        Driver app = Driver.start().apply("click:ll_5").apply("click:ll_help").apply("click:ll14");
        assertEquals("房源提问", app.text("tv_title_"));
        assertTrue(app.text("tv_content").contains("我的问答"));
        app.apply("back").apply("back").apply("click:ll_lead");
        // The guide has five entries, and the last one (index 4) opens LeadActivity on the 好友支付
        // page.
        assertEquals(5, app.items("rv"));
        app.apply("item:rv=4");
        assertTrue(app.top() instanceof LeadActivity);
        assertEquals("好友支付", app.text("tv_title"));
        app.apply("item:rv=0"); // lays the page out
        assertNotNull(((ImageView) app.view("iv")).getDrawable());
    }

    @Test
    public void travellersAreAddedEditedAndDeleted() throws Exception {
        Driver app = Driver.start().login("13800000003").apply("click:ll_5").apply("click:ll_msg");
        assertTrue(app.top() instanceof ContactActivity);
        // The three-digit ID fails the ID-number check, so this save shows a toast and the form
        // stays open for the valid number.
        app.apply("click:ll_to_add").apply("click:ll_sex_1").apply("type:ed_name=李四").apply("type:ed_id=123").apply("click:tv_save");
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        app.apply("type:ed_id=460200199001010031").apply("click:tv_save");
        app.apply("click:ll_to_add2").apply("type:ed_name=王五").apply("type:ed_id=460200198503030022").apply("click:tv_save");
        // A count of two after two adds holds only if user 3 starts with no travellers and both
        // saves went through.
        assertEquals(2, app.items("rv"));
        // Tapping a row opens its detail, where iv_edit opens the form. After the save, the row is
        // opened again to read the new name.
        app.apply("item:rv=0").apply("click:iv_edit").apply("type:ed_name=李四四").apply("click:tv_save");
        app.apply("item:rv=0");
        assertTrue(app.screen().contains("李四四"));
        // Delete goes through the edit form: ll_right, confirmed with tv_yes. One row should
        // remain, and it should hold 王五 but not the edited name.
        app.apply("click:iv_edit").apply("click:ll_right").apply("click:tv_yes");
        assertEquals(1, app.items("rv"));
        app.apply("item:rv=0");
        assertTrue(app.screen().contains("王五"));
        assertTrue(!app.screen().contains("李四四"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anOrderScreenGetsTheTickedTravellers() throws Exception {
        // the extras that OrderActivity.tv_add passes
        Driver app = Driver.start().login("13800000001").open(ContactActivity.class, new Intent()
                .putExtra("is_select", true).putExtra("reserveType", "1").putExtra("num", 1));
        // The picker is kept in a variable before tv_yes finishes it, so its shadow can still hand
        // over the result intent afterwards.
        Activity picker = app.top();
        assertTrue(picker instanceof ContactActivity);
        app.apply("item:rv=0").apply("click:tv_yes");
        // The chosen travellers come back under the extra key "selets". With num 1 the first row
        // is ticked, and it returns with isSelect true.
        List<Contact> back = (List<Contact>) shadowOf(picker).getResultIntent().getSerializableExtra("selets");
        assertEquals("王海风", back.get(0).getUsername());
        assertTrue(back.get(0).isSelect());
    }
}
