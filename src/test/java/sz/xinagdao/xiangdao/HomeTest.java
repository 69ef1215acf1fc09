package sz.xinagdao.xiangdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sz.xinagdao.xiangdao.activity.contanct.ContactActivity;
import sz.xinagdao.xiangdao.activity.detail.groupon.GrouponIndexActivity;
import sz.xinagdao.xiangdao.activity.detail.groupon.detail.VillgerDetailActivty;
import sz.xinagdao.xiangdao.activity.detail.housing.DetailActivity;
import sz.xinagdao.xiangdao.activity.detail.housing.GroupAlbumActivity;
import sz.xinagdao.xiangdao.activity.detail.vacation.detail.VicationDetailActivity;
import sz.xinagdao.xiangdao.activity.index.unused.UnusedHouseActivity;
import sz.xinagdao.xiangdao.activity.search.SearchActivityIndex;
import sz.xinagdao.xiangdao.activity.search.SearchAddrActivity;
import sz.xinagdao.xiangdao.run.Driver;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.device.DeviceActivity;
import sz.xinagdao.xiangdao.view.map.ActivityMapDetail;

/** Home, search, village/hotel and house pages, idle houses, amenities and maps. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Each job starts logged out (the app keeps its preferences helper across tests). */
    @Before
    public void loggedOut() {
        SharedPreferencesUtil.getSpUtil().update("userId", 0);
    }

    /**
     * A RecyclerView in a test has no real window, so it creates no rows until it is measured and
     * laid out. The list gets 1080 px of width and up to 20000 px of height. Without this, views
     * inside rows such as iv_store can't be found or clicked.
     */
    private static void layout(Driver app, String list) {
        View rv = app.view(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
    }

    /**
     * Returns the resource id that the image's drawable was created from, so it can be compared
     * with R.mipmap ids.
     */
    private static int icon(Driver app, String id) {
        return shadowOf(((ImageView) app.view(id)).getDrawable()).getCreatedFromResId();
    }

    /** 小住 reloads the list; the heart asks to log in, then favourites; an item opens its page. */
    @Test
    public void homeShortStayFavouriteAndOpen() throws Exception {
        Driver app = Driver.start().apply("item:rv_tab=1");
        layout(app, "rv");
        assertTrue(app.screen().contains("三亚吉阳湾景酒店"));
        app.apply("click:iv_store");
        assertTrue(app.screen().contains("请先登录"));
        // Selecting the tab again reloads the list, this time for a logged-in user, before the
        // heart is tried.
        app.login("13800000001").apply("item:rv_tab=1");
        layout(app, "rv");
        app.apply("click:iv_store");
        // The click rebinds the row, so the list is laid out again before the heart's icon is
        // read.
        layout(app, "rv");
        assertEquals(R.mipmap.like_pre, icon(app, "iv_store"));
        app.apply("item:rv=1");
        assertTrue(app.top() instanceof GrouponIndexActivity);
        assertTrue(app.screen().contains("吉阳湾景酒店"));
    }

    /** A keyword finds its listings and opens the search screen; one that matches nothing shows none. */
    @Test
    public void keywordSearch() throws Exception {
        // Typing alone lists matches on SearchAddrActivity. Only the search button leads to
        // SearchActivityIndex.
        Driver app = Driver.start().apply("click:ll_search").apply("type:ed_search=三亚");
        assertTrue(app.top() instanceof SearchAddrActivity);
        assertEquals(1, app.items("rv"));
        app.apply("type:ed_search=北京").apply("click:tv_serach");
        assertTrue(app.top() instanceof SearchActivityIndex);
        assertTrue(app.screen().contains("搜索无结果"));
    }

    /**
     * Text of chip n. findViewHolderForAdapterPosition gives null for a position that isn't laid
     * out, so the layout comes first.
     */
    private static String chip(Driver app, int n) {
        layout(app, "rv_tab2");
        RecyclerView rv = (RecyclerView) app.view("rv_tab2");
        return ((TextView) rv.findViewHolderForAdapterPosition(n).itemView.findViewById(R.id.tv)).getText().toString();
    }

    /** My regions: the home's region editor adds 海口; the chips show it, also after a new start (from the DB). */
    @Test
    public void myRegionsSavedAndShown() throws Exception {
        // Province 1, then city 1, adds the region, and the editor then holds 3 regions.
        Driver app = Driver.start().apply("click:iv_addr").apply("item:rv_sheng=1").apply("item:rv_shi=1");
        assertEquals(3, app.items("rv_has"));
        app.apply("back");
        assertTrue(app.top() instanceof MainActivity);
        assertEquals("海口", chip(app, 1));
        // A fresh start has to read the regions back from the DB rather than from the previous
        // screen.
        app = Driver.start();
        assertEquals(6, app.items("rv_tab2"));
        assertEquals("海口", chip(app, 1)); // the backend's hot cities are 三亚 and 丽江
    }

    /**
     * The stay begins at midnight two days from now, in the device's zone, and lasts 30 days: 30 ×
     * 86400000 = 2592000000 ms, hence "30晚". The L keeps the product a long. As an int it would
     * pass 2147483647 and overflow.
     */
    private static Intent stay(int id, int type) {
        long begin = LocalDate.now().plusDays(2).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return new Intent().putExtra("id", id).putExtra("type", type)
                .putExtra("rentBeginTime", begin).putExtra("rentEndTime", begin + 30 * 86400000L);
    }

    /** The search screen lists the region's monthly stays; sorting by price reorders them. */
    @Test
    public void searchSortedByPrice() throws Exception {
        Driver app = Driver.start().apply("click:tv_search");
        // The default order puts 三亚海棠湾椰林民宿 first. Option 1 of the sort list, by price, puts
        // 海口秀英旅居小院 first.
        assertEquals(2, app.items("rv"));
        assertEquals("三亚海棠湾椰林民宿", app.text("tv_villageName"));
        app.apply("click:ll_sort_2").apply("item:rv_select=1");
        assertEquals("海口秀英旅居小院", app.text("tv_villageName"));
        // the home's food tag 包三餐 searches with it
        app = Driver.start().apply("item:rv_food=0");
        assertEquals(1, app.items("rv"));
        assertEquals("三亚海棠湾椰林民宿", app.text("tv_villageName"));
    }

    /** A village page priced for the stay, a house from it, its order button asks to log in. */
    @Test
    public void villageToHouse() throws Exception {
        // Id 1 with type 1 is a village; hotelRoom uses id 2 with type 2 for a hotel.
        Driver app = Driver.start().open(GrouponIndexActivity.class, stay(1, 1));
        assertTrue(app.screen().contains("#tv_day \"30晚\""));
        assertTrue(app.screen().contains("椰林小区两居室"));
        app.apply("click:ll_detail");
        assertTrue(app.top() instanceof DetailActivity);
        assertTrue(app.screen().contains("椰林小区两居室"));
        app.apply("click:ll_order");
        assertTrue(app.screen().contains("请先登录"));
    }

    /** The village's stay calendar runs from today for a year, so a stay can be picked. */
    @Test
    public void villageCalendarRunsAYear() throws Exception {
        Driver app = Driver.start().open(GrouponIndexActivity.class, stay(1, 1)).apply("click:ll_in");
        assertTrue(app.screen().contains("-- pop-up"));
        // A year from today spans 13 calendar months: this month through the same month next year.
        assertEquals(13, app.items("rv"));
    }

    /** The home's region picker: a city lists its own districts. */
    @Test
    public void regionPickerListsTheCitysDistricts() throws Exception {
        Driver app = Driver.start().apply("click:ll_addr").apply("item:rv_shi=1");
        assertEquals(1, app.items("rv_qu"));
        assertTrue(app.screen().contains("\"秀英区\""));
    }

    /** A hotel page lists its rooms for the stay; a room shows its pop-up. */
    @Test
    public void hotelRoom() throws Exception {
        Driver app = Driver.start().open(GrouponIndexActivity.class, stay(2, 2));
        assertTrue(app.screen().contains("海景大床房"));
        app.apply("click:ll_detail_1");
        assertTrue(app.screen().contains("-- pop-up"));
    }

    /** An idle house; contacting the landlord runs the survey first, which checks its fields. */
    @Test
    public void idleHouseContactSurvey() throws Exception {
        Driver app = Driver.start().login("13800000002").apply("click:ll_dou");
        assertTrue(app.top() instanceof UnusedHouseActivity);
        assertEquals(3, app.items("rv"));
        app.apply("item:rv=0").apply("click:ll_contact");
        assertTrue(app.screen().contains("填写完“信息调查表”"));
        app.apply("click:tv_right").apply("click:tv_tijiao");
        assertTrue(app.top() instanceof ContactActivity);
        assertTrue(app.screen().contains("请选择年龄段"));
        // Each picker opened by a row is confirmed with tv_yes before the next field.
        app.apply("click:ll_age").apply("click:tv_yes").apply("click:ll_sex").apply("click:tv_yes")
                .apply("type:ed_addr2=海口").apply("click:ll_reaen_1").apply("click:ll_time").apply("click:tv_yes")
                .apply("click:ll_1").apply("click:tv_tijiao");
        assertTrue(app.screen().contains("你已经成功提交"));
        // Once the survey is submitted, contacting again goes straight to 联系房东 instead of the
        // survey prompt.
        app.apply("click:tv_left").apply("click:ll_contact");
        assertTrue(app.screen().contains("联系房东"));
    }

    /** Amenities of a village, the map screen, the map links that geocode the town, and a holiday's nearby places. */
    @Test
    public void amenitiesAndMap() throws Exception {
        Driver app = Driver.start().open(DeviceActivity.class, new Intent().putExtra("bizType", 1).putExtra("bizId", 1));
        assertTrue(app.screen().contains("停车场"));
        app.open(ActivityMapDetail.class, new Intent().putExtra("lat", 18.3).putExtra("lng", 109.7)
                .putExtra("addr", "海棠湾").putExtra("location_min", "三亚").putExtra("title", "椰林小区"));
        assertTrue(app.top() instanceof ActivityMapDetail);
        // the town's position comes from the geocode stand-in (the SDK's reply arrives on its own thread)
        app.open(GrouponIndexActivity.class, new Intent().putExtra("id", 1).putExtra("type", 1));
        app.apply("wait:3").apply("click:ll_map");
        assertTrue(app.top() instanceof ActivityMapDetail);
        // This page was opened without a lat, so the value is the town's geocoded position, not
        // the 18.3 passed to the earlier map.
        assertEquals(18.4047, app.top().getIntent().getDoubleExtra("lat", 0), 1e-6);
        app.apply("back");
        // a banner picture opens the album
        ((ViewGroup) ((ViewGroup) app.view("banner")).getChildAt(0)).getChildAt(0).performClick();
        app.settle();
        assertTrue(app.top() instanceof GroupAlbumActivity);
        // a place that the geocoder doesn't know: the code's own message
        app.open(VillgerDetailActivty.class, new Intent().putExtra("location_min", "浙江省杭州市西湖区")
                .putExtra("photos", "1:https://resource.example/seed/village1a.png").putExtra("name", "椰林小区"));
        app.apply("wait:3");
        assertTrue(app.screen().contains("地址名出错"));
        // the holiday page, in another town (its map is for a logged-in user)
        app.login("13800000001").open(VicationDetailActivity.class, new Intent().putExtra("holidayId", 1));
        app.apply("wait:3").apply("click:ll_map");
        assertEquals(109.5781, app.top().getIntent().getDoubleExtra("lng", 0), 1e-6);
        // its nearby places, from the POI search stand-in: the three nearest stations, all six opened
        app.apply("back");
        assertEquals(3, app.items("rv_ploy_list"));
        assertTrue(app.screen().contains("亚龙湾站"));
        app.apply("click:tv_more_ploy").apply("item:rv_ploy_list=0/tv_daohan");
        assertEquals(6, app.items("rv_ploy_list"));
        assertTrue(app.screen().contains("选择地图导航"));
    }
}
