/*
 * Binds a card for each featured listing. Each card shows the location, optional group-booking and
 * activity tags, an optional early-booking discount block, the price and its unit chosen by
 * leastType, the cover, title, label, minimum nights and a meal badge chosen by foodType. Tapping
 * the discount block or the group-booking tag shows the matching remark text. All rows share one
 * TextDialog, which is created on first use.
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

public class HotAdapter extends CommonAdapter<Index.ResultBean> {

    private Context context;
    /**
     * Created on first use and shared by all rows.
     */
    private TextDialog textDialog;

    public HotAdapter(Context context, List<Index.ResultBean> data) {
        super(context, data, R.layout.item_hot);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, final Index.ResultBean bean, int position) {

        String province = bean.getLocationProvinceName();
        String city = bean.getLocationCityName();
        String loc = province + "·" + city;
        loc = loc.replace("省", "").replace("市", "").replace("县", "");
        //地址
        holder.setText(R.id.tv_loc, loc);
        final int leastType = bean.getLeastType();
        TextView tvBird = (TextView) holder.getView(R.id.tv_discount2);
        TextView tvDis = (TextView) holder.getView(R.id.tv_discount3);
        String pinTuanTxt = bean.getPinTuanTxt();
        String activityTagName = bean.getactivityTagName();
        // Each optional tag is hidden when its text is null or empty, and shown and filled
        // otherwise.
        if (TextUtils.isEmpty(pinTuanTxt)) {
            tvBird.setVisibility(View.GONE);
        } else {
            tvBird.setVisibility(View.VISIBLE);
            tvBird.setText(pinTuanTxt + "》");
        }
        if (TextUtils.isEmpty(activityTagName)) {
            tvDis.setVisibility(View.GONE);
        } else {
            tvDis.setVisibility(View.VISIBLE);
            tvDis.setText(activityTagName);

        }
        LinearLayout llClas = (LinearLayout) holder.getView(R.id.ll_discount);
        String maxEarlyPrice = bean.getMaxEarlyPrice();
        // An empty or null maximum early price hides the whole discount block. Otherwise the block
        // shows the discount text and the maximum amount.
        if (TextUtils.isEmpty(maxEarlyPrice)) {
            llClas.setVisibility(View.GONE);
        } else {
            llClas.setVisibility(View.VISIBLE);
            String text = bean.getEarlyDiscountTxt() + "优惠";
            holder.setText(R.id.tv_bird, text);
            String str = "最高可减¥" + CommonUtil.subZeroAndDot(maxEarlyPrice) + "》";
            holder.setText(R.id.tvEarlyPrice, str);
            //点击显示详情
            llClas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The remark is read at tap time, and nothing opens when it is empty.
                    String earlyDiscountRemark = bean.getEarlyDiscountRemark();
                    if (!TextUtils.isEmpty(earlyDiscountRemark)) {
                        //显示说明
                        showTextDialog(earlyDiscountRemark);
                    }
                }
            });
        }
        // This listener is attached even when the tag is hidden, and it opens the dialog only when
        // a booking notice exists.
        tvBird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pinBookingNotice = bean.getPinBookingNotice();
                if (!TextUtils.isEmpty(pinBookingNotice)) {
                    //显示拼团说明
                    showTextDialog(pinBookingNotice);
                }
            }
        });
        //价格
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        // A leastType of 1 uses the monthly reference price; any other value uses the daily one.
        String price = leastType == 1 ? bean.getMonthReferPrice() : bean.getDayReferPrice();
        tvPrice.setText(CommonUtil.subZeroAndDot(price));
        //图片
        holder.setImagByGlide(R.id.iv, bean.getCover());
        //标题
        holder.setText(R.id.tv_title, bean.getTitle())
                //标签
                .setText(R.id.tv_labe, bean.getName())
                //至少天数
                .setText(R.id.tv_day, bean.getLeastDay() + "晚起租");
        TextView tvType = (TextView) holder.getView(R.id.tv_data_type);
        // The unit text follows the same choice of leastType: 30 nights for type 1 and a single
        // night otherwise.
        if (leastType == 1) {
            tvType.setText("起/" + AppUtil.getReserveType2(bean.getReserveType()) + "/30晚");
        } else {
            tvType.setText("起/" + AppUtil.getReserveType2(bean.getReserveType()) + "/晚");
        }
        //租客是否可以做饭
        TextView tvFood = (TextView) holder.getView(R.id.tv_food);
        View viewline = holder.getView(R.id.view_line);
        LinearLayout llDays = (LinearLayout) holder.getView(R.id.ll_days);
        int foodType = bean.getFoodType();
        // A foodType of 1 shows the three-meals text, 2 shows the can-cook text, and any other
        // value hides both the badge and its divider.
        if (foodType == 1) {
            tvFood.setVisibility(View.VISIBLE);
            viewline.setVisibility(View.VISIBLE);
            tvFood.setText("包三餐");
            llDays.setBackgroundResource(R.drawable.bg_white_4_right);

        } else if (foodType == 2) {
            tvFood.setVisibility(View.VISIBLE);
            viewline.setVisibility(View.VISIBLE);
            tvFood.setText("可做饭");
            llDays.setBackgroundResource(R.drawable.bg_white_4_right);

        } else {
            tvFood.setVisibility(View.GONE);
            viewline.setVisibility(View.GONE);
            // A resource id of 0 removes the background, so recycled rows do not keep the rounded
            // background.
            llDays.setBackgroundResource(0);
        }
    }

    /**
     * The same dialog is reused on each call: it is shown and then given the new content, which
     * replaces the previous text.
     */
    private void showTextDialog(String content) {
        if (textDialog == null) {
            textDialog = new TextDialog(context);
        }
        textDialog.show();
        textDialog.setContent(content);
    }

}
