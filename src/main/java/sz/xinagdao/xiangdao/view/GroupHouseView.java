/*
 * A custom LinearLayout for choosing a stay's check-in and check-out dates and a room type for a
 * grouped listing. Clicking either date row opens a DatePopupWindow anchored to the room list. A
 * valid pick updates the date labels, stores the night count in gapCount and reports the dates
 * through the listener, while a rejected pick shows a TextDialog. The price list goes into a
 * GroupHouseAdapter, whose room taps are checked against gapCount before backDetial fires. Closing
 * the dialog resets the popup, and the popup's reset listener clears the stored dates.
 */
package sz.xinagdao.xiangdao.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavel.datepickerlibrary.CalendarUtil;
import com.daltavel.datepickerlibrary.DatePopupWindow;
import com.daltavel.datepickerlibrary.OnResetListener;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.adapter.GroupHouseAdapter;
import sz.xinagdao.xiangdao.model.Price;
import sz.xinagdao.xiangdao.model.Room;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.dialog.TextDialog;

public class GroupHouseView extends LinearLayout implements TextDialog.OnDismissListener {


    /**
     * Receives date, room, discount and reset events; every call site checks it for null first.
     */
    private sz.xinagdao.xiangdao.view.GroupHouseView.setOnGroupHouseListener onGroupHouseListener;
    /**
     * Rebuilt on each setPopDate call and kept so clicks while it is showing are ignored and
     * onDismiss can reset it.
     */
    DatePopupWindow datePopupWindow;
    /**
     * The chosen range: set by setSelctTime or the popup callback, cleared to null on reset, and
     * passed to the builder as the initial selection.
     */
    String startDate, endDate;

    public void setLeastType(int leastType) {
        this.leastType = leastType;
    }

    /**
     * A value of 2 rejects popup picks of 30 nights or more.
     */
    int leastType;
    private Context context;

    private String title;
    GroupHouseAdapter indexAdapter1;
    /**
     * -1 turns off the popup's auto-select; any other value is passed to setAotuoDay.
     */
    int maxLeastDay = -1;
    /**
     * Minimum nights enforced in the popup callback; setData lowers or raises it to the smallest
     * rule in the price list.
     */
    int leastDay = 30;

    TextView tv_date;
    RecyclerView rv_1;
    TextView tv_roomTitle;
    TextView tv_time;
    LinearLayout ll_time;
    TextView tv_day;
    TextView tv_startDate;
    TextView tv_startWeek;
    TextView tv_endDate;
    TextView tv_endWeek;
    LinearLayout ll_in;
    LinearLayout ll_out;

    public void setMaxLeastDay(int maxLeastDay) {

        this.maxLeastDay = maxLeastDay;

    }

    /**
     * Also rewrites the hint label, so it relies on the constructor having bound tv_time.
     */
    public void setLeastDay(int leastDay) {

        this.leastDay = leastDay;
        tv_time.setText("(" + this.leastDay + "晚起租)");

    }

    /**
     * Nights between startDate and endDate; -1 means no range is chosen, which skips the adapter's
     * min and max checks.
     */
    int gapCount = -1;
    private TextDialog textDialog;

    /**
     * Both date rows open the same popup with toOrder false and no room.
     */
    public GroupHouseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_group_index2, this);
        this.context = context;
        tv_date = findViewById(R.id.tv_date);
        rv_1 = findViewById(R.id.rv_1);
        tv_roomTitle = findViewById(R.id.tv_roomTitle);
        tv_time = findViewById(R.id.tv_time);
        ll_time = findViewById(R.id.ll_time);
        tv_day = findViewById(R.id.tv_day);
        tv_startDate = findViewById(R.id.tv_startDate);
        tv_startWeek = findViewById(R.id.tv_startWeek);
        tv_endDate = findViewById(R.id.tv_endDate);
        tv_endWeek = findViewById(R.id.tv_endWeek);
        ll_in = findViewById(R.id.ll_in);
        ll_out = findViewById(R.id.ll_out);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_1.setNestedScrollingEnabled(false);
        rv_1.setLayoutManager(linearLayoutManager);
        tv_roomTitle.setText("预订房型");
        ll_in.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopDate(false, null, "");
            }
        });
        ll_out.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopDate(false, null, "");
            }
        });

    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Replaces the adapter on each call. For a room tap, if gapCount is 3 and that room's leastDay
     * is 5, the dialog shows the 5-night minimum and backDetial is not called; a maxDay of 0 or -1
     * means no upper limit.
     */
    public void setData(List<Price> data) {
        indexAdapter1 = new GroupHouseAdapter(context, data) {
            @Override
            public void backClickDetail(int price, int leastDay, int maxDay) {
                if (onGroupHouseListener != null) {
                    if (gapCount != -1 && gapCount < leastDay) {
                        showDialog("需至少选择" + leastDay + "晚");
                        return;
                    } else if (maxDay != 0 && maxDay != -1 && gapCount != -1 && gapCount > maxDay) {
                        showDialog("最多选择" + maxDay + "晚");
                        return;
                    }
                    onGroupHouseListener.backDetial(price);
                }
            }

            @Override
            public void backPopDiscout(Price price) {
                if (onGroupHouseListener != null) {
                    onGroupHouseListener.backDiscoutPop(price);
                }
            }
        };
        rv_1.setAdapter(indexAdapter1);
        // The smallest getRuleLeastDay becomes leastDay, e.g. rules 7, 3 and 14 give 3; a null or
        // empty list keeps the previous value.
        if (data != null && data.size() > 0) {
            int day = 99999;
            for (Price price1 : data) {
                if (price1.getRuleLeastDay() < day) {
                    day = price1.getRuleLeastDay();
                }

            }
            setLeastDay(day);
        }
        setMobHotleMsg();
    }

    /**
     * Returns early only when gapCount is 0; with -1, the event still goes out with null dates.
     */
    private void setMobHotleMsg() {
        if (gapCount == 0) {
            return;
        }
        Map<String, Object> hotelInfoMap = new HashMap<>();
        hotelInfoMap.put("type", "小区");
        hotelInfoMap.put("startDate", startDate);
        hotelInfoMap.put("endDate", endDate);
        hotelInfoMap.put("days", tv_day.getText().toString());
        hotelInfoMap.put("room", tv_roomTitle.getText().toString());
        if (title != null) {
            hotelInfoMap.put("title", title);
        }

        MobclickAgent.onEventObject(context, "hotle_msg", hotelInfoMap);
    }

    //    点击选择房型
    public void setOnGroupHouseListener(setOnGroupHouseListener houseListener) {
        this.onGroupHouseListener = houseListener;
    }

    /**
     * One dialog is reused; re-attaching this view as dismiss listener makes closing it run
     * onDismiss.
     */
    private void showDialog(String content) {
        if (textDialog == null) {
            textDialog = new TextDialog(context);
        }
        textDialog.show();
        textDialog.setDateType();
        textDialog.setContent(content);
        textDialog.setOnDismissListener(this);
    }

    //    选择房型回调
    public interface setOnGroupHouseListener {
        void onDateListener(String startDate, String endDate, int type);
        void backDetial(int pricePosition);
        void backDiscoutPop(Price price);
        void reSet();
    }

    /**
     * Bounds of the popup's selectable range; when null, the builder gets today and one year
     * ahead.
     */
    String startSelectDate;//基准开始
    String endSeletDate;//基准结束

    /**
     * Moves the lower bound and shows it in the start labels without changing startDate or
     * gapCount.
     */
    public void setStartSelect(String startSelectDate) {
        this.startSelectDate = startSelectDate;
        tv_startDate.setText(CalendarUtil.FormatDateMD(this.startSelectDate));
        tv_startWeek.setText(CalendarUtil.getWeekByFormat(this.startSelectDate));

    }

    /**
     * Presets a range from outside, hides the minimum-nights hint and stores the strings as given,
     * whereas the popup path stores them through FormatDate.
     */
    public void setSelctTime(String startDate, String endDate) {
        ll_time.setVisibility(View.GONE);
        gapCount = CalendarUtil.getGapCount(CalendarUtil.toDate(startDate), CalendarUtil.toDate(endDate));
        this.startDate = startDate;
        this.endDate = endDate;
        tv_startDate.setText(CalendarUtil.FormatDateMD(startDate));
        tv_startWeek.setText(CalendarUtil.getWeekByFormat(startDate));
        tv_endDate.setText(CalendarUtil.FormatDateMD(endDate));
        tv_endWeek.setText(CalendarUtil.getWeekByFormat(endDate));
        tv_day.setText(gapCount + "晚");
    }

    /**
     * Grid position of the last popup pick, fed back through setInitSelect so the popup reopens on
     * it.
     */
    private int startGroup = -1;
    private int endGroup = 30;
    private int startChild = -1;
    private int endChild = -1;

    /**
     * toOrder only decides whether the chosen range is logged.
     */
    private void setPopDate(boolean toOrder, Room room, String maxLeastDay) {
        // Prevents stacking a second popup over one already open.
        if (datePopupWindow != null && datePopupWindow.isShowing()) {
            return;
        }
        // The context must be an Activity, or this cast throws. With no start or end bound set,
        // the range runs from now to one year from now.
        Calendar defaultEnd = Calendar.getInstance();
        defaultEnd.add(Calendar.YEAR, 1);
        DatePopupWindow.Builder builder = new DatePopupWindow.Builder((Activity) context,
                startSelectDate == null ? CommonUtil.getTime(System.currentTimeMillis()) : startSelectDate,
                endSeletDate == null ? CommonUtil.getTime(defaultEnd.getTimeInMillis()) : endSeletDate,
                null, rv_1, startDate, endDate, onRefreshListener);
        datePopupWindow = builder.setInitSelect(startGroup, startChild, endGroup, endChild).setInitDay(false).setAutoSelect(this.maxLeastDay != -1).setAotuoDay(this.maxLeastDay)
                .setDateOnClickListener(new DatePopupWindow.DateOnClickListener() {
                    @Override
                    public void getDate(String startStr, String endStr, int startGroup, int startChild, int endGroup, int endChild) {
                        GroupHouseView.this.startGroup = startGroup;
                        GroupHouseView.this.startChild = startChild;
                        GroupHouseView.this.endGroup = endGroup;
                        GroupHouseView.this.endChild = endChild;
                        int gap = CalendarUtil.getGapCount(CalendarUtil.toDate(startStr), CalendarUtil.toDate(endStr));
                        // With leastDay 3, a 2-night pick shows the dialog, leaves the popup open
                        // and keeps the old range.
                        if (gap < leastDay) {
                            showDialog("最少需入住" + leastDay + "个晚上\n\n请重新选择");
                        } else if (leastType == 2 && gap >= 30) {
                            showDialog("周租房源需小于30个晚上\n\n请重新选择");
                        } else {
                            // On success, stored state and labels change first, then the listener
                            // gets type 1, then the popup closes.
                            gapCount = gap;
                            startDate = CalendarUtil.FormatDate(startStr);
                            endDate = CalendarUtil.FormatDate(endStr);
                            tv_startDate.setText(CalendarUtil.FormatDateMD(startStr));
                            tv_startWeek.setText(CalendarUtil.getWeekByFormat(startStr));
                            tv_endDate.setText(CalendarUtil.FormatDateMD(endStr));
                            tv_endWeek.setText(CalendarUtil.getWeekByFormat(endStr));
                            tv_day.setText(gapCount + "晚");
                            ll_time.setVisibility(View.GONE);
                            if (onGroupHouseListener != null) {
                                onGroupHouseListener.onDateListener(startDate, endDate, 1);
                            }
                            if (!toOrder) {
                                LogUtil.d("", "您选择了：" + startDate + "到" + endDate);
                            }
                            datePopupWindow.dismiss();
                        }
                    }
                }).builder();
        datePopupWindow.showAsDropDown(rv_1);
        // The popup is greyed out while no start date has been chosen.
        if (TextUtils.isEmpty(startDate)) {
            datePopupWindow.setGray();
        }
    }

    /**
     * Shows the hint again and clears the range, setting gapCount to -1 so room taps go unchecked,
     * then forwards reSet to the listener.
     */
    private OnResetListener onRefreshListener = new OnResetListener() {
        @Override
        public void reSet() {
            ll_time.setVisibility(View.VISIBLE);
            startDate = null;
            endDate = null;
            gapCount = -1;
            if (onGroupHouseListener != null) {
                onGroupHouseListener.reSet();
            }
        }
    };

    /**
     * Closing the warning dialog calls reSet on the popup.
     */
    @Override
    public void onDismiss() {
        if (datePopupWindow != null) {
            datePopupWindow.reSet();
        }
    }


}
