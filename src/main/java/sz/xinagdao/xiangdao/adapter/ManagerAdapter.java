/*
 * Binds each Detail.JsonBean listing into a management row. The row holds a title built from
 * trimmed region names plus the village name, a cover, optional monthly and yearly rent blocks, a
 * status label, a time line and action buttons. The status code, looked up in the table built by
 * the constructor, decides which buttons show and what they read. Clicks go to the subclass: tv_1,
 * tv_2 and tv_3 call backClic with 1, 2 and 3, and tv_5 calls cancel with the adapter's type. tv_4
 * opens a dialog showing the audit reason.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.dialog.ConfrimDialog;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public abstract class ManagerAdapter extends CommonAdapter<Detail.JsonBean> {
    /**
     * This is passed back unchanged to cancel and is not read anywhere else in the adapter.
     */
    private int type;
    SparseArray<String> sp;
    private Context context;
    ColorStateList c_nor;
    ColorStateList c_pre;
    public ManagerAdapter(Context context, List<Detail.JsonBean> mData,int type) {
        super(context, mData, R.layout.item_manager);
        this.type = type;
        this.context = context;
        // Maps status code to label. The tens digit 0, 1 or 2 means draft, published or taken
        // down. The units digit 1 to 4 means not submitted, has update, pending review or review
        // failed, so 13 reads as published and pending review.
        sp = new SparseArray<>();
        sp.put(1,"草稿-未提交");
        sp.put(2,"草稿-有更新");
        sp.put(3,"草稿-待审核");
        sp.put(4,"草稿-审核不通过");

        sp.put(11,"已发布");
        sp.put(12,"已发布-有更新");
        sp.put(13,"已发布-待审核");
        sp.put(14,"已发布-审核不通过");

        sp.put(21,"已下架");
        sp.put(22,"已下架-有更新");
        sp.put(23,"已下架-待审核");
        sp.put(24,"已下架-审核不通过");
        c_nor = context.getColorStateList(R.color.text_nor);
        c_pre = context.getColorStateList(R.color.logo);
    }
    @Override
    public void convert(ViewHolder holder, Detail.JsonBean item, int position) {
        String locationProvinceName = item.getLocationProvinceName();
        String locationTownName = item.getLocationTownName();
        String locationCityName = item.getLocationCityName();
        String locationDistrictName = item.getLocationDistrictName();
        String villageName = item.getVillageName();
        String address = null;
        // Region names are joined only when a province is present. Province, city, county and
        // autonomous-region suffixes are stripped to keep the title short; for example 广东省, 深圳市,
        // 南山区 become 广东深圳南山区, followed by the town name.
        if(!TextUtils.isEmpty(locationProvinceName)){
            locationProvinceName =locationProvinceName.replace("省","").replace("自治区","");
            if(!TextUtils.isEmpty(locationCityName)){
                locationCityName = locationCityName.replace("市","").replace("县","").replace("自治区","");
            }
            if(!TextUtils.isEmpty(locationDistrictName)){
                locationDistrictName = locationDistrictName.replace("市","").replace("县","").replace("自治区","");
            }
            address = locationProvinceName+locationCityName+locationDistrictName+locationTownName;
        }
        String s = address + villageName;
        holder.setText(R.id.tv_title,s);

        String cover = item.getCover();
        if(!TextUtils.isEmpty(cover)){
            holder.setImagByGlide(R.id.iv,cover);
        }else {
            // With no cover, the image is cleared so only this grey background shows.
            ((ImageView) holder.getView(R.id.iv)).setImageDrawable(null);
            holder.getView(R.id.iv).setBackgroundColor(Color.parseColor("#e2e2e2"));
        }
        LinearLayout ll_month = (LinearLayout) holder.getView(R.id.ll_month);
        //是否月租
        int isRentMonth = item.getIsRentMonth();
        // The monthly block appears only when isRentMonth is 1. rentType 4 shows the per-building
        // unit and any other type shows the per-suite unit, so duration 3, price 2000 and type 4
        // read 3个月起租 ¥2000 /栋/月.
        if(isRentMonth == 1){
            ll_month.setVisibility(View.VISIBLE);
            int rentType = item.getRentType();
            holder.setText(R.id.tv_monthDurition,item.getRentMonthDuration()+"个月起租")
                .setText(R.id.tv_monthPrice,"¥"+item.getRentMonthPrice())
                .setText(R.id.tv_monthPayment,"/"+(rentType == 4?"栋/月":"套/月"))
            ;

        }else {
            ll_month.setVisibility(View.GONE);
        }
        //是否年租
        LinearLayout ll_year = (LinearLayout) holder.getView(R.id.ll_year);
        int isRentYear = item.getIsRentYear();
        // The yearly block follows the same rule, using the year duration and price fields.
        if(isRentYear ==1){
            ll_year.setVisibility(View.VISIBLE);
            int rentType = item.getRentType();
            holder.setText(R.id.tv_yearDurition,item.getRentYearDuration()+"年起租")
                .setText(R.id.tv_yearPrice,"¥"+item.getRentYearPrice())
                .setText(R.id.tv_yearPayment,"/"+(rentType == 4?"栋/年":"套/年"))
            ;
        }else {
            ll_year.setVisibility(View.GONE);
        }
        TextView view = (TextView) holder.getView(R.id.tv_status_2);
        int status = item.getStatus();
        // A status missing from the table gives a null label from SparseArray.get.
        view.setText(sp.get(status));
        // A one-element array lets the click listener and the dialog's clickYes assign and reach
        // the same dialog, since captured locals must be effectively final.
        ConfrimDialog[] confrimDialog = new ConfrimDialog[1];
        TextView tv_houseNo = (TextView) holder.getView(R.id.tv_houseNo);
        TextView button = (TextView) holder.getView(R.id.tv_1);
        TextView button1 = (TextView) holder.getView(R.id.tv_2);
        TextView button3 = (TextView) holder.getView(R.id.tv_3);
        TextView button4 = (TextView) holder.getView(R.id.tv_4);
        TextView button5 = (TextView) holder.getView(R.id.tv_5);

        // Pending-review statuses 3, 13 and 23 swap tv_1 for tv_5, which calls cancel instead of
        // backClic(1).
        if(status == 3 || status == 13 || status == 23){
            button5.setVisibility(View.VISIBLE);
            button.setVisibility(View.GONE);
        }else {
            button5.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
        }
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel(type,item);
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap, and its yes button only dismisses it.
                confrimDialog[0] = new ConfrimDialog(context) {
                    @Override
                    public void clickYes() {
                        confrimDialog[0].dismiss_();
                    }
                };
                // The content is set and tv_no is hidden after show, leaving one button to close
                // the audit-reason message.
                confrimDialog[0].show();
                confrimDialog[0].setContent(item.getAuditReason());
                confrimDialog[0].tv_no.setVisibility(View.GONE);
            }
        });
        //房间编号
        if(!TextUtils.isEmpty(villageName)){
            tv_houseNo.setText(villageName);
        }else {
            // Setting empty text stops a recycled row from keeping the previous listing's village
            // name.
            tv_houseNo.setText("");
        }
        //时间
        TextView tv_updata = (TextView) holder.getView(R.id.tv_updata);
        long createDate = item.getCreateDate();
        long updateDate = item.getUpdateDate();
        // An updateDate of 0 falls back to the creation time with the 发布于 prefix; otherwise the
        // update time is shown with 更新于.
        if(updateDate == 0){
            tv_updata.setVisibility(View.VISIBLE);
            tv_updata.setText("发布于"+CommonUtil.getTimeComment(createDate));
        }else {
            tv_updata.setVisibility(View.VISIBLE);
            tv_updata.setText("更新于"+CommonUtil.getTimeComment(updateDate));
        }
        // Each branch sets only some of the buttons. Unlisted statuses keep every earlier setting.
        if(status == 1){
            button4.setVisibility(View.GONE);
            button3.setVisibility(View.VISIBLE);
            button1.setText("删除");
            button3.setText("提交");
            button1.setVisibility(View.VISIBLE);
        } else if(status == 2){
            button4.setVisibility(View.GONE);
            button3.setVisibility(View.VISIBLE);
            button1.setText("删除");
            button3.setText("提交");
            button1.setVisibility(View.VISIBLE);
        }else if(status == 3){
            button4.setVisibility(View.GONE);
            button1.setVisibility(View.GONE);
            button3.setVisibility(View.GONE);
        }else if(status == 4){
            // Review-failed statuses 4, 14 and 24 show tv_4 so the audit reason can be opened.
            button1.setText("删除");
            button1.setVisibility(View.VISIBLE);
            button4.setVisibility(View.VISIBLE);
            button3.setVisibility(View.GONE);
        }else if(status == 11){
            // Published with no pending change: only tv_3 shows, reading 下架.
            button1.setVisibility(View.GONE);
            button4.setVisibility(View.GONE);
            button3.setVisibility(View.VISIBLE);
            button3.setText("下架");
        }else if(status == 12){
            button4.setVisibility(View.GONE);
            button3.setVisibility(View.VISIBLE);
            button1.setText("删除更新");
            button3.setText("重新提交");
            button1.setVisibility(View.VISIBLE);
        }else if(status == 13){
            button4.setVisibility(View.GONE);
            button3.setVisibility(View.GONE);
            button1.setVisibility(View.GONE);
        }else if(status == 14){
            button4.setVisibility(View.VISIBLE);
            button3.setVisibility(View.GONE);
            // For status 14, tv_2 reads 下架 instead of a delete label.
            button1.setText("下架");
            button1.setVisibility(View.VISIBLE);
        }else if(status == 21){
            button4.setVisibility(View.GONE);
            button3.setVisibility(View.VISIBLE);
            button3.setText("重新提交");
            button1.setText("删除");
            button1.setVisibility(View.VISIBLE);
        }else if(status == 22){
            button4.setVisibility(View.GONE);
            button3.setVisibility(View.VISIBLE);
            button1.setText("删除更新");
            button3.setText("重新提交");
            button1.setVisibility(View.VISIBLE);
        }else if(status == 23){
            button4.setVisibility(View.GONE);
            button3.setVisibility(View.GONE);
            button1.setVisibility(View.GONE);
        }else if(status == 24){
            button1.setText("删除");
            button4.setVisibility(View.VISIBLE);
            button3.setVisibility(View.GONE);
            button1.setVisibility(View.VISIBLE);
        }
        // The number passed to backClic identifies the button, not its label. For example, tv_3
        // reads 提交 for status 1 and 下架 for status 11, yet both send 3, so the meaning comes from
        // item.getStatus().
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backClic(1,item);
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backClic(2,item);
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backClic(3,item);
            }
        });
    }
    /**
     * Receives 1, 2 or 3 for tv_1, tv_2 or tv_3, together with the bound item.
     */
    public abstract void backClic(int type,Detail.JsonBean item);

    /**
     * Called from tv_5, which shows only on pending-review items, with the type given to the
     * constructor.
     */
    public abstract void cancel(int type,Detail.JsonBean item);
}
