// Stand-in for GSYVideoPlayer 8.x (video renderer; nothing is decoded here): the shared
// playback state that player views talk to. The listener is the view currently showing it.
package com.shuyu.gsyvideoplayer.video.base;

public interface GSYVideoViewBridge {
    GSYVideoView listener();

    void setListener(GSYVideoView listener);

    GSYVideoView lastListener();

    void setLastListener(GSYVideoView lastListener);

    long getCurrentPosition();

    void seekTo(long position);

    void start();

    void pause();

    boolean isPlaying();
}
