/*
 * Shows the detail page for one holiday package, identified by the holidayId intent extra, and
 * drives it through an MVP presenter. initView configures the views, then requests the detail, the
 * first page of comments and, for a logged-in user, an upload token. The presenter answers through
 * the back* callbacks. bacKDetail fills most of the page and caches shared state (json,
 * tourHotelDto, status, isStore, tags, albums, listimg) that the click handlers read afterwards.
 * Combo and SKU results are cached in comboListDTO and skus and reused while the combo id matches.
 * An app-bar offset listener fades the toolbar and retints its icons. An RxBus subscription taken
 * in initRxBus is disposed in onDestroy.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.iwgang.countdownview.CountdownView;

import com.daltavel.datepickerlibrary.Ku;
import com.google.android.material.appbar.AppBarLayout;
import com.huantansheng.easyphotos.EasyPhotos;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.housing.HousingAlbumActivity;
import sz.xinagdao.xiangdao.activity.detail.housing.question.HousingQuestionActivity;
import sz.xinagdao.xiangdao.activity.detail.vacation.houtle.VicationHotleActivity;
import sz.xinagdao.xiangdao.activity.detail.vacation.view.NearbyPloyView;
import sz.xinagdao.xiangdao.activity.detail.vacation.view.SetMealView;
import sz.xinagdao.xiangdao.activity.housing.QorA.QorAActivity;
import sz.xinagdao.xiangdao.activity.index.ask.AskActivity;
import sz.xinagdao.xiangdao.activity.me.question.questiondetail.QuestionDetailActivity;
import sz.xinagdao.xiangdao.adapter.AskAdapter;
import sz.xinagdao.xiangdao.adapter.IndexAqAdapter;
import sz.xinagdao.xiangdao.adapter.StoryTagAdapter2;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.model.Album2;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.HolidayDetail;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.ImageLoader;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.DeviceView3;
import sz.xinagdao.xiangdao.view.DiscussInputView;
import sz.xinagdao.xiangdao.view.DiscussView;
import sz.xinagdao.xiangdao.view.MedioView2;
import sz.xinagdao.xiangdao.view.StickyScrollView;
import sz.xinagdao.xiangdao.view.detail.JourneyFeatureView;
import sz.xinagdao.xiangdao.view.detail.TextDetilView;
import sz.xinagdao.xiangdao.view.detail.TextMoreView;
import sz.xinagdao.xiangdao.view.dialog.TagDialog;
import sz.xinagdao.xiangdao.view.douyin.Dou2Activity;
import sz.xinagdao.xiangdao.view.map.ActivityMapDetail;
import sz.xinagdao.xiangdao.view.pop.PopSerMeal;
import sz.xinagdao.xiangdao.view.pop.PopShare;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;

/**
 * Also acts as the listener for the video view, the comment list, the comment input and the
 * refresh layout's load-more event. Those callbacks forward user actions to mPresenter.
 */
public class VicationDetailActivity extends MVPBaseActivity<VicationDetailContract.View, VicationDetailPresenter> implements VicationDetailContract.View, MedioView2.BoFaListener, DiscussView.DiscussListener, DiscussInputView.DiscussInputListener, OnLoadMoreListener {

    /**
     * The view fields from here through tv_order are assigned by the generated binder and cleared
     * by its unbind, so they are null before binding and after unbinding.
     */
    ImageView iv_shadew;
    TextView viewBar;//渐变
    ImageView ivBack;//返回
    ImageView ivShow;//收藏
    ImageView ivShare;

    AppBarLayout appBar;
    Toolbar toolbar;
    StickyScrollView ns;

    View view_back_bg;
    View view_shou_bg;
    View view_share_bg;

    TextView tv_show;
    TextView tv_share;

    LinearLayout ll_item;//高
    LinearLayout ll;

    Banner banner;
    TextView tvImg;

    TextView tv_all_comment;

    LinearLayout ll_no_aq;
    TextView tv_all_aq;
    TextView tv_all_question;
    LinearLayout ll_all_question;

    SmartRefreshLayout pull;
    DiscussInputView inputView;
    DiscussView discussView;
    RecyclerView rv_aq;
    RecyclerView rv_question;
    ImageView iv_add;

    ImageView ivImg;

    JourneyFeatureView featureView;
    DeviceView3 deviceView;
    TextDetilView td_policy;
    TextDetilView td_discount;
    TextDetilView tv_holidayRule;
    TextMoreView tv_buy_notice;
    SetMealView setMealView;

    ImageView iv_svg;
    TextView tv_ac_time;
    CountdownView countDownView;

    TextView tv_title;
    TextView tv_title2;
    TextView tv_brief;

    RecyclerView rv_tag;
    ImageView iv_more;
    LinearLayout ll_tag;

    TextView tv_hotle_name;
    TextView tv_hotle_brief;
    TextView tv_type;

    NearbyPloyView nearbyView;

    LinearLayout ll_hote_big;
    TextView tv_kydj;
    TextDetilView td_price_note;
    LinearLayout ll_holiday_bg;
    TextView tv_order;


    private final int TOIMG = 2;
    private final int IMG = 1;
    /**
     * Request code passed to startActivityForResult when opening the question-asking screen in
     * ll_to_aq.
     */
    private final int FAQ = 17;//提问
    /**
     * Scroll offset of the package list, cached by tv_order. -1 means it has not been measured
     * yet; once set, it is never recomputed.
     */
    private int top = -1;
    /**
     * width_10, widthMin and hegiht are pixel sizes read from dimension resources in initView.
     * They are 0 until initView runs.
     */
    int width_10;//12
    int widthMin;//40
    int hegiht;//58
    /**
     * Current icon tint. The app-bar listener updates it, and setStoreOk reapplies it when the
     * favourite is removed, so the icon matches the other toolbar icons.
     */
    int color = 0x00000000;
    /**
     * Value taken from the bizId of an RxBus "RILI" message. It is handed to the package view and
     * to the SKU popup.
     */
    int isStay;

    private int holidayId;
    /**
     * Absolute app-bar offset. The onScrollChange listener declares a parameter with the same
     * name, which hides this field inside that listener.
     */
    int scrollY = 0;


    @Override
    public int getLayoutId() {
        this.setNeedTrans(true);
        return R.layout.activity_vication_detail;
    }

    /**
     * Left empty so this screen shows no progress dialog while requests run.
     */
    @Override
    public void showProDialog() {

    }

    @Override
    public void initView() {
        // The height returned here is added to the toolbar's minimum height a few lines below.
        int hh = CommonUtil.addViewRel(ll, this);

        // Defaults to 0 when the extra is missing. Every request on this page uses this id.
        holidayId = getIntent().getIntExtra("holidayId", 0);
        featureView.setTitle("套餐特色");
        featureView.setActivity(this);
        LinearLayoutManager tag = new LinearLayoutManager(this);
        tag.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tag.setLayoutManager(tag);

        hegiht = getResources().getDimensionPixelOffset(R.dimen._58);
        widthMin = getResources().getDimensionPixelOffset(R.dimen._40);
        width_10 = getResources().getDimensionPixelOffset(R.dimen._12);
        int hhh = getResources().getDimensionPixelOffset(R.dimen.dp_54);
        toolbar.setMinimumHeight(hhh + hh);
        appBar.addOnOffsetChangedListener(onOffsetChangedListener);
        td_price_note.setName("价格说明");
        td_policy.setName("房源政策");
        td_discount.setName("专属优惠");

        // The background keeps a 1080:149 aspect ratio across screen widths. For example, a 720 px
        // wide screen gives 720 / 1080 * 149 = 99.3, which is stored as 99 px.
        float screenWidth = (float) this.getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams ll_params = (LinearLayout.LayoutParams) ll_holiday_bg.getLayoutParams();
        ll_params.height = (int) (screenWidth / 1080 * 149);
        ll_holiday_bg.setLayoutParams(ll_params);

        // Pull-to-refresh is off. Pulling up at the bottom calls onLoadMore, which requests the
        // next page of comments.
        pull.setEnableRefresh(false);//禁用刷新
        pull.setEnableLoadMore(true);//启用加载
        pull.setOnLoadMoreListener(this);

        rv_question.setLayoutManager(new LinearLayoutManager(this));

        initQiniu();

        // The token is requested only for a logged-in user, recognised by a non-zero userId. The
        // reply arrives in backQiniuToken and is passed on to the input view.
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) != 0) {
            mPresenter.qiniuToken(10071);
        }

        // The comment list and the input panel are linked so that the list can open the input. The
        // input stays hidden until tv_comment or the list shows it.
        discussView.setDiscussListener(this);
        discussView.setInputView(inputView);
        discussView.setSmallNoCommnet(true);
        discussView.setShowInput(true);


        inputView.setDiscussListener(this);
        inputView.setVisibility(View.GONE);
        // The input is tagged with this holiday and the same bizType value of 9 that every request
        // on this page uses, so submitted comments belong to this package.
        inputView.setId(holidayId);
        inputView.setBizType(9);


        LinearLayoutManager manager3 = new LinearLayoutManager(this);
        manager3.setSmoothScrollbarEnabled(true);
        manager3.setAutoMeasureEnabled(true);
        // Nested scrolling is disabled so the Q&A list grows to its full height and scrolls with
        // the outer scroll view instead of on its own.
        rv_aq.setNestedScrollingEnabled(false);
        rv_aq.setLayoutManager(manager3);


        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new ImageLoader(this));
        banner.setDelayTime(4000);
        banner.setOnBannerListener(onBannerListener);
        banner.setOnPageChangeListener(pageChangeListener);


        // On every touch-down in the scroll view, the comment input and the keyboard are hidden.
        // Returning false lets the scroll view still handle the touch.
        ns.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (inputView != null) {
                        inputView.setVisibility(View.GONE);
                        inputView.hideSoftInputFromWindow();
                    }
                }
                return false;

            }
        });

        // The back-to-top button hides while the previous scroll position is at or above this
        // threshold in pixels, and slides back with an overshoot once it is past it. The animation
        // runs only on API 23 or later.
        int scrollY_ = getResources().getDimensionPixelOffset(R.dimen._150);
        ns.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (oldScrollY <= scrollY_) {
                        iv_add.animate().translationY(scrollY_).setDuration(400).start();
                    } else {
                        iv_add.animate().translationY(0).setDuration(400).setInterpolator(new OvershootInterpolator(2)).start();
                    }
                }


            }
        });


        // These three calls start the detail load, request comment page 1 (pageNo starts at 1) and
        // begin listening on RxBus.
        mPresenter.holiday_details(holidayId);
        addComment();
        initRxBus();
    }


    /**
     * The first press while the comment input is open only closes the input and the keyboard. A
     * press with the input closed finishes the activity.
     */
    public void ll_back() {
        if (inputView.getVisibility() == View.VISIBLE) {
            inputView.setVisibility(View.GONE);
            CommonUtil.hideSoftInput(this, iv_add);
        } else {
            finish();
        }
    }

    /**
     * Expands the app bar and scrolls the content back to the top.
     */
    public void iv_add() {
        appBar.setExpanded(true);
        ns.smoothScrollTo(0, 0);
    }

    private void initQiniu() {
        new Configuration.Builder()
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时
                .recorder(null)           // recorder分片上传时，已上传片记录器
                .zone(FixedZone.zone2)        // 设置区域
                .build();
    }

    /**
     * Requires login, and refuses when status is 0, which bacKDetail sets for an unavailable
     * package. Otherwise it collapses the app bar and scrolls to the package list.
     */
    public void tv_order() {
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            showLogin();
            return;
        }
        if (status == 0) {
            showToast("该商品已经下架");
            return;
        }
        appBar.setExpanded(false);
        // The offset is measured on the first tap only: the list's top minus the _40 dimension.
        // Later taps reuse the cached value even if the layout has changed since.
        if (top == -1) {
            int h = setMealView.getTop() - getResources().getDimensionPixelOffset(R.dimen._40);
            top = h;
        }
        ns.smoothScrollTo(0, top);
    }

    /**
     * SRC_ATOP tints the icons with the given colour. The favourite icon is tinted only while it
     * is not stored, so the stored icon keeps its own drawable colours.
     */
    private void iconColorFilter(int color) {
        PorterDuffColorFilter porterDuffColorFilter
                = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        ivBack.setColorFilter(porterDuffColorFilter);
        if (isStore == 0) {
            ivShow.setColorFilter(porterDuffColorFilter);
        }
        ivShare.setColorFilter(porterDuffColorFilter);
    }

    /**
     * Sends the opposite of the current state: 1 when isStore is 0 and 0 otherwise. isStore itself
     * changes only in setStoreOk, after the presenter reports success.
     */
    public void ll_shou() {
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            showLogin();
            return;
        }
        mPresenter.store(isStore == 0 ? 1 : 0, 9, String.valueOf(holidayId));
    }

    Disposable initRxBus;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (initRxBus != null) {
            initRxBus.dispose();
        }
    }

    /**
     * Keeps the subscription so onDestroy can dispose it. On a "RILI" message, isStay is updated,
     * and if a combo is already loaded its SKUs are re-requested or reapplied through
     * getComboSku2.
     */
    private void initRxBus() {
        initRxBus = RxBus.get().toObservable(Msg.class).subscribe(new Consumer<Msg>() {
            @Override
            public void accept(Msg msg) throws Exception {
                if (msg != null) {
                    if (msg.getMsg().equals("RILI")) {
                        isStay = msg.getBizId();
                        if (setMealView != null && comboListDTO != null) {
                            setMealView.setIs_stay(isStay);
                            getComboSku2(comboListDTO.getComboId());
                        }
                    }
                }
            }
        });
    }

    /**
     * Requires login. Wraps the single video URL in a one-item album list and opens the video
     * screen at position 0 of page 1.
     */
    @Override
    public void bofan(String video) {
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            showLogin();
            return;
        }
        if (albums == null) {
            showToast("图片资源没有获取到");
            return;
        }
        Intent intent1 = new Intent(this, Dou2Activity.class);
        Bundle bundle1 = new Bundle();
        List<Album> list = new ArrayList<>();
        Album data2 = new Album();
        data2.setUrl(video);
        list.add(data2);
        intent1.putExtra("positonTack", true);
        intent1.putExtra("position", 0);
        intent1.putExtra("last", false);
        bundle1.putSerializable("homeVideo", (Serializable) list);
        intent1.putExtra("pageNo", 1);
        intent1.putExtras(bundle1);
        startActivity(intent1);
    }

    /**
     * Flips isStore to match the server. When the favourite is removed, the white icon comes back
     * with the current toolbar tint; when it is added, the tint is cleared, the liked icon is
     * shown and its round background hidden. Posts a "shou" message on RxBus.
     */
    @Override
    public void setStoreOk() {
        isStore = isStore == 0 ? 1 : 0;
        if (isStore == 0) {
            ivShow.setImageResource(R.mipmap.like_white);
            ivShow.setColorFilter(color);
        } else {
            ivShow.setColorFilter(0);
            ivShow.setImageResource(R.mipmap.like_pre);
            view_shou_bg.setAlpha(0);
        }
        RxBus.get().post(new Msg("shou"));
    }

    /**
     * Stores the upload token and prefix, and gives both to the comment input so that it can
     * upload images. A null model leaves the previous values in place.
     */
    @Override
    public void backQiniuToken(Token model) {
        if (model != null) {
            token = model.getToken();
            prefix = model.getPrefix();
            if (inputView != null) {
                inputView.setPrefix(prefix);
                inputView.setToken(token);
            }
        }
    }

    /**
     * After a successful submit, the comment list receives the new comment and the input is told
     * the submission succeeded.
     */
    @Override
    public void backCommentok(Comment comment) {
        showToast("提交成功");
        if (discussView != null) {
            discussView.backCommentok(comment);
            inputView.setSubmitOk();
        }
    }

    /**
     * Left empty: the page number is kept by onLoadMore, not taken from the presenter.
     */
    @Override
    public void backPageNo(int page) {


    }

    @Override
    public void backDeleteComment() {
        if (discussView != null) {
            discussView.backDeleteComment();
        }
    }

    @Override
    public void backChildComments(List<Comment.ResultBean> resultBeans) {
        if (discussView != null) {
            discussView.backChildComments(resultBeans);
        }
    }

    @Override
    public void backZanok() {
        if (discussView != null) {
            discussView.backZanok();
        }
    }

    /**
     * Requires login and loaded hotel data. It opens the hotel screen with the hotel object passed
     * as a Serializable extra.
     */
    public void ll_hotel() {
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            showLogin();
            return;
        }
        if (tourHotelDto == null) return;
        Intent intent1 = new Intent(this, VicationHotleActivity.class);
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("tourHotel", tourHotelDto);
        intent1.putExtras(bundle1);
        startActivity(intent1);
    }

    private String token;
    private int isStore = 0;
    private String prefix = "";
    List<String> tags = new ArrayList<>();

    /**
     * Fills the page from the loaded detail. A null result is ignored and leaves the page as it
     * was. The result is cached in json so that sharing can read it later.
     */
    @Override
    public void bacKDetail(HolidayDetail json_) {
        if (json_ == null) return;
        json = json_;

        tv_title.setText(json_.getHolidayTitle());
        tv_title2.setText(json_.getHolidayTitle());
        tv_brief.setText(json_.getBrief());

        tourHotelDto = json_.getTourHotelDto();//套餐所在酒店信息

        // status 1 means available and 0 unavailable, as the inline comment states. At 0, the
        // price background turns grey, and tv_order later refuses to scroll to the package list.
        status = json_.getStatusX();//1可用 0不可用
        if (status == 0) {//不可用
            ll_holiday_bg.setBackgroundResource(R.drawable.holiday_bg_gray);
        }
        setMealView.setStatus(status);

        isStore = json_.getIsStore();
        if (isStore == 0) {
            ivShow.setImageResource(R.mipmap.like_white);
        } else {//已经是
            ivShow.setColorFilter(0);
            ivShow.setImageResource(R.mipmap.like_pre);
            view_shou_bg.setAlpha(0);
        }


        // Tags come as one comma-separated string and are appended to the tags field, which starts
        // empty.
        String tagNames = json_.getTagName();
        if (!TextUtils.isEmpty(tagNames)) {
            String[] strings = tagNames.split(",");
            tags.addAll(Arrays.asList(strings));
        }

        // At most four tags are shown inline, and the more icon appears only beyond four. For
        // example, "a,b,c,d,e" shows a to d with the icon; the dialog opened from ll_tag receives
        // all five.
        if (tags != null && tags.size() > 0) {
            List<String> list = new ArrayList<>();
            if (tags.size() > 4) {
                list = tags.subList(0, 4);
            } else {
                list = tags;
            }
            StoryTagAdapter2 tagAdapter = new StoryTagAdapter2(this, list);
            rv_tag.setAdapter(tagAdapter);
            tagAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object data, int position) {
                    ll_tag();
                }
            });
            iv_more.setVisibility(tags.size() > 4 ? View.VISIBLE : View.GONE);
        } else {
            ll_tag.setVisibility(View.GONE);
        }

        if (tourHotelDto != null) {
            tv_hotle_name.setText(tourHotelDto.getHotelName());
            tv_hotle_brief.setText(tourHotelDto.getBrief());

            // The short address joins province, city, district and town, with a null town treated
            // as empty. Only this short address is sent for geocoding, and the result arrives in
            // backLatLng.
            location_min = json_.getLocationProvinceName() + json_.getLocationCityName() + json_.getLocationDistrictName() + (json_.getLocationTownName() == null ? "" : json_.getLocationTownName());
            locationDetail = location_min + json_.getLocationDetailCut();

            nearbyView.setHotleName(tourHotelDto.getHotelName());
            nearbyView.setData(locationDetail);

            mPresenter.getLatlon(location_min);
        } else {
            ll_hote_big.setVisibility(View.GONE);
            nearbyView.setVisibility(View.GONE);
        }

        // Each comma-separated entry has the form type-id. Entries with type 1 are collected as
        // videos and type 2 as photos; any entry that does not split into exactly two parts is
        // skipped. For example, "1-a,2-b,2-c" gives videoIds "a," and photoIds "b,c,".
        String holidayPhotos = json_.getHolidayPhotos();
        if (holidayPhotos != null) {
            String[] images = holidayPhotos.split(",");
            StringBuffer videoIds = new StringBuffer();
            StringBuffer photoIds = new StringBuffer();

            for (String str : images) {
                String[] strs = str.split("-");
                if (strs.length == 2) {
                    if (strs[0].equals("1")) { //视频
                        videoIds.append(strs[1]).append(",");
                    } else if (strs[0].equals("2")) { //图片
                        photoIds.append(strs[1]).append(",");
                    }
                }
            }
            // Each non-empty group becomes one Album2 whose url is the comma-joined id list.
            // albums therefore holds at most one video entry and one photo entry from this method.
            if (!TextUtils.isEmpty(videoIds.toString())) {
                Album2 album2 = new Album2();
                album2.setUrl(videoIds.toString());
                album2.setType(1);
                album2.setBizType(3);
                album2.setName("度假视频");
                albums.add(album2);
            }
            if (!TextUtils.isEmpty(photoIds.toString())) {
                Album2 album2 = new Album2();
                album2.setUrl(photoIds.toString());
                album2.setType(2);
                album2.setBizType(3);
                album2.setName("度假相册");
                albums.add(album2);
            }
        }
        // Expands the grouped albums into one banner item per id, keeping each item's type. split
        // drops trailing empty strings, so "b,c," yields two items, not three.
        listimg = new ArrayList<>();
        for (Album2 album2 : albums) {
            String url = album2.getUrl();
            if (TextUtils.isEmpty(url)) continue;
            String[] strs = url.split(",");
            for (String str : strs) {
                Album2 album2_ = new Album2();
                album2_.setUrl(str);
                album2_.setType(album2.getType());
                listimg.add(album2_);
            }
        }

        tvImg.setText("1" + "/" + listimg.size());
        banner.setImages(listimg);
        banner.start();

        // The end time is treated as running until one day (86,400,000 ms) after endTime. A 0
        // start or end time means the package never expires. Before the start, the date range is
        // shown.
        long startTime = json_.getValidBeginTime();
        long endTime = json_.getValidEndTime();
        long nowTime = json_.getCurrentDate();
        countDownView.setVisibility(View.GONE);
        if (startTime == 0 || endTime == 0) {//长期有效
            iv_svg.setImageResource(R.drawable.v_syz);
        } else {//只要有日期
            if (nowTime < startTime) {//预售期
                tv_ac_time.setVisibility(View.VISIBLE);
                iv_svg.setImageResource(R.drawable.v_hdq);
                tv_ac_time.setText(CommonUtil.getTimeSmallYear(startTime) + "~" + CommonUtil.getTimeSmallYear(endTime) + " ");
            } else if (nowTime <= endTime + 24 * 60 * 60 * 1000) {//进行中
                if (endTime + 24 * 60 * 60 * 1000 - nowTime > 24 * 60 * 60 * 5 * 1000) {//超过五天
                    tv_ac_time.setVisibility(View.VISIBLE);
                    tv_ac_time.setText(CommonUtil.getTimeSmallYear(startTime) + "~" + CommonUtil.getTimeSmallYear(endTime) + " ");
                    iv_svg.setImageResource(R.drawable.v_hdq);
                } else {//没超过五天
                    iv_svg.setImageResource(R.drawable.v_jjs);
                    countDownView.setVisibility(View.VISIBLE);
                    tv_ac_time.setVisibility(View.GONE);
                    countDownView.start(endTime + 24 * 60 * 60 * 1000 - nowTime);
                }
            } else {//已过期
                tv_ac_time.setVisibility(View.GONE);
                iv_svg.setImageResource(R.drawable.v_yjs);
                ll_holiday_bg.setBackgroundResource(R.drawable.holiday_bg_gray);
                tv_kydj.setTextColor(Color.parseColor("#A2A2A2"));
                tv_order.setText("已结束");
                tv_order.setEnabled(false);
                setMealView.setCanDo(false);
            }
        }


        String features = json_.getHolidayFeature();//套餐特色
        featureView.setData(features);

        // The feature view's position is read after a 1000 ms delay so that it has been laid out
        // and getTop is meaningful. The resulting offset, less the _75 dimension, is passed along
        // with the scroll view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (featureView != null) {
                    int y = featureView.getTop() - getResources().getDimensionPixelOffset(R.dimen._75);
                    featureView.setNestedScrollView(ns, y);
                }
            }
        }, 1000);

        String typs = AppUtil.getHolidayType(json_.getHolidayType());//假期
        tv_type.setText(typs + " ");

        setMealView.setData(json_.getComboList(), json_.getValidBeginTime(), json_.getValidEndTime());
        deviceView.setData(json_.getIconBizList());//设施

        td_discount.setContent(json_.getHolidayDiscounts());
        td_policy.setSubText(json_.getHolidayPolicy());
        td_price_note.setSubText(json_.getHolidayPriceRemark());
        tv_buy_notice.setContent(json_.getHolidayBookingNotice());
        tv_holidayRule.setContent(json_.getHolidayRule());

        // With no Q&A, the empty-state view is shown. The "all" link appears only with more than
        // two entries.
        int aqCount = json_.getAqCount();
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

        List<IndexDetail.AqListBean> tAq = json_.getAqList();
        if (tAq != null && tAq.size() > 0) {
            IndexAqAdapter aq = new IndexAqAdapter(VicationDetailActivity.this, tAq);
            rv_aq.setAdapter(aq);
            // Tapping a Q&A entry opens its detail by aqId, using the same bizType of 9.
            aq.setOnItemClickListener(new OnItemClickListener<IndexDetail.AqListBean>() {
                @Override
                public void onItemClick(IndexDetail.AqListBean mark, int position) {
                    Intent intent1 = new Intent(VicationDetailActivity.this, QuestionDetailActivity.class);
                    intent1.putExtra("bizId", mark.getAqId());
                    intent1.putExtra("bizType", 9);
                    startActivity(intent1);
                }
            });
        }


        // The FAQ section is hidden when the list is empty. Two entries or fewer are all shown and
        // the "all" link hidden; with more, only the first two are shown.
        List tQA = json_.getFaqList();
        if (tQA == null || tQA.size() <= 0) {
            ll_all_question.setVisibility(View.GONE);
        } else {
            ll_all_question.setVisibility(View.VISIBLE);
            LogUtil.d("", "faqList size = " + tQA.size());
            if (tQA.size() <= 2) {
                AskAdapter askAdapter = new AskAdapter(VicationDetailActivity.this, tQA);
                rv_question.setAdapter(askAdapter);
                tv_all_question.setVisibility(View.GONE);
            } else {
                List faqListBeans = tQA.subList(0, 2);
                AskAdapter askAdapter = new AskAdapter(VicationDetailActivity.this, faqListBeans);
                rv_question.setAdapter(askAdapter);
            }
        }
    }

    public void tv_all_aq() {
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            showLogin();
            return;
        }
        Intent intent1 = new Intent(VicationDetailActivity.this, HousingQuestionActivity.class);
        intent1.putExtra("bizId", holidayId);
        intent1.putExtra("bizType", 9);
        startActivity(intent1);
    }

    /**
     * Requires login and opens the question screen for a result under the FAQ request code.
     * onActivityResult has a case only for request code 1.
     */
    public void ll_to_aq() {//去提问
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            showLogin();
            return;
        }
        Intent intent1 = new Intent(this, QorAActivity.class);
        intent1.putExtra("type", 1);
        intent1.putExtra("id", holidayId);
        intent1.putExtra("bizType", 9);
        startActivityForResult(intent1, FAQ);
    }

    /**
     * Unlike the other entries, this one needs no login. The title is passed as both str1 and
     * str2.
     */
    public void ll_all_question() {
        Intent intent1 = new Intent(this, AskActivity.class);
        intent1.putExtra("bizId", holidayId);
        intent1.putExtra("bizType", 9);
        intent1.putExtra("str1", tv_title.getText().toString());
        intent1.putExtra("str2", tv_title.getText().toString());
        startActivity(intent1);
    }

    /**
     * Requires login. It shows the input panel, opens it for typing, resets it to a new top-level
     * comment and tags it with the holiday id again.
     */
    public void tv_comment() {//写评论
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            showLogin();
            return;
        }
        if (inputView != null) {
            inputView.setVisibility(View.VISIBLE);//- 调出键盘
            inputView.ll_input();
            inputView.setNewComment();
            inputView.setId(holidayId);
        }
    }

    public void ll_ask() {
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            showLogin();
            return;
        }
        Intent intent1 = new Intent(this, AskActivity.class);
        intent1.putExtra("bizId", holidayId);
        intent1.putExtra("bizType", 9);
        intent1.putExtra("str1", tv_title.getText().toString());
        startActivity(intent1);
    }

    private String location_min;

    private String locationDetail;


    double lat;
    double lng;

    /**
     * The coordinates are only stored here. ll_map treats a latitude of exactly 0 as not yet
     * located.
     */
    @Override
    public void backLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }


    /**
     * Requires login. The share popup is created on first use and then reused. Sharing needs json,
     * so before bacKDetail has run it only shows a toast.
     */
    public void ll_share() {
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            showLogin();
            return;
        }
        if (popShare == null) {
            popShare = new PopShare(null, this);
        }
        if (json == null) {
            showToast("未获取到信息");
        } else {
            popShare.setPageVactionMinpro(this, json.getHolidayCover(), json.getHolidayTitle(), holidayId, json.getBrief());
        }
    }

    public void ll_map() {
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            showLogin();
            return;
        }
        if (lat == 0) {
            showToast("未获取到地址信息");
            return;
        }
        Intent intent1 = new Intent(this, ActivityMapDetail.class);
        intent1.putExtra("addr", locationDetail);
        intent1.putExtra("lat", lat);
        intent1.putExtra("lng", lng);
        intent1.putExtra("location_min", location_min);
        intent1.putExtra("title", tv_hotle_name.getText().toString());
        startActivity(intent1);
    }

    /**
     * Opens the dialog with the full tag list, including any tags beyond the four shown inline.
     */
    public void ll_tag() {
        if (tags != null) showTagDialog(tags, this);
    }

    TagDialog tagDialog;

    /**
     * The dialog is created once and reused. It is shown first and then given the list to display.
     */
    public void showTagDialog(List<String> list, Context activity) {
        if (tagDialog == null) {
            tagDialog = new TagDialog(activity);
        }
        tagDialog.show();
        tagDialog.setData(list);
    }

    private PopShare popShare;


    @Override
    public void backDetailComments(Comment comment) {
        if (discussView != null) {
            discussView.backDetailComments(comment);
        }
    }

    /**
     * The page argument is not used here. The comment list receives only the new items.
     */
    @Override
    public void backComments(List<Comment.ResultBean> resultBeans, int page) {
        if (discussView != null) {
            discussView.backComments(resultBeans);
        }

    }

    PopSerMeal popSerMeal;
    public HolidayDetail.ComboListDTO comboListDTO;

    /**
     * Caches the combo for later setPopData calls and creates the popup on first use. The popup is
     * shown anchored to ll only when the combo is non-null.
     */
    @Override
    public void backCombo(HolidayDetail.ComboListDTO comboListDTO) {
        this.comboListDTO = comboListDTO;
        if (popSerMeal == null) {
            popSerMeal = new PopSerMeal(null, this);
        }
        if (comboListDTO != null) {
            popSerMeal.setData(this.comboListDTO);
            popSerMeal.show_(ll);
        }
    }

    /**
     * Reuses the cached combo when its id matches and shows it straight away. Otherwise it asks
     * the presenter, whose reply arrives in backCombo.
     */
    public void setPopData(int comboId) {
        if (comboListDTO == null) {
            mPresenter.holiday_combo_details(comboId);
        } else {
            if (comboListDTO.getComboId() != comboId) {
                mPresenter.holiday_combo_details(comboId);
            } else {
                backCombo(comboListDTO);
            }
        }
    }

    /**
     * The cached skus belong to the combo id of their first element. A matching id reuses them; a
     * different id, or an empty or null cache, makes a new request.
     */
    public void getComboSku(int comboId) {
        if (skus != null && skus.size() > 0) {
            if (skus.get(0).getComboId() != comboId) {
                mPresenter.holiday_order_list_sku(comboId);
            } else {
                setMealView.setSkus(skus);
            }
        } else {
            mPresenter.holiday_order_list_sku(comboId);
        }
    }

    /**
     * Same lookup as getComboSku. The RxBus "RILI" handler calls this variant.
     */
    public void getComboSku2(int comboId) {
        if (skus != null && skus.size() > 0) {
            if (skus.get(0).getComboId() != comboId) {
                mPresenter.holiday_order_list_sku(comboId);
            } else {
                setMealView.setSkus(skus);
            }
        } else {
            mPresenter.holiday_order_list_sku(comboId);
        }
    }

    List<Ku> skus;

    /**
     * Replaces the SKU cache and shows the SKUs in the package view.
     */
    @Override
    public void backSkus(List<Ku> skus) {
        this.skus = skus;
        setMealView.setSkus(skus);
    }

    /**
     * Replaces the SKU cache as well, but opens the package popup with the cached combo, the
     * current isStay value and the new SKUs.
     */
    @Override
    public void backSkus2(List<Ku> skus) {
        this.skus = skus;
        setMealView.showPop(comboListDTO, isStay, skus);
        LogUtil.d("", "setMealView show pop");
    }

    /**
     * The comment callbacks from here to comment_details pass their arguments unchanged to the
     * presenter.
     */
    @Override
    public void setContent(String content) {
        mPresenter.setContent(content);
    }

    @Override
    public void submit_comment(Map<String, String> map) {//发表评论
        mPresenter.submit_comment(map);
    }

    /**
     * Left empty: this screen does not react to this callback.
     */
    @Override
    public void onDuscussSum(boolean fromEditText) {

    }

    @Override
    public void onShowLogin() {
        showLogin();
    }

    @Override
    public void new_comment_child_list(Map<String, String> map) {
        mPresenter.new_comment_child_list(map);
    }

    @Override
    public void like_comment(int id, int type, int type1) {
        mPresenter.like_comment(id, type, type1);
    }

    @Override
    public void delete_comment(String commentId) {
        mPresenter.delete_comment(commentId);
    }

    @Override
    public void comment_details(int commentId) {
        mPresenter.comment_details(commentId);
    }

    /**
     * Handles request code 1, the photo picker result. An empty result is ignored, and more than 9
     * photos are rejected with a toast. Otherwise the photos go to the comment input.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    ArrayList result = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                    if (result == null || result.size() <= 0) return;
                    if (result.size() > 9) {
                        showToast("最多上传9张图片");
                        return;
                    }
                    if (inputView != null) {
                        inputView.setImgs(result);
                    }
                }
                break;
        }
    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * Closes the load-more footer after each load so the spinner stops whether the request failed
     * or succeeded.
     */
    @Override
    public void loadingErrorOrComplete() {
        super.loadingErrorOrComplete();
        if (pull != null) pull.closeHeaderOrFooter();
    }

    /**
     * Increments the page number before requesting, and tells the comment list which page is
     * coming.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        ++pageNo;
        if (discussView != null) discussView.setPageNo(pageNo);
        addComment();
    }

    /**
     * Requests the current pageNo of comments for this holiday with bizType 9. The result comes
     * back through backComments.
     */
    private void addComment() {
        Map<String, String> map = new HashMap<>();
        map.put("bizId", String.valueOf(holidayId));
        map.put("bizType", String.valueOf(9));
        map.put("pageNo", String.valueOf(pageNo));
        mPresenter.new_comment_list(map);
    }

    private int pageNo = 1;


    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Three states follow: fully expanded (offset 0), partly collapsed, and fully
            // collapsed, where the offset reaches the total scroll range.
            scrollY = Math.abs(verticalOffset);
            if (scrollY < appBarLayout.getTotalScrollRange()) {
                if (scrollY == 0) {//顶部
                    viewBar.setAlpha(0);
                    iv_shadew.setAlpha(0);
                    ll.setAlpha(0);
                    tv_show.setAlpha(0);
                    tv_title2.setAlpha(0);
                    tv_share.setAlpha(0);

                    view_back_bg.setAlpha(1);
                    view_share_bg.setAlpha(1);
                    if (isStore == 0) {
                        view_shou_bg.setAlpha(1);
                    }

                    color = Color.rgb(255, 255, 255);
                    iconColorFilter(color);
                    RelativeLayout.LayoutParams item_par = (RelativeLayout.LayoutParams) ll_item.getLayoutParams();
                    item_par.height = widthMin;//高度更改
                    ll_item.requestLayout();
                } else {//其他部分
                    // The division is integer division to a whole percent, then divided by 100f.
                    // For example, with a range of 400 and an offset of 150: 15000 / 400 = 37, so
                    // sca is 0.37.
                    float sca = scrollY * 100 / appBarLayout.getTotalScrollRange() / 100f;

                    viewBar.setAlpha(sca);
                    iv_shadew.setAlpha(sca);
                    ll.setAlpha(sca);
                    tv_title2.setAlpha(sca);
                    tv_show.setAlpha(sca);
                    tv_share.setAlpha(sca);

                    view_back_bg.setAlpha(1 - sca);
                    view_share_bg.setAlpha(1 - sca);
                    if (isStore == 0) {
                        view_shou_bg.setAlpha(1 - sca);
                    }

                    // The icon tint goes from white towards black as the bar collapses. At sca
                    // 0.37, fa = 255 - 94 = 161, and ll_item's height grows by 37% of width_10
                    // above widthMin.
                    int fa = 255 - (int) (sca * 255);
                    color = Color.rgb(fa, fa, fa);
                    iconColorFilter(color);
                    RelativeLayout.LayoutParams item_par = (RelativeLayout.LayoutParams) ll_item.getLayoutParams();
                    item_par.height = widthMin + (int) (sca * width_10);
                    ll_item.requestLayout();
                }
            } else {
                // The fully collapsed state is applied only once: after viewBar reaches alpha 1,
                // repeated callbacks at this offset change nothing.
                if (viewBar.getAlpha() != 1) {
                    viewBar.setAlpha(1);
                    iv_shadew.setAlpha(1);
                    tv_show.setAlpha(1);
                    tv_title2.setAlpha(1);
                    tv_share.setAlpha(1);
                    ll.setAlpha(1);

                    view_back_bg.setAlpha(0);
                    view_share_bg.setAlpha(0);
                    if (isStore == 0) {
                        view_shou_bg.setAlpha(0);
                    }

                    color = Color.rgb(0, 0, 0);
                    iconColorFilter(color);
                    RelativeLayout.LayoutParams item_par = (RelativeLayout.LayoutParams) ll_item.getLayoutParams();
                    item_par.height = widthMin + width_10;//高度更改
                    ll_item.requestLayout();
                }
            }
        }
    };

    /**
     * Grouped albums built in bacKDetail: at most one video group and one photo group. Banner
     * clicks pass this grouped list, not the flattened one.
     */
    List<Album2> albums = new ArrayList<>();

    HolidayDetail.TourHotelDtoDTO tourHotelDto;

    HolidayDetail json;

    private int status = 1;//1可用 0不可用


    /**
     * One entry per banner image or video, in banner order. It is rebuilt on every bacKDetail
     * call.
     */
    List<Album2> listimg = new ArrayList<>();

    /**
     * Requires login. It opens the album screen with the grouped albums and editing turned off.
     */
    private OnBannerListener onBannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
                showLogin();
                return;
            }
            if (albums == null) {
                showToast("图片资源没有获取到");
                return;
            }
            Intent intent1 = new Intent(VicationDetailActivity.this, HousingAlbumActivity.class);
            Bundle bundle1 = new Bundle();
            intent1.putExtra("editAlbum", false);//不允许编辑
            bundle1.putSerializable("albums", (Serializable) albums);
            intent1.putExtras(bundle1);
            startActivity(intent1);
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // Positions above the item count are ignored. The counter shows position / size, and the
        // icon is taken from the item at position - 1. At position == size, only the counter
        // updates; position 0 leaves the icon as it is.
        @Override
        public void onPageSelected(int position) {
            if (position > listimg.size()) {
                return;
            }
            if (tvImg != null) {
                tvImg.setText(position + "/" + listimg.size());
            }

            if (ivImg != null) {
                if (position == listimg.size()) return;
                int index = position - 1;
                if (index >= 0) {
                    int type = listimg.get(index).getType();//1视频 2图片
                    ivImg.setImageResource(type == 1 ? R.drawable.video_pre : R.drawable.img_pre);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

}
