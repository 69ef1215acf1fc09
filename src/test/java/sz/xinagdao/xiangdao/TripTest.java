/*
 * Books tours and holiday packages as user 1, mostly through the home screen's entries. Each path
 * runs from the booking form to the pay screen, then handles unpaid orders (pay, cancel, rebook,
 * delete) and refunds of paid ones. It also checks prices, per-package surcharges and several
 * detail pages. bookTour and bookHoliday walk the booking forms and are reused by the order tests,
 * which then open the order lists directly by intent. row, nth and id resolve views by resource
 * name at run time, and click taps a view and then lets the Driver settle.
 */
package sz.xinagdao.xiangdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sz.xinagdao.xiangdao.activity.detail.groupon.pay.PayActivity;
import sz.xinagdao.xiangdao.activity.detail.housing.HousingAlbumActivity;
import sz.xinagdao.xiangdao.activity.detail.tour.detail.TourDetailActivity;
import sz.xinagdao.xiangdao.activity.detail.tour.list.TourListActivity;
import sz.xinagdao.xiangdao.activity.detail.tour.order.TourOrderDetailActivity;
import sz.xinagdao.xiangdao.activity.detail.tour.order.TourRefundActivity;
import sz.xinagdao.xiangdao.activity.detail.tour.sightSpot.SightSpotDetiatlActivity;
import sz.xinagdao.xiangdao.activity.detail.vacation.detail.VicationDetailActivity;
import sz.xinagdao.xiangdao.activity.detail.vacation.list.VicationListOrderActivity;
import sz.xinagdao.xiangdao.activity.detail.vacation.order.VacationOrderActivity;
import sz.xinagdao.xiangdao.activity.detail.vacation.order.VactionOrderDetailActivity;
import sz.xinagdao.xiangdao.run.Driver;

/** Tours and holiday packages: booking, orders, refunds, as user 1. */
@RunWith(RobolectricTestRunner.class)
public class TripTest {

    /** Home → 旅居游 → the first journey → its first date → one adult traveller → the pay screen. */
    private static Driver bookTour() throws Exception {
        Driver app = Driver.start().login("13800000001");
        // Takes the first tour and its first date. ll_insure then opens the insurance note, which
        // is checked by its title.
        app.apply("click:ll_guodong").apply("item:rv=0").apply("item:rv_date=0").apply("click:ll_insure");
        assertEquals("旅游意外险说明", app.text("tv_title"));
        // Paying before a traveller is ticked must stop at a toast. After that, the first contact
        // is ticked and the name and phone are typed.
        app.apply("click:tv_dismiss").apply("click:tv_pay");
        assertEquals("请选择出行人", ShadowToast.getTextOfLatestToast());
        app.apply("item:rv_contant=0").apply("type:ed_name=王海风").apply("type:ed_phone=13800000001");
        assertEquals("1999", app.text("tv_sum"));
        // The Driver is returned after the final pay tap, so callers continue from the pay screen.
        return app.apply("click:tv_pay");
    }

    @Test
    public void bookATourFromHome() throws Exception {
        Driver app = bookTour();
        assertTrue(app.top() instanceof PayActivity);
        assertEquals("三亚海岛慢游4日", app.text("tv_infoTitle"));
        assertEquals("1999", app.text("tv_payAmount"));
    }

    /** A tour's scenic spot opens its page, though the spot has no text of its own. */
    @Test
    public void aTourScenicSpotOpensItsPage() throws Exception {
        // Signed out: rv_journey is the tour's itinerary list, and its first entry opens the
        // scenic-spot page.
        Driver app = Driver.start().apply("click:ll_guodong").apply("item:rv=0").apply("item:rv_journey=0");
        assertTrue(app.top() instanceof SightSpotDetiatlActivity);
        assertEquals("蜈支洲岛", app.text("tv_title"));
    }

    @Test
    public void unpaidTourOrderPaysRebooksCancelsAndDeletes() throws Exception {
        Driver app = bookTour();
        // The tour order list is opened by intent, not through 我的. The 待支付 row is the order
        // bookTour just made.
        app.open(TourListActivity.class, new Intent());
        click(row(app, "待支付"), app);
        assertTrue(app.top() instanceof TourOrderDetailActivity);
        app.apply("click:tv_pay_or_order");
        assertEquals("1999", app.text("tv_payAmount"));
        // Leaving the pay screen raises a prompt. tv_no dismisses it and leaves the order detail
        // on top.
        app.apply("back").apply("click:tv_no");
        // The first tv_order_do cancels the order. Its label then reads 删除订单, and tv_pay_or_order
        // turns into a rebook that opens the tour detail.
        app.apply("click:tv_order_do").apply("click:tv_yes");
        assertEquals("删除订单", app.text("tv_order_do"));
        app.apply("click:tv_pay_or_order");
        assertTrue(app.top() instanceof TourDetailActivity);
        // The second tv_order_do now deletes the order. Confirmed, it gives the 删除成功 toast and
        // returns to the list.
        app.apply("back").apply("click:tv_order_do").apply("click:tv_yes");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof TourListActivity);
    }

    @Test
    public void refundAPaidTourOrder() throws Exception {
        Driver app = Driver.start().login("13800000001");
        app.apply("click:ll_5").apply("click:ll_order_1");
        // tv_2 is the refund button inside the 待出行 row. It is looked up with id() by resource
        // name.
        click(row(app, "待出行").findViewById(id(app, "tv_2")), app);
        assertTrue(app.top() instanceof TourRefundActivity);
        app.apply("click:tv_rule");
        assertEquals("出发前7天可免费退改，之后收取20%费用。", app.text("tv_content"));
        app.apply("back").apply("click:iv_agree").apply("type:ed_content=行程有变");
        // The rules box is ticked, but the reason has six characters, under the ten-character
        // minimum, so this submit is refused.
        app.apply("click:tv_submit");
        assertEquals("退款原因需要十字以上", ShadowToast.getTextOfLatestToast());
        app.apply("type:ed_content=行程有变无法按时出发需要退款").apply("click:tv_submit");
        assertEquals("退款申请成功", ShadowToast.getTextOfLatestToast());
        click(row(app, "退款申请中"), app);
        assertEquals("已提交退款申请，等待客服审核", app.text("tv_status_note"));
    }

    @Test
    public void bookAHolidayPackageFromHome() throws Exception {
        Driver app = Driver.start().login("13800000001");
        // The second holiday (index 1) is off the shelf, so tv_order only gives a toast. back
        // returns to the list for bookHoliday.
        app.apply("click:ll_vacation").apply("item:rv=1");
        assertEquals("大理田园度假", app.text("tv_title2"));
        app.apply("click:tv_order");
        assertEquals("该商品已经下架", ShadowToast.getTextOfLatestToast());
        app.apply("back");
        bookHoliday(app);
        assertTrue(app.top() instanceof PayActivity);
        // iv_jia raised the count to two packages, so 5998 is twice the single price.
        assertEquals("5998", app.text("tv_payAmount"));
    }

    /** From the holiday list: the first package's first combo from today, two packages, the pay screen. */
    private static void bookHoliday(Driver app) throws Exception {
        // tv_simple_order takes the first combo, and pickToday then sets the start date, which
        // moves on to the order form.
        app.apply("item:rv=0").apply("click:tv_order").apply("click:tv_simple_order");
        pickToday(app);
        assertEquals("5天4晚海景套餐", app.text("tv_journey_title"));
        assertEquals("共 4 晚", app.text("tv_time"));
        // iv_jia raises the package count from one to two before the traveller check.
        app.apply("click:iv_jia").apply("click:tv_pay");
        assertEquals("请选择出行人", ShadowToast.getTextOfLatestToast());
        app.apply("item:rv_contant=0").apply("type:ed_name=王海风").apply("type:ed_phone=13800000001");
        app.apply("click:tv_pay");
    }

    /** Today's cell in the first month of the package calendar (Sunday first), then OK. */
    private static void pickToday(Driver app) throws Exception {
        // Today is read before the calendar is reset to the 1st, so the reset can't change it.
        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        // The index counts the blank cells before the 1st, then the days. Example: if the 1st is a
        // Tuesday, DAY_OF_WEEK gives 3, and for the 10th the index is 3 - 1 + 10 - 1 = 11.
        app.apply("item:rv_date=" + (c.get(Calendar.DAY_OF_WEEK) - 1 + today - 1)).apply("click:tv_ok");
    }

    /** The discount pop-up of a holiday's second package, opened after the first one's, orders the second. */
    @Test
    public void aPackageDiscountOrdersItsOwnPackage() throws Exception {
        Driver app = Driver.start().login("13800000001").apply("click:ll_vacation").apply("item:rv=0");
        // nth collects every ll_discount in layout order. The first package's pop-up is opened and
        // closed with back before the second package's is used to order.
        click(nth(app, "ll_discount", 0), app);
        app.apply("back");
        click(nth(app, "ll_discount", 1), app);
        app.apply("click:tv_order");
        pickToday(app);
        assertTrue(app.top() instanceof VacationOrderActivity);
        assertEquals("8天7晚康养套餐", app.text("tv_journey_title"));
    }

    /** A holiday's hotel: its banner opens the album, the hotel's pictures under its name. */
    @Test
    public void aHolidayHotelBannerOpensItsAlbum() throws Exception {
        Driver app = Driver.start().login("13800000001").apply("click:ll_vacation").apply("item:rv=0");
        app.apply("click:ll_hotel");
        // The view tapped is the banner's first child's first child. The album it opens lists one
        // picture, under the hotel's quoted name with a count of 1.
        click(((ViewGroup) ((ViewGroup) app.view("banner")).getChildAt(0)).getChildAt(0), app);
        assertTrue(app.top() instanceof HousingAlbumActivity);
        assertEquals(1, app.items("rv"));
        assertTrue(app.screen().contains("\"吉阳湾景酒店(1)\""));
    }

    @Test
    public void unpaidHolidayOrderPaysRebooksCancelsAndDeletes() throws Exception {
        // The same flow as the unpaid tour test, but on the holiday order list and
        // VicationDetailActivity.
        Driver app = Driver.start().login("13800000001").apply("click:ll_vacation");
        bookHoliday(app);
        app.open(VicationListOrderActivity.class, new Intent());
        click(row(app, "待支付"), app);
        assertTrue(app.top() instanceof VactionOrderDetailActivity);
        app.apply("click:tv_pay_or_order");
        assertEquals("5998", app.text("tv_payAmount"));
        app.apply("back").apply("click:tv_no");
        app.apply("click:tv_order_do").apply("click:tv_yes");
        assertEquals("删除订单", app.text("tv_order_do"));
        app.apply("click:tv_pay_or_order");
        assertTrue(app.top() instanceof VicationDetailActivity);
        app.apply("back").apply("click:tv_order_do").apply("click:tv_yes");
        assertTrue(app.top() instanceof VicationListOrderActivity);
    }

    /** A combo's surcharge days inside the stay (2027-02-16 for combo 1) add to each package's price. */
    @Test
    public void holidayOrderAddsTheSurchargeOfItsDays() throws Exception {
        Driver app = Driver.start().login("13800000001");
        // The order form is opened directly, with combo 1 and a stay from 02-14 to 02-18 that
        // contains the combo's surcharge day.
        app.open(VacationOrderActivity.class, new Intent().putExtra("comboId", 1).putExtra("comboDay", 5)
                .putExtra("journeyStartDate", "2027-02-14").putExtra("journeyReturnDate", "2027-02-18"));
        assertEquals("¥200", app.text("tv_add_price"));
        assertEquals("3199", app.text("tv_sum"));
        app.apply("click:iv_jia");
        // With one package the sum is 3199, including the ¥200 surcharge. Two packages give 6398,
        // so the surcharge is charged on each package.
        assertEquals("6398", app.text("tv_sum"));
    }

    @Test
    public void refundAPaidHolidayOrder() throws Exception {
        Driver app = Driver.start().login("13800000001");
        app.apply("click:ll_5").apply("click:ll_order_2");
        click(row(app, "待出行").findViewById(id(app, "tv_2")), app);
        app.apply("type:ed_content=行程有变无法按时出发需要退款").apply("click:tv_submit");
        // The reason is long enough here but the rules box is unticked, so submit is refused until
        // iv_agree is tapped.
        assertEquals("请先阅读并且同意退订规则", ShadowToast.getTextOfLatestToast());
        app.apply("click:iv_agree").apply("click:tv_submit");
        assertEquals("退款申请成功", ShadowToast.getTextOfLatestToast());
        click(row(app, "退款申请中"), app);
        assertTrue(app.top() instanceof VactionOrderDetailActivity);
        assertEquals("已提交退款申请，等待客服审核", app.text("tv_status_note"));
    }

    private static int id(Driver app, String name) {
        // getIdentifier resolves the name in the top activity's package at run time, and returns 0
        // for an unknown name.
        return app.top().getResources().getIdentifier(name, "id", app.top().getPackageName());
    }

    /** The row of the first tab's (全部) order list whose status reads so. */
    private static View row(Driver app, String status) {
        // Only the children rv currently has attached are checked, not every adapter item. The
        // first row whose status matches wins.
        ViewGroup list = (ViewGroup) app.view("rv");
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView s = list.getChildAt(i).findViewById(id(app, "tv_status"));
            if (s != null && status.contentEquals(s.getText())) {
                return list.getChildAt(i);
            }
        }
        // The test fails, naming the status, when no attached row shows it.
        throw new AssertionError("no order " + status);
    }

    /** The n-th view with this id on the top screen, in layout order. */
    private static View nth(Driver app, String name, int n) {
        List<View> found = new ArrayList<>();
        // Searches the whole window tree from the decor view, not just one list.
        collect(app.top().getWindow().getDecorView(), id(app, name), found);
        // found.get throws when fewer than n + 1 views carry the id.
        return found.get(n);
    }

    private static void collect(View v, int id, List<View> out) {
        // A view is added before its children are walked, which gives the parent-first,
        // depth-first order that nth counts in.
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    private static void click(View v, Driver app) throws Exception {
        v.performClick();
        // Settling after the tap lets the screen or dialog it opens appear before the next step
        // reads it.
        app.settle();
    }
}
