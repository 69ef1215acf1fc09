// Stand-in for GSYVideoPlayer 8.x (video renderer; nothing is decoded here): turns the screen
// between portrait and landscape on request; there is no sensor listener.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private final Activity mActivity;
    private boolean mLand;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        mActivity = activity;
    }

    public void setEnable(boolean enable) {
        // no sensor rotation in this stand-in
    }

    public void resolveByClick() {
        mLand = !mLand;
        mActivity.setRequestedOrientation(mLand ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public int backToProtVideo() {
        if (!mLand) {
            return 0;
        }
        mLand = false;
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return 500;
    }

    public void releaseListener() {
    }
}
