/*
 * Sends a market link for this app to whatever store handles it. With no store installed,
 * startActivity throws and a toast is shown instead.
 */
package sz.xinagdao.xiangdao.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class OpenAppMarketUtils {

    /** Opens this app's page in whichever app store handles market links. */
    public static void byIntentOpen(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast(activity, "您的手机没有安装应用市场");
        }
    }
}
