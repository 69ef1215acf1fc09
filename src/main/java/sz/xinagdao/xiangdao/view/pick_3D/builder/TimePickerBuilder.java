/*
 * Fluent holder of TimePickerView options: each setter stores its value and returns the builder,
 * and build hands the builder itself to a new TimePickerView, which reads the public fields
 * directly. Options left unset keep their defaults: date, range and listener-free layout stay null
 * or zero, year, month and day are shown, and labels are empty.
 */
package sz.xinagdao.xiangdao.view.pick_3D.builder;

import android.content.Context;

import java.util.Calendar;

import sz.xinagdao.xiangdao.view.pick_3D.listener.CustomListener;
import sz.xinagdao.xiangdao.view.pick_3D.listener.OnTimeSelectListener;
import sz.xinagdao.xiangdao.view.pick_3D.view.TimePickerView;

/**
 * Collects the options of a TimePickerView. The look-only options (line spacing, text offsets,
 * centred labels, divider colour, text size) are accepted and left to the platform wheel.
 */
public class TimePickerBuilder {

    public final Context context;
    public final OnTimeSelectListener listener;
    public Calendar date, startDate, endDate;
    public int layoutRes;
    public CustomListener customListener;
    /** year, month, day, hour, minute, second */
    public boolean[] type = {true, true, true, false, false, false};
    /**
     * Suffix appended to each item of the wheel with the same index as type; the view keeps
     * reading this builder, so a label changed after build is used whenever a wheel's range
     * changes.
     */
    public String[] labels = {"", "", "", "", "", ""};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /**
     * Either bound may be null, and the view then uses its own default for that end.
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    /**
     * The view reads type[0] to type[5], so the array needs six entries; it is kept as given.
     */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setContentTextSize(int size) {
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    public TimePickerBuilder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) {
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
