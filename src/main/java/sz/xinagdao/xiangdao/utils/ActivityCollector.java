package sz.xinagdao.xiangdao.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens that register themselves, so one can be closed from elsewhere.
 */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // Each screen is kept at most once, so a single removeActivity drops it.
        if (!activities.contains(activity)) activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every registered screen whose class name is className or ends with "." +
     * className, so both "sz.xinagdao.xiangdao.a.B" and "a.B" match.
     */
    public static void finishActivityExists(String className) {
        // Loops over a copy because matching entries are removed inside the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            String name = activity.getClass().getName();
            if (name.equals(className) || name.endsWith("." + className)) {
                activity.finish();
                // finish alone leaves the screen in the list, so it is removed here too.
                activities.remove(activity);
            }
        }
    }
}
