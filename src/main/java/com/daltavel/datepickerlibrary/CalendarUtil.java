package com.daltavel.datepickerlibrary;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers of the picker. Day strings are "yyyy-M-d" (zero padding optional), month titles
 * "yyyy年M月"; times are epoch milliseconds of local midnight.
 */
public class CalendarUtil {
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Returns null for null, empty or unparsable text and trims spaces first. A new
     * SimpleDateFormat per call means no formatter state is shared between callers.
     */
    private static Date parse(String s, String pattern) {
        if (TextUtils.isEmpty(s)) return null;
        try {
            return new SimpleDateFormat(pattern).parse(s.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(String s, String pattern) {
        // The input is always read as "yyyy-M-d", which also accepts zero-padded days such as
        // "2021-03-05", so FormatDateEN and FormatDateMD behave the same.
        Date d = parse(s, "yyyy-M-d");
        return d == null ? "" : new SimpleDateFormat(pattern).format(d);
    }

    public static Date toDate(String s) {
        return parse(s, "yyyy-M-d");
    }

    /** Nights between two days, e.g. 2021-3-1 and 2021-3-4 give 3. */
    public static int getGapCount(Date start, Date end) {
        if (start == null || end == null) return 0;
        // Rounding rather than truncating absorbs a 23 or 25 hour day across a daylight saving
        // change. The result is negative when end is before start.
        return (int) Math.round((end.getTime() - start.getTime()) / 86400000.0);
    }

    /** "2021-3-5" -> "2021-03-05". */
    public static String FormatDate(String s) {
        return format(s, "yyyy-MM-dd");
    }

    /** "2021-3-5" -> "03月05日". */
    public static String FormatDateMD(String s) {
        return format(s, "MM月dd日");
    }

    /** "2021-03-05" -> "03月05日". */
    public static String FormatDateEN(String s) {
        return format(s, "MM月dd日");
    }

    /** "2021-3-5" -> "周五". */
    public static String getWeekByFormat(String s) {
        int no = getWeekNoFormat(s);
        // Day of week 1 (Sunday) maps to WEEK[0]. A 0 means the text did not parse and gives "".
        return no == 0 ? "" : WEEK[no - 1];
    }

    /** Day of week of a day, 1 = Sunday .. 7 = Saturday (0 when it does not parse). */
    public static int getWeekNoFormat(String s) {
        Date d = toDate(s);
        if (d == null) return 0;
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /** Milliseconds of a day string, 0 when empty or unparsable. */
    public static long getTimeLong(String s) {
        Date d = toDate(s);
        return d == null ? 0 : d.getTime();
    }

    public static long getLongTime(String s) {
        return getTimeLong(s);
    }

    /** Milliseconds of the first day of a month title "yyyy年M月". */
    public static long getTimeLong2(String s) {
        Date d = parse(s, "yyyy年M月");
        return d == null ? 0 : d.getTime();
    }

    /** Milliseconds of the first day of the month of a day string. */
    public static long getTimeLong3(String s) {
        // parse(String) reads only the leading "yyyy-M" and ignores the rest, so "2021-3-5" gives
        // local midnight of 2021-3-1.
        Date d = parse(s, "yyyy-M");
        return d == null ? 0 : d.getTime();
    }

    /** "yyyy-MM-dd" of a time. */
    public static String getTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /** Days from sj2 to sj1 as text, e.g. ("2021-3-4", "2021-3-1") gives "3". */
    public static String getTwoDay(String sj1, String sj2) {
        // The order is reversed: sj2 is the earlier day and sj1 the later one.
        return String.valueOf(getGapCount(toDate(sj2), toDate(sj1)));
    }

    /** "12.50" -> "12.5", "12.0" -> "12". */
    public static String subZeroAndDot(String s) {
        // Only strings with a dot after the first character are trimmed, so "100" keeps its zeros.
        if (s != null && s.indexOf(".") > 0) {
            // The anchored pattern strips every trailing zero despite being lazy: "12.500" becomes
            // "12.5", and "12.0" becomes "12." before the dot goes.
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }
}
