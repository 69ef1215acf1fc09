package sz.xinagdao.xiangdao.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Distances and hand-off to the installed map apps. Coordinates are GCJ-02 (AMap's), the form
 * all four apps accept with the parameters used here.
 */
public class MapUtil {
    /**
     * Package names, used both to detect each app and to pin each intent to it.
     */
    private static final String GAODE = "com.autonavi.minimap";
    private static final String TENCENT = "com.tencent.map";
    private static final String GOOGLE = "com.google.android.apps.maps";
    private static final String BAIDU = "com.baidu.BaiduMap";

    /**
     * Great-circle distance in kilometres, rounded to one decimal, so anything under 50 m gives
     * 0.
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r1 = Math.toRadians(lat1), r2 = Math.toRadians(lat2);
        // Haversine formula on the two points, in radians.
        double a = Math.pow(Math.sin((r1 - r2) / 2), 2)
                + Math.cos(r1) * Math.cos(r2) * Math.pow(Math.sin(Math.toRadians(lng1 - lng2) / 2), 2);
        // 6378.137 km is the WGS-84 equatorial radius.
        double km = 2 * 6378.137 * Math.asin(Math.sqrt(a));
        // One decimal: 1.26 km gives 1.3, 0.049 km gives 0.
        return Math.round(km * 10) / 10.0;
    }

    /** 1 AMap, 2 Tencent, 3 Google, 4 Baidu: those installed, in that order. */
    public static List<Integer> getMapApps(Activity activity) {
        List<Integer> list = new ArrayList<>();
        String[] apps = {GAODE, TENCENT, GOOGLE, BAIDU};
        for (int i = 0; i < apps.length; i++) {
            // i + 1 so the codes start at 1, as listed in the comment above.
            if (installed(activity, apps[i])) list.add(i + 1);
        }
        return list;
    }

    private static boolean installed(Activity activity, String pkg) {
        try {
            // On Android 11 and later this only finds packages the app is allowed to see.
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void open(Activity activity, String uri, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Pinning the package means a missing app throws instead of another app taking the link,
        // so the toast below shows.
        intent.setPackage(pkg);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast(activity, "未检测到地图App");
        }
    }

    /** AMap: shows the point with its name. */
    public static void gaoDe(Activity activity, double lat, double lng, String name) {
        // Names are encoded so spaces or "&" can't break the query. Doubles print with a dot;
        // values under 0.001 in magnitude come out in E notation.
        open(activity, "androidamap://viewMap?sourceApplication=" + activity.getPackageName()
                + "&poiname=" + Uri.encode(name) + "&lat=" + lat + "&lon=" + lng + "&dev=0", GAODE);
    }

    /** AMap: driving route from the start point to the destination. */
    public static void openGaoDeNavi(Activity activity, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        // dev=0 marks the coordinates as already GCJ-02; t=0 asks for a driving route.
        open(activity, "amapuri://route/plan/?sourceApplication=" + activity.getPackageName()
                + "&slat=" + sLat + "&slon=" + sLng + "&sname=" + Uri.encode(sName)
                + "&dlat=" + dLat + "&dlon=" + dLng + "&dname=" + Uri.encode(dName) + "&dev=0&t=0", GAODE);
    }

    /** Tencent Maps: marks the point. */
    public static void gotoTengxun(Activity activity, String name, double lat, double lng) {
        // Tencent takes "lat,lng" order; the marker fields are separated by ";".
        open(activity, "qqmap://map/marker?marker=coord:" + lat + "," + lng + ";title:" + Uri.encode(name)
                + "&referer=" + activity.getPackageName(), TENCENT);
    }

    /** Tencent Maps: driving route. */
    public static void openTencentMap(Activity activity, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        open(activity, "qqmap://map/routeplan?type=drive&from=" + Uri.encode(sName) + "&fromcoord=" + sLat + "," + sLng
                + "&to=" + Uri.encode(dName) + "&tocoord=" + dLat + "," + dLng + "&referer=" + activity.getPackageName(), TENCENT);
    }

    /** Google Maps: searches the point with its name as label. */
    public static void google(Activity activity, String name, double lat, double lng) {
        // The label in brackets names the pin Google Maps drops at lat,lng.
        open(activity, "geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(name) + ")", GOOGLE);
    }

    /** Baidu Maps: marks the point. */
    public static void goToBaiduActivity(Activity activity, String name, double lat, double lng) {
        // coord_type=gcj02 tells Baidu the coordinates are not its own BD-09. The name serves as
        // both title and content.
        open(activity, "baidumap://map/marker?location=" + lat + "," + lng + "&title=" + Uri.encode(name)
                + "&content=" + Uri.encode(name) + "&coord_type=gcj02&src=" + activity.getPackageName(), BAIDU);
    }

    /** Baidu Maps: driving route. */
    public static void openBaiDuNavi(Activity activity, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        // "|" splits coordinates from name inside one parameter; the encoded name can't contain a
        // bare "|".
        open(activity, "baidumap://map/direction?origin=latlng:" + sLat + "," + sLng + "|name:" + Uri.encode(sName)
                + "&destination=latlng:" + dLat + "," + dLng + "|name:" + Uri.encode(dName)
                + "&coord_type=gcj02&mode=driving&src=" + activity.getPackageName(), BAIDU);
    }
}
