/*
 * Binds one room or housing option per row: cover, name, title, minimum stay, early-bird text,
 * tags, meal type and a price with a unit note. leastType chooses between the per-night and the
 * 30-night price, and reserveType and type together build the unit text after the price.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Details;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

/**
 * 功能:房间列表
 */
public class StoryHouseAdapter extends CommonAdapter<Details.JsonBean> {
    /**
     * Every row uses the item_store_house layout.
     */
    public StoryHouseAdapter(Context context, List<Details.JsonBean> data) {
        super(context, data, R.layout.item_store_house);
    }

    @Override
    public void convert(ViewHolder holder, Details.JsonBean item, int position) {
        int leastType = item.getLeastType();
        LinearLayout ll_discount = holder.getView(R.id.ll_discount);
        // The discount block is shown only when a maximum early price is present.
        if (TextUtils.isEmpty(item.getMaxEarlyPrice())){
            ll_discount.setVisibility(View.GONE);
        }else{
            ll_discount.setVisibility(View.VISIBLE);
        }
        holder.setImagByGlide(R.id.iv, item.getCover());
        holder.setText(R.id.tv_profileStr, item.getName())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_day, item.getLeastDay() + "晚起租")
                .setText(R.id.tv_bird, item.getEarlyDiscountTxt());
        final TextView tv_food = holder.getView(R.id.tv_food);
        View view_line = holder.getView(R.id.view_line);
        LinearLayout ll_days = holder.getView(R.id.ll_days);
        // A foodType of 1 shows 包三餐 and 2 shows 可做饭, together with a divider and a rounded
        // background. Any other value hides both and clears the background.
        int foodType = item.getFoodType(); //1包三餐，2可做饭
        TextView tv_discount2 = holder.getView(R.id.tv_discount2);
        String tagName = item.getActivityTagName();
        if (TextUtils.isEmpty(tagName)){
            tv_discount2.setVisibility(View.GONE);
        }else{
            tv_discount2.setVisibility(View.VISIBLE);
            tv_discount2.setText(tagName);
        }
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

        // A missing price shows 价格待定 in its place.
        String month = TextUtils.isEmpty(item.getMonthReferPrice()) ? "价格待定" : item.getMonthReferPrice();
        String day = TextUtils.isEmpty(item.getDayReferPrice()) ? "价格待定" : item.getDayReferPrice();
        TextView tv_totalPrice = holder.getView(R.id.tv_totalPrice);
        TextView tv_note = holder.getView(R.id.tv_note);
        // A leastType of 2 shows the per-night price; any other value shows the 30-night price.
        tv_totalPrice.setText(leastType == 2 ? day : month);
        String reserveType = item.getReserveType();
        // Without a reserve type, the note is 起/晚 or 起/30晚, following the price shown. Otherwise
        // the converted reserve type is inserted between 起/ and the night unit.
        if (TextUtils.isEmpty(reserveType)) {
            tv_note.setText(leastType == 2 ? "起/晚" : "起/30晚");
        } else {
            if (item.getType() == 1) {
                tv_note.setText(leastType == 2 ? "起/" + AppUtil.getReserveType2(reserveType) + "/晚" : "起/" + AppUtil.getReserveType2(reserveType) + "/30晚");
            } else {
                // When type is not 1, a reserveType of "10" adds a per-person 人 segment, for
                // example 起/人/…/晚.
                if (reserveType.equals("10")){
                    tv_note.setText(leastType == 2 ? "起/人/" + AppUtil.getReserveType2(reserveType) + "/晚" : "起/人/" + AppUtil.getReserveType2(reserveType) + "/30晚");
                }else{
                    tv_note.setText(leastType == 2 ? "起/" + AppUtil.getReserveType2(reserveType) + "/晚" : "起/" + AppUtil.getReserveType2(reserveType) + "/30晚");
                }
            }
        }

    }

}
