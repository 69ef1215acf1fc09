package sz.xinagdao.xiangdao.view.pick_3D.listener;

import android.view.View;

/**
 * Lets the caller wire up the views of the custom picker layout.
 */
public interface CustomListener {
    /**
     * Called once while TimePickerView is built, with the inflated custom view, before the wheels
     * are added.
     */
    void customLayout(View v);
}
