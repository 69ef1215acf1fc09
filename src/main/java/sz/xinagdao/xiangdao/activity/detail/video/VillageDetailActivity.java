/*
 * Shows a village detail page built from intent extras. The page has rich HTML text in a WebView
 * and a horizontal image strip that opens an image browser. It also has a video player that
 * restarts on completion and supports full screen, plus a facility list that shows two icons first
 * and the rest on request. The player and OrientationUtils work together: rotations reach the
 * player only while it is playing and not paused, back leaves full screen first, and onDestroy
 * releases the player and its listeners. The presenter and the geocode and map callbacks hold no
 * logic.
 */
package sz.xinagdao.xiangdao.activity.detail.video;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.housing.HousingAlbumActivity;
import sz.xinagdao.xiangdao.activity.video.switchplay.SwitchUtil;
import sz.xinagdao.xiangdao.activity.video.switchplay.SwitchVideo;
import sz.xinagdao.xiangdao.adapter.ImagAdapter;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.view.DeviceView;
import sz.xinagdao.xiangdao.view.MyWebViewClient;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;

public class VillageDetailActivity extends MVPBaseActivity<VideoContract.View, VideoPresenter> implements VideoContract.View, GeocodeSearch.OnGeocodeSearchListener, AMap.InfoWindowAdapter {

    NestedScrollView ns;
    LinearLayout ll_add;
    RecyclerView rv_img;
    SwitchVideo detailPlayer;
    TextView tv_device;
    LinearLayout ll_add_device;
    /**
     * Handles rotation for full screen. It is created in initView and used by the player
     * callbacks, back handling and configuration changes, so those rely on initView having run.
     */
    private OrientationUtils orientationUtils;
    /**
     * isPlay and isPause gate onConfigurationChanged: a rotation is passed to the player only
     * while it is playing and not paused.
     */
    private boolean isPlay = true;
    private boolean isPause;
    /**
     * All facility icons from the "icons" extra. tv_device() removes the first two entries from
     * this same list.
     */
    List<IndexDetail.HotelIconListBean> bigIcons;

    @Override
    public void initView() {
        // Extras read here are "text" (HTML), "imgs" (image addresses), "video" (play address) and
        // "icons" (facility list).
        String richtext = getIntent().getStringExtra("text");
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, detailPlayer);
        orientationUtils.setEnable(true);
        WebView textWebView = new WebView(this);
        textWebView.setVerticalScrollBarEnabled(false);
        textWebView.setHorizontalScrollBarEnabled(false);
        // 获取WebView的相关配置项
        WebSettings settings = textWebView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置支持js
        settings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        settings.setBuiltInZoomControls(true);
        // 设置出现缩放工具，并支持手势缩放
        settings.setSupportZoom(true);
        //关闭DOM存储
        settings.setDomStorageEnabled(false);
        // 设置是否显示缩放控制器
        settings.setDisplayZoomControls(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        // 加载富文本数据, 注意：mimeType = "text/html", encoding = "utf-8"
        textWebView.loadDataWithBaseURL(null, richtext, "text/html", "utf-8", null);
        // 设置WebView的客户端
        textWebView.setWebViewClient(new MyWebViewClient());
        // Any earlier child is removed, so the container holds exactly one WebView.
        ll_add.removeAllViews();
        ll_add.addView(textWebView);
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(this);
        linearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager4.setSmoothScrollbarEnabled(true);
        linearLayoutManager4.setAutoMeasureEnabled(true);
        rv_img.setHasFixedSize(true);
        rv_img.setNestedScrollingEnabled(false);
        rv_img.setLayoutManager(linearLayoutManager4);
        ArrayList<String> imgList = getIntent().getStringArrayListExtra("imgs");
        // A present but empty list hides the strip. Otherwise the adapter shows the images, and a
        // tap opens the browser at that position.
        if (imgList != null && imgList.size() == 0) {
            rv_img.setVisibility(View.GONE);
        } else {
            ImagAdapter adapter = new ImagAdapter(this, imgList);
            rv_img.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(String o, int position) {
                    if (imgList.size() > 0) {
                        showImags(position, imgList, rv_img);
                    }
                }
            });
        }


        String playUrl = getIntent().getStringExtra("video");
        GSYVideoOptionBuilder builder = new GSYVideoOptionBuilder();
        // The options turn on touch gestures, turn off automatic rotation and landscape lock, show
        // the full-screen lock button and skip caching while playing. build applies them to
        // detailPlayer.
        builder.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(playUrl)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // Marks playback as started, so onConfigurationChanged begins forwarding
                        // rotations.
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Leaving full screen returns the screen to portrait.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // On completion the controls are hidden and playback restarts from the
                        // same url, so the video loops. The full-screen button is shown again.
                        detailPlayer.hideAll();
                        detailPlayer.startPlayLogic();
                        detailPlayer.setFullVisible(true);
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // While the lock is on, rotation handling is off; unlocking turns it back on.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(detailPlayer);


        // Playback starts as soon as the page is set up, without waiting for a tap.
        detailPlayer.startPlayLogic();

        // The full-screen button rotates to landscape and opens the window full-screen player. It
        // also makes that player's own full-screen button act as back, which leaves full screen
        // through onBackPressed.
        detailPlayer.setFullClickListener(new SwitchVideo.onFullClickListener() {
            @Override
            public void fullClick() {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                SwitchVideo sv = (SwitchVideo) detailPlayer.startWindowFullscreen(VillageDetailActivity.this, true, true);
                /**
                 * 横竖屏点击事件
                 */
                sv.setFullBack();
                sv.hideAll();
                sv.setFullClickListener(new SwitchVideo.onFullClickListener() {
                    @Override
                    public void fullClick() {
                        onBackPressed();
                    }
                });
            }
        });
        // The serialized extra is cast without a check. A missing extra becomes an empty list, so
        // no icons are added.
        bigIcons = (List<IndexDetail.HotelIconListBean>) getIntent().getSerializableExtra("icons");
        if (bigIcons == null) {
            bigIcons = new ArrayList<>();
        }
        List<IndexDetail.HotelIconListBean> tempBigs = new ArrayList<>();
        if (bigIcons != null && bigIcons.size() > 0) {
            // With more than two icons, the first two are shown and tv_device stays visible to
            // reveal the rest. Two or fewer are shown directly and the button is hidden. Example:
            // 5 icons show 2 now and 3 more after the tap.
            if (bigIcons.size() > 2) {
                tempBigs.add(bigIcons.get(0));
                tempBigs.add(bigIcons.get(1));
            } else {
                tempBigs = bigIcons;
                tv_device.setVisibility(View.GONE);
            }
            // The container is cleared before adding, so it holds only these views.
            ll_add_device.removeAllViews();
            for (IndexDetail.HotelIconListBean bean : tempBigs) {
                DeviceView deviceView = (DeviceView) LayoutInflater.from(this).inflate(R.layout.layout_device2, ll_add_device, false);
                deviceView.setData(bean);
                ll_add_device.addView(deviceView);
            }

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_village_detail;
    }

    @Override
    public String getTitleText() {
        return null;
    }


    public void onRegeocodeSearched(RegeocodeResult result, int rcode) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rcode) {

    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Reveals the remaining icons: it hides the button and drops the first two entries from
     * bigIcons, which initView already shows. It then appends the rest after them. Example: 5
     * icons leave 3 after the two removals, giving 5 views in total.
     */
    public void tv_device() {
        tv_device.setVisibility(View.GONE);
        if (bigIcons != null && bigIcons.size() > 2) {
            bigIcons.remove(0);
            bigIcons.remove(0);
            for (IndexDetail.HotelIconListBean bean : bigIcons) {
                DeviceView deviceView = (DeviceView) LayoutInflater.from(this).inflate(R.layout.layout_device2, ll_add_device, false);
                deviceView.setData(bean);
                ll_add_device.addView(deviceView);
            }
        }

    }


    @Override
    protected void onPause() {
        // The current player may be the full-screen one, so the pause goes through
        // getCurrentPlayer() and runs before super.onPause().
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        // Resume mirrors onPause on the current player, and isPause is cleared so rotations are
        // forwarded again.
        detailPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    public void onBackPressed() {
        // Returns to portrait first. If GSYVideoManager reports it closed a full-screen window,
        // back stops there; otherwise the default back behaviour runs.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {

            return;
        }
        super.onBackPressed();
    }

    /**
     * Opens the image browser at the tapped index. It loads images with Glide, shows the page
     * indicator, stays portrait and not full screen, and turns on the pull-down gesture effect.
     */
    private void showImags(int current, ArrayList<String> list, View view) {
        MNImageBrowser.with(this)
                //设置当前位置
                .setCurrentPosition(current)
                //设置图片集合
                .setImageList(list)
                //设置图片加载引擎
                .setImageEngine(new HousingAlbumActivity.GlideImageEngine())
                //开启页码显示
                .setIndicatorHide(false)
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                .setFullScreenMode(false)
                .setOpenPullDownGestureEffect(true)
                .show(view);
    }

    public void onViewClicked(View view) {
        // Only the ll_back id is handled. It behaves like the system back, including leaving full
        // screen.
        if (view.getId() == R.id.ll_back) {
            onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager's listener is set back to its last listener and lastListener is cleared
        // before all videos are released. The orientation listener and SwitchUtil are released
        // after that.
        if (detailPlayer != null) {
            GSYVideoViewBridge gsyVideoManager = detailPlayer.getGSYVideoManager();
            gsyVideoManager.setListener(gsyVideoManager.lastListener());
            gsyVideoManager.setLastListener(null);
            GSYVideoManager.releaseAllVideos();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        SwitchUtil.release();
    }
}
