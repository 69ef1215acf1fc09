/*
 * Plays a vertically paged feed of videos passed in through the intent, one page per item, with a
 * single SwitchVideo4 player that moves into whichever page is current. PagerLayoutManager
 * callbacks drive playback: onPageInitComplete starts the first video, onPageSelected moves the
 * player to the new item, and onPageRelease stops it when its page leaves. startPlay detaches the
 * player, inserts it into the page's container, rebuilds it from the shared option builder with
 * that item's URL, and wires the page's back and full-screen buttons.
 */
package sz.xinagdao.xiangdao.view.douyin;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Details;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.LookHouse;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.UtilsStyle;
import sz.xinagdao.xiangdao.view.douyin.adapter.LittleVideoAdapter2;
import sz.xinagdao.xiangdao.view.douyin.widget.PagerLayoutManager;
import sz.xinagdao.xiangdao.view.douyin.widget.SwitchVideo4;

public class Dou2Activity extends MVPBaseActivity<DouContract.View, DouPresenter>
        implements PagerLayoutManager.OnPageChangedListener, DouContract.View {

    /**
     * Remaining-item threshold for onPageSelected: when fewer than 10 items lie past the selected
     * page and no load is running or has ended, isLoadingData is set.
     */
    private static final int DEFAULT_PRELOAD_NUMBER = 10;

    /**
     * Index of the page whose container holds the player; onPageRelease stops playback only for
     * this index.
     */
    private int mCurrentPosition;
    private PagerLayoutManager mPagerLayoutManager;
    private SwipeRefreshLayout mRefreshView;
    /**
     * Running total of items delivered through onVideoListUpdate; the refresh listener resets it
     * to 0.
     */
    private int mLastProductIndex;
    private RecyclerView mRvLittleVideo;
    private LittleVideoAdapter2 mLittleVideoAdapter;
    private boolean isLoadingData = false;
    /**
     * Intent flag asking the feed to open at the intent's position; onPageInitComplete then
     * scrolls there after a delay, and either that task or requestNewData clears it.
     */
    private boolean positonTack = false;
    private boolean isLoopPlay = false;
    private boolean last = false;
    private OrientationUtils orientationUtils;
    private boolean isPlay = true;
    /**
     * Counts selections of the final page while the intent flag last is true; only the first of
     * them starts playback, and selecting any other page resets it to 0.
     */
    private int num = 0;
    /**
     * Set in onPause and cleared in onResume, so configuration changes are not passed to a paused
     * player.
     */
    private boolean isPause;
    private boolean isEnd;
    private int position;
    private Handler handler;
    Album resultBean;
    private GSYVideoOptionBuilder mGsySmallVideoHelperBuilder;
    private SwitchVideo4 mVideoView;
    List<Album> videos;
    /**
     * Full-screen button of the page now playing; startPlay reassigns it and onPrepared shows or
     * hides it.
     */
    LinearLayout ll_full;

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mVideoView.startPlayLogic();
        }
    };

    @Override
    public int getLayoutId() {
        UtilsStyle.setStatusBarMode(this, false);
        setNeedTrans(true);
        return R.layout.a_dou;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView() {
        mRvLittleVideo = findViewById(R.id.rv_little_video);
        mRefreshView = findViewById(R.id.srf_video_list);
        // Pull-to-refresh is switched off, so a swipe never triggers the listener set in
        // initListener.
        mRefreshView.setEnabled(false);
        positonTack = getIntent().getBooleanExtra("positonTack", false);
        last = getIntent().getBooleanExtra("last", false);
        position = getIntent().getIntExtra("position", 0);
        videos = (List<Album>) getIntent().getSerializableExtra("homeVideo");
        // initData must run before the block below, because it creates the adapter that the null
        // check depends on.
        initListener();
        initVideo();
        initData();
        if (mLittleVideoAdapter != null && videos != null) {
            mLittleVideoAdapter.addData(videos);
            // replaceData clears the adapter's list and copies videos into it, so the feed holds
            // the intent list exactly once whatever addData added.
            mLittleVideoAdapter.replaceData(videos);
            // If the RecyclerView has not laid out yet, no view holder exists for this position
            // and startPlay does nothing; onPageInitComplete then starts playback.
            startPlay(position);
        }
    }

    private void initData() {
        mPagerLayoutManager = new PagerLayoutManager(this);
        mPagerLayoutManager.setOnPageChangedListener(this);
        mRvLittleVideo.setLayoutManager(mPagerLayoutManager);
        mLittleVideoAdapter = new LittleVideoAdapter2();
        mRvLittleVideo.setAdapter(mLittleVideoAdapter);
    }

    private void initVideo() {
        // This one player instance is reused for every page, and OrientationUtils is bound to it
        // so full-screen rotation follows it.
        mVideoView = new SwitchVideo4(this);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        orientationUtils = new OrientationUtils(this, mVideoView);
        orientationUtils.setEnable(true);
        mGsySmallVideoHelperBuilder = new GSYVideoOptionBuilder();
        // startPlay applies these options each time it calls build, together with the URL of the
        // page being played.
        mGsySmallVideoHelperBuilder.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        orientationUtils.setEnable(true);
                        LogUtil.d("", "width = " + GSYVideoManager.instance().getVideoWidth());
                        LogUtil.d("", "height = " + GSYVideoManager.instance().getVideoHeight());
                        // Portrait videos hide the full-screen button. A 720 × 1280 video gives
                        // 1280 − 720 = 560 > 100 and hides it, while 1920 × 1080 gives a negative
                        // difference and shows it; videos within 100 px of square also show it.
                        if (GSYVideoManager.instance().getVideoHeight() - GSYVideoManager.instance().getVideoWidth() > 100) {
                            ll_full.setVisibility(View.GONE);
                        } else {
                            ll_full.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        //循环播放
                        if (!isLoopPlay) {
                            // With isLoopPlay false, the finished video starts again from the
                            // beginning with its controls hidden.
                            mVideoView.startPlayLogic();
                            mVideoView.hideAll();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                            mVideoView.hideAll();
                        }
                    }
                });

    }

    private void initListener() {
        // Resets paging state so the next request starts from the first item instead of the intent
        // position.
        mRefreshView.setOnRefreshListener(() -> {
            mLastProductIndex = 0;
            positonTack = false;
            requestNewData();
        });
    }

    /**
     * 全面屏下监听，实现全屏跟非全屏自动转换的效果
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a playing, unpaused player reacts to rotation.
        if (isPlay && !isPause) {
            mVideoView.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    private void requestNewData() {
        isLoadingData = true;
        LogUtil.d("PageIndex", "mLastProductIndex = " + String.valueOf(mLastProductIndex));
        LogUtil.d("", "positonTack == " + positonTack);
        // A pending positonTack is used up here without a progress dialog; otherwise the presenter
        // shows one.
        if (positonTack) {
            positonTack = false;
        } else {
            mPresenter.showProDialog();
        }
    }

    public void onVideoListUpdate(List<Album> videoEntityList) {
        // A null list marks the feed as ended. A non-null list clears that mark, adds its size to
        // the running index (20 items on top of 0 gives 20) and replaces the adapter contents.
        isEnd = true;
        isLoadingData = true;
        if (videoEntityList == null) {
            return;
        }
        mLastProductIndex += videoEntityList.size();
        isEnd = false;
        mLittleVideoAdapter.setNewData(videoEntityList);
    }

    @Override
    public void onPageInitComplete() {
        LogUtil.d("", "onPageInitComplete===");
        if (positonTack) {
            if (position != -1) {
                mCurrentPosition = position;
            }
        } else {
            // Without a requested position the first visible page is used; -1 means none is
            // visible, and mCurrentPosition then keeps its previous value.
            position = mPagerLayoutManager.findFirstVisibleItemPosition();
            if (position != -1) {
                mCurrentPosition = position;
            }
        }
        if (positonTack) {
            if (handler == null) {
                handler = new Handler();
            }
            // For a requested position, the scroll and playback run 300 ms later on this thread's
            // looper. The flag is then cleared so that later init callbacks use the visible page.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("", "mCurrentPosition = " + mCurrentPosition);
                    mPagerLayoutManager.scrollToPosition(mCurrentPosition);
                    startPlay(mCurrentPosition);
                    positonTack = false;
                }
            }, 300);
        } else {
            startPlay(mCurrentPosition);
        }
        LogUtil.d("", "mCurrentPosition == " + mCurrentPosition);
    }


    //释放
    @Override
    public void onPageRelease(int position, boolean isNext) {
        LogUtil.d("", "onPageRelease===");
        // The parameter shadows the field, and only releasing the page that hosts the player stops
        // it.
        if (mCurrentPosition == position) {
            stopPlay();
        }
    }

    //选中
    @Override
    public void onPageSelected(int mCurrentPosition, boolean isBottom) {
        // A feed with a single video is never restarted when its page is reselected.
        if (videos != null) {
            if (videos.size() == 1) {
                return;
            }
        }
        int itemCount = mLittleVideoAdapter.getItemCount();
        if (((itemCount - mCurrentPosition) < DEFAULT_PRELOAD_NUMBER) && !isLoadingData && !isEnd) {
            isLoadingData = true;
        }
        // On the final page with last false, nothing plays and mCurrentPosition stays unchanged.
        // With last true it plays once: num goes 0 → 1 and plays, then 1 → 2 and returns on
        // reselection, until another page resets num.
        if (itemCount == mCurrentPosition + 1) {
            if (!last) {
                return;
            } else {
                num += 1;
                if (num > 1) {
                    return;
                }
            }
        } else {
            if (last) {
                num = 0;
            }
        }
        startPlay(mCurrentPosition);
        // The field changes only after startPlay, so onPageRelease compares against the page now
        // hosting the player.
        this.mCurrentPosition = mCurrentPosition;
    }

    private void stopPlay() {
        mVideoView.release();
        ViewParent viewParent = mVideoView.getParent();
        if (viewParent instanceof FrameLayout) {
            ((FrameLayout) viewParent).removeView(mVideoView);
        }

    }

    private void startPlay(final int position) {
        LogUtil.d("", "position  == " + position);
        // Positions outside the adapter data are ignored, and so are pages whose view holder is
        // not currently laid out.
        if (position >= 0 && position < mLittleVideoAdapter.getData().size()) {
            BaseViewHolder holder = (BaseViewHolder) mRvLittleVideo.findViewHolderForLayoutPosition(position);
            ViewParent viewParent = mVideoView.getParent();
            // A view can have only one parent, so the player must leave its previous page before
            // addView below, which would otherwise throw.
            if (viewParent instanceof FrameLayout) {
                ((ViewGroup) viewParent).removeView(mVideoView);
            }
            if (holder != null) {
                LogUtil.d("", "holder is null ");
                resultBean = mLittleVideoAdapter.getData().get(position);
                ll_full = holder.getView(R.id.ll_full);

                // The player is inserted at index 0 of fl_content_item, so the page's other
                // children draw over it.
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                ((FrameLayout) holder.getView(R.id.fl_content_item)).addView(mVideoView, 0);
                LogUtil.d("", "resultBean.getUrl() = " + resultBean.getUrl());
                mGsySmallVideoHelperBuilder.setUrl(resultBean.getUrl());
                // build applies the URL and every option set in initVideo, including its
                // callbacks, to the shared player.
                mGsySmallVideoHelperBuilder.build(mVideoView);

                holder.getView(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

                ll_full.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orientationUtils.resolveByClick();
                        // startWindowFullscreen returns a separate full-screen player; it gets its
                        // own restart-on-completion callback, and both of its back paths go to
                        // onBackPressed.
                        SwitchVideo4 gsyBaseVideoPlayer = (SwitchVideo4) mVideoView.startWindowFullscreen(Dou2Activity.this, true, true);
                        gsyBaseVideoPlayer.setBackVisible();
                        gsyBaseVideoPlayer.hideAll();
                        gsyBaseVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onAutoComplete(String url, Object... objects) {
                                super.onAutoComplete(url, objects);
                                gsyBaseVideoPlayer.startPlayLogic();
                            }
                        });
                        gsyBaseVideoPlayer.setFullClickListener(new SwitchVideo4.onFullClickListener() {
                            @Override
                            public void fullClick() {

                            }

                            @Override
                            public void toBack() {
                                onBackPressed();
                            }
                        });

                        gsyBaseVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtil.d("", "toBack 33");
                                onBackPressed();
                            }
                        });
                    }
                });


                mVideoView.setPlayTag("TAG");
                mVideoView.setPlayPosition(position);
                mVideoView.setShowFullAnimation(false);
                mVideoView.startPlayLogic();
            }

        }
    }

    @Override
    public void loadingErrorOrComplete() {
        super.loadingErrorOrComplete();
    }

    @Override
    public void onBackPressed() {
        // Portrait orientation is restored first. If backFromWindowFull then leaves full screen,
        // the back press ends there and the activity stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onDestroy() {
        // GSYVideoType's show type is a static setting, so it is returned to the default before
        // this screen goes away.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pauses the shared player and records the pause for onConfigurationChanged; onResume
        // reverses both.
        if (mVideoView != null) {
            mVideoView.onVideoPause();
        }
        isPause = true;


    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mVideoView != null) {
            mVideoView.onVideoResume();
        }
        isPause = false;


    }

    /**
     * The DouContract.View callbacks from here to the end have empty bodies, so presenter results
     * delivered through them leave this screen unchanged.
     */
    @Override
    public void backZanok() {

    }

    @Override
    public void backFollow(int followeId) {

    }

    @Override
    public void backComplaints(List<Dict> dicts) {

    }

    @Override
    public void backVideoDetail(LookHouse.ResultBean resultBean) {

    }

    @Override
    public void backHouseList(List<Details.JsonBean> jsonBeans) {

    }

    @Override
    public void backQiniuToken(Token token) {

    }

    @Override
    public void backCommentok(Comment comment) {

    }

    @Override
    public void backDetailComments(Comment comment) {

    }

    @Override
    public void backComments(List<Comment.ResultBean> resultBeans) {

    }

    @Override
    public void backChildComments(List<Comment.ResultBean> resultBeans) {

    }

    @Override
    public void backDeleteComment() {

    }

    @Override
    public void backLookHouses(List<LookHouse.ResultBean> resultBeans) {

    }
}
