/*
 * Extends the GSY standard player with the switch_video5 layout, a loading animation started and
 * stopped by the UI-state callbacks, a start icon tied to play state, and back controls that
 * notify an onFullClickListener. getSeek or setSeek records the manager's position, and the next
 * onPrepared seeks there, resumes and clears it, so a reloaded source continues where it stopped.
 * setSurfaceToPlay, saveState and cloneState hand a session between instances by copying
 * parameters with cloneParams and registering this view as the manager's listener.
 */
package sz.xinagdao.xiangdao.view.douyin.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.utils.LogUtil;

public class SwitchVideo4 extends StandardGSYVideoPlayer {


    public ImageView loading;
    public ImageView back;
    public ImageView start;
    private TextView tv_back;
    private LinearLayout layout_bottom;

    public SwitchVideo4(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SwitchVideo4(Context context) {
        super(context);
    }

    public SwitchVideo4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The parent's init has to run before these lookups so the layout from getLayoutId exists.
     * Casting the loading drawable requires loading_anim to be an animation list, otherwise
     * ClassCastException is thrown; the animation is started now and the changeUiTo overrides
     * toggle it afterwards.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        start = findViewById(R.id.start);
        tv_back = findViewById(R.id.tv_back);
        loading = findViewById(R.id.loading);
        layout_bottom = findViewById(R.id.layout_bottom);
        loading.setImageResource(R.drawable.loading_anim);

        animationDrawable = (AnimationDrawable) loading.getDrawable();
        animationDrawable.start();
        back = (ImageView) findViewById(R.id.back);
        // Both back controls hide the image and the text together, then call toBack if a listener
        // is registered.
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                back.setVisibility(GONE);
                tv_back.setVisibility(GONE);
                if (fullClickListener!=null)
                fullClickListener.toBack();

            }
        });
        tv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                back.setVisibility(GONE);
                tv_back.setVisibility(GONE);
                if (fullClickListener!=null)
                fullClickListener.toBack();

            }
        });


    }


    public void setBackVisible() {
        tv_back.setVisibility(VISIBLE);
    }
    public void setBottomVisibility(int bottomVisibility) {
        if (layout_bottom!=null)
            layout_bottom.setVisibility(bottomVisibility);
    }

    private onFullClickListener fullClickListener;

    public void setFullClickListener(onFullClickListener fullClickListener) {
        this.fullClickListener = fullClickListener;
    }

    public void setBackVisible(boolean isVisible) {
        if (back!=null)
        back.setVisibility(isVisible?VISIBLE:GONE);
    }


    /**
     * Implementers must supply both methods, but the back controls here invoke only toBack.
     */
    public interface onFullClickListener{
        void toBack();
        void fullClick();
    }

    /**
     * Resume position consumed by the next onPrepared; 0 disables the resume and onPrepared sets
     * it back to 0 once applied.
     */
    private long seek=0;
    /**
     * Reading the position also stores it, so a call here arms a resume on the next prepare.
     */
    public long  getSeek(){
        seek= getGSYVideoManager().getCurrentPosition();
        return seek;
    }
    public void setSeek(){
        seek= getGSYVideoManager().getCurrentPosition();
    }

    /**
     * Forces the playing state immediately rather than waiting for the player to report it, and
     * requests transient audio focus unless mReleaseWhenLossAudio is set. A negative position is
     * only logged, and exceptions are printed and swallowed, giving callers no failure signal.
     */
    public void toSeek(long position) {
        try {
            if (position>=0&&getGSYVideoManager()!=null) {
                getGSYVideoManager().seekTo(position);
                getGSYVideoManager().start();
                setStateAndUi(CURRENT_STATE_PLAYING);

                if (mAudioManager != null)
                    if (!mReleaseWhenLossAudio) {
                        mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    }
            }else {
                LogUtil.d("","123456789");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The start listener is notified before any resume. Example: seek holds 15000, so
     * toSeek(15000) runs, seek becomes 0 so the next prepare plays from the start, and widgets are
     * hidden once more after toSeek changes the state.
     */
    @Override
    public void onPrepared() {
        super.onPrepared();
        hideAllWidget();
        if (onVideoStartListner!=null) {
            onVideoStartListner.start();
        }
        if (seek!=0){
            toSeek(seek);
            seek=0;
            hideAll();
        }


    }
    @Override
    protected void touchDoubleUp(MotionEvent e) {
        super.touchDoubleUp(e);
    }
    public void hideAll() {
        hideAllWidget();

    }

    public interface OnVideoStartListner{
        void start();
    }
    private OnVideoStartListner onVideoStartListner;
    public void setOnVideoStartListner(OnVideoStartListner onVideoStartListner) {
        this.onVideoStartListner = onVideoStartListner;
    }
    @Override
    public int getLayoutId() {
        return R.layout.switch_video5;
    }
    /**
     * The cast assumes the layout's start view is an ImageView. Playing shows zan, error shows the
     * error selector, and all other states show bo.
     */
    @Override
    protected void updateStartImage() {
        LogUtil.d("","updateStartImage 1234");
        ImageView mStartButton = (ImageView) this.mStartButton;
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mStartButton.setImageResource(R.drawable.zan);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            mStartButton.setImageResource(R.drawable.video_click_error_selector);
        } else {
            mStartButton.setImageResource(R.drawable.bo);
        }
    }
    /**
     * The animation is started for the normal, buffering and playing states and stopped for the
     * clear, complete, error, pause and preparing-clear states; each toggle is skipped when
     * mLoadingProgressBar is not an ImageView.
     */
    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        if (mLoadingProgressBar instanceof ImageView) {
            LogUtil.d("","changeUiToNormal");
            animationDrawable.start();
        }
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        if (mLoadingProgressBar instanceof ImageView) {
            LogUtil.d("","changeUiToClear");
            animationDrawable.stop();
        }
    }
    AnimationDrawable animationDrawable;
    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        if (mLoadingProgressBar instanceof ImageView) {
            LogUtil.d("","changeUiToCompleteClear");
            animationDrawable.stop();
        }
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        if (mLoadingProgressBar instanceof ImageView) {
            LogUtil.d("","changeUiToCompleteShow");
            animationDrawable.stop();
        }
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        if (mLoadingProgressBar instanceof ImageView) {
            LogUtil.d("","changeUiToError");
            animationDrawable.stop();
        }
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        if (mLoadingProgressBar instanceof ImageView) {
            LogUtil.d("","changeUiToPauseShow");
            animationDrawable.stop();
        }
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        if (mLoadingProgressBar instanceof ImageView) {
            LogUtil.d("","changeUiToPlayingBufferingShow = " + mCurrentState);
            animationDrawable.start();

        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        if (mLoadingProgressBar instanceof ImageView) {
            LogUtil.d("","changeUiToPlayingShow = " + mCurrentState);
            int mCurrentState = this.mCurrentState;
            animationDrawable.start();
        }
    }

    /**
     * Does not call super: sets the auto-complete state, resets mSaveChangeViewTIme, removes the
     * render view, drops the manager's last listener when not full screen, abandons audio focus,
     * releases network monitoring, and fires onAutoComplete only if this view is the manager's
     * current listener.
     */
    @Override
    public  void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        mSaveChangeViewTIme = 0;
        if (mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
        if (!mIfCurrentIsFullscreen) {
            getGSYVideoManager().setLastListener(null);
        }
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        releaseNetWorkState();
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            Debuger.printfLog("onAutoComplete");
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }
    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        if (mLoadingProgressBar instanceof ImageView) {
            LogUtil.d("","changeUiToPrepareingClear");
            animationDrawable.stop();
        }
    }
    /**
     * 设置播放URL
     */
    public void setSwitchUrl(String url) {
        // Updating mOriginUrl too keeps the URL passed to onAutoComplete matched to the one being
        // played.
        mUrl = url;
        mOriginUrl = url;
    }

    /**
     * 设置是否边播边缓存
     */
    public void setSwitchCache(boolean cache) {
        mCache = cache;
    }

    /**
     * 设置标题
     */
    public void setSwitchTitle(String title) {
        mTitle = title;
    }

    /**
     * 播放TextureView
     */
    public void setSurfaceToPlay() {
        // Adds a new render view first, then registers as listener and lets checkoutState sync the
        // UI to the manager's state.
        addTextureView();
        getGSYVideoManager().setListener(this);
        checkoutState();
    }
    /**
     * Registers and syncs but adds no render view, so mTextureViewContainer keeps its current
     * children.
     */
    public void setSurfaceToPlay2() {

        getGSYVideoManager().setListener(this);
        checkoutState();
    }

    /**
     * clone 所有状态值
     */
    public SwitchVideo4 saveState() {

        // Built from the context alone, the copy uses the switch_video5 layout; cloneParams then
        // fills in this view's playback parameters.
        SwitchVideo4 sampleVideo = new SwitchVideo4(getContext());
        cloneParams(this, sampleVideo);

        return sampleVideo;
    }



    /**
     * 恢复状态
     */
    public void cloneState(SwitchVideo4 from) {
        // A null source leaves this view unchanged; otherwise parameters flow from the other view
        // into this one, the reverse of saveState.
        if (from == null)
            return;

        cloneParams(from, this);

    }
}
