/*
 * Robolectric tests of booking and paying for a homestay and managing its orders. book logs in,
 * opens DetailActivity for house 1 with dates as strings, and taps the order button.
 * bookAndPayAHomestay checks the price, the order form's checks in order, the pay methods and the
 * WeChat and Alipay results. manageHomestayOrders makes an unpaid order through the same path and
 * backs out to MainActivity. It then follows that order through the order manager's tabs and its
 * detail screen: pay, timeout, delete, and a cancel from a list that was not refreshed.
 */
package sz.xinagdao.xiangdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sz.xinagdao.xiangdao.activity.detail.groupon.order.OrderActivity;
import sz.xinagdao.xiangdao.activity.detail.groupon.order.detail.OrderDetailActivity;
import sz.xinagdao.xiangdao.activity.detail.groupon.order.manager.OrderManagerActivity;
import sz.xinagdao.xiangdao.activity.detail.groupon.pay.PayActivity;
import sz.xinagdao.xiangdao.activity.detail.groupon.pay.PilActivity;
import sz.xinagdao.xiangdao.activity.detail.housing.DetailActivity;
import sz.xinagdao.xiangdao.adapter.OrderManagerAdapter;
import sz.xinagdao.xiangdao.fragment.order_manager.OderManagerFragment;
import sz.xinagdao.xiangdao.run.Driver;
import sz.xinagdao.xiangdao.wxapi.WXPayEntryActivity;

/** Book and pay a homestay stay, manage the homestay orders. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /** Logged in, the house page of house 1 for 29 Dec - 2 Jan (4 nights, 31 Dec costs 80 more), then its order button. */
    private static Driver book() throws Exception {
        Driver app = Driver.start().login("13800000001");
        app.open(DetailActivity.class, new Intent().putExtra("id", 1)
                .putExtra("startDate", "2026-12-29").putExtra("endDate", "2027-01-02"));
        return app.apply("click:ll_order");
    }

    @Test
    public void bookAndPayAHomestay() throws Exception {
        Driver app = book();
        assertTrue(app.top() instanceof OrderActivity);
        assertEquals("入住前请携带身份证；退订请提前三天申请。", app.text("tv_must_see"));
        // 4 nights at 298 and the surcharge of 80; 30% of 1272 online
        assertEquals("1272", app.text("tv_all_jia"));
        assertEquals("¥382", app.text("tv_line"));
        // The checks fire one at a time: an empty phone first, then a phone without a guest;
        // choosing row 0 of rv_contant lets the order through.
        app.apply("type:ed_phone=").apply("click:tv_pay");
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        app.apply("type:ed_phone=13800000001").apply("click:tv_pay");
        assertEquals("请选择入住人", ShadowToast.getTextOfLatestToast());
        app.apply("item:rv_contant=0").apply("click:tv_pay");
        assertTrue(app.top() instanceof PayActivity);
        assertEquals("382", app.text("tv_payAmount"));
        app.apply("click:tv_pay");
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // WeChat isn't installed: the request goes nowhere and the order waits
        app.apply("click:ll_wx").apply("click:tv_pay");
        assertTrue(app.top() instanceof PayActivity);
        // a friend pays: the order and the amount to share
        app.apply("click:ll_pil").apply("click:tv_pay");
        assertTrue(app.top() instanceof PilActivity);
        assertEquals("382", app.text("tv_pil"));
        assertTrue(app.screen().contains("U2026"));
        app.apply("back");
        // WeChat's pay callback reports a payment: the result dialog
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(paid());
        app.settle();
        assertTrue(app.screen().contains("支付成功"));
        // Alipay without its app answers unpaid: the pay screen closes
        app.apply("click:ll_zfb").apply("click:tv_pay");
        // Real time has to pass for the Alipay answer, so the loop sleeps 500 ms per round for up
        // to 120 rounds (60 s). It stops as soon as PayActivity is no longer on top.
        for (int i = 0; i < 120 && app.top() instanceof PayActivity; i++) {
            Thread.sleep(500);
            app.settle();
        }
        assertTrue(app.top() instanceof OrderActivity);
    }

    private static PayResp paid() {
        PayResp r = new PayResp();
        // errCode 0 is the value that makes the success dialog at 532 appear.
        r.errCode = 0;
        return r;
    }

    @Test
    public void manageHomestayOrders() throws Exception {
        // Paying from OrderActivity creates the unpaid order. Then back leaves PayActivity, tv_no
        // answers the dialog that follows, and two more backs return to MainActivity.
        Driver app = book().apply("item:rv_contant=0").apply("click:tv_pay");
        app.apply("back").apply("click:tv_no").apply("back").apply("back");
        // the Me tab's card: the unpaid order
        app.apply("click:ll_5");
        assertEquals("椰林小区两居室", app.text("tv_infoTitle"));
        app.apply("click:ll_order_0");
        OrderManagerActivity m = (OrderManagerActivity) app.top();
        // The first tab holds 2 orders: the new unpaid one and the seed's paid one.
        assertEquals(2, orders(m.firstFrament).getAdapter().getItemCount());
        RecyclerView unpaid = orders(m.twoFrament);
        assertEquals(1, unpaid.getAdapter().getItemCount());
        // the seed's paid order waits for its stay
        assertTrue(orders(m.threeFrament).getAdapter() instanceof OrderManagerAdapter);
        app.apply("item:rv=0");
        assertTrue(app.top() instanceof OrderDetailActivity);
        assertEquals("待支付", app.text("tv_status"));
        // The detail's pay button opens the pay screen with the same 382; back and tv_no return to
        // the detail.
        app.apply("click:tv_pay_or_order");
        assertEquals("382", app.text("tv_payAmount"));
        app.apply("back").apply("click:tv_no");
        // The first tv_order_do with confirmation moves the status to timed out. The same button
        // then deletes the order, returning to the order manager, where the first tab drops to 1.
        app.apply("click:tv_order_do").apply("click:tv_yes");
        assertEquals("支付超时", app.text("tv_status"));
        app.apply("click:tv_order_do").apply("click:tv_yes");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof OrderManagerActivity);
        assertEquals(1, orders(m.firstFrament).getAdapter().getItemCount());
        // the unpaid tab still shows the deleted order: cancelling it gets the server's answer
        item(unpaid).findViewById(R.id.tv_cancel).performClick();
        app.apply("click:tv_yes");
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The fragment's view must already exist, or getView() gives null and this throws.
     */
    private static RecyclerView orders(OderManagerFragment f) {
        return f.getView().findViewById(R.id.rv);
    }

    private static View item(RecyclerView rv) {
        // The list is measured 1080 wide and up to 20000 high, then laid out, so that position 0
        // has a view holder. findViewHolderForAdapterPosition gives null for a position that is
        // not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }
}
