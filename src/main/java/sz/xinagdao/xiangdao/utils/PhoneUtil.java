/*
 * Reads the device model, Android release string and brand straight from the platform's Build
 * fields.
 */
package sz.xinagdao.xiangdao.utils;

import android.os.Build;

public class PhoneUtil {

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
