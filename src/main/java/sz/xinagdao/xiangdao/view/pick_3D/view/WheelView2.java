/*
 * NumberPicker whose values are the indices 0 to n-1 of an ArrayWheelAdapter, shown through the
 * adapter's item texts. A value change made on the wheel reaches the OnItemSelectedListener as
 * that index.
 */
package sz.xinagdao.xiangdao.view.pick_3D.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import sz.xinagdao.xiangdao.view.pick_3D.adapter.ArrayWheelAdapter;
import sz.xinagdao.xiangdao.view.pick_3D.listener.OnItemSelectedListener;

/**
 * Scrollable wheel showing the items of an ArrayWheelAdapter; reports the index it settles on.
 * Built on the platform NumberPicker.
 */
public class WheelView2 extends NumberPicker {

    private ArrayWheelAdapter adapter;
    private boolean cyclic = true;

    public WheelView2(Context context) {
        this(context, null);
    }

    public WheelView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        int n = adapter == null ? 0 : adapter.getItemsCount();
        // There is at least one slot, blank when the adapter is empty, so the picker always has a
        // valid range.
        String[] texts = new String[Math.max(n, 1)];
        texts[0] = "";
        for (int i = 0; i < n; i++) texts[i] = adapter.getItemText(i);
        // The displayed values are cleared before the range changes so the old array is never
        // matched against the new range.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setWrapSelectorWheel(cyclic);
    }

    public ArrayWheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // NumberPicker reports changes made by the user, not by setValue, so
                // setCurrentItem does not call back here; the listener must not be null.
                listener.onItemSelected(newVal);
            }
        });
    }
}
