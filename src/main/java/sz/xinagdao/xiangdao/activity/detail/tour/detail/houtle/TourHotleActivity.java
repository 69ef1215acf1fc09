/*
 * Shows the detail page for a stay selected elsewhere. initView reads a house from the intent and
 * asks the presenter for details; bizType 2 calls hotel_details and any other type calls
 * getVideoDetail. backDetail then fills the title, location, tags, description, album images and
 * amenity icons, and starts a looping inline video. backLatLng stores the coordinates that ll_map
 * needs. The app bar offset listener fades the top bar in, recolors the icons from white to black
 * and pauses or resumes the video. That listener shares video, seekRatio, isPause and nextPasue
 * with onPause, onResume and the rotation handling. GSYVideoType's show type is global: it is set
 * to SCREEN_TYPE_FULL in initView and put back to SCREEN_TYPE_DEFAULT in onDestroy.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.detail.houtle;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.housing.GroupAlbumActivity;
import sz.xinagdao.xiangdao.activity.video.switchplay.SwitchVideo2;
import sz.xinagdao.xiangdao.adapter.StoryTagAdapter2;
import sz.xinagdao.xiangdao.model.Album2;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.TourDTO;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.ActivityCollector;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.view.DeviceView;
import sz.xinagdao.xiangdao.view.detail.WebHouseView;
import sz.xinagdao.xiangdao.view.dialog.TagDialog;
import sz.xinagdao.xiangdao.view.map.ActivityMapDetail;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;

/**
 * Acts as the View side of TourHotleContract; the presenter delivers results through backDetail
 * and backLatLng.
 */
public class TourHotleActivity extends MVPBaseActivity<TourHotleContract.View, TourHotlePresenter> implements TourHotleContract.View {
    View viewBar;
    TextView tv_titel_top;
    ImageView ivBack;
    ImageView ivShow;
    ImageView ivShare;
    AppBarLayout appBar;
    ImageView iv_shadew;
    TextView tv_show;
    TextView tv_share;
    View view_back_bg;
    View view_shou_bg;
    View view_share_bg;
    RelativeLayout ll_item;
    SwitchVideo2 detailPlayer;
    TextView tv_villageName;
    TextView tv_title;
    TextView tv_loc;
    RecyclerView rv_tag;
    WebHouseView webHouseView;
    LinearLayout ll_add_device;
    TextView tv_device;
    LinearLayout ll_device;
    LinearLayout ll_tag;
    /**
     * Request code used when opening GroupAlbumActivity from the player's image button.
     */
    private final int TOIMG = 2;
    private OrientationUtils orientationUtils;
    /**
     * isPause is true while playback is paused by scrolling or by the lifecycle; it keeps
     * onConfigurationChanged from entering full screen.
     */
    private boolean isPause;
    /**
     * Pixel sizes read from dimensions; the height of ll_item moves from widthMin (expanded bar)
     * to widthMin + width_10 (collapsed bar).
     */
    int widthMin,width_10;
    @Override
    public int getLayoutId() {
        return R.layout.activity_tour_hotel;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView() {
        widthMin = getResources().getDimensionPixelOffset(R.dimen._40);
        width_10 = getResources().getDimensionPixelOffset(R.dimen._12);
        // The listener also runs the video resume and pause logic, so it works on detailPlayer
        // before any URL is set. Its checks on video and on the player state keep it from starting
        // playback too early.
        appBar.addOnOffsetChangedListener(onOffsetChangedListener);
        // SCREEN_TYPE_FULL is used for the inline player; full screen switches to
        // SCREEN_TYPE_DEFAULT and leaving full screen restores SCREEN_TYPE_FULL, so every exit
        // path must set it back.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
        // OrientationUtils rotates the screen for detailPlayer; it is enabled here and again in
        // onPrepared.
        orientationUtils = new OrientationUtils(this, detailPlayer);
        orientationUtils.setEnable(true);
        GSYVideoManager.instance().setNeedMute(false);
        detailPlayer.setIsTouchWiget(true);
        // The full button enters landscape full screen, and the image button opens the album
        // screen.
        detailPlayer.setFullClickListener(new SwitchVideo2.onFullClickListener() {
            @Override
            public void fullClick() {
                //直接横屏
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                // The rotation is requested before startWindowFullscreen so that the full-screen
                // copy is laid out in landscape.
                orientationUtils.resolveByClick();
                // startWindowFullscreen returns a separate player instance; looping, the exit
                // button and the back button are set on that copy, not on detailPlayer.
                final SwitchVideo2 gsyBaseVideoPlayer = (SwitchVideo2) detailPlayer.startWindowFullscreen(TourHotleActivity.this, true, true);
                gsyBaseVideoPlayer.setFullBack();
                gsyBaseVideoPlayer.hideAll();
                gsyBaseVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        //循环播放
                        gsyBaseVideoPlayer.startPlayLogic();
                        gsyBaseVideoPlayer.hideAll();
                    }
                });
                // Inside full screen, the full button exits. It restores SCREEN_TYPE_FULL first,
                // then onBackPressed lets backFromWindowFull close the window.
                gsyBaseVideoPlayer.setFullClickListener(new SwitchVideo2.onFullClickListener() {
                    @Override
                    public void toImag() {
                    }

                    @Override
                    public void fullClick() {
                        LogUtil.d("", "fullClick 11");
                        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
                        onBackPressed();
                    }
                });
                gsyBaseVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.d("", "toBack 33");
                        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
                        onBackPressed();
                    }
                });
            }

            @Override
            public void toImag() {
                // albumsList stays null until backDetail has run.
                if (albumsList == null) {
                    showToast("图片资源没有获取到");
                    return;
                }
                Intent intent = new Intent(TourHotleActivity.this, GroupAlbumActivity.class);
                Bundle bundle = new Bundle();
                //传入的是序列化的list
                bundle.putSerializable("albumsList", (Serializable) albumsList);
                intent.putExtras(bundle);
                intent.putExtra("str1", tv_title.getText().toString());
                intent.putExtra("str2", hotelTitle);
                intent.putExtra("bizId", id);
                intent.putExtra("bizType", type);
                // The album screen gets the displayed name, the title, the biz id and the biz
                // type, and is started with request code TOIMG.
                startActivityForResult(intent, TOIMG);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rv_tag.setLayoutManager(manager);
        // With no house extra, nothing is requested and the page stays empty.
        TourDTO.House house = (TourDTO.House) getIntent().getSerializableExtra("accommodationHouse");
        if (house != null) {
            type = house.getBizType();
            // Integer.parseInt throws NumberFormatException if bizId is not a decimal number.
            id = Integer.parseInt(house.getBizId());
            if (type == 2) {
                mPresenter.hotel_details(id);
            } else {
                mPresenter.getVideoDetail(String.valueOf(id));
            }
        }
    }

    /**
     * Holds the last tint applied to the three top icons.
     */
    int color = 0;

    private void iconColorFilter(int color) {
        // SRC_ATOP paints the color over the icon's opaque pixels and keeps its transparency, so
        // only the glyph changes color.
        PorterDuffColorFilter mPorterDuffColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        ivBack.setColorFilter(mPorterDuffColorFilter);
        ivShow.setColorFilter(mPorterDuffColorFilter);
        ivShare.setColorFilter(mPorterDuffColorFilter);
    }

    /**
     * verticalOffset is 0 when the bar is expanded and goes negative as the page scrolls up, so
     * the absolute value is the distance collapsed.
     */
    int scrollY = 0;

    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            scrollY = Math.abs(verticalOffset);
            //顶部是0 然后是上滑为负数，所以滑动的距离就是他的正数
            if (scrollY < appBarLayout.getTotalScrollRange()) {
                // Automatic resume happens only within the first 200 px of collapse, and only
                // while the activity is not between onPause and onResume (nextPasue).
                if (scrollY < 200 && !nextPasue) {
                    //没有完全播放
                    if (detailPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
                        //暂停状态 恢复播放
                        detailPlayer.getCurrentPlayer().onVideoResume(true);
                        seekRatio = detailPlayer.getSeekRatio();
                        isPause = false;
                    } else if (video != null && detailPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL) {
                        //添加如果是完全播放了 接着播放
                        detailPlayer.setSwitchUrl(video);
                        detailPlayer.startPlayLogic();
                        detailPlayer.setSeekRatio(seekRatio);
                        isPause = false;
                    }
                }
            } else {
                //完全移出屏幕 视频暂停
                if (detailPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
                    detailPlayer.getCurrentPlayer().onVideoPause();
                    isPause = true;
                }
            }
            // This second pass only handles appearance: alphas, icon tint and the height of
            // ll_item.
            if (scrollY < appBarLayout.getTotalScrollRange()) {
                // Fully expanded: the bar, title and labels are transparent, the round icon
                // backgrounds are opaque, the icons are white and ll_item is widthMin tall.
                if (scrollY == 0) {
                    viewBar.setAlpha(0.0f);
                    tv_titel_top.setAlpha(0.0f);
                    iv_shadew.setAlpha(0.0f);
                    tv_show.setAlpha(0.0f);
                    tv_share.setAlpha(0.0f);
                    view_back_bg.setAlpha(1.0f);
                    view_shou_bg.setAlpha(1.0f);
                    view_share_bg.setAlpha(1.0f);
                    color = Color.rgb(255, 255, 255);
                    iconColorFilter(color);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ll_item.getLayoutParams();
                    lp.height = widthMin;
                    ll_item.requestLayout();
                } else {
                    // The integer percent truncates the alpha to whole hundredths. For example,
                    // scrollY 150 with a range of 600 gives 15000 / 600 = 25, so alpha is 0.25,
                    // the gray level c is 255 - 63 = 192, and the height is widthMin + 0.25 *
                    // width_10.
                    float alpha = ((scrollY * 100) / appBarLayout.getTotalScrollRange()) / 100.0f;
                    viewBar.setAlpha(alpha);
                    tv_titel_top.setAlpha(alpha);
                    iv_shadew.setAlpha(alpha);
                    tv_show.setAlpha(alpha);
                    tv_share.setAlpha(alpha);
                    view_back_bg.setAlpha(1 - alpha);
                    view_shou_bg.setAlpha(1 - alpha);
                    view_share_bg.setAlpha(1 - alpha);
                    int c = 255 - (int) (255 * alpha);
                    color = Color.rgb(c, c, c);
                    iconColorFilter(color);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ll_item.getLayoutParams();
                    lp.height = (int) (((widthMin) + width_10 * alpha));
                    ll_item.requestLayout();
                }
            } else {
                // The check on viewBar's alpha skips redoing the collapsed state on every further
                // offset event once it has been applied.
                if (viewBar.getAlpha()!=1.0f) {
                    viewBar.setAlpha(1.0f);
                    tv_titel_top.setAlpha(1.0f);
                    iv_shadew.setAlpha(1.0f);
                    tv_show.setAlpha(1.0f);
                    tv_share.setAlpha(1.0f);
                    view_back_bg.setAlpha(0);
                    view_shou_bg.setAlpha(0);
                    view_share_bg.setAlpha(0);
                    color = Color.rgb(0, 0, 0);
                    iconColorFilter(color);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ll_item.getLayoutParams();
                    lp.height = widthMin + width_10;
                    ll_item.requestLayout();
                }
            }
        }
    };

    /**
     * Expands the amenity list. backDetail already showed the first two icons, so those two are
     * removed and the rest are appended. With five icons, three are added, for five in all. The
     * button hides itself, so this runs once per load.
     */
    public void tv_device() {
        tv_device.setVisibility(View.GONE);
        if (bigIcons != null && bigIcons.size() > 2) {
            bigIcons.remove(0);
            bigIcons.remove(0);
            for (IndexDetail.HotelIconListBean o : bigIcons) {
                DeviceView dv = (DeviceView) LayoutInflater.from(this).inflate(R.layout.layout_device2, ll_add_device, false);
                dv.setData(o);
                ll_add_device.addView(dv);
            }
        }
    }

    /**
     * id and tags are set from the intent and from backDetail; ll_tag shows the full tag list, not
     * the four-item preview.
     */
    int id;
    List<String> tags;
    private String hotelTitle;
    /**
     * locationDetail is passed to the map as the address. location_min is the joined province,
     * city, district and town, used both for the coordinate lookup and as a map extra.
     */
    String locationDetail, location_min;


    /**
     * backDetail is the presenter's callback with the detail data; this.type chooses between the
     * hotel fields (type 2) and the village fields.
     */
    @Override
    public void backDetail(IndexDetail detail, int type) {
        if (detail != null) {
            // The video URL is kept so onResume and the scroll listener can restart playback after
            // the player returns to the normal state.
            video = detail.getVideo();
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            // Rotation is driven only through orientationUtils: automatic rotation and automatic
            // full screen are off, caching is disabled and the title is empty.
            gsyVideoOption.setIsTouchWiget(true)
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
                            // isPlay lets onConfigurationChanged switch to full screen after
                            // playback has started.
                            isPlay = true;
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            if (orientationUtils != null) {
                                // Returns to portrait when full screen is left by any route.
                                orientationUtils.backToProtVideo();
                            }
                        }

                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            // The inline player loops only when no full-screen window is open,
                            // because the full-screen copy has its own looping callback.
                            if (!GSYVideoManager.isFullState(TourHotleActivity.this)) {
                                //循环播放
                                detailPlayer.startPlayLogic();
                                detailPlayer.setFullVisible(true);
                                detailPlayer.hideAll();
                            }
                        }
                    })
                    .setLockClickListener(new LockClickListener() {
                        @Override
                        public void onClick(View view, boolean lock) {
                            if (orientationUtils != null) {
                                //配合下方的onConfigurationChanged
                                orientationUtils.setEnable(!lock);
                            }
                        }
                    })
                    .build(detailPlayer);
            // Playback starts as soon as the data arrives, and the player's controls are hidden.
            detailPlayer.startPlayLogic();
            detailPlayer.hideAll();
            // Type 1 reads the village fields and any other type reads the hotel fields.
            // tv_villageName shows the title, while both the top bar and tv_title show the name.
            hotelTitle = this.type == 1 ? detail.getVillageTitle() : detail.getHotelTitle();
            hotelName = this.type == 1 ? detail.getVillageName() : detail.getHotelName();
            tv_villageName.setText(hotelTitle);
            tv_titel_top.setText(hotelName);
            tv_title.setText(hotelName);
            // A null town is left out of the short address here. The presenter is given this
            // address, and ll_map stays unavailable until backLatLng stores a nonzero latitude.
            String location_min = detail.getLocationProvinceName() + detail.getLocationCityName() + detail.getLocationDistrictName() + (detail.getLocationTownName() != null ? detail.getLocationTownName() : "");
            this.location_min = location_min;
            tv_loc.setText(detail.getLocationProvinceName() + detail.getLocationCityName() + detail.getLocationDistrictName() + detail.getLocationTownName() + "...");
            locationDetail = detail.getLocationDetail();
            mPresenter.getLatlon(location_min);
            String hotelTagName = null;
            if (this.type == 2) {
                hotelTagName = detail.getHotelTagName();
            } else {
                hotelTagName = detail.getVillageTagName();
            }
            if (!TextUtils.isEmpty(hotelTagName)) {
                // Tags are a comma-separated string. For example, "a,b,c,d,e,f" gives six tags:
                // the row previews the first four, and a tap opens the dialog with all six.
                tags = Arrays.asList(hotelTagName.split(","));
            }
            if (tags != null && tags.size() > 0) {
                List<String> arrayList = new ArrayList<>();
                if (tags.size() > 4) {
                    // subList returns a view backed by tags, not a separate list.
                    arrayList = tags.subList(0, 4);
                } else {
                    arrayList = tags;
                }
                StoryTagAdapter2 tagAdapter = new StoryTagAdapter2(TourHotleActivity.this, arrayList);
                rv_tag.setAdapter(tagAdapter);
                tagAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        ll_tag();
                    }
                });
            } else {
                // With no tags, the tag row is hidden.
                ll_tag.setVisibility(View.GONE);
            }
        }
        String content = detail.getContent();
        albumsList = detail.getAlbumsList();
        if (albumsList != null) {
            // Only items whose type is 2 are collected into listimg, each named after its album
            // category. For example, a category whose items have types 1, 2, 2 adds two entries.
            for (IndexDetail.AlumsListBean bean : albumsList) {
                String categoryName = bean.getCategoryName();
                List<IndexDetail.AlumsListBean.ListBean> beans = bean.getList();
                if (beans != null && beans.size() > 0) {
                    for (IndexDetail.AlumsListBean.ListBean b1 : beans) {
                        int type1 = b1.getType();
                        if (type1 == 2) {
                            Album2 ad = new Album2();
                            ad.setType(2);
                            ad.setUrl(b1.getUrl());
                            ad.setName(categoryName);
                            listimg.add(ad);
                        }
                    }
                }
            }
        }
        // webHouseView receives the HTML-like content, the collected images, the full albums, and
        // the same id, type and names that the album screen receives.
        webHouseView.setMoreText("查看更多房源介绍");
        webHouseView.setText(content);
        webHouseView.setData(listimg, albumsList);
        webHouseView.setId(id);
        webHouseView.setType(this.type);
        webHouseView.setStr1(tv_title.getText().toString());
        webHouseView.setStr2(hotelTitle);
        if (this.type == 2) {
            bigIcons = detail.getHotelIconList();
        } else {
            bigIcons = detail.getVillageIconList();
        }
        // Preview: with more than two icons, only the first two are shown and tv_device stays
        // visible to expand the list. Otherwise every icon is shown and the expand button is
        // hidden.
        List<IndexDetail.HotelIconListBean> bigIcons1 = new ArrayList<>();
        if (bigIcons != null && bigIcons.size() > 0) {
            if (bigIcons.size() > 2) {
                bigIcons1.add(bigIcons.get(0));
                bigIcons1.add(bigIcons.get(1));
            } else {
                bigIcons1 = bigIcons;
                tv_device.setVisibility(View.GONE);
            }
            // Old icon views are removed before the preview is added, so a second callback does
            // not duplicate them.
            ll_add_device.removeAllViews();
            for (IndexDetail.HotelIconListBean o : bigIcons1) {
                DeviceView dv = (DeviceView) LayoutInflater.from(TourHotleActivity.this).inflate(R.layout.layout_device2, ll_add_device, false);
                dv.setData(o);
                ll_add_device.addView(dv);
            }
        } else {
            // With no icons, the whole amenity section is hidden.
            ll_device.setVisibility(View.GONE);
        }
    }

    //纬度 lat 经度 lon
    double lat = 0, lng = 0;

    @Override
    public void backLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public void ll_map() {
        // Only the latitude is checked to tell whether coordinates have arrived.
        if (lat == 0) {
            showToast("未获取到地址信息");
            return;
        }
        Intent intent = new Intent(TourHotleActivity.this, ActivityMapDetail.class);
        intent.putExtra("addr", locationDetail);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("location_min", location_min);
        intent.putExtra("title", tv_title.getText().toString());
        startActivity(intent);
    }


    /**
     * Does nothing until tags have been set by backDetail.
     */
    public void ll_tag() {
        if (tags != null) {
            showTagDialog(tags, TourHotleActivity.this);
        }
    }

    private TagDialog tagDialog;

    /**
     * The dialog is created once and reused. The tag list is set after show() on each call.
     */
    private void showTagDialog(List<String> houseDescTags, Context mContext) {
        if (tagDialog == null) {
            tagDialog = new TagDialog(mContext);
        }
        tagDialog.show();

        tagDialog.setData(houseDescTags);
    }


    private boolean isPlay = true;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }

    }

    public void ll_back() {
        onBackPressed();
    }


    private boolean nextPasue = false;

    @Override
    protected void onPause() {
        LogUtil.d("", "onPause");
        // nextPasue blocks the scroll listener from resuming playback while the activity is in the
        // background.
        nextPasue = true;
        isPause = true;
        super.onPause();
        detailPlayer.getCurrentPlayer().onVideoPause();
        // The position is saved so that onResume and the scroll listener can restore it after a
        // reset.
        seekRatio = detailPlayer.getSeekRatio();
    }

    float seekRatio;
    String video;

    @Override
    protected void onResume() {
        nextPasue = false;
        super.onResume();
        // The normal state is the player's reset state; the URL and position saved in onPause are
        // restored.
        // isPause stays true so rotation does not go full screen until playback continues.
        if (video != null && detailPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL) {
            detailPlayer.setSwitchUrl(video);
            detailPlayer.startPlayLogic();
            isPause = true;
            detailPlayer.setSeekRatio(seekRatio);
        }
    }

    @Override
    protected void onDestroy() {
        // Playback is paused, the previous manager listener is restored, and all videos are
        // released before the player reference is dropped.
        if (detailPlayer != null) {
            detailPlayer.getCurrentPlayer().onVideoPause();
            //释放所有
            GSYVideoViewBridge gsyVideoManager = detailPlayer.getGSYVideoManager();
            gsyVideoManager.setListener(gsyVideoManager.lastListener());
            gsyVideoManager.setLastListener(null);
            //关闭视频 不然会有声音
            GSYVideoManager.releaseAllVideos();
            detailPlayer.setVideoAllCallBack(null);
            detailPlayer = null;
        }
        // detailPlayer is null here whichever branch ran above, so RESULT_CANCELED is set and the
        // again_play message is posted every time.
        if (detailPlayer == null) {
            setResult(RESULT_CANCELED);
            RxBus.get().post(new Msg("again_play"));
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        // The global show type is reset so that later screens do not inherit SCREEN_TYPE_FULL.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    /**
     * listimg receives the type-2 album items in backDetail; albumsList and bigIcons keep the raw
     * lists for the album screen and for tv_device.
     */
    List<Album2> listimg = new ArrayList<>();
    List<IndexDetail.AlumsListBean> albumsList;
    List<IndexDetail.HotelIconListBean> bigIcons;
    private String hotelName;
    int type;

    @Override
    public void onBackPressed() {
        // Portrait is restored first. If a full-screen window was open, backFromWindowFull closes
        // it and the back press ends there; otherwise the result is RESULT_OK and the activity
        // finishes.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        setResult(RESULT_OK);
        super.onBackPressed();
    }

}
