/*
 * Drives the promotion screens end to end through the Driver helper: each test starts its own app,
 * logs in as one of two seeded phone numbers, chains taps, typing and list picks, and checks
 * toasts, texts and the top activity. The two application tests use user 2. They clear the shared
 * preferences first, because the preferences helper outlives a test. The dashboard and withdrawal
 * tests use user 1, whose application is already approved, so ll_tui leads to the dashboard and
 * not to the form.
 */
package sz.xinagdao.xiangdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import sz.xinagdao.xiangdao.activity.me.extension.detail.BillActivity3;
import sz.xinagdao.xiangdao.activity.me.extension.detail.ExtensionDetailActivity;
import sz.xinagdao.xiangdao.activity.me.extension.new_user.TotalUserActivity;
import sz.xinagdao.xiangdao.activity.me.extension.profit.ProfitActivity;
import sz.xinagdao.xiangdao.activity.me.extension.progress.ProgressActiviy;
import sz.xinagdao.xiangdao.run.Driver;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;

/** The referral jobs: apply to promote, the promoter's dashboard, withdrawing the profit. */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest {

    @Test
    public void applyToPromote() throws Exception {
        // a fresh install: the preferences helper is a singleton that outlives a test (a promoter's cached status)
        SharedPreferencesUtil.getSpUtil().clean();
        Driver app = Driver.start().login("13800000002").apply("click:ll_5").apply("click:ll_tui");
        // The phone is typed but the name is left blank, so the first submit stops at the
        // validation toast for the missing name.
        app.apply("click:tv_personal").apply("type:ed_phone=13800000002").apply("click:tv_submit");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        app.apply("type:ed_name=李四").apply("click:tv_submit");
        // A valid submit reports in a dialog's tv_content, not a toast. tv_dismiss closes that
        // dialog before tv_progress opens the progress screen.
        assertEquals("申请成功，请等待审核结果", app.text("tv_content"));
        app.apply("click:tv_dismiss").apply("click:tv_progress");
        assertTrue(app.top() instanceof ProgressActiviy);
        assertEquals("李四", app.text("tv_name"));
        assertEquals("审核中", app.text("tv_status2"));
    }

    @Test
    public void applyAsACompany() throws Exception {
        SharedPreferencesUtil.getSpUtil().clean();
        Driver app = Driver.start().login("13800000002").apply("click:ll_5").apply("click:ll_tui").apply("click:tv_company");
        // The company form is filled one gap at a time, so each submit trips the next check: first
        // the missing industry, then a seven-digit phone that fails the format check, and only
        // then does the full number pass.
        app.apply("type:ed_company_name=椰林旅居").apply("click:tv_submit");
        assertEquals("请输入行业", ShadowToast.getTextOfLatestToast());
        app.apply("type:ed_IndustryType=旅游").apply("type:ed_name=李四").apply("type:ed_phone=1380000").apply("click:tv_submit");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        app.apply("type:ed_phone=13800000002").apply("click:tv_submit");
        assertEquals("申请成功，请等待审核结果", app.text("tv_content"));
        app.apply("click:tv_dismiss").apply("click:tv_progress");
        assertEquals("李四", app.text("tv_name"));
    }

    @Test
    public void promoterDashboard() throws Exception {
        // user 1's application was approved: 推广 opens the dashboard
        Driver app = Driver.start().login("13800000001").apply("click:ll_5").apply("click:ll_tui");
        assertTrue(app.top() instanceof ExtensionDetailActivity);
        // These are user 1's seeded figures: 99.95 profit, one order, two users. ProfitActivity
        // then shows the same amount with the 元 suffix.
        assertEquals("99.95", app.text("tv_totalProfit"));
        assertEquals("1", app.text("tv_totalOrder"));
        assertEquals("2", app.text("tv_totalUser"));
        app.apply("click:ll_total_profit");
        assertTrue(app.top() instanceof ProfitActivity);
        assertEquals("99.95元", app.text("tv_revenueAmount"));
        app.apply("back").apply("click:ll_4");
        assertTrue(app.top() instanceof TotalUserActivity);
        // a dormant customer who hasn't paid shows no payment rows
        app.apply("item:tab=1");
        assertTrue(app.screen().contains("苍****东") && !app.screen().contains("支付金额"));
        app.apply("back").apply("item:rv=0");
        // The first row of rv opens a poster. A non-null drawable on iv_code shows that the code
        // image was set.
        assertNotNull(((ImageView) app.view("iv_code")).getDrawable());
        // sharing asks WeChat, which is not installed here: the poster stays
        app.apply("click:tv_do");
        assertTrue(app.top() instanceof BillActivity3);
    }

    @Test
    public void withdrawProfit() throws Exception {
        Driver app = Driver.start().login("13800000001").apply("click:ll_5").apply("click:ll_tui");
        app.apply("click:tv_extract").apply("click:tv_submit");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // tv_code makes the backend store a code for this phone, and the test reads it back from
        // the store, so it doesn't rely on a fixed value.
        app.apply("click:tv_code").apply("type:ed_code=" + Backend.store().lastCode("13800000001")).apply("click:tv_submit");
        assertEquals("提现申请提交成功，平台客服将会联系您，请留意来电", app.text("tv_content"));
        // the dashboard, opened again, shows the balance gone; a second withdrawal is refused
        app.apply("click:tv_dismiss").apply("back").apply("click:ll_tui");
        // Reopening through ll_tui reloads the dashboard with a zero balance. tv_extract then
        // refuses with a toast and leaves the dashboard on top.
        assertEquals("0.00", app.text("tv_currentProfit"));
        app.apply("click:tv_extract");
        assertEquals("当前没有收益，不能申请提现", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof ExtensionDetailActivity);
    }
}
