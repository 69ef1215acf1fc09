/*
 * Shows a full-screen, one-video-per-page feed of house-visit videos, with like, follow, comment,
 * share, tag and linked-house overlays on each page. initView picks where the list comes from: a
 * single visit fetched by id (which may then load the regular list), a list passed in the intent,
 * or paged requests through addList. backLookHouses and backVideoDetail merge the results into
 * LittleVideoAdapter. PagerLayoutManager page callbacks drive one shared SwitchVideo3 player,
 * which startPlay moves into the current page's container while storing that page's item and
 * overlay views in fields. Presenter callbacks and RxBus messages then update whichever item and
 * views startPlay stored last.
 */
package sz.xinagdao.xiangdao.view.douyin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.groupon.GrouponIndexActivity;
import sz.xinagdao.xiangdao.activity.detail.homePage.HomePageActivity;
import sz.xinagdao.xiangdao.adapter.StoryTagAdapter3;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Details;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.LookHouse;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.FileUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.utils.UtilsStyle;
import sz.xinagdao.xiangdao.view.Banner;
import sz.xinagdao.xiangdao.view.FolderTextDouView;
import sz.xinagdao.xiangdao.view.HeadView;
import sz.xinagdao.xiangdao.view.ViewLoader;
import sz.xinagdao.xiangdao.view.dialog.TagDialog;
import sz.xinagdao.xiangdao.view.douyin.adapter.LittleVideoAdapter;
import sz.xinagdao.xiangdao.view.douyin.widget.PagerLayoutManager;
import sz.xinagdao.xiangdao.view.douyin.widget.SwitchUtil3;
import sz.xinagdao.xiangdao.view.douyin.widget.SwitchVideo3;
import sz.xinagdao.xiangdao.view.pop.PopDouMsg;
import sz.xinagdao.xiangdao.view.pop.PopShare;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;

/**
 * 上下翻页的探房视频播放页，滑到最后一条时加载下一页
 */
public class DouActivity extends MVPBaseActivity<DouContract.View, DouPresenter> implements PagerLayoutManager.OnPageChangedListener, DouContract.View {

    /**
     * Page-size threshold: a first page with fewer than this many items means there is nothing
     * more to load, and the preload check in onPageSelected compares against it.
     */
    private static final int DEFAULT_PRELOAD_NUMBER = 10;
    public final int DETEAL = 2;
    private RecyclerView mRvLittleVideo;
    private PagerLayoutManager mPagerLayoutManager;
    private LittleVideoAdapter mLittleVideoAdapter;
    private GSYVideoOptionBuilder mGsySmallVideoHelperBuilder;
    /**
     * Running total of videos received so far; it only grows, except that pull-to-refresh sets it
     * back to 0.
     */
    private int mLastProductIndex;
    private int mCurrentPosition;
    private int mLastStopPosition;
    private SwipeRefreshLayout mRefreshView;
    private boolean isEnd;
    private boolean isLoadingData = false;
    private boolean isLoadMoreData = false;
    private SwitchVideo3 mVideoView;
    private OrientationUtils orientationUtils;
    /**
     * True when the screen opened on a caller-supplied list at a given position; it makes
     * onPageInitComplete jump to that position and makes requestNewData skip the network once.
     */
    private boolean positonTack = false;
    private boolean isLoopPlay = true;
    private PopDouMsg popDouMsg; //评论
    private Handler handler;
    private PopShare popShare;
    private int visitId;
    private int viewHeight = 0;
    private boolean isPause;
    private boolean isPlay = true;
    Disposable initRxBus;
    private String code;
    List<LookHouse.ResultBean> videos;
    /**
     * Page number of the comment list for the current video; startPlay sets it back to 1 each time
     * the video changes.
     */
    public int pageNo = 1;

    String token;
    String prefix;
    private int position;
    private boolean onPageInitComplete = false;

    @Override
    public int getLayoutId() {
        // The status bar mode and transparency are set here because getLayoutId runs before the
        // layout is inflated.
        UtilsStyle.setStatusBarMode(this, false);
        setNeedTrans(true);
        return R.layout.a_dou;
    }

    private boolean is_msg = false;
    int msgCommentId; //评论ID

    @Override
    public void initView() {
        initRxBus();
        // One third of the display height is passed to PopDouMsg; for example, a 1920-pixel-high
        // display gives 640.
        viewHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;
        mRvLittleVideo = (RecyclerView) findViewById(R.id.rv_little_video);
        mRefreshView = (SwipeRefreshLayout) findViewById(R.id.srf_video_list);
        visitId = getIntent().getIntExtra("visitId", 0);
        is_msg = getIntent().getBooleanExtra("is_msg", false);
        msgCommentId = getIntent().getIntExtra("commentId", 0);
        positonTack = getIntent().getBooleanExtra("positonTack", false);
        position = getIntent().getIntExtra("position", 0);
        code = getIntent().getStringExtra("code");
        videos = (List<LookHouse.ResultBean>) getIntent().getSerializableExtra("homeVideo");
        // bizId starts as the opened visit, so a comment load before the first startPlay (the
        // message path below) targets that visit.
        bizId = visitId;
        if (positonTack) {
            // Only a caller that passes its own list and position also passes its page, so later
            // paging continues from the caller's page instead of from 1.
            pageNoList = getIntent().getIntExtra("pageNo", 1);
        }
        initListener();
        initVideo();
        imageFilePath = FileUtil.getImageFilePath();
        initPop();
        initQiniu();
        // The upload token is only requested for a logged-in user; backQiniuToken hands it to the
        // comment popup.
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) != 0) {
            //获取七牛上传token
            mPresenter.qiniuToken(10071);
        }
        initData();
        // Opened from a comment message: the comments are loaded at once and the popup is shown
        // after 500 ms, after the video view has had time to attach; backComments then asks for
        // that comment's details.
        if (msgCommentId != 0) {
            handler = new Handler();
            addData();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popDouMsg.show_1(mVideoView);
                }
            }, 500);
        }
    }

    /**
     * Listens for app-wide Msg events until onDestroy disposes the subscription.
     */
    private void initRxBus() {
        initRxBus =
                RxBus.get().toObservable(Msg.class)
                        .subscribe(new Consumer<Msg>() {
                            @Override
                            public void accept(Msg msg) throws Exception {
                                if (msg != null) {
                                    // "again_play" restarts the shared player and hides its
                                    // controls.
                                    if (msg.getMsg().equals("again_play")) {
                                        LogUtil.d("", "TTTTTTT");
                                        if (mVideoView != null) {
                                            mVideoView.startPlayLogic();
                                            mVideoView.hideAll();
                                        }
                                    }
                                    // For "follow", the message's bizId carries the new follow
                                    // state; comparing it with isFollow skips repeated messages.
                                    if (msg.getMsg().equals("follow")) {
                                        int bizId = msg.getBizId();
                                        if (DouActivity.this.isFollow != bizId) {
                                            DouActivity.this.isFollow = bizId;
                                            List<LookHouse.ResultBean> data2 = mLittleVideoAdapter.getData();
                                            if (data2 == null) {
                                                return;
                                            }
                                            // Every cached item by the current video's author gets
                                            // the new state, so paging to another of their videos
                                            // shows it correctly.
                                            for (LookHouse.ResultBean bean : data2) {
                                                if (bean.getUserId() == resultBean.getUserId()) {
                                                    bean.setIsFollow(isFollow);
                                                }
                                            }
                                            heeadView.setFollow(isFollow);
                                        }
                                    }
                                }
                            }
                        });
    }

    private void initPop() {
        if (popDouMsg == null) {
            // Created once; addComnetCount adds a change in count to the current item's comment
            // total, then refreshes the page label and the popup's own count.
            popDouMsg = new PopDouMsg(null, this, mRvLittleVideo, viewHeight) {
                @Override
                public void addComnetCount(int count) {
                    resultBean.setCommentCount(resultBean.getCommentCount() + count);
                    setZan(resultBean.getCommentCount(), tv_comment);
                    popDouMsg.setCommentCount(resultBean.getCommentCount());
                }
            };
        }
    }

    /**
     * Sets up the pager and adapter, then fills the list from one of three sources: a visit id,
     * the intent list, or a network request.
     */
    private void initData() {
        mPagerLayoutManager = new PagerLayoutManager(this);
        mPagerLayoutManager.setOnPageChangedListener(this);
        mRvLittleVideo.setLayoutManager(mPagerLayoutManager);
        mLittleVideoAdapter = new LittleVideoAdapter();
        mRvLittleVideo.setAdapter(mLittleVideoAdapter);
        if (visitId != 0) {
            // The visit is loaded first; backVideoDetail then either requests the list or shows
            // only that video.
            mPresenter.visit_details(visitId);
        } else {
            if (videos != null) {
                if (mRefreshView != null && mRefreshView.isRefreshing()) {
                    mRefreshView.setRefreshing(false);
                }
                mLastProductIndex += videos.size();
                if (mLittleVideoAdapter != null) {
                    mLittleVideoAdapter.replaceData(videos); //更新数据
                }
                // The short-page rule is only applied to page 1; a list passed in from a later
                // page is assumed to have more to load.
                if (pageNoList == 1) {
                    if (videos.size() < DEFAULT_PRELOAD_NUMBER) {
                        isEnd = true;
                    } else {
                        isEnd = false;
                    }
                } else {
                    isEnd = false;
                }
                // If the pager has already finished its first layout, playback starts here,
                // because onPageInitComplete will not run again.
                if (onPageInitComplete) {
                    mPagerLayoutManager.scrollToPosition(mCurrentPosition);
                    startPlay(mCurrentPosition);
                    positonTack = false;
                }
            } else {
                requestNewData();
            }
        }
    }

    /**
     * Only a logged-in user gets an upload configuration: 10 s to connect, 60 s for a response,
     * HTTPS, and a fixed zone.
     */
    private void initQiniu() {
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            return;
        }
/**
 * 配置Configuration
 */
        Configuration config = new Configuration.Builder()
// 设置链接超时时间
                .connectTimeout(10)
// 是否使用https上传域名
                .useHttps(true)
// 设置响应超时时间
                .responseTimeout(60)
// 设置记录上传断点信息的文件
                .recorder(null)
// 设置zone
                .zone(FixedZone.zone2)
                .build();
    }

    /**
     * Creates the single player view that every page shares, with orientation handling; startPlay
     * replaces the callback set here for each video.
     */
    private void initVideo() {
        mVideoView = new SwitchVideo3(this);
        mVideoView.setBottomVisibility(View.GONE);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        orientationUtils = new OrientationUtils(this, mVideoView);
        //设置旋转
        orientationUtils.setEnable(true);
        mGsySmallVideoHelperBuilder = new GSYVideoOptionBuilder();
        mGsySmallVideoHelperBuilder.setLooping(isLoopPlay)
                .setCacheWithPlay(true)
                .setIsTouchWiget(false)
                .setAutoFullWithSize(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        orientationUtils.setEnable(true);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // When looping is off, a finished video is restarted by hand.
                        if (!isLoopPlay) {
                            mVideoView.startPlayLogic();
                            mVideoView.hideAll();
                        }
                    }

//退出全屏时
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
//恢复竖屏
                        if (orientationUtils != null) {
                            // Leaving full screen returns to portrait and hides the back button
                            // and controls again.
                            orientationUtils.backToProtVideo();
                            mVideoView.setBackVisible(false);
                            mVideoView.hideAll();
                        }
                    }
                });
    }

    private void initListener() {
        // Pull-to-refresh resets paging to page 1 and clears positonTack, so requestNewData goes
        // to the network instead of taking the shortcut.
        mRefreshView.setOnRefreshListener(()-> {
            isLoadMoreData = false;
            mLastProductIndex = 0;
            pageNoList = 1;
            positonTack = false;
            requestNewData();
        });
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
//如果旋转了就全屏
        if (isPlay && !isPause) {
            mVideoView.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * 请求视频列表数据：首次进入、下拉刷新及滑到最后一条时调用
     */
    private void requestNewData() {
        // A screen opened from a message shows only its one video, so it never loads a list.
        if (is_msg) {
            mRefreshView.setRefreshing(false);
            return;
        }
        // The refresh spinner only shows for a fresh load, not when loading more.
        if (isLoadMoreData || is_msg) {
            mRefreshView.setRefreshing(false);
        } else {
            mRefreshView.setRefreshing(true);
        }
        isLoadingData = true;
        LogUtil.d("PageIndex", "mLastProductIndex = " + String.valueOf(mLastProductIndex));
        LogUtil.d("", "positonTack == " + positonTack);
        // The list came with the intent, so the first call only clears the spinner and the flag
        // without a request; later calls do request.
        if (positonTack) {
            mRefreshView.setRefreshing(false);
            positonTack = false;
        } else {
            mPresenter.showProDialog();
            addList();
        }
    }

    int isFollow;

    public void onVideoListUpdate(List<LookHouse.ResultBean> videos) {
        // Sets isEnd to true and back to false only for a fresh list; an appended page leaves the
        // end flag set.
        isEnd = true;
        isLoadingData = true;
        if (mRefreshView != null && mRefreshView.isRefreshing()) {
            mRefreshView.setRefreshing(false);
        }
        if (videos == null) {
            return;
        }
        mLastProductIndex += videos.size();
        if (isLoadMoreData) {
            if (mLittleVideoAdapter != null) {
                mLittleVideoAdapter.addData(videos);
            }
        } else {
            isEnd = false;
            // A fresh load replaces the adapter contents, while load-more appends to them.
            mLittleVideoAdapter.setNewData(videos);
        }
    }

    @Override
    public void onPageInitComplete() {
        LogUtil.d("", "onPageInitComplete===");
        onPageInitComplete = true;
        // On a positioned start the intent's position is used; otherwise it is the first visible
        // item, and -1 (nothing laid out) leaves mCurrentPosition unchanged.
        if (positonTack) {
            if (position != -1) {
                mCurrentPosition = position;
            }
        } else {
            position = mPagerLayoutManager.findFirstVisibleItemPosition();
            if (position != -1) {
                mCurrentPosition = position;
            }
        }
        if (positonTack) {
            if (handler == null) {
                handler = new Handler();
            }
            // The 300 ms delay lets the pager lay out before it scrolls to the requested item and
            // starts it; then positonTack is cleared.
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
        // -1 means no page has been released yet.
        mLastStopPosition = -1;
    }

    @Override
    public void onPageRelease(int position, boolean isNext) {
        LogUtil.d("", "onPageRelease===");
        // Only releasing the page that is playing stops the player; releasing any other page is
        // ignored.
        if (mCurrentPosition == position) {
            mLastStopPosition = position;
            stopPlay();
            BaseViewHolder holder;
            holder = (BaseViewHolder) mRvLittleVideo.findViewHolderForLayoutPosition(mCurrentPosition);
        }
    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        int mItemCount = mLittleVideoAdapter.getItemCount();
        // Near the end of the list (fewer than 10 items left) load-more mode is armed, unless the
        // end was reached or a load is already marked in progress.
        if (mItemCount - position < DEFAULT_PRELOAD_NUMBER && !isLoadingData) {
            if (!isEnd) {
                isLoadMoreData = true;
                isLoadingData = true;
            }
        }
        // Landing on the last item requests the next page; for example, with 10 items, selecting
        // position 9 moves pageNoList from 1 to 2.
        if (mItemCount == position + 1
                && !is_msg) {
            pageNoList++;
            positonTack = false;
            LogUtil.d("", "pageNoList = = " + pageNoList);
            requestNewData();
        }
        // At the last item with no more pages, a toast says every video has been loaded.
        if (mItemCount == position + 1 && isEnd && !is_msg) {
            Toast.makeText(this, "已加载所有视频", Toast.LENGTH_SHORT).show();
        }
        startPlay(position);
        mCurrentPosition = position;
    }

    /**
     * Releases the player and detaches its view, so startPlay can add it to the next page's
     * container.
     */
    private void stopPlay() {
        mVideoView.release();
        ViewParent parent = mVideoView.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(mVideoView);
        }
    }

    private int pos;

    /**
     * Binds the item at pos: it moves the shared player into that page, starts playback, and
     * stores the page's item and views in fields. Every listener set here reads the resultBean
     * field, not a local, so it acts on whichever item was bound last.
     */
    private void startPlay(int pos) {
        this.pos = pos;
        // Out-of-range positions, such as -1 or one past the end, do nothing.
        if (pos < 0 || pos >= mLittleVideoAdapter.getData().size()) {
            return;
        }
        pageNo = 1;
        BaseViewHolder holder = (BaseViewHolder) mRvLittleVideo.findViewHolderForLayoutPosition(pos);
        ViewParent parent = mVideoView.getParent();
        // A view can have only one parent, so the player is detached before it is re-added, even
        // when the holder is missing.
        if (parent instanceof FrameLayout) {
            ((ViewGroup) parent).removeView(mVideoView);
        }
        // If the page's view holder is not laid out yet, nothing is bound and the player stays
        // detached.
        if (holder == null) {
            return;
        }
        resultBean = mLittleVideoAdapter.getData().get(pos);
        bizId = resultBean.getVisitId();
        // Linked houses are loaded for each new item; the resume runnable clears shoudHouse so
        // that the next bind skips this load once, then the flag goes back to true.
        if (shoudHouse) {
            addHouses(bizId);
        } else {
            shoudHouse = true;
        }
        LinearLayout ll_full = holder.getView(R.id.ll_full);
        FrameLayout fl_content_item = holder.getView(R.id.fl_content_item);
        // Index 0 puts the player under the overlay views in the same container.
        fl_content_item.addView(mVideoView, 0);
        mGsySmallVideoHelperBuilder.setUrl(resultBean.getVideo());
        mGsySmallVideoHelperBuilder.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                orientationUtils.setEnable(true);
                // Portrait clips fill the screen and hide the full-screen button. A 720x1280 video
                // (1280-720=560 > 100) fills the screen; a 1280x720 video keeps the default fit
                // and shows the button.
                if (GSYVideoManager.instance().getVideoHeight() - GSYVideoManager.instance().getVideoWidth() > 100) {
                    GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);
                    ll_full.setVisibility(View.GONE);
                } else {
                    GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                    ll_full.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
//恢复竖屏
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                    mVideoView.hideAll();
                }
            }
        });
        mGsySmallVideoHelperBuilder.build(mVideoView);
        banner = holder.getView(R.id.banner);
        StringBuilder sbhouseLoc = new StringBuilder();
        sbhouseLoc.append(resultBean.getLocationProvinceName());
        sbhouseLoc.append("·");
        sbhouseLoc.append(resultBean.getLocationCityName());
        TextView tv_loc = holder.getView(R.id.tv_loc);
        // Province and city are joined with a dot, and the province, city and county suffix
        // characters are stripped from the label.
        String houseLoc = sbhouseLoc.toString().replace("省", "")
                .replace("市", "")
                .replace("县", "");
        tv_loc.setText(houseLoc);
        final FolderTextDouView tv_folder = holder.getView(R.id.tv_folder);
        final TextView tvTitle = holder.getView(R.id.tv_title);
        final TextView tv_shou = holder.getView(R.id.tv_shou);
        tv_shou.setVisibility(View.GONE);
        tv_shou.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvTitle.setText(resultBean.getTitle());
        tv_folder.setText(resultBean.getContent());
        tv_folder.setNOFold();
        // The collapse link shows only while the description is expanded; tapping it folds the
        // text again.
        tv_folder.setFoldListner(new FolderTextDouView.onFoldListner() {
            @Override
            public void backFlod(boolean isExpanded) {
                if (isExpanded) {
                    tv_shou.setVisibility(View.VISIBLE);
                } else {
                    tv_shou.setVisibility(View.GONE);
                }
            }
        });
        tv_shou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_shou.setVisibility(View.GONE);
                tv_folder.setNOFold();
            }
        });
        LinearLayout ll_left = holder.getView(R.id.ll_left);
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_zan = holder.getView(R.id.iv_zan);
        if (resultBean.getIsLike() == 1) {
            iv_zan.setImageResource(R.drawable.d_zan_r);
        } else {
            iv_zan.setImageResource(R.drawable.d_zan_w);
        }
        ll_full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests landscape before switching to the full-screen player; its back action
                // rotates back.
                orientationUtils.resolveByClick();
                SwitchVideo3 switchVideo3 = (SwitchVideo3) mVideoView.startWindowFullscreen(DouActivity.this, true, true);
                switchVideo3.setBackVisible();
                switchVideo3.hideAll();
                switchVideo3.setFullClickListener(new SwitchVideo3.onFullClickListener() {
                    @Override
                    public void toBack() {
                        orientationUtils.resolveByClick();
                    }
                });
            }
        });
        LinearLayout ll_zan = holder.getView(R.id.ll_zan);
        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in gets the video paused and a login prompt instead of
                // a like.
                if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
                    if (mVideoView != null) {
                        mVideoView.onVideoPause();
                    }
                    showLogin();
                    return;
                }
                // zan_video marks this like as a video like, so backZanok updates the video
                // instead of the comment popup.
                zan_video = true;
                // Sends the opposite of the current like state; the item's state is only changed
                // after backZanok confirms.
                mPresenter.like_comment(6, resultBean.getVisitId(), resultBean.getIsLike() == 0 ? 1 : 0);
            }
        });
        heeadView = holder.getView(R.id.heeadView);
        heeadView.setHead(resultBean.getUserAvatar());
        heeadView.setUserId(resultBean.getUserId());
        heeadView.setFlowTvListener(new HeadView.FlowTvListener() {
            @Override
            public void OnClick() {
                //添加关注
                if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
                    if (mVideoView != null) {
                        mVideoView.onVideoPause();
                    }
                    showLogin();
                    return;
                } else {
                    LogUtil.d("", "resultBean.getIsFollow " + resultBean.getIsFollow());
                    // A default (system) follow cannot be removed; a toast says so and no request
                    // is sent.
                    if (resultBean.getIsDefaultFollow() != 0) {
                        showToast("系统关注不能取消");
                    } else {
                        mPresenter.user_follow(resultBean.getUserId(), resultBean.getIsFollow() == 0 ? 1 : 0);
                    }
                }
            }

            @Override
            public void toPerson() {
                Intent intent = new Intent(DouActivity.this, HomePageActivity.class);
                intent.putExtra("userId", resultBean.getUserId());
                // Request code 17 makes onActivityResult set otherPlay, so playback restarts after
                // returning from the profile.
                startActivityForResult(intent, 17);
            }
        });
        int userId = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
        if (userId != 0) {
            // The viewer's own videos get no follow control.
            if (userId == resultBean.getUserId()) {
                heeadView.setNoFollow();
            }
        }
        isFollow = resultBean.getIsFollow();
        LogUtil.d("", "isFollow = " + isFollow);
        heeadView.setFollow(isFollow);
        commentCount = resultBean.getCommentCount();
        tv_comment = holder.getView(R.id.tv_comment);
        // Comment and like counts use setZan, which shortens large numbers.
        setZan(commentCount, tv_comment);
        tv_zan = holder.getView(R.id.tv_zan);
        setZan(resultBean.getLikeCount(), tv_zan);
        RecyclerView rv_tag = holder.getView(R.id.rv_tag);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tag.setLayoutManager(linearLayoutManager);
        String tagNameStr = resultBean.getTagName();
        if (!TextUtils.isEmpty(tagNameStr)) {
            rv_tag.setVisibility(View.VISIBLE);
            // Tags come as one comma-separated string; an empty or null string hides the tag row.
            String[] split = tagNameStr.split(",");
            if (split != null) {
                List<String> tags = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    tags.add(split[i]);
                }
                StoryTagAdapter3 storyTagAdapter3 = new StoryTagAdapter3(this, tags);
                rv_tag.setAdapter(storyTagAdapter3);
                storyTagAdapter3.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object item, int p) {
                        showTagDialog(tags, DouActivity.this);
                    }
                });
            }
        } else {
            rv_tag.setVisibility(View.GONE);
        }
        mVideoView.setPlayTag("TAG");
        mVideoView.setPlayPosition(pos);
        SwitchUtil3.optionPlayer(mVideoView, resultBean.getVideo(), true, "");
        mVideoView.startPlayLogic();
        mVideoView.hideAll();
        LinearLayout ll_msg = holder.getView(R.id.ll_msg);
        ll_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comments for this item are loaded only the first time the popup opens for it;
                // backComments sets addComment, and startPlay clears it for each new item. A
                // message-opened screen has already loaded them.
                if (msgCommentId == 0 && !addComment) {
                    addData();
                }
                popDouMsg.show_1(mVideoView);
            }
        });
        setMobPlay(resultBean.getTitle());
        LinearLayout ll_share = holder.getView(R.id.ll_share);
        ll_share.setOnClickListener(v -> {
            if (popShare == null) {
                popShare = new PopShare(null, DouActivity.this);
            }
            popShare.setData(resultBean.getTitle(),
                    resultBean.getContent(),
                    resultBean.getCover());
            popShare.show_(ll_share, 6, resultBean.getVisitId());
        });
        if (popDouMsg != null) {
            popDouMsg.setBizId(String.valueOf(bizId));
            popDouMsg.setCommentCount(resultBean.getCommentCount());
        }
        // Reset last, so the next item loads its own comments on the first popup open.
        addComment = false;
    }

    private void setMobPlay(String tag) {
        Map<String, Object> map = new HashMap<>();
        // Records an analytics event for each video started, keyed by its title.
        map.put("paly", "title_" + tag);
        MobclickAgent.onEventObject(this, "tanfang", map);
    }

    private boolean addComment = false;

    /**
     * Counts above 9999 are shown in units of 10,000 with one decimal and a "w" suffix. For
     * example, 12345 gives 1.2345, which becomes "1.2w"; 9999 stays "9999".
     */
    private void setZan(int count, TextView tv_commnet) {
        if (count > 9999) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            String format = decimalFormat.format(count / (float) 10000);
            tv_commnet.setText(format + "w");
        } else {
            tv_commnet.setText(String.valueOf(count));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returns photos picked for a comment, which go to the popup.
        if (resultCode == RESULT_OK && requestCode == 1) {
//选择图片
            ArrayList resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            if (popDouMsg != null) {
                popDouMsg.setImgs(resultPhotos);
            }
        } else if (resultCode == RESULT_OK && requestCode == 2) {

        } else if (resultCode == RESULT_OK && requestCode == 17) {
            otherPlay = true;
        }
    }

    String imageFilePath;

    @Override
    public void backQiniuToken(Token token) {
        if (token != null) {
            this.token = token.getToken();
            LogUtil.d("", "token received");
            this.prefix = token.getPrefix();
            if (popDouMsg != null) {
                popDouMsg.setPrefix(prefix);
                popDouMsg.setToken(this.token);
            }
        }
    }

    private boolean zan_video = false;

    /**
     * Requests the current page of comments for the current video; replies arrive in backComments.
     */
    public void addData() {
        Map<String, String> map = new HashMap<>();
        map.put("bizId", String.valueOf(bizId));
        map.put("bizType", "6");
        map.put("pageNo", String.valueOf(pageNo));
        mPresenter.new_comment_list(map);
    }

    private boolean toDetail = false;

    /**
     * Loads replies to one comment in pages of 5; switching to a different parent comment starts
     * again at page 1.
     */
    public void addChildData(int commnetId) {
        if (commentChildId != commnetId) {
            pageChildNo = 1;
        }
        commentChildId = commnetId;
        Map<String, String> map = new ArrayMap<>();
        map.put("commentId", String.valueOf(commentChildId));
        map.put("pageNo", String.valueOf(pageChildNo));
        map.put("pageSize", "5");
        mPresenter.new_comment_child_list(map);
    }

    /**
     * Requests the video list page pageNoList, filtered by the caller's code when one was given.
     */
    private void addList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNoList));
        if (!TextUtils.isEmpty(code)) {
            map.put("code", code);
        }
        mPresenter.visit_list(map);
    }

    TextView tv_comment; //评论
    TextView tv_zan; //赞

    @Override
    public void loadingErrorOrComplete() {
        super.loadingErrorOrComplete();
        // Ends any loading indicator in the comment popup when a request finishes or fails.
        if (popDouMsg != null) {
            popDouMsg.stopLoad();
        }
    }

    ImageView iv_zan; //赞
    ImageView iv_jubao; //举报
    LookHouse.ResultBean resultBean;
    private boolean otherPlay = false;

    /**
     * The same callback confirms both video likes and comment likes; zan_video tells them apart.
     */
    @Override
    public void backZanok() {
        if (zan_video) {
            zan_video = false;
            if (resultBean != null) {
                // Flips the like state and the count on the cached item and icon, then posts the
                // new state so other screens can sync.
                if (resultBean.getIsLike() == 0) {
                    resultBean.setIsLike(1);
                    resultBean.setLikeCount(resultBean.getLikeCount() + 1);
                    iv_zan.setImageResource(R.drawable.d_zan_r);
                } else {
                    resultBean.setIsLike(0);
                    resultBean.setLikeCount(resultBean.getLikeCount() - 1);
                    iv_zan.setImageResource(R.drawable.d_zan_w);
                }
                RxBus.get().post(new Msg("zan_video", resultBean.getVisitId(), resultBean.getIsLike()));
                if (tv_zan != null) {
                    setZan(resultBean.getLikeCount(), tv_zan);
                }
            }
        } else {
            if (popDouMsg != null) {
                popDouMsg.zanok();
            }
        }
    }

    @Override
    public void backCommentok(Comment comment) {
        if (popDouMsg != null) {
            popDouMsg.setCommentOk(comment);
        }
    }

    int bizId = 0;
    public int pageChildNo = 1;

    @Override
    public void backComments(List<Comment.ResultBean> comments) {
        // Marks this item's comments as loaded so reopening the popup does not request them again.
        addComment = true;
        if (popDouMsg != null) {
            popDouMsg.setData(comments, pageNo);
            // On the message path, the first comment list is followed by the details of the linked
            // comment.
            if (msgCommentId != 0) {
                mPresenter.comment_details(msgCommentId);
            }
        }
    }

    public int commentChildId = 0;

    @Override
    public void backChildComments(List<Comment.ResultBean> comments) {
        if (popDouMsg != null) {
            popDouMsg.setChildComments(comments);
        }
    }

    @Override
    public void backDeleteComment() {
        if (popDouMsg != null) {
            popDouMsg.deleterComment();
        }
    }

    @Override
    public void backDetailComments(Comment comment) {
        if (popDouMsg != null) {
            popDouMsg.detailComments(comment);
        }
    }

    private int pageNoList = 1;

    /**
     * Merges one page of the video list. On page 1 it replaces the adapter and puts the opened
     * visit first. On later pages it appends, and an empty result sets isEnd and steps pageNoList
     * back.
     */
    @Override
    public void backLookHouses(List<LookHouse.ResultBean> videos) {
        if (videos != null) {
            if (mRefreshView != null && mRefreshView.isRefreshing()) {
                mRefreshView.setRefreshing(false);
            }
            mLastProductIndex += videos.size();
            if (visitResult != null) {
                // The opened visit is removed from the page so it does not appear twice, because
                // page 1 inserts it at index 0.
                for (Iterator iterator = videos.iterator(); iterator.hasNext(); ) {
                    LookHouse.ResultBean bean = (LookHouse.ResultBean) iterator.next();
                    if (bean.getVisitId() == visitResult.getVisitId()) {
                        iterator.remove();
                    }
                }
            }
            if (pageNoList == 1) {
                positonTack = false;
                if (mLittleVideoAdapter != null) {
                    if (visitResult != null) {
                        videos.add(0, visitResult);
                    }
                    mLittleVideoAdapter.replaceData(videos); //更新数据
                }
                if (videos.size() < DEFAULT_PRELOAD_NUMBER) {
                    isEnd = true;
                } else {
                    isEnd = false;
                }
            } else {
                // An empty later page steps the page number back; for example, an empty page 3
                // leaves pageNoList at 2, so the next request at the end asks for page 3 again.
                if (videos.size() == 0) {
                    isEnd = true;
                    pageNoList--;
                } else {
                    if (videos.size() < DEFAULT_PRELOAD_NUMBER) {
                        isEnd = true;
                    } else {
                        isEnd = false;
                    }
                    mLittleVideoAdapter.addData(videos); //更新数据
                }
            }
        } else {
            // A failed or null result also steps back any page after the first, so the same page
            // is requested again.
            if (pageNoList != 1) {
                pageNoList--;
            }
        }
    }

    /**
     * Applies a confirmed follow change to the current item and to every cached item by the same
     * author, updates the header, and posts the change to other screens.
     */
    @Override
    public void backFollow(int follow) {
        if (heeadView != null) {
            LogUtil.d("", "follow " + follow);
            this.isFollow = follow;
            resultBean.setIsFollow(isFollow);
            List<LookHouse.ResultBean> data2 = mLittleVideoAdapter.getData();
            if (data2 == null) {
                return;
            }
            for (LookHouse.ResultBean bean : data2) {
                if (bean.getUserId() == resultBean.getUserId()) {
                    bean.setIsFollow(isFollow);
                }
            }
            heeadView.setFollow(isFollow);
            RxBus.get().post(new Msg("follow_story", resultBean.getUserId(), isFollow));
        }
    }

    HeadView heeadView;
    int commentCount;

    @Override
    public String getTitleText() {
        return null;
    }

    private boolean shoudHouse = true;
    Banner banner;

    @Override
    public void backComplaints(List<Dict> dicts) {
    }

    /**
     * Receives the visit opened by id. Outside the message path it is kept in visitResult and the
     * list is requested, and backLookHouses puts it first.
     */
    @Override
    public void backVideoDetail(LookHouse.ResultBean detail) {
        if (detail != null) {
            List<LookHouse.ResultBean> videos = new ArrayList<>();
            videos.add(detail);
            visitResult = detail;
            if (!is_msg) {
                requestNewData();
            } else {
                // On the message path only this video is shown. It is removed from its one-item
                // list and added back at index 0, so the adapter holds just that video, and since
                // 1 < 10, isEnd is set.
                if (mRefreshView != null && mRefreshView.isRefreshing()) {
                    mRefreshView.setRefreshing(false);
                }
                mLastProductIndex += videos.size();
                if (visitResult != null) {
                    for (Iterator iterator = videos.iterator(); iterator.hasNext(); ) {
                        LookHouse.ResultBean bean = (LookHouse.ResultBean) iterator.next();
                        if (bean.getVisitId() == visitResult.getVisitId()) {
                            iterator.remove();
                        }
                    }
                }
                if (pageNoList == 1) {
                    if (mLittleVideoAdapter != null) {
                        if (visitResult != null) {
                            videos.add(0, visitResult);
                        }
                        mLittleVideoAdapter.replaceData(videos); //更新数据
                    }
                    if (videos.size() < DEFAULT_PRELOAD_NUMBER) {
                        isEnd = true;
                    } else {
                        isEnd = false;
                    }
                } else {
                    if (videos.size() == 0) {
                        isEnd = true;
                        pageNoList--;
                    } else {
                        if (videos.size() < DEFAULT_PRELOAD_NUMBER) {
                            isEnd = true;
                        } else {
                            isEnd = false;
                        }
                        mLittleVideoAdapter.addData(videos); //更新数据
                    }
                }
            }
        }
    }

    LookHouse.ResultBean visitResult;

    /**
     * Requests the houses linked to a visit; backHouseList fills the current page's banner.
     */
    private void addHouses(int lookId) {
        Map<String, String> map = new HashMap<>();
        map.put("mainType", "6");
        map.put("mainId", String.valueOf(lookId));
        mPresenter.link_list(map);
    }

    @Override
    public void backHouseList(List<Details.JsonBean> jsonBeans) {
        // The banner auto-scrolls every 2600 ms and draws each house with GlideLoader; an empty or
        // null list hides it.
        if (jsonBeans != null && jsonBeans.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setDelayTime(2600);
            banner.setBannerStyle(1);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(7);
            //设置图片加载器
            banner.setImageLoader(new GlideLoader());
//设置图片集合
            banner.setImages(jsonBeans);
//banner设置方法全部调用完毕时最后调用
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // The show type is a static player setting, so it is reset when the screen closes.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        if (initRxBus != null) {
            initRxBus.dispose();
        }
        if (handler != null) {
            // Removes any pending resume restart before the screen is destroyed.
            handler.removeCallbacks(runnable);
        }
//销毁
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.onVideoPause();
        }
        // isPause stops onConfigurationChanged from going full screen while the screen is in the
        // background.
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d("", "0x11 onResumeonResumeonResume");
        if (mVideoView != null) {
            mVideoView.onVideoResume();
            // Coming back from a linked house (toDetail) skips the restart once. Coming back from
            // a profile (otherPlay) restarts the video after 600 ms.
            if (!toDetail) {
                if (otherPlay) {
                    otherPlay = false;
                    seek = mVideoView.getSeek();
                    LogUtil.d("", "seelk = " + seek);
                    if (resultBean != null) {
                        if (handler == null) {
                            handler = new Handler();
                        }
                        handler.postDelayed(runnable, 600);
                    }
                }
            } else {
                toDetail = false;
            }
        }
        isPause = false;
    }

    long seek = 0;
    /**
     * The delayed restart after returning from another screen; clearing shoudHouse makes the next
     * bind skip reloading the linked houses once.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            shoudHouse = false;
            mVideoView.startPlayLogic();
        }
    };

    /**
     * Draws one linked-house card in the banner: cover, name, title, discount tags, and a price
     * with its unit.
     */
    public class GlideLoader extends ViewLoader {
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            LinearLayout ll_discount = imageView.findViewById(R.id.ll_discount);
            final Details.JsonBean jsonBean = (Details.JsonBean) path;
            String maxEarlyPrice = jsonBean.getMaxEarlyPrice();
            ll_discount.setVisibility(!TextUtils.isEmpty(maxEarlyPrice) ? View.VISIBLE : View.GONE);
            int leastType = jsonBean.getLeastType();
            ImageView iv_bg = imageView.findViewById(R.id.iv_bg);
            Glide.with(context)
                    .load(jsonBean.getCover())
                    .into(iv_bg);
            TextView tv_profle = imageView.findViewById(R.id.tv_profileStr);
            TextView tv_loc = imageView.findViewById(R.id.tv_loc);
            tv_loc.setText(jsonBean.getName().replace(" ", ""));
            tv_profle.setText(jsonBean.getTitle().replace(" ", ""));
            TextView tv_money = imageView.findViewById(R.id.tv_money);
            final TextView tv_type = imageView.findViewById(R.id.tv_type);
            TextView tv_bird = imageView.findViewById(R.id.tv_bird);
            tv_bird.setText(jsonBean.getEarlyDiscountTxt());
            // A missing price is replaced by a "price to be confirmed" label; leastType 2 shows
            // the per-night price, and any other value shows the 30-night price.
            String monthPrice = TextUtils.isEmpty(jsonBean.getMonthReferPrice()) ? "价格待定" : jsonBean.getMonthReferPrice();
            String dayPrice = TextUtils.isEmpty(jsonBean.getDayReferPrice()) ? "价格待定" : jsonBean.getDayReferPrice();
            final TextView tv_discount2 = imageView.findViewById(R.id.tv_discount2);
            String activityTagName = jsonBean.getActivityTagName();
            if (TextUtils.isEmpty(activityTagName)) {
                tv_discount2.setVisibility(View.GONE);
            } else {
                tv_discount2.setVisibility(View.VISIBLE);
                tv_discount2.setText(activityTagName);
            }
            tv_money.setText(leastType == 2 ? dayPrice : monthPrice);
            String reserveType = jsonBean.getReserveType();
            // With no reserve type, the unit is per night or per 30 nights. Otherwise AppUtil's
            // label for the reserve type is inserted, and type values other than 1 add a
            // per-person mark when the reserve type is "10". For example, leastType 2 with no
            // reserve type gives "起/晚".
            if (TextUtils.isEmpty(reserveType)) {
                tv_type.setText(leastType == 2 ? "起/晚" : "起/30晚");
            } else {
                if (jsonBean.getType() == 1) {
                    tv_type.setText(leastType == 2 ? "起/" + AppUtil.getReserveType2(reserveType) + "/晚" : "起/" + AppUtil.getReserveType2(reserveType) + "/30晚");
                } else {
                    if (reserveType.equals(10 + "")) {
                        tv_type.setText(leastType == 2 ? "起/人/" + AppUtil.getReserveType2(reserveType) + "/晚" : "起/人/" + AppUtil.getReserveType2(reserveType) + "/30晚");
                    } else {
                        tv_type.setText(leastType == 2 ? "起/" + AppUtil.getReserveType2(reserveType) + "/晚" : "起/" + AppUtil.getReserveType2(reserveType) + "/30晚");
                    }
                }
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // toDetail makes onResume skip the automatic restart when returning from the
                    // house screen.
                    if (mVideoView != null) {
                        toDetail = true;
                        mVideoView.getSeek();
                    }
                    Intent intent = new Intent(DouActivity.this, GrouponIndexActivity.class);
                    intent.putExtra("id", jsonBean.getId());
                    intent.putExtra("type", jsonBean.getType());
                    startActivity(intent);
                }
            });
        }

        //提供createImageView 方法，如果不用可以不重写这个方法，主要是方便自定义ImageView的创建
        @Override
        public View createImageView(Context context) {
            // Inflated with no parent; the banner attaches the card itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_dou_house, null);
            return view;
        }
    }

    private TagDialog tagDialog;

    /**
     * The dialog is created once and reused; it is shown first and then given the tags of the
     * tapped row.
     */
    private void showTagDialog(List<String> tags, Context context) {
        if (tagDialog == null) {
            tagDialog = new TagDialog(context);
        }
        tagDialog.show();
        tagDialog.setData(tags);
    }
}
