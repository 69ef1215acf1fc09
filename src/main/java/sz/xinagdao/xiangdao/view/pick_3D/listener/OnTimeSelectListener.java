package sz.xinagdao.xiangdao.view.pick_3D.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the date picked in a TimePickerView and the view it was shown for.
 */
public interface OnTimeSelectListener {
    /**
     * v is null when the picker was opened with show() and no view.
     */
    void onTimeSelect(Date date, View v);
}
