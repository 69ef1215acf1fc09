// Stand-in for GSYVideoPlayer 8.x (a video renderer, not served here): the standard controls.
// setStateAndUi routes each state to its changeUiTo* hook, which shows or hides the bound widgets
// (top/bottom bars, start button, loading view, thumb). Subclasses give the layout.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public abstract class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (mTextureViewContainer != null) {
            mTextureViewContainer.setOnClickListener(v -> onClickUiToggle());
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPrepareingClear();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
        }
    }

    /** A tap on the video hides the controls, or shows them again for the current state. */
    private void onClickUiToggle() {
        if (mStartButton != null && mStartButton.getVisibility() == VISIBLE) {
            if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                changeUiToCompleteClear();
            } else {
                changeUiToClear();
            }
        } else {
            setStateAndUi(mCurrentState);
        }
    }

    private void show(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void showUi(int bars, int start, int loading, int thumb) {
        show(mTopContainer, bars);
        show(mBottomContainer, bars);
        show(mStartButton, start);
        show(mLoadingProgressBar, loading);
        show(mThumbImageViewLayout, thumb);
    }

    protected void changeUiToNormal() {
        showUi(VISIBLE, VISIBLE, INVISIBLE, VISIBLE);
        updateStartImage();
    }

    protected void changeUiToPrepareingClear() {
        showUi(INVISIBLE, INVISIBLE, VISIBLE, VISIBLE);
    }

    /**
     * Shown controls stay up until the user taps, because no timer hides them here, unlike the
     * library, which hides them after a delay while playing.
     */
    protected void changeUiToPlayingShow() {
        showUi(VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToPauseShow() {
        showUi(VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToPlayingBufferingShow() {
        showUi(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToCompleteShow() {
        showUi(VISIBLE, VISIBLE, INVISIBLE, VISIBLE);
        updateStartImage();
    }

    protected void changeUiToError() {
        showUi(INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToClear() {
        showUi(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToCompleteClear() {
        showUi(INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
        updateStartImage();
    }

    protected void hideAllWidget() {
        showUi(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    /** Subclasses pick the start button's image; the base only marks it as selected while playing. */
    protected void updateStartImage() {
        if (mStartButton != null) {
            mStartButton.setSelected(mCurrentState == CURRENT_STATE_PLAYING);
        }
    }

    /** A double tap toggles play and pause. */
    protected void touchDoubleUp(MotionEvent e) {
        clickStartIcon();
    }

    @Override
    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public View getThumbImageViewLayout() {
        return mThumbImageViewLayout;
    }

    public View getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return (TextView) mTitleTextView;
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }
}
