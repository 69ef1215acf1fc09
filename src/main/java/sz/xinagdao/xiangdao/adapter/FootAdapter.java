/*
 * Binds each record of a list to one row of a RecyclerView. Rows that share a day with the row
 * above drop their date header. Each row fills in location, tags, meal option, reference price
 * with a unit note, an optional early-discount strip and a favourite icon. Status 0 or delFlag 1
 * grey the whole row out. One tag dialog and one text dialog are created lazily and shared by
 * every row. The favourite click goes to the abstract backStore, so a subclass decides what
 * happens.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Store;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.dialog.TagDialog;
import sz.xinagdao.xiangdao.view.dialog.TextDialog;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

/**
 * Subclasses must supply backStore. Everything else about binding a row happens here in convert.
 */
public abstract class FootAdapter extends CommonAdapter<Store.ResultBean.ListBean> {


    /**
     * Colour lists are resolved once in the constructor, so binding a row does not look up
     * resources again.
     */
    ColorStateList c_soft,c_nor,c_pre,c_gray,c_red;

    /**
     * This is the same list reference handed to the superclass. convert reads the entry at
     * position - 1 from it, so it must stay in step with the adapter's data.
     */
    private List<Store.ResultBean.ListBean> items;
    private Context context ;
    /**
     * Both dialogs stay null until their first use. After that the one instance is reused for
     * every row.
     */
    private TagDialog tagDialog;
    private TextDialog textDialog;


    public FootAdapter(Context context, List<Store.ResultBean.ListBean> dates) {
        super(context,dates, R.layout.item_footmark);
        this.items = dates;
        this.context = context;

        // Context.getColorStateList(int) needs API level 23 or later.
        c_soft = context.getColorStateList(R.color.text_soft);
        c_nor = context.getColorStateList(R.color.text_nor4);
        c_pre = context.getColorStateList(R.color.text_nor5);
        c_gray = context.getColorStateList(R.color.text_nor3);
        c_red = context.getColorStateList(R.color.logo);

    }


    @Override
    public void convert(ViewHolder holder, Store.ResultBean.ListBean item, int position) {
        // A leastType of 2 selects per-night texts; any other value selects per-30-night texts.
        int leastType = item.getLeastType();//2日租

        TextView activityTag = holder.getView(R.id.tv_discount2);
        String tag = item.getActivityTagName();
        if (TextUtils.isEmpty(tag)) {
            activityTag.setVisibility(View.GONE);
        } else {
            activityTag.setVisibility(View.VISIBLE);
            activityTag.setText(tag);
        }


        TextView tv_date = holder.getView(R.id.tv_date);
        String time = item.getDay();
        View line = holder.getView(R.id.line);
        // The date header shows on the first row and on any row whose day differs from the
        // previous row's, so grouping only works when equal days sit next to each other. For
        // example, "05-12" becomes "05月12日浏览".
        if (position == 0) {
            tv_date.setVisibility(View.VISIBLE);
            tv_date.setText(time.replace("-", "月")+"日浏览");
        } else {
            String preTime = items.get(position - 1).getDay();
            if (time.equals(preTime)) {
                tv_date.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else {
                tv_date.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                tv_date.setText(time.replace("-", "月")+"日浏览");
            }
        }

        holder.setText(R.id.tv_bird,""+item.getEarlyDiscountTxt()+"优惠");

        TextView t1 = holder.getView(R.id.tv_titel);
        TextView t2 = holder.getView(R.id.tv_villageName);
        TextView tv_food = holder.getView(R.id.tv_food);
        TextView tv_day = holder.getView(R.id.tv_day);
        TextView tv_money = holder.getView(R.id.tv_money);

        holder.setImagByGlide(R.id.iv_bg,item.getCover());

        TextView tv_totalPrice = holder.getView(R.id.tv_totalPrice);
        TextView tv_note = holder.getView(R.id.tv_note);

        holder.setText(R.id.tv_villageName,item.getTitle())
                .setText(R.id.tv_titel,item.getName())
                .setText(R.id.tv_day,item.getLeastDay()+"晚起租");

        String tagName = item.getTagName();
        ImageView iv_more = holder.getView(R.id.iv_more);

        String reserveType = item.getReserveType();

        List<String> datas = new ArrayList<>();

        // Tags arrive as one comma-separated string. An empty or null tagName leaves datas empty,
        // so no tags are shown.
        if (!TextUtils.isEmpty(tagName)) {

            String [] array = tagName.split(",");

            if (array != null && array.length > 0) {
                for (int i = 0;i<array.length;i++){
                    datas.add(array[i]);
                }
            }

        }

        // The row shows at most the first four tags, and subList is a view over datas. iv_more
        // appears only when there are more than four; otherwise INVISIBLE keeps its space in the
        // layout.
        List<String> test = new ArrayList<>();
        if (datas.size() > 4) {
            test = datas.subList(0,4);
            iv_more.setVisibility(View.VISIBLE);
        } else {
            iv_more.setVisibility(View.INVISIBLE);
            test = datas;
        }

        RecyclerView rv_tag = holder.getView(R.id.rv_tag);

        // A new TagAdapter and layout manager are built on every bind, so a recycled holder never
        // shows tags from an earlier item.
        TagAdapter tagAdapter = new TagAdapter(context,test);
        rv_tag.setLayoutManager(new LinearLayoutManager(context));
        rv_tag.setAdapter(tagAdapter);

        // Both the tag click and iv_more open the dialog with the full list, not the four-tag
        // subset.
        final List<String> finalTagDatas = datas;
        tagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                showTagDialog(finalTagDatas,context);
            }
        });

        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTagDialog(finalTagDatas,context);
            }
        });


        ImageView iv_order = holder.getView(R.id.iv_order);
        TextView tv_detail = holder.getView(R.id.tv_detail);//中间的查看详情

        int status = item.getStatus();
        int delFlag = item.getDelFlag();
        // Every colour and visibility is set in both branches, so a recycled holder cannot keep
        // the grey or coloured state of its previous item. The tag adapter is told which look to
        // use as well.
        if (status == 0 || delFlag == 1 ) {//灰色
            tv_detail.setVisibility(View.GONE);
            iv_order.setVisibility(View.VISIBLE);
            t1.setTextColor(c_soft);
            t2.setTextColor(c_soft);
            tv_totalPrice.setTextColor(c_soft);
            tv_note.setTextColor(c_soft);
            tv_food.setTextColor(c_soft);
            tv_day.setTextColor(c_soft);
            tv_money.setTextColor(c_soft);
            tagAdapter.setIs_gray(true);
        } else {//彩色
            tv_detail.setVisibility(View.VISIBLE);
            iv_order.setVisibility(View.GONE);
            t1.setTextColor(c_pre);
            t2.setTextColor(c_pre);
            tv_totalPrice.setTextColor(c_gray);
            tv_note.setTextColor(c_pre);
            tv_food.setTextColor(c_red);//红色
            tv_day.setTextColor(c_pre);
            tv_money.setTextColor(c_pre);
            tagAdapter.setIs_gray(false);

        }

        // Every occurrence of 省, 市 and 县 is stripped from the joined text. For example, "广东省" and
        // "深圳市" become "广东·深圳".
        String pcName = (item.getLocationProvinceName()+"·"+item.getLocationCityName())
                .replace("省","").replace("市","").replace("县","");

        holder.setText(R.id.tv_loc,pcName);

        View viewLine = holder.getView(R.id.view_line);//分割线
        LinearLayout llDays = holder.getView(R.id.ll_days);//包住3餐 和 可做饭
        // foodType 1 shows 包三餐 and 2 shows 可做饭. Any other value hides the label and its divider
        // and clears the background of ll_days, since resource 0 means no background.
        int foodType = item.getFoodType();//1包三餐 2可做饭
        if (foodType == 1) {
            tv_food.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            tv_food.setText("包三餐");
            llDays.setBackgroundResource(R.drawable.bg_white_4_right);
        } else if (foodType == 2) {
            tv_food.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            tv_food.setText("可做饭");
            llDays.setBackgroundResource(R.drawable.bg_white_4_right);
        } else {
            tv_food.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            llDays.setBackgroundResource(0);
        }

        TextView tv_monthPrice = holder.getView(R.id.tv_monthPrice);
        StringBuilder str = new StringBuilder();
        str.append("¥");
        if (leastType == 2) {
            str.append(item.getDayPrice()+"/晚");//租金
        } else {
            str.append(item.getMonthPrice()+"/30晚");//租金
        }

        tv_monthPrice.setText(str.toString());

        String monthRefer = item.getMonthReferPrice();
        String dayRefer = item.getDayReferPrice();

        // An empty or null reference price is replaced by the placeholder 价格待定 before display.
        monthRefer =  TextUtils.isEmpty(monthRefer) ? "价格待定" : monthRefer;
        dayRefer =  TextUtils.isEmpty(dayRefer) ? "价格待定" : dayRefer;

        // tv_monthPrice ends up hidden on every bind; the visible price is the reference price put
        // into tv_totalPrice.
        tv_monthPrice.setVisibility(View.GONE);

        tv_totalPrice.setText(leastType == 2 ? dayRefer : monthRefer);

        // The unit note follows the price. With no reserveType it is just 起/晚 or 起/30晚. Otherwise
        // the label from AppUtil.getReserveType2 is inserted, and 人/ is added only when type is
        // not 1 and reserveType is "10". For example, type 2, reserveType "10" and leastType 2
        // give "起/人/" + label + "/晚".
        if (TextUtils.isEmpty(reserveType)) {
            tv_note.setText(leastType == 2 ? "起/晚":"起/30晚");//默认状态
        } else {
            if (item.getType() == 1) {
                if (leastType == 2) {
                    tv_note.setText("起/"+AppUtil.getReserveType2(reserveType)+"/晚");
                } else {
                    tv_note.setText("起/"+AppUtil.getReserveType2(reserveType)+"/30晚");
                }
            } else {//按照reserveType
                if (reserveType.equals("10")) {//10表示按人
                    if (leastType == 2) {
                        tv_note.setText("起/人/"+AppUtil.getReserveType2(reserveType)+"/晚");
                    } else {
                        tv_note.setText("起/人/"+AppUtil.getReserveType2(reserveType)+"/30晚");
                    }
                } else {
                    if (leastType == 2) {
                        tv_note.setText("起/"+AppUtil.getReserveType2(reserveType)+"/晚");
                    } else {
                        tv_note.setText("起/"+AppUtil.getReserveType2(reserveType)+"/30晚");
                    }
                }
            }

        }

        LinearLayout ll_discount = holder.getView(R.id.ll_discount);
        String maxEarlyPrice = item.getMaxEarlyPrice();
        // The discount strip appears only when maxEarlyPrice is non-empty. The amount passes
        // through CommonUtil.subZeroAndDot before being placed between 最高可减¥ and 》.
        if (TextUtils.isEmpty(maxEarlyPrice)) {
            ll_discount.setVisibility(View.GONE);
        } else {
            ll_discount.setVisibility(View.VISIBLE);
            holder.setText(R.id.tvEarlyPrice, "最高可减¥" + CommonUtil.subZeroAndDot(maxEarlyPrice) + "》");
        }

        // The listener is attached whether or not the strip is visible. A click opens the text
        // dialog only when the item has a non-empty remark.
        ll_discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String description = item.getEarlyDiscountRemark();
                if (!TextUtils.isEmpty(description)) {
                    showTextDialog(description);
                }
            }
        });

        ImageView iv_store = holder.getView(R.id.iv_store);
        // A store value of 0 shows the white icon, and any other value shows the pressed icon. The
        // icon changes only on a later rebind, not inside the click handler.
        if (item.getStore() == 0) {
            iv_store.setImageResource(R.mipmap.like_white);
        } else {
            iv_store.setImageResource(R.mipmap.like_pre);
        }

        iv_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is passed to the subclass with the bound item; the adapter itself
                // changes no state here.
                backStore(item);
            }
        });

    }


    /**
     * The dialog is shown before its data is set, and each call replaces the data left by the
     * previous row.
     */
    private void showTagDialog(List<String> strings,Context context) {
        if (tagDialog == null) {
            tagDialog = new TagDialog(context);
        }
        tagDialog.show();
        tagDialog.setData(strings);
    }

    /**
     * The text dialog is created with the adapter's own context and reused; its content is
     * replaced on every call.
     */
    private void showTextDialog(String des) {
        if (textDialog == null) {
            textDialog = new TextDialog(context);
        }
        textDialog.show();
        textDialog.setContent(des);
    }


    /**
     * Called with the row's item when its favourite icon is tapped.
     */
    public abstract void backStore(Store.ResultBean.ListBean item);

}
