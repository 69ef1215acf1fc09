/*
 * Video view for short-video items that blocks the parent's UI changes for the normal and playing
 * states and lets a tap on the video surface control playback directly, with mStartButton as the
 * only play cue. A flag cleared by setNoButton switches surface taps from toggling play and pause
 * to only resuming, with the start button kept hidden.
 */
package sz.xinagdao.xiangdao.view.douyin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.video.switchplay.SampleCoverVideo;
import sz.xinagdao.xiangdao.utils.LogUtil;

public class LittleVideoView extends SampleCoverVideo {

    /**
     * True: surface taps toggle play and pause and show the start button while paused; false: taps
     * only resume playback.
     */
    private boolean needShow = true;

    public LittleVideoView(Context context){
        super(context);
        init();
    }


    public LittleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Empty overrides without super keep the parent from changing widgets when entering the normal
     * and playing states.
     */
    @Override
    protected void changeUiToNormal() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;

    }
    @Override
    protected void changeUiToPlayingShow() {

    }
    /**
     * Must run after the superclass constructor because it dereferences mTextureViewContainer and
     * mStartButton.
     */
    private void init(){
        mTextureViewContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("","needShow  "+needShow);
                 if (needShow){
                     if (getGSYVideoManager().isPlaying()){
                         getGSYVideoManager().pause();
                         mStartButton.setVisibility(VISIBLE);
                     }else {
                         getGSYVideoManager().start();
                         mStartButton.setVisibility(GONE);
                     }

                 }else {
                     mStartButton.setVisibility(GONE);
                     if (!getGSYVideoManager().isPlaying()){
                         getGSYVideoManager().start();
                     }

                 }



            }
        });
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    getGSYVideoManager().start();
                    mStartButton.setVisibility(GONE);

            }
        });
    }
    public void setNoButton(){
        needShow=false;
        if (mStartButton!=null){
            mStartButton.setVisibility(GONE);
        }

    }
}
