/*
 * Each vendor method builds an explicit intent for one screen and passes it to start. If that
 * launch throws, start opens the system app-info page instead.
 */
package sz.xinagdao.xiangdao.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import sz.xinagdao.xiangdao.app.App;

/**
 * Opens the vendor's permission screen for this app, falling back to the system app details page
 * where the vendor screen is missing.
 */
public class PermissUtil {

    /**
     * The MIUI editor takes the package name from the "extra_pkgname" extra.
     */
    public static void gotoMiuiPermission(Activity activity) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        intent.putExtra("extra_pkgname", activity.getPackageName());
        start(activity, intent);
    }

    public static void gotoMeizuPermission() {
        // This method and the Huawei one start from the application context, not an activity.
        Context context = App.getContext();
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", context.getPackageName());
        start(context, intent);
    }

    public static void gotoHuaweiPermission() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
        start(App.getContext(), intent);
    }

    /** The system "App info" page of this app. */
    public static Intent getAppDetailSettingIntent() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", App.getContext().getPackageName(), null));
        // Set here so the intent can be started from the application context as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private static void start(Context context, Intent intent) {
        // Needed because the context may be the application context rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // The fallback runs outside the try, so if it also fails the exception reaches the
            // caller.
            context.startActivity(getAppDetailSettingIntent());
        }
    }
}
