/*
 * Shows the order form for a holiday package and turns it into a reservation request. initView
 * reads the package, dates and stay flag from the launching intent, fills in the date rows and
 * asks the presenter for the package details and the saved contacts. backCombo and backPriceAdd
 * store the prices and call setPrice, which works out every displayed amount from the package
 * prices, the extra-stay nights, the surcharge and the quantity. A date picker callback rewrites
 * the start and return times and then runs setSelectData and setPrice again. The pay button checks
 * the selected travellers and the contact fields, sends a map to create_holiday_order, and
 * backOrderSucces opens the payment screen.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavel.datepickerlibrary.DatePopupWindow3;
import com.daltavel.datepickerlibrary.Ku;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.groupon.pay.PayActivity;
import sz.xinagdao.xiangdao.activity.detail.vacation.view.LiveView;
import sz.xinagdao.xiangdao.activity.me.contact.ContactActivity;
import sz.xinagdao.xiangdao.adapter.Contact2Adapter;
import sz.xinagdao.xiangdao.model.Contact;
import sz.xinagdao.xiangdao.model.HolidayDetail;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.OrderSucces;
import sz.xinagdao.xiangdao.model.PayOrderDetail;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.ToastUtil;
import sz.xinagdao.xiangdao.view.dialog.TextDialog;
import sz.xinagdao.xiangdao.view.pop.PopOrderVaction;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;

/**
 * The view half of an MVP pair. mPresenter comes from MVPBaseActivity, and the back* methods
 * implement the contract callbacks.
 */
public class VacationOrderActivity extends MVPBaseActivity<VacationOrderContract.View, VacationOrderPresenter>
        implements VacationOrderContract.View {
    TextView tv_out_note;
    LinearLayout ll_add_live;
    TextView tv_must_see;
    TextView tv_journey_title;
    TextView tv_startDate;
    TextView tv_endDate;
    TextView tv_startWeek;
    TextView tv_endWeek;
    TextView tv_time;
    LinearLayout ll_combo;
    TextView tv_combe_day;
    TextView tv_return_day;
    TextView tv_combe_data;
    TextView tv_return_data;
    TextView tv_price;
    TextView tv_original_price;
    TextView tv_return_price;
    TextView tv_discont;
    LinearLayout ll_add_price;
    TextView tv_add_price;
    TextView tv_sum;
    TextView tv_p;
    TextView ed_name;
    TextView ed_phone;
    RecyclerView rv_contant;
    LinearLayout ll_must_see;
    TextView tv_stay;
    TextView tv_price2;
    TextView tv_no_person;
    LinearLayout ll_return;
    TextView tv_tao_price;
    ImageView iv_next;
    /**
     * This is the contact list the adapter shows. A contact counts as a chosen traveller when its
     * select flag is true.
     */
    List<Contact> datas;
    private TextDialog confrimDialog;
    String mustSee;
    /**
     * Number of reservations ordered. It multiplies every price component and is kept equal to the
     * number shown in tv_p.
     */
    private int num = 1;
    public HolidayDetail.ComboListDTO comboListDTO;
    /**
     * These fields hold the last computed price parts. Each getter below resets or overwrites its
     * field before using it. addPirce is an exception: only backPriceAdd sets it.
     */
    private BigDecimal stayPrice = new BigDecimal("0");
    private BigDecimal dicountPirce = new BigDecimal("0");
    private BigDecimal originalPirce = new BigDecimal("0");
    private BigDecimal goodPirce = new BigDecimal("0");
    private BigDecimal addPirce = new BigDecimal("0");
    Contact2Adapter contact2Adapter;
    /**
     * Row and column positions of the initial selection in the date picker. The picker callback
     * writes them back so that the popup reopens on the last choice.
     */
    private int startGroup = -1;
    private int endGroup = 30;
    private int startChild = -1;
    private int endChild = -1;
    long journeyStartTime;
    long journeyReturnTime;
    long validBeginTime;
    long validEndTime;
    /**
     * Set to 1 when the order includes extra nights after the package, and to any other value for
     * the package alone. It decides which date rows are shown, how the return time is derived and
     * whether stayReturnDate is sent.
     */
    int is_stay;
    private int comboDay;
    private String journeyReturnDate;
    private String journeyStartDate;
    private int comboId;
    /**
     * Number of nights from start to return. It is set only on the extra-stay path of
     * setSelectData and stays 0 otherwise.
     */
    int days;
    PopOrderVaction popOrderVaction;

    /**
     * Runs once the layout is bound. The intent extras must be read before setSelectData, because
     * that method derives all the date rows from them.
     */
    @Override
    public void initView() {
        initActionBar("提交订单", "", null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rv_contant.setLayoutManager(gridLayoutManager);
        // The SKU list is passed on to the date picker unchanged through setAddPrice.
        skus = (List<Ku>) getIntent().getSerializableExtra("skus");
        tv_out_note.setText(Html.fromHtml("请填写出行人<b><font color='#333333'>真实姓名</font></b>"));
        // The intent value replaces the field's initial -1. If the extra is absent it falls back
        // to 0.
        startGroup = getIntent().getIntExtra("startGroup", 0);
        is_stay = getIntent().getIntExtra("is_stay", 0);
        comboId = getIntent().getIntExtra("comboId", 0);
        validBeginTime = getIntent().getLongExtra("validBeginTime", 0);
        validEndTime = getIntent().getLongExtra("validEndTime", 0);
        journeyReturnDate = getIntent().getStringExtra("journeyReturnDate");
        journeyStartDate = getIntent().getStringExtra("journeyStartDate");
        comboDay = getIntent().getIntExtra("comboDay", 0);
        // Every later date calculation is based on this epoch-millisecond start time, which is
        // parsed from the journeyStartDate string.
        journeyStartTime = CommonUtil.getLongTime(journeyStartDate);

        tv_stay.setText(is_stay == 1 ? "套餐+延住" : "套餐");
        setSelectData();

        // Both requests run in the background. The prices and the contact grid are filled in later
        // by the contract callbacks.
        mPresenter.holiday_combo_details(comboId);
        mPresenter.user_contact_list();


    }

    /**
     * Fills the start, end and night-count rows from journeyStartTime and either journeyReturnDate
     * (extra stay) or comboDay (package only). It runs at start-up and again after each date pick.
     */
    private void setSelectData() {
        if (is_stay == 1) {
            journeyReturnTime = CommonUtil.getLongTime(journeyReturnDate);
            LogUtil.d("", "longTime = " + journeyReturnTime);
            tv_endDate.setText(CommonUtil.getTimeZH(journeyReturnTime));
            tv_endWeek.setText(CommonUtil.getWeek(journeyReturnDate));
            // Example: start on the 1st, return on the 6th, comboDay 3. Then days is 5, the
            // package covers 2 nights (1st~3rd) and the extra stay covers 3 nights (3rd~6th).
            days = CommonUtil.differentDaysByMillisecond(journeyStartTime, journeyReturnTime);

            tv_time.setText("共 " + days + " 晚");


            ll_combo.setVisibility(View.VISIBLE);
            tv_combe_day.setText("套餐" + (comboDay - 1) + "晚");
            tv_return_day.setText("延住" + (days - comboDay + 1) + "晚");

            // The package part ends comboDay-1 days after the start, and the extra-stay part runs
            // from that day to the return date.
            tv_combe_data.setText(CommonUtil.getTimeZH(journeyStartTime) + "~" + CommonUtil.getTimeZH(journeyStartTime + (comboDay - 1) * 86400000L));
            tv_return_data.setText(CommonUtil.getTimeZH(journeyStartTime + (comboDay - 1) * 86400000L) + "~" + CommonUtil.getTimeZH(journeyReturnTime));

        } else {
            ll_combo.setVisibility(View.GONE);
            ll_return.setVisibility(View.GONE);
            // Without the extra stay, the return time is derived instead of read: the start plus
            // comboDay-1 days. If comboDay is 0 or less, the end row and journeyReturnTime are
            // left unchanged.
            if (comboDay > 0) {
                journeyReturnTime = journeyStartTime + (comboDay - 1) * 86400000L;
                LogUtil.d("", "longTime = " + journeyReturnTime);
                tv_endDate.setText(CommonUtil.getTimeZH(journeyReturnTime));
                tv_endWeek.setText(CommonUtil.getWeek(CommonUtil.getTime(journeyReturnTime)));
                tv_time.setText("共 " + (comboDay - 1) + " 晚");
            }
        }
        // The start row is set on both paths, after the branch.
        tv_startDate.setText(CommonUtil.getTimeZH(journeyStartTime));
        tv_startWeek.setText(CommonUtil.getWeek(journeyStartDate));
    }

    /**
     * Adds up the per-night extra-stay prices for nights 1 to a, then multiplies the total by num.
     */
    private BigDecimal getRetrunPrice() {
        stayPrice = new BigDecimal("0");
        // a is the number of extra nights. Example: days 5 and comboDay 3 give a = 3, so
        // stayPrice1 to stayPrice3 are added. On the package-only path days is 0, so a is
        // negative, the loop never runs and the result is 0.
        int a = days - comboDay + 1;
        // Only nights 1 to 7 have a price field, so any night after the seventh adds nothing.
        for (int i = 1; i <= a; i++) {
            switch (i) {
                case 1:
                    stayPrice = stayPrice.add(new BigDecimal(comboListDTO.getStayPrice1()));
                    break;
                case 2:
                    stayPrice = stayPrice.add(new BigDecimal(comboListDTO.getStayPrice2()));
                    break;
                case 3:
                    stayPrice = stayPrice.add(new BigDecimal(comboListDTO.getStayPrice3()));
                    break;
                case 4:
                    stayPrice = stayPrice.add(new BigDecimal(comboListDTO.getStayPrice4()));
                    break;
                case 5:
                    stayPrice = stayPrice.add(new BigDecimal(comboListDTO.getStayPrice5()));
                    break;
                case 6:
                    stayPrice = stayPrice.add(new BigDecimal(comboListDTO.getStayPrice6()));
                    break;
                case 7:
                    stayPrice = stayPrice.add(new BigDecimal(comboListDTO.getStayPrice7()));
                    break;
            }
        }
        return stayPrice.multiply(new BigDecimal(String.valueOf(num)));
    }

    /**
     * The discount per unit is originalPrice minus price, multiplied by num. It is shown on its
     * own line and is not subtracted again in the total.
     */
    private BigDecimal getDiscountPirce() {
        dicountPirce = new BigDecimal("0");
        if (comboListDTO == null) return dicountPirce;

        // BigDecimal is built from the price strings, so amounts such as "399.5" are added and
        // multiplied without rounding errors from binary floating point.
        dicountPirce = new BigDecimal(comboListDTO.getOriginalPrice()).subtract(new BigDecimal(comboListDTO.getPrice()));

        return dicountPirce.multiply(new BigDecimal(String.valueOf(num)));
    }

    private BigDecimal getOriginalPirce() {
        originalPirce = new BigDecimal("0");
        if (comboListDTO == null) return originalPirce;

        originalPirce = new BigDecimal(comboListDTO.getOriginalPrice()).multiply(new BigDecimal(String.valueOf(num)));

        return originalPirce;
    }

    /**
     * Unlike the other getters, this one does not reset its field. With no combo loaded it returns
     * the last computed goods price, which starts at 0.
     */
    private BigDecimal getGoodPirce() {
        if (comboListDTO == null) return goodPirce;

        goodPirce = new BigDecimal(comboListDTO.getPrice()).multiply(new BigDecimal(String.valueOf(num)));

        return goodPirce;
    }

    /**
     * The surcharge is stored per unit by backPriceAdd and multiplied by num here.
     */
    private BigDecimal getAddPirce() {

        return addPirce.multiply(new BigDecimal(String.valueOf(num)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vacation_order;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * The combo is stored before the null check, so a null result clears comboListDTO and the
     * price getters return 0.
     */
    @Override
    public void backCombo(HolidayDetail.ComboListDTO comboListDTO) {
        this.comboListDTO = comboListDTO;
        if (comboListDTO == null) return;
        mustSee = this.comboListDTO.getHolidayBookingNotice();
        ll_must_see.setVisibility(TextUtils.isEmpty(mustSee) ? View.GONE : View.VISIBLE);
        tv_must_see.setText(mustSee);

        // The row of package-content views is rebuilt from scratch, so calling this twice does not
        // add duplicate rows. Types 1 to 4 stand for the dwell, meals, health and play titles, and
        // each is added only when its title is not empty.
        ll_add_live.removeAllViews();
        if (!TextUtils.isEmpty(this.comboListDTO.getDwellTitle())) {
            LiveView liveView = new LiveView(this);
            liveView.setLiveType(1);
            liveView.setContent(this.comboListDTO.getDwellTitle());
            ll_add_live.addView(liveView);
        }
        if (!TextUtils.isEmpty(this.comboListDTO.getMealsTitle())) {
            LiveView liveView = new LiveView(this);
            liveView.setLiveType(2);
            liveView.setContent(this.comboListDTO.getMealsTitle());
            ll_add_live.addView(liveView);
        }
        if (!TextUtils.isEmpty(this.comboListDTO.getHealthTitle())) {
            LiveView liveView = new LiveView(this);
            liveView.setLiveType(3);
            liveView.setContent(this.comboListDTO.getHealthTitle());
            ll_add_live.addView(liveView);
        }

        if (!TextUtils.isEmpty(this.comboListDTO.getPlayTitle())) {
            LiveView liveView = new LiveView(this);
            liveView.setLiveType(4);
            liveView.setContent(this.comboListDTO.getPlayTitle());
            ll_add_live.addView(liveView);
        }

        tv_journey_title.setText(this.comboListDTO.getComboTitle());
        tv_price2.setText("¥" + CommonUtil.subZeroAndDot(this.comboListDTO.getPrice()));


        // Prices are shown first without the surcharge. getAddPriceData then asks for the
        // surcharge, and backPriceAdd redraws the prices once it has arrived.
        setPrice();
        getAddPriceData();
    }

    /**
     * Sends the package id and the start and return dates, both reformatted through a parse and
     * format round trip, to total_raise_amount.
     */
    private void getAddPriceData() {
        Map<String, String> map = new HashMap<>();
        map.put("comboId", String.valueOf(comboId));
        map.put("beginDate", CommonUtil.getTimeEN(CommonUtil.getLongTime(journeyStartDate)));
        map.put("endDate", CommonUtil.getTimeEN(CommonUtil.getLongTime(journeyReturnDate)));
        mPresenter.total_raise_amount(map);
    }

    /**
     * An empty result or a zero amount hides the surcharge row and leaves addPirce as it was. Any
     * other value is stored and the prices are recomputed.
     */
    @Override
    public void backPriceAdd(String total_raise_amount) {
        if (total_raise_amount == null || total_raise_amount.equals("")) {
            ll_add_price.setVisibility(View.GONE);
        } else {
            // A string that is not numeric makes parseDouble throw NumberFormatException.
            double a = Double.valueOf(Double.parseDouble(total_raise_amount));
            if (a == 0) {
                ll_add_price.setVisibility(View.GONE);
            } else {
                ll_add_price.setVisibility(View.VISIBLE);
                addPirce = new BigDecimal(total_raise_amount);
                setPrice();
            }
        }
    }

    /**
     * Every getter is multiplied by num, so this must run again after any change to num, the dates
     * or the surcharge.
     */
    private void setPrice() {
        tv_original_price.setText("¥" + CommonUtil.subZeroAndDot(getOriginalPirce().toString()));
        tv_return_price.setText("¥" + CommonUtil.subZeroAndDot(getRetrunPrice().toString()));
        tv_discont.setText("—¥" + CommonUtil.subZeroAndDot(getDiscountPirce().toString()));
        tv_tao_price.setText("¥" + CommonUtil.subZeroAndDot(getGoodPirce().toString()));
        tv_add_price.setText("¥" + CommonUtil.subZeroAndDot(getAddPirce().toString()));
        // Total = goods + extra stay + surcharge. Example: price 400, originalPrice 500, num 2, no
        // extra nights and a surcharge of 50. That gives original 1000, discount 200, goods 800,
        // surcharge 100 and a total of 900.
        BigDecimal a = getGoodPirce().add(getRetrunPrice()).add(getAddPirce());
        tv_sum.setText(CommonUtil.subZeroAndDot(a.toString()));
        // The payable amount shown next to the pay button reuses the formatted total text instead
        // of formatting it again.
        tv_price.setText("¥" + tv_sum.getText().toString());
    }

    /**
     * The breakdown popup is built once and reused. Each time it opens it copies the current label
     * texts and the visibility of the surcharge and extra-stay rows, so it always shows what is on
     * screen.
     */
    public void ll_order_detail() {
        if (popOrderVaction == null) {
            popOrderVaction = new PopOrderVaction(null, this);

        }
        popOrderVaction.setData(tv_original_price.getText().toString(), tv_return_price.getText().toString(),
                tv_discont.getText().toString(), tv_tao_price.getText().toString(), tv_add_price.getText().toString(),
                tv_sum.getText().toString(), tv_price.getText().toString(), ll_add_price.getVisibility(), ll_return.getVisibility());
        popOrderVaction.showUp(iv_next);
    }

    /**
     * Opens the contact picker in selection mode and passes along the current list, so that the
     * picker can show what is already selected. The result comes back in onActivityResult with
     * request code 1.
     */
    public void tv_add() {

        Intent intent = new Intent(this, ContactActivity.class);
        intent.putExtra("is_select", true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("datas", (Serializable) datas);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    /**
     * Only a successful result for request code 1 with data is used. Anything else leaves the
     * traveller list unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode != 1) return;
        if (data == null) return;

        List<Contact> list = (List<Contact>) data.getSerializableExtra("selets");
        LogUtil.d("", "list ");
        if (list != null) {
            LogUtil.d("", "list " + list.size());
            // The returned list is copied into a new ArrayList and replaces datas, along with its
            // select flags.
            datas = new ArrayList<>();
            datas.addAll(list);


            setContactAdapter();
        } else {
            LogUtil.d("", "list null");
        }
    }

    /**
     * With no saved contacts, the grid is hidden and the "no traveller" label is shown.
     */
    @Override
    public void backContacts(List<Contact> datas) {
        if (datas == null || datas.size() == 0) {
            rv_contant.setVisibility(View.GONE);
            tv_no_person.setVisibility(View.VISIBLE);
        } else {
            tv_no_person.setVisibility(View.GONE);
            rv_contant.setVisibility(View.VISIBLE);
            // Select flags from the previous list are carried over to the new one by matching
            // contact ids, so a refresh does not lose the choices the user already made.
            if (this.datas != null && this.datas.size() >= 0) {
                for (Contact contact : datas) {
                    for (Contact contact1 : this.datas) {
                        if (contact1.getId() == contact.getId() && contact1.isSelect()) {
                            contact.setSelect(true);
                        }
                    }
                }
            }
            this.datas = datas;


            setContactAdapter();
        }
    }

    /**
     * A new adapter is created on each call, so the grid always reflects the current datas list.
     */
    private void setContactAdapter() {
        contact2Adapter = new Contact2Adapter(VacationOrderActivity.this, datas);
        rv_contant.setAdapter(contact2Adapter);
        contact2Adapter.setOnItemClickListener(new OnItemClickListener<Contact>() {
            @Override
            public void onItemClick(Contact t, int position) {
                // Tapping a selected contact clears its flag. Tapping an unselected one selects it
                // only when it has an identity number, and otherwise a toast is shown.
                if (t.isSelect()) {
                    t.setSelect(false);
                    contact2Adapter.notifyDataSetChanged();
                } else {

                    if (!t.isSelect() && TextUtils.isEmpty(t.getIdentityNo())) {
                        showToast("该完善用户身份证信息缺失");
                        return;
                    }

                    for (Contact s : datas
                    ) {
                        if (s.isSelect()) {
                            break;
                        }
                    }
                    t.setSelect(!t.isSelect());
                    contact2Adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * All three buttons work on num. The plus and minus buttons read the current count from tv_p,
     * change it, write it back and copy it into num before recomputing the prices.
     */
    public void onclickNum(View view) {
        switch (view.getId()) {
            case R.id.iv_jia:
                int b = Integer.parseInt(tv_p.getText().toString());
                b++;
                tv_p.setText(String.valueOf(b));
                num = Integer.parseInt(tv_p.getText().toString());
                setPrice();
                break;
            case R.id.iv_jian:
                int a = Integer.parseInt(tv_p.getText().toString());
                // The count stops at 1, so a press of minus at 1 does nothing.
                if (a == 1) {

                } else {
                    a--;
                    tv_p.setText(String.valueOf(a));
                    num = Integer.parseInt(tv_p.getText().toString());
                    setPrice();
                }
                break;
            // Checks the form in order: at least one traveller selected, a contact name, a phone
            // number, and a valid mobile number by CommonUtil.isMobileNO. The first check that
            // fails shows a toast and returns.
            case R.id.tv_pay:
                String contact_ids = null;
                if (datas != null) {
                    StringBuilder contact_id = new StringBuilder();

                    // Each selected contact becomes name-identityNo-sex followed by a comma. Two
                    // selected contacts give something like "A-1-1,B-2-0," before the trailing
                    // comma is removed.
                    for (Contact a1 : datas
                    ) {
                        if (a1.isSelect()) {
                            contact_id.append(a1.getUsername()).append("-")
                                    .append(a1.getIdentityNo()).append("-").append(a1.getSex())
                                    .append(",");
                        }
                    }
                    // The substring drops the final comma. If no contact was selected, contact_ids
                    // stays null and the next check stops the order.
                    String a2 = contact_id.toString();
                    if (!TextUtils.isEmpty(a2))
                        contact_ids = a2.substring(0, contact_id.length() - 1);
                }
                if (contact_ids == null) {
                    showToast("请选择出行人");
                    return;
                }
                String userName = ed_name.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    showToast("请输入联系人");
                    return;
                }
                String userPhone = ed_phone.getText().toString();
                if (TextUtils.isEmpty(userPhone)) {
                    showToast("请输入联系人手机号");
                    return;
                }
                if (!CommonUtil.isMobileNO(userPhone)) {
                    showToast("联系人手机号输入不正确");
                    return;
                }


                Map<String, String> map = new HashMap<>();
                map.put("comboId", String.valueOf(comboId));
                map.put("journeyStartDate", journeyStartDate);
                // stayReturnDate is sent only for an extra-stay order. The return date of a
                // package-only order is not sent, because it follows from the start date and the
                // package.
                if (is_stay == 1) {
                    map.put("stayReturnDate", CommonUtil.getTime(journeyReturnTime));
                }
                map.put("reserveNumber", String.valueOf(num));
                map.put("userName", userName);
                map.put("userPhone", userPhone);
                map.put("contactStr", contact_ids);
                mPresenter.create_holiday_order(map);
                break;
        }
    }

    /**
     * Marks the order with payBizType 3 before passing it to the payment screen. It also posts a
     * "me_order" message on RxBus so that subscribers can refresh their order lists.
     */
    @Override
    public void backOrderSucces(OrderSucces orderSucces) {
        if (orderSucces == null) return;
        orderSucces.setPayBizType(3);
        Intent intent = new Intent(this, PayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", orderSucces);
        intent.putExtras(bundle);
        startActivity(intent);
        RxBus.get().post(new Msg("me_order"));
    }

    @Override
    public void backOrderDetail(PayOrderDetail.JsonBean jsonBean) {

    }


    @Override
    public void backVcationCancel() {

    }


    @Override
    public void backVationDel() {

    }

    @Override
    public void backSkus(List<Ku> data) {

    }

    /**
     * The notice comes from backCombo. If no package details have arrived, a toast is shown
     * instead of an empty dialog.
     */
    public void ll_must_see() {
        if (TextUtils.isEmpty(mustSee)) {
            showToast("未获取到购买必读");
            return;
        }
        showConfrimDialog(mustSee, 1);
    }

    /**
     * The dialog is created once and reused. The content and title are set each time it is shown.
     */
    private void showConfrimDialog(String content, int type) {
        if (confrimDialog == null) {

            confrimDialog = new TextDialog(this);
        }
        confrimDialog.show();
        confrimDialog.setContent(content);
        confrimDialog.setTitle("购买必读");
    }

    public void ll_data() {
        setPopDate(comboListDTO);
    }

    /**
     * The current date popup. The click callback dismisses it through this field.
     */
    DatePopupWindow3 datePopupWindow;
    List<Ku> skus;

    /**
     * Builds the price calendar for the date picker. There is one entry per package day, with the
     * package price on the first day only, and up to seven extra-stay entries, one day apart,
     * starting on the last package day.
     */
    private void setPopDate(HolidayDetail.ComboListDTO comboListDTO) {
        List<Ku> VcationskuInfos = new ArrayList<>();
        for (int i = 0; i < comboDay; i++) {
            LogUtil.d("", "ku day = " + CommonUtil.getTime(journeyStartTime + i * 86400000L));
            VcationskuInfos.add(new Ku(journeyStartTime + i * 86400000L, i == 0 ? comboListDTO.getPrice() : ""));
        }
        List<Ku> stayskuInfos = new ArrayList<>();
        // The extra-stay entries are added whenever days is at least comboDay. After a
        // package-only start, days is 0, so they are usually left out.
        if (days - comboDay >= 0) {
            // old is the last package day. The entry for night k falls on old plus k-1 days.
            long old = journeyStartTime + (comboDay - 1) * 86400000L;
            stayskuInfos.add(new Ku(old, comboListDTO.getStayPrice1()));
            stayskuInfos.add(new Ku(old + 2 * 86400000 - 86400000, comboListDTO.getStayPrice2()));
            stayskuInfos.add(new Ku(old + 3 * 86400000 - 86400000, comboListDTO.getStayPrice3()));
            stayskuInfos.add(new Ku(old + 4 * 86400000 - 86400000, comboListDTO.getStayPrice4()));
            stayskuInfos.add(new Ku(old + 5 * 86400000 - 86400000, comboListDTO.getStayPrice5()));
            stayskuInfos.add(new Ku(old + 6 * 86400000 - 86400000, comboListDTO.getStayPrice6()));
            stayskuInfos.add(new Ku(old + 7 * 86400000 - 86400000, comboListDTO.getStayPrice7()));
        }

        long today = System.currentTimeMillis();
        // 没有传入有效期时使用默认区间
        if (validBeginTime == 0 || validEndTime == 0) {
            validBeginTime = System.currentTimeMillis();
            validEndTime = validBeginTime + 730L * 24 * 60 * 60 * 1000;
        }
        // A start date in the future moves the first selectable day forward to that date. If today
        // is already at or past the end of the validity window, a toast is shown and no popup
        // opens.
        if (today < validBeginTime) {
            today = validBeginTime;
        } else if (today >= validBeginTime && today >= validEndTime) {
            ToastUtil.showToast(this, "可选时间已过期");
            return;
        }
        // Both ends of the selectable range are formatted with getTimeEN before they go to the
        // builder. The popup is anchored below ll_add_live, which is also passed to the builder.
        datePopupWindow = new DatePopupWindow3.Builder(this, CommonUtil.getTimeEN(today),
                CommonUtil.getTimeEN(validEndTime),
                stayskuInfos, ll_add_live, null, null, null)
                .setInitSelect(startGroup, startChild, endGroup, endChild)
                .setInitDay(false)
                .setAutoSelect(true)
                .setVcations(VcationskuInfos)
                .setComboDay(comboDay)
                .setPrice(comboListDTO.getPrice())
                .setStayPrice1(comboListDTO.getStayPrice1())
                .setStayPrice2(comboListDTO.getStayPrice2())
                .setStayPrice3(comboListDTO.getStayPrice3())
                .setStayPrice4(comboListDTO.getStayPrice4())
                .setStayPrice5(comboListDTO.getStayPrice5())
                .setStayPrice6(comboListDTO.getStayPrice6())
                .setStayPrice7(comboListDTO.getStayPrice7())
                .setPos(startGroup <= 0 ? 0 : startGroup)
                .setYesData(true)
                .setCando(false)
                .setTilte("")
                .setIsStay(is_stay)
                .setAddPrice(skus)
                .setComboSelect(CommonUtil.getTime(journeyStartTime + (is_stay == 1 ? comboDay * 86400000L : 0)), CommonUtil.getTime(journeyReturnTime))
                .setDateOnClickListener(new DatePopupWindow3.DateOnClickListener() {

                    // The four picker positions are saved in the order the code assigns them, and
                    // the popup is closed before the dates are applied.
                    @Override
                    public void getDate(String s, String e, int startPostion, int endPostion, int startChild, int endChild) {
                        VacationOrderActivity.this.startGroup = startPostion;
                        VacationOrderActivity.this.endGroup = startChild;
                        VacationOrderActivity.this.startChild = endPostion;
                        VacationOrderActivity.this.endChild = endChild;
                        datePopupWindow.dismiss();

                        // With extra stay, s is taken as the last package day, so the start is
                        // moved back comboDay-1 days. Example: comboDay 3 and s on the 10th give a
                        // start on the 8th. Without extra stay, s is the start itself.
                        if (is_stay == 1) {
                            journeyReturnDate = e;
                            journeyReturnTime = CommonUtil.getLongTime(journeyReturnDate);
                            journeyStartTime = CommonUtil.getLongTime(s) - (comboDay - 1) * 86400000L;
                            journeyStartDate = CommonUtil.getTimeEN(journeyStartTime);
                        } else {
                            journeyReturnDate = e;
                            journeyReturnTime = CommonUtil.getLongTime(journeyReturnDate);
                            journeyStartTime = CommonUtil.getLongTime(s);
                            journeyStartDate = CommonUtil.getTimeEN(journeyStartTime);

                        }

                        LogUtil.d("", "startDate = " + s);
                        LogUtil.d("", "endDate = " + e);
                        // Redraws the date rows, and the night count on the extra-stay path, and
                        // then the prices, which depend on days through getRetrunPrice.
                        setSelectData();
                        setPrice();
                    }
                })
                .builder();
        datePopupWindow.showAsDropDown(ll_add_live);
    }
}
