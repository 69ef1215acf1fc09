/*
 * Static helpers for an Android lodging and travel app. They turn numeric or string codes from
 * server data into Chinese display labels, format and parse dates and timestamps, hash strings and
 * signing certificates to hex digests, read device and app identifiers, and open screens. setBeds
 * splits a comma-separated bed spec into groups by bed type. getBebs then looks up each group's
 * entries in the size catalogue that getBeds picks, producing summary rows. timeDataToStr treats
 * numeric input as epoch milliseconds via stampToDate and otherwise falls back to formatTime,
 * which goes through dateToStamp. The only shared state is one static dialog that showDialog
 * replaces on each call.
 */
package sz.xinagdao.xiangdao.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.groupon.GrouponIndexActivity;
import sz.xinagdao.xiangdao.activity.detail.housing.DetailActivity;
import sz.xinagdao.xiangdao.activity.detail.housing.GroupAlbumActivity;
import sz.xinagdao.xiangdao.activity.detail.housing.HousingAlbumActivity;
import sz.xinagdao.xiangdao.activity.detail.page.PageActivity;
import sz.xinagdao.xiangdao.activity.detail.story.StoryActivity;
import sz.xinagdao.xiangdao.activity.detail.tour.detail.TourDetailActivity;
import sz.xinagdao.xiangdao.activity.detail.vacation.detail.VicationDetailActivity;
import sz.xinagdao.xiangdao.activity.util.WebActivity;
import sz.xinagdao.xiangdao.model.Ad;
import sz.xinagdao.xiangdao.model.Bed;
import sz.xinagdao.xiangdao.model.DetailBed;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.view.douyin.DouActivity;

/**
 * Every member except dayForWeek is static, and the dialog field is the only state the class keeps
 * between calls.
 */
public class AppUtil {

    /**
     * Serves both as the type key that getSingInfo compares against and as the algorithm name
     * handed to MessageDigest in getSignatureString.
     */
    public static final String SHA1 = "SHA1";
    /**
     * Holds the dialog last shown by showDialog so the next call can dismiss it first; the
     * reference stays until a later call replaces it.
     */
    private static AlertDialog dialog;

    /**
     * Maps the current month, in the device's default time zone, to a season code: months 3-5 give
     * 1, 6-8 give 2, 9-11 give 3, and 12, 1 and 2 give 4; these codes are the cases
     * getFourSeasonColor accepts.
     */
    public static int getFourSeason() {
        long d = System.currentTimeMillis();
        // "MM" yields a two-digit month such as "07", and parseInt drops the leading zero, so that
        // month becomes 7 and returns 2.
        SimpleDateFormat foemat = new SimpleDateFormat("MM");
        String m = foemat.format(d);
        int month = Integer.parseInt(m);
        switch (month) {
            case 3:
            case 4:
            case 5:
                return 1;
            case 6:
            case 7:
            case 8:
                return 2;
            case 9:
            case 10:
            case 11:
                return 3;
            case 12:
            case 1:
            case 2:
                return 4;
        }

        return  1;
    }

    /**
     * Opens the system settings page for this app's own package; FLAG_ACTIVITY_NEW_TASK lets it
     * start from a non-Activity context such as an Application.
     */
    public static void getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and later use ACTION_APPLICATION_DETAILS_SETTINGS with a "package:" URI; older
        // releases target the settings app's InstalledAppDetails component and pass the package
        // name as an extra instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName",
                    context.getPackageName());
        }
        context.startActivity(localIntent);
    }

    /**
     * Builds display rows in a fixed order: area (id 8), guest count (id 6), bedroom count (id 7),
     * then one row for each bed type 1 to 5. bedSpec holds comma-separated "type-spec-count"
     * entries, so "1-2-1,3-1-2" puts the first entry into group 1 and the second into group 3. A
     * null or empty bedSpec returns an empty list, even when area, roomCount or bedroomCount are
     * set, because those rows are built inside that check.
     */
    public static List<DetailBed> setBeds(String bedroomCount, String bedSpec, int roomCount, String area) {
        List<DetailBed> list = new ArrayList<>();
        if (!TextUtils.isEmpty(bedSpec)) {
            String[] arr = bedSpec.split(",");
            if (arr != null) {
                List<String> bed_1 = new ArrayList<>();
                List<String> bed_2 = new ArrayList<>();
                List<String> bed_3 = new ArrayList<>();
                List<String> bed_4 = new ArrayList<>();
                List<String> bed_5 = new ArrayList<>();
                for (String item : arr) {
                    if (!TextUtils.isEmpty(item)) {
                        String[] strItem = item.split("-");
                        // Entries that don't split into exactly three parts are dropped. An empty
                        // type part reads as 0 and joins no group, while a non-numeric type throws
                        // NumberFormatException out of the method.
                        if (strItem != null && strItem.length == 3) {
                            int type = Integer.parseInt(TextUtils.isEmpty(strItem[0]) ? "0" : strItem[0]);
                            if (type == 1) {
                                bed_1.add(item);
                            } else if (type == 2) {
                                bed_2.add(item);
                            } else if (type == 3) {
                                bed_3.add(item);
                            } else if (type == 4) {
                                bed_4.add(item);
                            } else if (type == 5) {
                                bed_5.add(item);
                            }
                        }
                    }
                }

                if (area != null) {
                    DetailBed detailBed = new DetailBed();
                    // Appends the square-metre sign to the area text, so "45" becomes "45m²".
                    detailBed.setNote(area + "m\u00B2");
                    detailBed.setIcon(R.drawable.bed_8);
                    detailBed.setId(8);
                    list.add(detailBed);
                }

                if (roomCount > 0) {
                    DetailBed detailBed = new DetailBed();
                    // Zero or negative roomCount adds no guest row.
                    detailBed.setNote(roomCount + "个房客");
                    detailBed.setIcon(R.drawable.bed_6);
                    detailBed.setId(6);
                    list.add(detailBed);
                }

                if (!TextUtils.isEmpty(bedroomCount)) {
                    // bedroomCount is expected as a number followed by 室. "0室" adds nothing, and
                    // "3室" becomes "3间卧室".
                    if (!bedroomCount.equals("0室")) {
                        DetailBed detailBed = new DetailBed();
                        detailBed.setNote(bedroomCount.replace("室", "") + "间卧室");
                        detailBed.setIcon(R.drawable.bed_7);
                        detailBed.setId(7);
                        list.add(detailBed);
                    }
                }

                // getBebs returns null when every count in the group is zero, so a non-empty group
                // can still add no row. Rows from getBebs get no id, unlike the three rows above.
                if (bed_1.size() > 0) {
                    DetailBed detailBed = getBebs(bed_1, "张床", R.drawable.bed_1, 1);
                    if (detailBed != null) {
                        list.add(detailBed);
                    }
                }

                if (bed_2.size() > 0) {
                    DetailBed detailBed = getBebs(bed_2, "张床", R.drawable.bed_2, 2);
                    if (detailBed != null) {
                        list.add(detailBed);
                    }
                }


                if (bed_3.size() > 0) {
                    // Types 3, 4 and 5 use their own unit words (bunk beds, sofa beds, round beds)
                    // in place of the plain bed unit used for types 1 and 2.
                    DetailBed detailBed = getBebs(bed_3, "张双层床", R.drawable.bed_3, 3);
                    if (detailBed != null) {
                        list.add(detailBed);
                    }
                }

                if (bed_4.size() > 0) {
                    DetailBed detailBed = getBebs(bed_4, "张沙发床", R.drawable.bed_4, 4);
                    if (detailBed != null) {
                        list.add(detailBed);
                    }
                }

                if (bed_5.size() > 0) {
                    DetailBed detailBed = getBebs(bed_5, "张圆床", R.drawable.bed_5, 5);
                    if (detailBed != null) {
                        list.add(detailBed);
                    }
                }


            }

        }

        return list;
    }



    /**
     * Height in pixels from the context's resources; depending on the device this may leave out
     * system bars.
     */
    public static int getSreenHeight(Context context) {
       return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Converts dp to pixels, rounding by adding 0.5 before truncation: 10dp at density 2.75 gives
     * 27.5 + 0.5 = 28. Each result is also logged through LogUtil.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        int i = (int) (dpValue * scale + 0.5f);
        LogUtil.d("", "iiiii " + i);
        return i;
    }

    /**
     * True only when a context is given, an active network exists and that network reports
     * available; a null context or no active network gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Opens the image browser full screen and in portrait on a list of URLs, starting at position,
     * with the page indicator shown and the pull-down gesture enabled. Images load through
     * GroupAlbumActivity's engine, and view is passed to show().
     */
    public static void showImags(int position, ArrayList<String> imagesUrl, Context context, View view) {
        MNImageBrowser.with(context)
                .setCurrentPosition(position)
                .setImageList(imagesUrl)
                .setImageEngine(new GroupAlbumActivity.GlideImageEngine())
                .setIndicatorHide(false)
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                .setFullScreenMode(true)
                .setOpenPullDownGestureEffect(true)
                .show(view);
    }

    /**
     * Single-image form of the browser with no start position, loading through
     * HousingAlbumActivity's engine instead.
     */
    public static void showImags(String imageUrl,View view,Context context) {
        MNImageBrowser.with(context)
                .setImageUrl(imageUrl)
                .setImageEngine(new HousingAlbumActivity.GlideImageEngine())
                .setIndicatorHide(false)
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                .setFullScreenMode(true)
                .setOpenPullDownGestureEffect(true)
                .show(view);
    }



    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static int getAppVersionCode(Context context) {
        // Stays 0 when the package lookup throws, so 0 means "unknown" to callers.
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionCode;
    }

    /**
     * Masks an 11-character number, keeping the first three and last four characters:
     * "13812345678" becomes "138  ****  5678". Any other length is returned unchanged, and null
     * gives "".
     */
    public static String getStarPhone(String phone) {
        if (phone == null) {
            return "";
        }

        if (phone.length() == 11) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(phone.substring(0, 3));
            stringBuffer.append("  ****  ");
            stringBuffer.append(phone.substring(7));
            return stringBuffer.toString();
        }
        return phone;
    }



    /**
     * 获取版本名
     *
     * @return 当前应用的版本名
     */
    public static String getAppVersionName(Context context) {
        // Stays null when the lookup throws, so callers must handle a null name.
        String versionName = null;
        try {
            //获取软件版本名，对应AndroidManifest.xml下android:versionName
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * True when a running service's class name exactly equals className. Only the first 30 entries
     * from getRunningServices are examined. A null or empty className gives false without
     * querying.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        if (!"".equals(className) && null != className) {
            ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
            for (int i = 0; i < serviceList.size(); i++) {
                if (serviceList.get(i).service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return isRunning;
    }

    // 校验是否为11位手机号码
    public static boolean isPhoneNumber(String phoneNo) {
        // Accepts only whole strings of 11 digits: an allowed three-digit prefix (13x, 15x except
        // 154, 166, 170-178, 18x, 198, 199) followed by 8 more digits. The pattern is compiled
        // again on each call.
        Pattern pattern = Pattern.compile("^((13[0-9])|(15[^4])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(147,145))\\d{8}$");
        return pattern.matcher(phoneNo).matches();
    }

    /**
     * MD5 hex of Build.HARDWARE joined with Build.SERIAL, so the marker stays the same only as
     * long as both fields do.
     */
    public static String getDeviceMarker() {
        String s = String.format("%s%s", getCpuInfo(), getDeviceSN());
        return strToMd5(s);
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the string's UTF-8 bytes, or "" if the MD5
     * algorithm is unavailable.
     */
    public static String strToMd5(String str) {
        try {
            // 生成一个MD5加密计算摘要
            MessageDigest md = MessageDigest.getInstance("MD5");
            //计算md5函数
            md.update(str.getBytes(StandardCharsets.UTF_8));
            //一个byte是八位二进制，也就是2位十六进制字符（2的8次方等于16的2次方）
            //转MD5后为16字节
            byte[] b = md.digest();
            StringBuffer md5StrBuff = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                // Masking with 0xFF makes each byte unsigned before hex conversion, so -1 becomes
                // "ff". Single-digit results get a leading zero, so 0x0A becomes "0a" and every
                // byte fills two characters.
                if (Integer.toHexString(0xFF & b[i]).length() == 1) {
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & b[i]));
                } else {
                    md5StrBuff.append(Integer.toHexString(0xFF & b[i]));
                }
            }
            //转为32位（16个byte）字量
            return md5StrBuff.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static String getCpuInfo() {
        return Build.HARDWARE;
    }


    /**
     * Tries interfaces eth1, wlan0 and eth0 in that order and uses the first one that exists. The
     * fixed address string is returned when none exists, when the interface has no hardware
     * address, or on SocketException.
     */
    public static String getMacAddress2() {
        StringBuffer stringBuffer = new StringBuffer();
        String address = "02:00:00:00:00:02";
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0");
            }
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("eth0");
            }
            if(networkInterface!= null){
                byte[] addr = networkInterface.getHardwareAddress();
                if (addr == null) {
                    return address;
                }
                for (byte b : addr) {
                    // Each byte becomes two uppercase hex digits plus a colon, and the trailing
                    // colon is removed below: bytes 0x0A, 0x1B give "0A:1B:" and then "0A:1B".
                    stringBuffer.append(String.format("%02X:", b));
                }
                if (stringBuffer.length() > 0) {
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                }
                return stringBuffer.toString();
            }else {
                return address;
            }

        } catch (SocketException e) {
            e.printStackTrace();
        }
        return address;
    }


    /**
     * These getters return raw Build fields with no fallback or check.
     */
    public static String getDeviceSN() {
        return Build.SERIAL;
    }

    public static String getDeviceBRAND() {
        return Build.BRAND;
    }

    public static String getDeviceID() {
        return Build.ID;
    }

    public static String getDeviceMODEL() {
        return Build.MODEL;
    }

    /**
     * Needs the phone-state permission. Any exception, such as a SecurityException when it is
     * missing, is swallowed and "" is returned; otherwise the value is whatever getDeviceId gives.
     */
    public static String getIMEI(Context context) {
        //需要添加此权限<uses-permission android:name="android.permission.READ_PHONE_STATE" />
        TelephonyManager tm;
        String rlt = "";
        try {
            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            rlt = tm.getDeviceId();
        } catch (Exception e) {
        }
        return rlt;
    }

    //获取MAC地址 硬件地址
    public static String getMacAddress() {
        // Only the interface named wlan0 (case-insensitive) is used. "" is returned when it has no
        // hardware address. The fixed string at the end is returned when no wlan0 exists or
        // enumeration throws.
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                //获取硬件地址
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }


                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * Builds today's date in GMT+8 as month, day and a Chinese weekday. Calendar.MONTH is
     * zero-based, hence the +1. DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and Sunday maps
     * to 天.
     */
    @SuppressLint("SimpleDateFormat")
    public static String StringData() {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String m = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
        String d = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
        String wd = String.valueOf(c.get(Calendar.DAY_OF_WEEK));

        if ("1".equals(wd)) {
            wd = "天";
        } else if ("2".equals(wd)) {
            wd = "一";
        } else if ("3".equals(wd)) {
            wd = "二";
        } else if ("4".equals(wd)) {
            wd = "三";
        } else if ("5".equals(wd)) {
            wd = "四";
        } else if ("6".equals(wd)) {
            wd = "五";
        } else if ("7".equals(wd)) {
            wd = "六";
        }
        return (m + "月" + d + "日" + "  星期" + wd);
    }

    /*
     * 功能：判断是星期几
     * 参数： dateStr：我们需要判断的日期
     * 返回值：返回一个整形，我们需要判断的日期是星期几
     */
    public int dayForWeek(String dateStr) throws Throwable {
        // Returns 1 for Monday through 7 for Sunday, parsing dateStr as yyyy-MM-dd in the default
        // time zone. weekOfYears is indexed by DAY_OF_WEEK - 1, so Sunday (1) reads index 0 and
        // gives 7, and Monday (2) gives 1. A parse failure throws out of the method. This is an
        // instance method, so it needs an AppUtil object.
        Date d = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
        //因为默认的情况下 是按照星期天开始算 从0开始
        //因为我们的星期按照1-7 来算，星期天为每星期的第一天
        int weekOfYears[]={7,1,2,3,4,5,6};
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int w = c.get(Calendar.DAY_OF_WEEK)-1;
        if (w<0){
            w = 0;
        }
        return weekOfYears[w];
    }

    /**
     * Dismisses the previous helper dialog if it is still showing before building a new one, so at
     * most one of these dialogs is visible. The positive button runs btn1listener, and the
     * negative button has no listener and only closes. context must be able to host a dialog
     * window, normally an Activity.
     */
    public static void showDialog(Context context, String title, String message,
                                  String btn1, DialogInterface.OnClickListener btn1listener,
                                  String btn2) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context).setTitle(title)
                .setMessage(message)
                .setPositiveButton(btn1, btn1listener)
                .setNegativeButton(btn2, null)
                .show();
    }

    /**
     * Empty input gives "". Numeric input is treated as epoch milliseconds; anything else is
     * assumed to be "yyyy-MM-dd HH:mm:ss" text and reformatted with format.
     */
    public static String timeDataToStr(String time, String format) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }

        try {
            // The parsed value is discarded; the parse only tests whether the text is numeric. Any
            // exception, including one from stampToDate, sends control to the fallback.
            Long.parseLong(time);
            String s = stampToDate(time, format);
            return s;
        } catch (Exception e) {

            // If time matches neither form, dateToStamp yields "" and the NumberFormatException
            // from stampToDate propagates to the caller.
            return formatTime(time, format);
        }

    }

    /**
     * Returns the numeric value of time, or 0 when it is empty or not a plain integer. Date text
     * is not parsed here, so it also gives 0.
     */
    public static long timeDataTolong(String time, String format) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }

        try {
            long timl = Long.parseLong(time);
            return timl;
        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * Parses dateString with pattern into epoch milliseconds. On ParseException it returns the
     * current time, because date starts as new Date().
     */
    public static long getStringToDate(String dateString, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date.getTime();
    }

    //MD5加密算法
    public static String encryptionMD5(byte[] data) {
        // Uses the same two-digit-per-byte hex encoding as strToMd5, but on raw bytes. If MD5 is
        // unavailable the buffer stays empty and "" is returned.
        StringBuffer md5StrBuff = new StringBuffer();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(data);
            byte digest[] = messageDigest.digest();
            for (int i = 0; i < digest.length; i++) {
                if (Integer.toHexString(0xFF & digest[i]).length() == 1) {
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & digest[i]));
                } else {
                    md5StrBuff.append(Integer.toHexString(0xFF & digest[i]));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5StrBuff.toString();
    }

    //签名MD5
    public static String getSignMd5Str(Activity act) {
        // Hashes only the first signing certificate of this app with encryptionMD5, and returns ""
        // if the package lookup fails.
        try {
            PackageInfo packageInfo = act.getPackageManager().getPackageInfo(act.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            Signature sign = signs[0];
            return encryptionMD5(sign.toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatTime(String time, String format) {
        // Converts "yyyy-MM-dd HH:mm:ss" text to milliseconds and back out through format. Both
        // steps use the default time zone, so the wall-clock value is kept and only its layout
        // changes.
        String s = dateToStamp(time);
        String s1 = stampToDate(s, format);
        return s1;
    }

    @SuppressLint("SimpleDateFormat")
    public static String stampToDate(String s, String format) {
        // s must be decimal epoch milliseconds; new Long throws NumberFormatException for anything
        // else, including "". Output uses the default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        long lt = new Long(s);
        Date date = new Date(lt);
        String res = simpleDateFormat.format(date);
        return res;
    }

    @SuppressLint("SimpleDateFormat")
    public static String longToStr(long time, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        String res = simpleDateFormat.format(new Date(time));
        return res;
    }

    @SuppressLint("SimpleDateFormat")
    public static String dateToStamp(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(s);
            long ts = date.getTime();
            res = String.valueOf(ts);
            return res;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Referral-source options with string codes "1" to "10" in display order. This list builds
     * Dict with string codes, while getIndoors and getNoises pass ints.
     */
    public static List<Dict> getOrigins() {
        List<Dict> list = new ArrayList<>();
        list.add(new Dict("1", "微信群"));
        list.add(new Dict("2", "网红播主"));
        list.add(new Dict("3", "各类资讯平台"));
        list.add(new Dict("4", "微信广告"));
        list.add(new Dict("5", "抖音广告"));
        list.add(new Dict("6", "百度广告"));
        list.add(new Dict("7", "网站广告"));
        list.add(new Dict("8", "亲戚"));
        list.add(new Dict("9", "同事"));
        list.add(new Dict("10", "其他"));
        return list;
    }


    /**
     * Returns the SHA1 fingerprint of the first signature of packageName when type equals SHA1,
     * and null otherwise. The loop returns on its first element. If the package isn't installed,
     * getSignatures returns null and the for-each throws NullPointerException.
     */
    public static String getSingInfo(Context context, String packageName, String type) {
        for (Signature sig : AppUtil.getSignatures(context, packageName)) {
            if (SHA1.equals(type))
                return AppUtil.getSignatureString(sig, SHA1);
        }
        return null;
    }

    /**
     * null when packageName is not installed.
     */
    public static Signature[] getSignatures(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    packageName, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Digests the certificate with the algorithm named by type. OR-ing 0x100 forces three hex
     * digits, and substring(1, 3) keeps the last two: 0x0A gives 0x10A, then "10a", then "0a". The
     * result is lowercase hex without separators, or "error!" for an unknown algorithm.
     */
    public static String getSignatureString(Signature sig, String type) {
        byte[] hexBytes = sig.toByteArray();
        String fingerprint = "error!";
        try {
            MessageDigest digest = MessageDigest.getInstance(type);
            if (digest != null) {
                byte[] digestBytes = digest.digest(hexBytes);
                StringBuilder sb = new StringBuilder();
                for (byte digestByte : digestBytes) {
                    sb.append(Integer.toHexString((digestByte & 0xFF) | 0x100)
                            .substring(1, 3));
                }
                fingerprint = sb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return fingerprint;
    }


    /**
     * Size catalogue for bed type 1, returned by getBeds(1). getBebs searches it with
     * Bed.getType() for the size label of a spec code. A fresh list is built on each call.
     */
    public static List<Bed> getBeds_1() {
        List<Bed> beds = new ArrayList<>();
        beds.add(new Bed(1, "2*1.8m", 1));
        beds.add(new Bed(2, "2*1.5m", 1));
        beds.add(new Bed(3, "1.8*1.5m", 1));
        beds.add(new Bed(4, "2*2m", 1));
        beds.add(new Bed(5, "2*1.6m", 1));
        beds.add(new Bed(6, "2.2*2.2m", 1));
        return beds;
    }

    /**
     * Size catalogue for bed type 2, selected by getBeds(2).
     */
    public static List<Bed> getBeds_2() {
        List<Bed> beds = new ArrayList<>();
        beds.add(new Bed(1, "2*1m", 2));
        beds.add(new Bed(2, "2*1.2m", 2));
        beds.add(new Bed(3, "1.9*2m", 2));
        beds.add(new Bed(4, "2*0.8m", 2));
        beds.add(new Bed(5, "2*1.35m", 2));
        beds.add(new Bed(6, "2*1.1m", 2));
        beds.add(new Bed(7, "2*1.3m", 2));
        return beds;
    }

    /**
     * Size catalogue for bed type 3; some labels describe both the upper and lower bunk.
     */
    public static List<Bed> getBeds_3() {
        List<Bed> beds = new ArrayList<>();
        beds.add(new Bed(1, "0.9*1.9m上床，1.2*1.9m下床", 3));
        beds.add(new Bed(2, "1.2*1.9m上床，1.5*1.9m下床", 3));
        beds.add(new Bed(3, "1.35*1.9m上床，1.5*1.9m下床", 3));
        beds.add(new Bed(4, "0.9*1.8m", 3));
        beds.add(new Bed(5, "1*1.9m", 3));
        beds.add(new Bed(6, "1.2*1.9m", 3));
        beds.add(new Bed(7, "1.8*1.2m", 3));
        return beds;
    }

    /**
     * Size catalogue for bed type 4, selected by getBeds(4).
     */
    public static List<Bed> getBeds_4() {
        List<Bed> beds = new ArrayList<>();
        beds.add(new Bed(1, "2*1.2m", 4));
        beds.add(new Bed(2, "2*1.5m", 4));
        return beds;
    }

    /**
     * Size catalogue for bed type 5, which getBeds also returns for any code outside 1 to 4.
     */
    public static List<Bed> getBeds_5() {
        List<Bed> beds = new ArrayList<>();
        beds.add(new Bed(1, "直径2m", 5));
        beds.add(new Bed(2, "直径2.2m", 5));
        return beds;
    }

    /**
     * View options with int codes 1 to 14. getIndoor maps the same codes, as strings, back to
     * these labels, so the two must be edited together.
     */
    public static List<Dict> getIndoors() {
        List<Dict> dicts = new ArrayList<>();
        dicts.add(new Dict(1, "小区内部"));
        dicts.add(new Dict(2, "可见花园"));
        dicts.add(new Dict(3, "可见山景"));
        dicts.add(new Dict(4, "可见湖景"));
        dicts.add(new Dict(5, "可见江景"));
        dicts.add(new Dict(6, "可见海景"));
        dicts.add(new Dict(7, "可见树林"));
        dicts.add(new Dict(8, "可见街景"));
        dicts.add(new Dict(9, "可见游泳池"));
        dicts.add(new Dict(10, "可见高尔夫球场"));
        dicts.add(new Dict(11, "可见村庄"));
        dicts.add(new Dict(12, "可见稻田"));
        dicts.add(new Dict(13, "可见河溪"));
        dicts.add(new Dict(14, "可见水库"));
        return dicts;
    }

    /**
     * null or an unknown code gives "".
     */
    public static String getIndoor(String value) {
        if (value == null) {
            return "";
        }

        switch (value) {
            case "1":
                return "小区内部";
            case "2":
                return "可见花园";
            case "3":
                return "可见山景";
            case "4":
                return "可见湖景";
            case "5":
                return "可见江景";
            case "6":
                return "可见海景";
            case "7":
                return "可见树林";
            case "8":
                return "可见街景";
            case "9":
                return "可见游泳池";
            case "10":
                return "可见高尔夫球场";
            case "11":
                return "可见村庄";
            case "12":
                return "可见稻田";
            case "13":
                return "可见河溪";
            case "14":
                return "可见水库";
            default:
                return "";
        }

    }

    /**
     * Surroundings options with codes 1 to 11, matched label for label by getNoise.
     */
    public static List<Dict> getNoises() {
        List<Dict> dicts = new ArrayList<>();
        dicts.add(new Dict(1, "靠近小区内主路"));
        dicts.add(new Dict(2, "靠近主路"));
        dicts.add(new Dict(3, "靠近停车场"));
        dicts.add(new Dict(4, "靠近公园或广场"));
        dicts.add(new Dict(5, "靠近夜市"));
        dicts.add(new Dict(6, "周边较安静"));
        dicts.add(new Dict(7, "周边很安静"));
        dicts.add(new Dict(8, "靠近飞机场"));
        dicts.add(new Dict(9, "靠近小区出入口"));
        dicts.add(new Dict(10, "独门独院"));
        dicts.add(new Dict(11, "在村庄一角"));
        return dicts;
    }


    /**
     * Inverse of getRentType: its three labels give 2, 3 and 4, and any other label gives 0. A
     * null name throws NullPointerException, because a String switch dereferences its value.
     */
    public static int getRentTypeInt(String name) {
        switch (name) {
            case "整间出租":
                return 2;
            case "整套出租":
                return 3;
            case "整栋出租":
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Codes 2 and 6 share a label, and so do 3 and 7. Unknown codes give "". A null value throws
     * NullPointerException from the String switch.
     */
    public static String getCurrentType(String value) {
        String ret;
        switch (value) {
            case "1":
                ret = "要装配";
                break;
            case "2":
            case "6":
                ret = "已装修";
                break;
            case "3":
            case "7":
                ret = "要配置家电";
                break;
            case "4":
                ret = "可直接入住";
                break;
            case "5":
                ret = "要装修";
                break;
            case "8":
                ret = "已通电";
                break;
            case "9":
                ret = "已通水";
                break;
            case "10":
                ret = "已通路";
                break;
            case "11":
                ret = "旧房子要翻建";
                break;
            case "12":
                ret = "空地";
                break;
            default:
                ret = "";
        }
        return ret;
    }

    /**
     * Shares its codes with getNoises. null or an unknown code gives "".
     */
    public static String getNoise(String value) {
        if (value == null) {
            return "";
        }

        switch (value) {
            case "1":
                return "靠近小区内主路";
            case "2":
                return "靠近主路";
            case "3":
                return "靠近停车场";
            case "4":
                return "靠近公园或广场";
            case "5":
                return "靠近夜市";
            case "6":
                return "周边较安静";
            case "7":
                return "周边很安静";
            case "8":
                return "靠近飞机场";
            case "9":
                return "靠近小区出入口";
            case "10":
                return "独门独院";
            case "11":
                return "在村庄一角";
            default:
                return "";
        }

    }

    /**
     * Booking-type codes: 10 is a single bed place, 11 to 14 are a whole room for one to four
     * people, 20 a whole room, 30 a whole suite and 40 a whole building.
     */
    public static String getReserveType(String type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case "10":
                return "单人订床位";
            case "11":
                return "整间房单人入住";
            case "12":
                return "整间房两人入住";
            case "13":
                return "整间房三人入住";
            case "14":
                return "整间房四人入住";
            case "20":
                return "订整间";
            case "40":
                return "订整栋";
            case "30":
                return "订整套";
            default:
                return "";
        }
    }

    /**
     * Occupant count for a booking code: 10 and 11 give 1, and 12 to 14 give 2 to 4. Any other
     * non-null code, such as "20", gives -1, while null gives 0, so callers can tell "no type"
     * from "no fixed count".
     */
    public static int getReserveTypeNum(String type) {
        if (type == null) {
            return 0;
        }
        switch (type) {
            case "10":
            case "11":
                return 1;
            case "12":
                return 2;
            case "13":
                return 3;
            case "14":
                return 4;
            default:
                return -1;
        }
    }

    /**
     * Short category label: 11 to 14 collapse together with 20 into the whole-room label.
     */
    public static String getReserveType2(String type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case "10":
                return "床位";
            case "11":
            case "12":
            case "13":
            case "14":
            case "20":
                return "整间";
            case "40":
                return "整栋";
            case "30":
                return "整套";
            default:
                return "";
        }
    }

    /**
     * Knows only the four base codes 10, 20, 30 and 40. Occupancy codes 11 to 14 give "".
     */
    public static String getRuleReserveType(String type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case "10":
                return "订床位";
            case "20":
                return "订整间";
            case "30":
                return "订整套";
            case "40":
                return "订整栋";
            default:
                return "";
        }
    }

    /**
     * Like getRuleReserveType, except that 20 and 30 share one label.
     */
    public static String getRuleReserveType2(String type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case "10":
                return "订床位";
            case "30":
            case "20":
                return "整套房间";
            case "40":
                return "订整栋";
            default:
                return "";
        }
    }


    /**
     * Vacation theme labels for codes 1 to 8; any other value gives "".
     */
    public static String getHolidayType(int type) {
        String ret;
        switch (type) {
            case 1:
                ret = "温泉";
                break;
            case 2:
                ret = "森林";
                break;
            case 3:
                ret = "田园";
                break;
            case 4:
                ret = "乡村";
                break;
            case 5:
                ret = "文化养生";
                break;
            case 6:
                ret = "运动休闲";
                break;
            case 7:
                ret = "生态养生";
                break;
            case 8:
                ret = "医疗保健";
                break;
            default:
                ret = "";
        }
        return ret;
    }

    /**
     * Hex colour string for a season code from getFourSeason. Unknown codes reuse the colour of
     * code 1.
     */
    public static String getFourSeasonColor(int i) {
        String ret;
        switch (i) {
            case 1:
                ret = "#548B2E";
                break;
            case 2:
                ret = "#1C89E5";
                break;
            case 3:
                ret = "#F18B2C";
                break;
            case 4:
                ret = "#E02A1C";
                break;
            default:
                ret = "#548B2E";
                break;
        }
        return ret;
    }


    /**
     * Room-kind labels for codes 1 to 7, with a catch-all "other" label for unknown codes.
     * getHouseType2 uses a different numbering (2 is kitchen here, bedroom there) and returns ""
     * for unknown codes.
     */
    public static String getHouseType(int type) {
        String ret;
        switch (type) {
            case 1:
                ret = "卧";
                break;
            case 2:
                ret = "厨";
                break;
            case 3:
                ret = "卫";
                break;
            case 4:
                ret = "客厅";
                break;
            case 5:
                ret = "餐厅";
                break;
            case 6:
                ret = "书房";
                break;
            case 7:
                ret = "阳台";
                break;
            default:
                ret = "其他";
        }
        return ret;
    }

    /**
     * Second room numbering, 1 to 9, which also includes the floor; unknown codes give "".
     */
    public static String getHouseType2(int type) {
        String ret;
        switch (type) {
            case 1:
                ret = "楼层";
                break;
            case 2:
                ret = "卧室";
                break;
            case 3:
                ret = "浴室";
                break;
            case 4:
                ret = "厨房";
                break;
            case 5:
                ret = "卫生间";
                break;
            case 6:
                ret = "客厅";
                break;
            case 7:
                ret = "餐厅";
                break;
            case 8:
                ret = "书房";
                break;
            case 9:
                ret = "阳台";
                break;
            default:
                ret = "";
        }
        return ret;
    }

    /**
     * Order status labels for codes 0 to 2 and 21 to 23; other codes give "".
     */
    public static String getPayStatus(int status) {
        String ret;
        switch (status) {
            case 0:
                ret = "待支付";
                break;
            case 1:
                ret = "待入住";
                break;
            case 2:
                ret = "已完成";
                break;
            case 21:
                ret = "已取消";
                break;
            case 22:
                ret = "退款中";
                break;
            case 23:
                ret = "退款完成";
                break;
            default:
                ret = "";
        }
        return ret;
    }

    /**
     * Status numbering for trips, which differs from getPayStatus: 2 means in progress, 3
     * completed, and 21 to 25 cover cancelling, refunds and deletion.
     */
    public static String getPayStatus2(int status) {
        String ret;
        switch (status) {
            case 0:
                ret = "待支付";
                break;
            case 1:
                ret = "已支付，待出行";
                break;
            case 2:
                ret = "出行中";
                break;
            case 3:
                ret = "已完成";
                break;
            case 21:
                ret = "已取消";
                break;
            case 22:
                ret = "退款申请中";
                break;
            case 23:
                ret = "退款中";
                break;
            case 24:
                ret = "已退款";
                break;
            case 25:
                ret = "客户删除";
                break;
            default:
                ret = "";
        }
        return ret;
    }

    /**
     * Rent-mode labels where 1 is a whole building and 4 a bed place. getRentType numbers these
     * differently, with 4 for a whole building.
     */
    public static String getProfileRentMode(int rentMode) {
        String ret;
        switch (rentMode) {
            case 1:
                ret = "整栋出租";
                break;
            case 2:
                ret = "独立房间";
                break;
            case 3:
                ret = "整套出租";
                break;
            case 4:
                ret = "床位";
                break;
            default:
                ret = "";
        }
        return ret;
    }

    /**
     * Shorter labels for the same rent-mode codes as getProfileRentMode.
     */
    public static String getProfileRentMode2(int rentMode) {
        String ret;
        switch (rentMode) {
            case 1:
                ret = "整栋";
                break;
            case 2:
                ret = "独立房间";
                break;
            case 3:
                ret = "整套";
                break;
            case 4:
                ret = "床位";
                break;
            default:
                ret = "";
        }
        return ret;
    }

    /**
     * Per-unit suffix strings, with a leading slash, for the same rent-mode codes.
     */
    public static String getProfileRentMode3(int rentMode) {
        String ret;
        switch (rentMode) {
            case 1:
                ret = "/栋";
                break;
            case 2:
                ret = "/间";
                break;
            case 3:
                ret = "/套";
                break;
            case 4:
                ret = "/人";
                break;
            default:
                ret = "";
        }
        return ret;
    }


    /**
     * Labels for codes 2 to 4, the inverse of getRentTypeInt; other codes give "".
     */
    public static String getRentType(int type) {
        String ret;
        switch (type) {
            case 2:
                ret = "整间出租";
                break;
            case 3:
                ret = "整套出租";
                break;
            case 4:
                ret = "整栋出租";
                break;
            default:
                ret = "";
        }
        return ret;
    }

    /**
     * Shorter labels for the same codes as getRentType.
     */
    public static String getRentType2(int type) {
        String ret;
        switch (type) {
            case 2:
                ret = "整间";
                break;
            case 3:
                ret = "整套";
                break;
            case 4:
                ret = "整栋";
                break;
            default:
                ret = "";
        }
        return ret;
    }

    /**
     * Building-structure labels for codes 1 to 5; other codes give "".
     */
    public static String getStrStructure(int structure) {
        String ret;
        switch (structure) {
            case 1:
                ret = "钢筋混凝土结构";
                break;
            case 2:
                ret = "砖混结构";
                break;
            case 3:
                ret = "砖木结构";
                break;
            case 4:
                ret = "钢结构";
                break;
            case 5:
                ret = "型钢混凝土结构";
                break;
            default:
                ret = "";
        }
        return ret;
    }

    /**
     * House-state labels wrapped in parentheses; getTypeHouse2 returns the same labels without
     * them.
     */
    public static String getTypeHouse(int type) {
        String ret;
        switch (type) {
            case 1:
                ret = "(可入住)";
                break;
            case 2:
                ret = "(要装配)";
                break;
            case 3:
                ret = "(乡村院子)";
                break;
            case 4:
                ret = "(宅基地)";
                break;
            default:
                ret = "";
        }
        return ret;
    }

    public static String getTypeHouse2(int type) {
        String ret;
        switch (type) {
            case 1:
                ret = "可入住";
                break;
            case 2:
                ret = "要装配";
                break;
            case 3:
                ret = "乡村院子";
                break;
            case 4:
                ret = "宅基地";
                break;
            default:
                ret = "";
        }
        return ret;
    }

    /**
     * 1 to 6 give Monday to Saturday, and every other value, including 0 and 7, gives Sunday. This
     * fits the 1-to-7 numbering dayForWeek returns.
     */
    public static String getWeekDay(int i) {
        String ret;
        if (i == 1) {
            ret = "周一";
        } else if (i == 2) {
            ret = "周二";
        } else if (i == 3) {
            ret = "周三";
        } else if (i == 4) {
            ret = "周四";
        } else if (i == 5) {
            ret = "周五";
        } else if (i == 6) {
            ret = "周六";
        } else {
            ret = "周日";
        }
        return ret;
    }

    /**
     * Builds one summary row for a bed-type group. Each "type-spec-count" entry with a nonzero
     * count becomes a bean holding the count and, when the spec code is in the type's catalogue,
     * its size label. The note is the total count plus unit: ["1-2-1", "1-3-2"] with the bed unit
     * gives two beans and the note "3张床". Returns null when the total is 0.
     */
    public static DetailBed getBebs(List<String> list, String unit, int icon, int zhi) {
        DetailBed detailBed = new DetailBed();
        List<DetailBed.DetailBedBean> list1 = new ArrayList<>();
        int maxNum = 0;
        List<Bed> bed = getBeds(zhi);
        for (String item : list) {
            String[] arr = item.split("-");
            if (arr == null || arr.length != 3) {
                continue;
            }
            // Empty spec or count fields read as 0, and non-numeric ones throw
            // NumberFormatException out of the method.
            int specifications = Integer.parseInt(TextUtils.isEmpty(arr[1]) ? "0" : arr[1]);
            int num = Integer.parseInt(TextUtils.isEmpty(arr[2]) ? "0" : arr[2]);

            if (num == 0) {
                continue;
            }

            DetailBed.DetailBedBean detailBedBean = new DetailBed.DetailBedBean();

            detailBedBean.setNum(num);
            // When no catalogue entry matches, the bean keeps the count but gets no name.
            for (Bed bed1 : bed) {
                if (bed1.getType() == specifications) {
                    detailBedBean.setName(bed1.getName());
                    break;
                }
            }

            list1.add(detailBedBean);

            maxNum = maxNum + num;

        }

        if(maxNum == 0){
            return null;
        }
        LogUtil.d("", "maxNum " + maxNum);
        detailBed.setNote(maxNum + unit);
        detailBed.setIcon(icon);
        detailBed.setList(list1);

        return detailBed;
    }

    /**
     * Codes 1 to 4 select their own catalogue, and any other value falls through to type 5.
     */
    public static List<Bed> getBeds(int src) {
        if (src == 1) {
            return getBeds_1();
        } else if (src == 2) {
            return getBeds_2();
        } else if (src == 3) {
            return getBeds_3();
        } else if (src == 4) {
            return getBeds_4();
        } else {
            return getBeds_5();
        }
    }


    /**
     * Routes an ad to a screen by business type: 1 and 3 open the group-buy index, 2 a page, 4 and
     * 7 the housing detail, 5 a story, 6 DouActivity, 8 a tour, 9 a vacation and 99 the web view.
     * Nothing starts when bizId is empty or 0, or when the type is unknown. A non-numeric bizId
     * throws NumberFormatException.
     */
    public static void toAdActivity(Context context, Ad ad) {
        int type = ad.getBizType();
        Class cl = null;
        int bizId = 0;
        if (TextUtils.isEmpty(ad.getBizId())) {
            bizId = 0;
        } else {
            bizId = Integer.parseInt(ad.getBizId());
        }
        LogUtil.d("", "type = " + ad.getType());
        LogUtil.d("", "bizId = " + bizId);
        LogUtil.d("", "ad = " + ad.getImages());
        if (type == 1 || type == 3) {
            cl = GrouponIndexActivity.class;
        } else if (type == 2) {
            cl = PageActivity.class;
        } else if (type == 4) {
            cl = DetailActivity.class;
        } else if (type == 5) {
            cl = StoryActivity.class;
        } else if (type == 6) {
            cl = DouActivity.class;
        } else if (type == 7) {
            cl = DetailActivity.class;
        } else if (type == 8) {
            cl = TourDetailActivity.class;
        } else if (type == 9) {
            cl = VicationDetailActivity.class;
        } else if (type == 99) {
            cl = WebActivity.class;
        }

        // This check also applies to type 99, so a web ad needs a nonzero bizId as well.
        if (bizId == 0) {
            return;
        }
        if (cl != null) {
            Intent intent = new Intent(context, cl);
            intent.putExtra("id", bizId);
            // Types 1 and 3 pass the same date extras, running from now to
            // CommonUtil.getNextMonth(), and differ only in the type extra, 1 or 2.
            if (type == 1) {
                intent.putExtra("type", 1);
                intent.putExtra("startDate", CommonUtil.getTime(System.currentTimeMillis()));
                intent.putExtra("rentBeginTime", CommonUtil.getTime(System.currentTimeMillis()));
                intent.putExtra("rentEndTime", CommonUtil.getTime(CommonUtil.getNextMonth()));
                LogUtil.d("", "Tt  " + CommonUtil.getTime(CommonUtil.getNextMonth()));
            } else if (type == 3) {
                intent.putExtra("type", 2);
                intent.putExtra("startDate", CommonUtil.getTime(System.currentTimeMillis()));
                intent.putExtra("rentBeginTime", CommonUtil.getTime(System.currentTimeMillis()));
                intent.putExtra("rentEndTime", CommonUtil.getTime(CommonUtil.getNextMonth()));
            } else if (type == 7) {
                intent.putExtra("type", 2);
                intent.putExtra("edit", false);
            } else if (type == 8) {
                // Types 8 and 9 repeat the id under their own key as well as "id".
                intent.putExtra("journeyId", bizId);
            } else if (type == 9) {
                intent.putExtra("holidayId", bizId);
            }

            if (type == 99) {
                // The web screen's URL comes from the ad's business content.
                intent.putExtra("url", ad.getBizContent());
            }
            // No FLAG_ACTIVITY_NEW_TASK is added here, unlike getAppDetailSettingIntent, so
            // context should be an Activity.
            context.startActivity(intent);
        }
    }
}
