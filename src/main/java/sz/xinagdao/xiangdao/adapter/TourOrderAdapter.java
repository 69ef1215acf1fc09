/*
 * Binds tour orders into recycled list rows. Each bind first resets the shared widgets and adds a
 * travel-date row. A switch on the order status then sets the status label, the action button tv2,
 * any extra date rows and the amount caption. Unpaid orders with time left get a payment countdown
 * measured against a deadline kept in payDeadlines, so rebinding the same row does not restart it.
 * Taps go to the subclass's canCellOrDel, to PayActivity, or to TourDetailActivity.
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
import sz.xinagdao.xiangdao.activity.detail.tour.detail.TourDetailActivity;
import sz.xinagdao.xiangdao.model.OrderSucces;
import sz.xinagdao.xiangdao.model.TourOrder;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public abstract class TourOrderAdapter extends CommonAdapter<TourOrder.JsonDTO> {
    /**
     * Used to build OrderView rows and to start activities from the click listeners.
     */
    private Context context;
    /**
     * Maps each order object to the absolute wall-clock millisecond pay deadline computed at its
     * first unpaid bind. Lookups follow the order type's equals and hashCode, and weak keys let an
     * entry go once nothing else holds the order object.
     */
    private final Map<TourOrder.JsonDTO, Long> payDeadlines = new WeakHashMap<>();

    public TourOrderAdapter(Context context, List<TourOrder.JsonDTO> datas) {
        super(context, datas, R.layout.item_tour_order);
        this.context = context;

    }

    @Override
    public void convert(ViewHolder holder, TourOrder.JsonDTO jsonDTO, int position) {
        holder.setImagByGlide(R.id.iv, jsonDTO.getJourneyCover());
        holder.setText(R.id.tv_houseNo, jsonDTO.getJourneyTitle());
        TextView tv_status = holder.getView(R.id.tv_status);
        LinearLayout ll_add = holder.getView(R.id.ll_add);
        TextView tv_tui = holder.getView(R.id.tv_tui);
        TextView tv_money = holder.getView(R.id.tv_money);
        TextView tv_tui_note = holder.getView(R.id.tv_tui_note);
        LinearLayout ll_next_time = holder.getView(R.id.ll_next_time);


        // Defaults to the paid amount; only status 24 overwrites it with the refund amount.
        tv_tui.setText(CommonUtil.subZeroAndDot(jsonDTO.getPayAmount()));
        // Rows are recycled, so date rows added by an earlier bind are cleared before this bind
        // adds its own.
        ll_add.removeAllViews();
        long journeyStartDate = jsonDTO.getJourneyStartDate();
        long journeyReturnDate = jsonDTO.getJourneyReturnDate();

        OrderView view = new OrderView(context);
        // The return line is appended only for a non-zero return date, so a trip with return date
        // 0 shows just the departure line.
        view.setData("出行日期：", CommonUtil.getTimeCh(journeyStartDate) + "(" + CommonUtil.getWeek(CommonUtil.getTime(journeyStartDate)) + ")出发" + (journeyReturnDate == 0 ? "" : ("\n" + CommonUtil.getTimeCh(journeyReturnDate) + "(" + CommonUtil.getWeek(CommonUtil.getTime(journeyReturnDate)) + ")返回")));
        ll_add.addView(view);

        tv_tui_note.setText("付款金额：");

        int status = jsonDTO.getStatus();
        // Remaining pay time arrives in seconds; this product is only compared with zero below,
        // and 0 seconds gives 0.
        int mPaySurplusTimestamp = jsonDTO.getPaySurplusTimestamp() * 1000;

        TextView tv1 = holder.getView(R.id.tv_1);
        TextView tv3 = holder.getView(R.id.tv_3);
        TextView tv2 = holder.getView(R.id.tv_2);

        // Back to the neutral state before the switch, because a recycled holder may still show
        // the countdown, pay button or red label of an unpaid order bound earlier; only case 0
        // turns them on again.
        tv3.setVisibility(View.GONE);
        ll_next_time.setVisibility(View.GONE);
        tv_status.setTextColor(Color.parseColor("#666666"));
        // The detail link tv1 is hidden for unpaid orders and shown for all other statuses.
        tv1.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
        LogUtil.d("", "getStatus " + status);
        switch (status) {
            case 0://未付款
                tv2.setVisibility(View.VISIBLE);
                // With no time left the order is shown as cancelled and its model status is
                // rewritten to 21, so the closing amount colouring, the object given to
                // canCellOrDel and any later bind all treat it as status 21.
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
                // On the first bind the deadline is now plus remaining seconds times 1000 as a
                // long; for example, 900 seconds at time T stores T + 900000.
                if (payDeadline == null) {
                    payDeadline = System.currentTimeMillis() + jsonDTO.getPaySurplusTimestamp() * 1000L;
                    payDeadlines.put(jsonDTO, payDeadline);
                }
                // Later binds count only what is left: bound again 60 s after T, the countdown
                // starts at 840000 ms. A passed deadline is clamped to 0 rather than a negative
                // duration.
                countDownView.start(Math.max(0L, payDeadline - System.currentTimeMillis()));
                // tv3 is the pay button and is made visible only in this branch.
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
                // A refund application time of 0 adds no date row.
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
                // For a completed refund the caption and amount switch from the paid to the
                // refunded value.
                tv_tui_note.setText("退款金额：");
                tv_tui.setText(CommonUtil.subZeroAndDot(jsonDTO.getRefundAmount()));
                break;
            case 25:
                tv2.setText("删除订单");
                tv2.setVisibility(View.VISIBLE);
                tv_status.setText("客户删除");
                break;
        }
        // The same callback serves every tv2 label (cancel, refund request, delete), so the
        // implementation has to tell them apart itself, for example by status.
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canCellOrDel(jsonDTO);
            }
        });
        int journeyId = jsonDTO.getJourneyId();
        // Copies the order into an OrderSucces passed as a Serializable under "order"; the
        // remaining seconds it carries are the server value, not what the countdown shows.
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderSucces orderSucces = new OrderSucces();
                orderSucces.setOrderNo(jsonDTO.getOrderNo());
                orderSucces.setJourneyId(journeyId);
                orderSucces.setJourneyTitle(jsonDTO.getJourneyTitle());
                orderSucces.setPayAmount(jsonDTO.getPayAmount());
                orderSucces.setCreateTime(jsonDTO.getCreateTime());
                orderSucces.setPaySurplusTimestamp(jsonDTO.getPaySurplusTimestamp());
                Intent intent = new Intent(TourOrderAdapter.this.context, PayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", orderSucces);
                intent.putExtras(bundle);
                TourOrderAdapter.this.context.startActivity(intent);
            }
        });

        // Opens the tour detail screen with the order's journeyId as the "journeyId" extra.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TourOrderAdapter.this.context, TourDetailActivity.class);
                intent.putExtra("journeyId", jsonDTO.getJourneyId());
                TourOrderAdapter.this.context.startActivity(intent);
            }
        });
        // Reads the status after the switch, so an unpaid order rewritten to 21 above gets grey
        // amounts instead of red.
        tv_tui.setTextColor(jsonDTO.getStatus() == 0 ? Color.parseColor("#E24A4D") : Color.parseColor("#333333"));
        tv_money.setTextColor(jsonDTO.getStatus() == 0 ? Color.parseColor("#E24A4D") : Color.parseColor("#333333"));
    }
    /**
     * Invoked with the bound order when tv2 is tapped.
     */
    public abstract void canCellOrDel(TourOrder.JsonDTO jsonDTO);

    /**
     * Label and content row inflated from view_order2 into itself, used for the travel,
     * refund-application and refund dates.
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
