package sz.xinagdao.xiangdao.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * Debug log. Most callers pass an empty tag, which is replaced by a fixed one so the lines stay
 * searchable.
 */
public class LogUtil {
    private static final String TAG = "xiangdao";

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into "null", since Log.d does not accept null.
        Log.d(TextUtils.isEmpty(tag) ? TAG : tag, String.valueOf(msg));
    }
}
