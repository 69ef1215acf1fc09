/*
 * Binds each vacation order to one row of the order list: cover image, package title, amount, a
 * block of date lines built from OrderView rows, a status label, and buttons chosen by the numeric
 * status. An unpaid order gets a payment countdown. Its deadline is kept per order in
 * payDeadlines, so rebinding a recycled row resumes the countdown instead of restarting it. Clicks
 * open the payment screen or the holiday detail screen. The action button's click is passed to the
 * subclass through canCellOrDel.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.groupon.pay.PayActivity;
import sz.xinagdao.xiangdao.activity.detail.vacation.detail.VicationDetailActivity;
import sz.xinagdao.xiangdao.model.OrderSucces;
import sz.xinagdao.xiangdao.model.VactionOrder;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

/**
 * Abstract so that the screen using it supplies canCellOrDel, the handler for each row's action
 * button.
 */
public abstract class VactionOrderAdapter extends CommonAdapter<VactionOrder.JsonDTO> {

    private Context context;
    /**
     * Maps each unpaid order to the wall-clock millisecond at which its payment window ends. As a
     * WeakHashMap, it lets an entry go once its order object is no longer held anywhere else, for
     * example after the list data is replaced.
     */
    private final Map<VactionOrder.JsonDTO, Long> payDeadlines = new WeakHashMap<>();

    public VactionOrderAdapter(Context context, List<VactionOrder.JsonDTO> datas) {
        super(context, datas, R.layout.item_vation_order);

        this.context = context;
    }

    /**
     * One label/value line inside a row's ll_add block. New instances are created on every bind,
     * which is why ll_add is cleared before any are added.
     */
    class OrderView extends LinearLayout {

        TextView tv_name, tv_content;

        public OrderView(Context context) {
            super(context);

            inflate(context, R.layout.view_order2, this);
            tv_name = findViewById(R.id.tv_name);
            tv_content = findViewById(R.id.tv_content);
        }

        public void setData(String name, String content) {
            tv_name.setText(name);
            tv_content.setText(content);
        }
    }

    @Override
    public void convert(ViewHolder holder, VactionOrder.JsonDTO bean, int pos) {
        holder.setImagByGlide(R.id.iv, bean.getHolidayCover());
        holder.setText(R.id.tv_houseNo, bean.getComboTitle());
        TextView tv_status = (TextView) holder.getView(R.id.tv_status);
        LinearLayout ll_add = (LinearLayout) holder.getView(R.id.ll_add);
        TextView tv_tui = (TextView) holder.getView(R.id.tv_tui);
        TextView tv_tui_note = (TextView) holder.getView(R.id.tv_tui_note);
        LinearLayout ll_next_time = (LinearLayout) holder.getView(R.id.ll_next_time);
        tv_tui.setText(CommonUtil.subZeroAndDot(bean.getPayAmount()));

        // Row views are recycled, so the date lines added by an earlier bind are removed first;
        // without this they would pile up on each rebind.
        ll_add.removeAllViews();
        long time = bean.getJourneyStartDate();
        OrderView ov_begin = new OrderView(context);
        long timeBack = bean.getJourneyReturnDate();
        // The return date shown prefers the stay return date and falls back to the journey return
        // date when the stay date is zero. The return line appears only when the journey return
        // date is non-zero.
        long timeback0 = bean.getStayReturnDate();
        if (timeback0 == 0) {
            timeback0 = timeBack;
        }
        String note0 = "";
        if (timeBack != 0) {
            note0 = "\n" + CommonUtil.getTimeCh(timeback0) + "(" + CommonUtil.getWeek(CommonUtil.getTime(timeback0)) + ")返回";
        }
        ov_begin.setData("出行日期：", CommonUtil.getTimeCh(time) + "(" + CommonUtil.getWeek(CommonUtil.getTime(time)) + ")出发" + note0);
        ll_add.addView(ov_begin);

        // Default label for the amount; the refund statuses 22 to 24 replace it below.
        tv_tui_note.setText("付款金额：");

        TextView tv_detail = (TextView) holder.getView(R.id.tv_1);
        TextView tv_pay = (TextView) holder.getView(R.id.tv_3);
        TextView tv_action = (TextView) holder.getView(R.id.tv_2);
        // The pay button starts hidden on every bind; only an unpaid order with time left shows
        // it.
        tv_pay.setVisibility(View.GONE);

        int status = bean.getStatus();
        // Remaining payment time in milliseconds, used here only in the test against zero; the
        // countdown below works out its own long value.
        int time_ = bean.getPaySurplusTimestamp() * 1000;

        // The countdown container and the status colour are reset on each bind, so a recycled row
        // that last showed an unpaid order does not keep them.
        ll_next_time.setVisibility(View.GONE);
        tv_status.setTextColor(Color.parseColor("#666666"));

        // The detail link is hidden for unpaid orders and shown for every other status.
        tv_detail.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
        LogUtil.d("", "getStatus " + status);
        switch (status) {
            case 0://待付款
                //剩余时间
                tv_action.setVisibility(View.VISIBLE);
                if (time_ == 0) {
                    tv_status.setText("以取消");
                    tv_action.setText("删除订单");
                    // Writing 21 back into the bean makes later binds of this order take the
                    // cancelled branch directly.
                    bean.setStatus(21);
                } else {
                    tv_status.setTextColor(Color.parseColor("#E24A4D"));
                    tv_status.setText("待支付");
                    tv_action.setText("取消订单");
                    ll_next_time.setVisibility(View.VISIBLE);
                    CountdownView countDownView = (CountdownView) holder.getView(R.id.countDownView);
                    // The countdown runs only on this branch; other statuses hide its container
                    // instead of stopping it. It runs towards the deadline recorded when the order
                    // was first bound.
                    Long payDeadline = payDeadlines.get(bean);
                    if (payDeadline == null) {
                        // The deadline is fixed at the first bind as now plus the remaining
                        // seconds. Example: 900 seconds left gives now + 900000 ms.
                        payDeadline = System.currentTimeMillis() + bean.getPaySurplusTimestamp() * 1000L;
                        payDeadlines.put(bean, payDeadline);
                    }
                    // If the same order is bound again 60 seconds later, the countdown starts at
                    // 840000 ms. Math.max clamps the start to zero once the deadline has passed.
                    countDownView.start(Math.max(0L, payDeadline - System.currentTimeMillis()));
                    tv_pay.setVisibility(View.VISIBLE);
                }

                break;
            case 1:
                tv_action.setVisibility(View.VISIBLE);
                tv_action.setText("申请退款");
                tv_status.setText("待出行");
                break;
            case 2:
                tv_action.setVisibility(View.GONE);
                tv_status.setText("出行中");
                break;
            case 3:
                tv_action.setVisibility(View.GONE);
                tv_status.setText("已完成");
                break;
            case 21:
                tv_action.setText("删除订单");
                tv_action.setVisibility(View.VISIBLE);
                tv_status.setText("已取消");
                break;
            case 22:
                tv_action.setVisibility(View.GONE);
                tv_status.setText("退款申请中");
                // The refund-application date line is added only when an application time is
                // present.
                long refundApplyTime0 = bean.getRefundApplyTime();
                if (refundApplyTime0 != 0) {
                    OrderView ov_beng0 = new OrderView(context);
                    ov_beng0.setData("退款申请  \n日期：", CommonUtil.getTimeCh(refundApplyTime0));
                    ll_add.addView(ov_beng0);
                }
                tv_tui_note.setText("退款申请金额：");
                break;
            case 23:
                tv_action.setVisibility(View.GONE);
                tv_status.setText("退款中");
                long refundApplyTime2 = bean.getRefundApplyTime();
                if (refundApplyTime2 != 0) {
                    OrderView ov_beng0 = new OrderView(context);
                    ov_beng0.setData("退款申请  \n日期：", CommonUtil.getTimeCh(refundApplyTime2));
                    ll_add.addView(ov_beng0);
                }
                tv_tui_note.setText("退款申请金额：");
                break;
            case 24:
                tv_action.setText("删除订单");
                tv_action.setVisibility(View.VISIBLE);
                tv_status.setText("退款完成");
                // A finished refund shows the refund success time, not the application time.
                long refundApplyTime1 = bean.getRefundSucceedTime();
                if (refundApplyTime1 != 0) {
                    OrderView ov_beng1 = new OrderView(context);
                    ov_beng1.setData("退款日期：", CommonUtil.getTimeCh(refundApplyTime1));
                    ll_add.addView(ov_beng1);
                }
                tv_tui_note.setText("退款金额：");
                break;
            case 25:
                tv_action.setText("删除订单");
                tv_action.setVisibility(View.VISIBLE);
                tv_status.setText("客户删除");
                break;
        }
        // Listeners are set again on every bind, so a recycled row acts on the bean it currently
        // shows.
        tv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canCellOrDel(bean);
            }
        });
        // Captured for the pay click handler, where it is sent as the journey id.
        int houseId = bean.getHolidayId();
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到支付页面

                OrderSucces orderSucces = new OrderSucces();
                // Copies the order fields into an OrderSucces with pay business type 3. It is
                // passed to PayActivity as a Serializable extra under the key "order".
                orderSucces.setOrderNo(bean.getOrderNo());
                orderSucces.setJourneyId(houseId);
                orderSucces.setJourneyTitle(bean.getComboTitle());
                orderSucces.setPayAmount(bean.getPayAmount());
                orderSucces.setCreateTime(bean.getCreateTime());
                orderSucces.setPayBizType(3);
                orderSucces.setPaySurplusTimestamp(bean.getPaySurplusTimestamp());

                Intent intent = new Intent(context, PayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", orderSucces);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开度假详情页
                Intent intent = new Intent(context, VicationDetailActivity.class);
                // The detail screen receives the holiday id under the key "holidayId".
                intent.putExtra("holidayId", bean.getHolidayId());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Receives the bean for whatever tv_action currently offers: cancel, delete, or refund
     * request. The implementation has to tell these apart, for example by the bean's status.
     */
    public abstract void canCellOrDel(VactionOrder.JsonDTO bean);
}
