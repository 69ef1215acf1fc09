/*
 * Extends the GSY standard player with the switch_video3 layout, a loading animation driven by the
 * UI-state callbacks, a start icon that follows play state, and back controls that report to an
 * onFullClickListener. A position captured by getSeek or setSeek is applied by the next
 * onPrepared, which seeks, resumes and clears it. setSurfaceToPlay, saveState and cloneState move
 * a playback session between player instances by copying parameters with cloneParams and
 * re-registering as the manager's listener.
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

public class SwitchVideo3 extends StandardGSYVideoPlayer {


    public ImageView loading;
    public ImageView back;
    public ImageView start;
    private TextView tv_back;
    private LinearLayout layout_bottom;

    public SwitchVideo3(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SwitchVideo3(Context context) {
        super(context);
    }

    public SwitchVideo3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * super.init runs first so the layout from getLayoutId is in place before these lookups. The
     * loading drawable is cast to AnimationDrawable, so loading_anim must be an animation list or
     * this throws ClassCastException; the animation starts here and the changeUiTo overrides later
     * start or stop it.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        start = findViewById(R.id.start);
        loading = findViewById(R.id.loading);
        layout_bottom = findViewById(R.id.layout_bottom);
        loading.setImageResource(R.drawable.loading_anim);
        tv_back = findViewById(R.id.tv_back);
        animationDrawable = (AnimationDrawable) loading.getDrawable();
        animationDrawable.start();
        back = (ImageView) findViewById(R.id.back);
        // Each back control hides both back views together, then calls toBack only when a listener
        // has been set.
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


    public interface onFullClickListener{
        void toBack();
    }

    /**
     * Position for the next onPrepared to resume at; 0 means no resume, and onPrepared resets it
     * to 0 after using it.
     */
    private long seek=0;
    /**
     * Also stores the position it returns, so merely reading it arms a resume on the next prepare.
     */
    public long  getSeek(){
        seek= getGSYVideoManager().getCurrentPosition();
        return seek;
    }
    public void setSeek(){
            seek= getGSYVideoManager().getCurrentPosition();
    }

    /**
     * Sets the playing state right away instead of waiting for the player's callback, then asks
     * for transient audio focus unless mReleaseWhenLossAudio is set. A negative position only
     * logs, and exceptions are printed and swallowed, so callers get no failure signal.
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
     * The start listener fires before any resume. Example: with seek at 42000, toSeek(42000) runs,
     * seek drops to 0 so a later prepare starts from the beginning, and widgets are hidden again
     * after toSeek's state change.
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
        return R.layout.switch_video3;
    }
    /**
     * The cast requires the layout's start view to be an ImageView. Playing shows zan, error shows
     * the error selector, and every other state shows bo.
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
     * The loading animation runs in the normal, buffering and playing states and stops in the
     * clear, complete, error, pause and preparing-clear states; every toggle is skipped unless
     * mLoadingProgressBar is an ImageView.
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
     * Replaces the parent's handling without calling super: sets the auto-complete state, resets
     * mSaveChangeViewTIme, removes the render view, clears the manager's last listener outside
     * full screen, gives up audio focus and network monitoring, and reports onAutoComplete only
     * when this view is the manager's current listener.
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
        // Setting mOriginUrl as well keeps the URL reported on completion equal to the one played.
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
        // A fresh render view is attached before registering, then checkoutState brings the UI in
        // line with the manager's current state.
        addTextureView();
        getGSYVideoManager().setListener(this);
        checkoutState();
    }
    /**
     * Registers and syncs without adding a render view, leaving mTextureViewContainer as it is.
     */
    public void setSurfaceToPlay2() {

        getGSYVideoManager().setListener(this);
        checkoutState();
    }

    /**
     * clone 所有状态值
     */
    public SwitchVideo3 saveState() {

        // The new view is built from the context alone, so it gets the switch_video3 layout;
        // cloneParams then copies this view's playback parameters into it.
        SwitchVideo3 sampleVideo = new SwitchVideo3(getContext());
        cloneParams(this, sampleVideo);

        return sampleVideo;
    }



    /**
     * 恢复状态
     */
    public void cloneState(SwitchVideo3 from) {
        // A null source is ignored; otherwise copying runs from the other view into this one, the
        // opposite direction to saveState.
        if (from == null)
            return;

        cloneParams(from, this);

    }
}
