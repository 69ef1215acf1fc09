// Stand-in for the JPush SDK (a push service that can't be had here): its logger, onto android.util.Log.
package cn.jpush.android.helper;

import android.util.Log;

public class Logger {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
