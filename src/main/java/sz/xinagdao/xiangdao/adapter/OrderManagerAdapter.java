/*
 * Binds each order to a row showing the business name, title, cover, paid amount, stay period,
 * reservation type and a status label. Rows with status 0 get a pay button and a payment
 * countdown. Each order's deadline is kept in a weak map, so rebinding a recycled row resumes the
 * same countdown instead of restarting it. When a countdown ends, the order's status is set to 21
 * and the list is redrawn, which moves the row into the non-payable layout. Paying and cancelling
 * or deleting are left to a subclass through the two abstract callbacks.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.groupon.GrouponIndexActivity;
import sz.xinagdao.xiangdao.model.PayOrder;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public abstract class OrderManagerAdapter extends CommonAdapter<PayOrder.JsonBean> {

    private Context context;
    /**
     * Holds each order's deadline in epoch milliseconds, set on the first bind of a status-0
     * order; as a WeakHashMap it does not keep orders alive once nothing else references them.
     */
    private final Map<PayOrder.JsonBean, Long> payDeadlines = new WeakHashMap<>();

    public OrderManagerAdapter(Context context, List<PayOrder.JsonBean> mDatas) {
        super(context, mDatas, R.layout.item_order_manager);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, PayOrder.JsonBean item, int position) {
        holder.setText(R.id.tv_villageName, item.getBizName())
                .setText(R.id.tv_infoTitle, item.getTitle());
        holder.setImagByGlide(R.id.iv, item.getBizCover());


        TextView tv_pay = (TextView) holder.getView(R.id.tv_pay);
        TextView tv_money = (TextView) holder.getView(R.id.tv_money);
        TextView tv_topay = (TextView) holder.getView(R.id.tv_to_pay);
        TextView tv_cancel = (TextView) holder.getView(R.id.tv_cancel);
        LinearLayout ll_nexttime = (LinearLayout) holder.getView(R.id.ll_next_time);
        tv_pay.setText(CommonUtil.subZeroAndDot(item.getPayAmount()));

        long rentBeginTime = item.getRentBeginTime();
        long rentEndTime = item.getRentEndTime();

        // Rent times are divided by 1000 before formatting, so getTimeDate receives seconds rather
        // than the milliseconds the bean holds.
        holder.setText(R.id.tv_time,
                "居住时段：" + CommonUtil.getTimeDate(rentBeginTime / 1000)
                        + "至" + CommonUtil.getTimeDate(rentEndTime / 1000));
        int status = item.getStatus();
        TextView tv_status = (TextView) holder.getView(R.id.tv_status);
        tv_status.setText(AppUtil.getPayStatus(status));
        // Rows are recycled, so both branches set every color and visibility they touch; leaving
        // one out would carry state over from a previously bound order.
        if (status == 0) {//待支付
            tv_status.setTextColor(Color.parseColor("#E24A4D"));
            tv_pay.setTextColor(Color.parseColor("#E24A4D"));
            tv_money.setTextColor(Color.parseColor("#E24A4D"));
            ll_nexttime.setVisibility(View.VISIBLE);
            CountdownView mCvCountdownView = (CountdownView) holder.getView(R.id.countDownView);
            // The remaining pay time is in seconds and the countdown takes milliseconds; 900
            // becomes 900000, a 15-minute countdown. It runs towards the deadline recorded when the
            // order was first bound.
            Long payDeadline = payDeadlines.get(item);
            if (payDeadline == null) {
                payDeadline = System.currentTimeMillis() + item.getPaySurplusTimestamp() * 1000L;
                payDeadlines.put(item, payDeadline);
            }
            // Once the deadline has passed the difference is negative, so it is clamped to zero
            // rather than passed as a negative duration.
            mCvCountdownView.start(Math.max(0L, payDeadline - System.currentTimeMillis()));
            tv_topay.setVisibility(View.VISIBLE);
            // The listener sets the item to status 21 and redraws all rows, so on the next bind
            // this order takes the else branch and loses its countdown and pay button.
            mCvCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    item.setStatus(21);//倒计时结束后刷新界面
                    notifyDataSetChanged();
                }
            });
            tv_topay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPay(item);
                }
            });
            tv_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setText("取消订单");
        } else {
            tv_cancel.setText("删除订单");
            tv_status.setTextColor(Color.parseColor("#666666"));
            tv_pay.setTextColor(Color.parseColor("#333333"));
            tv_money.setTextColor(Color.parseColor("#333333"));
            ll_nexttime.setVisibility(View.GONE);
            tv_topay.setVisibility(View.GONE);
            // Non-payable orders show the delete button except for statuses 1, 2 and 22; for
            // example status 21, reached after the countdown ends, shows it.
            if (status != 1 && status != 2 && status != 22) {//状态1、2、22不可删除
                tv_cancel.setVisibility(View.VISIBLE);
            } else {
                tv_cancel.setVisibility(View.GONE);
            }
        }

        String reserveType = item.getReserveType();

        TextView tv_reserveType = (TextView) holder.getView(R.id.tv_reserveType);
        tv_reserveType.setText("预订类型：" + AppUtil.getReserveType(reserveType));
        // One callback serves both the cancel text of status 0 and the delete text of other
        // statuses; the subclass has to tell them apart from the item's status.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissOrCancel(item);
            }
        });
        TextView tv_again = (TextView) holder.getView(R.id.tv_again);
        // Read once per bind and captured by the click listener below, so a tap uses the type of
        // the order bound at that time.
        int type = item.getType();
        tv_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GrouponIndexActivity.class);
                // Type 2 opens the screen with the hotel id, and any other type with the village
                // id; the type itself is passed as well.
                intent.putExtra("id", type == 2 ? item.getHotelId() : item.getVillageId());
                intent.putExtra("type", type);
                context.startActivity(intent);

            }
        });


    }

    /**
     * Invoked from the pay button, which only status-0 rows show.
     */
    public abstract void toPay(PayOrder.JsonBean bean);

    /**
     * Invoked from the cancel or delete button with the order bound to that row.
     */
    public abstract void dismissOrCancel(PayOrder.JsonBean bean);
}
