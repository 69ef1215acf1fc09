// Stand-in for GSYVideoPlayer 8.x (a video renderer, not served here): the one shared "player".
// It decodes nothing; it keeps the url, a play clock (position advances while playing), the
// play tag/position and the listening views.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class GSYVideoManager implements GSYVideoViewBridge {
    private static GSYVideoManager sInstance;

    private GSYVideoView mListener, mLastListener;
    private String mPlayTag = "";
    private int mPlayPosition = -22;
    private boolean mPlaying;
    private long mPosition, mStartAt;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer full = GSYBaseVideoPlayer.getFullWindowPlayer(context);
        if (full == null) {
            return false;
        }
        full.clearFullscreenLayout();
        return true;
    }

    public static boolean isFullState(Activity activity) {
        return GSYBaseVideoPlayer.getFullWindowPlayer(activity) != null;
    }

    public static void releaseAllVideos() {
        if (instance().mListener != null) {
            instance().mListener.onCompletion();
        }
        instance().releaseMediaPlayer();
    }

    public static void onPause() {
        if (instance().mListener != null) {
            instance().mListener.onVideoPause();
        }
    }

    public static void onResume(boolean seek) {
        if (instance().mListener != null) {
            instance().mListener.onVideoResume(seek);
        }
    }

    /** Opens url: nothing is decoded, the clock restarts at 0 and waits for start(). */
    public void prepare(String url) {
        // The url is ignored and no media is opened, unlike the library's manager, which prepares
        // the given source and tells the listening view once it is ready.
        mPlaying = false;
        mPosition = 0;
    }

    public void releaseMediaPlayer() {
        mPlaying = false;
        mPosition = 0;
        mListener = null;
        mPlayTag = "";
        mPlayPosition = -22;
    }

    public void setNeedMute(boolean needMute) {
        // no sound in this stand-in
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag == null ? "" : playTag;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    /** Nothing is decoded, so the video size is unknown. */
    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    @Override
    public GSYVideoView listener() {
        return mListener;
    }

    @Override
    public void setListener(GSYVideoView listener) {
        mListener = listener;
    }

    @Override
    public GSYVideoView lastListener() {
        return mLastListener;
    }

    @Override
    public void setLastListener(GSYVideoView lastListener) {
        mLastListener = lastListener;
    }

    @Override
    public long getCurrentPosition() {
        // The position comes from the uptime clock since start() or the last seekTo(), not from a
        // decoder; for example, seekTo(1000) followed by 2500 ms of play gives 3500.
        return mPlaying ? mPosition + SystemClock.uptimeMillis() - mStartAt : mPosition;
    }

    @Override
    public void seekTo(long position) {
        mPosition = position;
        mStartAt = SystemClock.uptimeMillis();
    }

    @Override
    public void start() {
        if (!mPlaying) {
            mStartAt = SystemClock.uptimeMillis();
            mPlaying = true;
        }
    }

    @Override
    public void pause() {
        mPosition = getCurrentPosition();
        mPlaying = false;
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }
}
