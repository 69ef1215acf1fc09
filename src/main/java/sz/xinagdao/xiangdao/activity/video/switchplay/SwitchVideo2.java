/*
 * A second variant of the same StandardGSYVideoPlayer view, with a looping loading animation tied
 * to UI states and total-time and full-screen labels toggled by playback state. It adds an image
 * area, ll_img, whose clicks go to the listener's toImag, while clicks on the full-screen label go
 * to fullClick. setNoImag and setFullBack hide that area. A position captured by getSeek is
 * resumed in onPrepared through toSeek and then reset to zero. toStory and toStory2 save state
 * through SwitchUtil2 and hand the view to StoryActivity as the manager's last listener when
 * playing. saveState, cloneState and setSurfaceToPlay let another instance take over the same
 * playback.
 */
package sz.xinagdao.xiangdao.activity.video.switchplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.story.StoryActivity;
import sz.xinagdao.xiangdao.utils.LogUtil;

public class SwitchVideo2 extends StandardGSYVideoPlayer {
    private TextView tv_total, tv_full;
    /**
     * Position captured by getSeek. Zero means there is nothing to resume in onPrepared.
     */
    private long seek = 0;
    public ImageView start, loading;
    private TextView current;
    /**
     * Bound to the loading image in init, then started or stopped by the changeUiTo overrides.
     */
    private AnimationDrawable animationDrawable;
    private onFullClickListener fullClickListener;
    private OnVideoStartListner onVideoStartListner;
    private LinearLayout ll_img;

    public SwitchVideo2(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SwitchVideo2(Context context) {
        super(context);
    }

    public SwitchVideo2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores the current position as well as returning it. A read at 8000 makes the next
     * onPrepared on this instance seek to 8000.
     */
    public long getSeek() {
        seek = getGSYVideoManager().getCurrentPosition();
        return seek;
    }

    /**
     * Seeks, starts playback, switches the UI to playing, and requests transient music focus
     * unless mReleaseWhenLossAudio is set. Any exception is printed and swallowed.
     */
    public void toSeek(long seek) {
        try {
            if (seek >= 0 && getGSYVideoManager() != null) {
                getGSYVideoManager().seekTo(seek);
                getGSYVideoManager().start();
                setStateAndUi(CURRENT_STATE_PLAYING);
                if (mAudioManager != null && !mReleaseWhenLossAudio) {
                    mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                            AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                }
            } else {
                // Reached when the position is negative or there is no manager. Nothing is done
                // beyond the log call.
                LogUtil.d("", "123456789");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void init(Context context) {
        // The base init inflates getLayoutId, so it must come before the lookups below.
        super.init(context);
        //调整UI
        start = (ImageView) findViewById(R.id.start);
        loading = (ImageView) findViewById(R.id.loading);
        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_full = (TextView) findViewById(R.id.tv_full);
        ll_img = (LinearLayout) findViewById(R.id.ll_img);
        current = (TextView) findViewById(R.id.current);
        tv_full.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SwitchVideo2.this.fullClickListener != null) {
                    SwitchVideo2.this.fullClickListener.fullClick();
                }
            }
        });
        // The image area uses the same listener as the full-screen label but calls toImag. With no
        // listener set, both clicks do nothing.
        ll_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SwitchVideo2.this.fullClickListener != null) {
                    SwitchVideo2.this.fullClickListener.toImag();
                }
            }
        });

        loading.setImageResource(R.drawable.loading_anim);//loading图片

        // The cast assumes loading_anim is an animation drawable.
        animationDrawable = (AnimationDrawable) loading.getDrawable();
        animationDrawable.start();
    }


    public void setFullClickListener(onFullClickListener fullClickListener) {
        this.fullClickListener = fullClickListener;
    }


    /**
     * Hides the image area and gives current a start margin of 30 pixels to fill the gap. The cast
     * needs current to sit inside a LinearLayout.
     */
    public void setNoImag() {
        ll_img.setVisibility(GONE);
        LinearLayout.LayoutParams current_params = (LinearLayout.LayoutParams) current.getLayoutParams();
        current_params.setMarginStart(30);
        current.setLayoutParams(current_params);

    }


    /**
     * Hides the widgets, tells the start listener, then resumes a nonzero saved position.
     */
    @Override
    public void onPrepared() {
        super.onPrepared();

        hideAllWidget();
        if (onVideoStartListner != null) {
            onVideoStartListner.start();
        }
        // seek is reset after the resume so the next prepare starts from zero. The widgets are
        // hidden again because toSeek moves the state to playing.
        if (seek != 0) {
            toSeek(seek);
            seek = 0;
            hideAll();
        }
    }

    /**
     * The animation restarts here and in the buffering and playing overrides, and stops in the
     * others. Each change applies only when the base class's loading view is an ImageView.
     */
    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        if (mLoadingProgressBar instanceof ImageView) {
            LogUtil.d("", "changeUiToNormal");
            animationDrawable.start();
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
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        if (mLoadingProgressBar instanceof ImageView) {
            LogUtil.d("", "changeUiToCompleteClear");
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
    protected void changeUiToError() {
        super.changeUiToError();
        if (mLoadingProgressBar instanceof ImageView) {
            LogUtil.d("", "changeUiToError");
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

    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        if (mLoadingProgressBar instanceof ImageView) {
            LogUtil.d("", "changeUiToPrepareingClear");
            animationDrawable.stop();
        }
    }


    public void hideAll() {
        hideAllWidget();
    }

    /**
     * INVISIBLE hides the label but keeps its space, unlike the GONE used by setStateAndUi.
     */
    public void setFullVisible(boolean isVisible) {
        if (isVisible) {
            tv_full.setVisibility(VISIBLE);
        } else {
            tv_full.setVisibility(INVISIBLE);
        }

    }

    public void setOnVideoStartListner(OnVideoStartListner onVideoStartListner) {
        this.onVideoStartListner = onVideoStartListner;
    }

    /**
     * There is no buffering-start branch here, so buffering shows bo like every other state
     * besides playing and error.
     */
    @Override
    protected void updateStartImage() {
        LogUtil.d("", "updateStartImage 2 " + mCurrentState);
        ImageView imageView = (ImageView) mStartButton;
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            imageView.setImageResource(R.drawable.zan);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            imageView.setImageResource(R.drawable.video_click_error_selector);
        } else {
            imageView.setImageResource(R.drawable.bo);
        }
    }

    /**
     * Base completion handling is replaced with a reset of the saved position and change-view
     * time, removal of the texture view, release of audio focus, keep-screen-on and network state,
     * then a callback.
     */
    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);

        mSaveChangeViewTIme = 0;
        mCurrentPosition = 0;

        if (mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }

        // The last listener survives only in full screen.
        if (!mIfCurrentIsFullscreen) {
            getGSYVideoManager().setLastListener(null);
        }

        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        if (mContext instanceof Activity) {
            try {
                ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        releaseNetWorkState();

        // The callback fires only when this view is the manager's current listener.
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            Debuger.printfLog("onAutoComplete");
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
        mHadPlay = false;
    }


    /**
     * The text is written only while the label is empty, so the first value stays. A first "01:05"
     * blocks a later "01:06".
     */
    public void setTotalTime(String s) {
        if (tv_total != null && TextUtils.isEmpty(tv_total.getText().toString())) {
            tv_total.setText(s);
        }

    }

    /**
     * The switch reads mCurrentState as set by super. Playing and pause touch only tv_full, and
     * unlisted states change neither label.
     */
    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        LogUtil.d("", "state " + state);

        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
                tv_total.setVisibility(View.GONE);
                tv_full.setVisibility(View.GONE);
                break;
            case CURRENT_STATE_PREPAREING:
                tv_total.setVisibility(View.GONE);
                tv_full.setVisibility(View.VISIBLE);
                break;
            case CURRENT_STATE_PLAYING:
                tv_full.setVisibility(View.VISIBLE);
                break;
            case CURRENT_STATE_PAUSE:
                tv_full.setVisibility(View.VISIBLE);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:

                tv_total.setVisibility(View.VISIBLE);
                tv_full.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Relabels the full-screen button and enlarges it to 18sp, and hides the image area. Only
     * tv_full is null-checked.
     */
    public void setFullBack() {
        if (tv_full != null) {
            tv_full.setText("缩回");
            ll_img.setVisibility(GONE);
            tv_full.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }


    /**
     * When playing, the state is saved through SwitchUtil2 and this view becomes the last listener
     * before StoryActivity starts with the playing flag set.
     */
    public void toStory(String url, int id, boolean hiidden) {
        if (isInPlayingState()) {
            SwitchUtil2.savePlayState(SwitchVideo2.this);
            getGSYVideoManager().setLastListener(SwitchVideo2.this);
            StoryActivity.startStoryActivity((Activity) getContext(), SwitchVideo2.this, true, url, id, hiidden);
        } else {
            StoryActivity.startStoryActivity((Activity) getContext(), SwitchVideo2.this, false, url, id, hiidden);
        }
    }


    /**
     * Builds the StoryActivity intent directly, with isplay reflecting whether video was playing.
     * getContext must be an Activity for the cast.
     */
    public void toStory2(String url, int id) {
        if (isInPlayingState()) {
            SwitchUtil2.savePlayState(SwitchVideo2.this);
            getGSYVideoManager().setLastListener(SwitchVideo2.this);
            Intent intent = new Intent((Activity) getContext(), StoryActivity.class);
            intent.putExtra("isplay", true);
            intent.putExtra("noPlayUrl", url);
            intent.putExtra("id", id);
            this.getContext().startActivity(intent);
        } else {
            Intent intent = new Intent((Activity) getContext(), StoryActivity.class);
            intent.putExtra("isplay", false);
            intent.putExtra("noPlayUrl", url);
            intent.putExtra("id", id);
            this.getContext().startActivity(intent);
        }
    }

    /**
     * Both URL fields are set because mOriginUrl is what onAutoCompletion reports.
     */
    public void setSwitchUrl(String url) {
        mUrl = url;
        mOriginUrl = url;
    }

    public void setSwitchCache(boolean cache) {
        mCache = cache;
    }

    public void setSwitchTitle(String title) {
        mTitle = title;
    }

    /**
     * Adds a fresh texture view, points the manager's listener at this view, then syncs the UI
     * through checkoutState.
     */
    public void setSurfaceToPlay() {
        addTextureView();
        getGSYVideoManager().setListener(this);
        checkoutState();
    }

    /**
     * 克隆切换数据
     */
    public SwitchVideo2 saveState() {
        // Copies this player's parameters into a new view built on the same context.
        SwitchVideo2 sampleVideo = new SwitchVideo2(getContext());
        cloneParams(SwitchVideo2.this, sampleVideo);
        return sampleVideo;
    }

    /**
     * 克隆切换数据
     */
    public void cloneState(SwitchVideo2 gsyBaseVideoPlayer) {
        // Null input is skipped, so this view's parameters stay as they were.
        if (gsyBaseVideoPlayer != null) {
            cloneParams(gsyBaseVideoPlayer, SwitchVideo2.this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.switch_video2;
    }

    public interface onFullClickListener {
        void toImag();

        void fullClick();
    }

    public interface OnVideoStartListner {
        void start();
    }


}
