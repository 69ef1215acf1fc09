// Stand-in for Baidu's OCPC user-action SDK (an ad-tracking service that can't be had here): does nothing.
package com.baidu.mobads.action;

import android.content.Context;

public class BaiduAction {
    public static void setPrintLog(boolean printLog) {
    }

    public static void init(Context context, long userActionSetId, String appSecretKey) {
    }

    public static void setActivateInterval(Context context, int days) {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public static void setPrivacyStatus(int status) {
    }
}
