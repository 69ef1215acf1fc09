/*
 * Builds a scrollable month-by-month calendar from the start date to the end date, lets the user
 * mark a check-in and a check-out day, and reports them through DateOnClickListener. initData
 * fills mList with one DateInfo per month, each holding Sunday-aligned DayInfo cells. MonthAdapter
 * shows the months in a vertical list and gives each one a seven-column DayAdapter grid. The
 * picked range lives in four indices (month position, cell position) that select() writes and that
 * onDayClick, the confirm button and the clear button read. select() then rewrites status and
 * select on every cell and refreshes the list, so the cells' flags follow the indices.
 */
package com.daltavel.datepickerlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Check-in/check-out picker of the homestay and hotel screens, shown from the bottom when built.
 * Only days from the start date to the end date can be picked. A tap picks the check-in day and a
 * later tap the check-out day; with auto select and aotuoDay > 0 the check-out follows aotuoDay
 * nights after the tapped day. "确定" hands both days ("yyyy-M-d") and their month/day positions to the listener.
 */
public class DatePopupWindow extends PopupWindow {
    private final Activity activity;
    private final TextView tvOk;
    private final TextView btnClear;
    private final RecyclerView rv;
    private final List<DateInfo> mList = new ArrayList<>();
    /**
     * Price string per day, keyed by Ku.getDayDate(). initData looks it up by the cell's
     * local-midnight millis, so a key only matches when it is exactly that midnight. A later Ku
     * for the same day replaces an earlier one.
     */
    private final Map<Long, String> prices = new HashMap<>();
    private final String startDesc, endDesc;
    private final boolean autoSelect;
    private final int autoDay;
    private final DateOnClickListener mOnClickListener;
    private final OnResetListener onResetListener;
    /**
     * Month index into mList and cell index within that month's list, for the check-in and
     * check-out days. -1 means not picked, and endGroup >= 0 marks a complete range.
     */
    private int startGroup = -1, startChild = -1, endGroup = -1, endChild = -1;
    int liveNumber = 1;
    int foodType = 0;
    double foodCost = 0.00;
    int number = 1;

    private DatePopupWindow(Builder builder) {
        activity = builder.context;
        startDesc = builder.dayFalg ? "开始" : "入住";
        endDesc = builder.dayFalg ? "结束" : "退房";
        // Auto mode also needs a positive night count, so setAutoSelect(true) with aotuoDay 0
        // keeps the two-tap mode.
        autoSelect = builder.autoSelect && builder.aotuoDay > 0;
        autoDay = builder.aotuoDay;
        mOnClickListener = builder.listener;
        onResetListener = builder.onResetListener;
        if (builder.kus != null) {
            for (Ku ku : builder.kus) prices.put(ku.getDayDate(), ku.getPrice());
        }
        View root = LayoutInflater.from(activity).inflate(R.layout.pop3, null);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.dialogWindowAnim);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        tvOk = root.findViewById(R.id.tv_ok);
        btnClear = root.findViewById(R.id.btn_clear);
        rv = root.findViewById(R.id.rv);
        root.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSet();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // endGroup < 0 means the range is not complete. The toast repeats the button's
                // current prompt, such as 请选择入住日期 or 请选择退房日期, which select() or setGray() set.
                if (endGroup < 0) {
                    Toast.makeText(activity, tvOk.getText(), Toast.LENGTH_SHORT).show();
                } else if (mOnClickListener != null) {
                    // Both dates are the "yyyy-M-d" strings built in initData. The four positions
                    // index mList and can be passed back through Builder.setInitSelect for a
                    // picker over the same date range.
                    mOnClickListener.getDate(day(startGroup, startChild).getDate(), day(endGroup, endChild).getDate(),
                            startGroup, startChild, endGroup, endChild);
                }
            }
        });
        // mList must be filled before the adapter is created on it and before select() reads cells
        // through day().
        initData(builder.date, builder.endDate);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(new MonthAdapter());
        // Positions from setInitSelect win when both are inside mList and on enabled days.
        // Otherwise the selectStart/selectEnd strings are looked up, and if either is not found
        // the selection starts empty.
        if (valid(builder.startGroup, builder.startChild) && valid(builder.endGroup, builder.endChild)) {
            select(builder.startGroup, builder.startChild, builder.endGroup, builder.endChild);
        } else {
            int[] s = find(builder.selectStart), e = find(builder.selectEnd);
            if (s != null && e != null) select(s[0], s[1], e[0], e[1]);
            else select(-1, -1, -1, -1);
        }
        if (startGroup >= 0) rv.scrollToPosition(startGroup);
        // The window shows itself here, so Builder.builder() both builds and displays it.
        showAtLocation(builder.parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /** One DateInfo per month from the start date's month to the end date's month. */
    private void initData(String date, String endDate) {
        // An empty or unparsable start date falls back to today: getTime formats now as a day
        // string, and toDate reads it back at local midnight.
        Date min = CalendarUtil.toDate(date);
        if (min == null) min = CalendarUtil.toDate(CalendarUtil.getTime(System.currentTimeMillis()));
        Date max = CalendarUtil.toDate(endDate);
        // A missing end date, or one before the start, shrinks the range to the start day alone,
        // which gives a single month.
        if (max == null || max.before(min)) max = min;
        Calendar month = Calendar.getInstance();
        month.setTime(min);
        // Starting at the 1st makes the loop compare month starts with max. With min on the 15th
        // of one month and max on the 2nd of the month two later, three months are built, and the
        // 1st of the fourth month ends the loop.
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (!month.getTime().after(max)) {
            DateInfo info = new DateInfo();
            info.setDate(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
            List<DayInfo> days = new ArrayList<>();
            // DAY_OF_WEEK is 1 for Sunday, so a month whose 1st falls on a Wednesday (4) gets
            // three blank cells, which puts day 1 in the fourth column. Blank cells keep time 0
            // and enable false.
            for (int i = 1; i < month.get(Calendar.DAY_OF_WEEK); i++) {
                DayInfo blank = new DayInfo();
                blank.setName("");
                blank.setDate("");
                days.add(blank);
            }
            int maxDay = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= maxDay; d++) {
                DayInfo day = new DayInfo();
                day.setName(String.valueOf(d));
                day.setDate(month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1) + "-" + d);
                // Parsed from the same string, the time is the day's local midnight, the same kind
                // of value that find() and the price keys use.
                day.setTime(CalendarUtil.getTimeLong(day.getDate()));
                // Both bounds are inclusive, so the start day and the end day themselves can be
                // picked.
                day.setEnable(day.getTime() >= min.getTime() && day.getTime() <= max.getTime());
                // Null when no Ku covers the day; DayAdapter then shows no price.
                day.setPrice(prices.get(day.getTime()));
                days.add(day);
            }
            info.setList(days);
            mList.add(info);
            month.add(Calendar.MONTH, 1);
        }
    }

    /**
     * No bounds check is made here; callers pass indices that come from valid(), find() or the
     * adapters.
     */
    private DayInfo day(int group, int child) {
        return mList.get(group).getList().get(child);
    }

    /**
     * Checks the month and cell ranges before day() is called, and also requires an enabled cell.
     */
    private boolean valid(int group, int child) {
        return group >= 0 && group < mList.size() && child >= 0 && child < mList.get(group).getList().size()
                && day(group, child).isEnable();
    }

    /**
     * Returns {month, cell} of the enabled cell whose time matches the parsed day string, or null.
     * An unparsable string gives time 0 and skips the search, so blank cells (also time 0) are
     * never matched.
     */
    private int[] find(String date) {
        long time = CalendarUtil.getTimeLong(date);
        for (int g = 0; time != 0 && g < mList.size(); g++) {
            for (int c = 0; c < mList.get(g).getList().size(); c++) {
                if (day(g, c).getTime() == time && day(g, c).isEnable()) return new int[]{g, c};
            }
        }
        return null;
    }

    /** Marks the range: status 1 the check-in day, 2 the check-out day, select the nights between. */
    private void select(int sg, int sc, int eg, int ec) {
        startGroup = sg;
        startChild = sc;
        endGroup = eg;
        endChild = ec;
        // 0 stands for no day. Blank cells also have time 0, but the first test below catches them
        // before they are compared with start or end.
        long start = sg < 0 ? 0 : day(sg, sc).getTime();
        long end = eg < 0 ? 0 : day(eg, ec).getTime();
        for (DateInfo month : mList) {
            for (DayInfo d : month.getList()) {
                d.setStatus(d.getTime() == 0 ? 0 : d.getTime() == start ? 1 : d.getTime() == end ? 2 : 0);
                // Only the nights strictly between the two days are marked, and only once an end
                // exists. A check-in on the 1st and a check-out on the 4th mark the 2nd and the
                // 3rd.
                d.setSelect(end != 0 && d.getTime() > start && d.getTime() < end);
            }
        }
        if (rv.getAdapter() != null) rv.getAdapter().notifyDataSetChanged();
        if (eg >= 0) {
            tvOk.setText("确定");
            tvOk.setTextColor(Color.WHITE);
            tvOk.setBackgroundResource(R.drawable.img_btn_bg_y);
        } else {
            // setGray() writes the check-in prompt first. When a check-in day is already picked,
            // the next line replaces it with the check-out prompt.
            setGray();
            if (sg >= 0) tvOk.setText("请选择" + endDesc + "日期");
        }
    }

    private void onDayClick(int group, int child) {
        DayInfo d = day(group, child);
        // Disabled days and the blank padding cells ignore taps.
        if (!d.isEnable() || TextUtils.isEmpty(d.getDate())) return;
        if (autoSelect) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(d.getTime());
            // Adds calendar days, so the check-out falls autoDay nights later even across the end
            // of a month.
            c.add(Calendar.DATE, autoDay);
            int[] end = find(CalendarUtil.getTime(c.getTimeInMillis()));
            // The target must be an enabled cell. With the end date on the 10th and autoDay 2,
            // tapping the 9th looks for the 11th and finds nothing. It then shows the toast and
            // leaves the current selection unchanged.
            if (end == null) {
                Toast.makeText(activity, "可选日期不足" + autoDay + "晚", Toast.LENGTH_SHORT).show();
                return;
            }
            select(group, child, end[0], end[1]);
        } else if (startGroup >= 0 && endGroup < 0 && d.getTime() > day(startGroup, startChild).getTime()) {
            // A tap after the check-in day, while no check-out is set, completes the range.
            select(startGroup, startChild, group, child);
        } else {
            // Any other tap starts over with the tapped day as check-in. This covers no check-in
            // yet, a range already complete, or a day on or before the current check-in (check-in
            // on the 5th, tap the 3rd: check-in becomes the 3rd).
            select(group, child, -1, -1);
        }
    }

    public void setBtnClearTest(String text) {
        btnClear.setText(text);
    }

    /** Clears the picked days and tells the OnResetListener. */
    public void reSet() {
        // Clears the indices, the cell flags and the button state, as in a fresh picker.
        select(-1, -1, -1, -1);
        if (onResetListener != null) onResetListener.reSet();
    }

    /**
     * select() also calls this whenever no check-out is set; it puts the confirm button in its
     * gray, prompting state.
     */
    public void setGray() {
        tvOk.setTextColor(Color.parseColor("#666666"));
        tvOk.setBackgroundResource(R.drawable.img_btn_bg_n);
        tvOk.setText("请选择" + startDesc + "日期");
    }

    public void setLiveNumber(int liveNumber) {
        this.liveNumber = liveNumber;
    }

    public void setFoodType(int foodType) {
        this.foodType = foodType;
    }

    public void setFoodCost(double foodCost) {
        this.foodCost = foodCost;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    private class MonthAdapter extends BaseQuickAdapter<DateInfo, BaseViewHolder> {
        MonthAdapter() {
            // The adapter is built on mList, the list that select() updates before calling
            // notifyDataSetChanged().
            super(R.layout.adapter_hotel_select_date2, mList);
        }

        @Override
        protected void convert(final BaseViewHolder helper, DateInfo item) {
            helper.setText(R.id.tv_date, item.getDate());
            RecyclerView days = helper.getView(R.id.rv_date);
            // A new layout manager and DayAdapter are made on every bind, because a recycled month
            // row shows a different month each time.
            days.setLayoutManager(new GridLayoutManager(activity, 7));
            days.setNestedScrollingEnabled(false);
            DayAdapter adapter = new DayAdapter(item.getList());
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The month index is read at tap time from the row's adapter position, which
                    // equals its index in mList. position is the cell index, blank cells included.
                    onDayClick(helper.getAdapterPosition(), position);
                }
            });
            days.setAdapter(adapter);
        }
    }

    private class DayAdapter extends BaseQuickAdapter<DayInfo, BaseViewHolder> {
        DayAdapter(List<DayInfo> data) {
            super(R.layout.adapter_hotel_select_date_child, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DayInfo item) {
            TextView tvDate = helper.getView(R.id.tv_date);
            TextView tvDel = helper.getView(R.id.tv_dateDel);
            TextView tvStatus = helper.getView(R.id.tv_status);
            View bg = helper.getView(R.id.ll_bg);
            // Blank cells have an empty name, so enable is true only for real days that can be
            // picked.
            boolean enable = item.isEnable() && !TextUtils.isEmpty(item.getName());
            tvDate.setText(item.getName());
            tvDel.setText(item.getName());
            // Days that can be picked, and blank cells, use tvDate. Out-of-range days are shown in
            // tvDel instead, in the text_enable color.
            tvDate.setVisibility(enable || TextUtils.isEmpty(item.getName()) ? View.VISIBLE : View.GONE);
            tvDel.setVisibility(enable || TextUtils.isEmpty(item.getName()) ? View.GONE : View.VISIBLE);
            tvDel.setTextColor(activity.getResources().getColor(R.color.text_enable));
            int white = activity.getResources().getColor(R.color.white);
            int black = activity.getResources().getColor(R.color.black);
            // Check-in (1) and check-out (2) cells get their own background, plus the startDesc or
            // endDesc label in white.
            if (item.getStatus() == 1 || item.getStatus() == 2) {
                bg.setBackgroundResource(item.getStatus() == 1 ? R.drawable.bt_start : R.drawable.bt_end);
                tvDate.setTextColor(white);
                tvStatus.setTextColor(white);
                tvStatus.setText(item.getStatus() == 1 ? startDesc : endDesc);
                tvStatus.setVisibility(View.VISIBLE);
            } else {
                // Nights inside the range get the title_bg2 background.
                bg.setBackgroundColor(activity.getResources().getColor(item.isSelect() ? R.color.title_bg2 : R.color.white));
                tvDate.setTextColor(black);
                tvStatus.setTextColor(black);
                // Prices show only on days that can be picked and have a price, trimmed by
                // subZeroAndDot: "12.50" shows as ¥12.5.
                boolean price = enable && !TextUtils.isEmpty(item.getPrice());
                tvStatus.setText(price ? "¥" + CalendarUtil.subZeroAndDot(item.getPrice()) : "");
                tvStatus.setVisibility(price ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Collects the options; builder() makes the window and shows it on parentView. Dates are
     * "yyyy-MM-dd" (zero padding optional).
     */
    public static class Builder {
        private final Activity context;
        /**
         * date and endDate bound the days that can be picked; selectStart and selectEnd name the
         * days picked when the window opens.
         */
        private final String date, endDate, selectStart, selectEnd;
        private final List<Ku> kus;
        private final View parentView;
        private final OnResetListener onResetListener;
        private boolean dayFalg = true;
        private boolean autoSelect;
        private int aotuoDay;
        /**
         * -1 means not given; the window then falls back to selectStart and selectEnd.
         */
        private int startGroup = -1, startChild = -1, endGroup = -1, endChild = -1;
        private DateOnClickListener listener;

        public Builder(Activity context, String startDate, String endDate, List<Ku> kus, View parentView,
                       String selectStart, String selectEnd, OnResetListener onResetListener) {
            this.context = context;
            this.date = startDate;
            this.endDate = endDate;
            this.kus = kus;
            this.parentView = parentView;
            this.selectStart = selectStart;
            this.selectEnd = selectEnd;
            this.onResetListener = onResetListener;
        }

        /**
         * Positions as DateOnClickListener reports them. They are used only if both point at
         * enabled cells.
         */
        public Builder setInitSelect(int startGroup, int startChild, int endGroup, int endChild) {
            this.startGroup = startGroup;
            this.startChild = startChild;
            this.endGroup = endGroup;
            this.endChild = endChild;
            return this;
        }

        /** true labels the days "开始"/"结束", false "入住"/"退房". */
        public Builder setInitDay(boolean dayFalg) {
            this.dayFalg = dayFalg;
            return this;
        }

        public Builder setAutoSelect(boolean autoSelect) {
            this.autoSelect = autoSelect;
            return this;
        }

        /**
         * Nights between check-in and check-out in auto mode; it must be above 0 for setAutoSelect
         * to take effect.
         */
        public Builder setAotuoDay(int aotuoDay) {
            this.aotuoDay = aotuoDay;
            return this;
        }

        public Builder setDateOnClickListener(DateOnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public DatePopupWindow builder() {
            return new DatePopupWindow(this);
        }
    }

    public interface DateOnClickListener {
        /**
         * Receives the check-in and check-out day strings and their month and cell positions in
         * the calendar list.
         */
        void getDate(String start, String end, int startGroupPosition, int startPosition, int endGroupPosition, int endPosition);
    }
}
