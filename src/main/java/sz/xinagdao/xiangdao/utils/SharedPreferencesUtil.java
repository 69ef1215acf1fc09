package sz.xinagdao.xiangdao.utils;

import android.content.Context;
import android.content.SharedPreferences;

import sz.xinagdao.xiangdao.app.App;

/**
 * The app's key-value store (login state, cached config), one preferences file in private mode.
 * Each update is applied at once, so a read right after sees it.
 */
public class SharedPreferencesUtil {
    private static final String NAME = "xiangdao";
    private static SharedPreferencesUtil spUtil;
    private final SharedPreferences sp;

    private SharedPreferencesUtil(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized SharedPreferencesUtil getSpUtil() {
        if (spUtil == null) spUtil = new SharedPreferencesUtil(App.getContext());
        return spUtil;
    }

    public void update(String key, String value) {
        // apply updates memory at once and writes the file in the background, so a process killed
        // right away can lose the write.
        sp.edit().putString(key, value).apply();
    }

    public void update(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void update(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void update(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * Reading a key with a getter of another type than it was stored with throws
     * ClassCastException.
     */
    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public long getlong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /**
     * Removes every key, including the user's identity ("userId") and token.
     */
    public void clean() {
        sp.edit().clear().apply();
    }
}
