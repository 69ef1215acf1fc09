package sz.xinagdao.xiangdao.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class NetworkUtil {

    /**
     * Whether mobile data is switched on (carrier one-tap login needs it, whatever Wi-Fi does).
     * False when it cannot be read.
     */
    public static boolean isMobileEnabled(Context context) {
        // isDataEnabled exists only from Android 8.0 (API 26); older versions always give false.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing permission throws SecurityException, which the catch turns into false.
            return tm != null && tm.isDataEnabled();
        } catch (Exception e) {
            return false;
        }
    }
}
