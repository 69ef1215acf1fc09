/*
 * Shows one paged, pull-to-refresh list of story items with inline video, for a story category
 * given at construction. initEvent sets up scroll tracking for autoplay, the top button and
 * screen-off handling, then asks the presenter for page 1. The presenter replies through
 * backHomes, which builds a new adapter on page 1 and appends rows on later pages. Like and follow
 * taps store the tapped item in item_ and call the presenter, whose callbacks backZanok and
 * backFollow then update that item. Bus messages keep like and follow state in step with other
 * screens, and onDestroy releases the player, subscription, orientation listener and screen
 * listener.
 */
package sz.xinagdao.xiangdao.fragment.home;

import android.content.res.Configuration;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.index.story.IndexStroyActivity;
import sz.xinagdao.xiangdao.activity.video.switchplay.SwitchVideo;
import sz.xinagdao.xiangdao.adapter.StoryAdapter;
import sz.xinagdao.xiangdao.model.Ad;
import sz.xinagdao.xiangdao.model.Home;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.Zhen;
import sz.xinagdao.xiangdao.mvp.MVPBaseFragment;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.ScreenListener;
import sz.xinagdao.xiangdao.utils.ScrollCalculatorHelper;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.pop.PopShare;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

public class HomeStory1Fragment extends MVPBaseFragment<HomeContract.View, HomePresenter> implements HomeContract.View, OnLoadMoreListener, OnRefreshListener, IndexStroyActivity.UserLeaveListner {


    /**
     * Distance in pixels the top button moves down when hidden; it is read from a dimension
     * resource in initEvent.
     */
    int height;
    SmartRefreshLayout pull;
    RecyclerView rv;
    ImageView iv_top;
    ScreenListener screenListener;
    /**
     * True while the configuration is landscape; while it is set, scroll events are not passed to
     * the autoplay helper.
     */
    boolean mFull = false;
    ScrollCalculatorHelper scrollCalculatorHelper;
    private OrientationUtils orientationUtils;
    /**
     * Story category sent with every list request; the no-argument constructor uses 2.
     */
    private int category;
    LinearLayoutManager lm;
    /**
     * Backing list shared with the adapter. It is created once and then cleared and refilled, so
     * the adapter built in backHomes also sees rows appended later.
     */
    List<Home.ResultBean> list;
    Disposable initRxBus;
    /**
     * One-based page of the latest request; load-more raises it before asking, and an empty page
     * lowers it back.
     */
    private int pageNo = 1;
    private StoryAdapter storyAdapter;
    private PopShare popShare;
    /**
     * Item whose like or follow request is in flight; backZanok and backFollow read it to know
     * which entry to update.
     */
    Home.ResultBean item_;

    public HomeStory1Fragment() {
        category = 2;
    }

    public HomeStory1Fragment(int category) {
        this.category = category;
    }

    /**
     * The subscription lasts as long as the fragment, and its Disposable is kept so that onDestroy
     * can end it.
     */
    private void initRxBus() {
        initRxBus = RxBus.get().toObservable(Msg.class).subscribe(new Consumer<Msg>() {
            @Override
            public void accept(Msg msg) throws Exception {
                if (msg != null) {
                    // For a like message, bizId is matched against each entry's tale id, bizType
                    // becomes the like flag and num the like count. For example, bizId 42, bizType
                    // 1 and num 10 mark tale 42 as liked with 10 likes and redraw only that row.
                    if (msg.getMsg().equals("story_zan")) {
                        int storyId = msg.getBizId();
                        int taleId = msg.getBizType();
                        int num =  msg.getNum();
                        if (storyAdapter!=null&&list!=null){
                            for (Home.ResultBean resultBean:list){
                                if (resultBean.getTaleId()==storyId){
                                    // The loop breaks after the first match, so only one entry per
                                    // message is updated.
                                    int position = list.indexOf(resultBean);
                                    resultBean.setIsLike(taleId);
                                    resultBean.setLikeCount(num);
                                    storyAdapter.notifyItemChanged(position);
                                   break;
                                }
                            }
                        }
                    }
                    // Login and logout carry no data; every row is simply redrawn, and this needs
                    // only the adapter, not the list.
                    if ((msg.getMsg().equals("logout") || msg.getMsg().equals("login")) && storyAdapter != null) {

                        storyAdapter.notifyDataSetChanged();
                    }
                    // A follow message sets the follow flag on every entry by the same author,
                    // because one user can appear in many rows.
                    if (msg.getMsg().equals("follow_story") && storyAdapter != null && list != null){
                        int user_id = msg.getBizId();
                        int type = msg.getBizType();
                        for (Home.ResultBean resultBean:list){
                            if (resultBean.getUserId()==user_id){
                                resultBean.setIsFollow(type);
                            }
                        }
                        storyAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    @Override
    protected void initEvent() {
        // The scaling mode is a global setting of the player library, so it affects every player
        // shown after this call.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);
        initRxBus();
        height = getResources().getDimensionPixelOffset(R.dimen._80);
        // The two bounds are centred on the screen, 280 dp either side of the middle. On a 2000 px
        // screen at 3x density, 280 dp is 840 px, which gives 160 and 1840. They are passed to the
        // scroll helper together with the player view id.
        int playTop = CommonUtil.getScreenHeight(getActivity()) / 2 - CommonUtil.dip2px(getActivity(), 280);
        int playBottom = CommonUtil.getScreenHeight(getActivity()) / 2 + CommonUtil.dip2px(getActivity(), 280);
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.video_item_player, playTop, playBottom);

        // Kept in lm so that the scroll listener can read the visible positions.
        LinearLayoutManager manager = lm = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(manager);
        ((IndexStroyActivity) getActivity()).setUserLeaveListner(this);
        pull.setEnableRefresh(true);
        pull.setEnableLoadMore(true);
        pull.setOnRefreshListener(this);
        pull.setOnLoadMoreListener(this);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = lm.findFirstVisibleItemPosition();
                lastVisibleItem = lm.findLastVisibleItemPosition();
                LogUtil.d("", "firstVisibleItem = " + firstVisibleItem);
                LogUtil.d("", "lastVisibleItem = " + lastVisibleItem);
                // When three or more rows are visible, the first position is moved to one before
                // the last, so the helper sees a window of two rows. For example, first 3 and last
                // 6 become 5 and 6, with a count of 1.
                if (lastVisibleItem - firstVisibleItem >= 2) {
                    firstVisibleItem = lastVisibleItem - 1;
                }
                // Autoplay tracking is skipped while in landscape.
                if (!mFull) {
                    scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
                }

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager == null || !(layoutManager instanceof LinearLayoutManager)) return;
                int currentPos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                // Once the first row is scrolled past, the top button slides in with an overshoot;
                // back at the top, it slides down by height.
                if (currentPos > 0) {
                    iv_top.animate().translationY(0).setDuration(400).setInterpolator(new OvershootInterpolator(2)).start();
                } else {
                    iv_top.animate().translationY(height).setDuration(400).start();
                }

            }
        });
        // Any earlier screen receiver is unregistered first, so that a repeated initEvent does not
        // register twice.
        if (screenListener != null) {
            screenListener.unregister();
        }
        screenListener = new ScreenListener(getActivity());
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {
                // A negative play position means no item is playing.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    // 锁屏时释放非全屏播放的视频
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // Only videos played under the story adapter's tag are handled here.
                    if (GSYVideoManager.instance().getPlayTag().equals("StoryFragmentVideoAdapter")) {
                        // A full-screen player keeps playing. Otherwise every video is released,
                        // and that row is redrawn so its player is rebuilt.
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            GSYVideoManager.releaseAllVideos();
                            if (storyAdapter != null) {
                                storyAdapter.notifyItemChanged(position);
                            }
                        }

                    }
                }

            }

            @Override
            public void onUserPresent() {

            }
        });
        // Only category 1 shows the progress dialog before the first load.
        if (category == 1) {
            mPresenter.showProDialog();
        }
        addData();
    }

    private void addData() {
        // The reply arrives in backHomes, and loadingErrorOrComplete then stops the spinners.
        mPresenter.tale_list(pageNo, category);
    }


    public void iv_top() {
        rv.scrollToPosition(0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mFull = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void loadingErrorOrComplete() {
        if (pull != null) {
            // Both spinners are finished, with a 500 delay passed to the refresh layout, because
            // the reply does not say whether a refresh or a load-more started it.
            pull.finishLoadMore(500);
            pull.finishRefresh(500);
        }
    }

    @Override
    public void backHomes(List<Home.ResultBean> backHomes) {
        // A null reply is handled as an empty page.
        if (backHomes == null) {
            backHomes = new ArrayList<>();
        }
        // Page 1, from the first load or a pull-to-refresh, replaces the rows and builds a new
        // adapter. Any playing video is released first, so no player outlives the old adapter.
        if (pageNo == 1) {
            if (list == null) {
                list = new ArrayList<>();
            } else {
                list.clear();
            }
            list.addAll(backHomes);
            GSYVideoManager.releaseAllVideos();
            storyAdapter = new StoryAdapter(getActivity(),list) {
                @Override
                public void backZan(int position, Home.ResultBean resultBean) {

                    // A stored userId of 0 means no user is signed in, so the login prompt is
                    // shown instead.
                    if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
                        showLogin();
                        return;
                    }
                    if (resultBean.getIsDefaultFollow()==1){
                        showToast("系统关注不能取消");
                        return;
                    }
                    item_ = resultBean;
                    // Sends type 5 with the toggled flag: 0 becomes 1, and any other value becomes
                    // 0. backZanok flips the local flag the same way once the presenter confirms.
                    mPresenter.like_comment(5, position, resultBean.getIsLike() == 0 ? 1 : 0);
                }


                @Override
                public void onStart(Home.ResultBean bean) {
                    // When an item starts playing, type 5, its tale id and the bean go to the
                    // presenter's look_number.
                    mPresenter.look_number(5,bean.getTaleId(),bean);
                }

                @Override
                public void onFull(SwitchVideo v,double videoRatio) {
                    // Only one OrientationUtils is kept; the previous one's listener is released
                    // before it is replaced.
                    if (orientationUtils != null) {
                        orientationUtils.releaseListener();
                    }
                    orientationUtils = new OrientationUtils(getActivity(), v);
                    orientationUtils.setEnable(true);
                    v.setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // Rotation is enabled again once the video is prepared.
                            orientationUtils.setEnable(true);
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {

                            super.onQuitFullscreen(url, objects);
                            if (orientationUtils != null) {
                                orientationUtils.backToProtVideo();
                            }
                        }
                    });
                    v.setFullClickListener(new SwitchVideo.onFullClickListener() {
                        @Override
                        public void fullClick() {
                            // Rotation happens only for a ratio of at least 1.2. A 16:9 video,
                            // with a ratio of about 1.78, rotates; a square one stays upright. The
                            // full-screen window opens in both cases.
                            if (videoRatio >= 1.2) {
                            orientationUtils.resolveByClick();
                            }
                            resolveFullBtn(v);
                        }
                    });

                }

                @Override
                public void backShare(String url, String content, int pos, String thumb) {
                    // The share popup is created on first use and reused after that, anchored to
                    // the list.
                    if (popShare == null) {
                        popShare = new PopShare(null, getActivity());
                    }
                    popShare.show_(rv, 5, pos);
                    LogUtil.d("","");
                    popShare.setData(url, content + "  ", thumb);
                }

                @Override
                public void backFolow(Home.ResultBean resultBean, int i) {
                    item_ = resultBean;
                    mPresenter.user_follow(resultBean.getUserId(),i);
                }


            };
            rv.setAdapter(storyAdapter);
        } else {
            // An empty later page undoes the increment from onLoadMore, so the next load-more asks
            // for the same page again.
            if (backHomes.size() == 0) {
                pageNo--;
                return;
            }
            // The index of the last old row is taken before appending and passed to
            // notifyAndPlaying.
            int p = list.size() - 1;
            list.addAll(backHomes);
            storyAdapter.notifyAndPlaying(p);

        }


    }

    /**
     * Opens the full-screen window and casts the returned player to SwitchVideo. Its full-screen
     * button restores portrait, if an orientation helper exists, and then leaves the window.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        SwitchVideo switchVideo = (SwitchVideo) standardGSYVideoPlayer.startWindowFullscreen(getActivity(), true, true);
        switchVideo.setFullBack();
        switchVideo.hideAll();
        switchVideo.setFullClickListener(new SwitchVideo.onFullClickListener() {
            @Override
            public void fullClick() {
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }

                GSYVideoManager.backFromWindowFull(getActivity());

            }
        });
    }

    @Override
    public void backZhen(List<Zhen> data) {

    }

    @Override
    public void backZanok() {
        // The local like state changes only after the presenter confirms. isLike 0 with 7 likes
        // becomes 1 with 8; isLike 1 with 8 likes becomes 0 with 7.
        if (item_!=null){
            int position = list.indexOf(item_);
            int defType = item_.getIsLike()==0?1:0;
            item_.setIsLike(defType);
            int like = item_.getLikeCount();
            if (defType==1)
            item_.setLikeCount(like+1);
            else
                item_.setLikeCount(like-1);
            storyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void backFollow(int type) {
        if (item_!=null){

            // Every row by the followed author gets the new state, and the change is then posted
            // on the bus for other screens.
            for (Home.ResultBean resultBean:list){
                if (resultBean.getUserId()==item_.getUserId()){
                    resultBean.setIsFollow(type);
                }
            }
            storyAdapter.notifyDataSetChanged();
            RxBus.get().post(new Msg("follow_story",item_.getUserId(),type));

        }

    }

    @Override
    public void backAds(List<Ad> result) {

    }

    @Override
    public void backLookItem(Home.ResultBean bean) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request; backHomes lowers it again if the page comes back
        // empty.
        pageNo++;
        addData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh starts again from page 1 and pauses the current video; the adapter is rebuilt
        // when the reply arrives.
        pageNo = 1;
        GSYVideoManager.onPause();
        addData();
    }

    public boolean onBackPressed() {
        // Returns true if a full-screen video window was closed, so the caller then skips its own
        // back handling.
        return GSYVideoManager.backFromWindowFull(getActivity());
    }


    @Override
    public void onDestroy() {

        // Releases the player, ends the bus subscription and drops both listeners before the base
        // class teardown runs.
        GSYVideoManager.releaseAllVideos();
        if (initRxBus != null) {
            initRxBus.dispose();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        if (screenListener != null) {
            screenListener.unregister();
        }
        super.onDestroy();

    }

    @Override
    public void backUserLeave() {

        // Playback is paused when the host activity reports that the user is leaving.
        GSYVideoManager.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_story_fuck;
    }

    @Override
    protected void obtainData() {

    }

    @Override
    public void setLoadingMessage(String s) {

    }

    @Override
    public void setStoreOk() {

    }
}
