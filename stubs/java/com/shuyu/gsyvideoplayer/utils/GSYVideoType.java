// Stand-in for GSYVideoPlayer 8.x (video renderer; nothing is decoded here): the global scale type.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int SCREEN_TYPE_FULL = 4;
    public static final int SCREEN_MATCH_FULL = -4;

    private static int sShowType = SCREEN_TYPE_DEFAULT;

    /**
     * Only stored here, and nothing reads it; the library's renderer scales the video by it.
     */
    public static void setShowType(int type) {
        sShowType = type;
    }
}
