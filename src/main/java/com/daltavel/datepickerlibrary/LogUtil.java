package com.daltavel.datepickerlibrary;

import android.util.Log;

/**
 * Debug log of the picker.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        // A null or empty tag falls back to "datepicker", and a null message is logged as "null".
        Log.d(tag == null || tag.isEmpty() ? "datepicker" : tag, String.valueOf(msg));
    }
}
