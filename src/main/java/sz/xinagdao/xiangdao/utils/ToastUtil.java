/*
 * Shows msg as a short-duration toast; it needs a thread with a Looper, normally the main thread.
 */
package sz.xinagdao.xiangdao.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * A null context shows nothing.
     */
    public static void showToast(Context context, String msg) {
        if (context == null) return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
