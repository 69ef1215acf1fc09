/*
 * Booking screen: it shows stay dates, room or house details, guests, phone and a price breakdown,
 * and submits the order through the presenter. Prices come from a callback chain. initView and
 * each accepted date pick call addRiseAmount. backRise totals the surcharges, then calls addPrices
 * or addRooms depending on bizType. backPrices or backRooms then store the per-unit amounts and
 * call setResult_, which redraws every total for the count num. reserveType, pinValidTimeSurplus,
 * bird, riseAmount and the BigDecimal amounts are shared fields that these callbacks write and
 * setResult_ reads.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavel.datepickerlibrary.CalendarUtil;
import com.daltavel.datepickerlibrary.DatePopupWindow;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.groupon.pay.PayActivity;
import sz.xinagdao.xiangdao.activity.detail.housing.DetailActivity;
import sz.xinagdao.xiangdao.activity.me.contact.ContactActivity;
import sz.xinagdao.xiangdao.adapter.Contact2Adapter;
import sz.xinagdao.xiangdao.adapter.StoryTagAdapter;
import sz.xinagdao.xiangdao.model.Contact;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.OrderSucces;
import sz.xinagdao.xiangdao.model.Price;
import sz.xinagdao.xiangdao.model.Rise;
import sz.xinagdao.xiangdao.model.Room;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.dialog.TextDialog;
import sz.xinagdao.xiangdao.view.pop.PopHotel;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;

public class OrderActivity extends
        MVPBaseActivity<OrderContract.View, OrderPresenter> implements
        OrderContract.View, TextDialog.OnDismissListener {
    /**
     * The view fields are filled by OrderActivity$$ViewBinder.bind from the layout and set to null
     * again by its unbind.
     */
    ImageView iv_bg;
    TextView tv_infoTitle, tv_must_see, tv_p, tv_order_type, tv_startDate,
            tv_startWeek, tv_day, tv_endDate, tv_endWeek,  tv_line2, tv_line,tv_reserver_num,tv_reserver_num2;
    EditText ed_phone, ed_ask,ed_reserver_num;
    RecyclerView rv_tag, rv_contant;
    LinearLayout  ll_must_see, ll_food, ll_bird, ll_discount, ll_discount_bird,
            ll_fee_all_dicount, ll_rise, ll_fee_all_pin, ll_has_bird,
            ll_in_dao, ll_in_shiji, ll_in_dao2, ll_jia_all_count,ll_reserver_num,ll_otherCost;
    TextView tv_food_type, tv_rise_note, tv_discount2, tv_food, tv_bird,
            tv_bird_discount, tv_pin_note, tv_all_fee, tv_all_pin, tv_pay_ratio,
            tv_all_jia, tv_rise_txt, tv_offline, tv_offline_discout, tv_rise,
            tv_num, tv_offline2, tv_in;
    TextView tv_money_fee;
    View view_dash, view_line1, view_line2;
    TextView tv_house_type,tv_otherCost,tv_no_person, tv_house_type2,  tv_pin_youhui, tv_all2;
    /**
     * Replaced with a new instance each time setContactAdapter runs, so any other reference to an
     * older adapter goes stale.
     */
    Contact2Adapter contact2Adapter;
    DatePopupWindow datePopupWindow;
    /**
     * The contact list currently shown. Each Contact's select flag is the state that tv_pay and
     * setMobLeaveOrder read. backContacts and onActivityResult replace it, and the del_contact
     * RxBus message trims it.
     */
    List<Contact> datas;
    /**
     * day is the number of nights sent with the order. tuanId identifies the house (type 1) or the
     * room (type 2) in requests and in the order map.
     */
    int day, tuanId;
    /**
     * riseList is the last list passed to backRise. ss holds that list split into runs of nearby
     * rise days, and setResult_ reads it to build the rise note.
     */
    List<Rise> riseList;
    SparseArray<List<Rise>> ss;
    double price_;
    PopHotel popHotel;
    private Room room;
    IndexDetail indexDetail;
    /**
     * startDate and endDate are the current stay range sent with every request. minStart and
     * maxEnd bound what the date popup offers.
     */
    String mustSee, startDate, endDate,  minStart, maxEnd;
            private List<IndexDetail.DiscountEarlyList> discountEarlyList;
    private TextDialog confrimDialog;
    private String otherCost;
    //long 大于0表示为拼团
    long pinValidTimeSurplus;
    /**
     * Set as soon as an order request is sent. When true, onBackPressed skips the leave_order
     * analytics event.
     */
    private boolean isToOrder;
    @Override
    public int getLayoutId() {
        return R.layout.activity_order_groupon;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * Routes the action-bar back button through onBackPressed, so the date result and the
     * analytics logic run the same way as for the system back key.
     */
    private View.OnClickListener listener = new View.OnClickListener() {// 返回监听
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };
    private int type = 1;//1.套餐  2. 房间
    /**
     * Popup selection positions passed to setInitSelect. Each accepted pick overwrites them, so
     * the popup reopens on the last choice. Before any pick, these defaults are used.
     */
    private int startGroup = -1, endGroup = 30, startChild = -1, endChild = -1;
    /**
     * payRatio is the prepay fraction, for example 0.3 for 30. bird is the per-unit discount
     * chosen by setBird. ruleRatio is the pin rule ratio. riseAmount is the per-unit surcharge
     * total from backRise.
     */
    BigDecimal payRatio, bird = BigDecimal.valueOf(0), ruleRatio = new BigDecimal(0), riseAmount = BigDecimal.valueOf(0);
    BigDecimal payAmount = BigDecimal.valueOf(0);//实际需要支付的钱
    BigDecimal offlineAmount = BigDecimal.valueOf(0);//额外线下支付的钱
    BigDecimal totalAmount = BigDecimal.valueOf(0);//活动价格
    BigDecimal totalBefreAmount = BigDecimal.valueOf(0);//原价

    /**
     * Per-unit rent and food discounts taken from backRooms or backPrices. setResult_ multiplies
     * them by the count.
     */
    BigDecimal foodDicount = BigDecimal.valueOf(0), rentDicount = BigDecimal.valueOf(0);
    private Disposable initRxBus;

    private void initRxBus() {
        // Listens for contact changes made on other screens. The subscription is disposed in
        // onDestroy.
        initRxBus = RxBus.get().toObservable(Msg.class).subscribe(new Consumer<Msg>() {
            @Override
            public void accept(Msg o) throws Exception {
                if (o != null) {
                    // Removes every contact whose id equals the message's bizId. It uses the
                    // iterator so removal during the loop does not throw
                    // ConcurrentModificationException.
                    if (o.getMsg().equals("del_contact")) {
                        int id = o.getBizId();
                        if (datas != null) {
                            Iterator<Contact> iterator = datas.iterator();
                            while (iterator.hasNext()) {
                                Contact contact = iterator.next();
                                if (contact.getId() == id) {
                                    iterator.remove();
                                }
                            }
                            if (contact2Adapter!=null){
                                contact2Adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    else if (o.getMsg().equals("add_contact")){
                        // A contact was added elsewhere, so the full list is requested again.
                        // backContacts then keeps the existing selections by id.
                        mPresenter.user_contact_list();
                    }
                }
            }
        });
    }

    public void ll_must_see() {
        // mustSee stays empty until backMustRead stores the server text. A tap before that only
        // shows a toast.
        if (TextUtils.isEmpty(mustSee)){
            showToast("未获取到订房必读");
            return;
        }
       showConfrimDialog(mustSee,1);
    }
    public void ll_otherCost(){
        if (TextUtils.isEmpty(otherCost)){
            showToast("未获取到其他费用");
            return;
        }
        showConfrimDialog(otherCost,2);

    }

    /**
     * The pattern matches any run of whitespace, including empty matches, so all whitespace is
     * removed. For example, "a b\nc" becomes "abc". A null input returns an empty string.
     */
    public String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\\s*|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    private void showConfrimDialog(String message,int type) {
        // One dialog is created lazily and reused. Content and title are set after show, and each
        // call overwrites the previous text. type 1 picks the must-read title, and any other value
        // picks the other-cost title.
        if (confrimDialog == null) {
            confrimDialog = new TextDialog(this);
        }
        confrimDialog.show();
        confrimDialog.setContent(message);
        confrimDialog.setTitle(type==1?"订房必读":"其他说明");

    }


    @Override
    public void initView() {
        // Subscribes before any request goes out, so contact changes made while the screen loads
        // are not missed.
        initRxBus();
        mPresenter.reserve_must_read();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tag.setLayoutManager(layoutManager);

        room = (Room) getIntent().getSerializableExtra("room");
        // Without extras, the minimum stay defaults to 30 nights and the maximum to 0. The popup
        // check treats 0 as having no upper bound.
        leastDay = getIntent().getIntExtra("leastDay", 30);
        maxLeastDay = getIntent().getIntExtra("maxLeastDay", 0);
        startDate = getIntent().getStringExtra("rentBeginTime");
        endDate = getIntent().getStringExtra("rentEndTime");
        day = getIntent().getIntExtra("day", 0);
        type = getIntent().getIntExtra("type", 1);
        minStart = getIntent().getStringExtra("minStart");
        maxEnd = getIntent().getStringExtra("maxEnd");
        otherCost = getIntent().getStringExtra("otherCost");
        tv_startDate.setText(CalendarUtil.FormatDateMD(startDate));
        tv_startWeek.setText(CalendarUtil.getWeekByFormat(startDate));
        tv_endDate.setText(CalendarUtil.FormatDateMD(endDate));
        tv_endWeek.setText(CalendarUtil.getWeekByFormat(endDate));
        double ratio = getIntent().getDoubleExtra("payRatio", 0);
        // The percent is converted through its string form. A ratio of 30.0 becomes 30.0 / 100 =
        // 0.300, and division by 100 always terminates, so divide needs no scale.
        payRatio = new BigDecimal(String.valueOf(ratio)).divide(new BigDecimal("100"));
        String birdText = SharedPreferencesUtil.getSpUtil().getString("BirdStr", "早鸟");
        tv_bird.setText(birdText);
        if (TextUtils.isEmpty(otherCost)){
            ll_otherCost.setVisibility(View.GONE);
        }
        else {
            tv_otherCost.setText(otherCost);
        }

        tv_pay_ratio.setText("(房费的" + CommonUtil.subZeroAndDot(String.valueOf(ratio)) + "%，可用于抵扣房费)");
        // Both of these are read by setBird below, so they must be loaded first. When
        // pinValidTimeSurplus is greater than 0, setBird returns without picking a discount.
        discountEarlyList = (List<IndexDetail.DiscountEarlyList>) getIntent().getSerializableExtra("discountEarlyList");
        pinValidTimeSurplus = getIntent().getLongExtra("pinValidTimeSurplus", 0);
        if (pinValidTimeSurplus > 0) {
            tv_pin_note.setVisibility(View.VISIBLE);
            ll_in_dao.setVisibility(View.GONE);
            ll_in_dao2.setVisibility(View.VISIBLE);
        } else {
            tv_pin_note.setVisibility(View.GONE);
        }

        setBird();
        String roomTag = "";
        // There are two sources of data. With a Room extra, details come from the room and bizType
        // is 2. Otherwise every value comes from individual extras and bizType is 1.
        if (room != null) {
            Glide.with(this).load(room.getRoomCover()).into(iv_bg);
            tv_infoTitle.setText(room.getRoomTitle());
            roomTag = room.getRoomTagName();
            tuanId = room.getRoomId();
            initActionBar(room.getRoomTitle(), "", listener);
            reserveType = room.getReserveType();
            tv_order_type.setText(AppUtil.getReserveType(reserveType));
            int food = room.getFoodType();
            tv_food_type.setText(food == 1 ? "包三餐" : (food == 2 ? "可做饭" : "不包餐，不可做饭"));
            // In the room branch with type 1, no rise request is made, so the price chain does not
            // start from initView. It starts only after a date pick.
            if (type == 1) {
                tv_house_type.setText("房间数量(整套)");
                tv_house_type2.setText("房间数量(整套)");
            } else {
                if (!reserveType.equals("10")) {
                    tv_house_type.setText("房间数量(整间)");
                    tv_house_type2.setText("房间数量(整间)");
                }
                addRiseAmount(startDate, endDate,2);

            }
        } else {
            Glide.with(this)
                    .load(getIntent()
                            .getStringExtra("url"))
                    .into(iv_bg);
            tuanId = getIntent().getIntExtra("tuanId", 0);
            type = getIntent().getIntExtra("type", 1);
            tv_infoTitle.setText(getIntent().getStringExtra("title"));
            roomTag = getIntent().getStringExtra("tagName");
            // reserveType is normalised to an empty string so the later equals calls cannot hit
            // null.
            reserveType = getIntent().getStringExtra("reserveType") == null ? "" : getIntent().getStringExtra("reserveType");
            tv_order_type.setText(AppUtil.getRuleReserveType(reserveType == null ? "" : reserveType));
            int food = getIntent()
                    .getIntExtra("ruleFoodType", 0);

            if (food != 0) {
                tv_food_type.setText(food == 1 ? "包三餐" : (food == 2 ? "可做饭" : "不包餐，不可做饭"));
            } else {
                tv_food_type.setText("未知");
            }

            initActionBar(getIntent().getStringExtra("title"), "", listener);
            if (type == 1) {
                tv_house_type.setText("房间数量(整套)");
                tv_house_type2.setText("房间数量(整套)");
            } else if (!reserveType.equals("10")) {
                tv_house_type.setText("房间数量(整间)");
                tv_house_type2.setText("房间数量(整间)");

            }
            addRiseAmount(startDate, endDate,1);
        }
        // When a fixed bed count exists for this reserveType, a read-only number is shown.
        // Otherwise the user types a count, and the summary row ll_reserver_num appears only once
        // a positive number is entered.
        int reserveNum=AppUtil.getReserveTypeNum(reserveType);
        //是否固定预留床位数
        if (AppUtil.getReserveTypeNum(reserveType)>0){
            tv_reserver_num.setVisibility(View.VISIBLE);
            ed_reserver_num.setVisibility(View.GONE);
            tv_reserver_num.setText(String.valueOf(reserveNum));
            tv_reserver_num2.setText(String.valueOf(reserveNum));

        }
        else {
            tv_reserver_num.setVisibility(View.GONE);
            ed_reserver_num.setVisibility(View.VISIBLE);
            ll_reserver_num.setVisibility(View.GONE);

        }
        if (type == 1) {
            ll_food.setVisibility(View.GONE);

        }
        tv_day.setText(day + "晚");

        // Tags arrive as one comma-separated string, for example "a,b" gives two chips.
        if (!TextUtils.isEmpty(roomTag)) {
            List<String> stringList = Arrays.asList(roomTag.split(","));
            StoryTagAdapter storyTagAdapter = new StoryTagAdapter(this,
                    stringList, true);
            rv_tag.setAdapter(storyTagAdapter);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rv_contant.setLayoutManager(gridLayoutManager);
        mPresenter.user_contact_list();
        // A missing price, or one equal to the quoted literal, is parsed as 0. Any other
        // non-numeric text makes parseDouble throw.
        String price = getIntent().getStringExtra("price") != null && !getIntent().getStringExtra("price").equals("价格待定") ? getIntent().getStringExtra("price") : "0";
        price_ = Double.parseDouble(price);
        String phone = SharedPreferencesUtil.getSpUtil().getString("phone", "");
        if (!TextUtils.isEmpty(phone)){
            ed_phone.setText(phone);
        }
        popHotel = new PopHotel(null, this);

        ed_reserver_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field hides the summary row. A positive value is mirrored into
                // tv_reserver_num2, and zero hides the row again.
                if (TextUtils.isEmpty(s.toString())){
                    ll_reserver_num.setVisibility(View.GONE);
                }else{
                    long num=Integer.parseInt(s.toString());
                    if (num>0){
                        ll_reserver_num.setVisibility(View.VISIBLE);
                        tv_reserver_num2.setText(String.valueOf(num));

                    }
                    else {
                        ll_reserver_num.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Picks the bird discount tier for the current night count. The list is expected in ascending
     * day order, because the first and last entries act as its minimum and maximum.
     */
    private void setBird() {
        if (pinValidTimeSurplus > 0) return;
        if (discountEarlyList != null && discountEarlyList.size() > 0) {
            String price = "0";
            int day_ = discountEarlyList.get(discountEarlyList.size() - 1).getDay();
            int day0 = discountEarlyList.get(0).getDay();
            // Example with days 7/15/30 and prices 50/100/200: 5 nights gives "0", 20 nights falls
            // in [15,30) and gives 100, and 30 or more nights gives 200.
            if (day < day0) {
                price = "0";
            } else if (day >= day_) {
                price = discountEarlyList.get(discountEarlyList.size() - 1).getPrice();
            } else {
                for (int i = 0; i < discountEarlyList.size(); i++) {
                    if (i < (discountEarlyList.size() - 1)) {
                        if (day >= discountEarlyList.get(i).getDay() && day < discountEarlyList.get(i + 1).getDay()) {
                            price = discountEarlyList.get(i).getPrice();
                        }

                    }
                }
            }
            LogUtil.d("", "price " + price);

            if (!price.equals("0")) {
                ll_bird.setVisibility(View.VISIBLE);
                // For a hotel room with foodType 1, the per-unit price is multiplied by 2, 3 or 4
                // when reserveType is "12", "13" or "14". Every other case uses the tier price as
                // it is.
                if (type==2 && room!=null){
                    String reserve= room.getReserveType();
                    reserveType = reserve == null ? "" : reserve;
                    if (room.getFoodType()==1) {
                        if (reserveType.equals("12")) {
                            bird = new BigDecimal(price).multiply(new BigDecimal(2));
                        } else if (reserveType.equals("13")) {
                            bird = new BigDecimal(price).multiply(new BigDecimal(3));
                        } else if (reserveType.equals("14")) {
                            bird = new BigDecimal(price).multiply(new BigDecimal(4));
                        } else {
                            bird = new BigDecimal(price);
                        }
                    }
                    else {
                        bird = new BigDecimal(price);
                    }
                }
                else {
                    bird = new BigDecimal(price);
                }
            } else {
                ll_bird.setVisibility(View.GONE);
            }
        } else {
            ll_bird.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {

        // typeTime is 2 only after the date popup has been opened, so the caller receives the
        // possibly changed dates only in that case.
        if (typeTime==2){
            Intent intent=new Intent();
            intent.putExtra("startDate",startDate);
            intent.putExtra("endDate",endDate);
            setResult(Activity.RESULT_OK,intent);
        }
        // The abandonment event is logged only when no order request was sent.
        if (!isToOrder){
            setMobLeaveOrder();
        }
        super.onBackPressed();
    }

    public void ll_date() {
        // setPop turns this 1 into 2, which marks that the dates may have changed.
        typeTime = 1;
        setPop();
    }

    public void ll_house_detail() {
        // For a room, the first tap fetches details, and backRoomDetail shows the popup. Later
        // taps reuse the cached indexDetail. room must be non-null on this path.
        if (type == 2) {
            if (indexDetail == null) {
                mPresenter.hotel_room_details(room.getRoomId());
            } else {
                popHotel.show_(tv_all2);
            }
        } else {
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("id", tuanId);
            intent.putExtra("startDate", startDate);
            intent.putExtra("endDate", endDate);
            startActivity(intent);
        }
    }

    /**
     * The unit count, mirrored in tv_p and tv_num. setResult_ multiplies every per-unit amount by
     * it.
     */
    private int num = 1;

    public void iv_jian() {
        // The count is read from tv_p, not from num. At 1 the count stays at 1.
        int n = Integer.parseInt(tv_p.getText().toString());
        if (n > 1) {
            tv_p.setText(String.valueOf(n - 1));
            tv_num.setText(String.valueOf(n - 1));
            num = n - 1;
            setResult_(num);
            int reserveNum=AppUtil.getReserveTypeNum(reserveType);
            if (AppUtil.getReserveTypeNum(reserveType)>0){
                // A fixed bed count scales with the number of units. With 2 beds per unit and 3
                // units, the field shows 6.
                tv_reserver_num.setText(String.valueOf((n - 1)*reserveNum));
                tv_reserver_num2.setText(String.valueOf((n - 1)*reserveNum));

            }
        } else {
            num = 1;
        }
    }

    public void iv_jia() {
        int n = Integer.parseInt(tv_p.getText().toString());
        tv_p.setText(String.valueOf(n + 1));
        tv_num.setText(String.valueOf(n + 1));
        num = n + 1;
        setResult_(num);
        int reserveNum=AppUtil.getReserveTypeNum(reserveType);
        if (AppUtil.getReserveTypeNum(reserveType)>0){
            tv_reserver_num.setText(String.valueOf((n + 1)*reserveNum));
            tv_reserver_num2.setText(String.valueOf((n + 1)*reserveNum));
        }
    }

    /**
     * A reserve type code. "10" ties the number of selected guests to the unit count. "12", "13"
     * and "14" multiply bird, rise and averaged rise amounts by 2, 3 and 4.
     */
    String reserveType = "";

    public void tv_pay() {
        // Validation stops at the first failure, in this order: phone present and well formed,
        // contacts exist, at least one selected, the "10" guest count, and remark length.
        String phone = ed_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入联系电话");
            return;
        }
       if (!CommonUtil.isMobileNO(phone)){
           showToast("联系电话格式不对");
           return;
       }
        if (datas == null || datas.size() == 0) {
            showToast("请添加并选择入住人");
            return;
        }
        int n = 0;
        for (Contact coutact : datas) {
            if (coutact.isSelect()) {
                n++;
            }
        }
        if (n == 0) {
            showToast("请选择入住人");
            return;
        }
       if (reserveType.equals("10")){
           // For "10", at least as many guests as units must be selected. With 3 units and 2
           // guests, the order is blocked.
           int reservNumber = Integer.parseInt(tv_p.getText().toString());
           if (n<reservNumber){
               showToast("需选择"+reservNumber+"入住人");
               return;
           }

       }

        String ask = ed_ask.getText().toString();
        if (!TextUtils.isEmpty(ask)) {
            if (ask.length() > 200) {
                showToast("特别要求最多输入200个字");
                return;
            }

        }
        int reserveNumber=0;
        // If both fields happen to be visible, the fixed count from tv_reserver_num is checked
        // second and wins.
        if (ed_reserver_num.getVisibility()==View.VISIBLE && !TextUtils.isEmpty(ed_reserver_num.getText().toString())){
            reserveNumber=Integer.parseInt(ed_reserver_num.getText().toString());
        }
        if (tv_reserver_num.getVisibility()==View.VISIBLE &&  !TextUtils.isEmpty(tv_reserver_num.getText().toString())){
            reserveNumber=Integer.parseInt(tv_reserver_num.getText().toString());
        }

        StringBuilder contacts = new StringBuilder();
        for (Contact c : datas) {
            if (c.isSelect()) {
                contacts.append(c.getUsername() + "-" + c.getSex() + ",");
            }
        }
        String contact = contacts.toString();
        // Drops the trailing comma. At least one contact is selected at this point, so the string
        // is never empty. For example, "A-1,B-2," becomes "A-1,B-2".
        contact = contact.substring(0, contact.length() - 1);
        Map<String, String> map = new HashMap<>();
        map.put("day", String.valueOf(day));
        map.put("rentBeginTime", startDate);
        map.put("rentEndTime", endDate);
        map.put("phone", phone);
        map.put("contactStr", contact);
        map.put("reserveType", reserveType);
        // person_number is sent only for a non-zero count. reserveNumber always carries the unit
        // count.
        if (reserveNumber!=0){
            map.put("person_number", String.valueOf(reserveNumber));
        }
        map.put("reserveNumber", tv_p.getText().toString());
        map.put("type", String.valueOf(type));
        if (!TextUtils.isEmpty(ask)){
            map.put("remark",ask);
        }
        if (type == 2) {
            map.put("roomId", String.valueOf(tuanId));
        } else {
            map.put("houseId", String.valueOf(tuanId));
        }
        mPresenter.create_tuan_order(map);
        // Set once the request is sent, whatever its outcome, so leaving afterwards is not logged
        // as abandonment.
        isToOrder=true;

    }

    public void tv_add() {
        Intent intent = new Intent(this,
                ContactActivity.class);
        intent.putExtra("is_select", true);
        intent.putExtra("reserveType", reserveType);
        // Passes the current selection and unit count so ContactActivity can enforce the same
        // limits. The result returns with request code 1.
        intent.putExtra("num", Integer.parseInt(tv_p.getText().toString()));

        Bundle bundle = new Bundle();
        bundle.putSerializable("datas", (Serializable) datas);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:// 选择了入住人返回
                // The returned list replaces datas entirely as a new ArrayList, and the adapter is
                // rebuilt from it.
                if (requestCode == 1 && data != null) {
                    List<Contact> selets = (List<Contact>) data.getSerializableExtra("selets");
                    LogUtil.d("", "list " );
                    if (selets!=null){
                        LogUtil.d("", "list " + selets.size());
                        datas = new ArrayList<>();
                        datas.addAll(selets);
                        setContactAdapter();

                    }
                    else {
                        LogUtil.d("", "list null");
                    }

                }
                break;
            default:
                break;
        }

    }

    @Override
    public void backContacts(List<Contact> datas) {
        if (datas != null && datas.size() != 0) {
            tv_no_person.setVisibility(View.GONE);
            rv_contant.setVisibility(View.VISIBLE);
            if (this.datas!=null && this.datas.size()>=0){
                for (Contact contact:datas){
                    for (Contact aContact:this.datas){
                        if (aContact.getId()==contact.getId() && aContact.isSelect()){
                            contact.setSelect(true);
                        }
                    }
                }

            }

            this.datas = datas;
            setContactAdapter();
        } else {
            rv_contant.setVisibility(View.GONE);
            tv_no_person.setVisibility(View.VISIBLE);
        }
    }

    private void setContactAdapter() {
        // Tapping a selected contact always deselects it. Selecting one is refused for "10" once
        // the number selected reaches the unit count, for example a third guest when tv_p shows 2.
        contact2Adapter = new Contact2Adapter(this, datas);
        rv_contant.setAdapter(contact2Adapter);
        contact2Adapter.setOnItemClickListener(new OnItemClickListener<Contact>() {
            @Override
            public void onItemClick(Contact t, int pos) {
                if (t.isSelect()) {
                    t.setSelect(false);
                } else {
                    int n = 0;
                    for (Contact contact : datas) {
                        if (contact.isSelect()) {
                            n++;
                        }
                    }
                    if (reserveType.equals("10")) {
                        int reservNumber = Integer.parseInt(tv_p.getText().toString());
                        if (n >= reservNumber && !t.isSelect()) {
                            showToast("最多选择" + reservNumber + "个入住人");
                            return;
                        }

                    }
                    t.setSelect(!t.isSelect());
                }
                contact2Adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void backOrderSucces(OrderSucces orderSucces) {
        if (orderSucces != null) {
            Intent intent = new Intent(OrderActivity.this, PayActivity.class);
            orderSucces.setPayBizType(1);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order", orderSucces);
            intent.putExtras(bundle);
            startActivity(intent);
            RxBus.get().post(new Msg("me_order"));
        }
    }

    @Override
    public void backRoomDetail(IndexDetail indexDetail) {
        // The result is cached even when null, so ll_house_detail sends a new request until a
        // non-null detail arrives.
        this.indexDetail = indexDetail;
        if (indexDetail != null) {
            popHotel.setData(indexDetail);
            popHotel.show_(tv_all2);
        } else {
            showToast("未获取到房间信息");
        }
    }

    @Override
    public void backMustRead(String mustRead) {
        // Empty text hides the must-read row and its divider. Otherwise, a whitespace-stripped
        // preview is shown, while the dialog uses the full text.
        mustSee = mustRead;
        if (TextUtils.isEmpty(mustRead)) {
            ll_must_see.setVisibility(View.GONE);
            view_dash.setVisibility(View.GONE);
        } else {
            tv_must_see.setText(replaceBlank(mustSee));
        }
    }

    /**
     * 0 means the popup was never opened, 1 is set briefly by ll_date, and 2 means it was opened,
     * which tells onBackPressed to return the dates.
     */
    private int typeTime = 0;
    int leastDay, maxLeastDay;

    @Override
    public void backRooms(List<Room> rooms, int totalCount) {
        Room room_ = null;
        if (room != null) {
            reserveType = room.getReserveType();
            if (!TextUtils.isEmpty(room.getRisePriceText())) {
                tv_rise_txt.setText(room.getRisePriceText());
            }
        }

        if (room != null) {
            if (rooms != null && rooms.size() > 0) {
                // If the id appears more than once, the last match is used.
                for (Room room0 : rooms) {
                    if (room0.getRoomId() == room.getRoomId()) {
                        room_ = room0;
                    }
                }
                if (room_ == null) return;

                String rentPrice = "0", foodPrice = "0";
                double oldPrice = 0, prices = 0;
                // Only codes "10" to "14" and "20" select price fields. Any other code keeps "0"
                // and 0, which hides the discount rows.
                if (reserveType.equals("10")) {
                    rentPrice = room_.getRentMoney10();
                    foodPrice = room_.getFoodMoney10();
                    oldPrice = room_.getOriginalTotalPrice10();
                    prices = room_.getTotalPrice10();
                } else if (reserveType.equals("11")) {
                    rentPrice = room_.getRentMoney11();
                    foodPrice = room_.getFoodMoney11();
                    oldPrice = room_.getOriginalTotalPrice11();
                    prices = room_.getTotalPrice11();
                } else if (reserveType.equals("12")) {
                    rentPrice = room_.getRentMoney12();
                    foodPrice = room_.getFoodMoney12();
                    oldPrice = room_.getOriginalTotalPrice12();
                    prices = room_.getTotalPrice12();
                } else if (reserveType.equals("13")) {
                    rentPrice = room_.getRentMoney13();
                    foodPrice = room_.getFoodMoney13();
                    oldPrice = room_.getOriginalTotalPrice13();
                    prices = room_.getTotalPrice13();
                } else if (reserveType.equals("14")) {
                    rentPrice = room_.getRentMoney14();
                    foodPrice = room_.getFoodMoney14();
                    oldPrice = room_.getOriginalTotalPrice14();
                    prices = room_.getTotalPrice14();
                } else if (reserveType.equals("20")) {
                    rentPrice = room_.getRentMoney20();
                    foodPrice = room_.getFoodMoney20();
                    oldPrice = room_.getOriginalTotalPrice20();
                    prices = room_.getTotalPrice20();
                }

                            if (rentPrice.equals("0")) {
                    ll_discount.setVisibility(View.GONE);
                } else {
                    ll_discount.setVisibility(View.VISIBLE);
                }
                if (foodPrice.equals("0")) {
                    ll_food.setVisibility(View.GONE);
                } else {
                    ll_food.setVisibility(View.VISIBLE);
                }
                // Overwrites the pin flag set in initView, so setResult_ follows the room's
                // current pin state.
                pinValidTimeSurplus=room_.getPinValidTimeSurplus();
                if (rentPrice.equals("0") && foodPrice.equals("0")) {
                    view_line1.setVisibility(View.GONE);
                    ll_fee_all_dicount.setVisibility(View.GONE);
                }
                if (pinValidTimeSurplus>0){
                    ll_fee_all_pin.setVisibility(View.VISIBLE);
                } else {
                    ll_fee_all_pin.setVisibility(View.GONE);
                }
                String dazhe = TextUtils.isEmpty(room_.getPinRuleRatio()) ? "0" : room_.getPinRuleRatio();
                dazhe = CommonUtil.subZeroAndDot(dazhe);
                ruleRatio = new BigDecimal(dazhe);
                // The displayed percentage is 100 − ruleRatio × 10. For example, a ratio of 8
                // shows 20%.
                tv_pin_note.setText("拼团已拼满" + room_.getPinRuleCondition() + "个人，费用优惠比例为" + CommonUtil.subZeroAndDot(String.valueOf(new BigDecimal("100").subtract(ruleRatio.multiply(new BigDecimal("10"))))) + "%");

                // Built from doubles, so the BigDecimal carries the exact binary value of each
                // price.
                totalBefreAmount = new BigDecimal(oldPrice);
                totalAmount = new BigDecimal(prices);
                rentDicount = new BigDecimal(rentPrice);
                foodDicount = new BigDecimal(foodPrice);
                setResult_(num);

            }
        }

    }

    @Override
    public void backPrices(List<Price> priceList) {
        if (priceList != null && priceList.size() > 0) {
            Price price = priceList.get(0);
            if (!TextUtils.isEmpty(price.getRisePriceText())) {
                tv_rise_txt.setText(price.getRisePriceText());
            }
            pinValidTimeSurplus=price.getPinValidTimeSurplus();
            String dazhe = TextUtils.isEmpty(price.getPinRuleRatio()) ? "0" : price.getPinRuleRatio();
            dazhe = CommonUtil.subZeroAndDot(dazhe);
                ruleRatio = new BigDecimal(dazhe);
            tv_pin_note.setText("拼团已拼满" + price.getPinRuleCondition() + "人，费用优惠比例为" + CommonUtil.subZeroAndDot(String.valueOf(new BigDecimal("100").subtract(ruleRatio.multiply(new BigDecimal("10"))))) + "%");
            String rentPrice = price.getRentMoney();
            double oldPrice = price.getOriginalTotalPrice();
            double prices = price.getTotalPrice();
            if (rentPrice.equals("0")) {
                ll_discount.setVisibility(View.GONE);
                view_line1.setVisibility(View.GONE);
                ll_fee_all_dicount.setVisibility(View.GONE);
            } else {
                ll_discount.setVisibility(View.VISIBLE);
            }
            if (pinValidTimeSurplus>0){
                ll_fee_all_pin.setVisibility(View.VISIBLE);
            } else {
                ll_fee_all_pin.setVisibility(View.GONE);
            }

            ll_food.setVisibility(View.GONE);
            totalBefreAmount = new BigDecimal(oldPrice);
            totalAmount = new BigDecimal(prices);
            rentDicount = new BigDecimal(rentPrice);

            setResult_(num);

        }
    }


    private void setResult_(int n) {
        // Each per-unit amount is multiplied by n first. All rounding below goes to whole units,
        // with ROUND_UP or ROUND_HALF_UP as written.
        BigDecimal all1 = totalAmount.multiply(new BigDecimal(n));//活动价格
        BigDecimal all2 = totalBefreAmount.multiply(new BigDecimal(n));//优惠前价格
        BigDecimal rentDicounts = rentDicount.multiply(new BigDecimal(n));//租房折扣
        BigDecimal riseDiscont = riseAmount.multiply(new BigDecimal(n));//加价
        tv_discount2.setText(CommonUtil.subZeroAndDot("—¥" + rentDicounts));
        BigDecimal foodDicount_ = foodDicount.multiply(new BigDecimal(n));//饭折扣
        tv_food.setText(CommonUtil.subZeroAndDot("—¥" + foodDicount_));
        tv_all2.setText(CommonUtil.subZeroAndDot(String.valueOf(all2)));
        tv_rise.setText(CommonUtil.subZeroAndDot("¥" + riseDiscont));

        BigDecimal payRatio_;//抵扣房费百分比
        BigDecimal pinSumRatio;//房费折扣比例 拼团
        // Pin example with ruleRatio 8, payRatio 0.3, all1 1000 and no rise: payRatio_ is 0.8,
        // pinSumRatio is (10−8)/10 = 0.2, discountPin is 200, pay is 1000×0.3×0.8 = 240, offline
        // is 1000−240−200 = 560, and the pin total is 800.
        if (pinValidTimeSurplus > 0) {
            payRatio_ = ruleRatio.divide(new BigDecimal("10"));
            LogUtil.d("", "ruleRatio = " + ruleRatio);
            pinSumRatio = new BigDecimal(String.valueOf(10)).subtract(ruleRatio).divide((new BigDecimal("10")));
            LogUtil.d("", "pinSumRatio = " + pinSumRatio.toString());
            BigDecimal discountPin;
            //含有加价
            if (ll_rise.getVisibility() == View.VISIBLE) {
                tv_all_fee.setText(CommonUtil.subZeroAndDot(String.valueOf(all1)));
                ll_jia_all_count.setVisibility(View.VISIBLE);
                discountPin = all1.multiply(pinSumRatio).setScale(0, BigDecimal.ROUND_HALF_UP);
                BigDecimal all1Share = all1.subtract(discountPin).setScale(0, BigDecimal.ROUND_UP);
                tv_all_pin.setText(CommonUtil.subZeroAndDot(String.valueOf(all1Share)));
                all1Share = all1Share.add(riseDiscont);
                payAmount = all1Share.multiply(payRatio).setScale(0, BigDecimal.ROUND_UP);
                offlineAmount = all1Share.subtract(payAmount).setScale(0, BigDecimal.ROUND_UP);
                tv_all_jia.setText(CommonUtil.subZeroAndDot(String.valueOf(all1Share)));
                tv_money_fee.setTextColor(Color.parseColor("#333333"));
                tv_all_fee.setTextColor(Color.parseColor("#333333"));

            } else {
                discountPin = all1.multiply(pinSumRatio).setScale(0, BigDecimal.ROUND_HALF_UP);
                ll_jia_all_count.setVisibility(View.GONE);
                payAmount = all1.multiply(payRatio).multiply(payRatio_).setScale(0, BigDecimal.ROUND_UP);
                tv_all_fee.setText(CommonUtil.subZeroAndDot(String.valueOf(all1)));
                offlineAmount = all1.subtract(payAmount).subtract(discountPin).setScale(0, BigDecimal.ROUND_UP);
                tv_all_pin.setText(CommonUtil.subZeroAndDot(String.valueOf(all1.subtract(discountPin).setScale(0, BigDecimal.ROUND_UP))));
            }
            tv_all_fee.setTextColor(Color.parseColor("#333333"));
            tv_money_fee.setTextColor(Color.parseColor("#333333"));
            tv_pin_youhui.setTextColor(Color.parseColor("#666666"));
            tv_all2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_all_fee.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

            // In pin mode the bird row is reused to show the pin discount under the pin label.
            ll_has_bird.setVisibility(View.VISIBLE);
            ll_in_shiji.setVisibility(View.GONE);
            ll_in_dao2.setVisibility(View.VISIBLE);
            ll_in_dao.setVisibility(View.GONE);
            tv_bird.setText("拼团");
            tv_bird_discount.setText(CommonUtil.subZeroAndDot(String.valueOf(discountPin)));
            tv_offline_discout.setText("¥" + offlineAmount);


        } else {
            //含有加价
            if (ll_rise.getVisibility() == View.VISIBLE) {
                // Without pin but with a rise: all1 1000 plus a rise of 50 gives 1050, pay is
                // ⌈1050×0.3⌉ = 315, and offline is 735.
                tv_all_fee.setText(CommonUtil.subZeroAndDot(String.valueOf(all1)));
                ll_jia_all_count.setVisibility(View.VISIBLE);
                BigDecimal all1Share = all1.add(riseDiscont);
                payAmount = all1Share.multiply(payRatio).setScale(0, BigDecimal.ROUND_UP);
                offlineAmount = all1Share.subtract(payAmount).setScale(0, BigDecimal.ROUND_UP);
                tv_all_jia.setText(CommonUtil.subZeroAndDot(String.valueOf(all1Share)));
                tv_money_fee.setTextColor(Color.parseColor("#333333"));
                tv_all_fee.setTextColor(Color.parseColor("#333333"));
            } else {
                // Simple case: with all1 999 and a ratio of 0.3, pay is ⌈299.7⌉ = 300 and offline
                // is 699.
                payAmount = all1.multiply(payRatio).setScale(0, BigDecimal.ROUND_UP);
                offlineAmount = all1.subtract(payAmount).setScale(0, BigDecimal.ROUND_UP);
                tv_all_fee.setText(CommonUtil.subZeroAndDot(String.valueOf(all1)));
                ll_jia_all_count.setVisibility(View.GONE);
            }

            // A zero bird hides the bird rows. Otherwise, bird × n is shown and subtracted from
            // the offline line only. For example, bird 100 with n = 2 takes 200 off.
            if (bird.compareTo(BigDecimal.ZERO) == 0) {
                ll_has_bird.setVisibility(View.GONE);
                ll_in_shiji.setVisibility(View.GONE);
                ll_in_dao.setVisibility(View.GONE);
                ll_in_dao2.setVisibility(View.VISIBLE);
            } else {

                ll_has_bird.setVisibility(View.VISIBLE);
                ll_in_shiji.setVisibility(View.VISIBLE);
                ll_in_dao.setVisibility(View.VISIBLE);
                ll_in_dao2.setVisibility(View.GONE);
                BigDecimal birXiao = bird.multiply(new BigDecimal(n));
                tv_bird_discount.setText(CommonUtil.subZeroAndDot(String.valueOf(birXiao)));
                tv_offline_discout.setText("¥" + offlineAmount.subtract(birXiao));

            }
        }

        tv_line.setText("¥" + CommonUtil.subZeroAndDot(String.valueOf(payAmount)));
        tv_offline.setText("¥" + CommonUtil.subZeroAndDot(String.valueOf(offlineAmount)));
        tv_offline2.setText("¥" + CommonUtil.subZeroAndDot(String.valueOf(offlineAmount)));
        tv_line2.setText(CommonUtil.subZeroAndDot(String.valueOf(payAmount)));

        // The rise note lists one line per group in ss. A single-day group shows that day's price
        // × n. A longer group shows its date span and the average per day.
        if (riseList != null && riseList.size() > 0) {
            if (riseList.size() == 1) {
                Rise rise_ = riseList.get(0);
                String timeStr = rise_.getRiseDay();
                String risePrice = rise_.getRisePrice();
                tv_rise_note.setText(CommonUtil.getNoYearTime(timeStr) + "加价1天，价格为¥" + CommonUtil.subZeroAndDot(risePrice));
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                int size = ss.size();
                for (int i = 0; i < size; i++) {
                    List<Rise> mm = ss.valueAt(i);
                    if (mm.size() == 1) {
                        Rise r = mm.get(0);
                        BigDecimal rr = new BigDecimal(r.getRisePrice());
                        rr = rr.multiply(new BigDecimal(String.valueOf(n)));
                        stringBuilder.append(CommonUtil.getNoYearTime(r.getRiseDay()) + "加价1天，价格为¥" + rr.toString());
                    } else {
                        BigDecimal riseShare = new BigDecimal("0");
                        for (int j = 0; j < mm.size(); j++) {
                            Rise r1 = mm.get(j);
                            String share1 = r1.getRisePrice();
                            LogUtil.d("", "riseday = " + r1.getRiseDay());
                            riseShare = riseShare.add(new BigDecimal(share1));
                        }
                        riseShare = riseShare.multiply(new BigDecimal(String.valueOf(n)));
                        // The group sum × n is divided by the day count to 2 decimals, then scaled
                        // by 2, 3 or 4 for "12", "13" or "14". For example, 100+200 over 2 days
                        // with n = 1 gives 150.00.
                        riseShare = riseShare.divide(new BigDecimal(String.valueOf(mm.size())), 2, BigDecimal.ROUND_HALF_UP);
                        if (reserveType.equals("12")) {
                            riseShare = riseShare.multiply(new BigDecimal("2"));
                        } else if (reserveType.equals("13")) {
                            riseShare = riseShare.multiply(new BigDecimal("3"));
                        } else if (reserveType.equals("14")) {
                            riseShare = riseShare.multiply(new BigDecimal("4"));
                        }
                        stringBuilder.append(CommonUtil.getNoYearTime(mm.get(0).getRiseDay()) + "~" + CommonUtil.getNoYearTime(mm.get(mm.size() - 1).getRiseDay()) + "共加价" + mm.size() + "天，平均每天¥" + riseShare.toString());
                    }
                    if (i < (ss.size() - 1)) {
                        stringBuilder.append("\n");
                    }
                }
                tv_rise_note.setText(stringBuilder.toString());
            }
        }

    }

    /* ----------------------2、日历popupwindow展示---------------------*/
    private void setPop() {

        // A new popup is built on every open, using the stored selection. For a hotel room, the
        // room's capacity and food settings are passed in as well.
        setPopDate();

        if (type == 2) {
            if (room != null) {
                datePopupWindow.setLiveNumber(room.getLiveNumber());
                datePopupWindow.setFoodType(room.getFoodType());
                datePopupWindow.setFoodCost(room.getFoodCost());
                datePopupWindow.setNumber(room.getNumber());
            }

        }

        if (typeTime == 1) {
            typeTime = 2;

        }


    }

    /**
     * 设置日期popupWindow
     */
    private void setPopDate() {
        LogUtil.d("", "startGroup = " + startGroup + " startChild = " + startChild + " endGroup = " + endGroup + " endChild = " + endChild);

        // autoSelect is on only when the minimum and maximum nights are equal, and setAotuoDay
        // gives that night count.
        datePopupWindow = new DatePopupWindow.Builder(this, minStart,
                maxEnd,
                null,
                tv_all2,//popupWindow绑定布局
                startDate,//preStr
                endDate,//nextStr
                null//overStr
        ).setInitSelect(startGroup, startChild, endGroup, endChild).setInitDay(false).setAutoSelect(leastDay==maxLeastDay)
                .setAotuoDay(maxLeastDay)
                .setDateOnClickListener(new DatePopupWindow.DateOnClickListener() {
                    @Override
                    public void getDate(String start, String
                            end, int startGroup_, int startChild_,
                                        int endGroup_, int endChild_) {
                        startGroup = startGroup_;
                        startChild = startChild_;
                        endGroup = endGroup_;
                        endChild = endChild_;
                        // The picked range is checked against leastDay and maxLeastDay. The popup
                        // stays open on a rejected pick, and closing the warning resets it through
                        // onDismiss.
                        int day_ = CalendarUtil.getGapCount(CalendarUtil.toDate(start), CalendarUtil.toDate(end));
                        if (day_ < leastDay) {

                            showDialog("最少需入住" + leastDay + "个晚上\n\n请重新选择");
                            return;
                        }
                        // A maximum of 0 or -1 disables the upper bound.
                        if (maxLeastDay!=0 && maxLeastDay!=-1 && day_>maxLeastDay){
                            showDialog("最多选择" + maxLeastDay + "个晚上\n\n请重新选择");
                            return;

                        }
                        // The fields are written only after both checks pass, so a rejected pick
                        // leaves the previous dates and prices in place.
                        day = day_;
                        startDate = CalendarUtil.FormatDate(start);
                        endDate = CalendarUtil.FormatDate(end);
                        tv_startDate.setText(CalendarUtil.FormatDateMD(start));
                        tv_startWeek.setText(CalendarUtil.getWeekByFormat(start));
                        tv_endDate.setText(CalendarUtil.FormatDateMD(end));
                        tv_endWeek.setText(CalendarUtil.getWeekByFormat(end));
                        tv_day.setText(day_ + "晚");
                        LogUtil.d("", "您选择了：" + startDate + "到" + endDate);
                        // Recomputes bird for the new night count and restarts the rise/price
                        // chain. For a house this uses bizType 1, and for a room only when room is
                        // set.
                        setBird();
                        if (type == 1) {
                            addRiseAmount(startDate, endDate,1);

                        } else {
                            if (room != null) {
                                addRiseAmount(startDate, endDate,2);
                            }
                        }
                        datePopupWindow.dismiss();
                    }
                })
                .builder();
        datePopupWindow.showAsDropDown(tv_all2);
        // With no start date yet, the popup is shown in its grey state.
        if (TextUtils.isEmpty(startDate)) {
            datePopupWindow.setGray();
        }
        datePopupWindow.setBtnClearTest("重置");
    }

    /**
     * 加价记录
     */
    private void addRiseAmount(String start, String end,int bizType) {
        // Stored so backRise knows whether to follow with addPrices (1) or addRooms (2). The dates
        // are sent only when start is non-empty.
        this.bizType=bizType;
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(start)) {
            map.put("rentBeginTime", start);
            map.put("rentEndTime", end);
        }
        map.put("bizType", String.valueOf(bizType));
        if (bizType==1) {
            map.put("bizId", String.valueOf(tuanId));
        }
        else {
            // bizType 2 needs room to be non-null.
            map.put("bizId", String.valueOf(room.getRoomId()));

        }
        mPresenter.get_rise_amount_list(map);
    }

    /**
     * 房间价格列表
     */
    private void addPrices(String start, String end) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(start)) {
            map.put("rentBeginTime", start);
            map.put("rentEndTime", end);
        }
        // House prices are queried by tuanId, and backPrices handles them.
        map.put("houseId", String.valueOf(tuanId));
        mPresenter.house_price_list(map);
    }

    /**
     * 房间列表
     */
    private void addRooms(String start, String end) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(start)) {
            map.put("rentBeginTime", start);
            map.put("rentEndTime", end);
        }

        map.put("hotelId", String.valueOf(room.getHotelId()));
        // Rooms are filtered by food type: "1" when the room includes meals, otherwise "2,3".
        map.put("foodTypeStr", room.getFoodType() == 1 ? "1" : "2,3");
        mPresenter.hotel_room_list(map, type);
    }

    //1 拼座信息  2 房间信息
    int bizType = 1;

    @Override
    public void backRise(List<Rise> riseList) {
        this.riseList = riseList;
        riseAmount = new BigDecimal("0");
        ss = new SparseArray<>();

        if (this.riseList != null && this.riseList.size() > 0) {

            if (riseList.size() == 1) {
                Rise rise_ = riseList.get(0);
                String risePrice = rise_.getRisePrice();
                riseAmount = riseAmount.add(new BigDecimal(risePrice));
            } else {
                List<Rise> list = new ArrayList<>();
                int j = 1;
                // Splits the days into runs at any gap larger than 86400000. With days 1, 2, 3 and
                // 5, the groups are key 1 → [1,2,3] and key 3 → [5], because the last element
                // bumps j again. ss is iterated by index, so missing keys do not matter.
                for (int i = 0; i < riseList.size(); i++) {
                    Rise rise = riseList.get(i);
                    String timeStr = rise.getRiseDay();
                    if (i < (riseList.size() - 1)) {

                        long lo = CommonUtil.getLongTime(riseList.get(i + 1).getRiseDay()) - CommonUtil.getLongTime(timeStr);

                        LogUtil.d("", "l  = " + lo);
                        if (lo > 86400000) {
                            list.add(rise);
                            ss.put(j, list);
                            list = new ArrayList<>();
                            j++;
                        } else {
                            list.add(rise);
                        }
                    } else {
                        String timeStr_ = riseList.get(i - 1).getRiseDay();
                        long ll = CommonUtil.getLongTime(timeStr) - CommonUtil.getLongTime(timeStr_);
                        if (ll > 86400000) {
                            list = new ArrayList<>();
                            j++;
                            list.add(rise);
                            ss.put(j, list);
                        } else {
                            list.add(rise);
                            ss.put(j, list);
                        }
                    }
                }
                // Every group's prices are simply summed, so grouping affects only the note text,
                // not riseAmount.
                int size2 = ss.size();
                for (int i = 0; i < size2; i++) {
                    List<Rise> ww = ss.valueAt(i);
                    if (ww.size() == 1) {
                        Rise rise = ww.get(0);
                        riseAmount = riseAmount.add(new BigDecimal(rise.getRisePrice()));
                    } else {
                        for (int x = 0; x < ww.size(); x++) {
                            String p = ww.get(x).getRisePrice();
                            riseAmount = riseAmount.add(new BigDecimal(p));
                        }
                    }
                }
            }
            // For "12", "13" and "14" the total is multiplied by 2, 3 or 4, matching the scaling
            // of the bird discount.
            if (reserveType.equals("12")) {
                riseAmount = riseAmount.multiply(new BigDecimal("2"));
            } else if (reserveType.equals("13")) {
                riseAmount = riseAmount.multiply(new BigDecimal("3"));
            } else if (reserveType.equals("14")) {
                riseAmount = riseAmount.multiply(new BigDecimal("4"));
            }
        }
        if (riseAmount.compareTo(new BigDecimal("0")) == 0) {
            ll_rise.setVisibility(View.GONE);
        } else {
            ll_rise.setVisibility(View.VISIBLE);
        }
        // This follow-up runs even when the list is empty, so prices are always refreshed after a
        // rise request.
        if (bizType==1){
            addPrices(startDate, endDate);

        }
        else {
            addRooms(startDate, endDate);
        }

    }

    private TextDialog textDialog;

    private void showDialog(String message) {
        // One warning dialog is reused. Its dismissal calls onDismiss on this activity.
        if (textDialog == null) {
            textDialog = new TextDialog(this);

        }
        textDialog.show();
        textDialog.setDateType();
        textDialog.setContent(message);
        textDialog.setOnDismissListener(this);
    }

    @Override
    public void onDismiss() {
        // Resets the open date popup's selection after the warning closes, so the user picks again
        // from scratch.
        if (datePopupWindow != null) {
            datePopupWindow.reSet();
        }

    }

    @Override
    protected void onDestroy() {
        // Disposing the subscription stops RxBus from reaching this activity after destroy. The
        // must-read dialog is dismissed as well.
        super.onDestroy();
        if (initRxBus!=null){
            initRxBus.dispose();
        }
        if (confrimDialog!=null){
            confrimDialog.dismiss_();
        }
    }

    private void setMobLeaveOrder(){
        // Builds the leave_order analytics event from whatever the form holds, with no validation.
        // Values that are missing are simply omitted.
        String phone = ed_phone.getText().toString();
        String ask = ed_ask.getText().toString();
        int em=0;
        if (ed_reserver_num.getVisibility()==View.VISIBLE && !TextUtils.isEmpty(ed_reserver_num.getText().toString())){
            em=Integer.parseInt(ed_reserver_num.getText().toString());
        }
        if (tv_reserver_num.getVisibility()==View.VISIBLE &&  !TextUtils.isEmpty(tv_reserver_num.getText().toString())){
            em=Integer.parseInt(tv_reserver_num.getText().toString());
        }

        String contactStr=null;
        if (datas!=null){
            StringBuilder contacts = new StringBuilder();
            for (Contact c : datas) {
                if (c.isSelect()) {
                    contacts.append(c.getUsername() + "-" + c.getSex() + ",");
                }
            }
            String contact = contacts.toString();
            if (!TextUtils.isEmpty(contact)){
                contactStr = contact.substring(0, contact.length() - 1);
            }
        }
        HashMap<String,Object> map0=new HashMap<>();
        map0.put("day",String.valueOf(day));
        map0.put("start",startDate);
        map0.put("end",endDate);
        if (!TextUtils.isEmpty(phone)){
            map0.put("phone",phone);
        }
        if (contactStr!=null){
            // The contacts string is cut to 32 characters before being sent.
            map0.put("contactStr",contactStr.length()>32?contactStr.substring(0,32):contactStr);
        }
        map0.put("reserveType", AppUtil.getReserveType(reserveType));
        map0.put("person_number",String.valueOf(em));
        map0.put("reserveNumber",tv_p.getText().toString());
        map0.put("type", type==1?"小区":"酒店");
        if (!TextUtils.isEmpty(ask)){
            map0.put("remark",ask);
        }
        if (type==2) {
            map0.put("hotle_id",String.valueOf(tuanId));
        }
        else {
            map0.put("villege_id", String.valueOf(tuanId));
        }
        // Sends the map as an event object through MobclickAgent under the name leave_order.
        MobclickAgent.onEventObject(this,"leave_order",map0);

    }


}
