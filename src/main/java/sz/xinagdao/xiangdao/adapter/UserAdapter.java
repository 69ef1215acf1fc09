/*
 * Binds referred users into list rows showing the nickname passed through getStringFirstAndEnd and
 * the binding time, plus a payment amount and time only when the user has a non-empty payment
 * amount.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.ProfitUser;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class UserAdapter extends CommonAdapter<ProfitUser.ResultBean> {

    public UserAdapter(Context context, List<ProfitUser.ResultBean> datas, int viewType) {
        super(context, datas, R.layout.item_user);
    }

    @Override
    public void convert(ViewHolder holder, ProfitUser.ResultBean s, int position) {
        LinearLayout ll_1 = holder.getView(R.id.ll_1);
        LinearLayout ll_2 = holder.getView(R.id.ll_2);

        holder.setText(R.id.tV_userNickName, CommonUtil.getStringFirstAndEnd(s.getUserNickName(), 1))
                .setText(R.id.tv_bindingTime, CommonUtil.getTime2(s.getBindingTime()));
        String payAmount = s.getPayAmount();
        // TextUtils.isEmpty is true for both null and "", so either hides both payment rows. The
        // else branch must set them visible again because a recycled holder can keep the hidden
        // state of an earlier row.
        if (TextUtils.isEmpty(payAmount)) {
            ll_1.setVisibility(View.GONE);
            ll_2.setVisibility(View.GONE);
        } else {
            ll_1.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.VISIBLE);
            // The amount is prefixed with the yuan sign, so "12.5" is shown as "¥12.5".
            holder.setText(R.id.tv_payAmount, "¥" + (payAmount == null ? "" : payAmount))
                    .setText(R.id.tv_payTime, CommonUtil.getTime2(s.getPayTime()));

        }

    }
}
