// Stand-in for GSYVideoPlayer 8.x (video renderer; nothing is decoded here).
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    public static void printfLog(String log) {
        // Logs every time here; the library logs only after Debuger.enable().
        Log.d("GSYVideoPlayer", log);
    }
}
