package sz.xinagdao.xiangdao.utils;

import java.util.Locale;

/**
 * Media durations for the picker grid (used as a Kotlin-style object through INSTANCE).
 */
public class DateUtils {
    public static final DateUtils INSTANCE = new DateUtils();

    /** Milliseconds to "mm:ss", or "h:mm:ss" from one hour on; 61000 gives "01:01". */
    public String timeParse(long duration) {
        // Rounds to the nearest second: 1499 ms gives "00:01", 1500 ms gives "00:02".
        long seconds = Math.round(duration / 1000.0);
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        // Locale.US keeps ASCII digits whatever the device language.
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
