/*
 * Binds holiday package orders into recycled list rows. Each bind resets the shared widgets, adds
 * a travel-date row and switches on the order status to set the status label, the tv2 action, any
 * refund date rows and the amount caption. Unpaid orders with time left get a countdown toward a
 * deadline remembered per order in payDeadlines, so scrolling a row out and back keeps the same
 * deadline. Taps go to the subclass's canCellOrDel, to PayActivity with pay biz type 3, or to
 * VicationDetailActivity.
 */
package sz.xinagdao.xiangdao.adapter;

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

public abstract class VactionOrderAdapter extends CommonAdapter<VactionOrder.JsonDTO> {
    private Context context;
    /**
     * Order object to absolute millisecond pay deadline, set on its first unpaid bind. Entries
     * follow the order type's equals and hashCode and vanish with weakly held keys.
     */
    private final Map<VactionOrder.JsonDTO, Long> payDeadlines = new WeakHashMap<>();
    public VactionOrderAdapter(Context context, List<VactionOrder.JsonDTO> datas) {
        super(context, datas, R.layout.item_vation_order);
        this.context = context;

    }

    @Override
    public void convert(ViewHolder holder, VactionOrder.JsonDTO jsonDTO, int position) {

        holder.setImagByGlide(R.id.iv, jsonDTO.getHolidayCover());
        holder.setText(R.id.tv_houseNo, jsonDTO.getComboTitle());

        TextView tv_status = holder.getView(R.id.tv_status);
        LinearLayout ll_add = holder.getView(R.id.ll_add);
        TextView tv_tui = holder.getView(R.id.tv_tui);
        TextView tv_tui_note = holder.getView(R.id.tv_tui_note);
        LinearLayout ll_next_time = holder.getView(R.id.ll_next_time);
        TextView tv_money = holder.getView(R.id.tv_money);



        tv_tui.setText(CommonUtil.subZeroAndDot(jsonDTO.getPayAmount()));
        // Clears date rows left by the order this recycled row showed before.
        ll_add.removeAllViews();
        long journeyStartDate = jsonDTO.getJourneyStartDate();
        long journeyReturnDate = jsonDTO.getJourneyReturnDate();
        // When non-zero, the stay return date replaces the journey return date on the return line.
        long stayReturnDate = jsonDTO.getStayReturnDate();

        OrderView view = new OrderView(context);
        // The return line appears only if journeyReturnDate is non-zero. For example, journey
        // return set and stayReturnDate 0 shows the journey return; both set shows the stay
        // return; journeyReturnDate 0 shows no return line even if a stay return exists.
        view.setData("出行日期：", (CommonUtil.getTimeCh(journeyStartDate) + "(" + CommonUtil.getWeek(CommonUtil.getTime(journeyStartDate)) + ")出发") + (journeyReturnDate == 0 ? "" : ("\n" + CommonUtil.getTimeCh(stayReturnDate == 0 ? journeyReturnDate : stayReturnDate) + "(" + CommonUtil.getWeek(CommonUtil.getTime(stayReturnDate == 0 ? journeyReturnDate : stayReturnDate)) + ")返回")));
        ll_add.addView(view);

        tv_tui_note.setText("付款金额：");

        int status = jsonDTO.getStatus();
        // Seconds times 1000 as an int; only its zero test below is used, and that is true exactly
        // when the server sent 0 seconds.
        int mPaySurplusTimestamp = jsonDTO.getPaySurplusTimestamp() * 1000;

        TextView tv1 = holder.getView(R.id.tv_1);
        TextView tv3 = holder.getView(R.id.tv_3);
        TextView tv2 = holder.getView(R.id.tv_2);

        // Hides the countdown and pay button and greys the label on every bind, since a recycled
        // holder may carry them over from an unpaid order; case 0 alone re-enables them.
        tv3.setVisibility(View.GONE);
        ll_next_time.setVisibility(View.GONE);
        tv_status.setTextColor(Color.parseColor("#666666"));
        // tv1, the link to the holiday detail, is shown for all statuses except 0.
        tv1.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
        LogUtil.d("", "getStatus " + status);
        switch (status) {
            case 0://未付款
                tv2.setVisibility(View.VISIBLE);
                // An unpaid order with 0 seconds left is displayed as cancelled and its status is
                // set to 21 on the model. The amount colours at the end, canCellOrDel and later
                // binds therefore see 21.
                if (mPaySurplusTimestamp == 0) {
                    tv_status.setText("已取消");
                    tv2.setText("删除订单");
                    jsonDTO.setStatus(21);
                    break;
                }
                tv_status.setTextColor(Color.parseColor("#E24A4D"));
                tv_status.setText("待支付");
                tv2.setText("取消订单");
                ll_next_time.setVisibility(View.VISIBLE);
                CountdownView countDownView = holder.getView(R.id.countDownView);
                // The countdown runs towards the deadline recorded when the order was first bound.
                Long payDeadline = payDeadlines.get(jsonDTO);
                if (payDeadline == null) {
                    // Deadline fixed at first bind: with 600 seconds left at time T it becomes T +
                    // 600000, computed in long arithmetic.
                    payDeadline = System.currentTimeMillis() + jsonDTO.getPaySurplusTimestamp() * 1000L;
                    payDeadlines.put(jsonDTO, payDeadline);
                }
                // Rebinding at T + 100000 starts the countdown at 500000 ms; after the deadline,
                // Math.max starts it at 0.
                countDownView.start(Math.max(0L, payDeadline - System.currentTimeMillis()));
                // Only this branch shows the pay button.
                tv3.setVisibility(View.VISIBLE);
                break;
            case 1://已付款
                tv2.setVisibility(View.VISIBLE);
                tv2.setText("申请退款");
                tv_status.setText("待出行");
                break;
            case 2://出行中
                tv2.setVisibility(View.GONE);
                tv_status.setText("出行中");
                break;
            case 3://完成
                tv2.setVisibility(View.GONE);
                tv_status.setText("已完成");
                break;
            case 21://取消
                tv2.setText("删除订单");
                tv2.setVisibility(View.VISIBLE);
                tv_status.setText("已取消");
                break;
            case 23://退款
                tv2.setVisibility(View.GONE);
                tv_status.setText("退款中");
                long refundApplyTime = jsonDTO.getRefundApplyTime();
                // No row is added when the refund application time is 0.
                if (refundApplyTime != 0) {
                    OrderView view2 = new OrderView(context);
                    view2.setData("退款申请  \n日期：", CommonUtil.getTimeCh(refundApplyTime));
                    ll_add.addView(view2);
                }
                tv_tui_note.setText("付款金额：");

                break;
            case 22://审核
                tv2.setVisibility(View.GONE);
                tv_status.setText("退款申请中");
                long refundApplyTime2 = jsonDTO.getRefundApplyTime();
                if (refundApplyTime2 != 0) {
                    OrderView view2 = new OrderView(context);
                    view2.setData("退款申请  \n日期：", CommonUtil.getTimeCh(refundApplyTime2));
                    ll_add.addView(view2);
                }
                tv_tui_note.setText("付款金额：");


                break;
            case 24://完成
                tv2.setText("删除订单");
                tv2.setVisibility(View.VISIBLE);
                tv_status.setText("退款完成");
                long refundSucceedTime = jsonDTO.getRefundSucceedTime();
                if (refundSucceedTime != 0) {
                    OrderView view2 = new OrderView(context);
                    view2.setData("退款日期：", CommonUtil.getTimeCh(refundSucceedTime));
                    ll_add.addView(view2);
                }
                // For status 24 the caption and amount show the refunded value instead of the paid
                // one.
                tv_tui_note.setText("退款金额：");
                tv_tui.setText(CommonUtil.subZeroAndDot(jsonDTO.getRefundAmount()));
                break;
            case 25:
                tv2.setText("删除订单");
                tv2.setVisibility(View.VISIBLE);
                tv_status.setText("客户删除");
                break;
        }
        // One callback for all tv2 labels; the subclass distinguishes cancel, refund request and
        // delete itself.
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canCellOrDel(jsonDTO);
            }
        });
        int holidayId = jsonDTO.getHolidayId();
        // Builds an OrderSucces from the order, with the holiday id in its journey id field, and
        // starts PayActivity with it as the Serializable "order" extra. The remaining seconds
        // passed are the server's value.
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderSucces orderSucces = new OrderSucces();

                orderSucces.setOrderNo(jsonDTO.getOrderNo());
                orderSucces.setJourneyId(holidayId);
                orderSucces.setComboTitle(jsonDTO.getComboTitle());
                orderSucces.setPayAmount(jsonDTO.getPayAmount());
                orderSucces.setCreateTime(jsonDTO.getCreateTime());
                // Pay biz type 3 is set here; TourOrderAdapter leaves it unset.
                orderSucces.setPayBizType(3);
                orderSucces.setPaySurplusTimestamp(jsonDTO.getPaySurplusTimestamp());
                Intent intent = new Intent(VactionOrderAdapter.this.context, PayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", orderSucces);
                intent.putExtras(bundle);
                VactionOrderAdapter.this.context.startActivity(intent);
            }
        });
        // Opens the holiday detail screen with the order's holidayId as the "holidayId" extra.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VactionOrderAdapter.this.context, VicationDetailActivity.class);
                intent.putExtra("holidayId", jsonDTO.getHolidayId());
                VactionOrderAdapter.this.context.startActivity(intent);
            }
        });
        // Uses the possibly rewritten status, so an expired unpaid order shows grey rather than
        // red amounts.
        tv_tui.setTextColor(jsonDTO.getStatus() == 0 ? Color.parseColor("#E24A4D") : Color.parseColor("#333333"));
        tv_money.setTextColor(jsonDTO.getStatus() == 0 ? Color.parseColor("#E24A4D") : Color.parseColor("#333333"));

    }
    /**
     * Receives the bound order when tv2 is tapped.
     */
    public abstract void canCellOrDel(VactionOrder.JsonDTO jsonDTO);

    /**
     * Label and content row inflated from view_order2, used for the travel, refund-application and
     * refund dates.
     */
    class OrderView extends LinearLayout {
        TextView tv_name;
        TextView tv_content;

        public OrderView(Context context) {
            super(context);
            inflate(context, R.layout.view_order2, this);
            tv_name = findViewById(R.id.tv_name);
            tv_content = findViewById(R.id.tv_content);
        }

        public void setData(String name, String cotent) {
            tv_name.setText(name);
            tv_content.setText(cotent);
        }
    }
}
