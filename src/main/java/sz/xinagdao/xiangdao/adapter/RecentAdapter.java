/*
 * Binds housing entries into list rows showing a cover, a tag, a title, a favourite heart and one
 * rent price with its unit. The class is abstract: a tap on the heart is handed to backStore,
 * which a subclass implements. The price shown is the first non-zero rate, checked in the order
 * month, year, week, day.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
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

public abstract class RecentAdapter extends CommonAdapter<Detail.JsonBean> {


    /**
     * Same list as the superclass data; its size decides which row is the last.
     */
    List<Detail.JsonBean> mDatas;
    private Context context;

    public RecentAdapter(Context context, List<Detail.JsonBean> mDatas) {
        super(context, mDatas, R.layout.item_housing4);
        this.mDatas = mDatas;
        this.context = context;


    }

    @Override
    public void convert(ViewHolder holder, Detail.JsonBean entity, int position) {
        TextView tvPrice = holder.getView(R.id.tv_price);//价格
        TextView tvDataType = holder.getView(R.id.tv_data_type);//单位

        View view_bottom = holder.getView(R.id.view_bottom);


        // The bottom spacer appears only under the last row, where position + 1 equals the list
        // size.
        if (mDatas.size() == (position + 1)) {
            view_bottom.setVisibility(View.VISIBLE);
        } else {
            view_bottom.setVisibility(View.GONE);
        }


        entity.getHouseNo();

        //封面
        holder.setImagByGlide(R.id.iv_bg, entity.getInfoCover());
        holder.setText(R.id.tv_profileStr, entity.getProfileStr())//封面标签
                .setText(R.id.tv_titele, entity.getInfoTitle());//房源标题

        ImageView ivStore = holder.getView(R.id.iv_store);
        // A value of 0 shows the white heart and any other value shows the pressed heart; the
        // value captured here is what backStore receives, not a refreshed one.
        final int isStore = entity.getIsStore();
        ivStore.setImageResource(isStore == 0 ? R.mipmap.like_white : R.mipmap.like_pre);
        ivStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backStore(entity.getHouseId(), isStore, entity);

            }
        });//收藏

        // Missing rent fields become "0" so the parse calls below never get null; a non-numeric
        // string would still make Double.parseDouble throw.
        String year = entity.getRuleYearMoney() == null ? "0" : entity.getRuleYearMoney();//年租金
        String month = entity.getRuleMonthMoney() == null ? "0" : entity.getRuleMonthMoney();//月租金
        String week = entity.getRuleWeekMoney() == null ? "0" : entity.getRuleWeekMoney();//周租金
        String day = entity.getRuleDayMoney() == null ? "0" : entity.getRuleDayMoney();//日租金


        int profileRentMode = entity.getProfileRentMode();//出租类型

        // The first non-zero rate wins: with month "0" and year "36000", the row shows 36000 with
        // the "/年" unit after the rent-mode text.
        if (Double.parseDouble(month) != 0) {
            //月
            tvPrice.setText(CommonUtil.subZeroAndDot(month));
            tvDataType.setText(AppUtil.getProfileRentMode3(profileRentMode) + "/月");
        } else if (Double.parseDouble(year) != 0) {
            //年
            tvPrice.setText(CommonUtil.subZeroAndDot(year));
            tvDataType.setText(AppUtil.getProfileRentMode3(profileRentMode) + "/年");
        } else if (Double.parseDouble(week) != 0) {
            //周
            tvPrice.setText(CommonUtil.subZeroAndDot(week));
            tvDataType.setText(AppUtil.getProfileRentMode3(profileRentMode) + "/周");
        } else if (Double.parseDouble(day) != 0) {
            //日
            tvPrice.setText(CommonUtil.subZeroAndDot(day));
            tvDataType.setText(AppUtil.getProfileRentMode3(profileRentMode) + "/日");
        } else {
            tvPrice.setText("");
            tvDataType.setText("");
        }

    }

    /**
     * Receives the house id, the favourite flag as it was when the row was bound, and the entity
     * itself.
     */
    public abstract void backStore(int houseId, int isStore, Detail.JsonBean jsonBean);
}
