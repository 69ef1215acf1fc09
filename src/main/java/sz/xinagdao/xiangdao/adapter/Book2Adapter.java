/*
 * Binds housing listings to item_book_housing rows and leaves two actions to subclasses:
 * backStore, called when a row's store icon is tapped, and edit. Each bind sets the edit overlay
 * and a select toggle that writes back to the item. It also builds a tag list capped at four, with
 * a dialog for the full list, and greys the row when status is 0 or delFlag is 1. Location, food,
 * price and note text are composed per row. The tag and text dialogs are created once and reused
 * for all rows, and setEdit switches every row by rebinding all of them.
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
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.dialog.TagDialog;
import sz.xinagdao.xiangdao.view.dialog.TextDialog;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public abstract class Book2Adapter extends CommonAdapter<Index.ResultBean> {

    /**
     * Read on each bind; change it through setEdit so rows are redrawn.
     */
    private boolean edit = false;

    /**
     * Resolved once in the constructor; c_soft greys an inactive row, and the others style an
     * active one.
     */
    ColorStateList c_soft;
    ColorStateList c_nor;
    ColorStateList c_pre;
    ColorStateList c_gray;
    ColorStateList c_red;
    private Context context;

    public abstract void backStore(Index.ResultBean item);

    public abstract void edit(boolean b);

    public Book2Adapter(Context context, List<Index.ResultBean> datas) {
        super(context, datas, R.layout.item_book_housing);
        this.context = context;
        c_soft = context.getColorStateList(R.color.text_soft);
        c_nor = context.getColorStateList(R.color.text_nor4);
        c_pre = context.getColorStateList(R.color.text_nor5);
        c_gray = context.getColorStateList(R.color.text_nor3);
        c_red = context.getColorStateList(R.color.logo);
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean isEdit) {
        this.edit = isEdit;
        // Full rebind so every row picks up the overlay and selector for the new mode.
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, final Index.ResultBean item, int position) {
        final ImageView iv_selet = (ImageView) holder.getView(R.id.iv_selet);
        View view = holder.getView(R.id.view);
        View view_trans = holder.getView(R.id.view_trans);
        final TextView tv_discount2 = (TextView) holder.getView(R.id.tv_discount2);

        String activityTagName = item.getActivityTagName();
        if (TextUtils.isEmpty(activityTagName)) {
            tv_discount2.setVisibility(View.GONE);
        } else {
            tv_discount2.setVisibility(View.VISIBLE);
            tv_discount2.setText(activityTagName);
        }


        int leastType = item.getLeastType();
        // A one-element array lets the click listener below change the captured value; it is reset
        // from item.getSelect() on every bind, so a recycled row never carries another item's
        // state.
        final int[] select = {item.getSelect()};
        // Edit mode shows the overlay and selector and hides view; select 1 shows the red circle,
        // anything else the empty circle.
        if (edit) {
            view_trans.setVisibility(View.VISIBLE);
            iv_selet.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
            if (select[0] == 1) {
                iv_selet.setImageResource(R.drawable.yaun_red);
            } else {
                iv_selet.setImageResource(R.drawable.yuan);
            }
        } else {
            view_trans.setVisibility(View.GONE);
            iv_selet.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }
        // The listener is attached even outside edit mode, where the selector is hidden; each tap
        // flips the item's select between 1 and 0 and swaps the image without a rebind.
        iv_selet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (select[0] == 1) {
                    item.setSelect(0);
                    select[0] = 0;
                    iv_selet.setImageResource(R.drawable.yuan);
                } else {
                    item.setSelect(1);
                    select[0] = 1;
                    iv_selet.setImageResource(R.drawable.yaun_red);
                }
            }
        });

        ImageView iv_store = (ImageView) holder.getView(R.id.iv_store);
        iv_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the whole item to the subclass.
                backStore(item);

            }
        });


        holder.setText(R.id.tv_bird, item.getEarlyDiscountTxt() + "优惠");

        final TextView tv_titel = (TextView) holder.getView(R.id.tv_titel);
        final TextView tv_villageName = (TextView) holder.getView(R.id.tv_villageName);
        final TextView tv_food = (TextView) holder.getView(R.id.tv_food);
        final TextView tv_day = (TextView) holder.getView(R.id.tv_day);
        final TextView tv_money = (TextView) holder.getView(R.id.tv_money);
        holder.setImagByGlide(R.id.iv_bg, item.getCover());
        final TextView tv_totalPrice = (TextView) holder.getView(R.id.tv_totalPrice);
        final TextView tv_note = (TextView) holder.getView(R.id.tv_note);
        holder.setText(R.id.tv_villageName, item.getTitle())
                .setText(R.id.tv_titel, item.getName())
                .setText(R.id.tv_day, item.getLeastDay() + "晚起租");

        final String tagName = item.getTagName();
        final ImageView iv_more = (ImageView) holder.getView(R.id.iv_more);

        final String reserveType = item.getReserveType();


        final List<String> tags = new ArrayList<>();
        // tagName is split on commas, e.g. "a,b,c,d,e,f" gives six tags; an empty or null name
        // gives an empty list.
        if (!TextUtils.isEmpty(tagName)) {//1,2,3,4,5,6,7,8
            String[] split = tagName.split(",");
            if (split != null && split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    tags.add(split[i]);
                }
            }
        }

        List<String> list = new ArrayList<>();
        // With six tags the row shows the first four, a subList view of tags, plus iv_more; four
        // or fewer are all shown and iv_more is INVISIBLE, so it keeps its space.
        if (tags.size() > 4) {
            list = tags.subList(0, 4);
            iv_more.setVisibility(View.VISIBLE);
        } else {
            list = tags;
            iv_more.setVisibility(View.INVISIBLE);
        }


        RecyclerView rv_tag = (RecyclerView) holder.getView(R.id.rv_tag);
        // A new adapter and layout manager are made on each bind; tapping any tag, like iv_more,
        // opens the dialog with the full tag list, not just the four shown.
        TagAdapter tagAdapter = new TagAdapter(context, list);
        rv_tag.setLayoutManager(new LinearLayoutManager(context));
        rv_tag.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int p) {
                showTagDialog(tags, context);
            }
        });

        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTagDialog(tags, context);
            }
        });

        ImageView iv_order = (ImageView) holder.getView(R.id.iv_order);
        TextView tv_detail = (TextView) holder.getView(R.id.tv_detail);

        int status = item.getStatus();
        int delFlag = item.getDelFlag();

        // status 0 or delFlag 1 greys all texts with c_soft, swaps tv_detail for iv_order and
        // greys the tags; otherwise the active colours are set again, which a recycled grey row
        // needs.
        if (status == 0 || delFlag == 1) {
            tv_detail.setVisibility(View.GONE);
            iv_order.setVisibility(View.VISIBLE);
            tv_titel.setTextColor(c_soft);
            tv_villageName.setTextColor(c_soft);
            tv_totalPrice.setTextColor(c_soft);
            tv_note.setTextColor(c_soft);
            tv_food.setTextColor(c_soft);
            tv_day.setTextColor(c_soft);
            tv_money.setTextColor(c_soft);
            tagAdapter.setIs_gray(true);

        } else {
            tv_detail.setVisibility(View.VISIBLE);
            iv_order.setVisibility(View.GONE);
            tv_titel.setTextColor(c_pre);
            tv_villageName.setTextColor(c_pre);
            tv_totalPrice.setTextColor(c_gray);
            tv_note.setTextColor(c_pre);
            tv_food.setTextColor(c_red);
            tv_day.setTextColor(c_pre);
            tv_money.setTextColor(c_pre);
            tagAdapter.setIs_gray(false);

        }

        // replace strips every occurrence of the three characters anywhere in the joined
        // province·city text, not only as suffixes.
        holder.setText(R.id.tv_loc, (item.getLocationProvinceName() + "·" + item.getLocationCityName())
                .replace("省", "")
                .replace("市", "")
                .replace("县", ""));


        View view_line = holder.getView(R.id.view_line);
        LinearLayout ll_days = (LinearLayout) holder.getView(R.id.ll_days);
        int foodType = item.getFoodType();
        // foodType 1 and 2 show the food label, divider and right-rounded background with
        // different texts; any other value hides both and clears the background with resource 0.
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

        TextView tv_monthPrice = (TextView) holder.getView(R.id.tv_monthPrice);
        // leastType 2 gives the daily price per night; any other value gives the monthly price per
        // 30 nights.
        tv_monthPrice.setText("¥" + (leastType == 2 ? item.getDayPrice() + "/晚" : item.getMonthPrice() + "/30晚"));

        // Each reference price falls back to the placeholder text when it is null or empty.
        String price = "价格待定";
        String dayPrice = "价格待定";
        if (!TextUtils.isEmpty(item.getMonthReferPrice())) {
            price = item.getMonthReferPrice();
        }
        if (!TextUtils.isEmpty(item.getDayReferPrice())) {
            dayPrice = item.getDayReferPrice();
        }

        // tv_monthPrice is hidden whatever it holds; the visible price is tv_totalPrice, the daily
        // reference when leastType is 2, else the monthly one.
        tv_monthPrice.setVisibility(View.GONE);
        tv_totalPrice.setText(leastType == 2 ? dayPrice : price);

        // Without reserveType only the per-night or per-30-nights unit is shown; with one, the
        // label from AppUtil.getReserveType2 is inserted. When type is not 1 and reserveType is
        // "10", a per-person segment is added too, e.g. type 2, "10" and leastType 2 give
        // "起/人/<label>/晚".
        if (TextUtils.isEmpty(reserveType)) {
            tv_note.setText(leastType == 2 ? "起/晚" : "起/30晚");
        } else {
            if (item.getType() == 1) {
                tv_note.setText(leastType == 2 ? "起/" + AppUtil.getReserveType2(reserveType) + "/晚" : "起/" + AppUtil.getReserveType2(reserveType) + "/30晚");
            } else {
                if (reserveType.equals("10")) {
                    tv_note.setText(leastType == 2 ? "起/人/" + AppUtil.getReserveType2(reserveType) + "/晚" : "起/人/" + AppUtil.getReserveType2(reserveType) + "/30晚");
                } else {
                    tv_note.setText(leastType == 2 ? "起/" + AppUtil.getReserveType2(reserveType) + "/晚" : "起/" + AppUtil.getReserveType2(reserveType) + "/30晚");
                }
            }
        }


        LinearLayout ll_discount = (LinearLayout) holder.getView(R.id.ll_discount);
        String earlyPrice = item.getMaxEarlyPrice();
        // The block is hidden when there is no maximum early price; the click listener is attached
        // anyway and opens the text dialog only when a remark exists.
        if (TextUtils.isEmpty(earlyPrice)) {
            ll_discount.setVisibility(View.GONE);
        } else {
            ll_discount.setVisibility(View.VISIBLE);
            holder.setText(R.id.tvEarlyPrice, "最高可减¥" + CommonUtil.subZeroAndDot(earlyPrice) + "》");
        }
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


    private TagDialog tagDialog;

    /**
     * One dialog per adapter, created on first use with the context of the row that first asks for
     * it.
     */
    private void showTagDialog(List<String> tags, Context context) {
        if (tagDialog == null) {
            tagDialog = new TagDialog(context);
        }
        tagDialog.show();
        // Data is set after show() on every call, so the reused dialog always shows the tapped
        // row's full tag list.
        tagDialog.setData(tags);
    }


    private TextDialog textDialog;

    private void showTextDialog(String content) {
        if (textDialog == null) {
            // Same lazy single instance, built from the adapter's stored context; content is
            // replaced on each show.
            textDialog = new TextDialog(context);
        }
        textDialog.show();
        textDialog.setContent(content);
    }
}
