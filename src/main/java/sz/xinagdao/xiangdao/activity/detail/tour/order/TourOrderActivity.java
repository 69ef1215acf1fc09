/*
 * Runs a tour order form, driven by a chosen departure day (ku) and the list of available days
 * (kus) taken from the launching Intent. setKu copies that day's adult, room-difference and child
 * prices into the price views, and setSum multiplies each price by its counter to fill the total.
 * The plus and minus buttons route through sum, which then calls setSum. Travellers come from the
 * presenter's contact list, from the contact picker's result and from RxBus add and delete
 * messages, all of which update the shared datas list that the adapter shows. tv_pay checks the
 * selected travellers against the counters and sends an order map to the presenter.
 * backOrderSucces then opens the payment screen.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavel.datepickerlibrary.DatePopupWindow2;
import com.daltavel.datepickerlibrary.DayInfo;
import com.daltavel.datepickerlibrary.Ku;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.groupon.pay.PayActivity;
import sz.xinagdao.xiangdao.activity.me.contact.ContactActivity;
import sz.xinagdao.xiangdao.adapter.Contact2Adapter;
import sz.xinagdao.xiangdao.model.Contact;
import sz.xinagdao.xiangdao.model.HolidayDetail;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.OrderSucces;
import sz.xinagdao.xiangdao.model.PayOrderDetail;
import sz.xinagdao.xiangdao.model.Text;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.view.pop.PopInsure;
import sz.xinagdao.xiangdao.view.pop.PopOrderTravel;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;

public class TourOrderActivity extends MVPBaseActivity<TuorOrderContract.View, TourOrderPresenter> implements TuorOrderContract.View{
    /**
     * The bound view fields stay null until the binder's bind has run, and become null again after
     * unbind.
     */
    TextView tv_out_note;
    TextView tv_no_person;
    TextView tv_select_day;
    TextView tv_price;
    TextView tv_chlid;
    TextView tv_price_diff;
    LinearLayout ll_chliad;
    LinearLayout ll_diff;
    LinearLayout ll_chliad2;
    LinearLayout ll_diff2;

    TextView tv_price2;
    TextView tv_price_diff2;
    TextView tv_chlid2;

    TextView tv_journey_title;
    TextView tv_p_1;
    TextView tv_p_2;
    TextView tv_p_3;
    TextView tv_sum;
    ImageView iv_next;
    RecyclerView rv_contant;
    TextView ed_name;
    TextView ed_phone;
    RelativeLayout rl;

    DatePopupWindow2 datePopupWindow;
    /**
     * The initial empty list is replaced in initView by the Intent's "kus" extra. It is only
     * passed on to the date picker.
     */
    List<Ku> kus = new ArrayList<>();
    /**
     * Holds the currently chosen departure day. setKu and tv_pay read its date and prices, and the
     * date picker's callback replaces it.
     */
    Ku ku;
    /**
     * 行程id
     */
    int journeyId;
    String journeyTitle;

    /**
     * These are stored as the strings CommonUtil.subZeroAndDot returns. setSum passes them to new
     * BigDecimal, treating an empty string as 0. The visibility checks in setKu treat empty as
     * "no such price".
     */
    String roomDifferencePrice = "0";
    String price = "0";
    String childPrice = "0";

    /**
     * These hold the three line totals from the last setSum run, each rounded to two decimal
     * places. ll_order_detail shows them unchanged, so they are only as current as the last
     * recalculation.
     */
    BigDecimal totalAmount = BigDecimal.valueOf(0);
    BigDecimal diffAmount = BigDecimal.valueOf(0);
    BigDecimal chlidAmount = BigDecimal.valueOf(0);
    PopOrderTravel popOrderTravel;
    PopInsure popInsure;
    Contact2Adapter contact2Adapter;

    /**
     * The contacts the adapter displays, with their selection flags. backContacts and
     * onActivityResult replace the whole list, and the RxBus delete message removes entries from
     * it.
     */
    List<Contact> datas;
    private Disposable initRxBus;

    /**
     * The subscription is kept in initRxBus so that onDestroy can dispose it. Without that, the
     * consumer would keep referring to this activity after it closes.
     */
    private void initRxBus() {
        initRxBus = RxBus.get().toObservable(Msg.class)
                .subscribe(new Consumer<Msg>() {
                    @Override
                    public void accept(Msg msg) throws Exception {
                        if (msg != null) {
                            // A deleted contact is removed by id through the iterator, which
                            // avoids a ConcurrentModificationException while looping. Every entry
                            // with that id is removed, and the adapter is refreshed only if one
                            // exists.
                            if (msg.getMsg().equals("del_contact")) {
                                int selectId = msg.getBizId();
                                if(datas!=null){
                                    Iterator<Contact> iterator = datas.iterator();
                                    while (iterator .hasNext()){
                                        Contact next = iterator.next();
                                        if(next.getId()==selectId){
                                            iterator.remove();
                                        }
                                    }
                                    if(contact2Adapter!=null){
                                        contact2Adapter.notifyDataSetChanged();
                                    }
                                }
                            }else if(msg.getMsg().equals("add_contact")){
                                // An added contact is not merged in locally. The whole list is
                                // reloaded, and backContacts carries the current selections over
                                // by id.
                                mPresenter.user_contact_list();
                            }
                        }
                    }
                });
    }

    @Override
    public void initView() {
        // Registering the RxBus consumer before the presenter calls means contact changes posted
        // from elsewhere are caught from the start.
        initActionBar("填写订单","",null);
        initRxBus();
        tv_out_note.setText(Html.fromHtml("因需购买<b><font color='#333333'>旅游意外险</font></b>， 出行人<b><font color='#333333'>姓名、身份证</font></b>号码请正确填写"));
        kus = (List<Ku>) getIntent().getSerializableExtra("kus");
        ku = (Ku)getIntent().getSerializableExtra("ku");
        popOrderTravel = new PopOrderTravel(null,this);
        // setKu runs before the group and child extras are read. It only uses ku, the price fields
        // and the counter views, so that order is harmless.
        setKu();
        // These four extras overwrite the field defaults, so the date picker opens on the
        // selection the launching screen passed. A missing extra becomes -1.
        startGroup = getIntent().getIntExtra("startGroup",-1);
        startChild = getIntent().getIntExtra("startChild",-1);
        endGroup = getIntent().getIntExtra("endGroup",-1);
        endChild = getIntent().getIntExtra("endChild",-1);
        journeyTitle = getIntent().getStringExtra("journeyTitle");
        journeyId = getIntent().getIntExtra("journeyId",0);
        tv_journey_title.setText(journeyTitle);

        // Contacts are laid out four per row.
        GridLayoutManager manager = new GridLayoutManager(this,4);
        rv_contant.setLayoutManager(manager);

        // The two requests fill the contact list (answered in backContacts) and the insurance text
        // (answered in backText).
        mPresenter.user_contact_list();
        mPresenter.web_text(1);
    }

    /**
     * Does nothing when ku is null, which leaves the "0" price defaults and the current total
     * untouched. Otherwise it refreshes every price label and recomputes the total with the
     * existing counters. As a result, picking a new day reprices the order without resetting the
     * counts.
     */
    private void setKu(){

        if(ku!=null){
            tv_select_day.setText(CommonUtil.getTimeCh(ku.getDayDate()) +"("+ CommonUtil.getWeek(CommonUtil.getTime(ku.getDayDate()))+")");
            roomDifferencePrice = CommonUtil.subZeroAndDot(ku.getRoomDifferencePrice());
            price = CommonUtil.subZeroAndDot(ku.getPrice());

            // An empty price string hides both rows for that price, the line item and its
            // unit-price caption. setSum still treats the empty price as 0.
            ll_diff.setVisibility(TextUtils.isEmpty(roomDifferencePrice)?View.GONE:View.VISIBLE);
            ll_diff2.setVisibility(TextUtils.isEmpty(roomDifferencePrice)?View.GONE:View.VISIBLE);

            childPrice = CommonUtil.subZeroAndDot(ku.getChildPrice());

            ll_chliad.setVisibility(TextUtils.isEmpty(childPrice)?View.GONE:View.VISIBLE);
            ll_chliad2.setVisibility(TextUtils.isEmpty(childPrice)?View.GONE:View.VISIBLE);

            tv_price2.setText("(单价：¥"+price+")");
            tv_price.setText("¥"+price);

            tv_price_diff.setText("¥"+roomDifferencePrice);
            tv_price_diff2.setText("(补房差：¥"+roomDifferencePrice+")");

            tv_chlid.setText("¥"+childPrice);
            tv_chlid2.setText("(单价：¥"+childPrice+")");

            setSum();
        }
    }

    /**
     * The counters are held only as view text and parsed back on each click. The adult count
     * (tv_p_1) stops at 1, while the room-difference (tv_p_2) and child (tv_p_3) counts stop at 0.
     * The plus buttons have no upper bound.
     */
    public void sum(View view){
        int val = 0;
        switch (view.getId()) {
            case R.id.iv_jia_1:
                val = Integer.parseInt(tv_p_1.getText().toString()) + 1;
                tv_p_1.setText(String.valueOf(val));
                setSum();
                break;
            case R.id.iv_jia_2:
                val = Integer.parseInt(tv_p_2.getText().toString()) + 1;
                tv_p_2.setText(String.valueOf(val));
                setSum();
                break;
            case R.id.iv_jia_3:
                val = Integer.parseInt(tv_p_3.getText().toString()) + 1;
                tv_p_3.setText(String.valueOf(val));
                setSum();
                break;
            case R.id.iv_jian_1:
                val = Integer.parseInt(tv_p_1.getText().toString());
                // Returning early at the minimum also skips setSum, since the total cannot change.
                if(val==1){
                    return;
                }
                val--;
                tv_p_1.setText(String.valueOf(val));
                setSum();
                break;
            case R.id.iv_jian_2:
                val = Integer.parseInt(tv_p_2.getText().toString());
                if(val==0){
                    return;
                }
                val--;
                tv_p_2.setText(String.valueOf(val));
                setSum();
                break;
            case R.id.iv_jian_3:
                val = Integer.parseInt(tv_p_3.getText().toString());
                if(val==0){
                    return;
                }
                val--;
                tv_p_3.setText(String.valueOf(val));
                setSum();
                break;
        }
    }

    /**
     * 生成订单
     */
    public void tv_pay(){
        // chengNum and erNum count the selected travellers judged adult or child by age. totalNum
        // counts all selected travellers.
        int chengNum = 0,erNum = 0,totalNum = 0;

        String contactStr = null;
        if(datas!=null){
            StringBuilder sb = new StringBuilder();
            for (Contact contact : datas) {
                if(contact.isSelect()) {
                    LogUtil.d("" ,"ku.getDayDate()"+ku.getDayDate());
                    // The age comes from CommonUtil.getYear applied to the ID number and the
                    // departure date. Travellers aged 12 or more count as adults, and everyone
                    // else counts as a child.
                    if(CommonUtil.getYear(contact.getIdentityNo() ,ku.getDayDate())>=12){
                        chengNum++;
                    }else {
                        erNum++;
                    }
                    totalNum++;

                    // Each selected contact adds "name-idNo-sex," to the string. Two selections
                    // give "A-id1-s1,B-id2-s2," and the substring below drops the final comma.
                    sb.append(contact.getUsername()).append("-").append(contact.getIdentityNo())
                            .append("-").append(contact.getSex())
                            .append(",");
                }
            }
            String contact_info = sb.toString();
            if(!TextUtils.isEmpty(contact_info))
                contactStr = contact_info.substring(0,contact_info.length()-1);
        }
        // contactStr stays null when datas is null or when no contact is selected. Both cases stop
        // here.
        if(contactStr==null){
            showToast("请选择出行人");
            return;
        }
        int grownNumber = Integer.parseInt(tv_p_1.getText().toString());
        int childNumber = Integer.parseInt(tv_p_3.getText().toString());

        LogUtil.d("" ,"grownNumber = "+grownNumber);
        LogUtil.d("" ,"childNumber = "+childNumber);
        LogUtil.d("" ,"chengNum = "+chengNum);
        LogUtil.d("" ,"erNum = "+erNum);
        // Travellers must match the adult counter and the child counter exactly, each on its own.
        // The room-difference counter is never compared with the travellers.
        if(grownNumber+childNumber!=totalNum){
            showToast("出行人数与成人和儿童总数不匹配");
            return;
        }

        if(chengNum>grownNumber){
            showToast("出行的成人数大于选择的成人数");
            return;
        }
        if(chengNum<grownNumber){
            showToast("出行的成人数小于选择的成人数");
            return;
        }

        if(erNum>childNumber){
            showToast("出行的儿童数大于选择的儿童数");
            return;
        }

        if(erNum<childNumber){
            showToast("出行的儿童数小于选择的儿童数");
            return;
        }

        String name = ed_name.getText().toString();
        if(TextUtils.isEmpty(name)){
            showToast("请输入联系人");
            return;
        }
        String phone = ed_phone.getText().toString();
        if(TextUtils.isEmpty(phone)){
            showToast("请输入联系人手机号");
            return;
        }
        // The phone is checked for emptiness first, so isMobileNO only ever sees a non-empty
        // string.
        if(!CommonUtil.isMobileNO(phone)){
            showToast("联系人手机号输入不正确");
            return;
        }
        Map<String ,String> map = new HashMap<>();
        map.put("journeyId",String.valueOf(journeyId));
        // Counts are sent as the counter views' text, and the day as the string that
        // CommonUtil.getTime returns. The presenter's answer arrives in backOrderSucces.
        map.put("journeyStartDate",CommonUtil.getTime(ku.getDayDate()));
        map.put("grownNumber",tv_p_1.getText().toString());
        map.put("roomDifferenceNumber",tv_p_2.getText().toString());
        map.put("childNumber",tv_p_3.getText().toString());
        map.put("userName",name);
        map.put("userPhone",phone);
        map.put("contactStr",contactStr);
        mPresenter.tour_order_create(map);




    }



    /**
     * Each price string is turned into a BigDecimal, with an empty string read as "0". It is
     * multiplied by its counter, and the product is rounded half-up to two places. For example,
     * price "100" x 2 adults = 200.00, difference "50" x 1 = 50.00 and child "80.5" x 1 = 80.50,
     * for a sum of 330.50, which passes through subZeroAndDot before display.
     */
    private void setSum(){
        int p1 = Integer.parseInt(tv_p_1.getText().toString());
        int p2 = Integer.parseInt(tv_p_2.getText().toString());
        int p3 = Integer.parseInt(tv_p_3.getText().toString());

        totalAmount = new BigDecimal(TextUtils.isEmpty(price) ? "0" : price);
        diffAmount = new BigDecimal(TextUtils.isEmpty(roomDifferencePrice) ? "0" : roomDifferencePrice);
        chlidAmount = new BigDecimal(TextUtils.isEmpty(childPrice) ? "0" : childPrice);

        totalAmount = totalAmount.multiply(new BigDecimal(p1)).setScale(2, BigDecimal.ROUND_HALF_UP);
        diffAmount = diffAmount.multiply(new BigDecimal(p2)).setScale(2, BigDecimal.ROUND_HALF_UP);
        chlidAmount = chlidAmount.multiply(new BigDecimal(p3)).setScale(2, BigDecimal.ROUND_HALF_UP);
        tv_sum.setText(CommonUtil.subZeroAndDot(totalAmount.add(diffAmount).add(chlidAmount).toString()));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tour_order;
    }

    @Override
    public String getTitleText() {
        return null;
    }
    public TourOrderActivity() {
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // Request code 1 is the contact picker that tv_add starts. Its "selets" extra replaces
         // datas completely, so earlier selections survive only if the picker returns them.
         if(resultCode == RESULT_OK){
             if(requestCode==1){
                 if(data!=null){
                     List<Contact> list= (List<Contact>) data.getSerializableExtra("selets");
                     LogUtil.d("" , "list ");
                     if(list!=null){
                         LogUtil.d("" , "list "+list.size());
                         datas = new ArrayList<>();
                         datas.addAll(list);
                         setContactAdapter();
                     }else {
                         LogUtil.d("" , "list null");
                     }
                 }
             }

         }
    }
    /**
     * A new adapter is built each time datas is replaced, so the list view always shows the
     * current list object.
     */
    private void setContactAdapter(){
        contact2Adapter = new Contact2Adapter(TourOrderActivity.this, datas);
        rv_contant.setAdapter(contact2Adapter);
        contact2Adapter.setOnItemClickListener(new OnItemClickListener<Contact>() {
            @Override
            public void onItemClick(Contact data, int position) {
                // A tap on a selected contact clears its selection. A contact with no ID number
                // cannot be selected, because tv_pay needs that number to decide adult or child.
                if(data.isSelect()){
                    data.setSelect(false);
                    contact2Adapter.notifyDataSetChanged();
                    return;
                }
                if(!data.isSelect() && TextUtils.isEmpty(data.getIdentityNo())){
                    showToast("该完善用户身份证信息缺失");
                    return;
                }

                for (Contact datum : datas) {
                    datum.isSelect();
                }
                data.setSelect(!data.isSelect());
                contact2Adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * initView overwrites the four group and child values from the Intent. After that, each
     * date-picker callback overwrites them, and the next setPopDate passes them back to restore
     * the picker's highlighted day.
     */
    private int startGroup = -1 ,startChild = -1 ,endGroup = 30 ,endChild = -1 ,pageNo = 1;

    public void ll_order_detail(){
        int p1 = Integer.parseInt(tv_p_1.getText().toString());
        int p2 = Integer.parseInt(tv_p_2.getText().toString());
        int p3 = Integer.parseInt(tv_p_3.getText().toString());
        // Passes the counts, the unit prices and the line totals kept from the last setSum,
        // together with the displayed sum, to the breakdown popup. The popup is anchored at the
        // arrow icon.
        popOrderTravel.setData(p1,p2,p3,price,roomDifferencePrice,childPrice,totalAmount.toString(),diffAmount.toString()
        ,chlidAmount.toString(),tv_sum.getText().toString());
        popOrderTravel.showUp(iv_next);
    }

    public void ll_select_day(){
        setPopDate();
    }

    /**
     * The date range runs from today to one year from now. The initial day is the current ku, when
     * there is one.
     */
    private void setPopDate(){
        // The date range runs from today to one year from now. The initial day is the current ku,
        // when there is one.
        Calendar defaultEnd = Calendar.getInstance();
        defaultEnd.add(Calendar.YEAR, 1);
        DatePopupWindow2.Builder builder = new DatePopupWindow2.Builder(TourOrderActivity.this, CommonUtil.getTimeEN(System.currentTimeMillis()), CommonUtil.getTimeEN(defaultEnd.getTimeInMillis()),
                null, ku!=null?CommonUtil.getTimeEN(ku.getDayDate()):null, tv_out_note);
        builder.setInitSelect(startGroup,startChild,endGroup,endChild)
                .setInitDay(false)
                .setKus(kus)
                .setDateOnClickListener(new DatePopupWindow2.DateOnClickListener() {
                    @Override
                    public void getDate(String start, String end,int startGroup ,int startChild ,int endGroup ,int endChild, DayInfo dayInfo) {
                        TourOrderActivity.this.startGroup = startGroup;
                        TourOrderActivity.this.startChild = startChild;
                        TourOrderActivity.this.endGroup = endGroup;
                        TourOrderActivity.this.endChild = endChild;
                        // The chosen day's ku replaces the current one, and setKu reprices the
                        // order before the popup closes.
                        ku = dayInfo.getKu();
                        setKu();
                        datePopupWindow.dismiss();
                    }
                });
        datePopupWindow = builder.builder();
        datePopupWindow.showAsDropDown(tv_out_note);
    }

    @Override
    public void backContacts(List<Contact> contacts) {
        // An empty or null list hides the grid and shows the no-travellers hint. In that case
        // datas is left as it was.
        if(contacts==null || contacts.size()==0){
            rv_contant.setVisibility(View.GONE);
            tv_no_person.setVisibility(View.VISIBLE);
            return;
        }
        tv_no_person.setVisibility(View.GONE);
        rv_contant.setVisibility(View.VISIBLE);
        if(datas!=null && datas.size()>=0 ){
            for (Contact contact : contacts) {
                for (Contact datum : datas) {
                    // Selections are carried over by contact id from the old list to the fresh one
                    // before it replaces datas. Reloading therefore does not drop the traveller
                    // choices.
                    if(datum.getId()==contact.getId() && datum.isSelect()){
                        contact.setSelect(true);
                    }
                }
            }
        }

        datas = contacts;
        setContactAdapter();
    }

    public void tv_add(){
        Intent intent = new Intent(TourOrderActivity.this,ContactActivity.class);
        // The picker gets the current datas under "datas" and the is_select flag, then answers
        // through onActivityResult with request code 1.
        intent.putExtra("is_select",true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("datas", (Serializable) datas);
        intent.putExtras(bundle);
        startActivityForResult(intent,1);
    }

    @Override
    public void backOrderSucces(OrderSucces orderSucces) {
        if(orderSucces!=null){
            // Pay business type 2 is set on the order before it goes to PayActivity. The
            // "me_order" RxBus message is posted after the payment screen starts.
            orderSucces.setPayBizType(2);
            Intent intent = new Intent(TourOrderActivity.this,PayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order",orderSucces);
            intent.putExtras(bundle);
            startActivity(intent);
            RxBus.get().post(new Msg("me_order"));
        }
    }

    public void ll_insure(){
        // The insurance popup is created on first use, here or in backText, whichever runs first.
        // The text from web_text(1) therefore reaches the same instance that ll_insure shows.
        if(popInsure==null){
            popInsure = new PopInsure(null,this);
        }
        popInsure.show_(tv_out_note);
    }

    @Override
    public void backText(Text text) {
        if(popInsure==null){
            popInsure = new PopInsure(null,this);
        }
        popInsure.setData(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(initRxBus!=null){
            initRxBus.dispose();
        }
    }

    @Override
    public void backCombo(HolidayDetail.ComboListDTO comboListDTO) {

    }

    @Override
    public void backQiniuToken(Token token) {

    }

    @Override
    public void backTourDel() {

    }

    @Override
    public void backTourcancel() {

    }

    @Override
    public void backRefund() {

    }

    @Override
    public void backOrderDetail(PayOrderDetail.JsonBean jsonBean) {

    }

    @Override
    public void backRule(String rule) {

    }
}
