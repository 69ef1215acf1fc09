/*
 * Plays a story video above a two-page area of recommendations and comments. initView picks a
 * playback path: playVideo starts fresh playback of the noPlayUrl extra, and the other branch
 * configures the player through SwitchUtil and copies its play state. Both paths share
 * orientationUtils, the handler and the runnable that replays the video four seconds after it
 * ends. initView then wires full-screen handling, the pager, the tab strip and an RxBus
 * subscription. Public setters let other code feed share data, the comment count, the video ratio
 * and labels back into the screen, and onDestroy releases the orientation listener, the shared
 * player, the subscription and any pending replay.
 */
package sz.xinagdao.xiangdao.activity.detail.story;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.huantansheng.easyphotos.EasyPhotos;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.video.switchplay.SwitchUtil;
import sz.xinagdao.xiangdao.activity.video.switchplay.SwitchVideo;
import sz.xinagdao.xiangdao.adapter.IndAdapter2;
import sz.xinagdao.xiangdao.fragment.story.StoryDiscussFragment;
import sz.xinagdao.xiangdao.fragment.story.StoryRecommentFragment;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.ShareUtil;
import sz.xinagdao.xiangdao.view.pop.PopShare;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;

public class StoryActivity extends MVPBaseActivity<StoryContract.View, StoryPresenter> implements StoryContract.View {
    /**
     * Shared-element transition name given to the player in initView.
     */
    private static final String OPTION_VIEW = "view";
    /**
     * Checked by onConfigurationChanged before rotation is forwarded to the player; starts true.
     */
    private boolean isPlay=true;
    public String url ;//拿到url去设置播放
    /**
     * Page 0 of the pager, matching the first tab label.
     */
    public StoryRecommentFragment oneFragment = new StoryRecommentFragment();
    /**
     * 评论
     */
    public StoryDiscussFragment twoFrament = new StoryDiscussFragment();
    /**
     * Assigned by StoryActivity$$ViewBinder and cleared again by its unbind.
     */
    SwitchVideo detailPlayer;
    RecyclerView rv_tab;
    ViewPager vp;

    RelativeLayout rl_finish;
    TextView tv_loction_name;

    /**
     * fragments and list are parallel: index 0 is recommendations and index 1 is comments.
     * setCommentCount rewrites list index 1, so both lists must already hold two entries.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> list = new ArrayList<>();
    IndAdapter2 indAdapter;
    private Handler handler;
    Disposable initRxBus;
    private PopShare popShare;
    /**
     * Share target id stored by setShare and passed to popShare.show_ when the share button is
     * tapped.
     */
    private int id;
    /**
     * From the isplay extra, defaulting to true; only false together with a non-null noPlayUrl
     * selects playVideo.
     */
    private boolean play;
    public static final String URL = "url";

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * The extras written here are read back in initView: isplay and noPlayUrl choose the playback
     * path, and comment opens the comment tab.
     */
    public static void startStoryActivity(Activity activity, View sharedView, boolean play, String url,int id,boolean isComment) {
        Intent intent = new Intent(activity, StoryActivity.class);
        intent.putExtra("isplay", play);
        intent.putExtra("noPlayUrl", url);
        intent.putExtra("id", id);
        intent.putExtra("comment", isComment);
        activity.startActivity(intent);
    }
    @Override
    protected void onPause() {
        // Goes through getCurrentPlayer rather than detailPlayer itself, so whichever player
        // instance is current receives the pause.
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
    }
    @Override
    protected void onResume() {
        // The false argument resumes without seeking, the same way the paused cloned state is
        // resumed in initView.
        detailPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
    }
    @Override
    public int getLayoutId() {
        // ShareUtil is initialised with this activity before the layout id is returned, so the ll_
        // share handlers can rely on getShareUtil().
        ShareUtil.initShareUtil(this);
        return R.layout.activity_story;
    }


    public void save(){
        if(detailPlayer!=null){
            detailPlayer.getSeek();
        }
    }

    private OrientationUtils orientationUtils;
    /**
     * Defaults to 1.0 and is updated through setVideoRatio; fullClick rotates to landscape only at
     * 1.2 or more, so 1.78 rotates while 1.0 stays in portrait.
     */
    private double videoRatio = 1.0;
    @Override
    public void initView() {
        // A static setting, so the display type applies to every player in the process and not
        // only to this one.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);
        handler = new Handler();
        fragments.add(oneFragment);
        fragments.add(twoFrament);

        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);

        // Created before the branch because both paths disable rotation and re-enable it from
        // onPrepared.
        orientationUtils = new OrientationUtils(this, detailPlayer);
        orientationUtils.setEnable(true);//自动旋转
        play = getIntent().getBooleanExtra("isplay", true);
        GSYVideoManager.instance().setNeedMute(false);
        url = getIntent().getStringExtra("noPlayUrl");

        if(!play&&url!=null) {
            playVideo();
        } else{
            // Rotation stays off until onPrepared turns it back on, so the screen cannot turn
            // before the video is ready.
            orientationUtils.setEnable(false);
            SwitchUtil.optionPlayer(detailPlayer, getIntent().getStringExtra("url"), true, "");

            SwitchUtil.clonePlayState(detailPlayer);
            detailPlayer.setRotateViewAuto(false);
            detailPlayer.setLockLand(false);
            detailPlayer.setAutoFullWithSize(false);
            detailPlayer.setShowFullAnimation(false);
            detailPlayer.setSurfaceToPlay();

            detailPlayer.setVideoAllCallBack(new GSYSampleCallBack(){
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    orientationUtils.setEnable(true);
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    super.onQuitFullscreen(url, objects);
                    if (orientationUtils != null) {
                        orientationUtils.backToProtVideo();
                    }
                }
                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                    rl_finish.setVisibility(View.VISIBLE);
                    detailPlayer.hideAll();
                    detailPlayer.setFullVisible(false);

                    // The finish overlay replaces the controls and runnable is scheduled to replay
                    // after 4000 ms; ll_again and onDestroy remove it.
                    handler.postDelayed(runnable,4000);
                }
            });
            // The pause state of the cloned state resumes playback without seeking.
            if (detailPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
                GSYVideoManager.onResume(false);
            }
        }
        ViewCompat.setTransitionName(detailPlayer, OPTION_VIEW);
        detailPlayer.setIsTouchWiget(true);
        setFull();
        // Both destroyItem overrides do nothing, so the adapter never detaches a page that leaves
        // the window; with two pages, both fragments stay in place.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(View view, int i, Object o) {
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }
        };
        vp.setAdapter(fragmentPagerAdapter);
        // Tab labels in the same order as fragments; index 1 is later rewritten to include the
        // comment count.
        String a = "推荐";
        list.add(a);
        String b = "评论";
        list.add(b);
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab.setLayoutManager(linearLayoutManager);
        indAdapter = new IndAdapter2(this,list,true);
        rv_tab.setAdapter(indAdapter);
        // A tap sets both the highlight and the page; the page-change listener then calls setPos
        // again with the same index, which is harmless.
        indAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object,int position) {
               indAdapter.setPos(position);
                vp.setCurrentItem(position);
            }
        });
        // The comment extra opens tab 1 directly, selecting both the highlight and the page.
        boolean isComment =getIntent().getBooleanExtra("comment",false);
        LogUtil.d("","comment "+isComment);
        if(isComment){
            indAdapter.setPos(1);
            vp.setCurrentItem(1);
        }
        // Keeps the tab highlight in step when the user swipes between pages.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                indAdapter.setPos(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        initRxBus();
    }

    /**
     * "full" runs onBackPressed, which leaves full screen first if it is showing, and "again_play"
     * restarts the player. Other strings and null messages are ignored, and onDestroy disposes the
     * subscription.
     */
    private void initRxBus() {
        initRxBus = RxBus.get().toObservable(Msg.class).subscribe(new Consumer<Msg>() {
            @Override
            public void accept(Msg msg) throws Exception {
                if(msg!=null){
                    if(msg.getMsg().equals("full")){
                        onBackPressed();
                    }else if(msg.getMsg().equals("again_play")){
                        if(detailPlayer!=null){
                            detailPlayer.startPlayLogic();
                        }
                    }
                }
            }
        });
    }

    /**
     * The four ll_ handlers are bound to clicks by the ViewBinder and delegate to the ShareUtil
     * set up in getLayoutId.
     */
    public void ll_1(){
        ShareUtil.getShareUtil().wechatShare(0,this);
    }
    public void ll_2(){
        ShareUtil.getShareUtil().wechatShare(1,this);
    }
    public void ll_3(){
        ShareUtil.getShareUtil().shareWeiBo();
    }
    public void ll_4(){
        ShareUtil.getShareUtil().shareMsg(this);
    }
    /**
     * Creates the popup lazily on the first call and keeps the id for ll_share; two spaces are
     * appended to subTitle before it is handed on. Until this has been called once, ll_share does
     * nothing.
     */
    public void setShare(int id,String title,String subTitle,String url_image){
        if(popShare==null){
            popShare = new PopShare(null,this);
        }
        this.id = id;
        popShare.setData(title,subTitle+"  ",url_image);
    }

    public void ll_share(){
        if(popShare!=null){
            popShare.show_(tv_loction_name,5,id);
        }
    }

    /**
     * Manual replay from the finish overlay; removing the pending runnable stops the automatic
     * replay from starting playback a second time.
     */
    public void ll_again(){
        rl_finish.setVisibility(View.GONE);
        detailPlayer.startPlayLogic();
        detailPlayer.setFullVisible(true);
        handler.removeCallbacks(runnable);
    }


    /**
     * The inline player's full button first rotates to landscape when videoRatio is at least 1.2,
     * then opens a full-screen copy. That copy's own full button calls onBackPressed, which
     * returns to the inline player.
     */
    private void setFull(){
        detailPlayer.setFullClickListener(new SwitchVideo.onFullClickListener() {
            @Override
            public void fullClick() {
                //直接横屏
                if(videoRatio>= 1.2){
                    orientationUtils.resolveByClick();
                }

                SwitchVideo sampleVideo= (SwitchVideo) detailPlayer.startWindowFullscreen(StoryActivity.this, true, true);
                sampleVideo.setFullBack();
                sampleVideo.hideAll();
                sampleVideo.setFullClickListener(new SwitchVideo.onFullClickListener() {
                    @Override
                    public void fullClick() {
                        onBackPressed();
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 carries the EasyPhotos selection, which is passed to the comment
        // fragment.
        if (resultCode == RESULT_OK && requestCode == 1) {
            ArrayList resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            if(twoFrament!=null){
                twoFrament.setImags(resultPhotos);
            }
        }
    }




    public void setVideoRatio(double videoRatio){
        this.videoRatio = videoRatio;
    }

    /**
     * A count of zero or less resets both the stored count and the label to the plain comment
     * text, while 5 gives 评论(5). This must run after initView, because the first branch uses list
     * and indAdapter without a check.
     */
    public void setCommentCount(int count){
        if (count<= 0){
            this.count = 0;
            list.set(1,"评论");
            indAdapter.notifyDataSetChanged();
        }else {
            this.count = count;
            if (list != null && indAdapter != null) {
                list.set(1, "评论(" + count + ")");
                indAdapter.notifyDataSetChanged();
            }
        }
    }
  public    int count = 0;
    /**
     * Builds on the count stored by setCommentCount, so 5 becomes 6 and the label becomes 评论(6).
     */
    public void setCommentCountAddOne(){
        count++;
        if(list!=null&&indAdapter!=null){
            list.set(1,"评论("+count+")");
           indAdapter.notifyDataSetChanged();
        }
    }
    public void setLoctionName(String loctionName){
        if(tv_loction_name!=null){
            tv_loction_name.setText(loctionName);
        }
    }

    /**
     * The title goes to the player's own switch title, because the default title view is hidden in
     * initView.
     */
    public void setTitle(String title) {
        detailPlayer.setSwitchTitle(title);
    }


    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if(isPlay) {
            // Passes orientationUtils so the player can enter or leave full screen to match the
            // new orientation.
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }


    @Override
    public void onBackPressed() {
        // Turns the player back to portrait first. If a full-screen window was open,
        // backFromWindowFull closes it and the activity stays; only otherwise does the activity
        // finish.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }

        super.onBackPressed();
    }

    /**
     * Releases the orientation listener and the shared player, stops bus events, and removes a
     * pending replay, so runnable cannot touch views after destruction.
     */
    @Override
    protected void onDestroy() {
        if(detailPlayer!=null){
            LogUtil.d("","releaseAllVideos releaseAllVideos");
        }else{
            LogUtil.d("","detailPlayer null");
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        SwitchUtil.release();
        if(initRxBus!=null){
            initRxBus.dispose();
        }
        if(handler!=null){
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();

    }

    /**
     * Automatic replay posted four seconds after completion; it has the same effect as ll_again,
     * except that it does not remove callbacks.
     */
    Runnable runnable  = new Runnable() {
        @Override
        public void run() {

            detailPlayer.startPlayLogic();
            rl_finish.setVisibility(View.GONE);
            detailPlayer.setFullVisible(true);
        }
    };



    /**
     * Fresh-playback path that builds options from url with caching during play. It keeps rotation
     * off until onPrepared and starts playback at once.
     */
    public void playVideo(){
        ImageView view = new ImageView(this);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        detailPlayer.setThumbImageView(view );
        orientationUtils.setEnable(false);//没有视频时禁止旋转
        GSYVideoOptionBuilder gsyVideoOptionBuilder=new GSYVideoOptionBuilder();
        gsyVideoOptionBuilder.setThumbImageView(view)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url)
                .setCacheWithPlay(true)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        orientationUtils.setEnable(true);
                        // Marks playback as active, so rotation is forwarded from
                        // onConfigurationChanged.
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        LogUtil.d("","homeStoryadtaeptegtaweg");
                        rl_finish.setVisibility(View.VISIBLE);
                        detailPlayer.hideAll();
                        detailPlayer.setFullVisible(false);

                        handler.postDelayed(runnable,4000);
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(detailPlayer);
        // Playback starts only after build has applied the options to detailPlayer.
        detailPlayer.startPlayLogic();
    }
}
