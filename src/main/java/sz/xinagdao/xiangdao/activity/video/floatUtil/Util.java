package sz.xinagdao.xiangdao.activity.video.floatUtil;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Helpers for the floating window.
 */
public class Util {

    /** Whether the app may draw over other apps (always true before Android M). */
    public static boolean hasPermission(Context context) {
        // Overlay drawing needs a runtime grant only from Android M on; earlier versions grant it
        // at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }
}
