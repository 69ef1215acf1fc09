/*
 * Shows a holiday hotel detail screen built from a serialized "tourHotel" intent extra. initView
 * splits the hotel's photo string into video and image entries: if there is any video, the first
 * one plays inline and the app bar is hidden; otherwise the images run as a banner carousel. The
 * app bar offset listener fades the top bar in, tints the back icon, resizes ll_item, and resumes
 * or pauses the video as the header scrolls. An optional "accommodationHouse" extra makes the
 * presenter fetch more details, which backDetail applies to the titles, location and tags. The
 * pause, resume and destroy callbacks pause, restart or release the player and restore the global
 * video show type.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation.houtle;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.housing.HousingAlbumActivity;
import sz.xinagdao.xiangdao.activity.video.switchplay.SwitchVideo2;
import sz.xinagdao.xiangdao.adapter.ImagHoutleAdapter;
import sz.xinagdao.xiangdao.adapter.StoryTagAdapter2;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.model.Album2;
import sz.xinagdao.xiangdao.model.HolidayDetail;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.TourDTO;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.ActivityCollector;
import sz.xinagdao.xiangdao.utils.ImageLoader;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.view.MedioView2;
import sz.xinagdao.xiangdao.view.dialog.TagDialog;
import sz.xinagdao.xiangdao.view.douyin.Dou2Activity;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;

/**
 * 度假酒店
 */
public class VicationHotleActivity extends MVPBaseActivity<TourHotleContract.View, TourHotlePresenter>
    implements TourHotleContract.View, MedioView2.BoFaListener {

    View viewBar;
    TextView tv_titel_top;
    ImageView ivBack;
    AppBarLayout appBar;
    ImageView iv_shadew;
    View view_back_bg;
    RelativeLayout ll_item;
    SwitchVideo2 detailPlayer;
    TextView tv_villageName;//民宿名称
    TextView tv_title;//度假酒店名称
    TextView tv_loc;//度假酒店地区
    TextView tv_introduce;//度假酒店简介
    RecyclerView rv_tag;//标签列表
    RecyclerView rv_img; // 图片列表
    ImageView iv_more;

    Banner banner;
    TextView tvImg;
    ImageView ivImg;
    LinearLayout ll_tag;

    /**
     * Click target for the tag row and for each tag chip; the dialog always gets the full tag
     * list, not the three or four chips shown.
     */
    public void ll_tag(){
        if (tags != null) {
            showTagDialog(tags, this);
        }
    }

    private TagDialog tagDialog;
    /**
     * The dialog is created on the first call and reused after that; show comes before setData, so
     * the list is filled on an already visible dialog.
     */
    private void showTagDialog(List<String> list,Context context) {
        if (tagDialog == null) tagDialog = new TagDialog(context);
        tagDialog.show();
        tagDialog.setData(list);
    }

    /**
     * Playback position as a ratio, saved in onPause and in the scroll listener and applied again
     * when playback restarts.
     */
    float seekRatio;
    double lat,lng;
    String location_min;
    ImagHoutleAdapter imagHoutleAdapter;
    int color = 0x00000000;//返回图标当前颜色
    int widthMin;//布局高度最小值
    int width_10;//布局高度变化值，和最小值之和为当前高度
    private boolean isPause ;//播放是否处于暂停
    int scrollY = 0;//滑动距离
    /**
     * scrollY is the absolute offset, from 0 when fully expanded to getTotalScrollRange when fully
     * collapsed.
     */
    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            scrollY = Math.abs(offset);
            if (scrollY < appBarLayout.getTotalScrollRange()){//没有完全划出屏幕自动开始播放
                // Auto-resume only within the top 200 px and only when onPause has not set
                // nextPasue, so scrolling a paused page does not restart the video.
                if (scrollY < 200 && !nextPasue){
                    if (detailPlayer.getCurrentState() == StandardGSYVideoPlayer. CURRENT_STATE_PAUSE){//暂停中
                        detailPlayer.getCurrentPlayer().onVideoResume(true);
                        seekRatio = detailPlayer.getSeekRatio();
                        isPause = false;
                    }else if (video != null && detailPlayer.getCurrentState() == StandardGSYVideoPlayer. CURRENT_STATE_NORMAL){//未播放
                        detailPlayer.setSwitchUrl(video);
                        detailPlayer.startPlayLogic();
                        detailPlayer.setSeekRatio(seekRatio);
                        isPause = false;
                    }
                }
            }else {//完全划出屏幕后暂停播放
                // Once the header has scrolled fully away, a playing video is paused and isPause
                // is set.
                if (detailPlayer.getCurrentState() == StandardGSYVideoPlayer. CURRENT_STATE_PLAYING){
                    detailPlayer.getCurrentPlayer().onVideoPause();
                    isPause = true;
                }
            }

            if (scrollY < appBarLayout.getTotalScrollRange()) {//没有完全由透变白
                // At offset 0 everything returns to the expanded look: a transparent bar and
                // title, a white back icon, and the minimum ll_item height.
                if (scrollY == 0){
                    viewBar.setAlpha(0f);//透明度恢复
                    tv_titel_top.setAlpha(0f);
                    iv_shadew.setAlpha(0);
                    view_back_bg.setAlpha(1);
                    color = Color.rgb(255,255,255);//最初原始色
                    iconColorFilter(color);//颜色
                    //重置布局高度
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_item.getLayoutParams();
                    params.height=widthMin;
                    ll_item.requestLayout();//和invalidate相比类似，request是请求重新绘制布局（measure,layout,draw）invalidate是绘制
                }else {
                    // The integer division truncates the ratio to whole percent. For example,
                    // scrollY 150 with a range of 400 gives 15000/400 = 37, so ratio is 0.37, the
                    // icon grey is 255-94 = 161, and the height is widthMin + (int)(width_10 *
                    // 0.37).
                    float ratio = scrollY * 100 / appBarLayout.getTotalScrollRange() / 100f;//渐隐渐现
                    viewBar.setAlpha(ratio);
                    tv_titel_top.setAlpha(ratio);
                    iv_shadew.setAlpha(ratio);
                    view_back_bg.setAlpha(1-ratio);
                    color = Color.rgb(255 - (int) (255*ratio),255 - (int) (255*ratio),255 - (int) (255*ratio));//渐变色
                    iconColorFilter(color);//颜色
                    //重置布局高度
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_item.getLayoutParams();
                    params.height = widthMin+(int)(width_10*ratio);
                    ll_item.requestLayout();//和invalidate相比类似，request是请求重新绘制布局（measure,layout,draw）invalidate是绘制
                }
            }else {
                // Fully collapsed: the alpha check makes the final state (opaque bar, black icon,
                // height widthMin + width_10) be applied only once instead of on every callback.
                if (viewBar.getAlpha() != 1){
                    viewBar.setAlpha(1);
                    tv_titel_top.setAlpha(1);
                    iv_shadew.setAlpha(1);
                    view_back_bg.setAlpha(0);
                    color = Color.rgb(0,0,0);//最终变化颜色
                    iconColorFilter(color);//颜色
                    //重置布局高度
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_item.getLayoutParams();
                    params.height = widthMin+width_10;
                    ll_item.requestLayout();//和invalidate相比类似，request是请求重新绘制布局（measure,layout,draw）invalidate是绘制
                }
            }
        }
    };
    /**
     * SRC_ATOP paints the given colour over the opaque pixels of the back icon only, so the icon
     * keeps its shape while it changes from white to black.
     */
    private void iconColorFilter(int color) {
        PorterDuffColorFilter mColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        //最后一个参数是图形过滤模式，可以设置为一下枚举值CLEAR, SRC, DST, SRC_OVER, DST_OVER, SRC_IN, DST_IN, SRC_OUT, DST_OUT, SRC_ATOP, DST_ATOP, XOR, DARKEN, LIGHTEN, MULTIPLY, SCREEN, ADD, OVERLAY
        ivBack.setColorFilter(mColorFilter);
    }

    /**
     * Replaced in initView from the hotel's tag string, and again in backDetail when a detail
     * arrives.
     */
    List<String> tags = new ArrayList<>();
    List<IndexDetail.AlumsListBean> albumsList;
    @Override
    public void backDetail(IndexDetail detail, int flag) {
        if (detail!=null){
            // type comes from the accommodation's bizType: 1 selects the village fields, and any
            // other value selects the hotel fields.
            hotelTitle = type == 1?detail.getVillageTitle():detail.getHotelTitle();
            hotelName = type == 1?detail.getVillageName():detail.getHotelName();
            tv_villageName.setText(hotelTitle);
            tv_titel_top.setText(hotelName);
            tv_title.setText(hotelName);
            // location_min replaces a null town name with an empty string, while tv_loc
            // concatenates the raw values and adds an ellipsis.
            location_min = detail.getLocationProvinceName()+detail.getLocationCityName()+detail.getLocationDistrictName() + (detail.getLocationTownName()==null?"":detail.getLocationTownName());
            tv_loc.setText(detail.getLocationProvinceName()+detail.getLocationCityName()+detail.getLocationDistrictName() + detail.getLocationTownName()+"...");
            locationDetail = detail.getLocationDetail();
            // Here type 2 selects the hotel tags and every other type the village tags, the
            // reverse test of the title lines above.
            String tagName = type == 2?detail.getHotelTagName():detail.getVillageTagName();
            if (!TextUtils.isEmpty(tagName)){
                String[] names = tagName.split(",");
                // Arrays.asList gives a fixed-size list that replaces tags; if tagName is empty,
                // the tags set by initView stay.
                tags = Arrays.asList(names);
            }
            if (tags != null && tags.size() > 0) {
                List<String> tags2 = new ArrayList<>();
                // This screen shows at most four chips from the detail, against three in initView;
                // the dialog still gets all of them.
                if (tags.size() > 4) {
                    tags2 = tags.subList(0, 4);
                } else {
                    tags2 = tags;
                }

                StoryTagAdapter2 tagAdapter = new StoryTagAdapter2(this, tags2);
                rv_tag.setAdapter(tagAdapter);
                tagAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object view, int position) {
                        ll_tag();
                    }
                });
            }else {
                // With no tags, the whole tag row is hidden.
                ll_tag.setVisibility(View.GONE);
            }
            // The detail's list may be null.
            albumsList = detail.getAlbumsList();
            if (albumsList!=null){
                for (IndexDetail.AlumsListBean data : albumsList) {
                    String name = data.getCategoryName();
                    List<IndexDetail.AlumsListBean.ListBean> list = data.getList();
                    if (list!=null && list.size()>0){
                        for (IndexDetail.AlumsListBean.ListBean item : list) {
                            // Only entries of type 2 are appended to listimg, each named after its
                            // album category; entries of any other type are skipped.
                            if (item.getType()  == 2){
                                Album2 album =  new Album2();
                                album.setType(2);
                                album.setUrl(item.getUrl());
                                album.setName(name);
                                listimg.add(album);
                            }
                        }
                    }
                }
            }

        }
    }
    @Override
    public void onBackPressed() {
        // Returns to portrait first. If backFromWindowFull leaves a fullscreen player, that is the
        // whole back action; otherwise the result is RESULT_OK and the activity closes.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation reaches the player only while it has been prepared and is not paused.
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vication_hotel;
    }

    @Override
    public String getTitleText() {
        return null;
    }


    List<Album2> albums = new ArrayList<>();
    List<Album2> listimg = new ArrayList<>();
    HolidayDetail.TourHotelDtoDTO tourHotel;
    private boolean isPlay = true;
    private boolean nextPasue = false;
    String video;
    private OrientationUtils orientationUtils;
    int id,type;
    private String hotelName,hotelTitle;
    String locationDetail;
    @Override
    public void initView() {
        // ll_item height moves between widthMin and widthMin + width_10 as the header collapses.
        widthMin = getResources().getDimensionPixelOffset(R.dimen._40);
        width_10 = getResources().getDimensionPixelOffset(R.dimen._12);
        appBar.addOnOffsetChangedListener (onOffsetChangedListener);
        // SCREEN_TYPE_FULL is set globally for the inline player. onDestroy and fullscreen entry
        // reset it to the default.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);

        // OrientationUtils follows device rotation for detailPlayer; the lock handler and
        // onPrepared turn it on and off.
        orientationUtils = new OrientationUtils(this, detailPlayer);
        orientationUtils.setEnable(true);

        //关闭静音模式
        GSYVideoManager.instance().setNeedMute(false);
        detailPlayer.setIsTouchWiget(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_img.setLayoutManager(linearLayoutManager);
        rv_img.setHasFixedSize(true);
        rv_img.setNestedScrollingEnabled(false);

        // Without this extra, the activity finishes and returns before the player, adapters and
        // tags are set up.
        tourHotel = (HolidayDetail.TourHotelDtoDTO) getIntent().getSerializableExtra("tourHotel");//度假酒店信息
        if (tourHotel == null){
            finish();
            showToast("未获取到酒店信息");
            return;
        }
        /**
         * 列表获取酒店端
         */
        String hotelPhotos = tourHotel.getHotelPhotos();
        // These locals shadow the fields. Only the banner branch copies listimg into the field;
        // the video branch leaves the field as its own list.
        List<Album2> listimg = new ArrayList<>();
        List<Album2> videoList = new ArrayList<>();
        ArrayList<String> img = new ArrayList<>();
        boolean isVideo = false;
        if (!TextUtils.isEmpty(hotelPhotos)){
            String[] temp = hotelPhotos.split(",");
            if (temp!=null && temp.length>0){
                for (String s : temp) {
                    String[] s1 = s.split("-");
                    if (s1!=null && s1.length==2){
                        Album2 album = new Album2();
                        if (s1[0].equals("1")){
                            isVideo = true;
                            album.setType(1);
                            album.setUrl(s1[1]);
                            videoList.add(album);
                        }else if (s1[0].equals("2")){
                            album.setType(2);
                            album.setUrl(s1[1]);
                            listimg.add(album);
                            img.add(s1[1]);
                        }
                    }
                }
            }
        }
        // The album screen gets the hotel's images as one section under the hotel's name, their
        // URLs comma-joined.
        if (img.size() > 0) {
            Album2 hotelAlbum = new Album2();
            hotelAlbum.setUrl(TextUtils.join(",", img));
            hotelAlbum.setType(2);
            hotelAlbum.setName(tourHotel.getHotelName());
            albums.add(hotelAlbum);
        }
        // No video entry: the banner shows the images, and the counter starts at "1/n".
        if (!isVideo){
            appBar.setVisibility(View.VISIBLE);
            detailPlayer.setVisibility(View.GONE);
            //设置样式，里面有很多种样式可以选择
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            //设置图片加载器
            banner.setImageLoader(new ImageLoader(this));
            //设置轮播时间
            banner.setDelayTime(4000);
            //监听
            banner.setOnBannerListener(onBannerListener );
            banner.setOnPageChangeListener(pageChangeListener);
            banner.setVisibility(View.VISIBLE);
            detailPlayer.setVisibility(View.GONE);
            this.listimg = listimg;
            tvImg.setText("1/"+this.listimg.size());
            banner.setImages(this.listimg);
            banner.start();
        }else {
            appBar.setVisibility(View.GONE);
            detailPlayer.setVisibility(View.VISIBLE);
            detailPlayer.setNoImag();
            // Only the first video is played; isVideo guarantees that videoList has at least one
            // entry.
            video = videoList.get(0).getUrl();

            //设置旋转
            orientationUtils.setEnable(true);

            //关闭静音模式
            GSYVideoManager.instance().setNeedMute(false);
            detailPlayer.setIsTouchWiget(true);
            // Tapping full on the inline player opens a fullscreen copy, which loops on completion
            // and hides its controls.
            detailPlayer.setFullClickListener(new SwitchVideo2.onFullClickListener() {
                @Override
                public void fullClick() {
                    // Fullscreen uses the default show type. fullClick and the back button in
                    // fullscreen set SCREEN_TYPE_FULL again before leaving.
                    GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                    orientationUtils.resolveByClick();
                    //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                    SwitchVideo2 gsyBaseVideoPlayer = (SwitchVideo2) detailPlayer.startWindowFullscreen(VicationHotleActivity.this, true, true);

                    //进入全屏播放
                    gsyBaseVideoPlayer.setFullBack();
                    gsyBaseVideoPlayer.hideAll();
                    gsyBaseVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            gsyBaseVideoPlayer.startPlayLogic();
                            gsyBaseVideoPlayer.hideAll();
                        }
                    });
                    // Full or back inside fullscreen first restores SCREEN_TYPE_FULL, then goes
                    // through onBackPressed, where backFromWindowFull closes the fullscreen
                    // window.
                    gsyBaseVideoPlayer.setFullClickListener(new SwitchVideo2.onFullClickListener() {
                        @Override
                        public void fullClick() {
                            LogUtil.d("","fullClick 11");
                            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
                            onBackPressed();
                        }

                        @Override
                        public void toImag() {

                        }
                    });
                    gsyBaseVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtil.d("","toBack 33");
                            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
                            onBackPressed();
                        }
                    });
                }

                @Override
                public void toImag() {

                }
            });

            // These options are applied to detailPlayer by build(detailPlayer) at the end of the
            // chain, before playback starts below.
            new GSYVideoOptionBuilder()
                    .setIsTouchWiget(true)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setAutoFullWithSize(false)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setUrl(video)
                    .setCacheWithPlay(false)
                    .setVideoTitle("")
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            //开始播放了才能旋转和全屏
                            orientationUtils.setEnable(true);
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
                            // Only the inline player restarts on completion here; the fullscreen
                            // copy loops through its own callback.
                            if (!GSYVideoManager.isFullState(VicationHotleActivity.this)) {//非全屏时播放结束后重新播放
                                detailPlayer.startPlayLogic();
                                detailPlayer.setFullVisible(true);
                                detailPlayer.hideAll();
                            }
                        }
                    }).setLockClickListener(new LockClickListener() {
                @Override
                public void onClick(View view, boolean lock) {
                    // While the fullscreen lock is on, rotation handling is turned off, so the
                    // screen does not turn under a locked player.
                    if (orientationUtils != null) {
                        //配合下方的onConfigurationChanged
                        orientationUtils.setEnable(!lock);
                    }
                }
            }).build(detailPlayer);

            detailPlayer.startPlayLogic();
            detailPlayer.hideAll();
        }

        // The adapter gets the local image entries and their bare URL strings, both taken from
        // hotelPhotos.
        imagHoutleAdapter = new ImagHoutleAdapter(this,listimg,img);
        rv_img.setAdapter(imagHoutleAdapter);
        tv_title.setText(tourHotel.getHotelName());
        // A new mutable list, so tags from the hotel extra can be appended; backDetail may replace
        // it later.
        String tagName = tourHotel.getTagName();
        tags = new ArrayList<>();
        if (!TextUtils.isEmpty(tagName)){
            String[] temp = tagName.split(",");
            tags.addAll(Arrays.asList(temp));
        }

        if (tags != null && tags.size() > 0) {
            List<String> tags2 = new ArrayList<>();
            // Three chips at most; iv_more is shown only when more tags are hidden behind the
            // dialog.
            if (tags.size() > 3) {
                tags2 = tags.subList(0, 3);
            } else {
                tags2 = tags;
            }

            StoryTagAdapter2 tagAdapter = new StoryTagAdapter2(this, tags2);
            rv_tag.setAdapter(tagAdapter);
            tagAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object view, int position) {
                    ll_tag();
                }
            });
            iv_more.setVisibility(tags.size() > 3 ? View.VISIBLE : View.GONE);
        }else {
            ll_tag.setVisibility(View.GONE);
        }
        location_min = tourHotel.getLocationProvinceName() + tourHotel.getLocationCityName() + tourHotel.getLocationDistrictName()
            + (tourHotel.getLocationTownName()==null?"":tourHotel.getLocationTownName());
        tv_loc.setText(tourHotel.getLocationProvinceName() + tourHotel.getLocationCityName() + tourHotel.getLocationDistrictName() + tourHotel.getLocationTownName()+tourHotel.getLocationDetailCut());
        tv_introduce.setText(tourHotel.getBrief());
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tag.setLayoutManager(linearLayoutManager2);

        // Optional extra. bizType 2 requests hotel details and any other type requests the village
        // details; both results arrive in backDetail. parseInt throws on a non-numeric bizId.
        TourDTO.House aera = (TourDTO.House) getIntent().getSerializableExtra("accommodationHouse");//度假酒店选择民宿跳转的id
        if(aera!=null){
            type =  aera.getBizType();
            id = Integer.parseInt(aera.getBizId()) ;
            if (type == 2){
                mPresenter.hotel_details(id);
            }else {
                mPresenter.getVideoDetail(String.valueOf(id));
            }
        }
    }

    /**
     * Opens the album screen with albums, which holds at most the one hotel section built in
     * initView.
     */
    private OnBannerListener onBannerListener = new OnBannerListener() {
        @Override public void OnBannerClick(int position) {
            if (albums == null) {
                showToast("图片资源没有获取到");
                return;
            }
            Intent intent = new Intent(VicationHotleActivity.this, HousingAlbumActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtra("editAlbum", false);
            bundle.putSerializable("albums", (Serializable) albums);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // Positions are read as 1-based. The counter shows position/size, and the icon comes from
        // entry position-1. For example, with 3 images, position 2 shows "2/3" with the icon of
        // the second entry. Position 3 updates the counter only, and anything larger is ignored.
        @Override public void onPageSelected(int position) {
            if (position > listimg.size()) return;
            if (tvImg != null) tvImg.setText(position+"/"+listimg.size());
            if (ivImg != null) {
                if (position == listimg.size()) return;
                if (position -1>=0){
                    int type = listimg.get(position - 1).getType();
                    ivImg.setImageResource(type== 1 ? R.drawable.video_pre : R.drawable.img_pre);
                }
            }
        }

        @Override public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Bound by the view binder to the back view's click.
     */
    public void ll_back(){
        onBackPressed();
    }

    @Override
    protected void onPause() {
        LogUtil.d("","onPause");
        // nextPasue stops the scroll listener from resuming the video until onResume clears it;
        // the seek ratio is read after the pause so the restart can continue from there.
        nextPasue = true;
        isPause = true;
        super.onPause();
        detailPlayer.getCurrentPlayer().onVideoPause();
        seekRatio = detailPlayer.getSeekRatio();
    }

    @Override
    protected void onResume() {
        nextPasue = false;
        super.onResume();
        //恢复播放
        if (video != null && detailPlayer.getCurrentState() == StandardGSYVideoPlayer. CURRENT_STATE_NORMAL){//未播放
            detailPlayer.setSwitchUrl(video);
            detailPlayer.startPlayLogic();
            isPause = true;
            detailPlayer.setSeekRatio(seekRatio);
        }
    }

    @Override
    protected void onDestroy() {
        if (detailPlayer != null) {
            // Restores the manager's previous listener and releases every video before dropping
            // the player reference.
            detailPlayer.getCurrentPlayer().onVideoPause();
            GSYVideoViewBridge gsyVideoManager = detailPlayer.getGSYVideoManager();
            gsyVideoManager.setListener(gsyVideoManager.lastListener());
            gsyVideoManager.setLastListener(null);
            GSYVideoManager.releaseAllVideos();
            detailPlayer.setVideoAllCallBack(null);
            detailPlayer = null;
        }
        // detailPlayer is null at this point either way, so every destroy sets RESULT_CANCELED and
        // posts an "again_play" Msg on RxBus.
        if (detailPlayer ==null){
            setResult(RESULT_CANCELED);
            RxBus.get().post(new Msg("again_play"));
        }
        if (orientationUtils != null) orientationUtils.releaseListener();
        // Restores the default show type that initView set globally to SCREEN_TYPE_FULL.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void bofan(String bofaurl) {
        if (albums == null) {
            showToast("图片资源没有获取到");
            return;
        }
        Intent intent = new Intent(VicationHotleActivity.this, Dou2Activity.class);
        Bundle bundle = new Bundle();
        List<Album> data = new ArrayList<>();
        Album album = new Album();
        album.setUrl(bofaurl);
        data.add(album);
        intent.putExtra("positonTack", true);
        intent.putExtra("position", 0);
        intent.putExtra("last", false);
        bundle.putSerializable("homeVideo", (Serializable) data);
        intent.putExtra("pageNo",1);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void backLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
