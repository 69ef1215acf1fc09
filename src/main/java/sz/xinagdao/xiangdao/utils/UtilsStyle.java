package sz.xinagdao.xiangdao.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class UtilsStyle {

    /**
     * dark true gives dark status bar icons (for light pages), false light ones (for the video
     * pages).
     */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        // The light-status-bar flag exists from API 23; earlier versions keep their icons.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only this flag changes; the other system UI flags are kept.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
