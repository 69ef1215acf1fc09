/*
 * Binds earnings rows with a masked order number and nickname, the payment time and the paid
 * amount. The type given at construction fixes the layout for the whole list. Types up to 2 show
 * the revenue amount and ratio. Higher types hide them and show a cancelled marker for status 2.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.ProfitMoney;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

//收益列表的适配器
public class ProfitAdapter extends CommonAdapter<ProfitMoney.JsonBean.ResultBean> {
    private int type;

    public ProfitAdapter(Context context, List<ProfitMoney.JsonBean.ResultBean> mDatas, int type) {
        super(context, mDatas, R.layout.item_profit);
        this.type = type;
    }

    @Override
    public void convert(ViewHolder holder, ProfitMoney.JsonBean.ResultBean item, int position) {
        View line = holder.getView(R.id.line);

        TextView tv_revenue_status, tv_revenue, tv_revenue_ratio;
        LinearLayout ll;

        // The top divider is hidden on the first row only.
        if (position == 0) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        boolean isGoing = type <= 2;

        // getStringFirstAndEnd is given 4 for order numbers and 1 for nicknames; a null pay amount
        // leaves just the "¥" sign.
        holder.setText(R.id.tv_orderNo, "订单编号：" + CommonUtil.getStringFirstAndEnd(item.getOrderNo(), 4))
                .setText(R.id.tv_name, CommonUtil.getStringFirstAndEnd(item.getUserNickName(), 1))
                .setText(R.id.tv_pay_time, CommonUtil.getTime2(item.getPayTime()))
                .setText(R.id.tv_payamount, "¥" + (item.getPayAmount() == null ? "" : item.getPayAmount()));

        ll = (LinearLayout) holder.getView(R.id.ll);
        tv_revenue = (TextView) holder.getView(R.id.tv_revenueAmount);
        if (isGoing) {
            tv_revenue.setVisibility(View.VISIBLE);//收益金额
            ll.setVisibility(View.VISIBLE);
            tv_revenue.setText(item.getRevenueAmount() + "元");
            tv_revenue_ratio = (TextView) holder.getView(R.id.tv_revenueRatio);
            float revenueRatio = item.getRevenueRatio();


            // The float goes through its string form into BigDecimal, so multiplying by 100 keeps
            // the digits the float prints. For example, 0.15f gives "0.15", then 15.00, which
            // passes through subZeroAndDot before the percent sign.
            BigDecimal bigDecimal = new BigDecimal(String.valueOf(revenueRatio));
            LogUtil.d("", "bigDecimal = " + bigDecimal);
            BigDecimal multiply = bigDecimal.multiply(BigDecimal.valueOf(100));
            LogUtil.d("", "multiply = " + multiply);

            // A ratio of exactly zero leaves the ratio text empty.
            tv_revenue_ratio.setText(revenueRatio == 0 ? "" : CommonUtil.subZeroAndDot(String.valueOf(multiply)) + "%");
            // Status 1 gets one amount color and every other status the second.
            if (item.getStatus() == 1) {
                tv_revenue.setTextColor(Color.parseColor("#D12421"));
            } else {
                tv_revenue.setTextColor(Color.parseColor("#2EA218"));
            }
        } else {
            tv_revenue.setVisibility(View.GONE);
            ll.setVisibility(View.GONE);
            tv_revenue_status = (TextView) holder.getView(R.id.tv_status);
            // Only status 2 shows the cancelled text; other statuses clear it so a recycled row
            // does not keep it.
            if (item.getStatus() == 2) {
                tv_revenue_status.setText("订单已取消");
            } else {
                tv_revenue_status.setText("");
            }
        }


    }
}
