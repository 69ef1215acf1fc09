/*
 * Shows a full-screen popup calendar in which the user picks a date range, either a fixed-length
 * package of comboDay days or, in stay mode, a package followed by extra nights. Builder collects
 * the options, and the private constructor runs a fixed sequence. initView wires the buttons,
 * initData builds mList as month groups of DayInfo cells, setInitSelect picks a first range, the
 * popup is shown, and initSelectCombo applies any builder range. Selection lives in four
 * group/child indices plus the selectStart and selectEnd strings. Cell status and select flags,
 * partly rewritten by TempAdapter on every bind, decide how each day is drawn. The confirm button
 * passes the range to DateOnClickListener only when its label is the exact confirm text that
 * setBtOk, setInit and getoffsetDate write.
 */
package com.daltavel.datepickerlibrary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances come only from Builder.builder(), which copies every option in before any view is made
 * and shows the popup from the constructor.
 */
public class DatePopupWindow3 extends PopupWindow {
    private View rootView;
    private TextView tvOk;

    private RecyclerView rv;
    /**
     * Month groups shown by the outer list. An index into this list is a group position, and an
     * index into a group's day list is a child position. initData replaces it with a new list on
     * every call.
     */
    private List<DateInfo> mList;
    private TextView tv_title;
    private ImageView btnClose;
    private TextView btnClear;
    private DateAdapter mDateAdapter;
    private Activity activity;
    private String currentDate, currentEndDate;
    private Date mSetDate, mSetEeDate;
    /**
     * kus are priced days that force their cells enabled and tappable. vactions are the package
     * days that TempAdapter paints over the grid on every bind. Taps in auto mode rebuild both,
     * and the clear button sets both to null.
     */
    private List<Ku> kus, vactions;
    private String startDesc, endDesc;
    private int comboDay;
    private boolean dayFalg;
    private String price;
    private String tilte;
    /**
     * Prices for the seven extension days, in order from the last package day onward; they are
     * read only when a stay-mode first tap builds kus.
     */
    private String stayPrice1, stayPrice2, stayPrice3, stayPrice4,
            stayPrice5, stayPrice6,stayPrice7;
    /**
     * The builder's default of true replaces this false. True means a tap fills a whole package
     * range; false means a tap starts a new manual pick.
     */
    private boolean aotuoSelect=false;
    /**
     * Selected range as group and child indices into mList, where -1 means unset. The constructor
     * always replaces these initial values with the builder's, which default to -1. The tap
     * handler ignores taps while any of the four is -1.
     */
    private int startGroupPosition = -1;
    private int endGroupPosition = 7;
    private int startChildPosition = -1;
    private int endChildPosition = 30;
    /**
     * Child index of the start date's cell in group 0, counting the blank lead cells; it stays -1
     * until initData finds that day, and setDefaultSelect does nothing while it is -1.
     */
    private int c_stratChildPosition = -1;
    private String selectStart, selectEnd;//设置默认开始结束时间
    private DateOnClickListener mOnClickListener = null;
    List<String> monthBetween = new ArrayList<>();
    List<String> vactionBetween = new ArrayList<>();
    private OnResetListener onResetListener;
    List<YearInfo> years = new ArrayList<>();
    /**
     * When is_stay is 1, dated cells take this as their canDo flag unless a matching kus day sets
     * it true, so setting it false before initData limits taps to kus days.
     */
    private boolean cando = true;
    /**
     * Mode switch: 0 is the single-tap package mode, and 1 adds a second tap that picks extension
     * days after the package.
     */
    private int is_stay = 0;
    /**
     * Outer list position that initData scrolls to after rebuilding; an auto-mode tap stores the
     * tapped group here so the rebuilt list stays on that month.
     */
    private int pos = 0;
    /**
     * Set by setInit2 in stay mode; TempAdapter then draws the first package day with status 7 and
     * the last with status 6 instead of 1 and 0.
     */
    private boolean hasVaction = false;
    /**
     * In stay mode, false means the next tap chooses the package start and true means it chooses
     * the extension end. The first stay tap sets it, and the clear button resets it.
     */
    private boolean yesData = false;
    /**
     * Extra amount per day, keyed by the same day value as Ku.getDayDate. It is built only from a
     * non-empty builder list and is otherwise null, so TempAdapter skips the lookup.
     */
    private Map<Long, String> addPriceMap;

    /**
     * The order below matters. initData needs rv from initView, setInitSelect indexes into the
     * mList that initData built, and initSelectCombo runs after the popup is shown because it
     * resets and reselects over the built cells.
     */
    private DatePopupWindow3(Builder builder) {
        this.activity = builder.context;
        this.currentDate = builder.date;
        this.currentEndDate = builder.endDate;
        this.kus = builder.kus;
        this.vactions = builder.vactions;
        this.startDesc = builder.startDesc;
        this.endDesc = builder.endDesc;
        this.comboDay = builder.comboDay;
        this.dayFalg = builder.dayFalg;
        this.price = builder.price;
        this.tilte = builder.tilte;
        this.pos = builder.pos;
        this.stayPrice1 = builder.stayPrice1;
        this.stayPrice2 = builder.stayPrice2;
        this.stayPrice3 = builder.stayPrice3;
        this.yesData = builder.yesData;
        this.cando = builder.cando;
        this.is_stay = builder.is_stay;
        this.startCombo = builder.startCombo;
        this.endCombo = builder.endCombo;
        this.stayPrice4 = builder.stayPrice4;
        this.stayPrice5 = builder.stayPrice5;
        this.stayPrice6 = builder.stayPrice6;
        this.stayPrice7 = builder.stayPrice7;
        this.startGroupPosition = builder.startGroupPosition;
        this.startChildPosition = builder.startChildPosition;
        this.endGroupPosition = builder.endGroupPosition;
        this.endChildPosition = builder.endChildPosition;
        this.mOnClickListener = builder.mOnClickListener;
        this.onResetListener=builder.onResetListener;
        this.selectStart=builder.selectStart;
        this.selectEnd=builder.selectEnd;
        this.aotuoSelect=builder.aotuoSelect;
        this.autuoDay = builder.aotuoDay;
        this.mAmount = builder.amount;
        // When two entries share a day, the later one overwrites the earlier one in the map.
        if (builder.addPriceKus != null && builder.addPriceKus.size() > 0) {
            addPriceMap = new HashMap<>();
            for (Ku ku : builder.addPriceKus) {
                addPriceMap.put(ku.getDayDate(), ku.getPrice());
            }
        }
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because this view becomes the popup's whole content.
        rootView = inflater.inflate(R.layout.pop3, null);

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.dialogWindowAnim);
        setFocusable(true);
        // A non-null background, together with focusable and outside-touchable, lets a touch
        // outside the content or the back key dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(new ShareDismissListener());
        setOutsideTouchable(true);
        initView();
        initData();
        setInitSelect();
        create(builder.parentView);
        initSelectCombo();
    }

    private class ShareDismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {

        }
    }

    private void initView() {
        tvOk = rootView.findViewById(R.id.tv_ok);
        tv_title = rootView.findViewById(R.id.tv_title);
        btnClose = rootView.findViewById(R.id.btn_close);
        btnClear = rootView.findViewById(R.id.btn_clear);
        rv = rootView.findViewById(R.id.rv);
        btnClear.setVisibility(View.VISIBLE);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own label decides the action. Only the exact confirm text reports
                // the range; any other label picks a hint toast by substring.
                String text = tvOk.getText().toString();
                if (text.equals("确定")) {
                    if (mOnClickListener != null) {
                        // Reads the cell date strings in their unpadded y-M-d form. This relies on
                        // all four positions being set whenever the label is the confirm text; the
                        // manual tap branch clears the end only while also restoring the prompt
                        // label.
                        String startDate = mList.get(startGroupPosition).getList().get(startChildPosition).getDate();
                        String endDate = mList.get(endGroupPosition).getList().get(endChildPosition).getDate();
                        mOnClickListener.getDate(startDate, endDate, startGroupPosition, startChildPosition, endGroupPosition, endChildPosition);
                    }
                } else if (text.contains("套餐入住")) {
                    Toast.makeText(activity, "请选择套餐入住日期", Toast.LENGTH_SHORT).show();
                } else if (text.contains("延住退房")) {
                    Toast.makeText(activity, "请选择延住退房日期", Toast.LENGTH_SHORT).show();
                } else if (text.contains("出发时间")) {
                    Toast.makeText(activity, "请选择出发时间", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reSet runs before initData and nulls selectStart and selectEnd first, so its
                // setDefaultSelect only moves the four positions. initData then rebuilds every
                // cell with no marks and, with kus null, with no kus prices.
                yesData = false;
                cando = true;
                kus = null;
                vactions=null;
                reSet();
                initData();
                // The night count is one less than the day count and never below zero: comboDay 3
                // gives 2, while comboDay 1 or 0 gives 0.
                int night = comboDay > 1 ? comboDay - 1 : 0;
                tilte = "<font color='#333333'>" + comboDay + "天" + night + "晚套餐可选入住日期</font>";
                tv_title.setText(Html.fromHtml(tilte));
            }
        });
        manager = new LinearLayoutManager(activity);

        rv.setLayoutManager(manager);
        // A large view cache keeps built month rows, each holding its own nested grid, from being
        // rebound while scrolling.
        rv.setItemViewCacheSize(200);
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        // Only whether a builder title was given matters; its text is replaced by the package
        // title built from comboDay.
        if (tilte != null) {
            int night = comboDay > 1 ? comboDay - 1 : 0;
            tilte = "<font color='#333333'>" + comboDay + "天" + night + "晚套餐可选入住日期</font>";
            tv_title.setText(Html.fromHtml(tilte));
        }
    }
    public void setBtnClearTest(String text){
        // Changes only the clear button's label, and only once initView has found the button.
        if (btnClear!=null)btnClear.setText(text);
    }
    public void reSet() {
        // Clears the string selection and the stay flag, moves the four positions back to the
        // start date and the next day, greys the button and notifies the listener. mList is not
        // rebuilt, so cell marks stay until initData or a later marking pass overwrites them.
        selectStart = null;
        selectEnd = null;
        hasVaction = false;
        setDefaultSelect();
        setGray();
        if (onResetListener != null) onResetListener.reSet();
    }

    public void setGray() {
        if (tvOk != null) {
            // Grey prompt look used while no full range is chosen; its label is not the confirm
            // text, so the confirm click reports nothing.
            tvOk.setTextColor(Color.parseColor("#666666"));
            tvOk.setBackgroundResource(R.drawable.img_btn_bg_n);
            tvOk.setText("请选择套餐入住时间");
        }
    }

    //获取两个时间戳中间的月份日期
    public List<String> getMonthBetween(String minDate, String maxDate) throws ParseException {
        // Lists every year-month from the first date's month through the second's, inclusive, as
        // yyyy-MM strings. The yyyy-MM pattern reads only the leading year and month of a
        // yyyy-MM-dd string. Example: '2024-01-20' and '2024-03-05' give January, February and
        // March; two dates in the same month give one entry.
        ArrayList<String> result = new ArrayList<String>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");//格式化为年月
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        startCal.setTime(sdf.parse(minDate));
        startCal.set(startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH), 1);
        endCal.setTime(sdf.parse(maxDate));
        // The start is set to day 1 and the end to day 2, so the end month itself still passes the
        // before() test once and is included.
        endCal.set(endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH), 2);
        while (startCal.before(endCal)) {
            result.add(sdf.format(startCal.getTime()));
            startCal.add(Calendar.MONTH, 1);
        }
        return result;
    }

    private void initData() {
        // Each call creates a new list and adapter, so earlier statuses, select flags and prices
        // are dropped and every cell is rebuilt from kus and the date strings.
        mList = new ArrayList<>();

        mDateAdapter = new DateAdapter(mList);
        rv.setAdapter(mDateAdapter);
        SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // With no start date, the new adapter stays empty and nothing else is built.
            if (currentDate == null) {
                new Throwable("please set one start time");
                return;
            }
            mSetDate = fm.parse(currentDate);
            mSetEeDate = fm.parse(currentEndDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mSetDate);
        int month = calendar.get(Calendar.MONTH);
        int formatMonth = month + 1;
        int formatDay = calendar.get(Calendar.DAY_OF_MONTH); //当前日份对应的日子
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);//当前日份的日期数
        DateInfo group = new DateInfo();
        List<DayInfo> childList = new ArrayList<>();
        group.setDate(calendar.get(Calendar.YEAR) + "年" + formatMonth + "月");
        String date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-01";
        // The value from CalendarUtil, less one, is the number of blank cells placed ahead of day
        // 1, so the days line up under the seven grid columns.
        int no = CalendarUtil.getWeekNoFormat(date);//当前日份的第一天周几
        int no2 = no - 1;//月初之前需要补的空白格数
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(mSetEeDate);
        // sumM becomes the number of months from start to end inclusive; it decides how many
        // enabled month groups follow group 0.
        int sumM = 0;
        try {
            monthBetween = getMonthBetween(currentDate, currentEndDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        List<MonthInfo> monthInfos = new ArrayList<>();
        int formatYear = 0;
        // A YearInfo with the list index is appended each time the year changes between
        // consecutive months.
        for (int i = 0; i < monthBetween.size(); i++) {
            MonthInfo monthInfo = new MonthInfo(monthBetween.get(i));
            monthInfos.add(monthInfo);
            if (formatYear != monthInfo.getYear()) {
                formatYear = monthInfo.getYear();
                YearInfo yearInfo = new YearInfo(i, formatYear);
                years.add(yearInfo);
            }
        }
        if (monthInfos.size() > 0) {
            sumM = monthInfos.size();
        }
        // Blank lead cells of group 0 are disabled, with empty name and date, and in stay mode
        // they carry the current cando flag.
        for (int i = 0; i < no2; i++) {
            DayInfo temp = new DayInfo();
            temp.setName("");
            temp.setEnable(false);
            temp.setDate("");
            if (is_stay == 1) {
                temp.setCanDo(cando);
            } else {
                temp.setCanDo(true);
            }
            childList.add(temp);
        }
        for (int i = 1; i <= maxDays; i++) {
            DayInfo temp = new DayInfo();
            temp.setName(i + "");
            temp.setDate(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + i);
            // The start date is split on '-' so its day can be matched to i. Year and month always
            // match here, because calendar was set from the same date. c_stratChildPosition
            // therefore ends up as the blank count plus the day minus one: 2 blanks and day 5 give
            // index 6.
            int year_S = Integer.parseInt(currentDate.split("-")[0]);
            int month_S = Integer.parseInt(currentDate.split("-")[1]);
            int day_S = Integer.parseInt(currentDate.split("-")[2]);
            if (year_S == calendar.get(Calendar.YEAR) && month_S == (calendar.get(Calendar.MONTH) + 1) && day_S == i) {
                c_stratChildPosition = childList.size();
            }
            // Days before the start day are disabled. Later days are enabled when the range spans
            // several months, and otherwise only up to the end date's day of month. Example: start
            // 2024-3-10 and end 2024-3-20 enable days 10 to 20.
            if (i < formatDay) {
                temp.setEnable(false);

            } else {
                LogUtil.d("", "sumM == " + sumM);
                if (sumM > 1) {
                    temp.setEnable(true);

                } else {
                    int maxendDays = calendar2.get(Calendar.DATE);
                    LogUtil.d("", "maxendDays = " + maxendDays);
                    if (i > maxendDays) {
                        temp.setEnable(false);

                    } else {
                        temp.setEnable(true);
                    }
                }
            }
            // A Ku attaches to this cell only when its getDayDate value equals this time exactly,
            // as compared with ==.
            long time = CalendarUtil.getLongTime(temp.getDate());
            temp.setTime(time);
            if (is_stay == 1) {
                temp.setCanDo(cando);
            } else {
                temp.setCanDo(true);
            }
            // A matching Ku overrides the range rules: the day becomes enabled and tappable and
            // shows the Ku price, even outside the start and end bounds.
            if (kus != null && kus.size() > 0) {
                for (Ku ku : kus) {
                    if (ku.getDayDate() == time) {
                        LogUtil.d("", "ku.getDayDate 1 = " + CalendarUtil.getTime(ku.getDayDate()));
                        temp.setPrice(ku.getPrice());
                        temp.setEnable(true);
                        temp.setKu(ku);
                        temp.setCanDo(true);
                    }
                }
            }
            childList.add(temp);
        }
        group.setList(childList);
        mList.add(group);
        // Builds months 2 through sumM. In the last of them only days up to the end date's day are
        // enabled; j counts from 0, so end day 5 enables j 0 to 4, which are days 1 to 5.
        for (int i = 1; i < sumM; i++) {
            int formatDay1;
            calendar.add(Calendar.MONTH, 1);
            DateInfo groupItemEntity1 = new DateInfo();
            List<DayInfo> childList1 = new ArrayList<>();
            formatDay1 = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);//当前日份的日期数
            groupItemEntity1.setDate(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");
            date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-01";
            no = CalendarUtil.getWeekNoFormat(date);//当前日份的第一天周几
            no2 = no - 1;//月初之前需要补的空白格数
            for (int j = 0; j < no2; j++) {
                DayInfo temp = new DayInfo();
                temp.setName("");
                temp.setDate("");
                temp.setEnable(false);
                childList1.add(temp);
            }
            for (int j = 0; j < formatDay1; j++) {
                DayInfo temp = new DayInfo();
                temp.setName((j + 1) + "");
                temp.setDate(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + (j + 1));
                if (i == sumM - 1) {
                    if (j >= calendar2.get(Calendar.DATE)) {
                        temp.setEnable(false);
                    } else {
                        temp.setEnable(true);

                    }
                } else {
                    temp.setEnable(true);
                }
                long time = CalendarUtil.getLongTime(temp.getDate());
                temp.setTime(time);
                if (is_stay == 1) {
                    temp.setCanDo(cando);
                } else {
                    temp.setCanDo(true);
                }
                if (kus != null && kus.size() > 0) {
                    for (Ku ku : kus) {
                        if (ku.getDayDate() == time) {
                            LogUtil.d("", "ku.getDayDate 2 = " + CalendarUtil.getTime(ku.getDayDate()));
                            temp.setPrice(ku.getPrice());
                            temp.setEnable(true);
                            temp.setKu(ku);
                            temp.setCanDo(true);
                        }
                    }
                }
                childList1.add(temp);
            }
            groupItemEntity1.setList(childList1);
            mList.add(groupItemEntity1);
        }
        // One more month after the range is always appended with every day disabled, so only days
        // listed in kus can be picked there. Extension days that run past the end month thus get a
        // cell, and mList ends with sumM + 1 groups when sumM is at least 1.
        calendar.add(Calendar.MONTH, 1);
        DateInfo groupItemEntity1 = new DateInfo();
        List<DayInfo> childList1 = new ArrayList<>();
        int formatDay1 = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);//当前日份的日期数
        groupItemEntity1.setDate(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");
        date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-01";
        no = CalendarUtil.getWeekNoFormat(date);//当前日份的第一天周几
        no2 = no - 1;//月初之前需要补的空白格数
        for (int j = 0; j < no2; j++) {
            DayInfo temp = new DayInfo();
            temp.setName("");
            temp.setDate("");
            temp.setEnable(false);
            childList1.add(temp);
        }
        for (int j = 0; j < formatDay1; j++) {
            DayInfo temp = new DayInfo();
            temp.setName((j + 1) + "");
            temp.setDate(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + (j + 1));
            temp.setEnable(false);
            long time = CalendarUtil.getLongTime(temp.getDate());
            temp.setTime(time);
            if (is_stay == 1) {
                temp.setCanDo(cando);
            } else {
                temp.setCanDo(true);
            }
            if (kus != null && kus.size() > 0) {
                for (Ku ku : kus) {
                    if (ku.getDayDate() == time) {
                        LogUtil.d("", "ku.getDayDate 2 = " + CalendarUtil.getTime(ku.getDayDate()));
                        temp.setPrice(ku.getPrice());
                        temp.setEnable(true);
                        temp.setKu(ku);
                        temp.setCanDo(true);
                    }
                }
            }
            childList1.add(temp);
        }
        groupItemEntity1.setList(childList1);
        mList.add(groupItemEntity1);
        // Refreshes the new adapter and moves the outer list to pos, a group index that is 0
        // unless the builder or an auto-mode tap set it.
        mDateAdapter.updateData();
        rv.scrollToPosition(pos);
    }

    private void initSelect() {
    }

    private String startCombo, endCombo;

    private void initSelectCombo() {
        // Applies the builder range once, after the popup is shown. reSet clears the default and
        // notifies the listener, setInit2 marks the range, and the combo strings are then nulled
        // so a later call does nothing.
        if (startCombo != null && endCombo != null) {
            reSet();
            selectStart = startCombo;
            selectEnd = endCombo;
            LogUtil.d("", "selectStart2 = " + selectStart);
            LogUtil.d("", "selectEnd2 = " + selectEnd);
            setInit2();
            startCombo = null;
            endCombo = null;
        }
    }

    private void setInitSelect() {
        // Builder positions are used only when all four index a real group and cell; otherwise the
        // start-date default is chosen. The builder defaults to -1, so without setInitSelect the
        // default path always runs.
        if (startGroupPosition < 0 || startGroupPosition >= mList.size() || endGroupPosition < 0 || endGroupPosition >= mList.size()) {
            setDefaultSelect();
            return;
        }
        int endSize = mList.get(endGroupPosition).getList().size();
        int startSize = mList.get(startGroupPosition).getList().size();
        if (startChildPosition < 0 || startChildPosition >= startSize || endChildPosition < 0 || endChildPosition >= endSize) {
            setDefaultSelect();
            return;
        }
        // With valid positions, setInit changes them only if selectStart and selectEnd are set and
        // found in mList; otherwise they stay as passed and no cell is marked.
        setInit();
    }

    private void setInit() {
        // Marks the start cell with status 1 and the end cell with status 2, overwrites the four
        // positions with where those cells were found, then flags the days between and switches
        // the button to confirm.
        if (TextUtils.isEmpty(selectStart) || TextUtils.isEmpty(selectEnd)) return;
        long start2 = CalendarUtil.getTimeLong3(selectStart);
        long end2 = CalendarUtil.getTimeLong3(selectEnd);
        for (int i = 0; i < mList.size(); i++) {
            // A group is matched by comparing CalendarUtil.getTimeLong2 of its header text with
            // getTimeLong3 of the selection string. A zero for any header returns at once, before
            // the refresh and button update below.
            long day2 = CalendarUtil.getTimeLong2(mList.get(i).getDate());
            if (day2 == 0) return;
            if (day2 == start2) {
                List<DayInfo> dayList = mList.get(i).getList();
                if (dayList != null) {
                    for (int j = 0; j < dayList.size(); j++) {
                        long day = CalendarUtil.getTimeLong(dayList.get(j).getDate());
                        long start = CalendarUtil.getTimeLong(selectStart);
                        if (day != 0 && day == start) {
                            dayList.get(j).setStatus(1);
                            startGroupPosition = i;
                            startChildPosition = j;
                            // Scrolls the outer list so the start month is visible.
                            rv.scrollToPosition(i);
                        }
                    }
                }
            }
            if (day2 == end2) {
                List<DayInfo> dayList = mList.get(i).getList();
                if (dayList != null) {
                    for (int j = 0; j < dayList.size(); j++) {
                        long day = CalendarUtil.getTimeLong(dayList.get(j).getDate());
                        long end = CalendarUtil.getTimeLong(selectEnd);
                        if (day != 0 && day == end) {
                            endGroupPosition = i;
                            endChildPosition = j;
                            dayList.get(j).setStatus(2);

                        }
                    }
                }
            }
        }
        // The whole list is refreshed because the start and end may lie in different groups.
        mDateAdapter.notifyDataSetChanged();
        //选中中间日期(房价)
        getoffsetDate(selectStart, selectEnd, true);
        tvOk.setText("确定");
        tvOk.setEnabled(true);
        tvOk.setBackgroundResource(R.drawable.img_btn_bg_y);
        tvOk.setTextColor(Color.parseColor("#ffffff"));
    }

    private void setInit2() {
        // Package-style marking: the start day and the days after it get status 6, the end cell
        // gets status 5, all with the select flag, and the four positions come from where the
        // dates are found. Example: 2024-5-10 to 2024-5-12 in one month gives 10 and 11 status 6
        // and 12 status 5. TempAdapter may then rewrite these statuses from vactions as each cell
        // binds.
        if (TextUtils.isEmpty(selectStart) || TextUtils.isEmpty(selectEnd)) return;
        if (is_stay == 1) {
            hasVaction = true;
        }
        long start2 = CalendarUtil.getTimeLong3(selectStart);
        long end2 = CalendarUtil.getTimeLong3(selectEnd);
        // start3 and end3 are the day values of the exact dates, compared with each cell; start2
        // and end2 are compared with the group headers.
        long end3 = CalendarUtil.getTimeLong(selectEnd);
        long start3 = CalendarUtil.getTimeLong(selectStart);
        for (int i = 0; i < mList.size(); i++) {
            long day2 = CalendarUtil.getTimeLong2(mList.get(i).getDate());
            if (day2 == 0) return;
            if (day2 == start2) { //开始
                List<DayInfo> dayList = mList.get(i).getList();
                if (dayList != null) {
                    for (int j = 0; j < dayList.size(); j++) {
                        long day = CalendarUtil.getTimeLong(dayList.get(j).getDate());
                        if (day != 0) {
                            if (day == start3) {
                                dayList.get(j).setStatus(6);
                                dayList.get(j).setSelect(true);
                                startGroupPosition = i;
                                startChildPosition = j;
                                // Package mode scrolls to the start month, while stay mode scrolls
                                // to the end month further down.
                                if (is_stay == 0) {
                                    rv.scrollToPosition(i);
                                }

                            }
                            if (day > start3 && day < end3) {
                                dayList.get(j).setStatus(6);
                                dayList.get(j).setSelect(true);
                            }
                        }
                    }
                }
            }
            // In the end month, days from the start onward and before the end are painted too,
            // which covers a range that enters this month from its first day.
            if (day2 == end2) {
                List<DayInfo> dayList = mList.get(i).getList();
                if (dayList != null) {
                    for (int j = 0; j < dayList.size(); j++) {
                        long day = CalendarUtil.getTimeLong(dayList.get(j).getDate());
                        if (day != 0) {
                            if (day == end3) {
                                endGroupPosition = i;
                                endChildPosition = j;
                                dayList.get(j).setStatus(5);
                                dayList.get(j).setSelect(true);
                                if (is_stay == 1) {
                                    rv.scrollToPosition(endGroupPosition);
                                }
                            }
                            if (day >= start3 && day < end3) {
                                dayList.get(j).setStatus(6);
                                dayList.get(j).setSelect(true);
                            }
                        }
                    }
                }
            }
        }
        mDateAdapter.notifyDataSetChanged();
        // getoffsetDate sets the select flag on every day after the start through the end,
        // including whole months between the start and end groups, which the loops above do not
        // touch.
        getoffsetDate(selectStart, selectEnd, true);
        setBtOk();
    }

    private void setBtOk() {
        // Confirm look; its label is the exact text the click handler tests before reporting the
        // range.
        tvOk.setText("确定");
        tvOk.setEnabled(true);
        tvOk.setBackgroundResource(R.drawable.img_btn_bg_y);
        tvOk.setTextColor(Color.parseColor("#ffffff"));
    }

    private void setBtRedLine() {
        // Red outlined prompt shown after the first stay-mode tap; its label contains the
        // substring the click handler checks to show the matching hint.
        tvOk.setText("请选择延住退房日期");
        tvOk.setBackgroundResource(R.drawable.img_btn_bg_red_lin);
        tvOk.setTextColor(Color.parseColor("#E24A4D"));
    }

    private void setDefaultSelect() {
        // The default range is the start date and the day after it, taken from group 0 at
        // c_stratChildPosition. This only sets the positions and calls setInit, which marks cells
        // only if selectStart and selectEnd are set.
        if (c_stratChildPosition == -1) return;
        String dateStr = mList.get(0).getList().get(c_stratChildPosition).getDate();  //对应日份的信息;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = null;
        try {
            // The cell date is unpadded, such as '2024-3-9', so FormatDate pads it before parsing.
            startDate = formatter.parse(FormatDate(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (startDate == null) return;
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(startDate);
        calendar2.add(Calendar.DATE, 1);
        // Year and month come from the unpadded cell string, and comparing them with the next day
        // shows whether that day falls in the following month. Example: start 2024-1-31 gives
        // 2024-2-1, so the end moves to group 1; start 2024-1-15 gives end child
        // c_stratChildPosition + 1.
        int year_s = Integer.parseInt(dateStr.split("-")[0]);
        int month_s = Integer.parseInt(dateStr.split("-")[1]);

        // If the next day is in another month, or the start is the last cell, the end moves to the
        // first dated cell of group 1, if one was built.
        if (year_s != calendar2.get(Calendar.YEAR) || month_s != (calendar2.get(Calendar.MONTH) + 1) || c_stratChildPosition >= mList.get(0).getList().size() - 1) {
            // With only one group there is no next month to hold the end, so the positions stay as
            // they were.
            if (mList.size() < 2) return;
            for (int i = 0; i < mList.get(1).getList().size(); i++) {
                if (!TextUtils.isEmpty(mList.get(1).getList().get(i).getDate())) {
                    startGroupPosition = 0;
                    startChildPosition = c_stratChildPosition;
                    endGroupPosition = 1;
                    endChildPosition = i;
                    setInit();
                    return;
                }
            }
        } else {
            startGroupPosition = 0;
            startChildPosition = c_stratChildPosition;
            endGroupPosition = 0;
            endChildPosition = c_stratChildPosition + 1;
            setInit();
        }
    }

    //偏移日期，中间较验
    private void getoffsetDate(String startDate, String endDate, boolean flag) {
        // twoDay is the count CalendarUtil.getTwoDay gives from start to end; a negative count
        // returns before the button or any cell changes. The flag is written to the select field
        // of the twoDay days after the start, so false clears a range painted earlier. Example:
        // start 2024-1-30 with a count of 3 visits 2024-1-31, 2024-2-1 and 2024-2-2.
        int twoDay = Integer.parseInt(CalendarUtil.getTwoDay(endDate, startDate));
        if (twoDay < 0) return;
        // The button turns to confirm even when flag is false; the manual tap branch sets its
        // prompt label after this call, so the prompt is what remains.
        tvOk.setText("确定");
        tvOk.setEnabled(true);
        tvOk.setBackgroundResource(R.drawable.img_btn_bg_y);
        tvOk.setTextColor(Color.parseColor("#ffffff"));
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar2 = Calendar.getInstance();
        // The walk starts from the cell at the start position, not from the startDate argument, so
        // the positions must point at the start cell when this is called.
        DayInfo rightDayInfo = mList.get(startGroupPosition).getList().get(startChildPosition);//开始日份的信息
        try {
            calendar2.setTime(sd.parse(rightDayInfo.getDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < twoDay; i++) {
            calendar2.add(Calendar.DATE, 1);    //偏移日份
            // Built without zero padding so it equals the cell date strings exactly in the test
            // below.
            String offsetDate = calendar2.get(Calendar.YEAR) + "-" + (calendar2.get(Calendar.MONTH) + 1) + "-" + calendar2.get(Calendar.DATE);
            for (int j = 0; j < mList.size(); j++) {
                boolean key = false;
                // A group's last cell is always a dated day, because blanks are added only before
                // day 1, so it gives the group's year and month.
                DayInfo dayInfo3 = mList.get(j).getList().get(mList.get(j).getList().size() - 1);
                if (!TextUtils.isEmpty(dayInfo3.getDate())) {
                    int year = Integer.valueOf(dayInfo3.getDate().split("-")[0]);
                    int month = Integer.valueOf(dayInfo3.getDate().split("-")[1]);
                    if (year == calendar2.get(Calendar.YEAR) && month == calendar2.get(Calendar.MONTH) + 1) {
                        for (int k = 0; k < mList.get(j).getList().size(); k++) {
                            if (mList.get(j).getList().get(k).getDate().equals(offsetDate)) {
                                mList.get(j).getList().get(k).setSelect(flag);    //设置间隔日份的选中状态
                                key = true;
                                break;
                            }
                        }
                    }
                }
                // Only the group holding the day is refreshed, and the group search stops at the
                // first match.
                if (key) {
                    mDateAdapter.notifyItemChanged(j);
                    break;
                }
            }
        }
    }

    private String FormatDate(String str) {
        // Zero-pads month and day so the string fits yyyy-MM-dd: '2024-3-9' becomes '2024-03-09',
        // and empty or null input gives an empty string.
        if (TextUtils.isEmpty(str)) return "";
        StringBuffer sb = new StringBuffer();

        sb.append(str.split("-")[0]).append("-")
                .append(str.split("-")[1].length() < 2 ? "0" + str.split("-")[1] : str.split("-")[1])
                .append("-")
                .append(str.split("-")[2].length() < 2 ? "0" + str.split("-")[2] : str.split("-")[2]);
        return sb.toString();
    }

    LinearLayoutManager manager;

    /**
     * Outer adapter with one row per month group; each row holds its own seven-column grid of
     * days.
     */
    private class DateAdapter extends BaseQuickAdapter<DateInfo, BaseViewHolder> {
        DateAdapter(List<DateInfo> data) {
            super(R.layout.adapter_hotel_select_date2, data);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            TextView tv = holder.getView(R.id.tv_date);
            // The month header is read from mList at the bound position, which is the same list
            // this adapter holds.
            tv.setText(mList.get(position).getDate());
        }

        @Override
        protected void convert(final BaseViewHolder helper, final DateInfo item) {
            RecyclerView rv = helper.getView(R.id.rv_date);
            // A new grid adapter and layout manager are made on every bind. The click listener
            // captures this row's item and holder, so taps act on this month's day list and
            // position.
            rv.setLayoutManager(new GridLayoutManager(activity, 7));
            TempAdapter dateChildAdapter = new TempAdapter(item.getList());
            rv.setAdapter(dateChildAdapter);
            rv.setItemViewCacheSize(200);
            rv.setHasFixedSize(true);
            rv.setNestedScrollingEnabled(false);
            dateChildAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                    //已过期
                    LogUtil.d("", "item.getList().get(position).isEnable() = " + item.getList().get(position).isEnable());
                    LogUtil.d("", "item.getList().get(position).isCanDo() = " + item.getList().get(position).isCanDo());
                    // Taps are ignored on disabled days, on blank lead cells and on cells whose
                    // canDo is false.
                    if (!item.getList().get(position).isEnable()) return;
                    if (TextUtils.isEmpty(item.getList().get(position).getName())) return;
                    if (TextUtils.isEmpty(item.getList().get(position).getDate())) return;
                    item.getList().get(position).getStatus();
                    if (!item.getList().get(position).isCanDo()) return;
                    // All four positions must be set. After a manual pick the end pair is -1, and
                    // this test then holds further taps back.
                    if (endGroupPosition != -1 && endChildPosition != -1 && startChildPosition != -1 && startGroupPosition != -1) {
                        if (aotuoSelect) {
                            // The tapped month becomes pos so the rebuild below scrolls back to
                            // it; reSet then clears the old selection before the new lists are
                            // made.
                            pos = helper.getAdapterPosition();
                            reSet();
                            LogUtil.d("", "pospospospos === " + pos);
                            LogUtil.d("", "WWWWWWWWWWWWWWWWWWWWWWWW");
                            long startdate = item.getList().get(position).getTime();
                            if (is_stay == 0) {
                                // Package mode: vactions gets comboDay consecutive days from the
                                // tapped one, 86400000 ms apart, with the package price only on
                                // the first. Example: comboDay 3 and a tap on 2024-5-10 give 5-10,
                                // 5-11 and 5-12, and selectEnd is 2024-5-12.
                                vactions = new ArrayList<>();
                                for (int j = 0; j < comboDay; j++) {
                                    if (j == 0) {
                                        vactions.add(new Ku(startdate, price == null ? "" : price));
                                    } else {
                                        vactions.add(new Ku((startdate + (86400000L * j)), ""));
                                    }
                                }
                                cando = true;
                                // initData rebuilds the cells before setInit2 marks them, because
                                // marks made on the old list would be discarded.
                                initData();
                                selectStart = item.getList().get(position).getDate();
                                selectEnd = CalendarUtil.getTime(startdate + ((comboDay - 1) * 86400000L));
                                LogUtil.d("", "selectStart = " + selectStart);
                                LogUtil.d("", "selectEnd = " + selectEnd);
                                setInit2();
                                setBtOk();
                            } else {
                                // Stay mode, first tap: the package days go to vactions, and seven
                                // extension days go to kus, starting on the last package day and
                                // priced stayPrice1 to stayPrice7. With cando false, initData
                                // leaves only those kus days tappable. Example: comboDay 3 from
                                // 2024-5-10 makes kus 5-12 through 5-18.
                                if (!yesData) {
                                    LogUtil.d("", "selectStart  date = " + startdate);
                                    vactions = new ArrayList<>();
                                    for (int j = 0; j < comboDay; j++) {
                                        if (j == 0) {
                                            vactions.add(new Ku(startdate, price == null ? "" : price));
                                        } else {
                                            vactions.add(new Ku((startdate + (86400000L * j)), ""));
                                        }
                                    }
                                    kus = new ArrayList<>();
                                    // startdate now holds the last package day. The int products
                                    // up to 86400000 * 6 = 518400000 fit in an int before they are
                                    // added to this long.
                                    startdate = startdate + ((comboDay - 1) * 86400000L);
                                    kus.add(new Ku(startdate, stayPrice1));
                                    kus.add(new Ku((startdate + 86400000), stayPrice2));
                                    kus.add(new Ku((startdate + 86400000 * 2), stayPrice3));
                                    kus.add(new Ku((startdate + 86400000 * 3), stayPrice4));
                                    kus.add(new Ku((startdate + 86400000 * 4), stayPrice5));
                                    kus.add(new Ku((startdate + 86400000 * 5), stayPrice6));
                                    kus.add(new Ku((startdate + 86400000 * 6), stayPrice7));
                                    cando = false;
                                    initData();
                                    setBtRedLine();
                                    int night = comboDay > 1 ? comboDay - 1 : 0;
                                    tilte = "<font color='#333333'>" + comboDay + "天" + night + "晚套餐</font>" +
                                            "<font color='#E02A1C'>延住</font><font color='#333333'>日期</font>";
                                    tv_title.setText(Html.fromHtml(tilte));
                                    // Set last so that the next tap takes the extension branch.
                                    yesData = true;
                                } else {
                                    // Stay mode, second tap: the range runs from the first kus
                                    // day, which is the last package day, to the tapped day, and
                                    // the title shows the nights counted by getTwoDay. Example:
                                    // kus from 5-12 and a tap on 5-14 give a range from 5-12 to
                                    // 5-14.
                                    if (kus != null && kus.size() > 0) {
                                        initData();
                                        selectStart = CalendarUtil.getTime(kus.get(0).getDayDate());
                                        selectEnd = item.getList().get(position).getDate();
                                        LogUtil.d("", "selectStart = " + selectStart);
                                        LogUtil.d("", "selectEnd = " + selectEnd);
                                        setInit2();
                                        String twoDay = CalendarUtil.getTwoDay(selectEnd, selectStart);
                                        int night = comboDay > 1 ? comboDay - 1 : 0;
                                        tilte = "<font color='#333333'>" + comboDay + "天" + night + "晚+</font>" +
                                                "<font color='#E02A1C'>延住</font><font color='#333333'>" + twoDay + "晚</font>";
                                        tv_title.setText(Html.fromHtml(tilte));
                                    }
                                }
                            }
                        } else {
                            // Manual mode: the old start and end go back to status 0 and their
                            // groups refresh, the days between lose their select flag, and the
                            // tapped day becomes the new start with status 1.
                            mList.get(startGroupPosition).getList().get(startChildPosition).setStatus(0);
                            mList.get(endGroupPosition).getList().get(endChildPosition).setStatus(0);
                            mDateAdapter.notifyItemChanged(startGroupPosition);
                            mDateAdapter.notifyItemChanged(endGroupPosition);
                            // This reads the old start and end positions, so it must stay before
                            // they are reassigned below.
                            getoffsetDate(mList.get(startGroupPosition).getList().get(startChildPosition).getDate(), mList.get(endGroupPosition).getList().get(endChildPosition).getDate(), false);//把中间的日期置为不选中
                            item.getList().get(position).setStatus(1);
                            adapter.notifyItemChanged(position);
                            startGroupPosition = helper.getAdapterPosition();
                            startChildPosition = position;
                            // The end pair becomes -1 and the label returns to the prompt, which
                            // the confirm handler does not accept.
                            endGroupPosition = -1;
                            endChildPosition = -1;
                            tvOk.setText("请选择套餐入住时间");
                            tvOk.setBackgroundResource(R.drawable.img_btn_bg_n);
                            tvOk.setTextColor(Color.parseColor("#666666"));
                            LogUtil.d("", "2222222222222222222222222222222222");
                        }
                    }
                }
            });
        }

        public void updateData() {
            // Full refresh, used after initData has attached a new list.
            notifyDataSetChanged();
        }
    }

    /**
     * Grid adapter for one month's days. convert writes state into each DayInfo (status, select,
     * price and canDo from vactions, addPrice from addPriceMap) and then draws it, so binding
     * changes the model.
     */
    private class TempAdapter extends BaseQuickAdapter<DayInfo, BaseViewHolder> {
        TempAdapter(List<DayInfo> data) {
            super(R.layout.adapter_hotel_select_date_child, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DayInfo item) {
            // vactions overlay: a single day gets status 3. The first of several gets 1, or 7 in
            // stay mode once hasVaction is set, along with its vaction price. The last is selected
            // and gets status 5 and the 离店 price in package mode, or 6 or 0 in stay mode. Days
            // between get status 0, selected, with their vaction price.
            if (vactions != null) {
                for (int u = 0; u < vactions.size(); u++) {
                    if (vactions.get(u).getDayDate() == item.getTime()) {
                        if (u == 0 || u == vactions.size() - 1) {
                            if (vactions.size() == 1) {
                                item.setStatus(3);
                            } else {
                                if (u == 0) {
                                    if (is_stay == 0) {
                                        item.setStatus(1);
                                    } else {
                                        item.setStatus(hasVaction ? 7 : 1);
                                    }
                                    item.setPrice(vactions.get(u).getPrice());
                                } else if (u == vactions.size() - 1) {
                                    item.setSelect(true);
                                    if (is_stay == 0) {
                                        item.setStatus(5);
                                        item.setPrice("离店");
                                    } else {
                                        item.setStatus(0);
                                        item.setStatus(hasVaction ? 6 : 0);

                                    }
                                }
                            }
                        } else {
                            item.setStatus(0);
                            item.setSelect(true);
                            item.setPrice(vactions.get(u).getPrice());
                        }
                        // Every day in vactions is tappable only in package mode; in stay mode the
                        // package days are locked while the extension days are chosen.
                        item.setCanDo(is_stay == 0);
                        LogUtil.d("", "hasVaction = " + hasVaction);
                        break;
                    }
                }
            }
            // The stored addPrice is summed with the day price by getDoublePice when the price
            // line is drawn.
            if (addPriceMap != null && addPriceMap.get(item.getTime()) != null) {
                item.setAddPrice(addPriceMap.get(item.getTime()));
            }
            final String date = item.getName();
            boolean chekc = item.isSelect();
            boolean enabled = item.isEnable();
            int status = item.getStatus();
            final String price = item.getPrice();
            TextView tv_status = helper.getView(R.id.tv_status);
            helper.setText(R.id.tv_date, date);
            // Status picks the look. Status 0 is plain or, when selected, a band colour; 1 and 2
            // show the start and end descriptions; 3 to 7 use their own drawables. The status text
            // set in these branches is replaced by the price block below whenever tv_status stays
            // visible.
            if (status == 0) {
                if (chekc) {//中间选中的日期样式
                    helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.black));
                    helper.getView(R.id.ll_bg).setBackgroundColor(activity.getResources().getColor(R.color.title_bg2));
                } else {
                    helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.black));
                    helper.getView(R.id.ll_bg).setBackgroundColor(activity.getResources().getColor(R.color.white));
                }
            } else if (status == 1) {
                helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_status, startDesc);
                helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.tv_status)).setTextColor(activity.getResources().getColor(R.color.white));
                ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.white));
                helper.getView(R.id.ll_bg).setBackgroundResource(R.drawable.bt_all_left);
            } else if (status == 2) {
                helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_status, endDesc);
                helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.tv_status)).setTextColor(activity.getResources().getColor(R.color.white));
                ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.white));
                helper.getView(R.id.ll_bg).setBackgroundResource(R.drawable.bt_all);
            } else if (status == 3) {
                helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_status, startDesc);
                helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.tv_status)).setTextColor(activity.getResources().getColor(R.color.white));
                ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.white));
                helper.getView(R.id.ll_bg).setBackgroundResource(R.drawable.bt_all_right);
            } else if (status == 4) {
                helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_status, startDesc);
                helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.tv_status)).setTextColor(activity.getResources().getColor(R.color.white));
                ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.white));
                helper.getView(R.id.ll_bg).setBackgroundResource(R.drawable.bt_all2);
            } else if (status == 5) {
                helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_status, startDesc);
                helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.tv_status)).setTextColor(activity.getResources().getColor(R.color.white));
                ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.white));
                helper.getView(R.id.ll_bg).setBackgroundResource(R.drawable.bt_all_right2);
            } else if (status == 6) {
                helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_status, startDesc);
                helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.tv_status)).setTextColor(activity.getResources().getColor(R.color.white));
                ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.white));
                helper.getView(R.id.ll_bg).setBackgroundResource(R.drawable.bt_red);
            } else if (status == 7) {
                helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_status, startDesc);
                helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.tv_status)).setTextColor(activity.getResources().getColor(R.color.black));
                ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.black));
                helper.getView(R.id.ll_bg).setBackgroundResource(R.drawable.bt_soft_left);
            }
            // Unselected plain days: disabled dated days switch to the tv_dateDel view in the
            // disabled colour, and blanks hide it. In stay mode after the first tap, enabled days
            // with no price show grey text.
            if (!chekc && status == 0) {
                if (!enabled) {
                    TextView tv_del = helper.getView(R.id.tv_dateDel);
                    if (TextUtils.isEmpty(date)) {
                        tv_del.setVisibility(View.GONE);
                    } else {
                        tv_del.setText(date);
                        tv_del.setVisibility(View.VISIBLE);
                    }
                    tv_del.setTextColor(activity.getResources().getColor(R.color.text_enable));
                    helper.getView(R.id.tv_date).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_dateDel).setVisibility(View.GONE);
                    TextView tv_date = helper.getView(R.id.tv_date);
                    if (yesData && is_stay == 1 && TextUtils.isEmpty(price)) {
                        tv_date.setTextColor(activity.getResources().getColor(R.color.text_enable));
                    } else {
                        tv_date.setTextColor(activity.getResources().getColor(R.color.black));
                    }
                }
            }
            // Price line. Package mode always shows it: 离店 or empty text as is, otherwise ¥ plus
            // price and addPrice, using the popup price when the day has none.
            if (item.isEnable()) {
                if (is_stay == 0) {
                    tv_status.setVisibility(View.VISIBLE);
                    if (price != null) {
                        if (price.equals("离店") || price.equals("")) {
                            tv_status.setText(price);
                        } else {
                            tv_status.setText("¥" + getDoublePice(price, item.getAddPrice()));
                        }
                    } else {
                        tv_status.setText("¥" + getDoublePice(DatePopupWindow3.this.price, item.getAddPrice()));
                    }
                } else {
                    // Stay mode after the first tap hides the line on days with no price and shows
                    // 离店 on status 5. Before the first tap, the line uses the popup price unless
                    // the day's price is 离店.
                    if (yesData) {
                        if (TextUtils.isEmpty(price)) {
                            tv_status.setVisibility(View.GONE);
                        } else {
                            tv_status.setVisibility(View.VISIBLE);
                            if (status == 5) { //结束入住
                                tv_status.setText("离店");
                            } else {
                                tv_status.setText("¥" + getDoublePice(price, item.getAddPrice()));
                            }
                        }
                    } else {
                        tv_status.setVisibility(View.VISIBLE);
                        if (price != null && price.equals("离店")) { //结束入住
                            tv_status.setText("离店");
                        } else {
                            tv_status.setText("¥" + getDoublePice(DatePopupWindow3.this.price, item.getAddPrice()));
                        }
                    }
                }
            } else {
                // Disabled days show only a 离店 price; any other price stays hidden.
                if (price != null && price.equals("离店")) {
                    tv_status.setVisibility(View.VISIBLE);
                    tv_status.setText("离店");
                } else {
                    tv_status.setVisibility(View.GONE);
                }
            }
        }
    }

    private void create(View parentView) {
        // Shown at the bottom centre of the window holding parentView; with both sizes set to
        // MATCH_PARENT it covers that window.
        showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    Map<Long, String> map;

    public void setPrice(Map<Long, String> map) {
        this.map = map;
    }

    public String subZeroAndDot(String s) {
        // Trims trailing zeros and then a trailing dot, but only when a dot occurs after the first
        // character, so whole numbers keep their zeros. '1.500' becomes '1.5', '100.0' becomes
        // '100', and '100' stays '100'.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    private String getDoublePice(String p1, String p2) {
        // Adds two price strings as doubles, with empty or null read as 0, then passes the sum
        // through CalendarUtil.subZeroAndDot. Example: '199' and '20.5' give the sum string
        // '219.5', and '100' with null gives '100.0' before trimming. A non-numeric string makes
        // parseDouble throw NumberFormatException.
        if (TextUtils.isEmpty(p1)) {
            p1 = "0";
        }
        if (TextUtils.isEmpty(p2)) {
            p2 = "0";
        }
        Double aDouble = Double.parseDouble(p1);
        Double aDouble1 = Double.parseDouble(p2);
        String str = String.valueOf(aDouble + aDouble1);
        str = CalendarUtil.subZeroAndDot(str);
        return str;
    }

    /**
     * Collects options for the popup, and builder() constructs it, which also shows it. Defaults:
     * auto select on, all four positions -1, stay mode 0, and cando and yesData false.
     */
    public static class Builder {
        private Activity context;
        private boolean dayFalg = true;
        private String date, endDate;
        private List<Ku> kus, vactions;
        private String startDesc, endDesc;
        private int comboDay;
        private String price, amount;
        private String tilte;
        private String stayPrice1, stayPrice2, stayPrice3, stayPrice4, stayPrice5,
                stayPrice6, stayPrice7;
        private boolean cando;
        private int pos, aotuoDay;
        private int is_stay;
        private int startGroupPosition = -1;
        private int endGroupPosition = -1;
        private int startChildPosition = -1;
        private int endChildPosition = -1;
        private String startCombo, endCombo;
        private boolean aotuoSelect=true;
        private boolean yesData;
        private OnResetListener onResetListener;
        private String selectStart, selectEnd;
        private DateOnClickListener mOnClickListener = null;
        private View parentView;
        private List<Ku> addPriceKus;


        public Builder(Activity context, Date date, View parentView) {
            // The Date is formatted to yyyy-MM-dd and used as both start and end, so group 0
            // enables only that day, besides any kus days.
            this.date = new SimpleDateFormat("yyyy-MM-dd").format(date);
            this.endDate = this.date;
            this.context = context;
            this.parentView = parentView;
            this.startDesc = "开始";
            this.endDesc = "结束";
            this.dayFalg = true;
        }

        public Builder setInitSelect(int startGroupPosition, int startChildPosition, int endGroupPosition, int endChildPosition) {
            this.startGroupPosition = startGroupPosition;
            this.startChildPosition = startChildPosition;
            this.endGroupPosition = endGroupPosition;
            this.endChildPosition = endChildPosition;
            return this;
        }

        public Builder setVcations(List<Ku> vactions) {
            this.vactions = vactions;
            return this;
        }

        /**
         * Start and end must be yyyy-MM-dd strings, because initData parses them with that pattern
         * and splits the start on '-'.
         */
        public Builder(Activity context, String date, String endDate, View parentView) {
            this.date = date;
            this.endDate = endDate;
            this.context = context;
            this.parentView = parentView;
            this.startDesc = "开始";
            this.endDesc = "结束";
            this.dayFalg = true;
        }

        public Builder(Activity context, String startDate, String endDate, List<Ku> kus, View parentView) {
            this.date = startDate;
            this.endDate = endDate;
            this.context = context;
            this.parentView = parentView;
            this.startDesc = "开始";
            this.endDesc = "结束";
            this.dayFalg = true;
            this.kus = kus;
        }

        public Builder(Activity context, String startDate, String endDate, List<Ku> kus, View parentView, OnResetListener onResetListener) {
            this.date = startDate;
            this.endDate = endDate;
            this.context = context;
            this.parentView = parentView;
            this.startDesc = "开始";
            this.endDesc = "结束";
            this.dayFalg = true;
            this.kus = kus;
            this.onResetListener = onResetListener;
        }

        /**
         * When given, selectStart and selectEnd mark an initial range through setInit, with status
         * 1 and 2 at the ends.
         */
        public Builder(Activity context, String startDate, String endDate, List<Ku> kus, View parentView, String selectStart,
                       String selectEnd, OnResetListener onResetListener) {
            this.date = startDate;
            this.endDate = endDate;
            this.context = context;
            this.parentView = parentView;
            this.startDesc = "开始";
            this.endDesc = "结束";
            this.dayFalg = true;
            this.kus = kus;
            this.onResetListener = onResetListener;
            this.selectStart = selectStart;
            this.selectEnd = selectEnd;
        }

        /**
         * Chooses which pair of status texts the start and end cells show.
         */
        public Builder setInitDay(boolean dayFalag) {
            this.dayFalg = dayFalag;
            if (dayFalag) {
                this.startDesc = "开始";
                this.endDesc = "结束";
            } else {
                this.startDesc = "入住";
                this.endDesc = "退房";
            }
            return this;
        }

        public Builder setDateOnClickListener(DateOnClickListener listener) {
            this.mOnClickListener = listener;
            return this;
        }
        public Builder setAutoSelect(boolean autoSelect) {
            this.aotuoSelect = autoSelect;
            return this;
        }

        public Builder setAotuoDay(int day) {
            this.aotuoDay = day;
            return this;
        }

        public Builder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public Builder setComboDay(int comboDay) {
            this.comboDay = comboDay;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        public Builder setStayPrice1(String stayPrice1) {
            this.stayPrice1 = stayPrice1;
            return this;
        }

        public Builder setStayPrice2(String stayPrice2) {
            this.stayPrice2 = stayPrice2;
            return this;
        }

        public Builder setStayPrice3(String stayPrice3) {
            this.stayPrice3 = stayPrice3;
            return this;
        }

        public Builder setStayPrice4(String stayPrice4) {
            this.stayPrice4 = stayPrice4;
            return this;
        }

        public Builder setStayPrice5(String stayPrice5) {
            this.stayPrice5 = stayPrice5;
            return this;
        }

        public Builder setTilte(String tilte) {
            this.tilte = tilte;
            return this;
        }

        public Builder setStayPrice6(String stayPrice6) {
            this.stayPrice6 = stayPrice6;
            return this;
        }

        public Builder setStayPrice7(String stayPrice7) {
            this.stayPrice7 = stayPrice7;
            return this;
        }

        public Builder setYesData(boolean yesData) {
            this.yesData = yesData;
            return this;
        }

        public Builder setCando(boolean cando) {
            this.cando = cando;
            return this;
        }

        public Builder setIsStay(int is_stay) {
            this.is_stay = is_stay;
            return this;
        }

        /**
         * This range is applied after the popup is shown, through setInit2, and is marked
         * package-style.
         */
        public Builder setComboSelect(String start, String end) {
            this.startCombo = start;
            this.endCombo = end;
            return this;
        }

        /**
         * Outer list position that initData scrolls to after each rebuild.
         */
        public Builder setPos(int pos) {
            this.pos = pos;
            return this;
        }

        public DatePopupWindow3 builder() {
            // Constructing the popup also shows it over parentView.
            return new DatePopupWindow3(this);
        }

        public Builder setAddPrice(List<Ku> addPriceKus) {
            // Per-day extra amounts, added to the day prices when the cells are drawn.
            this.addPriceKus = addPriceKus;
            return this;
        }
    }

    /**
     * 回调
     */
    public interface DateOnClickListener {
        /**
         * Receives the unpadded y-M-d strings of the start and end cells together with their group
         * and child indices.
         */
        void getDate(String Start, String end, int startGroupPosition, int startPosition, int endGroupPosition, int endPosition);
    }

    int liveNumber = 1;
    int foodType = 0;
    double foodCost = 0.00;
    int number = 1;
    private String mAmount;

    public void setLiveNumber(int liveNumber) {
        this.liveNumber = liveNumber;
    }

    public void setFoodType(int foodType) {
        this.foodType = foodType;
    }

    public void setFoodCost(Double foodCost) {
        this.foodCost = foodCost;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Set from setAotuoDay through the builder.
     */
    private int autuoDay;
}
