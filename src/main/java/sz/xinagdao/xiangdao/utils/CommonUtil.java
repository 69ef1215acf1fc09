package sz.xinagdao.xiangdao.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Shared formatting and small UI helpers. Times are epoch milliseconds unless a method says
 * seconds; date strings sent to the server are "yyyy-MM-dd" (getTime, getTimeEN).
 */
public class CommonUtil {
    /**
     * A fixed 86 400 000 ms day. Rounding in differentDaysByMillisecond absorbs the hour a DST
     * change adds or takes away.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static String format(long time, String pattern) {
        // A fresh formatter on each call, because SimpleDateFormat is not thread-safe. It uses the
        // default time zone and locale.
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * 0 when the text is null or does not parse.
     */
    private static long parse(String time, String pattern) {
        if (TextUtils.isEmpty(time)) return 0;
        try {
            // Reads only a leading match and is lenient: "2022-03-09 14:05" parses as the day, and
            // "2022-13-01" rolls over to January 2023.
            return new SimpleDateFormat(pattern).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** "2022-03-09" */
    public static String getTime(long time) {
        return format(time, "yyyy-MM-dd");
    }

    /** Same form as getTime; the date pickers and requests read it. */
    public static String getTimeEN(long time) {
        return format(time, "yyyy-MM-dd");
    }

    /** "2022年03月09日" */
    public static String getTimeCh(long time) {
        return format(time, "yyyy年MM月dd日");
    }

    /** Day only, "2022年03月09日"; replies on the same day share one header. */
    public static String getTimeCh2(long time) {
        return format(time, "yyyy年MM月dd日");
    }

    /** "03月09日" */
    public static String getTimeZH(long time) {
        return format(time, "MM月dd日");
    }

    /** "03月09日" */
    public static String getTimeNoYear(long time) {
        return format(time, "MM月dd日");
    }

    /** "2022-03-09" to "03月09日"; text that does not parse is returned as it is. */
    public static String getNoYearTime(String time) {
        long t = parse(time, "yyyy-MM-dd");
        return t == 0 ? time : getTimeNoYear(t);
    }

    /** "22.03.09" */
    public static String getTimeSmallYear(long time) {
        return format(time, "yy.MM.dd");
    }

    /** "2022" */
    public static String getTimeYear(long time) {
        return format(time, "yyyy");
    }

    /** "2022-03-09 14:05" */
    public static String getTime2(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /** "03-09 14:05" */
    public static String getTime3(long time) {
        return format(time, "MM-dd HH:mm");
    }

    /** "2022-03-09 14:05:30" */
    public static String getTime4(long time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** "2022年03月09日 周三" */
    public static String getTime5(long time) {
        // Formats the day and parses it back to find its weekday.
        return getTimeCh(time) + " " + getWeek(getTime(time));
    }

    /** From seconds: "2022-03-09" */
    public static String getTimeDate(long seconds) {
        // Multiplied as a long, so real dates do not overflow.
        return format(seconds * 1000, "yyyy-MM-dd");
    }

    /** From seconds: "2022.03.09" */
    public static String getTimeDate2(long seconds) {
        return format(seconds * 1000, "yyyy.MM.dd");
    }

    /** "03-09" */
    public static String getTimeDate3(long time) {
        return format(time, "MM-dd");
    }

    /**
     * "刚刚" under a minute, then "5分钟前", "3小时前", "2天前" up to a week, then the date.
     */
    public static String getTimeComment(long time) {
        // A future time gives a negative gap, which shows as "刚刚".
        long gap = System.currentTimeMillis() - time;
        if (gap < 60 * 1000L) return "刚刚";
        // Integer division truncates, so a gap of 119 seconds shows as "1分钟前".
        if (gap < 60 * 60 * 1000L) return gap / (60 * 1000L) + "分钟前";
        if (gap < DAY) return gap / (60 * 60 * 1000L) + "小时前";
        // A gap of 6.9 days shows as "6天前". Seven days or more shows the date.
        if (gap < 7 * DAY) return gap / DAY + "天前";
        return getTime(time);
    }

    /** "2022-03-09" to its weekday, "周三"; "" when it does not parse. */
    public static String getWeek(String date) {
        long t = parse(date, "yyyy-MM-dd");
        if (t == 0) return "";
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        // DAY_OF_WEEK is 1 for Sunday, so Sunday gives index 0 and Saturday 6.
        return AppUtil.getWeekDay(c.get(Calendar.DAY_OF_WEEK) - 1);
    }

    /** "yyyy-MM-dd" to milliseconds, 0 when it does not parse. */
    public static long getLongTime(String date) {
        return parse(date, "yyyy-MM-dd");
    }

    /** "yyyy-MM-dd" to milliseconds, 0 when it does not parse (or is null). */
    public static long getTimeLong(String date) {
        return parse(date, "yyyy-MM-dd");
    }

    /** "yyyy-MM-dd HH:mm:ss" (or a bare "yyyy-MM-dd") to milliseconds, 0 when neither parses. */
    public static long getTime2Long(String time) {
        long t = parse(time, "yyyy-MM-dd HH:mm:ss");
        // The seconds pattern fails on a bare date, so the day pattern is tried next.
        return t != 0 ? t : parse(time, "yyyy-MM-dd");
    }

    /** This moment one month ahead. */
    public static long getNextMonth() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 1);
        return c.getTimeInMillis();
    }

    /** Whole days from start to end ("yyyy-MM-dd"), negative when end is earlier. */
    public static int daysBetween(String start, String end) {
        // A date that does not parse counts as time 0.
        return differentDaysByMillisecond(getLongTime(start), getLongTime(end));
    }

    public static int differentDaysByMillisecond(long start, long end) {
        // Rounded, not truncated, so a 23- or 25-hour day across a DST change still counts as 1.
        // From 2022-03-09 to 2022-03-12 gives 3.
        return (int) Math.round((end - start) / (double) DAY);
    }

    /** The nights of a stay: each date from start up to, not including, end. */
    public static List<String> getDays(String start, String end) {
        List<String> days = new ArrayList<>();
        long s = getLongTime(start), e = getLongTime(end);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(s);
        // A start or end that does not parse, or an end not after the start, gives an empty list.
        // From 2022-03-09 to 2022-03-11 gives 03-09 and 03-10.
        while (s != 0 && c.getTimeInMillis() < e) {
            days.add(getTime(c.getTimeInMillis()));
            // Steps by calendar day, so DST does not move the time of day.
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * Age in whole years on the day `time`, from the birth date inside an 18- or 15-digit ID
     * number; 0 when the number holds no date.
     */
    public static int getYear(String idNo, long time) {
        if (idNo == null) return 0;
        // In the 18-digit form the birth date sits at index 6-13, e.g. 19900115. The 15-digit form
        // has a two-digit year, taken as 19xx.
        String birth;
        if (idNo.length() == 18) birth = idNo.substring(6, 14);
        else if (idNo.length() == 15) birth = "19" + idNo.substring(6, 12);
        else return 0;
        long b = parse(birth, "yyyyMMdd");
        if (b == 0) return 0;
        Calendar born = Calendar.getInstance(), at = Calendar.getInstance();
        born.setTimeInMillis(b);
        at.setTimeInMillis(time);
        int age = at.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // Month times 100 plus day orders dates within a year, with MONTH counting from 0. Someone
        // born 1990-03-10 is 31 on 2022-03-09, because 209 < 210.
        if (at.get(Calendar.MONTH) * 100 + at.get(Calendar.DAY_OF_MONTH)
                < born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH)) age--;
        // Never negative, even for a day before the birth.
        return Math.max(age, 0);
    }

    /** Mainland ID number: 18 characters (last may be X) or the old 15 digits. */
    public static boolean isIDCard(String idNo) {
        // 18-digit form: a 6-digit region, a year from 18xx to 20xx, the month, the day, 3 digits,
        // then a digit or X. Old form: 8 digits, then month, day and 3 digits.
        return idNo != null && (idNo.matches("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$")
                || idNo.matches("^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$"));
    }

    /** Mainland mobile number: 11 digits starting 13-19. */
    public static boolean isMobileNO(String phone) {
        // Digits only, with no +86 prefix and no spaces.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isNumStr(String str) {
        // One or more ASCII digits; an empty string gives false.
        return str != null && str.matches("\\d+");
    }

    /** A password must not be only digits or only letters. */
    public static boolean ispsd(String pwd) {
        // Any mix passes, symbols included, e.g. "abc!". An empty string matches neither pattern.
        return pwd != null && !pwd.matches("\\d+") && !pwd.matches("[a-zA-Z]+");
    }

    /**
     * Price text without trailing zeros: "199.00" gives "199", "8.50" gives "8.5". Null or empty
     * gives "".
     */
    public static String subZeroAndDot(String s) {
        if (TextUtils.isEmpty(s)) return "";
        // Only text with a dot after its first character is trimmed, so "100" keeps its zeros.
        if (s.indexOf(".") > 0) {
            // The lazy 0+? must still reach the end, so it removes every trailing zero: "8.500"
            // becomes "8.5".
            s = s.replaceAll("0+?$", "");
            // Then a dangling dot goes: "199." becomes "199".
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /** View counts: below 10000 as they are, above as "1.2w". */
    public static String getNum(int num) {
        if (num < 10000) return String.valueOf(num);
        // Rounds down to one decimal: 12999 gives "1.2w" and 10000 gives "1w".
        return subZeroAndDot(new BigDecimal(num).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN).toString()) + "w";
    }

    /** "13812345678" gives "138****5678"; other lengths are returned unchanged, null gives "". */
    public static String getPhoneStar(String phone) {
        if (phone == null) return "";
        // Hides characters 4 to 7.
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    /** Keeps the first and last 4 characters: "4401**********1234". */
    public static String setstarIdCard(String idNo) {
        // Eight characters or fewer are returned without a mask.
        if (idNo == null || idNo.length() <= 8) return idNo == null ? "" : idNo;
        StringBuilder sb = new StringBuilder(idNo.substring(0, 4));
        for (int i = 4; i < idNo.length() - 4; i++) sb.append('*');
        return sb.append(idNo.substring(idNo.length() - 4)).toString();
    }

    /** Keeps n characters at each end and masks the middle: ("abcdef", 1) gives "a****f". */
    public static String getStringFirstAndEnd(String s, int n) {
        if (s == null) return "";
        // Too short to keep both ends, so the text is returned as it is.
        if (s.length() <= n * 2) return s;
        return s.substring(0, n) + "****" + s.substring(s.length() - n);
    }

    /** Removes tabs and line breaks. */
    public static String replaceBlank(String s) {
        return s == null ? "" : s.replaceAll("[\\t\\r\\n]", "");
    }

    /** Removes every kind of blank, including full-width and no-break spaces. */
    public static String replaceAllBlank(String s) {
        // In Java, \s matches only ASCII blanks, so U+3000 and U+00A0 are listed explicitly.
        return s == null ? "" : s.replaceAll("[\\s\\u3000\\u00A0]", "");
    }

    /** Joins with ","; null or empty gives "". */
    public static String listToString1(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }

    public static void setClipboard(Activity activity, String text) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** Opens a QQ chat with the service number stored as "xd_qq". */
    public static void joinQQ(Activity activity) {
        String qq = SharedPreferencesUtil.getSpUtil().getString("xd_qq", "");
        if (TextUtils.isEmpty(qq)) {
            ToastUtil.showToast(activity, "未获取到QQ号");
            return;
        }
        try {
            // Only the QQ app handles this scheme; without it, startActivity throws.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
        } catch (Exception e) {
            ToastUtil.showToast(activity, "请检查是否安装QQ");
        }
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token tells which input to close, so the view must be attached to a
        // window.
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isNetworkConnected(Context context) {
        return AppUtil.isNetworkConnected(context);
    }

    /** The status bar height in pixels. */
    public static int getView(Activity activity) {
        // Looked up by name in the platform resources; 0 when the platform has no such dimension.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Puts a status-bar-high spacer at the top of ll, for screens drawn under the status bar, and
     * returns that height.
     */
    public static int addView(LinearLayout ll, Activity activity) {
        int h = getView(activity);
        // Index 0 puts the spacer before the existing children.
        ll.addView(new View(activity), 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));
        return h;
    }

    /** Like addView, but as extra top padding, so the children keep their own layout. */
    public static int addViewRel(LinearLayout ll, Activity activity) {
        int h = getView(activity);
        // Adds to the existing padding, so each call shifts the content down by another h.
        ll.setPadding(ll.getPaddingLeft(), ll.getPaddingTop() + h, ll.getPaddingRight(), ll.getPaddingBottom());
        return h;
    }

    /**
     * A size x size QR code of content, with logo (when not null) drawn in the middle at a fifth
     * of the width.
     */
    public static Bitmap createQRImage(String content, Bitmap logo, int size) {
        Bitmap qr = CustomUtil.createQRImage(content, size);
        // A null QR code is returned as null, and no logo means a plain QR code.
        if (qr == null || logo == null) return qr;
        // The logo keeps its aspect ratio: for size 500, w is 100 and a 200x100 logo becomes
        // 100x50. The max calls keep zero sizes out.
        int w = size / 5, h = w * logo.getHeight() / Math.max(logo.getWidth(), 1);
        Bitmap scaled = Bitmap.createScaledBitmap(logo, w, Math.max(h, 1), true);
        // Drawn onto qr itself and centred by offsets of (size - width) / 2.
        new Canvas(qr).drawBitmap(scaled, (size - w) / 2f, (size - scaled.getHeight()) / 2f, null);
        return qr;
    }
}
