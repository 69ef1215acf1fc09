/*
 * Shows a room list for one meal type under a check-in/check-out header, and lets the user choose
 * a stay through a DatePopupWindow anchored to the list. setData builds a GroupIndexAdapter whose
 * callbacks go to an OnGroupIndexListener. While the time row ll_time is visible, ordering a room
 * first opens the picker, and backToOrder is reported only after a valid range is chosen. The
 * picker callback checks the night count against leastDay and, for leastType 2, against
 * maxLeastDay or 30, then stores startDate, endDate and gapCount and refreshes the header. Those
 * three fields are shared by the adapter callbacks, the analytics event and the reset listener.
 * setEarlyDiscount and setTitle take effect only if called before setData.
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
import sz.xinagdao.xiangdao.adapter.GroupIndexAdapter;
import sz.xinagdao.xiangdao.model.Room;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.ToastUtil;
import sz.xinagdao.xiangdao.view.dialog.TextDialog;

public class GroupIndexView extends LinearLayout implements TextDialog.OnDismissListener {
    RecyclerView rv_1;
    LinearLayout ll_in;
    LinearLayout ll_out;

    TextView tv_roomTitle;
    TextView tv_day;
    TextView tv_startDate;
    TextView tv_startWeek;
    TextView tv_endDate;
    TextView tv_endWeek;
    TextView tv_time;
    TextView tv_date;

    LinearLayout ll_date;
    View view_line;
    LinearLayout ll_time;

    /**
     * Grid indices of the last range the picker returned, passed back as its initial selection; -1
     * means nothing picked yet.
     */
    private int startGroup = -1;
    private int endGroup = -1;
    private int startChild = -1;
    private int endChild = -1;
    /**
     * Rebuilt on every setPopDate call; onDismiss acts on the most recent one.
     */
    DatePopupWindow datePopupWindow;
    private Context context;
    /**
     * Chosen range, in CalendarUtil.FormatDate form when it comes from the picker; null after the
     * picker is reset.
     */
    String startDate;
    String endDate;
    /**
     * Nights between startDate and endDate; 0 makes setMobHotleMsg send nothing.
     */
    int gapCount;
    GroupIndexAdapter indexAdapter1;
    /**
     * 1 or 2 picks the room title in setData; also passed back through onDateListener.
     */
    private int type;
    private OnGroupIndexListener onGroupIndexListener;
    private TextDialog textDialog;
    private String title;
    /**
     * When false, setPopDate shows an expiry toast instead of opening the picker.
     */
    private boolean can = true;
    /**
     * Bounds of the selectable range; when null, setPopDate uses today and one year from now.
     */
    String startSelectDate;
    String endSeletDate;
    /**
     * -1 or 0 means no explicit upper bound; when equal to leastDay the picker is put in
     * auto-select mode.
     */
    int maxLeastDay = -1;

    private boolean earlyDiscount = false;
    /**
     * Minimum nights a range must cover; the default is 30.
     */
    int leastDay = 30;
    /**
     * Only the value 2 turns on the upper-bound check in the picker callback.
     */
    int leastType;

    public void setCan(boolean can) {
        this.can = can;
    }

    public void setLeastType(int leastType) {
        this.leastType = leastType;
    }

    public void setMaxLeastDay(int maxLeastDay) {
        this.maxLeastDay = maxLeastDay;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEarlyDiscount(boolean earlyDiscount) {
        this.earlyDiscount = earlyDiscount;
    }

    /**
     * Sets only the upper bound of the selectable range, not the displayed stay.
     */
    public void setDate(String endSeletDate) {
        this.endSeletDate = endSeletDate;
    }

    public void setAllTime(long date) {
        tv_date.setText(CommonUtil.getTimeZH(System.currentTimeMillis()) + " ~ " + CommonUtil.getTimeZH(date));
    }

    public void setSelectDate(String time) {
        tv_date.setText( time);
    }

    /**
     * Sets the lower bound of the selectable range and shows it in the start labels, but leaves
     * startDate and gapCount unchanged.
     */
    public void setStartSelect(String startSelect) {
        startSelectDate = startSelect;
        tv_startDate.setText(CalendarUtil.FormatDateMD(startSelectDate));
        tv_startWeek.setText(CalendarUtil.getWeekByFormat(startSelectDate));
    }

    public GroupIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_group_index, this);
        this.context = context;
        rv_1 = findViewById(R.id.rv_1);
        ll_in = findViewById(R.id.ll_in);
        ll_out = findViewById(R.id.ll_out);

        tv_roomTitle = findViewById(R.id.tv_roomTitle);
        tv_day = findViewById(R.id.tv_day);
        tv_startDate = findViewById(R.id.tv_startDate);
        tv_startWeek = findViewById(R.id.tv_startWeek);
        tv_endDate = findViewById(R.id.tv_endDate);
        tv_endWeek = findViewById(R.id.tv_endWeek);
        tv_time = findViewById(R.id.tv_time);
        tv_date = findViewById(R.id.tv_date);
        ll_date = findViewById(R.id.ll_date);
        view_line = findViewById(R.id.view_line);
        ll_time = findViewById(R.id.ll_time);

        view_line.setVisibility(GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_1.setNestedScrollingEnabled(false);
        rv_1.setLayoutManager(linearLayoutManager);
        // Both header rows open the picker in browse mode (orOrder false), so a valid pick updates
        // the dates and calls onDateListener but never backToOrder.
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

    /**
     * A type other than 1 or 2 keeps whatever title was already shown. A new adapter is created on
     * every call, with the earlyDiscount value current at that moment.
     */
    public void setData(List<Room> rooms, int type) {
        this.type = type;
        if (type == 1) {
            tv_roomTitle.setText("包三餐房型");
        } else if (type == 2) {
            tv_roomTitle.setText("不包餐房型");
        }

        // Night count and the time row come from the first room only; a null or empty list leaves
        // gapCount and ll_time as they were.
        if (rooms != null && rooms.size() > 0) {
            Room room = rooms.get(0);
            gapCount = room.getDay();
            if (room.getRentBeginTime() == 0) {
                ll_time.setVisibility(VISIBLE);
            } else {
                ll_time.setVisibility(View.GONE);
            }
            tv_day.setText(gapCount+ "晚");
        }
        indexAdapter1 = new GroupIndexAdapter(context, rooms, earlyDiscount) {
            @Override
            public void backClickDetail(int position) {
                if (onGroupIndexListener != null) {
                    onGroupIndexListener.backDetial(position);
                }
            }

            @Override
            public void backToOrder(Room room, String advanceRataId) {
                // A visible ll_time means no dates are held yet, so the picker opens in order mode
                // and backToOrder fires from its callback; otherwise the held range is sent at
                // once.
                if (ll_time.getVisibility() == VISIBLE) {
                    setPopDate(true, room, advanceRataId);
                } else {
                    if (onGroupIndexListener != null) {
                        onGroupIndexListener.backToOrder(startDate, endDate, room, advanceRataId);
                    }
                }
            }

            @Override
            public void backDiscountPop(String advanceRateId, Room room, double daysA, double daysB, double daysC, String tag1, String tag2, String tag3, boolean isSupport) {
                if (onGroupIndexListener != null) {
                    onGroupIndexListener.backDiscountPop(advanceRateId, room, gapCount, startDate, endDate, daysA, daysB, daysC, tag1, tag2, tag3, isSupport);
                }
            }
        };
        rv_1.setAdapter(indexAdapter1);

        setMobHotleMsg();

    }

    /**
     * Sends a "hotle_msg" event through MobclickAgent with the range, the night label, the room
     * title and, when set, the page title; startDate and endDate may still be null here.
     */
    private void setMobHotleMsg() {
        if (gapCount == 0) {
            return;
        }
       Map<String, Object> map = new HashMap<>();
        map.put("type", "酒店");
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("days", tv_day.getText().toString());
        map.put("room", tv_roomTitle.getText().toString());
        if (title != null) {
            map.put("title", title);
        }
        MobclickAgent.onEventObject(context, "hotle_msg", map);
    }


    public void setOnGroupIndexListener(OnGroupIndexListener onGroupIndexListener) {
        this.onGroupIndexListener = onGroupIndexListener;
    }

    /**
     * Given to the picker; a reset shows ll_time again and clears the range, so the next order tap
     * goes through the picker again.
     */
    private OnResetListener onRefreshListener = new OnResetListener() {
        @Override
        public void reSet() {
            ll_time.setVisibility(VISIBLE);
            startDate = null;
            endDate = null;
            gapCount = 0;
            if (onGroupIndexListener != null) {
                onGroupIndexListener.reSet();
            }
        }
    };


    /**
     * Unlike setSelctTime, this does not recompute gapCount or tv_day.
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
        tv_startDate.setText(CalendarUtil.FormatDateMD(startDate));
        tv_startWeek.setText(CalendarUtil.getWeekByFormat(startDate));
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
        tv_endDate.setText(CalendarUtil.FormatDateMD(endDate));
        tv_endWeek.setText(CalendarUtil.getWeekByFormat(endDate));
    }

    public void setLeastDay(int leastDay) {
        this.leastDay = leastDay;
        tv_time.setText("(" + leastDay + "晚起租)");
    }

    /**
     * orOrder true means a valid pick should also start an order for room with advanceRateId.
     */
    private void setPopDate(boolean orOrder, Room room, String advanceRateId) {
        if (!can) {
            ToastUtil.showToast(context, "可选时间段已过期");
            return;
        }
        // Range starts at startSelectDate or today and ends at endSeletDate or one year from now;
        // the cast requires the view to sit in an Activity.
        Calendar defaultEnd = Calendar.getInstance();
        defaultEnd.add(Calendar.YEAR, 1);
        datePopupWindow = new DatePopupWindow.Builder((Activity) context, startSelectDate == null ? CommonUtil.getTime(System.currentTimeMillis()) : startSelectDate, endSeletDate == null ? CommonUtil.getTime(defaultEnd.getTimeInMillis()) : endSeletDate, null, rv_1, startDate, endDate, onRefreshListener)
                .setInitSelect(startGroup, startChild, endGroup, endChild)
                .setInitDay(false)
                .setAutoSelect(maxLeastDay == leastDay)

                .setAotuoDay(maxLeastDay)

                .setDateOnClickListener(new DatePopupWindow.DateOnClickListener() {
                    // Checks run in order: too few nights, then, for leastType 2, too many.
                    // Example with leastDay 7 and maxLeastDay 0: 5 nights is rejected, 10 passes,
                    // 30 is rejected as at least 30. With maxLeastDay 28, 28 passes and 29 is
                    // rejected.
                    @Override
                    public void getDate(String startDate, String endDate, int startGroup, int startChild, int endGroup, int endChild) {
                        // Indices are kept before validation, so even a rejected range is the
                        // initial selection the next time the picker opens.
                        GroupIndexView.this.startGroup = startGroup;
                        GroupIndexView.this.startChild = startChild;
                        GroupIndexView.this.endGroup = endGroup;
                        GroupIndexView.this.endChild = endChild;
                        int g = CalendarUtil.getGapCount(CalendarUtil.toDate(startDate), CalendarUtil.toDate(endDate));
                        // Returning here skips the dismiss below, so the picker stays open behind
                        // the dialog; closing the dialog calls reSet on it through onDismiss.
                        if (g < leastDay) {
                            showDialog("最少需入住" + leastDay + "个晚上\n\n请重新选择");
                            return;
                        } else {
                            if (maxLeastDay == -1 || maxLeastDay == 0) {
                                if (leastType == 2 && g >= 30) {
                                    showDialog("周租酒店需小于30个晚上\n\n请重新选择");
                                    return;
                                }
                            } else {
                                if (leastType == 2 && g > maxLeastDay) {
                                    showDialog("周租酒店需小于" + maxLeastDay + "个晚上\n\n请重新选择");
                                    return;
                                }
                            }
                            // Only a range that passed every check updates the shared state and
                            // the header.
                            gapCount = g;
                            GroupIndexView.this.startDate = CalendarUtil.FormatDate(startDate);
                            GroupIndexView.this.endDate = CalendarUtil.FormatDate(endDate);
                            tv_startDate.setText(CalendarUtil.FormatDateMD(startDate));
                            tv_startWeek.setText(CalendarUtil.getWeekByFormat(startDate));
                            tv_endDate.setText(CalendarUtil.FormatDateMD(endDate));
                            tv_endWeek.setText(CalendarUtil.getWeekByFormat(endDate));
                            tv_day.setText(gapCount + "晚");
                            if (onGroupIndexListener != null) {
                                onGroupIndexListener.onDateListener(GroupIndexView.this.startDate, GroupIndexView.this.endDate, type);
                            }
                            // Hiding ll_time marks the dates as chosen, so later order taps skip
                            // the picker and send the held range directly.
                            if (orOrder) {
                                ll_time.setVisibility(GONE);
                                if (onGroupIndexListener != null) {
                                    onGroupIndexListener.backToOrder(GroupIndexView.this.startDate, GroupIndexView.this.endDate, room, advanceRateId);
                                }
                            }
                        }
                        datePopupWindow.dismiss();

                    }
                })
                .builder();

        // With no start date held, the picker is switched to its gray state after showing.
        datePopupWindow.showAsDropDown(rv_1);
        if (TextUtils.isEmpty(startDate)) {
            datePopupWindow.setGray();
        }
    }

    /**
     * Sets the stay from outside and recomputes gapCount; it calls no listener and does not touch
     * ll_time.
     */
    public void setSelctTime(String startDate, String endDate) {
        gapCount = CalendarUtil.getGapCount(CalendarUtil.toDate(startDate), CalendarUtil.toDate(endDate));
        this.startDate = startDate;
        this.endDate = endDate;
        tv_startDate.setText(CalendarUtil.FormatDateMD(startDate));
        tv_startWeek.setText(CalendarUtil.getWeekByFormat(startDate));
        tv_endDate.setText(CalendarUtil.FormatDateMD(endDate));
        tv_endWeek.setText(CalendarUtil.getWeekByFormat(endDate));
        tv_day.setText(gapCount+ "晚");
    }

    /**
     * One TextDialog is created lazily and reused; this view is registered as its dismiss listener
     * on each show.
     */
    private void showDialog(String message) {
        if (textDialog == null) {
            textDialog = new TextDialog(context);
        }
        textDialog.show();
        textDialog.setDateType();
        textDialog.setContent(message);
        textDialog.setOnDismissListener(this);
    }

    /**
     * Called when the error dialog closes; resets the most recent picker, if one was built.
     */
    @Override
    public void onDismiss() {
        if (datePopupWindow != null) {
            datePopupWindow.reSet();
        }
    }


    /**
     * Callbacks to the host; every call site checks for a null listener first.
     */
    public interface OnGroupIndexListener {

        void backDiscountPop(String advanceRateId, Room room, int gapCount, String startDate, String endDate, double daysA, double daysB, double daysC, String tag1, String tag2, String tag3, boolean isSupport);

        void backDetial(int position);

        void onDateListener(String startDat, String endDate, int type);

        void backToOrder(String startDate, String endDate, Room room, String advanceRateId);

        void reSet();
    }
}
