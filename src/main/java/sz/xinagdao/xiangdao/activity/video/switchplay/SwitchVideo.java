/*
 * A video player view built on StandardGSYVideoPlayer that keeps a looping loading animation in
 * step with the player's UI states and shows or hides a total-time label and a full-screen label
 * by state. A playback position is captured in seek through getSeek or setSeek. The next
 * onPrepared on the same instance resumes from that position through toSeek and then resets it to
 * zero. Before opening StoryActivity, toStory and toStory2 save the play state through SwitchUtil
 * and make this view the manager's last listener when video is playing. saveState, cloneState and
 * setSurfaceToPlay copy parameters and reattach a surface so another instance can carry on the
 * same playback. Full-screen label clicks go to an onFullClickListener set from outside.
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
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.story.StoryActivity;
import sz.xinagdao.xiangdao.utils.LogUtil;

public class SwitchVideo extends StandardGSYVideoPlayer {
    private TextView tv_total, tv_full;
    /**
     * Position captured from the video manager. Zero means there is nothing to resume, and
     * onPrepared relies on that.
     */
    private long seek = 0;
    public ImageView start, loading;
    /**
     * Taken from the loading image in init. The changeUiTo overrides start or stop it.
     */
    private AnimationDrawable animationDrawable;
    private onFullClickListener fullClickListener;
    private View view_1, view_2;
    private OnVideoStartListner onVideoStartListner;

    public SwitchVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SwitchVideo(Context context) {
        super(context);
    }

    public SwitchVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init(Context context) {
        // super.init must run first because it inflates getLayoutId; otherwise the findViewById
        // calls below return null.
        super.init(context);
        //调整UI
        start = (ImageView) findViewById(R.id.start);
        loading = (ImageView) findViewById(R.id.loading);
        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_full = (TextView) findViewById(R.id.tv_full);
        view_1 = findViewById(R.id.view_1);
        view_2 = findViewById(R.id.view_2);
        tv_full.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SwitchVideo.this.fullClickListener != null) {
                    SwitchVideo.this.fullClickListener.fullClick();
                }
            }
        });

        // The cast on the next statement relies on loading_anim resolving to an AnimationDrawable.
        // The animation starts as soon as the view is built.
        loading.setImageResource(R.drawable.loading_anim);//loading图片

        animationDrawable = (AnimationDrawable) loading.getDrawable();
        animationDrawable.start();

    }


    /**
     * Refreshes seek from the current position as well as returning it. For example, calling this
     * at 12000 leaves seek at 12000, so the next onPrepared seeks there.
     */
    public long getSeek() {
        seek = getGSYVideoManager().getCurrentPosition();
        return seek;
    }

    public void setSeek() {
        seek = getGSYVideoManager().getCurrentPosition();
    }

    /**
     * Negative positions are ignored. Otherwise this seeks, starts playback, moves the UI to
     * playing, and asks for transient music focus unless mReleaseWhenLossAudio is set. Exceptions
     * are printed and swallowed, so the caller gets no sign that it failed.
     */
    public void toSeek(long seek) {
        try {
            if (seek >= 0 && getGSYVideoManager() != null  ) {
                getGSYVideoManager().seekTo(seek);
                getGSYVideoManager().start();
                setStateAndUi(CURRENT_STATE_PLAYING);
                if (mAudioManager != null && !mReleaseWhenLossAudio) {
                    mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                            AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The loading animation runs in the normal, buffering and playing states and is stopped in the
     * clear, complete, error, pause and preparing-clear states below. Each toggle happens only
     * when the base class's loading view is an ImageView.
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

    public void setFullClickListener(onFullClickListener fullClickListener) {
        this.fullClickListener = fullClickListener;
    }

    /**
     * The order is: hide the widgets, notify the start listener, then resume any saved position.
     */
    @Override
    public void onPrepared() {
        super.onPrepared();

        hideAllWidget();
        if (onVideoStartListner != null) {
            onVideoStartListner.start();
        }
        // seek is cleared after use, so a later prepare starts from the beginning. hideAll runs
        // again because toSeek changes state through setStateAndUi.
        if (seek != 0) {
            toSeek(seek);
            seek = 0;
            hideAll();
        }
    }
    public void hideAll(){
        hideAllWidget();
    }

    /**
     * INVISIBLE keeps the label's layout space, unlike the GONE used in setStateAndUi.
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
     * The icon is chosen by mCurrentState. The buffering-start state reuses the loading animation
     * resource on the start button, and every state not listed gets bo.
     */
    @Override
    protected void updateStartImage() {
        LogUtil.d("", "updateStartImage 1234 " + mCurrentState);
        ImageView imageView = (ImageView) mStartButton;

        if (mCurrentState == CURRENT_STATE_PLAYING) {
            imageView.setImageResource(R.drawable.zan);

        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            imageView.setImageResource(R.drawable.video_click_error_selector);
        } else if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {

            imageView.setImageResource(R.drawable.loading_anim);//loading图片

        } else {
            imageView.setImageResource(R.drawable.bo);

        }
    }


    /**
     * Replaces the base completion handling. The saved position and change-view time are reset,
     * the texture view is removed, audio focus is given up, keep-screen-on is cleared and network
     * state is released before the callback runs.
     */
    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);

        mSaveChangeViewTIme = 0;
        mCurrentPosition = 0;

        if (mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }

        // The last listener is cleared only outside full screen, so a full-screen player keeps its
        // link.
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

        // The completion callback fires only when this view is the manager's current listener, so
        // a view that has been switched away stays silent.
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            Debuger.printfLog("onAutoComplete");
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
        // mHadPlay is set to false at the end.
        mHadPlay = false;
    }


    /**
     * The text is written only while the label is empty, so the first value wins. After "03:20", a
     * later "03:21" is ignored.
     */
    public void setTotalTime(String s) {
        if (tv_total != null && TextUtils.isEmpty(tv_total.getText().toString())) {
            tv_total.setText(s);
        }

    }

    /**
     * The switch reads mCurrentState after super has applied the new state. Playing and pause
     * leave tv_total untouched, and states not listed change neither label.
     */
    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        LogUtil.d("", "state setStateAndUi " + state);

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
     * Relabels the full-screen button for returning from full screen, shows view_1 and view_2, and
     * restyles it at 18sp. Only tv_full is checked for null.
     */
    public void setFullBack() {
        if (tv_full != null) {
            tv_full.setText("缩回");
            view_1.setVisibility(View.VISIBLE);
            view_2.setVisibility(View.VISIBLE);
            tv_full.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_full.setBackgroundResource(R.drawable.bg_white_3_soft);
        }
    }


    /**
     * While playing, the state is saved and this view is kept as the manager's last listener so
     * StoryActivity can take over the running playback. Otherwise only the URL, id and hidden flag
     * go across.
     */
    public void toStory(String url, int id, boolean hiidden) {
        if (isInPlayingState()) {
            SwitchUtil.savePlayState(SwitchVideo.this);
            getGSYVideoManager().setLastListener(SwitchVideo.this);
            StoryActivity.startStoryActivity((Activity) getContext(), SwitchVideo.this, true, url, id, hiidden);
        } else {
            StoryActivity.startStoryActivity((Activity) getContext(), SwitchVideo.this, false, url, id, hiidden);
        }
    }


    /**
     * Same split as toStory, but the intent is built here with the isplay, noPlayUrl and id
     * extras. The cast requires an Activity context.
     */
    public void toStory2(String url, int id) {
        if (isInPlayingState()) {
            SwitchUtil.savePlayState(SwitchVideo.this);
            getGSYVideoManager().setLastListener(SwitchVideo.this);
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
     * mOriginUrl is also set because onAutoCompletion reports it to the callback.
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
     * Reattaches a texture view, makes this view the manager's listener, then syncs the UI with
     * checkoutState.
     */
    public void setSurfaceToPlay() {
        addTextureView();
        getGSYVideoManager().setListener(this);
        checkoutState();
    }

    /**
     * 克隆切换数据
     */
    public SwitchVideo saveState() {
        // Creates a new view on the same context and copies this player's parameters into it with
        // cloneParams.
        SwitchVideo sampleVideo = new SwitchVideo(getContext());
        cloneParams(SwitchVideo.this, sampleVideo);
        return sampleVideo;
    }

    /**
     * 克隆切换数据
     */
    public void cloneState(SwitchVideo gsyBaseVideoPlayer) {
        // A null source is ignored, leaving this view's parameters unchanged.
        if (gsyBaseVideoPlayer != null) {
            cloneParams(gsyBaseVideoPlayer, SwitchVideo.this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.switch_video;
    }

    public interface onFullClickListener {

        void fullClick();
    }

    public interface OnVideoStartListner {
        void start();
    }

}
