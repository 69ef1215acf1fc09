// Stand-in for GSYVideoPlayer 8.x (a video renderer, not served here): full-screen switching and
// parameter cloning. The full-screen player is a new instance of the same class, made through its
// (Context, Boolean) constructor and laid over the activity's content view.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYBaseVideoPlayer extends GSYVideoView {
    private static final int FULLSCREEN_ID = View.generateViewId();

    private GSYBaseVideoPlayer mSmallPlayer;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setThumbImageView(View view);

    private static ViewGroup contentView(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity
                ? (ViewGroup) ((Activity) context).findViewById(android.R.id.content) : null;
    }

    /** The full-screen player shown in this context's activity, or null. */
    public static GSYBaseVideoPlayer getFullWindowPlayer(Context context) {
        ViewGroup content = contentView(context);
        return content == null ? null : (GSYBaseVideoPlayer) content.findViewById(FULLSCREEN_ID);
    }

    /**
     * actionBar and statusBar are ignored here, so neither bar is hidden, unlike the library,
     * which can hide both while in full screen.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        ViewGroup content = contentView(context);
        GSYBaseVideoPlayer old = getFullWindowPlayer(context);
        if (old != null) {
            content.removeView(old);
        }
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        full.setId(FULLSCREEN_ID);
        full.mSmallPlayer = this;
        cloneParams(this, full);
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        getGSYVideoManager().setLastListener(this);
        getGSYVideoManager().setListener(full);
        if (mTextureViewContainer != null) {
            mTextureViewContainer.removeAllViews();
        }
        full.addTextureView();
        full.checkoutState();
        return full;
    }

    /** Removes this full-screen player and hands playback back to the player it came from. */
    public void clearFullscreenLayout() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        GSYBaseVideoPlayer small = mSmallPlayer;
        if (small == null) {
            return;
        }
        small.mCurrentState = mCurrentState;
        small.mCurrentPosition = mCurrentPosition;
        small.mHadPlay = mHadPlay;
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setListener(small);
        }
        getGSYVideoManager().setLastListener(null);
        small.addTextureView();
        small.setStateAndUi(small.mCurrentState);
        if (small.mVideoAllCallBack != null) {
            small.mVideoAllCallBack.onQuitFullscreen(small.mOriginUrl, small.mTitle, small);
        }
    }

    /** The full-screen copy while one is shown, else this player. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        GSYBaseVideoPlayer full = getFullWindowPlayer(getContext());
        return full != null && full.mSmallPlayer == this ? full : this;
    }

    /** Rotating to landscape opens full screen; back to portrait closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        boolean full = GSYVideoManager.isFullState(activity);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!full) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (full) {
            GSYVideoManager.backFromWindowFull(activity);
        }
    }

    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mCurrentState = from.mCurrentState;
        to.mCurrentPosition = from.mCurrentPosition;
        to.mHadPlay = from.mHadPlay;
        to.mCache = from.mCache;
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mSeekRatio = from.mSeekRatio;
        to.mReleaseWhenLossAudio = from.mReleaseWhenLossAudio;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
    }

    // Options that steer gestures, sensor rotation and animations, none of which this stand-in has.
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setLockLand(boolean lockLand) {
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }
}
