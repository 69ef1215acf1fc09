/*
 * Customises a GSY standard video player with its own layout, a frame-animated loading image, a
 * total-time label and a start callback. init looks up the extra views and starts the loading
 * animation at once. Each changeUiTo* override lets the library update its widgets first, then
 * starts or stops that animation, but only when the library's loading view is an ImageView.
 * setStateAndUi shows the total-time label only after auto-completion, and setTotalTime fills it
 * once. onPrepared hides all controls and then notifies the listener set through
 * setOnVideoStartListner.
 */
package sz.xinagdao.xiangdao.activity.video.switchplay;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.utils.LogUtil;

public class SwitchVideo4 extends StandardGSYVideoPlayer {

    public SwitchVideo4(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SwitchVideo4(Context context) {
        super(context);
    }

    public SwitchVideo4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView start;

    /**
     * Null until setOnVideoStartListner is called; onPrepared skips the callback while it is null.
     */
    private OnVideoStartListner onVideoStartListner;

    public ImageView loading;

    private TextView tv_total;

    private AnimationDrawable animationDrawable;

    @Override
    protected void init(Context context) {
        super.init(context);
        start = findViewById(R.id.start);
        tv_total = findViewById(R.id.tv_total);
        loading = findViewById(R.id.loading);
        // The drawable is set in code so getDrawable() returns an AnimationDrawable for the cast
        // below, which throws if loading_anim is not an animation list; the animation runs from
        // creation, before any state change.
        loading.setImageResource(R.drawable.loading_anim);
        animationDrawable = (AnimationDrawable) loading.getDrawable();
        animationDrawable.start();

    }

    @Override
    public int getLayoutId() {
        return R.layout.switch_video4;
    }

    public interface OnVideoStartListner {
        void start();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Widgets are hidden before the listener runs, so the listener sees the player with its
        // controls already hidden.
        hideAllWidget();
        if (onVideoStartListner != null) {
            onVideoStartListner.start();
        }
    }


    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        // The guard checks the library's mLoadingProgressBar but acts on the loading field's
        // animation; if the layout's loading view is not an ImageView, none of the changeUiTo*
        // overrides touch the animation.
        if (mLoadingProgressBar instanceof ImageView) {
            LogUtil.d("", "changeUiToError");
            animationDrawable.stop();
        }
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        // Normal, buffering and playing states start the animation; error, preparing-clear, pause,
        // clear and both complete states stop it.
        if (mLoadingProgressBar instanceof ImageView) {
            LogUtil.d("", "changeUiToNormal");
            animationDrawable.start();
        }
    }

    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        if (mLoadingProgressBar instanceof ImageView) {
            LogUtil.d("", "changeUiToPrepareingClear");
            animationDrawable.stop();
        }
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        if (mLoadingProgressBar instanceof ImageView) {
            LogUtil.d("", "mLoadingProgressBar");
            animationDrawable.stop();
        }
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        if (mLoadingProgressBar instanceof ImageView) {
            LogUtil.d("", "changeUiToClear");
            animationDrawable.stop();
        }
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        if (mLoadingProgressBar instanceof ImageView) {
            LogUtil.d("", "changeUiToCompleteShow");
            animationDrawable.stop();
        }
    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        if (mLoadingProgressBar instanceof ImageView) {
            LogUtil.d("", "changeUiToCompleteClear");
            animationDrawable.stop();
        }
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        if (mLoadingProgressBar instanceof ImageView) {
            LogUtil.d("", "changeUiToPlayingBufferingShow = " + mCurrentState);
            animationDrawable.start();
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        if (mLoadingProgressBar instanceof ImageView) {
            LogUtil.d("", "changeUiToPlayingShow = " + mCurrentState);
            animationDrawable.start();
        }
    }

    public void hideAll() {
        // Public wrapper so code outside the class hierarchy can hide the control widgets.
        hideAllWidget();
    }


    public void setOnVideoStartListner(OnVideoStartListner onVideoStartListner) {
        this.onVideoStartListner = onVideoStartListner;
    }

    @Override
    protected void updateStartImage() {
        LogUtil.d("", "updateStartImage 4  " + mCurrentState);
        // The cast requires the layout's start view to be an ImageView. Playing shows zan, error
        // the error selector, buffering start the loading_anim image; every other state, such as
        // paused or normal, falls through to bo.
        ImageView imageView = (ImageView) mStartButton;
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            imageView.setImageResource(R.drawable.zan);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            imageView.setImageResource(R.drawable.video_click_error_selector);
        } else if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            imageView.setImageResource(R.drawable.loading_anim);
        } else {
            imageView.setImageResource(R.drawable.bo);
        }
    }

    @Override
    public void onAutoCompletion() {
        // Replaces the library's completion handling without calling super: the auto-complete
        // state also makes the total-time label visible through setStateAndUi, and saved time and
        // position both reset to 0.
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        mSaveChangeViewTIme = 0;
        mCurrentPosition = 0;
        if (mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
        // Only a non-fullscreen player clears the manager's last listener.
        if (!mIfCurrentIsFullscreen)
            getGSYVideoManager().setLastListener(null);
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        if (mContext instanceof Activity) {
            // A failure while clearing the keep-screen-on flag only prints the stack trace, so the
            // rest of completion still runs.
            try {
                ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        releaseNetWorkState();


        // The completion callback fires only while this player is the manager's current listener,
        // and it receives the original URL and title.
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            Debuger.printfLog("onAutoComplete");
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
        mHadPlay = false;
    }

    public void setTotalTime(String totalTime) {
        // Only an empty label is written, so the first value sticks: setTotalTime("03:20") then
        // setTotalTime("03:21") leaves "03:20"; a null tv_total is skipped.
        if (tv_total != null && TextUtils.isEmpty(tv_total.getText().toString())) {
            tv_total.setText(totalTime);
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        LogUtil.d("", "state " + state);
        // Switches on mCurrentState as left by super; states not listed, such as playing, leave
        // the label's visibility unchanged.
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
                tv_total.setVisibility(View.GONE);
                break;
            case CURRENT_STATE_PREPAREING:
                tv_total.setVisibility(View.GONE);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                tv_total.setVisibility(View.VISIBLE);
                break;
        }
    }
}
