/*
 * Binds one holiday package row of a RecyclerView from any of three model types: Holiday,
 * Index.ResultBean or Store.ResultBean.ListBean. It first copies their shared fields into local
 * variables, then fills the same views from those locals. Index items also get a selection circle,
 * shown only in edit mode, and a store icon that hands the item to the subclass through backStore.
 * Store list items get a date header that appears only where the day changes from the previous
 * row. Tag names open a TagDialog that is created once and reused.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.vacation.view.LiveView;
import sz.xinagdao.xiangdao.model.Holiday;
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.model.Store;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.CountdownView2;
import sz.xinagdao.xiangdao.view.dialog.TagDialog;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

/**
 * Subclasses must supply backStore. The type parameter only types the list kept in mDatas; convert
 * receives each item as Object and picks a branch by its runtime type.
 */
public abstract class VicationAdapter<T> extends CommonAdapter {


    /**
     * Controls whether Index.ResultBean rows show their selection circle; convert reads it on
     * every bind.
     */
    private boolean edit = false;

    public boolean isEdit() {
        return edit;
    }

    /**
     * notifyDataSetChanged rebinds every row, so the selection circles appear or disappear at
     * once.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }

    private Context context;
    /**
     * Kept so the store list branch can read the item before the current position and compare
     * days; it holds the same list that is passed to the super constructor.
     */
    List<T> mDatas;

    /**
     * Created on the first tag tap and reused for every later tap.
     */
    private TagDialog tagDialog;

    public VicationAdapter(Context context, List<T> mDatas) {
        super(context, mDatas, R.layout.item_vication2);
        this.context = context;
        this.mDatas = mDatas;

    }

    /**
     * Items of any other type keep the defaults below: empty texts, zero prices and zero times.
     * That leads to the fallback time text and to no extra lines or tags.
     */
    @Override
    public void convert(ViewHolder holder, Object t, int position) {


        String imgUrl = "";
        TextView tv_old_price = (TextView) holder.getView(R.id.tv_old_price);
        // setFlags replaces the paint's flags with the strike-through flag alone, so the old price
        // is drawn crossed out.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        TextView tv_journeyTile = (TextView) holder.getView(R.id.tv_journeyTitle);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_note = (TextView) holder.getView(R.id.tv_note);
        TextView tv_type = (TextView) holder.getView(R.id.tv_type);
        TextView tv_holiday = (TextView) holder.getView(R.id.tv_type2);
        tv_time.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        CountdownView2 countDownView = (CountdownView2) holder.getView(R.id.countDownView);
        TextView tv_count_note = (TextView) holder.getView(R.id.tv_count_note);
        TextView totalPrice = (TextView) holder.getView(R.id.tv_totalPrice);
        String playTitle = "";
        String healthTitle = "";
        String mealsTitle = "";
        String dwellTitle = "";
        String tagName = "";

        int comboDay = 0;
        String holidayTitle = "";

        long validBeginTime = 0;
        long validEndTime = 0;
        long currentDate = 0;
        int holidayType = 0;
        double price = 0;
        double originalPrice = 0;
        if (t instanceof Holiday) {
            Holiday item = (Holiday) t;
            playTitle = item.getPlayTitle();
            healthTitle = item.getHealthTitle();
            mealsTitle = item.getMealsTitle();
            dwellTitle = item.getDwellTitle();
            imgUrl = item.getHolidayCover();
            tagName = item.getTagName();
            holidayTitle = item.getHolidayTitle();
            comboDay = item.getComboDay();
            holidayType = item.getHolidayType();
            currentDate = item.getCurrentDate();
            validBeginTime = item.getValidBeginTime();
            validEndTime = item.getValidEndTime();
            price = item.getPrice();
            originalPrice = item.getOriginalPrice();
        } else if (t instanceof Index.ResultBean) {
            // Only this type carries the selection circle and the store icon.
            Index.ResultBean item = (Index.ResultBean) t;
            imgUrl = item.getHolidayCover();
            tagName = item.getTagName();
            holidayTitle = item.getHolidayTitle();
            comboDay = item.getComboDay();
            holidayType = item.getHolidayType();
            currentDate = item.getCurrentDate();
            validBeginTime = item.getValidBeginTime();
            validEndTime = item.getValidEndTime();
            playTitle = item.getPlayTitle();
            healthTitle = item.getHealthTitle();
            mealsTitle = item.getMealsTitle();
            dwellTitle = item.getDwellTitle();
            price = item.getPrice();
            originalPrice = item.getOriginalPrice();
            ImageView iv_selet = (ImageView) holder.getView(R.id.iv_selet);
            TextView tv_detail = (TextView) holder.getView(R.id.tv_detail);
            ImageView iv_order = (ImageView) holder.getView(R.id.iv_order);
            // Status 0 shows the order icon; any other status shows the detail text. Both views
            // are set so a recycled row does not keep the previous item's state.
            if (item.getStatus() == 0) {
                tv_detail.setVisibility(View.GONE);
                iv_order.setVisibility(View.VISIBLE);
            } else {
                tv_detail.setVisibility(View.VISIBLE);
                iv_order.setVisibility(View.GONE);
            }

            if (edit) {
                iv_selet.setVisibility(View.VISIBLE);
                if (item.getSelect() == 1) {
                    iv_selet.setImageResource(R.drawable.yaun_red);
                } else {
                    iv_selet.setImageResource(R.drawable.yuan);
                }
            } else {
                iv_selet.setVisibility(View.GONE);
            }

            // The click flips the model's select value between 1 and 0 and updates the icon
            // directly, without a rebind. Any value other than 1 counts as unselected and becomes
            // 1.
            iv_selet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getSelect() == 1) {
                        item.setSelect(0);
                        iv_selet.setImageResource(R.drawable.yuan);
                    } else {
                        item.setSelect(1);
                        iv_selet.setImageResource(R.drawable.yaun_red);
                    }
                }
            });

            // Tapping the icon passes the item bound to this row to the subclass through
            // backStore.
            ImageView iv_store = (ImageView) holder.getView(R.id.iv_store);
            iv_store.setVisibility(View.VISIBLE);
            iv_store.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backStore(item);
                }
            });
        } else if (t instanceof Store.ResultBean.ListBean) {
            Store.ResultBean.ListBean item = (Store.ResultBean.ListBean) t;
            playTitle = item.getPlayTitle();
            healthTitle = item.getHealthTitle();
            mealsTitle = item.getMealsTitle();
            dwellTitle = item.getDwellTitle();
            imgUrl = item.getHolidayCover();
            tagName = item.getTagName();
            holidayTitle = item.getHolidayTitle();
            comboDay = item.getComboDay();
            holidayType = item.getHolidayType();
            currentDate = item.getCurrentDate();
            validBeginTime = item.getValidBeginTime();
            validEndTime = item.getValidEndTime();
            price = item.getPrice();
            originalPrice = item.getOriginalPrice();
            LinearLayout dateTitleLayout = (LinearLayout) holder.getView(R.id.ll_date);
            TextView date = (TextView) holder.getView(R.id.tv_date);
            String day = item.getDay();
            View view_line = holder.getView(R.id.line);
            TextView tv_detail = (TextView) holder.getView(R.id.tv_detail);
            ImageView iv_order = (ImageView) holder.getView(R.id.iv_order);
            if (item.getStatus() == 0) {
                tv_detail.setVisibility(View.GONE);
                iv_order.setVisibility(View.VISIBLE);
            } else {
                tv_detail.setVisibility(View.VISIBLE);
                iv_order.setVisibility(View.GONE);
            }

            // The header shows at the first row and wherever the day differs from the previous
            // item's day, which groups rows by day only when neighbouring items share days. For
            // example, day "05-12" gives the header "05月12日浏览".
            if (position == 0) {
                dateTitleLayout.setVisibility(View.VISIBLE);
                date.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
                date.setText(day.replace("-", "月") + "日浏览");
            } else {
                // mDatas must hold only ListBean items here, since the previous item is cast. day
                // must not be null, because equals is called on it.
                Store.ResultBean.ListBean itemTemp = (Store.ResultBean.ListBean) mDatas.get(position - 1);
                if (day.equals(itemTemp.getDay())) {
                    dateTitleLayout.setVisibility(View.GONE);
                    date.setVisibility(View.GONE);
                    view_line.setVisibility(View.GONE);
                } else {
                    dateTitleLayout.setVisibility(View.VISIBLE);
                    date.setVisibility(View.VISIBLE);
                    view_line.setVisibility(View.VISIBLE);
                    date.setText(day.replace("-", "月") + "日浏览");
                }

            }

        }

        // Type names longer than two characters get the shorter label; all others get the longer
        // one.
        String typeName = AppUtil.getHolidayType(holidayType);
        if (typeName.length() > 2) {
            tv_holiday.setText("度假 ");
        } else {
            tv_holiday.setText("康养度假 ");
        }

        tv_type.setText(typeName + " ");

        holder.setImagByGlide(R.id.iv, imgUrl);
        totalPrice.setText(CommonUtil.subZeroAndDot(String.valueOf(price)));
        tv_old_price.setText("¥" + CommonUtil.subZeroAndDot(String.valueOf(originalPrice)));

        // For example, comboDay 3 gives the text "起/3晚".
        tv_note.setText("起/" + comboDay + "晚");
        tv_journeyTile.setText(holidayTitle);
        // Both countdown views are hidden first and shown again only in the countdown case below,
        // so a recycled row loses any earlier countdown.
        tv_count_note.setVisibility(View.GONE);
        countDownView.setVisibility(View.GONE);
        // A zero begin or end time means there is no validity period, and the fallback text is
        // shown.
        if (validBeginTime != 0 && validEndTime != 0) {
            if (currentDate < validBeginTime) {
                tv_time.setText("活动期:" + CommonUtil.getTimeSmallYear(validBeginTime) + "~" + CommonUtil.getTimeSmallYear(validEndTime) + " ");
            } else if (currentDate >= validBeginTime) {
                // The end is pushed back by one day, 86,400,000 ms, so the period closes one day
                // after validEndTime.
                long temp = validEndTime + (24 * 60
                        * 60 * 1000);
                if (currentDate <= temp) {
                    // Example: currentDate = validEndTime minus two days gives coutTime = three
                    // days, 259,200,000 ms. That is not above the five-day limit of 432,000,000
                    // ms, so the countdown starts with that value.
                    long coutTime = temp - currentDate;
                    LogUtil.d("", "coutTime = " + coutTime);
                    // more than five days left: show the period, otherwise a countdown
                    if (coutTime > (24 * 60
                            * 60 * 1000 * 5)) {
                        tv_time.setText("活动期:" + CommonUtil.getTimeSmallYear(validBeginTime) + "~" + CommonUtil.getTimeSmallYear(validEndTime) + " ");
                    } else {
                        tv_count_note.setVisibility(View.VISIBLE);
                        countDownView.setVisibility(View.VISIBLE);
                        tv_time.setText("");
                        countDownView.start(coutTime);
                    }
                } else {
                    // Reached when currentDate is past the extended end.
                    tv_time.setText("活动已经结束 ");
                }
            } else {
                tv_time.setText("活动已经结束 ");
            }
        } else {
            tv_time.setText("随意住 ");
        }

        LinearLayout ll_add = (LinearLayout) holder.getView(R.id.ll_add);
        // Cleared on every bind because rows are recycled; without this, the LiveViews of earlier
        // items would pile up.
        ll_add.removeAllViews();

        // Each non-empty title adds one LiveView, in the fixed order dwell, meals, health, play,
        // with live types 1 to 4.
        if (!TextUtils.isEmpty(dwellTitle)) {
            LiveView liveView2 = new LiveView(context);
            liveView2.setLiveType(1);
            liveView2.setContent(dwellTitle);
            ll_add.addView(liveView2);
        }
        if (!TextUtils.isEmpty(mealsTitle)) {
            LiveView liveView2 = new LiveView(context);
            liveView2.setLiveType(2);
            liveView2.setContent(mealsTitle);
            ll_add.addView(liveView2);
        }

        if (!TextUtils.isEmpty(healthTitle)) {
            LiveView liveView2 = new LiveView(context);
            liveView2.setLiveType(3);
            liveView2.setContent(healthTitle);
            ll_add.addView(liveView2);
        }
        if (!TextUtils.isEmpty(playTitle)) {
            LiveView liveView2 = new LiveView(context);
            liveView2.setLiveType(4);
            liveView2.setContent(playTitle);
            ll_add.addView(liveView2);
        }


        LinearLayout ll_tag = (LinearLayout) holder.getView(R.id.ll_tag);
        RecyclerView rv_tag = (RecyclerView) holder.getView(R.id.rv_tag);

        // data keeps every tag for the dialog, while list1 holds at most the first four for the
        // inline list.
        List<String> data = new ArrayList<>();
        List<String> list1 = new ArrayList<>();
        if (!TextUtils.isEmpty(tagName)) {
            String[] splitTypes = tagName.split(",");
            data.addAll(Arrays.asList(splitTypes));
        }

        if (data.size() > 0) {
            ll_tag.setVisibility(View.VISIBLE);
            // Example: "a,b,c,d,e" shows a to d inline, makes the more icon visible and passes all
            // five tags to the dialog. subList returns a view backed by data.
            if (data.size() > 4) {

                list1 = data.subList(0, 4);

            } else {
                list1 = data;
            }

            LinearLayoutManager manager2 = new LinearLayoutManager(context);
            manager2.setOrientation(RecyclerView.HORIZONTAL);
            rv_tag.setLayoutManager(manager2);
            // A new layout manager and tag adapter are made on each bind, and the tags are drawn
            // in gray.
            StoryTagAdapter2 tagAdapter = new StoryTagAdapter2(context, list1);
            tagAdapter.setGray(true);
            rv_tag.setAdapter(tagAdapter);

            // Tapping the tag row or any single tag opens the dialog with the full list, not just
            // the four shown.
            ll_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_tag(data);
                }
            });
            tagAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object object, int position) {
                    ll_tag(data);
                }
            });

            ImageView iv_more = (ImageView) holder.getView(R.id.iv_more);
            if (data.size() > 4) {
                iv_more.setVisibility(View.VISIBLE);
            } else {
                iv_more.setVisibility(View.GONE);
            }
        } else {
            ll_tag.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the tag dialog with the given list; a null list does nothing.
     */
    public void ll_tag(List<String> data) {

        if (data != null) {
            showTagDialog(data, context);
        }
    }

    /**
     * Called from the store icon of an Index.ResultBean row; the subclass decides what happens.
     */
    public abstract void backStore(Index.ResultBean resultBean);


    private void showTagDialog(List<String> data, Context context) {
        if (tagDialog == null) {
            tagDialog = new TagDialog(context);
        }
        // The dialog is shown first and then given its data, so each opening receives the current
        // row's full tag list.
        tagDialog.show();
        tagDialog.setData(data);
    }


}
