/*
 * Reports whether WeChat, Weibo or QQ is installed by looking up its package name through
 * PackageManager.
 */
package sz.xinagdao.xiangdao.view.dialog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * 检测app是否安装
 */
public class AppCheckUtils {

    /**
     * 检测 微信客户端是否安装
     */
    public static boolean isWeixinAvilible(Context context) {
        return isAvilibleApp(context, "com.tencent.mm");
    }



    /**
     * 检测 微博客户端是否安装
     */

    public static boolean isWeiboClientAvailable(Context context) {
        return isAvilibleApp(context, "com.sina.weibo");
    }
    /**
     * 检测 QQ客户端是否安装
     */
    public static boolean isQQClientAvailable(Context context) {
        return isAvilibleApp(context, "com.tencent.mobileqq");
    }


    /**
     * 判断 用户是否安装某应用程序
     *
     * @param packageName 应用程序的包名
     * @return true 为已安装
     */
    private static boolean isAvilibleApp(Context context, String packageName) {
        // First scans the installed-package list for an exact name match. If none is found, it
        // asks PackageManager for that package directly, which counts as installed when the lookup
        // succeeds. Any exception, including the one for a missing package, is caught and yields
        // false.
        try {
            List<PackageInfo> pinfo = context.getPackageManager()
                    .getInstalledPackages(0);
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    if (packageName.equals(pn))
                        return true;
                }
            }
            // throws if the package is not installed
            context.getPackageManager().getPackageInfo(
                    packageName, PackageManager.GET_ACTIVITIES);
            // Reached only when the direct lookup succeeded.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
