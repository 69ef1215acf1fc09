/*
 * Binds Detail.JsonBean entries into item2_housing rows, showing cover, title, profile text, a
 * price with its unit line, and a favourite icon. The class is abstract: subclasses implement
 * backStore, which receives the house id, the favourite flag as it was bound, and the bean
 * whenever the icon is tapped.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public abstract class Housing2Adapter extends CommonAdapter<Detail.JsonBean> {


    public Housing2Adapter(Context context, List<Detail.JsonBean> list1) {
        super(context, list1, R.layout.item2_housing);
    }

    @Override
    public void convert(ViewHolder holder, final Detail.JsonBean item, int position) {
        int leastType = item.getLeastType();//租住类型(1长租公寓2日租公寓)
        TextView textViewPrice = (TextView) holder.getView(R.id.tv_price);
        String infoCover = item.getInfoCover();
        holder.setText(R.id.tv_labe, item.getProfileStr());

        // The cover is loaded only when a URL is present; otherwise the image view is left as it
        // is.
        if (!TextUtils.isEmpty(infoCover)) {
            holder.setImagByGlide(R.id.iv, infoCover);
        }

        holder.setText(R.id.tv_title, item.getInfoTitle());
        TextView textViewData_type = (TextView) holder.getView(R.id.tv_data_type);
        final ImageView iv_store = (ImageView) holder.getView(R.id.iv_store);

        final int isStore = item.getIsStore();
        // 0 shows the white icon and any other value shows the highlighted one.
        iv_store.setImageResource(isStore == 0 ? R.mipmap.like_white : R.mipmap.like_pre);
        iv_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isStore is captured at bind time and this adapter does not change the icon
                // itself, so the icon shows a new state only after the row is bound again.
                backStore(item.getHouseId(), isStore, item);
            }
        });
        String priceStr = "价格待定";
        // Type 2 uses the daily price and any other type the monthly one; an empty price string
        // shows the placeholder text instead.
        if (leastType == 2) {
            textViewPrice.setText(TextUtils.isEmpty(item.getDayReferPrice()) ? priceStr : CommonUtil.subZeroAndDot(item.getDayReferPrice()));
        } else {
            textViewPrice.setText(TextUtils.isEmpty(item.getMonthReferPrice()) ? priceStr : CommonUtil.subZeroAndDot(item.getMonthReferPrice()));
        }
        String ruleReserveTypeStr = item.getRuleReserveTypeStr();
        // The null check comes first so a missing value falls to the else branch; only "10" adds
        // the extra "人/" segment to the unit text.
        if (ruleReserveTypeStr != null && ruleReserveTypeStr.equals("10")) {
            textViewData_type.setText(leastType == 2 ? "起/人/" + AppUtil.getReserveType2(ruleReserveTypeStr) + "/晚" : "起/人/" + AppUtil.getReserveType2(ruleReserveTypeStr) + "/30晚");

        } else {
            textViewData_type.setText(leastType == 2 ? "起/" + AppUtil.getReserveType2(ruleReserveTypeStr) + "/晚" : "起/" + AppUtil.getReserveType2(ruleReserveTypeStr) + "/30晚");
        }
    }


    public abstract void backStore(int houseId, int isStore, Detail.JsonBean jsonBean);

}
