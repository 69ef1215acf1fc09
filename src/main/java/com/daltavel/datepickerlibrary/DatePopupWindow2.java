/*
 * Shows a full-screen calendar popup where the user picks a day from a run of months, with days
 * enabled and priced by a list of Ku entries. The Builder gathers the start and end dates, the Ku
 * list, an optional preselected time and stored positions. Building runs the constructor, which
 * inflates the layout, dims the host activity, builds one DateInfo per month in mList, applies the
 * first selection and then shows the window. Selection state lives in the shared start and end
 * group/child fields: a group is an index into mList and a child is an index into that month's
 * cell list. Taps on the inner day grids change cell statuses and those fields, and the OK button
 * reports the start cell to the DateOnClickListener.
 */
package com.daltavel.datepickerlibrary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatePopupWindow2 extends PopupWindow {

    private Activity activity;
    private ImageView btnClose;
    private DateAdapter mDateAdapter;
    /**
     * Label for a status-1 cell, taken from Builder.setInitDay.
     */
    private String startDesc;

    /**
     * Month rows shown by the outer list, with the start date's month first. initData fills it
     * once and everything else reads it by index, so its order must match the adapter positions.
     */
    private List<DateInfo> mList;
    private RecyclerView rv;
    /**
     * Group index of the selected start cell in mList, or -1 when nothing is selected. The
     * constructor overwrites these initial values with the Builder's, which default to -1.
     */
    private int startGroupPosition = -1;
    private int endGroupPosition = 7;

    /**
     * Child index of the start cell within its month's cell list. That list begins with blank
     * padding cells, so this index is not the day of the month.
     */
    private int startChildPosition = -1;
    private int endChildPosition = 30;
    /**
     * Cell index of the start date within the first month. initData sets it, setDefaultSelect
     * reads it, and it stays -1 when the start date gets no cell.
     */
    private int c_stratChildPosition = -1;

    /**
     * Matched to day cells by comparing getDayDate with CalendarUtil.getLongTime of the cell's
     * date string. A match sets the cell's price and Ku.
     */
    private List<Ku> kus;
    private TextView tvOk;
    private String currentDate;
    private String currentEndDate;
    private DateOnClickListener mOnClickListener = null;
    /**
     * Optional preselected time. setInit marks its cell only when this is non-empty.
     */
    private String selectTime;

    /**
     * The order matters here. initView builds the month data that setInitSelect indexes, and
     * create shows the window only after both, so it opens with data and selection in place. The
     * activity is dimmed before showing and restored by ShareDismissListener.
     */
    private DatePopupWindow2(Builder builder) {
        this.activity = builder.context;
        this.currentDate = builder.date;
        this.currentEndDate = builder.endDate;
        this.kus = builder.kus;
        this.startDesc = builder.startDesc;
        this.dayFalg = builder.dayFalg;
        this.startGroupPosition = builder.startGroupPosition;
        this.startChildPosition = builder.startChildPosition;
        this.endGroupPosition = builder.endGroupPosition;
        this.endChildPosition = builder.endChildPosition;
        this.mOnClickListener = builder.mOnClickListener;
        this.selectTime = builder.selectTime;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.popupwindow_hotel_date2, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.dialogWindowAnim);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        this.setOnDismissListener(new ShareDismissListener());
        //设置背景色
        backgroundAlpha(activity, 0.5f);
        initView();
        setInitSelect();
        create(builder.parentView);
    }

    /**
     * Parsed start and end dates. initData takes the first and last months to build from them.
     */
    private Date mSetDate;
    private Date mSetEeDate;


    /**
     * Changes the alpha of the activity's own window, dimming everything behind the popup. 0.5f is
     * applied on open and 1f on dismiss.
     */
    private void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    private View rootView;

    /**
     * Wires the two buttons and the outer month list, then calls initData, so mList is filled
     * before the constructor goes on to setInitSelect.
     */
    private void initView() {

        tvOk = rootView.findViewById(R.id.tv_ok);
        btnClose = rootView.findViewById(R.id.btn_close);
        rv = rootView.findViewById(R.id.rv);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the start cell only. The end date argument is always null here, and the
                // stored end positions are passed as they are, which may be -1 after a tap reset
                // them. This handler does not dismiss the window itself.
                if (mOnClickListener != null) {
                    DayInfo mDayInfo = mList.get(startGroupPosition).getList().get(startChildPosition);
                    mOnClickListener.getDate(mDayInfo.getDate(), null, startGroupPosition, startChildPosition, endGroupPosition, endChildPosition, mDayInfo);
                }
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        // The same list object is handed to the adapter, so initData fills exactly the list the
        // adapter shows.
        mList = new ArrayList<>();
        mDateAdapter = new DateAdapter(mList);
        rv.setAdapter(mDateAdapter);
        // Keeps up to 200 bound month rows off screen, so scrolling back to a month does not
        // rebind its row and rebuild its inner grid.
        rv.setItemViewCacheSize(200);
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        initData();
    }

    /**
     * Public hook that greys out and disables the OK button with a prompt to choose a start. It
     * does nothing before initView has found the button.
     */
    public void setGray() {
        if (tvOk != null) {
            tvOk.setBackgroundResource(R.drawable.img_btn_bg_n);
            tvOk.setEnabled(false);
            tvOk.setText("请选择开始时间");
        }
    }

    /**
     * Builds mList with one DateInfo per month, from the start date's month through the end date's
     * month. Each month holds blank leading cells followed by one DayInfo per day. Cell dates are
     * written as year-month-day without zero padding, and the string comparisons elsewhere in the
     * class use that same form. The adapter is refreshed once at the end.
     */
    private void initData() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // With no start date the method returns before building anything. mList then stays
            // empty, and setDefaultSelect later finds no start cell.
            if (currentDate == null) {
                new Throwable("please set one start time");
                return;
            }
            mSetDate = simpleDateFormat.parse(currentDate);
            LogUtil.d("", "currentEndDate = " + currentEndDate);
            mSetEeDate = simpleDateFormat.parse(currentEndDate);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        Calendar mCalendar = Calendar.getInstance();


        mCalendar.setTime(mSetDate);
        int m = mCalendar.get(Calendar.MONTH) + 1;                  // 获得月
        int d = mCalendar.get(Calendar.DAY_OF_MONTH);               // 获得天
        int w = mCalendar.get(Calendar.DAY_OF_WEEK);
        // Length of the start month, for example 30 for a 30-day month or 28 or 29 for February
        // depending on the year.
        int MaxDay = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);


        DateInfo mDateInfo = new DateInfo();
        List<DayInfo> mTempList = new ArrayList<>();
        mDateInfo.setDate(mCalendar.get(Calendar.YEAR) + "年" + m + "月");

        // Number of blank cells placed before day 1, taken from CalendarUtil.getWeekNoFormat for
        // the first of the month minus one. In the seven-column grid this shifts day 1 along the
        // first row.
        int dws = CalendarUtil.getWeekNoFormat(mCalendar.get(Calendar.YEAR) + "-" + (mCalendar.get(Calendar.MONTH) + 1) + "-01") - 1;
        Calendar mSetE = Calendar.getInstance();
        mSetE.setTime(mSetEeDate);
        int endM = mSetE.get(Calendar.MONTH) + 1;
        // Counts months from the start month to the end month inclusive, taking the years into
        // account. For example, March to May gives 5 - 3 + 1 = 3 months, and November to the
        // following February gives 4 months.
        int endM_sun = (mSetE.get(Calendar.YEAR) - mCalendar.get(Calendar.YEAR)) * 12 + endM - m + 1;

        LogUtil.d("", "endM " + endM);
        LogUtil.d("", "endM sun " + endM_sun);

        // Padding cells have an empty name and date and are disabled. Tap handling ignores them
        // through those empty strings, and drawing shows no text for them.
        for (int i = 0; i < dws; i++) {
            DayInfo info = new DayInfo();
            info.setName("");
            info.setEnable(false);
            info.setDate("");
            mTempList.add(info);
        }
        for (int i = 1; i <= MaxDay; i++) {
            DayInfo info = new DayInfo();
            info.setName(i + "");
            info.setDate(mCalendar.get(Calendar.YEAR) + "-" + (mCalendar.get(Calendar.MONTH) + 1) + "-" + i);

            // The start date string is split on dashes, so it must have year, month and day parts.
            // The values are the same on every pass of this loop.
            int sy_date = Integer.parseInt(currentDate.split("-")[0]);
            int sy_month = Integer.parseInt(currentDate.split("-")[1]);
            int sy_day = Integer.parseInt(currentDate.split("-")[2]);

            // Records the start day's cell index with the padding counted in. For example, with 3
            // blank cells the 10th day lands at index 3 + 10 - 1 = 12.
            if (sy_date == mCalendar.get(Calendar.YEAR) && sy_month == (mCalendar.get(Calendar.MONTH) + 1) && sy_day == i) {
                c_stratChildPosition = mTempList.size();
            }

            long ldate = CalendarUtil.getLongTime(info.getDate());
            // In the start month a matching Ku enables the cell even when its price is empty.
            // Cells without a match keep whatever enable value DayInfo starts with. If several Ku
            // share a day, the last one in the list wins.
            if (kus != null) {
                for (Ku sku : kus) {
                    if (sku.getDayDate() == ldate) {
                        info.setPrice(sku.getPrice());
                        info.setEnable(true);
                        info.setKu(sku);
                    }
                }
            }
            mTempList.add(info);
        }
        mDateInfo.setList(mTempList);
        mList.add(mDateInfo);


        // Adds each further month, endM_sun - 1 of them. Nothing is added when the end date is in
        // the start month or earlier, because endM_sun is then 1 or less.
        for (int k = 1; k < endM_sun; k++) {
            // Calendar clamps the carried day of month when the next month is shorter. That does
            // not matter here, because only the year and month are read afterwards.
            mCalendar.add(Calendar.MONTH, 1);
            DateInfo mDateInfo2 = new DateInfo();
            List<DayInfo> mTempList2 = new ArrayList<>();
            int j = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            mDateInfo2.setDate(mCalendar.get(Calendar.YEAR) + "年" + (mCalendar.get(Calendar.MONTH) + 1) + "月");
            int dws2 = CalendarUtil.getWeekNoFormat(mCalendar.get(Calendar.YEAR) + "-" + (mCalendar.get(Calendar.MONTH) + 1) + "-01") - 1;
            for (int i = 0; i < dws2; i++) {
                DayInfo info = new DayInfo();
                info.setName("");
                info.setEnable(false);
                info.setDate("");
                mTempList2.add(info);
            }
            // Unlike the start month, these cells start disabled and are enabled only when a
            // matching Ku has a non-empty price.
            for (int i = 0; i < j; i++) {
                DayInfo info = new DayInfo();
                info.setName((i + 1) + "");
                info.setDate(mCalendar.get(Calendar.YEAR) + "-" + (mCalendar.get(Calendar.MONTH) + 1) + "-" + (i + 1));
                info.setEnable(false);
                if (kus != null) {
                    for (Ku sku : kus) {
                        if (sku.getDayDate() == CalendarUtil.getLongTime(info.getDate())) {
                            String price = sku.getPrice();
                            info.setPrice(price);
                            info.setKu(sku);
                            if (TextUtils.isEmpty(price)) {
                                info.setEnable(false);
                            } else {
                                info.setEnable(true);
                            }
                        }
                    }
                }
                mTempList2.add(info);
            }
            mDateInfo2.setList(mTempList2);
            mList.add(mDateInfo2);


        }
        mDateAdapter.updateData();

    }


    /**
     * Uses the stored positions only when both group indexes are inside mList and both child
     * indexes are inside their month's cell list. Otherwise, including the Builder's default of -1
     * for all four, it falls back to the default one-night selection.
     */
    private void setInitSelect() {
        if (startGroupPosition >= 0 && startGroupPosition < mList.size()) {

            if (endGroupPosition >= 0 && endGroupPosition < mList.size()) {
                // out_size is the end month's cell count and inside_size is the start month's,
                // matching the child checks below.
                int out_size = mList.get(endGroupPosition).getList().size();
                int inside_size = mList.get(startGroupPosition).getList().size();

                if (startChildPosition >= 0 && startChildPosition < inside_size) {

                    if (endChildPosition >= 0 && endChildPosition < out_size) {
                        setInit();
                        return;
                    }
                }
            }
        }
        setDefaultSelect();
    }

    /**
     * Marks the cell matching selectTime with status 3, makes it the start and scrolls its month
     * into view; the end positions are left as they were. Each month header, converted by
     * CalendarUtil.getTimeLong2, is compared with selectTime converted by getTimeLong3. Within a
     * matching month, each cell converted by getTimeLong is compared with selectTime converted the
     * same way. When selectTime is empty nothing changes, not even the OK button.
     */
    private void setInit() {
        if (TextUtils.isEmpty(selectTime)) {
            return;
        }
        long selectTime_long = CalendarUtil.getTimeLong3(selectTime);
        for (int i = 0; i < mList.size(); i++) {
            long td = CalendarUtil.getTimeLong2(mList.get(i).getDate());
            // A header that converts to 0 ends the method at once, before the refresh and the
            // button update below.
            if (td == 0) {
                return;
            }
            if (td == selectTime_long) {
                List<DayInfo> data = mList.get(i).getList();
                if (data != null) {
                    for (int children = 0; children < data.size(); children++) {
                        long hotel_like = CalendarUtil.getTimeLong(data.get(children).getDate());
                        long j = CalendarUtil.getTimeLong(selectTime);
                        // The non-zero check stops a 0 result from counting as a match.
                        if (hotel_like != 0 && hotel_like == j) {
                            data.get(children).setStatus(3);
                            startGroupPosition = i;
                            startChildPosition = children;
                            rv.scrollToPosition(i);
                        }
                    }
                }
            }
        }
        // A full refresh is used because the marked cell lives in an inner grid, which is rebuilt
        // only when its month row rebinds.
        mDateAdapter.notifyDataSetChanged();
        tvOk.setText("完成");
        tvOk.setEnabled(true);
        tvOk.setBackgroundResource(R.drawable.img_btn_bg_y);
        tvOk.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Sets up a one-night default: start at the start date, end on the next day. If the start date
     * is the last cell of its month, the end moves to the first dated cell of the second month, if
     * one was built. In
     * both cases setInit then decides what is actually marked.
     */
    private void setDefaultSelect() {

        if (c_stratChildPosition == -1) {
            return;
        }
        // The start cell's date string is unpadded, so FormatDate pads it before it is parsed with
        // yyyy-MM-dd.
        String startTime = mList.get(0).getList().get(c_stratChildPosition).getDate();
        Date mDateStart = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            mDateStart = simpleDateFormat.parse(FormatDate(startTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (mDateStart == null) {
            return;
        }
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(mDateStart);
        mCalendar.add(Calendar.DAY_OF_MONTH, 1);
        int sy_date = Integer.parseInt(startTime.split("-")[0]);
        int sy_month = Integer.parseInt(startTime.split("-")[1]);
        // Adding one day and comparing year and month with the start tells whether the next day is
        // still in the start month. For example, from the last day of a 30-day month the next day
        // falls in the next month, so the second branch runs. The index bound also keeps the end
        // from running past the list.
        if (sy_date == mCalendar.get(Calendar.YEAR) && sy_month == (mCalendar.get(Calendar.MONTH) + 1) && c_stratChildPosition < (mList.get(0).getList().size() - 1)) {

            startGroupPosition = 0;
            startChildPosition = c_stratChildPosition;

            endGroupPosition = 0;
            endChildPosition = c_stratChildPosition + 1;

            setInit();
        } else if (mList.size() > 1) {
            // This branch runs only when a second month exists.
            for (int i = 0; i < mList.get(1).getList().size(); i++) {
                // The first non-empty date in the second month is its day 1, found after the
                // padding cells.
                if (!TextUtils.isEmpty(mList.get(1).getList().get(i).getDate())) {
                    startGroupPosition = 0;
                    startChildPosition = c_stratChildPosition;

                    endGroupPosition = 1;
                    endChildPosition = i;
                    setInit();
                    break;
                }
            }
        }
    }


    private boolean dayFalg = true;

    private void getoffsetDate(String startDate, String endDate, boolean flag) {
        int day = Integer.parseInt(CalendarUtil.getTwoDay(endDate, startDate));
        if (day < 0) {
            return;
        }
        tvOk.setText("完成");
        tvOk.setEnabled(true);
        tvOk.setBackgroundResource(R.drawable.img_btn_bg_y);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar mCalendar = Calendar.getInstance();

        DayInfo info = mList.get(startGroupPosition).getList().get(startChildPosition);
        try {
            mCalendar.setTime(simpleDateFormat.parse(info.getDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < day; i++) {
            mCalendar.add(Calendar.DAY_OF_MONTH, 1);

            String curDate = mCalendar.get(Calendar.YEAR) + "-" + (mCalendar.get(Calendar.MONTH) + 1) + "-" + mCalendar.get(Calendar.DAY_OF_MONTH);

            for (int j = 0; j < mList.size(); j++) {
                boolean flag_update = false;
                DayInfo d_info = mList.get(j).getList().get(mList.get(j).getList().size() - 1);

                if (!TextUtils.isEmpty(d_info.getDate())) {
                    int c_info_Y = Integer.valueOf(d_info.getDate().split("-")[0]);
                    int c_info_M = Integer.valueOf(d_info.getDate().split("-")[1]);
                    if (c_info_Y == mCalendar.get(Calendar.YEAR) && c_info_M == (mCalendar.get(Calendar.MONTH) + 1)) {

                        for (int k = 0; k < mList.get(j).getList().size(); k++) {
                            DayInfo s_info = mList.get(j).getList().get(k);
                            if (s_info.getDate().equals(curDate)) {
                                mList.get(j).getList().get(k).setSelect(flag);
                                flag_update = true;
                                break;
                            }
                        }

                    }

                }

                if (flag_update) {
                    mDateAdapter.notifyItemChanged(j);
                    break;
                }
            }

        }
    }

    /**
     * Collects settings for the window. Every setter must be called before builder(), because the
     * constructor reads the values once and shows the window straight away.
     */
    public static class Builder {
        private String date;
        private String endDate;
        private Activity context;
        private View parentView;
        private String startDesc;
        private String endDesc;
        private boolean dayFalg = true;
        private List<Ku> kus;
        /**
         * Stored positions default to -1, which makes setInitSelect fall back to the default
         * selection.
         */
        private int startGroupPosition = -1;
        private int endGroupPosition = -1;
        private int startChildPosition = -1;
        private int endChildPosition = -1;
        private DateOnClickListener mOnClickListener = null;


        private String selectTime;

        /**
         * This constructor uses the start date as the end date, so only the start date's month is
         * shown.
         */
        public Builder(Activity context, Date date, View parentView) {
            this.date = new SimpleDateFormat("yyyy-MM-dd").format(date);
            this.endDate = this.date;
            this.context = context;
            this.parentView = parentView;
            startDesc = "开始";
            endDesc = "结束";
            dayFalg = true;
        }

        /**
         * Shows every month from date through endDate. Both strings are parsed as yyyy-MM-dd, and
         * date is also split on dashes, so it needs three numeric parts.
         */
        public Builder(Activity context, String date, String endDate, List<Ku> kus, View parentView) {

            this.date = date;
            this.endDate = endDate;
            this.context = context;
            this.parentView = parentView;
            startDesc = "开始";
            endDesc = "结束";
            dayFalg = true;
            this.kus = kus;
        }

        /**
         * Same as the five-argument form, with selectTime passed on so setInit marks one cell.
         */
        public Builder(Activity context, String date, String endDate, List<Ku> kus, String selectTime, View parentView) {

            this.date = date;
            this.endDate = endDate;
            this.context = context;
            this.parentView = parentView;
            startDesc = "开始";
            endDesc = "结束";
            dayFalg = true;
            this.kus = kus;
            this.selectTime = selectTime;
        }


        /**
         * Creates the window and, in the same call, shows it at the bottom of parentView's window,
         * so no separate show call is needed.
         */
        public DatePopupWindow2 builder() {
            return new DatePopupWindow2(this);
        }

        /**
         * Group is the month row and child is the cell within that month, padding included.
         * Out-of-range values are ignored in favour of the default selection.
         */
        public Builder setInitSelect(int startGroupPosition, int startChildPosition, int endGroupPosition, int endChildPosition) {
            this.startGroupPosition = startGroupPosition;
            this.startChildPosition = startChildPosition;
            this.endGroupPosition = endGroupPosition;
            this.endChildPosition = endChildPosition;
            return this;
        }

        /**
         * true gives the start/end labels and false the check-in/leave labels. The window receives
         * startDesc, which it uses for status-1 cells.
         */
        public Builder setInitDay(boolean dayFalg) {
            this.dayFalg = dayFalg;
            if (dayFalg) {
                startDesc = "开始";
                endDesc = "结束";
            } else {
                startDesc = "入住";
                endDesc = "离开";
            }
            return this;
        }

        public Builder setKus(List<Ku> kus) {
            this.kus = kus;
            return this;
        }

        public Builder setDateOnClickListener(DateOnClickListener mOnClickListener) {
            this.mOnClickListener = mOnClickListener;
            return this;
        }
    }


    /**
     * Draws one day cell from its status, each status with its own background. 0 is plain, and
     * tinted when isSelect is true; 1 is a start, 2 an end, and 3 the one-cell pick set by taps
     * and setInit.
     */
    private class TempAdapter extends BaseQuickAdapter<DayInfo, BaseViewHolder> {

        TempAdapter(@Nullable List<DayInfo> data) {
            super(R.layout.adapter_hotel_select_date_child, data);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(BaseViewHolder helper, DayInfo item) {
            String date = item.getName();
            boolean flag = item.isSelect();
            boolean enable = item.isEnable();
            int status = item.getStatus();
            String price = item.getPrice();
            TextView mTvStatus = helper.getView(R.id.tv_status);
            helper.setText(R.id.tv_date, date);
            if (status == 0) {
                if (flag) {
                    helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                    mTvStatus.setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.black));
                    helper.getView(R.id.ll_bg).setBackgroundColor(activity.getResources().getColor(R.color.title_bg2));
                } else {
                    helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                    mTvStatus.setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.black));
                    helper.getView(R.id.ll_bg).setBackgroundColor(activity.getResources().getColor(R.color.white));
                }
            } else if (status == 1) {
                helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_status, startDesc);
                helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.tv_status)).setTextColor(activity.getResources().getColor(R.color.white));
                ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.white));
                helper.getView(R.id.ll_bg).setBackgroundResource(R.drawable.bt_start);
            } else if (status == 2) {
                helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                mTvStatus.setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.tv_status)).setTextColor(activity.getResources().getColor(R.color.white));
                ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.white));
                helper.getView(R.id.ll_bg).setBackgroundResource(R.drawable.bt_end);
            } else if (status == 3) {
                helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                mTvStatus.setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_status)).setTextColor(activity.getResources().getColor(R.color.white));
                ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.white));
                helper.getView(R.id.ll_bg).setBackgroundResource(R.drawable.bt_all);
            }

            // Plain, unselected, disabled cells swap tv_date for the greyed tv_dateDel. Padding
            // cells have an empty name, so they show neither.
            if (!flag && status == 0) {
                if (!enable) {
                    TextView dateDel = (TextView) helper.getView(R.id.tv_dateDel);
                    if (TextUtils.isEmpty(date)) {
                        dateDel.setVisibility(View.GONE);
                    } else {
                        dateDel.setText(date);
                        dateDel.setVisibility(View.VISIBLE);
                    }

                    dateDel.setTextColor(activity.getResources().getColor(R.color.text_enable));
                    helper.getView(R.id.tv_date).setVisibility(View.GONE);
                    mTvStatus.setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                    mTvStatus.setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.black));
                }
            }
            // This price step runs last for every status. It alone decides whether tv_status
            // shows, and it replaces any label set above with the price.
            if (TextUtils.isEmpty(price)) {
                mTvStatus.setVisibility(View.GONE);
            } else {
                mTvStatus.setVisibility(View.VISIBLE);
                mTvStatus.setText("¥" + price);
            }

        }
    }

    /**
     * Binds one month row: its header text and a seven-column grid of that month's cells with a
     * fresh TempAdapter.
     */
    private class DateAdapter extends BaseQuickAdapter<DateInfo, BaseViewHolder> {

        DateAdapter(@Nullable List<DateInfo> data) {
            super(R.layout.adapter_hotel_select_date2, data);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // The position is used directly as the mList index for the month header text.
            super.onBindViewHolder(holder, position);
            ((TextView) holder.getView(R.id.tv_date)).setText(mList.get(position).getDate());
        }

        @Override
        protected void convert(final BaseViewHolder helper, final DateInfo item) {
            RecyclerView childRecyclerView = helper.getView(R.id.rv_date);
            // A new grid adapter is made on each bind. Cell status changes made elsewhere
            // therefore appear once notifyItemChanged on the outer adapter rebinds the month row.
            childRecyclerView.setLayoutManager(new GridLayoutManager(activity, 7));
            final TempAdapter adapter = new TempAdapter(item.getList());
            childRecyclerView.setAdapter(adapter);
            childRecyclerView.setItemViewCacheSize(200);
            childRecyclerView.setHasFixedSize(true);
            childRecyclerView.setNestedScrollingEnabled(false);
            // Only enabled cells with a name, a date and status 0 are acted on. The first tap with
            // no start marks status 1 and disables OK. A tap while a start but no end exists moves
            // the start there with status 3. A tap while all four positions are set clears both
            // marks, leaves only the new status-3 start and resets the end to -1.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!item.getList().get(position).isEnable()) {
                        return;
                    }
                    if (TextUtils.isEmpty(item.getList().get(position).getName())) {
                        return;
                    }
                    if (TextUtils.isEmpty(item.getList().get(position).getDate())) {
                        return;
                    }


                    int status = item.getList().get(position).getStatus();

                    if (status == 0) {
                        if (startGroupPosition == -1 && startChildPosition == -1) {
                            if (item.getList().get(position).isEnable()) {
                                LogUtil.d("", "33333333333333333333");
                                item.getList().get(position).setStatus(1);
                                adapter.notifyItemChanged(position);
                                // The month row's adapter position is stored as the group index
                                // into mList.
                                startGroupPosition = helper.getAdapterPosition();
                                startChildPosition = position;
                                tvOk.setEnabled(false);
                                tvOk.setBackgroundResource(R.drawable.img_btn_bg_n);
                                return;
                            }
                        }
                    }


                    if (status == 0) {
                        if (endGroupPosition == -1 && endChildPosition == -1) {
                            LogUtil.d("", "222222");
                            // The old start is cleared and its month row rebound before the new
                            // cell is marked. This covers a tap in another month, whose grid would
                            // otherwise keep the old mark.
                            mList.get(startGroupPosition).getList().get(startChildPosition).setStatus(0);
                            mDateAdapter.notifyItemChanged(startGroupPosition);
                            item.getList().get(position).setStatus(3);
                            startGroupPosition = helper.getAdapterPosition();
                            startChildPosition = position;
                            adapter.notifyItemChanged(position);
                            tvOk.setText("确定");
                            tvOk.setEnabled(true);
                            tvOk.setTextColor(Color.parseColor("#ffffff"));
                            tvOk.setBackgroundResource(R.drawable.img_btn_bg_y);
                            return;
                        }
                    }
                    if (status == 0) {
                        // The end is reset to -1 below, so the next tap goes to the branch above.
                        // After this reset the selection stays a single cell.
                        if (endGroupPosition != -1 && endChildPosition != -1 && startChildPosition != -1 && startGroupPosition != -1) {
                            LogUtil.d("", "1111111111111");
                            mList.get(startGroupPosition).getList().get(startChildPosition).setStatus(0);
                            mList.get(endGroupPosition).getList().get(endChildPosition).setStatus(0);
                            mDateAdapter.notifyItemChanged(startGroupPosition);
                            mDateAdapter.notifyItemChanged(endGroupPosition);
                            item.getList().get(position).setStatus(3);
                            adapter.notifyItemChanged(position);
                            startGroupPosition = helper.getAdapterPosition();
                            startChildPosition = position;
                            endGroupPosition = -1;
                            endChildPosition = -1;
                            tvOk.setEnabled(true);
                            tvOk.setText("确定");
                            tvOk.setTextColor(Color.parseColor("#ffffff"));
                            tvOk.setBackgroundResource(R.drawable.img_btn_bg_y);
                        }
                    }

                }
            });


        }

        /**
         * Full refresh of every month row, called once initData has filled mList.
         */
        public void updateData() {
            notifyDataSetChanged();
        }
    }

    /**
     * Restores full opacity on the activity window however the popup is closed.
     */
    private class ShareDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(activity, 1f);
        }
    }

    /**
     * Pads month and day to two digits: a month part of 3 becomes 03, and 12 stays 12. Empty input
     * returns an empty string, and input without three dash-separated parts throws.
     */
    private String FormatDate(String currentDate) {
        if (TextUtils.isEmpty(currentDate)) {
            return "";
        }
        StringBuffer f_td = new StringBuffer();
        f_td.append(currentDate.split("-")[0]);
        f_td.append("-");
        f_td.append(currentDate.split("-")[1].length() < 2 ? "0" + currentDate.split("-")[1] : currentDate.split("-")[1]);
        f_td.append("-");
        f_td.append(currentDate.split("-")[2].length() < 2 ? "0" + currentDate.split("-")[2] : currentDate.split("-")[2]);
        return f_td.toString();
    }

    /**
     * Anchors the popup to the bottom centre of parentView's window. With the MATCH_PARENT width
     * and height set earlier, the popup covers that window.
     */
    private void create(View v) {
        this.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Callback for the OK button. date is the start cell's date string and endDate is null in this
     * class. The four ints are the start and end group/child positions, and mDayInfo is the start
     * cell.
     */
    public interface DateOnClickListener {
        void getDate(String date, String endDate, int gPosition, int iPosition, int gPosition2, int iPosition2, DayInfo mDayInfo);
    }
}
