/*
 * Shows one tour order and lets the user pay for it, cancel it, delete it or book it again.
 * initView reads the order number from the launching intent, prepares both lists, looks up the
 * price views that are not annotated and asks the presenter for the order. The reply arrives in
 * backOrderDetail, which fills the header, the status-dependent buttons and notes, the dates,
 * refund rows, travellers, the price table, contacts and order details. The status it stores,
 * later forced to 21 by setCancell, decides what the two bottom buttons do. Cancel and delete pass
 * through a confirmation dialog to the presenter, and their callbacks set a result that carries
 * the order number and a del flag.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.order;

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

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.groupon.pay.PayActivity;
import sz.xinagdao.xiangdao.activity.detail.tour.detail.TourDetailActivity;
import sz.xinagdao.xiangdao.adapter.ContactTourAdapter;
import sz.xinagdao.xiangdao.adapter.StoryTagAdapter;
import sz.xinagdao.xiangdao.model.Contact;
import sz.xinagdao.xiangdao.model.HolidayDetail;
import sz.xinagdao.xiangdao.model.OrderSucces;
import sz.xinagdao.xiangdao.model.PayOrderDetail;
import sz.xinagdao.xiangdao.model.Text;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.OderMsgView;
import sz.xinagdao.xiangdao.view.detail.OrderView;
import sz.xinagdao.xiangdao.view.dialog.ConfrimDialog;

/**
 * Acts as the view side of the contract. Only the order detail, cancel and delete callbacks do
 * work here; the other seven are left empty.
 */
public class TourOrderDetailActivity extends MVPBaseActivity<TuorOrderContract.View, TourOrderPresenter> implements TuorOrderContract.View {

    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_status_note)
    TextView tv_status_note;
    TextView tv_1;
    TextView tv_2;
    TextView tv_3;
    TextView tv_price;
    TextView tv_diff;
    TextView tv_chlid;
    TextView tv_all;
    @Bind(R.id.rv_tag)
    RecyclerView rv_tag;

    @Bind(R.id.ll_add_preson)
    LinearLayout ll_add_preson;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_infoTitle)
    TextView tv_infoTitle;
    @Bind(R.id.iv_infoCover)
    ImageView iv_infoCover;
    @Bind(R.id.ll_pay)
    LinearLayout ll_pay;
    @Bind(R.id.tv_pay)
    TextView tv_pay;
    @Bind(R.id.countDownView)
    CountdownView countDownView;
    @Bind(R.id.ll_countdown)
    LinearLayout ll_countdown;
    @Bind(R.id.tv_order_do)
    TextView tv_order_do;
    @Bind(R.id.tv_pay_or_order)
    TextView tv_pay_or_order;
    @Bind(R.id.ll_msg)
    LinearLayout ll_msg;
    @Bind(R.id.ll_add_order)
    LinearLayout ll_add_order;
    @Bind(R.id.tv_tui)
    TextView tv_tui;
    @Bind(R.id.ll_tui)
    LinearLayout ll_tui;
    @Bind(R.id.ll_order)
    LinearLayout ll_order;
    @Bind(R.id.rv_msg)
    RecyclerView rv_msg;
    @Bind(R.id.ll_add_contact)
    LinearLayout ll_add_contact;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.ll_old_date)
    LinearLayout ll_old_date;
    @Bind(R.id.tv_old_date)
    TextView tv_old_date;
    @Bind(R.id.tv_diff_one)
    TextView tv_diff_one;
    @Bind(R.id.tv_status2)
    TextView tv_status2;

    /**
     * Also looked up in initView. setData hides each of these rows when its count is zero.
     */
    LinearLayout ll_diff;
    LinearLayout ll_chlid;

    /**
     * Taken first from the intent, then replaced by the order number in the reply. The cancel and
     * delete dialogs and both result intents use whichever value is current.
     */
    String orderNo;
    ConfrimDialog customDialog;
    /**
     * Stays 0 until a reply sets it, and setCancell forces it to 21. Both click handlers branch on
     * this value.
     */
    int status;
    /**
     * Holds the last reply and is null before the first one. The payment branch of tv_pay_or_order
     * returns early in that case.
     */
    PayOrderDetail.JsonBean json;
    /**
     * Stays 0 until a reply supplies it, and ll_house treats 0 as not loaded yet.
     */
    int journeyId = 0;
    /**
     * Counts and unit-price strings are copied from the reply before setSum runs. setSum parses
     * the prices with new BigDecimal(String), which throws on null or non-numeric text.
     */
    int childNumber;
    int roomDifferenceNumber;
    int grownNumber;
    String price;
    String childPrice;
    String roomDifferencePrice;
    /**
     * setSum recomputes these three line totals on every reply.
     */
    BigDecimal totalAmount = BigDecimal.valueOf(0);
    BigDecimal diffAmount = BigDecimal.valueOf(0);
    BigDecimal chlidAmount = BigDecimal.valueOf(0);


    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tour_order_detail;
    }

    /**
     * The presenter request is issued last, after every view that backOrderDetail and setData
     * write to has been looked up.
     */
    @Override
    public void initView() {
        orderNo = getIntent().getStringExtra("orderNo");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);//这里第一个参数是context
        // Tags scroll sideways in a single row, while rv_msg keeps the default vertical layout.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); //HORIZONTAL 水平方向的
        rv_tag.setLayoutManager(layoutManager);//  添加布局管理器即可
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);//这里第一个参数是context
        rv_msg.setLayoutManager(layoutManager2);//  添加布局管理器即可
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_diff = (TextView) findViewById(R.id.tv_diff);
        tv_chlid = (TextView) findViewById(R.id.tv_chlid);
        tv_all = (TextView) findViewById(R.id.tv_all);
        ll_diff = (LinearLayout) findViewById(R.id.ll_diff);
        ll_chlid = (LinearLayout) findViewById(R.id.ll_chlid);
        mPresenter.tour_order_details(orderNo);

    }


    /**
     * Closes the screen without setting a result itself. A result set earlier by backTourcancel
     * still goes back to the caller.
     */
    @OnClick(R.id.ll_left)
    public void ll_left() {
        finish();
    }

    /**
     * Multiplies each unit price by its count, rounds each line to two places half-up, sums the
     * lines and passes everything to setData. Example: adult price "199.5" with 2 adults gives
     * 399.00, room difference "50" with 1 gives 50.00, child "99" with 0 gives 0.00, and all
     * becomes "449.00". The price and count fields must already hold values copied from the reply.
     */
    private void setSum(PayOrderDetail.JsonBean json) {
        totalAmount = new BigDecimal(price);
        diffAmount = new BigDecimal(roomDifferencePrice);
        chlidAmount = new BigDecimal(childPrice);
        totalAmount = totalAmount.multiply(new BigDecimal(grownNumber)).setScale(2, BigDecimal.ROUND_HALF_UP);
        diffAmount = diffAmount.multiply(new BigDecimal(roomDifferenceNumber)).setScale(2, BigDecimal.ROUND_HALF_UP);
        chlidAmount = chlidAmount.multiply(new BigDecimal(childNumber)).setScale(2, BigDecimal.ROUND_HALF_UP);
        // Each line already has scale 2, so the sum is also written with two decimal places.
        String all = totalAmount.add(diffAmount).add(chlidAmount).toString();
        setData(grownNumber, roomDifferenceNumber, childNumber, json.getGrownPrice(), json.getRoomDifferencePrice(), json.getChildPrice(), totalAmount.toString(), diffAmount.toString(), chlidAmount.toString(), all);

    }

    /**
     * Fills the price table. Each line shows "(count x ¥unit)" and then its total, with the
     * amounts passed through CommonUtil.subZeroAndDot. The parameters shadow the fields of the
     * same names; setSum passes the reply's raw unit prices.
     */
    public void setData(int grownNumber, int roomDifferenceNumber, int childNumber, String grownPrice, String roomDifferencePrice, String childPrice, String grownPriceall, String roomDifferencePriceall, String childPriceall, String total) {
        tv_1.setText("(" + grownNumber + " x ¥" + CommonUtil.subZeroAndDot(grownPrice) + ")");
        tv_2.setText("(" + roomDifferenceNumber + " x ¥" + CommonUtil.subZeroAndDot(roomDifferencePrice) + ")");
        tv_3.setText("(" + childNumber + " x ¥" + CommonUtil.subZeroAndDot(childPrice) + ")");
        ll_diff.setVisibility(roomDifferenceNumber == 0 ? View.GONE : View.VISIBLE);
        ll_chlid.setVisibility(childNumber == 0 ? View.GONE : View.VISIBLE);
        // This note is written even when ll_diff is hidden. It uses the raw room-difference price,
        // which is not passed through subZeroAndDot.
        tv_diff_one.setText("(一人入住一间房补差价" + roomDifferencePrice + ")");
        tv_price.setText("¥" + CommonUtil.subZeroAndDot(grownPriceall));
        tv_diff.setText("¥" + CommonUtil.subZeroAndDot(roomDifferencePriceall));
        tv_chlid.setText("¥" + CommonUtil.subZeroAndDot(childPriceall));
        tv_all.setText("¥" + CommonUtil.subZeroAndDot(total));

    }

    /**
     * Does nothing when the reply is null. Otherwise it stores the reply and its status, then
     * fills the screen in a fixed order: header and tags, status-specific controls, trip rows, old
     * dates for status 1, refund rows, travellers and price table, contact rows, order details and
     * finally the companion list.
     */
    @Override
    public void backOrderDetail(PayOrderDetail.JsonBean json) {
        if (json != null) {
            this.json = json;
            status = json.getStatus();
            orderNo = json.getOrderNo();
            tv_status.setText(AppUtil.getPayStatus2(status));
            tv_title.setText("订单号：" + json.getOrderNo());
            tv_infoTitle.setText(json.getJourneyTitle());
            Glide.with(this).load(json.getJourneyCover()).into(iv_infoCover);
            String tagS = json.getJourneyTagName();
            if (!TextUtils.isEmpty(tagS)) {
                // Tags are separated by commas. An empty tag string leaves rv_tag with whatever
                // adapter it already had.
                List<String> list = Arrays.asList(tagS.split(","));
                StoryTagAdapter adapter = new StoryTagAdapter(this, list, true);
                rv_tag.setAdapter(adapter);
            }
            String payAmount = json.getPayAmount();
            // The note starts as the value from statusNote, and several status branches below
            // replace its text or hide it.
            tv_status_note.setText(statusNote(status));
            tv_pay.setText(CommonUtil.subZeroAndDot(payAmount));
            // The paid-amount row is shown only for status 0 or 1.
            ll_pay.setVisibility(status == 0 || status == 1 ? View.VISIBLE : View.GONE);
            if (status == 0) {
                tv_order_do.setText("取消订单");
                ll_countdown.setVisibility(View.VISIBLE);
                tv_status_note.setVisibility(View.GONE);
                // The remaining payment time is multiplied by 1000 before being passed to
                // CountdownView. For example, 900 becomes 900000 ms, a 15-minute countdown. A
                // value of zero skips the countdown and goes straight to the timed-out state.
                long time = json.getPaySurplusTimestamp() * 1000L;
                if (time == 0) {
                    setCancell();

                } else {
                    tv_status_note.setTextColor(Color.parseColor("#E24A4D"));
                    countDownView.start(time);
                    // When the countdown ends, the screen switches to the timed-out state locally;
                    // no presenter call is made here.
                    countDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            setCancell();

                        }
                    });
                }
            } else if (status == 1) {
                // Status 1 keeps the bottom bar but hides the left action, so only the rebook
                // button remains.
                tv_pay_or_order.setText("再次预订");
                tv_order_do.setVisibility(View.GONE);
                tv_status_note.setText("已成功支付，期待您的入住");
                tv_status2.setText("已支付：");


            } else if (status == 21) {
                // Statuses 21 to 24 hide ll_msg. Status 22 also hides the refund row and the whole
                // bottom bar, while 23 and 24 show the refund amount and offer rebooking.
                tv_status_note.setText("很遗憾，订单已取消，欢迎您再次预订");
                ll_msg.setVisibility(View.GONE);
                tv_pay_or_order.setText("再次预订");
            } else if (status == 22) {
                ll_msg.setVisibility(View.GONE);
                tv_status_note.setVisibility(View.VISIBLE);
                tv_status_note.setText("已提交退款申请，等待客服审核");
                ll_tui.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
            } else if (status == 23) {
                ll_msg.setVisibility(View.GONE);
                tv_status_note.setVisibility(View.VISIBLE);
                tv_status_note.setText("正在退款中");
                ll_tui.setVisibility(View.VISIBLE);
                tv_tui.setText(CommonUtil.subZeroAndDot(json.getRefundAmount()));
                tv_pay_or_order.setText("再次预订");
            } else if (status == 24) {
                ll_msg.setVisibility(View.GONE);
                tv_status_note.setVisibility(View.VISIBLE);
                tv_status_note.setText("客服已为您退款");
                ll_tui.setVisibility(View.VISIBLE);
                tv_tui.setText(CommonUtil.subZeroAndDot(json.getRefundAmount()));
                tv_pay_or_order.setText("再次预订");
            } else if (status == 2) {
                // Status 2 hides the bottom bar, so neither action button can be reached.
                tv_order_do.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                tv_status_note.setText("出行中，祝您旅途愉快");
                ll_msg.setVisibility(View.GONE);
            } else if (status == 3) {
                ll_msg.setVisibility(View.GONE);
                tv_order_do.setVisibility(View.GONE);
                tv_pay_or_order.setText("再次预订");
                tv_status_note.setText("已完成订单，期待您再次预定");
            }
            // ll_add_preson is cleared here and again before the traveller row. ll_add_order and
            // ll_order are only appended to, so each further reply adds its rows after the
            // existing ones.
            ll_add_preson.removeAllViews();


            OrderView titleMsg = new OrderView(this);
            titleMsg.setData("产品名称：", json.getJourneyTitle());
            ll_add_order.addView(titleMsg);


            // A return date of zero drops the return line and leaves only the departure line.
            long time = json.getJourneyStartDate();
            long returnTime = json.getJourneyReturnDate();
            OrderView startMsg = new OrderView(this);
            startMsg.setData("出行日期：", CommonUtil.getTimeCh(time) + "(" + CommonUtil.getWeek(CommonUtil.getTime(time)) + ")出发" + (returnTime == 0 ? "" : ("\n" + CommonUtil.getTimeCh(returnTime) + "(" + CommonUtil.getWeek(CommonUtil.getTime(returnTime)) + ")返回")));
            ll_add_order.addView(startMsg);

            // For status 1 the old-date row is shown, and the header switches to the rescheduled
            // text, only when both old dates are non-zero. tv_old_date is filled in either case
            // but stays hidden when a date is zero.
            if (status == 1) {
                long old = json.getOldStartDate();
                long oldReturn = json.getOldReturnDate();
                if (old == 0 || oldReturn == 0) {
                    tv_status.setText("已支付，待出行");
                    ll_old_date.setVisibility(View.GONE);
                } else {
                    tv_status.setText("已改期，待出行");
                    ll_old_date.setVisibility(View.VISIBLE);
                }
                tv_old_date.setText(CommonUtil.getTimeCh(old) + "(" + CommonUtil.getWeek(CommonUtil.getTime(old)) + ")出发" + (oldReturn == 0 ? "" : ("\n" + CommonUtil.getTimeCh(oldReturn) + "(" + CommonUtil.getWeek(CommonUtil.getTime(oldReturn)) + ")返回")));
            }


            // Refund rows appear only for non-zero timestamps. Either timestamp also shows ll_tui
            // with the refund amount, whatever the status.
            long refundApplyTime = json.getRefundApplyTime();
            if (refundApplyTime != 0) {
                OrderView refundApplyMsg = new OrderView(this);
                refundApplyMsg.setData("退款申请  \n日期：", CommonUtil.getTimeCh(refundApplyTime));
                ll_add_order.addView(refundApplyMsg);
                ll_tui.setVisibility(View.VISIBLE);
                tv_tui.setText(CommonUtil.subZeroAndDot(json.getRefundAmount()));
            }
            long refundSucceedTime = json.getRefundSucceedTime();
            if (refundSucceedTime != 0) {
                OrderView refundDoneMsg = new OrderView(this);
                refundDoneMsg.setData("退款日期：", CommonUtil.getTimeCh(refundSucceedTime));
                ll_add_order.addView(refundDoneMsg);
                ll_tui.setVisibility(View.VISIBLE);
                tv_tui.setText(CommonUtil.subZeroAndDot(json.getRefundAmount()));
            }

            ll_add_preson.removeAllViews();
            // These fields must be set before setSum, which reads them from the fields and not
            // from json.
            grownNumber = json.getGrownNumber();
            childNumber = json.getChildNumber();
            roomDifferenceNumber = json.getRoomDifferenceNumber();
            price = json.getGrownPrice();
            childPrice = json.getChildPrice();
            roomDifferencePrice = json.getRoomDifferencePrice();
            OrderView travellersMsg = new OrderView(this);
            // For example, 2 adults and 0 children shows only the adult count; the child count is
            // appended only when it is non-zero.
            travellersMsg.setData("出行人：", grownNumber + "成人" + (childNumber == 0 ? "" : (childNumber + "儿童")));
            ll_add_preson.addView(travellersMsg);
            journeyId = json.getJourneyId();
            setSum(json);


            // Cleared first so that the name and phone rows appear once per reply.
            ll_add_contact.removeAllViews();
            OrderView contactNameMsg = new OrderView(this);
            contactNameMsg.setData("联系人：", json.getUserName());
            contactNameMsg.setGray();
            ll_add_contact.addView(contactNameMsg);
            OrderView contactPhoneMsg = new OrderView(this);
            contactPhoneMsg.setData("联系电话：", json.getUserPhone());
            contactPhoneMsg.setGray();
            ll_add_contact.addView(contactPhoneMsg);


            LayoutInflater inflater = LayoutInflater.from(this);
            final OderMsgView aoms = (OderMsgView) inflater.inflate(R.layout.order_view, null);
            aoms.setData("订单号码", json.getOrderNo());
            ll_order.addView(aoms);
            final OderMsgView bom = (OderMsgView) inflater.inflate(R.layout.order_view, null);
            bom.setData("下单时间", CommonUtil.getTime4(json.getCreateTime()));
            ll_order.addView(bom);
            // A payWay of 0 leaves out the payment-method row. A value of 1 gets one label, and
            // every other non-zero value gets the other.
            int payWay = json.getPayWay();
            if (payWay != 0) {
                OderMsgView dom = (OderMsgView) inflater.inflate(R.layout.order_view, null);
                dom.setData("支付方式", (payWay == 1 ? "微信" : "支付宝"));
                ll_order.addView(dom);
            }

            List<Contact> mContacts = new ArrayList<>();
            String arrayStr = json.getContactStr();
            // Entries are separated by commas. Any entry that does not split into exactly three
            // parts is skipped. For example, "a-b-c,d-e" yields one Contact.
            if (!TextUtils.isEmpty(arrayStr)) {
                String[] arrayJson = arrayStr.split(",");
                if (arrayJson != null && arrayJson.length > 0) {
                    for (String s : arrayJson) {
                        // each entry is three fields joined by "-"
                        String[] array = s.split("-");
                        if (array.length == 3) {
                            Contact contact = new Contact(array[0], array[1], array[2]);
                            mContacts.add(contact);
                        }
                    }
                }
            }

            // A new adapter is set on each reply, even when the list is empty, so rv_msg shows
            // only the latest contacts.
            ContactTourAdapter adapter = new ContactTourAdapter(this, mContacts);
            rv_msg.setAdapter(adapter);


        }

    }


    /**
     * Maps a payment channel code to a display label. Unknown codes give an empty string, and a
     * null code throws, because a switch on a String calls hashCode.
     */
    private String getPayType(String type) {
        String text = "";
        switch (type) {
            case "WX_APP":
                text = "微信APP";
                break;
            case "WX_H5":
                text = "微信h5";
                break;
            case "WX_APPLET":
                text = "微信小程序";
                break;
            case "ALI_APP":
                text = "支付宝APP";

                break;
            case "ALI_H5":
                text = "支付宝H5";
                break;
            case "ZJ_APPLET":
                text = "字节小程序";
                break;
        }
        return text;
    }

    /**
     * This screen ignores these presenter replies, so the callbacks are left empty.
     */
    @Override
    public void backText(Text text) {

    }


    @Override
    public void backCombo(HolidayDetail.ComboListDTO combo) {

    }

    @Override
    public void backOrderSucces(OrderSucces succes) {

    }


    @Override
    public void backContacts(List<Contact> contacts) {

    }

    @Override
    public void backQiniuToken(Token token) {

    }

    @Override
    public void backRefund() {

    }

    /**
     * Switches the screen to the cancelled state and records del false with the order number, but
     * keeps the screen open. The result reaches the caller when the screen later finishes.
     */
    @Override
    public void backTourcancel() {
        setCancell();
        Intent intent = new Intent();
        intent.putExtra("del", false);
        intent.putExtra("orderNo", orderNo);
        setResult(RESULT_OK, intent);
    }

    /**
     * Unlike cancel, delete closes the screen at once and returns del true with the order number.
     */
    @Override
    public void backTourDel() {
        showToast("删除成功");
        Intent intent = new Intent();
        intent.putExtra("del", true);
        intent.putExtra("orderNo", orderNo);
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public void backRule(String project) {

    }



    /**
     * Taps that come before any reply has set journeyId show a toast and do not open the tour.
     */
    @OnClick(R.id.ll_house)
    public void ll_house() {
        if (journeyId == 0) {
            showToast("未获取到订单信息");
            return;
        }
        Intent intent = new Intent(this, TourDetailActivity.class);
        intent.putExtra("journeyId", journeyId);
        startActivity(intent);
    }

    /**
     * Shared by the countdown end, the zero-time case and the cancel callback. Setting status to
     * 21 makes later taps on tv_order_do offer deletion and taps on tv_pay_or_order open the tour
     * again.
     */
    private void setCancell() {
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
     * Status 0 packs the stored reply into an OrderSucces with pay business type 2 and opens
     * PayActivity with it. Every other status opens the tour detail for booking again, using the
     * journey id from the reply.
     */
    @OnClick(R.id.tv_pay_or_order)
    public void tv_pay_or_order() {
        if (status==-1) return;
        if (status == 0) {//去支付
            if (json == null) return;
            OrderSucces succes = new OrderSucces();
            succes.setOrderNo(json.getOrderNo());
            succes.setJourneyId(journeyId);
            succes.setJourneyTitle(json.getJourneyTitle());
            succes.setPayAmount(json.getPayAmount());
            succes.setCreateTime(json.getCreateTime());
            succes.setPayBizType(2);
            succes.setPaySurplusTimestamp(json.getPaySurplusTimestamp());

            Intent intent = new Intent(this, PayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order", succes);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {//再次预订
            Intent intent = new Intent(this, TourDetailActivity.class);
            intent.putExtra("journeyId", json.getJourneyId());
            startActivity(intent);
        }
    }

    /**
     * Status 0 offers cancellation and every other status offers deletion. Either way, the
     * presenter is reached only when the user confirms the dialog.
     */
    @OnClick(R.id.tv_order_do)
    public void tv_order_do() {
        if (status==-1){
            showToast("未获取到订单信息");
        }else {
            if (status == 0) {
                showCancelDialog(orderNo);

            } else {
                showDellDialog(orderNo);

            }
        }
    }

    /**
     * The dialog is shown first and then given its title and content. tour_cancel_order runs only
     * from clickYes.
     */
    private void showCancelDialog(String orderNo) {
        customDialog = new ConfrimDialog(TourOrderDetailActivity.this) {


            @Override
            public void clickYes() {

                mPresenter.tour_cancel_order(orderNo);

            }
        };
        customDialog.show();
        customDialog.setTitle("取消订单");
        customDialog.setContent("确定要取消这个旅游订单吗？");
    }

    /**
     * Same flow as the cancel dialog, but confirming calls tour_delete_order for the current order
     * number.
     */
    private void showDellDialog(String orderNo) {
        customDialog = new ConfrimDialog(TourOrderDetailActivity.this) {


            @Override
            public void clickYes() {

                mPresenter.tour_delete_order(orderNo);

            }
        };
        customDialog.show();
        customDialog.setTitle("删除订单");
        customDialog.setContent("确定要删除这个旅游订单吗？");
    }

    /**
     * Returns the default note for a status. Statuses without a case, including 0 and 1, give an
     * empty string, and backOrderDetail replaces several of these texts afterwards.
     */
    private String statusNote(int mStatus) {
        String str = "";
        switch (mStatus) {
            case 2:
                str = "已成功支付，期待您的入住";
                break;
            case 21:
                str = "很遗憾，订单已取消，欢迎您再次预订";
                break;
            case 22:
                str = "客服正为您申请退款，详情请查看退款进度";
                break;
            case 23:
                str = "正在退款中，详情请查看退款进度";
                break;
            case 24:
                str = "客服已为您申请退款，详情请查看退款进度";
                break;
            case 25:
                str = "客户删除,订单失效";
                break;
        }
        return str;
    }
}
