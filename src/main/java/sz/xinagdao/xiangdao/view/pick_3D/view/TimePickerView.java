/*
 * Date and time picker shown as a bottom dialog: one wheel per field enabled in the builder, under
 * an optional custom layout. All wheels edit one shared Calendar. A wheel change goes through
 * select, which writes the field, and then refresh, which clamps the date into the start-to-end
 * range and rebuilds the value list of any wheel whose bounds moved. returnData hands the current
 * date and the view passed to show(View) to the listener.
 */
package sz.xinagdao.xiangdao.view.pick_3D.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import sz.xinagdao.xiangdao.view.pick_3D.adapter.ArrayWheelAdapter;
import sz.xinagdao.xiangdao.view.pick_3D.builder.TimePickerBuilder;
import sz.xinagdao.xiangdao.view.pick_3D.listener.OnItemSelectedListener;

/**
 * Bottom dialog with the caller's layout on top and one wheel per shown date/time field below.
 * The selection stays within the range of the builder (default 1900 to 2100).
 */
public class TimePickerView {

    /**
     * Ordered from the largest to the smallest unit, which refresh depends on; index i also
     * selects type[i], labels[i] and wheels[i].
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder b;
    private final Dialog dialog;
    private final WheelView2[] wheels = new WheelView2[6];
    /**
     * Lowest and highest value each wheel lists; his starts at -1 so the first refresh always
     * builds the items of every shown wheel.
     */
    private final int[] los = new int[6], his = new int[6];
    private final Calendar cal = Calendar.getInstance(), start = Calendar.getInstance(), end = Calendar.getInstance();
    private View clickView;

    public TimePickerView(TimePickerBuilder b) {
        this.b = b;
        Context c = b.context;
        if (b.startDate != null) start.setTimeInMillis(b.startDate.getTimeInMillis());
        else start.set(1900, 0, 1, 0, 0, 0);
        if (b.endDate != null) end.setTimeInMillis(b.endDate.getTimeInMillis());
        else end.set(2100, 11, 31, 23, 59, 59);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (b.layoutRes != 0) {
            View custom = LayoutInflater.from(c).inflate(b.layoutRes, root, false);
            root.addView(custom);
            if (b.customListener != null) b.customListener.customLayout(custom);
        }
        LinearLayout row = new LinearLayout(c);
        root.addView(row);
        for (int i = 0; i < 6; i++) {
            if (!b.type[i]) continue;
            final int field = i;
            wheels[i] = new WheelView2(c);
            wheels[i].setCyclic(false);
            wheels[i].setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // The wheel index is an offset from the lowest listed value, e.g. index 2 on a
                    // year wheel starting at 2020 selects 2022.
                    select(field, los[field] + index);
                }
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            his[i] = -1;
        }
        dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setDate(b.date != null ? b.date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        cal.setTimeInMillis(date.getTimeInMillis());
        refresh();
    }

    public void show() {
        dialog.show();
    }

    public void show(View v) {
        clickView = v;
        show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Hands the current selection to the OnTimeSelectListener. */
    public void returnData() {
        if (b.listener != null) b.listener.onTimeSelect(cal.getTime(), clickView);
    }

    private void select(int i, int value) {
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // The day is set to 1 first so that changing the year or month cannot roll into the next
        // month; the old day is then cut to the new month's length, e.g. 31 January moved to
        // February 2023 gives min(31, 28) = 28.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(FIELDS[i], value);
        if (FIELDS[i] != Calendar.DAY_OF_MONTH)
            cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        refresh();
    }

    /** Clamps the selection into the range and fits every wheel's values to it. */
    private void refresh() {
        if (cal.before(start)) cal.setTimeInMillis(start.getTimeInMillis());
        if (cal.after(end)) cal.setTimeInMillis(end.getTimeInMillis());
        boolean atStart = true, atEnd = true;
        // A field's lower bound is the start's value only while every larger field equals the
        // start's, otherwise the field's own minimum; upper bounds work the same way with end.
        // E.g. start 15 March 2020 and date 10 May 2020: year 2020 to 2100, month March to
        // December, day from 1. Hidden fields still take part.
        for (int i = 0; i < 6; i++) {
            int f = FIELDS[i], v = cal.get(f);
            int lo = atStart ? start.get(f) : cal.getActualMinimum(f);
            int hi = atEnd ? end.get(f) : cal.getActualMaximum(f);
            atStart &= v == start.get(f);
            atEnd &= v == end.get(f);
            if (wheels[i] == null) continue;
            if (lo != los[i] || hi != his[i]) {
                los[i] = lo;
                his[i] = hi;
                List<String> items = new ArrayList<>();
                for (int k = lo; k <= hi; k++)
                    items.add((f == Calendar.MONTH ? k + 1 : k) + b.labels[i]);
                wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
            }
            wheels[i].setCurrentItem(v - lo);
        }
    }
}
