/*
 * Shows a bookable listing's detail page and takes one of two paths, picked by the "type" extra.
 * Type 2 asks the presenter for a hotel detail, and any other type asks getVideoDetail. backDetail
 * fills the page, taking its hotel branch when bizType_ is 2 and its village branch otherwise. It
 * then starts the follow-up requests (nearby listings, coordinates, and rooms or prices), whose
 * answers come back through backIndexs, backLatLng, backRooms and backPrices. Fields such as
 * startDate, endDate, room, gapCount and isStore are shared by these callbacks, the date pickers
 * and the order, share and favorite actions. An app-bar offset listener fades the toolbar, tints
 * its icons and pauses or resumes the header video as the page scrolls.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.iwgang.countdownview.CountdownView;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.comment.CommentActivity;
import sz.xinagdao.xiangdao.activity.detail.groupon.detail.ActiviyGruuponTextDetail;
import sz.xinagdao.xiangdao.activity.detail.groupon.order.OrderActivity;
import sz.xinagdao.xiangdao.activity.detail.housing.DetailActivity;
import sz.xinagdao.xiangdao.activity.detail.housing.GroupAlbumActivity;
import sz.xinagdao.xiangdao.activity.detail.housing.question.HousingQuestionActivity;
import sz.xinagdao.xiangdao.activity.detail.video.VillageDetailActivity;
import sz.xinagdao.xiangdao.activity.housing.QorA.QorAActivity;
import sz.xinagdao.xiangdao.activity.index.ask.AskActivity;
import sz.xinagdao.xiangdao.activity.me.question.questiondetail.QuestionDetailActivity;
import sz.xinagdao.xiangdao.activity.video.switchplay.SwitchVideo2;
import sz.xinagdao.xiangdao.adapter.AskAdapter;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.HouseVideoAdapter;
import sz.xinagdao.xiangdao.adapter.IndexAdapter;
import sz.xinagdao.xiangdao.adapter.IndexAqAdapter;
import sz.xinagdao.xiangdao.adapter.PingAdapter;
import sz.xinagdao.xiangdao.adapter.StoryTagAdapter2;
import sz.xinagdao.xiangdao.adapter.ZhouDetailAdapter;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.model.Album2;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.Price;
import sz.xinagdao.xiangdao.model.Room;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.model.Traffic;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.ActivityCollector;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.FileUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.MJavascriptInterface;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.DeviceView;
import sz.xinagdao.xiangdao.view.DiscussInputView;
import sz.xinagdao.xiangdao.view.DiscussView;
import sz.xinagdao.xiangdao.view.GroupHouseView;
import sz.xinagdao.xiangdao.view.GroupIndexView;
import sz.xinagdao.xiangdao.view.MyWebViewClient;
import sz.xinagdao.xiangdao.view.StickyScrollView;
import sz.xinagdao.xiangdao.view.detail.WebAddView;
import sz.xinagdao.xiangdao.view.detail.WebWrapView;
import sz.xinagdao.xiangdao.view.dialog.CallDialog;
import sz.xinagdao.xiangdao.view.dialog.TagDialog;
import sz.xinagdao.xiangdao.view.dialog.TextDialog;
import sz.xinagdao.xiangdao.view.map.ActivityMapDetail;
import sz.xinagdao.xiangdao.view.pop.PopDidcount;
import sz.xinagdao.xiangdao.view.pop.PopHotel;
import sz.xinagdao.xiangdao.view.pop.PopShare;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;

/**
 * 团购 详情
 */
public class GrouponIndexActivity extends MVPBaseActivity<GrouponContract.View, GrouponPresenter> implements GrouponContract.View, GroupIndexView.OnGroupIndexListener, GeocodeSearch.OnGeocodeSearchListener, DiscussView.DiscussListener, DiscussInputView.DiscussInputListener, GroupHouseView.setOnGroupHouseListener, TextDialog.OnDismissListener {

    private int id;//酒店id
    SwitchVideo2 detailPlayer;
    private boolean isPlay = true;//视频是否播放
    private boolean isPause;//是否退出页面、在隐藏状态
    /**
     * Playback position saved as a fraction of the clip in onPause and in the offset listener; it
     * is handed back to the player whenever the player restarts from the normal state.
     */
    float seekRatio;
    private OrientationUtils orientationUtils;
    String video, cover;

    private String hotelName;
    private String hotelTitle;
    String locationDetail;

    GroupIndexView indexView1, indexView2;
    private String token;//七牛tokeb
    DiscussView discussView;
    DiscussInputView inputView;

    Disposable initRxBus;
    /**
     * Listing kind taken from the intent, default 2. The value 2 drives the hotel branch and
     * selects bizType 3; any other value drives the village branch and selects bizType 1.
     */
    private int type;

    GroupHouseView houseView;

    /**
     * Must run before any presenter answer arrives: it reads the intent extras, fixes bizType,
     * sets up every list's layout manager, the player and the listeners, and only at the end
     * issues the detail request that starts the callback chain.
     */
    @Override
    public void initView() {
        ActivityCollector.addActivity(this);
        widthMin = getResources().getDimensionPixelOffset(R.dimen._40);
        width_10 = getResources().getDimensionPixelOffset(R.dimen._12);
        initRxBus();
        id = getIntent().getIntExtra("id", 0);
        // type defaults to 2, so an intent without a "type" extra opens the hotel path.
        type = getIntent().getIntExtra("type", 2);
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        LogUtil.d("", "startDate = " + startDate);
        LogUtil.d("", "endDate = " + endDate);

        // listimg is still empty here, so the counter first reads "1/0" until backDetail fills the
        // banner images.
        tv_img.setText("1/" + listimg.size());

        if (type == 2) {
            bizType = 3;
        } else {
            bizType = 1;
            tv_to_know.setText("小区注意事项");
        }

        // The saved label falls back to the literal default when the preference is absent;
        // backDetail later overwrites this title with the server's own text.
        String birdName = SharedPreferencesUtil.getSpUtil().getString("BirdStr", "早鸟");
        tv_bird_title.setText(birdName + "优惠活动");
        //设置图标的大小
        float _100BirdWidth = getResources().getDimensionPixelOffset(R.dimen._41);
        // The icon keeps an 82:32 aspect ratio. Its width is the _41 dimension divided by 82 and
        // multiplied by 32, so a 164px dimension gives 164 / 82 * 32 = 64px.
        float _32BirdHeight = 32;
        float _81BirdWidth = 82;
        float width = _100BirdWidth / _81BirdWidth * _32BirdHeight;
        ViewGroup.LayoutParams layoutParams = iv_bird.getLayoutParams();
        layoutParams.width = (int) width;
        iv_bird.setLayoutParams(layoutParams);

        tv_time_.setText("仅限" + SharedPreferencesUtil.getSpUtil().getString("BirdTime", "") + "前下订单");

        // Nested scrolling is turned off on each embedded RecyclerView so that the outer scroll
        // view does all the scrolling; auto-measure lets each list size itself to its full content
        // inside it.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置智能测量
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rv_house.setHasFixedSize(true);
        rv_house.setNestedScrollingEnabled(false);
        rv_house.setLayoutManager(manager);

        // The comment input needs the listing id and bizType before the user can post, because it
        // builds its submit request from them.
        inputView.setId(id);
        inputView.setBizType(bizType);

        // 全屏样式
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);

        // The surroundings list uses the same non-scrolling, self-measuring vertical setup as the
        // house list above.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置智能测量
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_zhou.setHasFixedSize(true);
        rv_zhou.setNestedScrollingEnabled(false);
        rv_zhou.setLayoutManager(linearLayoutManager);

        //设置滑动监听
        appBar.addOnOffsetChangedListener(onOffsetChangedListener);

        // The answer and question lists are also vertical and non-scrolling. Unlike the other
        // lists, fixed size is not set here, so their height follows their content.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置智能测量
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rv_aq.setNestedScrollingEnabled(false);//否禁止Scroll
        rv_aq.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        //设置智能测量
        layoutManager2.setSmoothScrollbarEnabled(true);
        layoutManager2.setAutoMeasureEnabled(true);
        rv_question.setNestedScrollingEnabled(false);//否禁止Scroll
        rv_question.setLayoutManager(layoutManager2);

        //**************************视屏***********************

        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        // Title and back button are hidden on the inline player; the fullscreen copy created in
        // fullClick wires its own back button.
        detailPlayer.getBackButton().setVisibility(View.GONE);

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, detailPlayer);
        //打开外部的旋转
        orientationUtils.setEnable(true);

        // Sound is enabled for the shared video manager, which every player on this page uses.
        GSYVideoManager.instance().setNeedMute(false);

        detailPlayer.setIsTouchWiget(true);

        // fullClick and toImag are the two actions the inline player reports. The first opens a
        // fullscreen window, and the second opens the album screen.
        detailPlayer.setFullClickListener(new SwitchVideo2.onFullClickListener() {

            @Override
            public void fullClick() {
                // The show type is switched to default only while the fullscreen window is open.
                // Each path that leaves it switches back to SCREEN_TYPE_FULL before calling
                // onBackPressed.
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                final SwitchVideo2 gsyBaseVideoPlayer = (SwitchVideo2) detailPlayer.startWindowFullscreen(GrouponIndexActivity.this, true, true);

                // startWindowFullscreen returns a separate player instance, so its controls, loop
                // callback and listeners have to be set on that returned object rather than on
                // detailPlayer.
                gsyBaseVideoPlayer.setFullBack();
                gsyBaseVideoPlayer.hideAll();
                // On completion the fullscreen copy restarts itself, so the clip loops while
                // fullscreen.
                gsyBaseVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        gsyBaseVideoPlayer.startPlayLogic();
                        gsyBaseVideoPlayer.hideAll();
                    }
                });
                // Both the full button and the back button of the fullscreen copy end in
                // onBackPressed. There, GSYVideoManager.backFromWindowFull closes the window
                // instead of leaving the activity.
                gsyBaseVideoPlayer.setFullClickListener(new SwitchVideo2.onFullClickListener() {
                    @Override
                    public void fullClick() {
                        LogUtil.d("", "fullClick 11");
                        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
                        onBackPressed();
                    }

                    @Override
                    public void toImag() {

                    }
                });

                gsyBaseVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtil.d("", "toBack 33");
                        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
                        onBackPressed();
                    }
                });

            }

            @Override
            public void toImag() {
                // albumsList is only filled by backDetail, so tapping the image action before the
                // detail arrives shows a toast instead of opening an empty album.
                if (albumsList == null) {
                    showToast("图片资源没有获取到");
                    return;
                }
                Intent intent = new Intent(GrouponIndexActivity.this, GroupAlbumActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("albumsList", (Serializable) albumsList);
                intent.putExtras(bundle);
                intent.putExtra("str1", tv_title.getText().toString());
                intent.putExtra("str2", hotelTitle);
                intent.putExtra("bizId", id);
                intent.putExtra("bizType", type);
                // The album screen is opened for a result. On RESULT_OK with TOIMG,
                // onActivityResult pauses the video and scrolls the page to the house list.
                startActivityForResult(intent, TOIMG);
            }
        });

        // The image directory is cleared first, and then its path is read again for later use.
        FileUtil.delImageFilePath();//删除图目录
        imageFilePath = FileUtil.getImageFilePath();
        //初始化七牛
        initQiniu();

        // A upload token is requested only for a logged-in user (stored userId not 0). A later
        // "login" message on RxBus triggers the same request.
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) != 0) {
            mPresenter.qiniuToken(10071);
        }
        // discussView and inputView are linked both ways: the list tells the input what to reply
        // to, and the input reports submissions back through this activity's listener methods.
        discussView.setDiscussListener(this);
        discussView.setInputView(inputView);
        discussView.setSmallNoCommnet(true);
        inputView.setDiscussListener(this);
        inputView.setVisibility(View.GONE);
        indexView1.setOnGroupIndexListener(this);
        indexView2.setOnGroupIndexListener(this);
        houseView.setOnGroupHouseListener(this);

        // Created once here and reused. backRoomDetail fills it, and backDetial shows it again
        // when the same room is tapped twice.
        popHotel = new PopHotel(null, this);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tag.setLayoutManager(linearLayoutManager1);
        // Picks the detail request by type. Every later piece of the page waits on the answer
        // delivered to backDetail.
        if (type == 2) {
            mPresenter.hotel_details(id);
        } else {
            mPresenter.getVideoDetail(String.valueOf(id));
        }

        ns.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A finger-down anywhere on the scroll view closes the comment input and its
                // keyboard.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (inputView != null) {
                        inputView.setVisibility(View.GONE);
                        inputView.hideSoftInputFromWindow();
                    }
                }
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls
                // normally.
                return false;
            }
        });

        // The discount pop-up's order button routes by type. Villages open the house detail for
        // the chosen id. Hotels reuse start_pop, end_pop, room and item_type, which
        // backDiscountPop must have stored beforehand.
        popDidcount = new PopDidcount(null, this) {
            @Override
            public void toOrder(int id) {
                if (GrouponIndexActivity.this.type == 1) {
                    GrouponIndexActivity.this.toHouse(id);
                } else {
                    GrouponIndexActivity.this.backToOrder(GrouponIndexActivity.this.start_pop, GrouponIndexActivity.this.end_pop,
                            GrouponIndexActivity.this.room, GrouponIndexActivity.this.item_type);
                }
            }
        };
        //设置banner的图片和比例
        float w = getWindowManager().getDefaultDisplay().getWidth() - getResources().getDimensionPixelOffset(R.dimen.dp_16) * 2;
        // The banner spans the screen width less two dp_16 margins and keeps a 1000:710 ratio, so
        // a 1000px width gives a 710px height.
        float h = w / 1000 * 710;
        ViewGroup.LayoutParams layoutParams1 = banner.getLayoutParams();
        layoutParams1.width = (int) w;
        layoutParams1.height = (int) h;
        banner.setLayoutParams(layoutParams1);

        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new ImageLoader());
        // Only onPageSelected is used, to update the "n/total" counter over the banner.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Positions beyond the image count are ignored, leaving the last shown counter in
                // place.
                if (i > listimg.size()) {
                    return;
                }
                if (tv_img != null) {
                    tv_img.setText(i + "/" + listimg.size());
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The back-to-top image is slid out by this distance while the page is near the top and
        // slid back in once the scroll passes it.
        final int hegiht = getResources().getDimensionPixelOffset(R.dimen._150);
        // View.setOnScrollChangeListener exists only from API 23, so on older devices iv_top keeps
        // whatever position the layout gives it.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            ns.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The decision uses the previous scroll position. Up to _150 pixels the image
                    // is moved down by that height; beyond it the image returns to 0 with an
                    // overshoot bounce. The 400ms animation restarts on every scroll event.
                    if (oldScrollY <= hegiht){
                        iv_top.animate().translationY(hegiht).setDuration(400).start();
                    }else{
                        iv_top.animate().translationY(0f).setDuration(400).setInterpolator(new OvershootInterpolator(2f)).start();
                    }
                }
            });
        }

    }


    /**
     * Scrolls the content to the top and re-expands the app bar, which lets the offset listener
     * return the toolbar to its transparent state.
     */
    public void iv_add(){
        ns.smoothScrollTo(0,0);
        appBar.setExpanded(true);
    }


    /**
     * 初始化七牛
     */
    private void initQiniu() {
        new Configuration.Builder()
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时
                .recorder(null)           // recorder分片上传时，已上传片记录器
                .zone(FixedZone.zone2)        // 设置区域，指定不同区域的上传域名、备用域名、备用IP
                .build();

    }

    //**************************监听**********************************

    @Override
    public void backLatLng(double lat, double lng) {
        // Coordinates arrive after backDetail asks for them. ll_map treats a latitude of 0 as "not
        // yet known".
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public void backPrices(List<Price> list) {
        // A null list leaves the village price view unchanged.
        if (list != null) {
            houseView.setData(list);
        }
    }

    /**
     * tuans is the list object held by indexAdpter. Later pages are appended to it in place, and
     * setStoreOk finds items in it by indexOf.
     */
    List<Index.ResultBean> tuans;
    IndexAdapter indexAdpter;
    /**
     * Page of nearby listings to request next. tv_more increments it, and backIndexs rolls it back
     * when a page comes back empty.
     */
    private int pageNo = 1;

    @Override
    public void backIndexs(List<Index.ResultBean> list_index) {
        // The listing being shown is removed from the nearby results so it never recommends
        // itself; the iterator's remove keeps the loop valid while deleting.
        if (list_index != null) {
            Iterator<Index.ResultBean> iterator = list_index.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getId() == id) {
                    iterator.remove();
                }
            }
        }
        // Page 1 replaces the list and builds a fresh adapter. Later pages are appended to the
        // existing tuans and redrawn in full.
        if (pageNo == 1) {
            tuans = list_index;
            if (tuans == null) {
                tuans = new ArrayList<>();
            }
            // With no nearby listings, a ChooseAdapter of type 9 takes the slot and the "more"
            // button is hidden.
            if (tuans.size() == 0) {
                ChooseAdapter chooseAdapter = new ChooseAdapter(this);
                chooseAdapter.setType(9);
                rv_house.setAdapter(chooseAdapter);
                chooseAdapter.setHasTop(true);
                tv_more.setVisibility(View.GONE);
            } else {
                tv_more.setVisibility(View.VISIBLE);
                // backStore records which list item was tapped in resultBean, so setStoreOk
                // toggles that item rather than the page's own favorite. It sends 1 to store or 0
                // to unstore, and uses bizType 3 for non-village items.
                indexAdpter = new IndexAdapter(this, tuans, false) {
                    @Override
                    public void backStore(Index.ResultBean newbean) {
                        resultBean = newbean;
                        mPresenter.store(resultBean.getIsStore() == 0 ? 1 : 0, resultBean.getType() != 1 ? 3 : 1, String.valueOf(resultBean.getId()));
                    }
                };
                rv_house.setAdapter(indexAdpter);
                indexAdpter.setDay(30);
                // Opening another listing finishes this screen first, so detail pages replace each
                // other instead of stacking. The new screen gets the rent times as long extras but
                // no "endDate" string, so it derives the end date in backDetail.
                indexAdpter.setOnItemClickListener(new OnItemClickListener<Index.ResultBean>() {
                    @Override
                    public void onItemClick(Index.ResultBean data, int position) {
                        finish();
                        Intent intent = new Intent(GrouponIndexActivity.this, GrouponIndexActivity.class);
                        intent.putExtra("id", data.getId());
                        intent.putExtra("type", data.getType());
                        intent.putExtra("startDate", CommonUtil.getTime(data.getRentBeginTime()));
                        intent.putExtra("rentEndTime", data.getRentEndTime());
                        intent.putExtra("rentBeginTime", data.getRentBeginTime());
                        startActivity(intent);
                    }
                });
            }
        } else {
            // An empty later page marks the end: the button text changes and pageNo is stepped
            // back, so pageNo again names the last page that had data.
            if (list_index == null || list_index.size() == 0) {
                tv_more.setText("已加载完同区域房源");
                pageNo--;
            } else {
                tuans.addAll(list_index);
                indexAdpter.notifyDataSetChanged();
            }

        }

    }

    public void tv_more() {
        // The button text doubles as the end-of-list flag. Once it reads the "all loaded" text set
        // in backIndexs, further taps only log the click event.
        if (!tv_more.getText().toString().equals("已加载完同区域房源")) {
            pageNo++;
            addHouse(true);
        }
        setMobClikeMsg("查看更多房源");
    }

    String mustSee;//预定必读
    int maxLeastDay;
    /**
     * Seconds left in the group offer. backDetail divides it by 86400 for the day count and
     * multiplies it by 1000 for the millisecond countdown.
     */
    long pinValidTimeSurplus = 0;
    Room room;
    private String start_pop, end_pop;//弹窗返回的开始时间，结束时间
    private String item_type;
    /**
     * Banner image URLs collected in backDetail and passed to the village detail screen by
     * ll_more2.
     */
    ArrayList<String> imgs = new ArrayList<>();

    public void ll_map() {
        // lat stays 0 until backLatLng runs, so the map is not opened with a zero coordinate.
        if (lat == 0) {
            showToast("未获取到地址信息");
            return;
        }
        Intent intent = new Intent(this, ActivityMapDetail.class);
        intent.putExtra("addr", locationDetail);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("location_min", location_min);
        intent.putExtra("title", tv_title.getText().toString());
        startActivity(intent);
        setMobClikeMsg("地图");
    }

    //**************************页面视频**********************************

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        // The player is only told about a rotation while video is playing and the page is visible;
        // otherwise the rotation is ignored by the player.
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    //*******************************七牛**********************************

    @Override
    public void backQiniuToken(Token token) {
        // Both the token and the key prefix go to the comment input, which needs them for image
        // uploads. A null token keeps any earlier values.
        if (token != null) {
            this.token = token.getToken();
            prefix = token.getPrefix();
            if (inputView != null) {
                inputView.setPrefix(prefix);
                inputView.setToken(this.token);
            }
        }
    }

    /**
     * Request codes for startActivityForResult, checked in onActivityResult. FAQ is used when
     * starting the question screen but has no branch there.
     */
    private final int IMG = 1, FAQ = 17, TOIMG = 2, TOORDER = 3;
    private String prefix = "";

    List<String> tags;

    /**
     * 评论回调
     *
     * @param comment 提交成功后的评论
     */
    @Override
    public void backCommentok(Comment comment) {

        showToast("提交成功");
        if (discussView != null) {
            discussView.backCommentok(comment);
            inputView.setSubmitOk();
        }
    }

    @Override
    public void backDeleteComment() {
        if (discussView != null) {
            discussView.backDeleteComment();
        }
    }

    @Override
    public void backChildComments(List<Comment.ResultBean> list) {
        if (discussView != null) {
            discussView.backChildComments(list);
        }
    }

    @Override
    public void backZanok() {
        if (discussView != null) {
            discussView.backZanok();
        }
    }

    @Override
    public void backDetailComments(Comment comment) {
        if (discussView != null) {
            discussView.backDetailComments(comment);
        }
    }

    @Override
    public void backPageNo(int pageNo) {

    }

    /**
     * Stores the range as the page's current dates and asks for one room list. type 1 sends food
     * type "1" and type 2 sends "2,3". backRooms receives the same type back and fills indexView1
     * or indexView2 to match.
     */
    private void addRooms(int type, String start, String end) {
        startDate = start;
        endDate = end;
        LogUtil.d("", "startDate addroom = " + startDate);
        LogUtil.d("", "endDate addroom = " + endDate);
        Map<String, String> map = new HashMap<>();
        // The range is sent only when a start exists, so addRooms(type, "", "") asks for rooms
        // without any date filter.
        if (!TextUtils.isEmpty(startDate)) {
            map.put("rentBeginTime", start);
            map.put("rentEndTime", end);
        }
        // hotelId is only set in the hotel branch of backDetail, so room requests made before it
        // send 0.
        map.put("hotelId", String.valueOf(hotelId));
        map.put("foodTypeStr", type == 1 ? "1" : "2,3");
        map.put("leastType", String.valueOf(leastType));
        mPresenter.hotel_room_list(map, type);
    }

    /**
     * Validity window in epoch milliseconds, compared with System.currentTimeMillis in backDetail;
     * validBeginTime may be moved forward to the current time there.
     */
    long validBeginTime, validEndTime;
    private String end;
    String earlyDiscountRemark;
    double payRatio;
    private String startDate, endDate;
    String location_min;
    /**
     * Number of nights for the current selection: the first room's day value in backRooms, or the
     * count of days from CommonUtil.getDays in backToOrder. It is passed on to the order and house
     * screens.
     */
    int gapCount;
    int hotelId;
    private int villageId;
    LinearLayout ll_discount;
    WebWrapView webWrapView;
    private TagDialog tagDialog;
    WebView webView;
    List<IndexDetail.DiscountRentList> discountRentList;
    List<IndexDetail.DiscountEarlyList> discountEarlyLists;
    String otherCost;
    /**
     * Stay-type value from the detail, sent with every room, price and nearby-listing request;
     * addHouse reads it, so it must be set before that call.
     */
    private int leastType;
    /**
     * Starts at 3 and is fixed in initView from type: 3 for type 2, 1 otherwise. It tags comments,
     * questions and answers.
     */
    private int bizType = 3;
    TextView tvEarlyNote;

    /**
     * The icon list passed here is the live bigIcons. After tv_device runs, that list no longer
     * holds its first two entries.
     */
    public void ll_more2() {
        Intent intent = new Intent(this, VillageDetailActivity.class);
        intent.putExtra("text", text);
        intent.putExtra("video", video);
        intent.putExtra("addr", locationDetail);
        intent.putStringArrayListExtra("imgs", imgs);
        Bundle bundle = new Bundle();
        bundle.putSerializable("imgs", imgs);
        bundle.putSerializable("icons", (Serializable) bigIcons);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void backDetail(IndexDetail indexDetail, int bizType_) {

        // Both video and isStore are read later by the player restarts and the favorite toggling,
        // so they are taken first.
        video = indexDetail.getVideo();
        isStore = indexDetail.getIsStore();

        tv_bird_title.setText(indexDetail.getEarlyDiscountTxt() + "优惠活动");

        cover = indexDetail.getCover();

        pinValidTimeSurplus = indexDetail.getPinValidTimeSurplus();
        // The group-offer block appears only while time remains. For example, 90000 seconds shows
        // day 1, and the countdown starts at 90,000,000 ms.
        if (pinValidTimeSurplus > 0) {
            ll_pin.setVisibility(View.VISIBLE);

            LogUtil.d("", "pinValidTimeSurplus = " + pinValidTimeSurplus);
            int day_ = (int) (pinValidTimeSurplus / 86400);
            tv_day.setText(String.valueOf(day_));
            countDownView.start(pinValidTimeSurplus * 1000);

            tv_pinBookingNotice.setText(indexDetail.getPinBookingNotice());

            ArrayList<Album> albumList = new ArrayList<>();
            ArrayList<String> urlList = new ArrayList<>();
            String pinLinkMedia = indexDetail.getPinLinkMedia();

            // pinLinkMedia is a comma-separated list of "kind-url" pairs. Kind 1 entries are added
            // to the album at once, and all other entries are collected and appended afterwards as
            // type 2. So "1-a,2-b,1-c" produces a, c, b.
            if (!TextUtils.isEmpty(pinLinkMedia)) {
                String[] medias = pinLinkMedia.split(",");
                if (medias != null && medias.length > 0) {
                    for (String str : medias) {
                        if (!TextUtils.isEmpty(str)) {
                            // Only entries that split into exactly two parts are used, so a URL
                            // that itself contains "-" is skipped.
                            String[] urls = str.split("-");

                            if (urls != null && urls.length == 2) {
                                Album album = new Album();
                                // A non-numeric kind makes parseInt throw NumberFormatException,
                                // which nothing here catches.
                                int type_ = Integer.parseInt(urls[0]);
                                if (type_ == 1) {
                                    album.setType(type_);
                                    album.setUrl(urls[1]);
                                    albumList.add(album);
                                } else {
                                    urlList.add(urls[1]);
                                }
                            }
                        }
                    }
                    if (urlList.size() > 0) {
                        for (String str : urlList) {
                            Album album = new Album();
                            album.setType(2);
                            album.setUrl(str);
                            albumList.add(album);
                        }
                    }
                    // The adapter gets the whole mixed list and the image URLs separately,
                    // together with the shared player.
                    HouseVideoAdapter houseVideoAdapter = new HouseVideoAdapter(this, albumList, urlList, detailPlayer);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
                    mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rv_pin_house.setLayoutManager(mLayoutManager);
                    rv_pin_house.setAdapter(houseVideoAdapter);
                }
            }

        } else {
            ll_pin.setVisibility(View.GONE);
        }

        List<IndexDetail.HouseSurroundingsList> houseSurroundingsList = indexDetail.getHouseSurroundingsList();
        // The surroundings section is shown only when the list has entries.
        if (houseSurroundingsList != null && houseSurroundingsList.size() != 0) {
            ll_zhou.setVisibility(View.VISIBLE);
            ZhouDetailAdapter adapter = new ZhouDetailAdapter(this, houseSurroundingsList, detailPlayer);
            rv_zhou.setAdapter(adapter);
        } else {
            ll_zhou.setVisibility(View.GONE);
        }

        List<Album> albumList1 = new ArrayList<>();
        // Linked videos are added before linked images, so the strip shows every type 1 entry
        // ahead of the type 2 entries.
        List<String> videoList = indexDetail.getLinkVideoList();
        if (videoList != null && videoList.size() > 0) {
            for (String str : videoList) {
                Album album = new Album();
                album.setType(1);
                album.setUrl(str);
                albumList1.add(album);
            }
        }
        ArrayList<String> imageList = indexDetail.getLinkImagesList();
        if (imageList != null && imageList.size() > 0) {
            for (String str : imageList) {
                Album album = new Album();
                album.setType(2);
                album.setUrl(str);
                albumList1.add(album);
            }
        }

        // The strip and its section appear only if at least one video or image was found.
        if (albumList1.size() > 0) {
            ll_video.setVisibility(View.VISIBLE);
            HouseVideoAdapter houseVideoAdapter = new HouseVideoAdapter(this, albumList1, imageList, detailPlayer);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_video.setLayoutManager(mLayoutManager);
            rv_video.setAdapter(houseVideoAdapter);
        } else {
            ll_video.setVisibility(View.GONE);
        }

        // A stored listing uses the filled icon with its tint cleared and its round background
        // made transparent. iconColorFilter and the offset listener leave the icon alone while
        // isStore is not 0.
        if (isStore == 0) {
            ivShow.setImageResource(R.mipmap.like_white);
        } else {
            ivShow.setColorFilter(0);
            ivShow.setImageResource(R.mipmap.like_pre);
            view_shou_bg.setAlpha(0f);
        }

        // The header player is set up for this detail's video with caching off. On completion it
        // loops inline. Locking the player also turns off rotation handling, which ties in with
        // onConfigurationChanged.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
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

                    // Rotation is enabled again once the player is prepared, and isPlay marks that
                    // a video is running for onConfigurationChanged.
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

                    // The inline player loops only when no fullscreen window is open; the
                    // fullscreen copy loops through its own callback set in initView.
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (!GSYVideoManager.isFullState(GrouponIndexActivity.this)) {
                            detailPlayer.startPlayLogic();
                            detailPlayer.setFullVisible(true);
                            detailPlayer.hideAll();
                        }
                    }

                }).setLockClickListener(new LockClickListener() {
                    // A locked player stops following device rotation, and unlocking turns
                    // rotation back on.
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            //配合onConfigurationChanged
                            orientationUtils.setEnable(!lock);
                        }
                    }
                }).build(detailPlayer);

        // Playback starts as soon as the detail is bound, with the controls hidden.
        detailPlayer.startPlayLogic();
        detailPlayer.hideAll();

        //-----------视屏结束

        locationDetail = indexDetail.getLocationDetail();
        // The booking notice section is hidden when the text is empty; mustSee later takes this
        // same text for the order screen.
        String bookingNotice = indexDetail.getBookingNotice();
        if (TextUtils.isEmpty(bookingNotice)) {
            ll_must.setVisibility(View.GONE);
        } else {
            ll_must.setVisibility(View.VISIBLE);
            tv_must_see.setText(bookingNotice);
        }


        String locationDistrict = indexDetail.getLocationDistrict();
        // A district of "-1" counts as missing. The search location then falls back to the city,
        // and addHouse sends it as searchLocation.
        if (TextUtils.isEmpty(locationDistrict) || locationDistrict.equals("-1")) {
            locationDistrict = null;
        }
        location = TextUtils.isEmpty(locationDistrict) ? indexDetail.getLocationCity() : locationDistrict;
        // A null town becomes an empty string in this text, which goes to the map screen and is
        // used for the coordinate lookup.
        location_min = indexDetail.getLocationProvinceName() + indexDetail.getLocationCityName() + indexDetail.getLocationDistrictName()
                + (indexDetail.getLocationTownName() == null ? "" : indexDetail.getLocationTownName());


        tv_loc.setText(indexDetail.getLocationProvinceName() + indexDetail.getLocationCityName() + indexDetail.getLocationDistrictName()
                + indexDetail.getLocationTownName() + "...");
        // The answer comes back in backLatLng.
        mPresenter.getLatlon(location_min);

        //详情内容
        text = indexDetail.getContent();
        // The style is inserted into every img tag so that images scale down to the view width.
        text = text.replace("<img", "<img style=max-width:100%;height:auto");

        // The WebView built here is off screen with JavaScript on. The "imagelistener" object lets
        // the page call into MJavascriptInterface.
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(false);
        settings.setDisplayZoomControls(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        webView.addJavascriptInterface(new MJavascriptInterface(this, webView), "imagelistener");

        //获取的富文本，增加元素
        text = text.replace("<img", "<img style=max-width:100%;height:auto");
        // Passing a null base URL loads the text as inline data. The same text is also shown in
        // small_web on the page and passed on by ll_more2 and ll_detail.
        webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);

        webView.setWebViewClient(new MyWebViewClient());

        small_web.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);

        // The house policy section is hidden when the text is empty, but its data is set either
        // way.
        String houseContent = indexDetail.getHousePolicy();
        webWrapView.setVisibility(TextUtils.isEmpty(houseContent) ? View.GONE : View.VISIBLE);
        webWrapView.setData(houseContent);

        // The early-booking note is kept in earlyDiscountRemark because backRooms later tells both
        // room views whether such a discount exists.
        earlyDiscountRemark = indexDetail.getEarlyDiscountRemark();
        if (TextUtils.isEmpty(earlyDiscountRemark)) {
            ll_discount.setVisibility(View.GONE);
        } else {
            tvEarlyNote.setText(earlyDiscountRemark);
            ll_discount.setVisibility(View.VISIBLE);
        }

        //标签
        String hotelTagName = "";
        // Tag names come from the hotel or the village field depending on bizType_, as a
        // comma-separated string.
        if (bizType_ == 2) {
            hotelTagName = indexDetail.getHotelTagName();
        } else {
            hotelTagName = indexDetail.getVillageTagName();
        }
        if (!TextUtils.isEmpty(hotelTagName)) {
            tags = Arrays.asList(hotelTagName.split(","));
        }
        // At most the first four tags are listed. iv_more appears when there are more than three,
        // and tapping any tag opens the full list through ll_tag.
        if (tags != null && tags.size() > 0) {
            List<String> tags_ = new ArrayList<>();
            if (tags.size() > 4) {
                tags_ = tags.subList(0, 4);
            } else {
                tags_ = tags;
            }
            StoryTagAdapter2 storyTagAdapter2 = new StoryTagAdapter2(this, tags_);
            rv_tag.setAdapter(storyTagAdapter2);
            storyTagAdapter2.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object data, int position) {
                    ll_tag();
                }
            });
            iv_more.setVisibility(tags.size() > 3 ? View.VISIBLE : View.GONE);
        } else {
            ll_tag.setVisibility(View.GONE);
        }

        // albumsList is null when the response has no albums.
        albumsList = indexDetail.getAlbumsList();

        // Only entries of type 2 from each album category become banner images. Each one carries
        // its category name, and its URL is also collected in imgs.
        if (albumsList != null) {
            for (IndexDetail.AlumsListBean bean : albumsList) {
                String categoryName = bean.getCategoryName();
                List<IndexDetail.AlumsListBean.ListBean> list = bean.getList();
                if (list != null && list.size() > 0) {
                    for (IndexDetail.AlumsListBean.ListBean bean_ : list) {
                        if (bean_.getType() == 2) {
                            Album2 album = new Album2();
                            album.setType(2);
                            album.setUrl(bean_.getUrl());
                            album.setName(categoryName);
                            listimg.add(album);
                            imgs.add(bean_.getUrl());
                        }
                    }
                }
            }
        }

        //banner

        banner.setImages(listimg);
        // The banner auto-advances every 3000 ms. ImageLoader turns each Album2 into a rounded
        // picture.
        banner.setDelayTime(3000);//轮播时间
        // Tapping a banner image opens the same album screen as the player's image action, with
        // the same request code, so onActivityResult handles both the same way.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (listimg == null) {
                    showToast("图片资源没有获取到");
                    return;
                }
                Intent intent = new Intent(GrouponIndexActivity.this, GroupAlbumActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("albumsList", (Serializable) albumsList);
                intent.putExtras(bundle);
                intent.putExtra("str1", tv_title.getText().toString());
                intent.putExtra("str2", hotelTitle);
                intent.putExtra("bizId", id);
                intent.putExtra("bizType", bizType_);
                startActivityForResult(intent, TOIMG);
            }
        });
        banner.start();

        // Only hotels have combo content and a maximum stay. maxLeastDay is passed to both room
        // views and later to the order screen.
        if (bizType_ == 2) {
            bigIcons = indexDetail.getHotelIconList();
            String comboContent = indexDetail.getComboContent();
            maxLeastDay = indexDetail.getMaxLeastDay();
            if (TextUtils.isEmpty(comboContent)) {
                web_add.setVisibility(View.GONE);
            } else {
                web_add.setVisibility(View.VISIBLE);
                web_add.setData(comboContent);
                // web_add's top is read after a one-second delay, once layout has normally placed
                // it. The null check covers the view having gone by then.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    // Holds the top offset that the delayed run hands to
                    // web_add.setNestedScrollView together with the scroll view.
                    int top;

                    public void run() {
                        if (web_add != null) {
                            //指定判断的位置，具体问题具体分析。
                            top = web_add.getTop();
                            LogUtil.d("", "setNestedScrollView top = " + top);
                            web_add.setNestedScrollView(ns, top);
                        }
                    }
                }, 1000);
            }
            indexView1.setMaxLeastDay(maxLeastDay);
            indexView2.setMaxLeastDay(maxLeastDay);
        } else {
            bigIcons = indexDetail.getVillageIconList();
        }
        List<IndexDetail.HotelIconListBean> showIcons = new ArrayList<>();
        // With more than two icons, only the first two are shown at first and tv_device stays
        // visible to show the rest. With two or fewer, all are shown and tv_device is hidden.
        if (bigIcons != null && bigIcons.size() > 0) {
            if (bigIcons.size() > 2) {
                showIcons.add(bigIcons.get(0));
                showIcons.add(bigIcons.get(1));
            } else {
                showIcons = bigIcons;
                tv_device.setVisibility(View.GONE);
            }

            // The container is emptied first, so binding a new detail does not stack a second set
            // of icon views.
            ll_add_device.removeAllViews();
            for (IndexDetail.HotelIconListBean bean : showIcons) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_device2, ll_add_device, false);
                DeviceView dv = (DeviceView) view;
                dv.setData(bean);
                ll_add_device.addView(view);
            }

        } else {
            ll_device.setVisibility(View.GONE);
        }

        // aqCount drives two things: a zero count shows the empty-answers block, and more than two
        // shows the "all answers" link.
        int aqCount = indexDetail.getAqCount();
        if (aqCount == 0) {
            ll_no_aq.setVisibility(View.VISIBLE);
        } else {
            ll_no_aq.setVisibility(View.GONE);
        }

        if (aqCount > 2) {
            tv_all_aq.setVisibility(View.VISIBLE);
        } else {
            tv_all_aq.setVisibility(View.GONE);
        }

        // Each answer row opens its question detail using the page's bizType, not the listing
        // type.
        List<IndexDetail.AqListBean> aqlist = indexDetail.getAqList();
        if (aqlist != null && aqlist.size() > 0) {
            IndexAqAdapter indexAqAdapter = new IndexAqAdapter(this, aqlist);
            rv_aq.setAdapter(indexAqAdapter);
            indexAqAdapter.setOnItemClickListener(new OnItemClickListener<IndexDetail.AqListBean>() {
                @Override
                public void onItemClick(IndexDetail.AqListBean data, int position) {
                    Intent intent = new Intent(GrouponIndexActivity.this, QuestionDetailActivity.class);
                    intent.putExtra("bizId", data.getAqId());
                    intent.putExtra("bizType", bizType);
                    startActivity(intent);
                }
            });
        }

        //问答的处理
        List<IndexDetail.FaqListBean> quesList = indexDetail.getFaqList();
        // At most two questions are listed. With more than two, the first two are shown and the
        // "all questions" link stays visible.
        if (quesList != null && quesList.size() > 0) {
            ll_all_question.setVisibility(View.VISIBLE);
            if (quesList.size() <= 2) {
                AskAdapter askAdapter = new AskAdapter(this, quesList);
                rv_question.setAdapter(askAdapter);
                tv_all_question.setVisibility(View.GONE);
            } else {
                List<IndexDetail.FaqListBean> quesLists = quesList.subList(0, 2);
                AskAdapter askAdapter = new AskAdapter(this, quesLists);
                rv_question.setAdapter(askAdapter);
            }


        } else {
            ll_all_question.setVisibility(View.GONE);
        }

        //评论
        List<IndexDetail.CommentListBean> commentListBeanList = indexDetail.getCommentListBean();
        int commentCount = indexDetail.getCommentCount();

        // The "all comments" link is only ever made visible here, when more than one comment
        // exists.
        if (commentCount > 1) {
            tv_all_comment.setVisibility(View.VISIBLE);
        }
        // Only the first comment from the detail is shown. Its fields and its replies are copied
        // into Comment.ResultBean objects, which is the type discussView takes, and a null comment
        // still adds an empty bean.
        if (commentListBeanList != null && commentListBeanList.size() > 0) {
            List<Comment.ResultBean> resultBeanList = new ArrayList<>();
            IndexDetail.CommentListBean commentListBean = commentListBeanList.get(0);
            Comment.ResultBean resultBean = new Comment.ResultBean();
            if (commentListBean != null) {
                resultBean.setBizId(String.valueOf(commentListBean.getBizId()));
                resultBean.setNickName(commentListBean.getNickName());
                resultBean.setBizType(commentListBean.getBizType());
                resultBean.setCommentId(commentListBean.getCommentId());
                resultBean.setContent(commentListBean.getContent());
                resultBean.setImages(commentListBean.getImages());
                resultBean.setNickName(commentListBean.getNickName());
                resultBean.setCreateDate(commentListBean.getCreateTime());
                resultBean.setAvatar(commentListBean.getAvatar());
                resultBean.setUserId(commentListBean.getUserId());
                resultBean.setAuthorId(commentListBean.getAuthorId());
                resultBean.setRootId(commentListBean.getRootId());
                resultBean.setIsLike(commentListBean.getIsLike());
                resultBean.setLikeCount(commentListBean.getLikeCount());
                resultBean.setParentId(commentListBean.getParentId());
                resultBean.setParentUserId(commentListBean.getParentUserId());
                resultBean.setParentNickName(commentListBean.getParentNickName());
                resultBean.setChildCommentCount(commentListBean.getChildCommentCount());
                List<IndexDetail.CommentListBean.ListBean> childList = commentListBean.getList();
                List<Comment.ResultBean.ListBean> childList_ = new ArrayList<>();
                if (childList != null && childList.size() != 0) {
                    for (IndexDetail.CommentListBean.ListBean bean : childList) {
                        Comment.ResultBean.ListBean bean_ = new Comment.ResultBean.ListBean();
                        bean_.setCommentId(bean.getCommentId());
                        bean_.setBizType(bean.getBizType());
                        bean_.setBizId(bean.getBizId());
                        bean_.setContent(bean.getContent());
                        bean_.setAvatar(bean.getAvatar());
                        bean_.setNickName(bean.getNickName());
                        bean_.setCreateDate(bean.getCreateDate());
                        bean_.setLikeCount(bean.getLikeCount());
                        bean_.setIsLike(bean.getIsLike());
                        bean_.setImages(bean.getImages());
                        bean_.setUserId(bean.getUserId());
                        bean_.setRootId(bean.getRootId());
                        bean_.setParentId(bean.getParentId());
                        bean_.setAuthorId(bean.getAuthorId());
                        bean_.setParentUserId(bean.getParentUserId());
                        // A reply's parent nickname is copied only when present, so the new bean
                        // keeps its default otherwise.
                        if (!TextUtils.isEmpty(bean.getParentNickName())) {
                            bean_.setParentNickName(bean.getParentNickName());
                        }
                        childList_.add(bean_);
                    }
                }
                resultBean.setList(childList_);
            }

            resultBeanList.add(resultBean);

            discussView.backComments(resultBeanList);

        } else {
            discussView.backComments(null);
        }

        // The price remark is hidden when it is empty or only whitespace; when shown, the
        // untrimmed text is displayed.
        String priceRemark = "";
        if (bizType_ == 2) {
            priceRemark = indexDetail.getPriceRemark();
        } else {
            priceRemark = indexDetail.getRulePriceRemark();
        }
        if (TextUtils.isEmpty(priceRemark)) {
            ll_price.setVisibility(View.GONE);
        } else {
            String price_remark = priceRemark.trim();
            if (TextUtils.isEmpty(price_remark)) {
                ll_price.setVisibility(View.GONE);
            } else {
                ll_price.setVisibility(View.VISIBLE);
                tv_price_mark.setText(priceRemark);
            }
        }

        // leastType and location must both be set before the nearby-listing request below, because
        // addHouse reads them.
        leastType = indexDetail.getLeastType();

        //房源列表
        addHouse(false);

        // Hotels and villages keep their extra-cost text in different fields. otherCost is passed
        // to the order and house screens.
        if (bizType_ == 2) {
            otherCost = indexDetail.getOtherCost();
        } else {
            otherCost = indexDetail.getRuleOtherCost();
        }

        // The hotel-only values read here (pay ratio, minimum stay, discount lists, notice, hotel
        // id) are all later packed into the OrderActivity intent by toOrder_.
        if (bizType_ == 2) {
            payRatio = indexDetail.getPayRatio();
            leastDay = indexDetail.getLeastDay();
            discountRentList = indexDetail.getDiscountRentList();
            discountEarlyLists = indexDetail.getDiscountEarlyList();

            mustSee = bookingNotice;
            hotelId = indexDetail.getHotelId();

            validBeginTime = indexDetail.getValidBeginTime();
            validEndTime = indexDetail.getValidEndTime();
            indexView1.setSelectDate(CommonUtil.getTimeZH(validBeginTime) + " ~ " + CommonUtil.getTimeZH(validEndTime));
            indexView2.setSelectDate(CommonUtil.getTimeZH(validBeginTime) + " ~ " + CommonUtil.getTimeZH(validEndTime));

            // end, the latest allowed date, is set only for a positive validity end. It limits
            // both room views and goes to the order screen as maxEnd.
            if (validEndTime > 0) {
                end = CommonUtil.getTime(validEndTime);
            }

            // Without an "endDate" extra, the validity end becomes the page's end date.
            if (TextUtils.isEmpty(endDate)) {
                endDate = CommonUtil.getTime(validEndTime);
            }

            tv_title.setText(indexDetail.getHotelName());

            long now = System.currentTimeMillis();
            // If the offer is running now, date picking starts at today. Once it has ended, both
            // views are disabled. Before it begins, picking starts at the validity start.
            if (now >= validBeginTime && now <= validEndTime) {
                validBeginTime = now;
            } else if (now > validEndTime) {
                indexView1.setCan(false);
                indexView2.setCan(false);
            }

            indexView1.setLeastType(leastType);
            indexView2.setLeastType(leastType);
            indexView1.setStartSelect(CommonUtil.getTimeEN(validBeginTime));
            indexView2.setStartSelect(CommonUtil.getTimeEN(validBeginTime));
            indexView1.setTitle(tv_title.getText().toString());
            indexView2.setTitle(tv_title.getText().toString());

            long rentEndTime = getIntent().getLongExtra("rentEndTime", 0);
            long rentBeginTime = getIntent().getLongExtra("rentBeginTime", 0);

            // Rent times from the intent arrive as epoch longs. A rentEndTime of 0 means none was
            // given, so both room lists are requested without dates.
            if (rentEndTime == 0) {
                addRooms(1, "", "");
                addRooms(2, "", "");
            } else {
                addRooms(1, CommonUtil.getTime(rentBeginTime), CommonUtil.getTime(rentEndTime));
                addRooms(2, CommonUtil.getTime(rentBeginTime), CommonUtil.getTime(rentEndTime));
            }

            hotelTitle = indexDetail.getHotelTitle();

            hotelName = indexDetail.getHotelName();
            tv_villageName.setText(hotelTitle);
            tv_title2.setText(hotelName);

            setMobDetailIn(indexDetail.getHotelName());

        } else {//小区

            // Village dates come only from the rent time extras. A missing extra gives
            // CommonUtil.getTime(0).
            startDate = CommonUtil.getTime(getIntent().getLongExtra("rentBeginTime", 0));
            endDate = CommonUtil.getTime(getIntent().getLongExtra("rentEndTime", 0));

            houseView.setVisibility(View.VISIBLE);

            houseView.setTitle(tv_title.getText().toString());

            villageId = indexDetail.getVillageId();

            tv_title.setText(indexDetail.getVillageName());

            hotelTitle = indexDetail.getVillageTitle();
            hotelName = indexDetail.getVillageName();
            tv_villageName.setText(hotelTitle);
            tv_title2.setText(hotelName);

            houseView.setLeastType(leastType);

            // addPrices sends the dates just read, and the prices come back in backPrices.
            addPrices(startDate, endDate);

            setMobDetailIn(indexDetail.getVillageName());
        }

    }

    /**
     * Village counterpart of addRooms. It always sends both dates, even empty ones, and marks the
     * range on houseView only when both ends are present.
     */
    private void addPrices(String start, String end) {
        startDate = start;
        endDate = end;
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            houseView.setSelctTime(startDate, endDate);
        }
        Map<String, String> map = new HashMap<>();
        map.put("rentBeginTime", start);
        map.put("rentEndTime", end);
        map.put("villageId", String.valueOf(villageId));
        map.put("leastType", String.valueOf(leastType));
        mPresenter.house_price_list(map);
    }


    /**
     * Type 1 results fill indexView1 and type 2 fill indexView2. An empty type 2 list hides its
     * view, while an empty type 1 list leaves indexView1 as it was.
     */
    @Override
    public void backRooms(List<Room> list, int type) {
        if (type == 1) {
            if (list != null && list.size() > 0) {
                // gapCount takes the day value of the first room in whichever list answered last.
                gapCount = list.get(0).getDay();
                indexView1.setVisibility(View.VISIBLE);
                indexView1.setLeastDay(leastDay);
                if (end != null) {
                    indexView1.setDate(end);
                }

                indexView1.setEarlyDiscount(!TextUtils.isEmpty(earlyDiscountRemark));
                indexView1.setStartDate(startDate);
                indexView1.setEndDate(endDate);

                indexView1.setData(list, type);
            }

        } else {
            if (list != null && list.size() > 0) {
                gapCount = list.get(0).getDay();
                indexView2.setVisibility(View.VISIBLE);
                indexView2.setLeastDay(leastDay);

                indexView2.setStartDate(startDate);
                indexView2.setEndDate(endDate);
                indexView2.setEarlyDiscount(!TextUtils.isEmpty(earlyDiscountRemark));
                if (end != null) {
                    indexView2.setDate(end);
                }
                indexView2.setData(list, type);
            } else {
                indexView2.setVisibility(View.GONE);
            }
        }
    }

    IndexDetail hotelDetail;
    PopHotel popHotel;

    /**
     * The detail is cached so that backDetial can show the pop-up again for the same room without
     * another request.
     */
    @Override
    public void backRoomDetail(IndexDetail indexDetail) {
        if (indexDetail != null) {
            hotelDetail = indexDetail;
            if (popHotel != null) {
                popHotel.setData(hotelDetail);
                popHotel.show_(indexView1);
            }
        }
    }

    //**************************布局布尔******************************
    AppBarLayout appBar;
    Banner banner;
    ImageView ivBack, ivShare, ivShow;
    TextView viewBar, tv_title2;
    View iv_shadew, view_back_bg, view_share_bg, view_shou_bg;
    TextView tv_show, tv_share;
    RelativeLayout ll_samll;
    LinearLayout ll_item, ll_device, ll_ping, ll_all_question, ll_add, ll_add_device, ll_zhou, ll_pin, ll_video,
            ll_must, ll_no_aq, ll_tag, ll_price;
    StickyScrollView ns;
    RecyclerView rv_tag, rv_house, rv_zhou, rv_aq, rv_question, rv_pin_house, rv_video;
    TextView tv_villageName, tv_title, tv_loc, tv_more, tv_day, tv_to_know, tv_bird_title,
            tv_img, tv_time_, tv_all_question, tv_all_aq, tv_device, tv_all_comment, tv_must_see, tv_price_mark, tv_pinBookingNotice;
    ImageView iv_more, iv_bird, iv_top;
    View view_house, line_map;
    CountdownView countDownView;
    WebView small_web;
    WebAddView web_add;
    double lat, lng;
    String imageFilePath;
    PingAdapter pingAdapter;
    Index.ResultBean resultBean;

    //**************************监听器******************************
    private void initRxBus() {
        // The subscription is kept so onDestroy can dispose it. A "login" message fetches a fresh
        // upload token for this screen.
        initRxBus = RxBus.get().toObservable(Msg.class).subscribe(new Consumer<Msg>() {
            @Override
            public void accept(Msg msg) throws Exception {
                if (msg != null && msg.getMsg().equals("login")) {
                    mPresenter.qiniuToken(10071);
                }
            }
        });
    }

    /**
     * scrollY is the current app-bar collapse distance. width_10 and widthMin are the item row's
     * height range. color is the icon tint last applied, reused by setStoreOk when the favorite is
     * removed.
     */
    int scrollY = 0, width_10, widthMin, color = 0;

    /**
     * Drives the toolbar fade and the header video from the app bar's collapse offset: fully
     * expanded, partly collapsed, and fully collapsed are handled separately.
     */
    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            //设置AppBarLayout折叠初始状态
            scrollY = Math.abs(i);

            // The offset is negative as the bar collapses, so its absolute value is the distance
            // scrolled.
            LogUtil.d("", "scrollY = " + scrollY + "  totalScrollRange " + appBarLayout.getTotalScrollRange());
            if (scrollY < appBarLayout.getTotalScrollRange()) {
                // Fully expanded: the toolbar is transparent, the icons are tinted white on their
                // round backgrounds, and the row is at its minimum height.
                if (scrollY == 0) {
                    viewBar.setAlpha(0f);
                    iv_shadew.setAlpha(0f);
                    tv_show.setAlpha(0f);
                    tv_share.setAlpha(0f);
                    tv_title2.setAlpha(0f);
                    if (isStore == 0) {
                        view_shou_bg.setAlpha(1f);
                    }
                    view_back_bg.setAlpha(1f);
                    view_share_bg.setAlpha(1f);
                    color = Color.rgb(255, 255, 255);
                    iconColorFilter(color);
                    ((RelativeLayout.LayoutParams) ll_item.getLayoutParams()).height = widthMin;
                    ll_item.requestLayout();
                } else {
                    // The integer division truncates the ratio to two decimals. For example, 150
                    // scrolled of 400 gives 15000 / 400 = 37, so the ratio is 0.37.
                    float ratio = (float) (scrollY * 100 / appBarLayout.getTotalScrollRange()) / 100;

                    viewBar.setAlpha(ratio);
                    iv_shadew.setAlpha(ratio);
                    tv_show.setAlpha(ratio);
                    tv_share.setAlpha(ratio);
                    tv_title2.setAlpha(ratio);
                    view_back_bg.setAlpha(1f - ratio);
                    if (isStore == 0) {
                        view_shou_bg.setAlpha(1f - ratio);
                    }
                    view_share_bg.setAlpha(1f - ratio);
                    // Icons darken from white to black as the bar collapses. At ratio 0.37 each
                    // channel is 255 - 94 = 161.
                    color = Color.rgb(255 - (int) (255 * ratio), 255 - (int) (255 * ratio), 255 - (int) (255 * ratio));
                    iconColorFilter(color);

                    ((RelativeLayout.LayoutParams) ll_item.getLayoutParams()).height = widthMin + (int) (width_10 * ratio);
                    // The row grows from widthMin up to widthMin + width_10 in step with the
                    // ratio.
                    ll_item.requestLayout();

                    // Near the top, a paused video is resumed, or a stopped one is restarted at
                    // the saved position. nextPasue blocks this while the activity itself is
                    // paused.
                    if (scrollY < 200) {
                        if (!nextPasue) {
                            if (detailPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
                                detailPlayer.getCurrentPlayer().onVideoResume(true);
                                seekRatio = detailPlayer.getSeekRatio();
                                isPause = false;
                            } else if (detailPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL) {
                                detailPlayer.setSwitchUrl(video);
                                detailPlayer.startPlayLogic();
                                detailPlayer.setSeekRatio(seekRatio);
                                isPause = false;
                            }
                        }
                    }
                }
            } else {
                // The alpha check applies the collapsed look only once instead of on every offset
                // event.
                if (viewBar.getAlpha() != 1f) {
                    viewBar.setAlpha(1f);
                    iv_shadew.setAlpha(1f);
                    tv_show.setAlpha(1f);
                    tv_share.setAlpha(1f);
                    tv_title2.setAlpha(1f);
                    view_back_bg.setAlpha(0f);
                    if (isStore == 0) {
                        view_shou_bg.setAlpha(0f);
                    }
                    view_share_bg.setAlpha(0f);
                    color = Color.rgb(0, 0, 0);
                    iconColorFilter(color);

                    ((RelativeLayout.LayoutParams) ll_item.getLayoutParams()).height = widthMin
                            + width_10;
                    ll_item.requestLayout();
                }
                // Once the bar is fully collapsed, a playing video is paused and isPause is set,
                // which also stops onConfigurationChanged from forwarding rotations.
                if (detailPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
                    detailPlayer.getCurrentPlayer().onVideoPause();
                    isPause = true;
                }
            }

        }

    };

    /**
     * SRC_ATOP keeps each icon's shape and replaces its colors with the given tint. A stored
     * favorite icon is skipped so it keeps its own colors.
     */
    private void iconColorFilter(int color_) {
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color_, PorterDuff.Mode.SRC_ATOP);
        ivBack.setColorFilter(colorFilter);
        ivShare.setColorFilter(colorFilter);
        if (isStore == 0) {
            ivShow.setColorFilter(colorFilter);
        }
    }

    /**
     * Banner image adapter. Every item must be an Album2, because displayImage casts it and loads
     * its URL.
     */
    class ImageLoader implements ImageLoaderInterface<ImageView> {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            Album2 album = (Album2) path;

            Glide.with(context).load(album.getUrl()).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            // Banner pictures are center-cropped with rounded corners of 18.
            RoundedImageView imageView = new RoundedImageView(context, null);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setCornerRadius(18);
            return imageView;
        }
    }

    /**
     * Clearing resultBean first makes setStoreOk toggle this page's own favorite. Logged-out users
     * get the login prompt instead.
     */
    public void ll_shou() {
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            showLogin();
        } else {
            resultBean = null;
            mPresenter.store(isStore == 0 ? 1 : 0, type != 1 ? 3 : 1, String.valueOf(id));
            setMobClikeMsg("收藏");
        }
    }

    /**
     * Handles the store reply for either a nearby list item or this page, depending on whether
     * resultBean is set. In both cases it posts "shou" on RxBus.
     */
    @Override
    public void setStoreOk() {
        if (resultBean != null) {
            if (tuans != null && tuans.size() > 0) {
                resultBean.setIsStore(resultBean.getIsStore() == 0 ? 1 : 0);
                // indexOf finds the item by equality in tuans. If it is missing, -1 is passed to
                // notifyItemChanged.
                int index = tuans.indexOf(resultBean);
                if (indexAdpter != null) {
                    indexAdpter.notifyItemChanged(index);
                }
            }
        } else {
            // The page state flips between 0 and 1. The unstored icon takes back the current
            // toolbar tint, and the stored icon clears its tint.
            isStore = isStore == 0 ? 1 : 0;
            if (isStore == 0) {
                ivShow.setImageResource(R.mipmap.like_white);
                ivShow.setColorFilter(color);
            } else {
                ivShow.setColorFilter(0);

                ivShow.setImageResource(R.mipmap.like_pre);
                view_shou_bg.setAlpha(0f);
            }
        }

        RxBus.get().post(new Msg("shou"));
    }

    /**
     * Set in onPause and cleared in onResume, so the offset listener does not start the video
     * while the activity is not in front.
     */
    private boolean nextPasue = false;
    /**
     * 0 means not stored and any other value means stored. It is set from the detail and flipped
     * by setStoreOk.
     */
    int isStore = 0;

    /**
     * Hotel rooms show the cached detail pop-up when the id matches the last loaded room, and
     * request the room detail otherwise. Villages go straight to the house screen.
     */
    @Override
    public void backDetial(int id) {
        if (type == 2) {
            if (hotelDetail != null && hotelDetail.getRoomId() == id) {
                if (popHotel != null) {
                    popHotel.show_(tv_all_aq);
                }
            } else {
                mPresenter.hotel_room_details(id);
            }
        } else {
            toHouse(id);
        }
    }

    /**
     * Opens a house detail with the page's current dates, night count, extra costs and price note.
     */
    private void toHouse(int id) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("day", gapCount);
        intent.putExtra("otherCost", otherCost);
        intent.putExtra("priceMarke", tv_price_mark.getText().toString());
        startActivity(intent);
    }

    /**
     * Date picks from a room view reload only that view's list (dateType 1 or 2). On the village
     * path the prices are reloaded instead.
     */
    @Override
    public void onDateListener(String start, String end, int dateType) {
        if (type == 2) {
            if (dateType == 1) {
                addRooms(1, start, end);
            } else {
                addRooms(2, start, end);
            }
        } else {
            addPrices(start, end);
        }
    }

    /**
     * Stores the chosen stay and room, tags the room with the reservation type, and recounts the
     * nights whenever both dates exist before opening the order.
     */
    @Override
    public void backToOrder(String startDate, String endDate, Room room, String item_type) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.room = room;
        this.room.setReserveType(item_type);

        if (this.startDate != null && this.endDate != null) {
            List<String> gapList = CommonUtil.getDays(this.startDate, this.endDate);
            gapCount = gapList.size();
        }

        toOrder_();
    }

    /**
     * The order screen is opened for a result. onActivityResult then reads back the dates chosen
     * there and reloads both room lists.
     */
    private void toOrder_() {
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            showLogin();
        } else {
            Intent intent = new Intent(this, OrderActivity.class);
            intent.putExtra("day", gapCount);
            intent.putExtra("rentBeginTime", startDate);
            intent.putExtra("rentEndTime", endDate);
            intent.putExtra("payRatio", payRatio);
            intent.putExtra("minStart", CommonUtil.getTime(System.currentTimeMillis()));
            intent.putExtra("maxEnd", end);
            intent.putExtra("type", type);
            intent.putExtra("mustSee", mustSee);
            intent.putExtra("leastDay", leastDay);
            intent.putExtra("otherCost", otherCost);
            intent.putExtra("maxLeastDay", maxLeastDay);
            // room must be non-null here; it comes from backToOrder, which the pop-up and room
            // views call.
            intent.putExtra("pinValidTimeSurplus", room.getPinValidTimeSurplus());
            Bundle bundle = new Bundle();
            bundle.putSerializable("room", room);
            bundle.putSerializable("discountRentList", (Serializable) discountRentList);
            bundle.putSerializable("discountEarlyList", (Serializable) discountEarlyLists);
            intent.putExtras(bundle);
            startActivityForResult(intent, TOORDER);
        }
    }

    /**
     * Requests the page of nearby listings named by pageNo for the same location and stay type.
     * The answer goes to backIndexs, and isDialog is passed through to the presenter.
     */
    private void addHouse(boolean isDialog) {

        Map<String, String> map = new HashMap<>();
        map.put("searchLocation", location);
        map.put("pageNo", String.valueOf(pageNo));
        map.put("leastType", String.valueOf(leastType));
        mPresenter.search_list(map, isDialog);

    }

    /**
     * Fills the discount pop-up and keeps its dates, reservation type and room, so the pop-up's
     * toOrder can call backToOrder with them later.
     */
    @Override
    public void backDiscountPop(String item_type, Room room, int index, String start_pop_, String end_pop_, double priceSale, double roomPrice, double handFee, String item_typeName, String roomName, String str_right, boolean isBreach) {
        popDidcount.setData(room, item_type, index, start_pop_, end_pop_, priceSale, roomPrice, handFee, item_typeName, roomName, priceSale, str_right, discountRentList, tv_all_aq, isBreach);
        start_pop = start_pop_;
        end_pop = end_pop_;
        this.item_type = item_type;
        this.room = room;
    }

    /**
     * Clearing the dates reloads both hotel room lists, or the village prices, without any date
     * filter.
     */
    @Override
    public void reSet() {
        if (type == 2) {
            addRooms(1, "", "");
            addRooms(2, "", "");
        } else {
            addPrices("", "");
        }
    }

    private PopDidcount popDidcount;
    @Override
    public void backDiscoutPop(Price resultBean) {
        popDidcount.setDataHouse(resultBean,tv_all_aq);
    }

    @Override
    public void backTraffic(Traffic bean, String trafficStr) {

    }

    /**
     * Only RESULT_OK replies are handled. The request code picks photo selection for comments,
     * return from the album, or return from the order.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == IMG) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    // More than nine photos are refused as a whole, and the input keeps its
                    // earlier selection.
                    if (resultPhotos.size() > 9) {
                        showToast("最多上传9张图片");
                        return;
                    }
                    if (inputView != null) {
                        inputView.setImgs(resultPhotos);
                    }
                }
            } else if (requestCode == TOIMG) {
                // On return from the album the video stays paused. The app bar collapses and the
                // page scrolls to the bottom of view_house, where the house list sits.
                detailPlayer.getCurrentPlayer().onVideoPause();
                appBar.setExpanded(false);

                ns.scrollTo(0, view_house.getBottom());
            } else if (requestCode == TOORDER) {
                // The dates chosen on the order screen become the page's dates. Both room lists
                // are reloaded, and each visible room view shows the new range.
                startDate = data.getStringExtra("startDate");
                endDate = data.getStringExtra("endDate");
                addRooms(1, startDate, endDate);
                addRooms(2, startDate, endDate);
                if (indexView1.getVisibility() == View.VISIBLE) {
                    indexView1.setSelctTime(startDate, endDate);
                }
                if (indexView2.getVisibility() == View.VISIBLE) {
                    indexView2.setSelctTime(startDate, endDate);
                }
            }
        }
    }

    List<IndexDetail.HotelIconListBean> bigIcons;
    List<Album2> listimg = new ArrayList<>();
    List<IndexDetail.AlumsListBean> albumsList;
    String text;
    int leastDay = 30;
    String location;

    /**
     * Shows the icons hidden by backDetail: the first two entries are removed from bigIcons and
     * the rest are appended after the two views already present, so five icons end up as 2 + 3
     * views.
     */
    public void tv_device() {

        tv_device.setVisibility(View.GONE);
        if (bigIcons != null && bigIcons.size() > 2) {
            bigIcons.remove(0);
            bigIcons.remove(0);

            for (IndexDetail.HotelIconListBean bean : bigIcons) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_device2, ll_add_device, false);
                DeviceView dv = (DeviceView) view;
                dv.setData(bean);
                ll_add_device.addView(view);
            }
        }
    }

    /**
     * The comment and answer screens are opened with bizType, which is 3 or 1 depending on the
     * listing type.
     */
    public void tv_all_comment() {
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("bizType", bizType);
        intent.putExtra("bizId", id);
        startActivity(intent);
    }


    public void tv_all_aq() {
        Intent intent = new Intent(this, HousingQuestionActivity.class);
        intent.putExtra("bizId", id);
        intent.putExtra("bizType", bizType);
        startActivity(intent);
    }

    /**
     * Asking a question requires login. The question screen is opened with request code FAQ.
     */
    public void ll_to_aq() {//去提问
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            showLogin();
            return;
        }
        Intent intent = new Intent(this, QorAActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("id", id);
        intent.putExtra("bizType", bizType);
        startActivityForResult(intent, FAQ);
    }

    @Override
    public void setContent(String content) {
        mPresenter.setContent(content);
    }

    @Override
    public void submit_comment(Map<String, String> params) {
        mPresenter.submit_comment(params);
    }

    /**
     * The full description screen gets the banner images, the album categories and the styled HTML
     * text.
     */
    public void ll_detail() {
        Intent intent = new Intent(this, ActiviyGruuponTextDetail.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("album", (Serializable) listimg);
        bundle.putSerializable("albumsList", (Serializable) albumsList);
        intent.putExtras(bundle);
        intent.putExtra("text", text);
        startActivity(intent);
    }

    /**
     * tags is null until backDetail finds tag names, and tapping before then does nothing.
     */
    public void ll_tag() {
        if (tags != null) {
            showTagDialog(tags, this);
        }
    }

    public void ll_back() {
        onBackPressed();
    }

    @Override
    public void onShowLogin() {
        showLogin();
    }

    /**
     * These discussion callbacks only forward to the presenter. Its replies come back through the
     * back* methods above, which pass them to discussView.
     */
    @Override
    public void new_comment_child_list(Map<String, String> params) {
        mPresenter.new_comment_child_list(params);
    }

    @Override
    public void like_comment(int commentId, int likeCount, int isLike) {
        mPresenter.like_comment(commentId, likeCount, isLike);
    }

    @Override
    public void delete_comment(String commentId) {
        mPresenter.delete_comment(commentId);
    }

    @Override
    public void comment_details(int commentId) {
        mPresenter.comment_details(commentId);
    }

    public void ll_all() {

    }

    //*****************************视屏、返回*************************

    @Override
    protected void onPause() {
        // nextPasue and isPause are set before the player is paused, so the offset listener cannot
        // restart the video in between. The position is saved for onResume.
        LogUtil.d("", "onPause");
        nextPasue = true;
        isPause = true;
        super.onPause();
        detailPlayer.getCurrentPlayer().onVideoPause();
        seekRatio = detailPlayer.getSeekRatio();
    }

    /**
     * A player that has dropped back to the normal state is restarted on the same URL from the
     * saved position.
     */
    @Override
    protected void onResume() {
        nextPasue = false;
        super.onResume();
        if (detailPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL) {
            detailPlayer.setSwitchUrl(video);
            detailPlayer.startPlayLogic();
            isPause = true;
            detailPlayer.setSeekRatio(seekRatio);
        }

    }

    /**
     * Teardown order: pause the player, put back its previous listener, release every video, then
     * drop the player reference, followed by the subscription, dialogs and orientation listener.
     */
    @Override
    protected void onDestroy() {
        if (detailPlayer != null) {
            detailPlayer.getCurrentPlayer().onVideoPause();

            // The bridge's earlier listener is put back so that a screen still holding the shared
            // video manager gets its callbacks again.
            GSYVideoViewBridge gsyVideoManager = detailPlayer.getGSYVideoManager();
            gsyVideoManager.setListener(gsyVideoManager.lastListener());
            gsyVideoManager.setLastListener(null);

            GSYVideoManager.releaseAllVideos();
            detailPlayer.setVideoAllCallBack(null);
            detailPlayer = null;
        }
        // This runs on every destroy, since detailPlayer is null at this point either way. The
        // "again_play" message and RESULT_CANCELED always go out.
        if (detailPlayer == null) {
            setResult(RESULT_CANCELED);
            RxBus.get().post(new Msg("again_play"));
        }

        // Disposing stops the "login" subscription from requesting tokens for a destroyed screen.
        if (initRxBus != null) {
            initRxBus.dispose();
        }

        if (callDialog != null && callDialog.isShowing()) {
            callDialog.dismiss();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }

        // The global show type is reset because GSYVideoType holds it for every player in the app.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);

        pingAdapter = null;

        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Back first returns the orientation to portrait. If a fullscreen window was open,
     * backFromWindowFull closes it and the activity stays; otherwise RESULT_OK is set and the
     * screen closes.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    CallDialog callDialog;
    PopShare popShare;

    /**
     * Opens the call dialog and logs the click.
     */
    public void tv_call() {
        showCallDialog();
        setMobClikeMsg("乡导平台电话");
    }

    public void ll_ask() {
        Intent intent = new Intent(this, AskActivity.class);
        intent.putExtra("bizId", id);
        // Uses the same bizType mapping as favorites: 1 for villages and 3 otherwise.
        intent.putExtra("bizType", type != 1 ? 3 : 1);
        intent.putExtra("str1", tv_title.getText().toString());
        intent.putExtra("str2", hotelTitle);
        startActivity(intent);
        setMobClikeMsg("问一问");
    }

    /**
     * Opens the input as a new top-level comment on this listing rather than a reply.
     */
    public void tv_comment() {
        if (inputView != null) {
            inputView.setVisibility(View.VISIBLE);
            inputView.ll_input();
            inputView.setNewComment();
            inputView.setId(id);
        }
    }

    /**
     * The share pop-up is created once. It is passed a different share code for villages and
     * hotels, plus the title, subtitle and cover used for the share card and mini program.
     */
    public void ll_share() {
        if (popShare == null) {
            popShare = new PopShare(null, this);
        }
        if (type == 1) {
            popShare.show_(tv_all_aq, 10, id);
            popShare.setData(tv_title.getText().toString(), tv_villageName.getText().toString(), cover);
            popShare.setMiniPro(this, cover, tv_title.getText().toString(), id);
        } else {
            popShare.show_(tv_all_aq, 11, id);
            popShare.setData(tv_title.getText().toString(), tv_villageName.getText().toString(), cover);
            popShare.setMiniPro(this, cover, tv_title.getText().toString(), id);
        }
        setMobClikeMsg("分享");
    }

    /**
     * The dialog is created once and reused. Its texts are set after show on each call, so they
     * always reflect the current title.
     */
    private void showCallDialog() {
        if (callDialog == null) {
            callDialog = new CallDialog(this);
        }
        callDialog.show();
        callDialog.setTitle(tv_title.getText().toString(), null);
        callDialog.settv_infoTitle(hotelTitle);
    }

    /**
     * Uses the first context given, and later calls only refresh the tag list.
     */
    private void showTagDialog(List<String> list, Context context) {
        if (tagDialog == null) {
            tagDialog = new TagDialog(context);
        }
        tagDialog.show();
        tagDialog.setData(list);
    }

    /**
     * 事件统计处理
     * 进入详情事件
     */
    private void setMobDetailIn(String name) {
        // Logs a "detail_in" analytics event keyed by the listing name.
        Map map = new HashMap();
        map.put("click", "detail_" + name);
        MobclickAgent.onEventObject(this, "detail_in", map);
    }

    /**
     * 事件统计处理
     * 点击事件
     */
    private void setMobClikeMsg(String where) {
        // Each click event carries the listing kind, the place of the click, the current end date
        // and the title.
        Map<String, Object> map = new HashMap();
        map.put("type", type == 1 ? "小区" : "酒店");
        map.put("where", where);
        map.put("endDate", endDate);
        String titile = tv_title.getText().toString();
        if (titile != null) {
            map.put("title", titile);
        }
        MobclickAgent.onEventObject(this, "hotle_click", map);
    }

    @Override
    public void showProDialog() {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onDuscussSum(boolean isNoData) {

    }

    @Override
    public void onDismiss() {

    }


    /**
     * Layout inflated by the MVP base activity for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_grouppon_index;
    }

    @Override
    public String getTitleText() {
        return null;
    }


}
