/*
 * Binds listing rows with a cover, titles, minimum stay, discount and activity tags, a food label,
 * and a price followed by a unit note. The minimum-stay type chooses between the daily and the
 * monthly reference price. That type, the reservation type and the listing type together build the
 * unit note. Each optional element is explicitly shown or hidden on every bind, since recycled
 * rows would otherwise keep the previous listing's state.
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

//房源列表的适配器
public class PageHouseAdapter extends CommonAdapter<Details.JsonBean> {
    /**
     * The same list handed to the base adapter; kept here only to find the last position.
     */
    List<Details.JsonBean> mDatas;

    public PageHouseAdapter(Context context, List<Details.JsonBean> mDatas) {
        super(context, mDatas, R.layout.item_housing5);
        this.mDatas = mDatas;
    }

    @Override
    public void convert(ViewHolder holder, Details.JsonBean item, int position) {

        int leastType = item.getLeastType();

        LinearLayout ll_discount = (LinearLayout) holder.getView(R.id.ll_discount);
        // The discount block appears only when a maximum early price is present.
        ll_discount.setVisibility(TextUtils.isEmpty(item.getMaxEarlyPrice()) ? View.GONE : View.VISIBLE);
        View view2 = holder.getView(R.id.view_line2);
        TextView tv_discount2 = (TextView) holder.getView(R.id.tv_discount2);
        String activityTagName = item.getActivityTagName();
        if (TextUtils.isEmpty(activityTagName)) {
            tv_discount2.setVisibility(View.GONE);
        } else {
            tv_discount2.setVisibility(View.VISIBLE);
            tv_discount2.setText(activityTagName);
        }

        // The divider below a row is hidden on the last row only.
        if (position == mDatas.size() - 1) {
            view2.setVisibility(View.GONE);
        } else {
            view2.setVisibility(View.VISIBLE);
        }

        holder.setImagByGlide(R.id.iv_bg, item.getCover());
        TextView tv_totalprice = (TextView) holder.getView(R.id.tv_totalPrice);
        TextView tv_note = (TextView) holder.getView(R.id.tv_note);

        holder.setText(R.id.tv_villageName, item.getTitle())
                .setText(R.id.tv_titel, item.getName())
                .setText(R.id.tv_day, item.getLeastDay() + "晚起租")
                .setText(R.id.tv_bird, item.getEarlyDiscountTxt());
        String reserveType = item.getReserveType();

        TextView tv_food = (TextView) holder.getView(R.id.tv_food);
        View view = holder.getView(R.id.view_line);
        LinearLayout ll_day = (LinearLayout) holder.getView(R.id.ll_days);
        int foodType = item.getFoodType();

        // Food types 1 and 2 show a label with its divider and give the day block a background;
        // any other value hides both and clears the background with resource 0.
        if (foodType == 1) {
            tv_food.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            tv_food.setText("包三餐");
            ll_day.setBackgroundResource(R.drawable.bg_white_4_right);
        } else if (foodType == 2) {
            tv_food.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            tv_food.setText("可做饭");
            ll_day.setBackgroundResource(R.drawable.bg_white_4_right);
        } else {
            tv_food.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            ll_day.setBackgroundResource(0);

        }
        String month;
        if (TextUtils.isEmpty(item.getMonthReferPrice())) {
            month = "价格待定";
        } else {
            month = item.getMonthReferPrice();
        }
        String day;
        if (TextUtils.isEmpty(item.getDayReferPrice())) {
            day = "价格待定";
        } else {
            day = item.getDayReferPrice();
        }
        // leastType 2 shows the daily price and any other value the monthly one; in either case a
        // missing price becomes the "价格待定" text.
        tv_totalprice.setText(leastType == 2 ? day : month);
        // With no reservation type, the note is the bare per-night or per-30-nights suffix. Type 1
        // listings insert the reservation label. Other types insert it too, adding a per-person
        // segment when the reservation type is "10"; for example leastType 2, type 3 and
        // reserveType "10" give "起/人/" + label + "/晚". Past this check reserveType is non-empty,
        // so the equals call below never meets null.
        if (TextUtils.isEmpty(reserveType)) {
            tv_note.setText(leastType == 2 ? "起/晚" : "起/30晚");
        } else if (item.getType() == 1) {
            tv_note.setText(leastType == 2 ? "起/" + AppUtil.getReserveType2(reserveType) + "/晚" : "起/" + AppUtil.getReserveType2(reserveType) + "/30晚");
        } else {
            if (reserveType.equals("10")) {
                tv_note.setText(leastType == 2 ? "起/人/" + AppUtil.getReserveType2(reserveType) + "/晚" : "起/人/" + AppUtil.getReserveType2(reserveType) + "/30晚");

            } else {
                tv_note.setText(leastType == 2 ? "起/" + AppUtil.getReserveType2(reserveType) + "/晚" : "起/" + AppUtil.getReserveType2(reserveType) + "/30晚");
            }
        }
    }

}
