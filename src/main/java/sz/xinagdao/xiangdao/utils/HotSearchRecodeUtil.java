package sz.xinagdao.xiangdao.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history, newest first, at most MAX entries, kept as a JSON list in the preferences.
 */
public class HotSearchRecodeUtil {
    private static final String KEY = "hot_search_recode";
    private static final int MAX = 10;

    /**
     * Empty text is not saved. A word already in the list moves to the front.
     */
    public static void addRecode(String recode) {
        // Whitespace-only text is rejected too, but the text is stored untrimmed, so "a" and " a"
        // are separate entries.
        if (TextUtils.isEmpty(recode) || TextUtils.isEmpty(recode.trim())) return;
        List<String> list = getRecode();
        if (list == null) list = new ArrayList<>();
        // Exact, case-sensitive match; removes the earlier copy before re-adding it at the front.
        list.remove(recode);
        list.add(0, recode);
        // The copy keeps the 10 newest; the oldest drops off. Copying avoids storing a view of the
        // longer list.
        if (list.size() > MAX) list = new ArrayList<>(list.subList(0, MAX));
        SharedPreferencesUtil.getSpUtil().update(KEY, new Gson().toJson(list));
    }

    public static void delAll() {
        // An empty string, which getRecode reads as no history.
        SharedPreferencesUtil.getSpUtil().update(KEY, "");
    }

    /**
     * Null when there is no history.
     */
    public static List<String> getRecode() {
        String json = SharedPreferencesUtil.getSpUtil().getString(KEY, "");
        if (TextUtils.isEmpty(json)) return null;
        List<String> list = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        // Gson gives null for the JSON text "null".
        return list == null || list.isEmpty() ? null : list;
    }
}
