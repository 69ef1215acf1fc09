/*
 * Shows one package-holiday order. initView takes orderNo from the intent and asks the presenter
 * for it, and backOrderDetail fills the status header, per-status buttons, order rows, price
 * totals, contacts and traveller list from the returned bean. The status field decides what both
 * action buttons do: 0 pays or cancels, while other values book again through the holiday detail
 * screen or delete. Booking again from ll_house chains callbacks: combo details reach backCombo,
 * which shows PopSerMeal, and an RxBus "RILI" message then loads the sku list if none is cached
 * and opens a date picker, whose choice starts VacationOrderActivity. Cancel and delete results
 * arrive in backVcationCancel and backVationDel, which report orderNo to the caller with
 * RESULT_OK.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.daltavel.datepickerlibrary.DatePopupWindow3;
import com.daltavel.datepickerlibrary.Ku;
import com.daltavel.datepickerlibrary.LogUtil;
import com.bumptech.glide.Glide;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.groupon.pay.PayActivity;
import sz.xinagdao.xiangdao.activity.detail.vacation.detail.VicationDetailActivity;
import sz.xinagdao.xiangdao.adapter.ContactTourAdapter;
import sz.xinagdao.xiangdao.model.Contact;
import sz.xinagdao.xiangdao.model.HolidayDetail;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.OrderSucces;
import sz.xinagdao.xiangdao.model.PayOrderDetail;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.ToastUtil;
import sz.xinagdao.xiangdao.view.OderMsgView;
import sz.xinagdao.xiangdao.view.detail.OrderView;
import sz.xinagdao.xiangdao.view.dialog.ConfrimDialog;
import sz.xinagdao.xiangdao.view.pop.PopSerMeal;

/**
 * 包套餐订单详情
 */

public class VactionOrderDetailActivity extends MVPBaseActivity<VacationOrderContract.View, VacationOrderPresenter> implements VacationOrderContract.View {
    TextView tv_status;
    TextView tv_status_note;
    LinearLayout ll_add_preson;
    TextView tv_title;
    TextView tv_infoTitle;
    ImageView iv_infoCover;
    LinearLayout ll_pay;
    TextView tv_pay;
    CountdownView countDownView;
    LinearLayout ll_countdown;
    TextView tv_order_do;
    TextView tv_pay_or_order;
    LinearLayout ll_msg;
    LinearLayout ll_add_order;
    TextView tv_tui;
    LinearLayout ll_tui;
    LinearLayout ll_order;
    RecyclerView rv_msg;
    LinearLayout ll_add_contact;
    LinearLayout ll_bottom;
    LinearLayout ll_old_date;
    TextView tv_old_date;

    TextView tv_price;
    TextView tv_original_price;
    TextView tv_return_price;
    TextView tv_discont;
    LinearLayout ll_add_price;
    LinearLayout ll_stay;
    TextView tv_add_price;
    TextView tv_all;

    TextView tv_status2;


    /**
     * Read from the intent in initView, then replaced by the server's value in backOrderDetail.
     * The cancel and delete dialogs and both result intents use whichever value is current.
     */
    String orderNo;
    /**
     * Last bean received from backOrderDetail; tv_pay_or_order returns early while it is still
     * null.
     */
    PayOrderDetail.JsonBean json;
    /**
     * Stays 0 until backOrderDetail runs, and ll_house treats 0 as no order loaded.
     */
    int holidayId=0;
    /**
     * Order status code that drives both buttons. setCancell sets it to 21 locally, so after a
     * timeout or cancel the buttons delete and book again.
     */
    int status;
    ConfrimDialog customDialog;

    PopSerMeal popSerMeal;
    /**
     * Taken from the order in backOrderDetail and passed to setPopData when booking again.
     */
    private int comboId =0;
    /**
     * These four positions are handed to the date picker as its initial selection and overwritten
     * with the user's pick, so the picker reopens on the last choice.
     */
    private int startGroup=-1;
    private int endGroup=30;
    private int startChild=-1;
    private int endChild=-1;
    DatePopupWindow3 datePopupWindow; //日历
    List<Ku> skus;

    /**
     * Set from the bizId of the "RILI" bus message and passed to the picker. A value of 1 shifts
     * the chosen start date back by the combo length before launching the order screen.
     */
    int isStay;
    /**
     * Copied from the combo in backCombo. setPopDate replaces both values when either is 0.
     */
    long validBeginTime;
    long validEndTime;
    /**
     * Cached combo; setPopData reuses it when its comboId matches, and the bus handler needs it
     * set before opening the picker.
     */
    public HolidayDetail.ComboListDTO comboListDTO;

    /**
     * The layout manager is set here because backOrderDetail only attaches an adapter to rv_msg.
     * The bus subscription started here stays alive until onDestroy disposes it.
     */
    @Override
    public void initView() {
        orderNo=getIntent().getStringExtra("orderNo");
        initRxBus();
        LinearLayoutManager manager=new LinearLayoutManager(this);
        rv_msg.setLayoutManager(manager);
        mPresenter.holiday_order_details(orderNo);


    }

    Disposable initRxBus;
    /**
     * Receives every Msg on the bus but acts only when its text equals "RILI". It stores bizId as
     * isStay, and once backCombo has created popSerMeal and stored comboListDTO, it asks for the
     * date picker for that combo.
     */
    private void initRxBus() {
        initRxBus=  RxBus.get().toObservable(Msg.class)
                .subscribe(new Consumer<Msg>() {
                    @Override
                    public void accept(Msg msg) throws Exception {
                        if(msg!=null&&msg.getMsg().equals("RILI")){
                            isStay=msg.getBizId();
                            if(popSerMeal!=null&&comboListDTO!=null){
                               getComboSku2(comboListDTO.getComboId());
                            }


                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(initRxBus!=null){
            initRxBus.dispose();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vacation_order_detail;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * Bound to the ll_left click by the view binder; closes the screen without setting a result.
     */
    public void ll_left() {
        finish();
    }

    /**
     * Formats six amounts with subZeroAndDot and hides the raise and stay rows when their amounts
     * parse to zero. Both strings must be numeric, because Double.parseDouble throws on null or
     * non-numeric text. Example: a total raise of "0.00" parses to 0.0, so ll_add_price is GONE,
     * while "120" keeps it visible.
     */
    private void setSum(PayOrderDetail.JsonBean json) {
       tv_discont.setText("—¥"+ CommonUtil.subZeroAndDot(json.getTotalDiscountsAmount()));   //总优惠金额
        Double raise=Double.parseDouble(json.getTotalRaiseAmount());
         ll_add_price.setVisibility(raise==0?View.GONE:View.VISIBLE);
        tv_add_price.setText("¥"+CommonUtil.subZeroAndDot(json.getTotalRaiseAmount()));    // 升级总金额
        Double stay=Double.parseDouble(json.getTotalStayAmount());
        ll_stay.setVisibility(stay==0?View.GONE:View.VISIBLE);
         tv_return_price.setText("¥"+CommonUtil.subZeroAndDot(json.getTotalStayAmount()));   //续住总金额
        tv_original_price.setText("¥"+CommonUtil.subZeroAndDot(json.getOriginalTotalAmount())); //原价总金额
         tv_price.setText("¥"+CommonUtil.subZeroAndDot(json.getPayAmount()));   //支付总金额
         tv_all.setText("¥"+CommonUtil.subZeroAndDot(json.getTotalAmount()));   //总金额
    }

    //获取可售
    public void getComboSku2(int comboid) {
        if(skus!=null&&skus.size()>0){
              showPop();
        }else{
            mPresenter.holiday_order_list_sku(comboid);
        }


    }

    /**
     * Caches the reply and opens the picker even when the list is empty. An empty list leads to a
     * fresh request on the next getComboSku2.
     */
    @Override
    public void backSkus(List<Ku> skus) {
        this.skus=skus;
        showPop();
    }

    /**
     * Renders the whole page from one bean, and a null bean leaves the screen as it is. It also
     * sets status, orderNo, comboId, holidayId and json, which the click handlers read later.
     */
    @Override
    public void backOrderDetail(PayOrderDetail.JsonBean json) {
        if(json!=null){
            this.json=json;
            status=json.getStatus();
            orderNo=json.getOrderNo();
            comboId=json.getComboId();
            tv_status.setText(AppUtil.getPayStatus2(status));   //状态
            tv_title.setText("订单号："+json.getOrderNo());   //订单号
            tv_infoTitle.setText(json.getComboTitle());   //信息
            Glide.with(this).load(json.getHolidayCover()).into(iv_infoCover);
            String payAmount=json.getPayAmount();   //支付价格
            tv_status_note.setText(statusNote(status));
            tv_pay.setText(CommonUtil.subZeroAndDot(payAmount));
            // The pay amount row is shown only for status 0 and 1.
            ll_pay.setVisibility(status==0||status==1?View.VISIBLE:View.GONE);
             //不同状态处理
            if(status==0){
                // Unpaid order: the countdown takes the place of the status note, and tv_order_do
                // offers cancelling.
                tv_order_do.setText("取消订单");
                ll_countdown.setVisibility(View.VISIBLE);
                tv_status_note.setVisibility(View.GONE);
                // getPaySurplusTimestamp is in seconds, so multiplying by 1000 gives milliseconds
                // for the countdown, e.g. 900 becomes 900000, which is 15 minutes. A remaining
                // time of exactly 0 skips the countdown and marks the order expired at once.
                long time=json.getPaySurplusTimestamp()*1000L;   //支付剩余时间
                if(time==0){
                    setCancell();   //支付超时，处理
                }else{
                    tv_status_note.setTextColor(Color.parseColor("#E24A4D"));  //设置红色小时
                    countDownView.start(time);   //开始倒计时
                    // When the countdown reaches zero, setCancell switches status to 21, which
                    // changes what both buttons do from then on.
                    countDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            setCancell();   //支付超时，处理

                        }
                    });

                }

            }else if(status==1){
                //已支付
                tv_pay_or_order.setText("再次预订");
                // Paid order: only tv_pay_or_order remains, and it now books again.
                tv_order_do.setVisibility(View.GONE);
                tv_status_note.setText("已成功支付，期待您的入住");
                tv_status2.setText("已支付：");

            }else if(status==21){
                //订单已取消
                tv_status_note.setText("很遗憾，订单已取消，欢迎您再次预订");
                ll_msg.setVisibility(View.GONE);
                tv_pay_or_order.setText("再次预订");


            }else if(status==22){
                //已提交退款申请  ，等待客服审核
                ll_msg.setVisibility(View.GONE);
                tv_status_note.setVisibility(View.VISIBLE);
                tv_status_note.setText("已提交退款申请，等待客服审核");
                // Status 22 hides ll_bottom entirely, unlike 23 and 24. ll_tui hidden here is
                // shown again further down if the refund apply time is nonzero.
                ll_tui.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);


            }else if(status==23){
                ll_msg.setVisibility(View.GONE);
                //正在退款中
                tv_status_note.setVisibility(View.VISIBLE);
                tv_status_note.setText("正在退款中");
                ll_tui.setVisibility(View.VISIBLE);
                tv_tui.setText(CommonUtil.subZeroAndDot(json.getRefundAmount()));
                tv_pay_or_order.setText("再次预订");

            }else if(status==24){
                 ll_msg.setVisibility(View.GONE);
                tv_status_note.setVisibility(View.VISIBLE);
                tv_status_note.setText("客服已为您退款");
                ll_tui.setVisibility(View.VISIBLE);
                tv_tui.setText(CommonUtil.subZeroAndDot(json.getRefundAmount()));
                tv_pay_or_order.setText("再次预订");

            }else if(status==2){
                // While travelling, both the order action and the whole bottom bar are hidden.
                tv_order_do.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                tv_status_note.setText("出行中，祝您旅途愉快");
                ll_msg.setVisibility(View.GONE);

            }else if(status==3){
                ll_msg.setVisibility(View.GONE);
                tv_order_do.setVisibility(View.GONE);
                tv_pay_or_order.setText("再次预订");
                tv_status_note.setText("已完成订单，期待您再次预定");
            }
            //订单信息处理

            ll_add_preson.removeAllViews();
            // These rows are appended to ll_add_order, which is not cleared first, unlike
            // ll_add_preson and ll_add_contact.
            OrderView view=new OrderView(this);
            view.setData("产品名称：",json.getComboTitle());
            ll_add_order.addView(view);

            Long startTime=json.getJourneyStartDate();
            Long returnTime=json.getJourneyReturnDate();
            Long stayReturnDate=json.getStayReturnDate();
            OrderView view2=new OrderView(this);
            // Always shows the start date with its weekday. The return line appears only when
            // returnTime is nonzero, and it uses stayReturnDate instead when that is nonzero.
            // Example: returnTime 0 gives only the departure line, while returnTime and
            // stayReturnDate both set show stayReturnDate as the return.
            view2.setData("出行日期：",CommonUtil.getTimeCh(startTime)+"("+CommonUtil.getWeek(CommonUtil.getTime(startTime))+")出发"+(returnTime==0?"":"\n"+CommonUtil.getTimeCh(stayReturnDate==0?returnTime:stayReturnDate)+"("+CommonUtil.getWeek(CommonUtil.getTime(stayReturnDate==0?returnTime:stayReturnDate))+")返回"));
            ll_add_order.addView(view2);

            // The old dates are read only for status 1. When both are nonzero the status text
            // switches to the rescheduled wording and ll_old_date is shown; otherwise the row is
            // hidden, but tv_old_date is filled either way.
            Long startTime_already=0L;
            Long returnTime_already=0L;
             if(status==1){
                 //已支付
                  startTime_already=json.getOldStartDate();
                  returnTime_already=json.getOldReturnDate();
                  if(startTime_already==0||returnTime_already==0){
                      tv_status.setText("已支付，待出行");   //状态

                      ll_old_date.setVisibility(View.GONE);
                  }else{
                      tv_status.setText("已改期，待出行");   //状态
                      ll_old_date.setVisibility(View.VISIBLE);
                  }
                 tv_old_date.setText(CommonUtil.getTimeCh(startTime_already)+"("+CommonUtil.getWeek(CommonUtil.getTime(startTime_already))+")出发"+(returnTime_already==0?"":"\n"+CommonUtil.getTimeCh(returnTime_already)+"("+CommonUtil.getWeek(CommonUtil.getTime(returnTime_already))+")返回"));




            }
            Long backTime=json.getRefundApplyTime();   //退款日期
            // Any nonzero refund apply time adds a dated row and shows the refund amount row,
            // whatever the status.
            if(backTime!=0){
                OrderView view4=new OrderView(this);
                view4.setData("退款申请  \n日期：", CommonUtil.getTimeCh(backTime));
                ll_add_order.addView(view4);
                ll_tui.setVisibility(View.VISIBLE);
                tv_tui.setText(CommonUtil.subZeroAndDot(json.getRefundAmount()));
            }

            Long backTime2=json.getRefundSucceedTime();   //第二个退款日期
             // Same for the refund success time. When both times are set, both rows are added and
             // the same amount is written twice.
             if(backTime2!=0){
                OrderView view5=new OrderView(this);
                view5.setData("退款日期：", CommonUtil.getTimeCh(backTime2));
                ll_add_order.addView(view5);
                 ll_tui.setVisibility(View.VISIBLE);
                 tv_tui.setText(CommonUtil.subZeroAndDot(json.getRefundAmount()));
             }

            // Rebuilt from scratch: one package row, then a package range and a stay range when
            // the stay start is nonzero, then the quantity row.
            ll_add_preson.removeAllViews();
            OrderView view3=new OrderView(this);
            Long stay=json.getStayStartDate();
            view3.setData("购买套餐：",stay==0?"套餐":"套餐+延住");
            ll_add_preson.addView(view3);
            if(stay!=0){
                OrderView view6=new OrderView(this);
                // The package range runs from the journey start to returnTime, and the stay range
                // below runs from the stay start to stayReturnDate.
                view6.setData("套餐日期：",CommonUtil.getTimeCh(json.getJourneyStartDate())+"~"+CommonUtil.getTimeCh(returnTime));
                ll_add_preson.addView(view6);

                OrderView view7=new OrderView(this);
                view7.setData("延住日期：",CommonUtil.getTimeCh(stay)+"~"+CommonUtil.getTimeCh(stayReturnDate));
                ll_add_preson.addView(view7);
            }
            OrderView view8=new OrderView(this);
            view8.setData("套餐数量：",String.valueOf(json.getReserveNumber()));   //套餐数量
            ll_add_preson.addView(view8);

            // Once this is set, ll_house stops showing the no-order toast.
            holidayId=json.getHolidayId();   //再次预订按钮用

            //设置价格信息
            setSum(json);


            //订单额外信息
            ll_add_contact.removeAllViews();
            // Cleared above, so the two contact rows do not pile up across calls.
            OrderView view10=new OrderView(this);
            view10.setData("联系人：",json.getUserName());
            view10.setGray();
            ll_add_contact.addView(view10);

            OrderView view11=new OrderView(this);
            view11.setData("联系电话：",json.getUserPhone());
            view11.setGray();
            ll_add_contact.addView(view11);


            LayoutInflater inflater = LayoutInflater.from(this);   //信息
            // The cast needs order_view's root element to be an OderMsgView. With a null parent,
            // the root's layout params are dropped and addView supplies defaults.
            OderMsgView view12=(OderMsgView) inflater.inflate(R.layout.order_view, null);
            view12.setData("订单号码",json.getOrderNo());
            ll_order.addView(view12);

            OderMsgView view13=(OderMsgView) inflater.inflate(R.layout.order_view, null);
            view13.setData("下单时间",CommonUtil.getTime4(json.getCreateTime()));
            ll_order.addView(view13);



            // payWay 0 adds no row; 1 shows one label and any other nonzero value shows the other.
            int payWay= json.getPayWay();   //支付方式

                if(payWay!=0){
                    OderMsgView view14=(OderMsgView) inflater.inflate(R.layout.order_view, null);
                    view14.setData("支付方式",payWay==1?"微信":"支付宝");
                    ll_order.addView(view14);
                }

            //出行人数据
            String str= json.getContactStr();
            // The contact string is split into entries on commas, and each entry on hyphens. Only
            // entries with exactly three parts become a Contact, and the rest are dropped.
            // Example: "A-B-C,D-E" yields one Contact (A, B, C). A null or empty string gives an
            // empty list, and a fresh adapter is still set.
            List<Contact> list=new ArrayList<>();
            if(!TextUtils.isEmpty(str)){
                String [] klist1 =str.split(",");
                if(klist1!=null&&klist1.length>0){
                    for (String s : klist1) {
                        String[] k2 = s.split("-");
                        if(k2.length==3){
                            list.add(new Contact(k2[0],k2[1],k2[2]));
                        }
                    }
                }
            }
            ContactTourAdapter contactTourAdapter=new ContactTourAdapter(this,list);
            rv_msg.setAdapter(contactTourAdapter);

        }

    }

    /**
     * Reports del=true and orderNo with RESULT_OK, then closes, so the caller can drop the order.
     */
    @Override
    public void backVationDel() {
         showToast("删除成功");
        Intent intent=new Intent();
        intent.putExtra("del",true);
        intent.putExtra("orderNo",orderNo);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void backOrderSucces(OrderSucces ordersuccess) {

    }

    /**
     * Switches the page to the expired state and reports del=false, but stays open so the user can
     * then delete or book again.
     */
    @Override
    public void backVcationCancel() {
        setCancell();
        Intent intent=new Intent();
        intent.putExtra("del",false);
        intent.putExtra("orderNo",orderNo);
        setResult(RESULT_OK,intent);
    }

    /**
     * A holidayId of 0 means no order details have been applied, so no combo is requested. The
     * request itself uses comboId, not holidayId.
     */
    public void ll_house() {
        if(holidayId==0){
            showToast("未获取到订单信息");
            return;
        }


        setPopData(comboId);
    }

    /**
     * Caches the combo and its valid window, creates PopSerMeal only once and without a bottom
     * section, then shows it anchored at ll_add_contact. After this, a "RILI" message can open the
     * date picker.
     */
    @Override
    public void backCombo(HolidayDetail.ComboListDTO model) {
        comboListDTO=model;
        validBeginTime=comboListDTO.getValidBeginTime();
        validEndTime=comboListDTO.getValidEndTime();
        if(popSerMeal==null){
            popSerMeal=new PopSerMeal(null,this);

            popSerMeal.setNoBottom();
        }

        if(model!=null){
            popSerMeal.setData(comboListDTO);
            popSerMeal.show_(ll_add_contact);

        }
    }

    @Override
    public void backContacts(List<Contact> list) {

    }

    @Override
    public void backPriceAdd(String total) {

    }


    /**
     * Fetches combo details only when none are cached or the cached comboId differs; otherwise it
     * calls backCombo directly, so both paths end the same way.
     */
    public void setPopData(int comboId) {
        if(comboListDTO==null){
            mPresenter.holiday_combo_details(comboId);   //详情
        }else{
            if(comboListDTO.getComboId()!=comboId){
                mPresenter.holiday_combo_details(comboId);   //详情
            }else{
                backCombo(comboListDTO);
            }
        }

     }



    /**
     * Puts the page into the expired state locally: it hides the countdown, sets status to 21 so
     * tv_order_do deletes and tv_pay_or_order opens the holiday detail, and hides ll_msg. It runs
     * on a timeout and also after a successful cancel, so both show the same texts.
     */
    private void setCancell() {
        //支付超时，处理
        ll_countdown.setVisibility(View.GONE);
        tv_status.setText("支付超时");
        tv_status_note.setVisibility(View.VISIBLE);
        status=21;
        tv_status_note.setText("订单付款时间已过，要想入住请再次预订");
        tv_status_note.setTextColor(Color.parseColor("#666666"));
        tv_order_do.setText("删除订单");
        tv_pay_or_order.setText("再次预订");
        ll_msg.setVisibility(View.GONE);
    }

    /**
     * Status 0 builds an OrderSucces from the loaded bean and sends it to PayActivity as the
     * Serializable extra "order". Any other status except -1 opens the holiday detail with
     * holidayId. The remaining payment seconds are copied from load time, not from the running
     * countdown.
     */
    public void tv_pay_or_order() {
         if(status==0){
             //支付
             if(json==null){
                 return;
             }
             OrderSucces request=new OrderSucces();
             request.setOrderNo(json.getOrderNo());
             request.setHolidayId(holidayId);
             request.setComboTitle(json.getComboTitle());
             request.setPayAmount(json.getPayAmount());
             request.setCreateTime(json.getCreateTime());
             request.setPayBizType(3);
             request.setPaySurplusTimestamp(json.getPaySurplusTimestamp());
             Intent intent=new Intent(this, PayActivity.class);
             Bundle bundle=new Bundle();
             bundle.putSerializable("order",request);
             intent.putExtras(bundle);
             startActivity(intent);
         }else if(status!=-1){
             Intent intent=new Intent(this, VicationDetailActivity.class);
             intent.putExtra("holidayId",holidayId);
             startActivity(intent);
         }
    }

    /**
     * Status 0 asks to cancel and any other status asks to delete, both using the current orderNo.
     */
    public void tv_order_do() {
        if(status==-1){
            showToast("未获取到订单信息");
            return;
        }else{
            if(status==0){
                showCancelDialog(orderNo);
            }else{
                showDellDialog(orderNo);
            }
        }
    }

    /**
     * The presenter is called only on confirm, and success comes back through backVcationCancel.
     * Each call builds a new dialog and replaces customDialog.
     */
    private void showCancelDialog(final String orderNo) {
        customDialog = new ConfrimDialog(this) {
            @Override
            public void clickYes() {
                mPresenter.holiday_cancel_order(orderNo);

            }
        };
        customDialog.show();
        customDialog.setTitle("取消订单");
        customDialog.setContent("确定要取消这个度假订单吗？");
    }

    /**
     * On confirm the presenter deletes the order, and success comes back through backVationDel,
     * which closes the screen.
     */
    private void showDellDialog(final String orderNo) {
        customDialog = new ConfrimDialog(this) {
            @Override
            public void clickYes() {
                mPresenter.holiday_delete_order(orderNo);

            }
        };
        customDialog.show();
        customDialog.setTitle("删除订单");
        customDialog.setContent("确定要删除这个度假订单吗？");
    }


    //显示日历
    public void showPop(){
        // Uses the current combo, stay flag and list. comboListDTO must already be set, because
        // setPopDate reads the combo's day count and prices from it.
        setPopDate(comboListDTO, isStay,skus);
    }
    /**
     * Chooses the selectable window: it starts at now, or at validBeginTime if that is later, and
     * ends at validEndTime. If either bound is 0, both are reset to now and the end is moved two
     * years ahead, which also changes the values sent in the intents below. Example: a begin of 0
     * gives begin = now and end = now + 63,072,000,000 ms, which is 730 days.
     */
    private void setPopDate(HolidayDetail.ComboListDTO model, int is_stay, List<Ku> skus) {
         //可选日期开始日期
        long startDate= System.currentTimeMillis();
        if(validBeginTime==0||validEndTime==0){
            validEndTime=validBeginTime=System.currentTimeMillis();

            //默认可选两年
            validEndTime=validEndTime+2*365*24*3600*1000L;
        }

        if(startDate<validBeginTime){
            startDate=validBeginTime;

        }else if(startDate>=validBeginTime&&startDate>=validEndTime){
            ToastUtil.showToast(this,"可选时间已过期");
            return;
        }

        // One more than the combo's day count, e.g. 3 gives 4. It sets the picker's span and the
        // shift applied for stays below.
        int day=model.getComboDay()+1;

         // The picker opens on the last saved positions and is shown as a drop-down under
         // ll_add_contact.
         datePopupWindow = new DatePopupWindow3.Builder(this,  CommonUtil.getTimeEN(startDate),  CommonUtil.getTimeEN(validEndTime)  , null, ll_add_contact,null,null,null)
                .setInitSelect(startGroup, startChild,  endGroup,endChild)
                .setInitDay(false)
                //开启日期自动选定功能
                .setAutoSelect(true)
                .setComboDay(day)

                .setPrice(model.getPrice())
                .setStayPrice1(model.getStayPrice1())
                .setStayPrice2(model.getStayPrice2())
                .setStayPrice3(model.getStayPrice3())
                .setStayPrice4(model.getStayPrice4())
                .setStayPrice5(model.getStayPrice5())
                .setStayPrice6(model.getStayPrice6())
                .setStayPrice7(model.getStayPrice7())
                .setIsStay(is_stay)
                .setAddPrice(skus)
                .setTilte("")
                .setCando(true)
                .setYesData(false)
                .setDateOnClickListener(new DatePopupWindow3.DateOnClickListener() {
                    @Override
                    public void getDate(String startDate2, String returnDate2, int startGroupPosition, int startChildPosition, int endGroupPosition, int endChildPosition) {

                        // Saved before dismissing so that the next picker opens on this selection.
                        startGroup=startGroupPosition;
                        startChild=startChildPosition;
                        endGroup=endGroupPosition;
                        endChild=endChildPosition;

                        datePopupWindow.dismiss();
                        LogUtil.d("","startDate 2= "+startDate2);
                        LogUtil.d("","endDate 2= "+returnDate2);
                        sz.xinagdao.xiangdao.utils.LogUtil.d("","startGroupPosition = "+startGroupPosition);
                        // With is_stay 1, the start sent on is the picked date moved back by day
                        // days. Example: picked start T with day 4 gives T − 345,600,000 ms. Both
                        // branches send the same extras apart from that start date.
                        if(is_stay==1){
                            //如果是延住 ，计算出套餐日期

                            long time=CommonUtil.getLongTime(startDate2)-day*86400000L;
                            Intent intent=new Intent(VactionOrderDetailActivity.this,VacationOrderActivity.class);
                            intent.putExtra("comboId",model.getComboId());
                            intent.putExtra("journeyReturnDate",returnDate2);
                            intent.putExtra("comboDay",day);
                            intent.putExtra("journeyStartDate", CommonUtil.getTimeEN(time));
                            intent.putExtra("validBeginTime",validBeginTime);
                            intent.putExtra("validEndTime",validEndTime);
                            intent.putExtra("is_stay",is_stay);
                            intent.putExtra("startGroup",startGroup);

                            startActivity(intent);
                        }else{

                            long time=CommonUtil.getLongTime(startDate2);
                            Intent intent=new Intent(VactionOrderDetailActivity.this,VacationOrderActivity.class);
                            intent.putExtra("comboId",model.getComboId());
                            intent.putExtra("journeyReturnDate",returnDate2);
                            intent.putExtra("comboDay",day);
                            intent.putExtra("startGroup",startGroup);
                            intent.putExtra("journeyStartDate", CommonUtil.getTimeEN(time));
                            intent.putExtra("validBeginTime",validBeginTime);
                            intent.putExtra("validEndTime",validEndTime);
                            intent.putExtra("is_stay",is_stay);
                            startActivity(intent);
                        }


                    }
                })
                .builder();

        datePopupWindow.showAsDropDown(ll_add_contact);


    }

    /**
     * Gives the first note text for a status; 0, 1, 3 and unknown codes return an empty string.
     * backOrderDetail then overwrites the note for most statuses, so these texts stay visible only
     * for codes it does not branch on, such as 25.
     */
    private String statusNote(int status) {
       switch (status) {
            case 0:
                //待付款
                return "";
            case 1:
                //已支付
                return "";
            case 2:
                //出行中
                return "已成功支付，期待您的入住";
            case 21:
                //订单取消
                return "很遗憾，订单已取消，欢迎您再次预订";
            case 22:
                //退款中-1
                return "客服正为您申请退款，详情请查看退款进度";
            case 23:
                //退款中 1
                return "正在退款中，详情请查看退款进度";
            case 24:
                //退款中 2
                return "客服已为您申请退款，详情请查看退款进度";

            case 25:
                //客户删除
                return "客户删除,订单失效";
            case 3:
                //已完结
                return "";

        }
        return "";



    }
}
