// Stand-in for GSYVideoPlayer 8.x (video renderer; nothing is decoded here): the player callbacks the app uses.
package com.shuyu.gsyvideoplayer.listener;

/**
 * The library's interface declares many more callbacks; only these three exist here.
 */
public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
