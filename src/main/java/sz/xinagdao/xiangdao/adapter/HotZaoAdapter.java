/*
 * Binds each Index.ResultBean into an item_hot_zao row: location, early-booking discount text,
 * optional tag and group-buy labels, price and unit line, food option, and a tappable
 * maximum-discount strip. The rental type read at the top of convert picks both the price field
 * and the unit suffix. Tapping the discount strip opens one TextDialog, which the adapter creates
 * on first use and reuses, filled with the tapped item's remark.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.dialog.TextDialog;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class HotZaoAdapter extends CommonAdapter<Index.ResultBean> {

    /**
     * Used by showTextDialog to build the dialog, since that method has only the adapter's fields
     * to work from.
     */
    private Context context;

    public HotZaoAdapter(Context context, List<Index.ResultBean> list) {
        super(context, list, R.layout.item_hot_zao);
        this.context = context;

    }

    @Override
    public void convert(ViewHolder holder, final Index.ResultBean item, int position) {
        final int leastType = item.getLeastType();//租住类型(1长租公寓2日租公寓)
        // Every occurrence of the three administrative suffix characters is removed from the
        // joined name, e.g. "广东省·深圳市" becomes "广东·深圳".
        holder.setText(R.id.tv_loc, (item.getLocationProvinceName() + "·" + item.getLocationCityName()).replace("省", "").replace("市", "").replace("县", "")
        ).setText(R.id.tv_bird, item.getEarlyDiscountTxt() + "优惠");


        TextView tv_discount3 = (TextView) holder.getView(R.id.tv_discount3);
        String activityTagName = item.getActivityTagName();
        // Both branches set visibility because rows are reused: a row bound earlier to an item
        // that had a tag would otherwise keep showing it.
        if (TextUtils.isEmpty(activityTagName)) {
            tv_discount3.setVisibility(View.GONE);
        } else {
            tv_discount3.setVisibility(View.VISIBLE);
            tv_discount3.setText(activityTagName);
        }
        TextView textViewExt = (TextView) holder.getView(R.id.tv_discount2);
        String pinTuanTxt = item.getPinTuanTxt();
        if (TextUtils.isEmpty(pinTuanTxt)) {
            textViewExt.setVisibility(View.GONE);
        } else {
            textViewExt.setVisibility(View.VISIBLE);
            textViewExt.setText(pinTuanTxt + "》");
        }
        ((TextView) holder.getView(R.id.tv_price)).setText(CommonUtil.subZeroAndDot(leastType == 1 ? item.getMonthReferPrice() : item.getDayReferPrice()));
        holder.setImagByGlide(R.id.iv, item.getCover());
        holder.setText(R.id.tv_title, item.getTitle()).
                setText(R.id.tv_labe, item.getName()).
                setText(R.id.tv_day, item.getLeastDay() + "晚起租");
        final TextView tv_data_type = (TextView) holder.getView(R.id.tv_data_type);

        // The suffix matches the price chosen above: the monthly price reads per 30 nights and the
        // daily price reads per night.
        if (leastType == 1) {
            tv_data_type.setText("起/" + AppUtil.getReserveType2(item.getReserveType()) + "/30晚");
        } else {
            tv_data_type.setText("起/" + AppUtil.getReserveType2(item.getReserveType()) + "/晚");
        }

        TextView tv_food = (TextView) holder.getView(R.id.tv_food);
        View view_line = (View) holder.getView(R.id.view_line);
        LinearLayout ll_days = (LinearLayout) holder.getView(R.id.ll_days);
        int foodType = item.getFoodType();
        // Only food types 1 and 2 show a label and the divider; any other value hides both and
        // clears the days block background with resource 0.
        if (foodType == 1) {
            tv_food.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            tv_food.setText("包三餐");
            ll_days.setBackgroundResource(R.drawable.bg_white_4_right);
        } else if (foodType == 2) {
            tv_food.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            tv_food.setText("可做饭");
            ll_days.setBackgroundResource(R.drawable.bg_white_4_right);
        } else {
            tv_food.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            ll_days.setBackgroundResource(0);
        }

        final LinearLayout ll_discount = (LinearLayout) holder.getView(R.id.ll_discount);
        String maxEarlyPrice = item.getMaxEarlyPrice();
        // The strip is hidden when the maximum early price is null or empty; otherwise its text is
        // built from that price.
        if (TextUtils.isEmpty(maxEarlyPrice)) {
            ll_discount.setVisibility(View.GONE);
        } else {
            ll_discount.setVisibility(View.VISIBLE);
            holder.setText(R.id.tvEarlyPrice, "最高可减¥" + CommonUtil.subZeroAndDot(maxEarlyPrice) + "》");
        }

        // The listener is set again on every bind, so a reused row reads the remark of the item
        // currently bound; an empty remark makes the tap do nothing.
        ll_discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String earlyDiscountRemark = item.getEarlyDiscountRemark();
                if (!TextUtils.isEmpty(earlyDiscountRemark)) {
                    showTextDialog(earlyDiscountRemark);
                }
            }
        });

    }

    /**
     * Created lazily and shared by all rows, so each adapter holds at most one dialog instance.
     */
    private TextDialog textDialog;

    private void showTextDialog(String content) {
        if (textDialog == null) {

            textDialog = new TextDialog(context);
        }
        // On later taps the same dialog is shown again and its content is replaced with the new
        // remark.
        textDialog.show();
        textDialog.setContent(content);
    }


}
