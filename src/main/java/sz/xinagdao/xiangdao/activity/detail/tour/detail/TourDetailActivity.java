/*
 * Shows the detail page of one tour journey, identified by the journeyId intent extra, and wires
 * up its collapsing header, section tabs, media banner, Q&A and comment area. initView configures
 * the views and sends three presenter requests: details, SKUs and the first comment page. The
 * presenter answers through the contract callbacks, mainly backTourDetail, which fills every
 * section from one TourDTO and keeps it in json for sharing. Two scroll listeners drive the
 * header: the app bar offset fades the title bar and recolors the icons, and the scroll view
 * offset shows the five-tab strip and highlights the current tab. isStore, color and the tags,
 * albums and listimg lists are shared state between these callbacks.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.huantansheng.easyphotos.EasyPhotos;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.housing.HousingAlbumActivity;
import sz.xinagdao.xiangdao.activity.detail.housing.question.HousingQuestionActivity;
import sz.xinagdao.xiangdao.activity.housing.QorA.QorAActivity;
import sz.xinagdao.xiangdao.activity.index.ask.AskActivity;
import sz.xinagdao.xiangdao.activity.me.question.questiondetail.QuestionDetailActivity;
import sz.xinagdao.xiangdao.adapter.AskAdapter;
import sz.xinagdao.xiangdao.adapter.IndAdapter5;
import sz.xinagdao.xiangdao.adapter.IndexAqAdapter;
import sz.xinagdao.xiangdao.adapter.StoryTagAdapter2;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.model.Album2;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.Sku;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.model.TourDTO;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.ImageLoader;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.DiscussInputView;
import sz.xinagdao.xiangdao.view.DiscussView;
import sz.xinagdao.xiangdao.view.MedioView2;
import sz.xinagdao.xiangdao.view.StickyScrollView;
import sz.xinagdao.xiangdao.view.detail.CoastView;
import sz.xinagdao.xiangdao.view.detail.DataPriceView;
import sz.xinagdao.xiangdao.view.detail.JourneyFeatureView;
import sz.xinagdao.xiangdao.view.detail.JourneyView;
import sz.xinagdao.xiangdao.view.detail.RuleView;
import sz.xinagdao.xiangdao.view.detail.TravelAgentView;
import sz.xinagdao.xiangdao.view.detail.TravelSummary;
import sz.xinagdao.xiangdao.view.detail.USPView;
import sz.xinagdao.xiangdao.view.dialog.TagDialog;
import sz.xinagdao.xiangdao.view.douyin.Dou2Activity;
import sz.xinagdao.xiangdao.view.pop.PopServiceNote;
import sz.xinagdao.xiangdao.view.pop.PopShare;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;

/**
 * Serves as the presenter's view and also as the listener for the media view, the discussion list,
 * the comment input and load-more on the pull layout.
 */
public class TourDetailActivity extends MVPBaseActivity<TuorDetailContract.View,TourDetailPresenter> implements TuorDetailContract.View , MedioView2.BoFaListener, DiscussView.DiscussListener, DiscussInputView.DiscussInputListener, OnLoadMoreListener {

    /**
     * The fields from here down to dataPriceView are filled by TourDetailActivity$$ViewBinder and
     * set back to null on unbind. That is why callbacks that can run late check several of them
     * for null.
     */
    ImageView iv_shadew;
    TextView viewBar;
    ImageView ivBack;
    ImageView ivShow;
    ImageView ivShare;
    AppBarLayout appBar;
    StickyScrollView ns;
    RecyclerView rv_tab;
    View line;
    View view_back_bg;
    View view_share_bg;
    View view_shou_bg;

    TextView tv_show;
    TextView tv_share;
    LinearLayout ll_item;
    LinearLayout ll;
    TextView tv_title;
    TextView tv_title2;
    RecyclerView rv_tag;
    LinearLayout ll_tag;
    TextView tv_brief;
    Banner banner;
    TextView tvImg;
    ImageView ivImg;
    LinearLayout ll_service_note;
    TextView tv_serviceDesc;
    ImageView iv_journeyType;
    TextView tv_all_comment;
    USPView usp_view;
    TravelAgentView travalAgentView;
    TravelSummary travelSummary;
    JourneyView journeyView;
    CoastView coastView;
    JourneyFeatureView featureView;
    RuleView rule_view;
    LinearLayout ll_no_aq;
    TextView tv_all_aq;
    DiscussInputView inputView;
    DiscussView discussView;
    TextView tv_price;
    TextView tv_all_question;
    LinearLayout ll_all_question;
    SmartRefreshLayout pull;
    RecyclerView rv_aq;
    RecyclerView rv_question;
    LinearLayout ll_wen;
    LinearLayout ll_price;
    LinearLayout ll_top1;
    ImageView iv_add;
    ImageView iv_more;
    DataPriceView dataPriceView;

    /**
     * Created once in initView and reused on every toggle: the strip fades in over 500 ms and out
     * over 200 ms.
     */
    AlphaAnimation disappearAnimation;

    AlphaAnimation appearAnimation;
    private int journeyId;
    private String token;

    /**
     * VIDEO is the Album2 type given to video entries and tested by the banner page listener. FAQ
     * is the request code used when opening the question form.
     */
    private final int VIDEO = 1;
    private final int FAQ = 17;

    private PopShare popShare;

    /**
     * widthMin is the base height of ll_item and width_10 is the extra height added as the header
     * collapses. scrollY holds the last absolute app bar offset. color holds the current icon
     * tint, so setStoreOk can reapply it. hegiht is the offset subtracted when jumping to a
     * section.
     */
    int widthMin;
    int scrollY;
    int color = 0;
    int hegiht;
    int width_10;

    IndAdapter5 indAdapter4;

    /**
     * Each time the layout id is read, the base class's setNeedTrans flag is also turned on.
     */
    @Override
    public int getLayoutId() {
        setNeedTrans(true);
        return R.layout.activity_tour_detail;
    }

    private void initQiniu() {
        //初始化七牛
        new Configuration.Builder()
                // 设置连接超时时间 (单位 秒)
                .connectTimeout(10)
                // 使用 HTTPS 安全连接
                .useHttps(true)
                // 设置响应超时时间 (单位 秒)
                .responseTimeout(60)
                // 不使用断点记录
                .recorder(null)
                .zone(FixedZone.zone2)
                // 创建 Configuration 对象
                .build();
    }

    @Override
    public void initView() {
        // The returned statusHeight is added into hegiht below.
        int statusHeight = CommonUtil.addViewRel(ll,this);
        // If the extra is missing, journeyId is 0, and that 0 is still sent in every request
        // below.
        journeyId = getIntent().getIntExtra("journeyId",0);
        appBar.addOnOffsetChangedListener(onOffsetChangedListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tag.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh is off and only load-more is on. Each load-more reaches onLoadMore,
        // which fetches the next comment page.
        pull.setEnableRefresh(false);
        pull.setEnableLoadMore(true);
        pull.setOnLoadMoreListener(this);

        rv_question.setLayoutManager(new LinearLayoutManager(this));

        initQiniu();

//获取屏幕宽度
        WindowManager wm = this.getWindowManager();
        final int width = wm.getDefaultDisplay().getWidth();
//按屏幕宽度设置顶部布局高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_top1.getLayoutParams();
        // Scales the height from a 1080-pixel-wide reference with an integer cast. For example, a
        // width of 1080 gives 149 and a width of 720 gives 99.
        params.height = (int) ((width / 1080f) * 149f);
        ll_top1.setLayoutParams(params);

        int userId = SharedPreferencesUtil.getSpUtil().getInt("userId",0);
        // The token is requested only when a user id is stored. Without one, inputView keeps the
        // empty prefix and never receives a token.
        if ( userId != 0) {
            //获取七牛token
            this.mPresenter.qiniuToken(10071);
        }

        // discussView sends its requests back through this activity and shares inputView.
        // inputView starts hidden and is tagged with journeyId and biz type 8, the same type used
        // for every comment, question and favorite call here.
        discussView.setDiscussListener(this);
        discussView.setInputView(inputView);
        discussView.setSmallNoCommnet(true);
        discussView.setShowInput(true);
        inputView.setDiscussListener(this);
        inputView.setVisibility(View.GONE);
        inputView.setId(journeyId);
        inputView.setBizType(8);


        LinearLayoutManager manager = new LinearLayoutManager(TourDetailActivity.this);
        manager.setSmoothScrollbarEnabled(true);//设置平滑滚动
        manager.setAutoMeasureEnabled(true);//会计算并动态调整每个item的宽高
        rv_aq.setNestedScrollingEnabled(false);//禁用嵌套滚动
        rv_aq.setLayoutManager(manager);

        // This field value is subtracted from a section's top by tab clicks and by tv_xingcheng,
        // so the section stops below the top bar area.
        hegiht = getResources().getDimensionPixelOffset(R.dimen._58) + statusHeight;
        widthMin = getResources().getDimensionPixelOffset(R.dimen._40);
        width_10 = getResources().getDimensionPixelOffset(R.dimen._12);
        appearAnimation = new AlphaAnimation(0, 1);
        appearAnimation.setDuration(500);


        disappearAnimation = new AlphaAnimation(1, 0);
        disappearAnimation.setDuration(200);

        // Five columns fit all five tabs in one row. The order the tabs are added in is the
        // position used by both the click handler and the scroll highlight.
        GridLayoutManager manager2 = new GridLayoutManager(this,5);
        rv_tab.setLayoutManager(manager2);

        List<Dict> tabs = new ArrayList<>();
        tabs.add(new Dict("卖点"));
        tabs.add(new Dict("特色"));
        tabs.add(new Dict("详情"));
        tabs.add(new Dict("须知"));
        tabs.add(new Dict("问答"));

        indAdapter4 = new IndAdapter5(this,tabs);
        indAdapter4.setBlack(true);
        rv_tab.setAdapter(indAdapter4);
        indAdapter4.setPos(0);
        // The strip starts hidden, and the scroll listener decides when to show it.
        rv_tab.setVisibility(View.GONE);
        indAdapter4.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Each tab scrolls to its section's top minus hegiht. For example, position 2
                // scrolls to journeyView.getTop() - hegiht.
                if (position == 0) {
                    ns.smoothScrollTo(0,usp_view.getTop() - hegiht);
                }else if (position == 1) {
                    ns.smoothScrollTo(0,featureView.getTop() - hegiht);
                }else if (position == 2) {
                    ns.smoothScrollTo(0,journeyView.getTop() - hegiht);
                }else if (position == 3) {
                    ns.smoothScrollTo(0,rule_view.getTop() - hegiht);
                }else if (position == 4) {
                    ns.smoothScrollTo(0,ll_wen.getTop() - hegiht);
                }
            }
        });

        // Every touch-down on the scroll view hides the comment input and its keyboard. Returning
        // false lets the scroll view still handle the gesture.
        ns.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (inputView != null) {
                            inputView.setVisibility(View.GONE);
                            inputView.hideSoftInputFromWindow();
                        }
                        break;
                }

                return false;
            }
        });
        // This local hegiht (the _150 dimension) shadows the field inside the scroll listener
        // below. That listener therefore uses this value, not the bar height used for tab clicks.
        int hegiht = getResources().getDimensionPixelOffset(R.dimen._150);
        //监听ScrollView的滑动事件
        ns.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // On API 23 and later, iv_add moves down by hegiht while the previous scroll
                // position is at or above that offset. Past it, iv_add returns to 0 with an
                // overshoot. A new animation starts on every scroll event.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if(oldScrollY <= hegiht){
                        iv_add.animate().translationY(hegiht).setDuration(400).start();
                    }else{
                        iv_add.animate().translationY(0).setDuration(400).setInterpolator(new OvershootInterpolator(2)).start();
                    }
                }
                // The strip appears once line's top is within hegiht + 2 pixels of the scroll
                // position. The visibility checks stop the fade from restarting on every event.
                // For example, with line at 1200 and hegiht 300, the strip shows from scrollY 898.
                if (hegiht + scrollY + 2 >= line.getTop()) {
                    if (rv_tab.getVisibility() != View.VISIBLE) {
                        rv_tab.setAnimation(appearAnimation);
                        rv_tab.startAnimation(appearAnimation);
                        rv_tab.setVisibility(View.VISIBLE);
                    }
                }else{
                    if (rv_tab.getVisibility() != View.GONE) {
                        rv_tab.setAnimation(disappearAnimation);
                        rv_tab.startAnimation(disappearAnimation);
                        rv_tab.setVisibility(View.GONE);
                    }
                }
                // x is the content position hegiht below the visible top, and the section whose
                // range from its own top to the next section's top contains x is highlighted.
                // Above usp_view no branch matches and the previous highlight stays. For example,
                // with usp_view at 500, featureView at 900 and hegiht 300, scrollY from 200 to 599
                // highlights tab 0.
                int x = scrollY + hegiht;
                if (x >= usp_view.getTop() && x < featureView.getTop()) {
                    indAdapter4.setPos(0);
                }else if (x >= featureView.getTop() && x < journeyView.getTop()) {
                    indAdapter4.setPos(1);
                }else if (x >= journeyView.getTop() && x < rule_view.getTop()) {
                    indAdapter4.setPos(2);
                }else if (x >= rule_view.getTop() && x < ll_wen.getTop()) {
                    indAdapter4.setPos(3);
                }else if (x >= ll_wen.getTop()) {
                    indAdapter4.setPos(4);
                }
            }
        });
        // The results of these requests come back through backTourDetail, backSkus and
        // backComments.
        mPresenter.tour_journey_details(journeyId);
        Map<String,String> map = new HashMap<>();
        map.put("journeyId",String.valueOf(journeyId));
        mPresenter.list_sku(map);
        addComment();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }

    /**
     * The popup is created lazily, here or in backTourDetail, and anchored on tv_share. Its items
     * are set only in backTourDetail.
     */
    public void ll_service_note() {
        if (popServiceNote == null) {
            popServiceNote = new PopServiceNote(null, this);
        }
        popServiceNote.show_(tv_share);
    }

    public void iv_add() {
        appBar.setExpanded(true);
        ns.smoothScrollTo(0, 0);
    }

    /**
     * Sharing needs the loaded json; before details arrive, only a toast is shown. The cover,
     * title, journey id and brief are passed to the share popup.
     */
    public void ll_share() {
        if (popShare == null) {
            popShare = new PopShare(null, this);
        }
        if (json == null) {
            showToast("未获取到信息");
            return;
        }
        popShare.setPageTourmpro(this,json.getJourneyCover(),json.getJourneyTitle(), journeyId,json.getBrief());
    }

    /**
     * Sends 1 when isStore is 0 and 0 otherwise. The local flag flips only later, in setStoreOk.
     */
    public void ll_shou() {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getSpUtil();
        if (sp.getInt("userId", 0) == 0) {
            showLogin();
            return;
        }
        mPresenter.store((isStore == 0)?1:0,8, String.valueOf(journeyId));
    }

    /**
     * SRC_ATOP tints the icon pixels with the given color. ivShow is skipped while the journey is
     * stored, so the liked icon keeps its own colors.
     */
    private void iconColorFilter(int color) {
        PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        ivBack.setColorFilter(filter);
        if (isStore == 0) {
            ivShow.setColorFilter(filter);
        }
        ivShare.setColorFilter(filter);
    }

    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // The offset is zero or negative, so its absolute value is how far the bar has
            // collapsed.
            scrollY = Math.abs(verticalOffset);
            if (scrollY < appBarLayout.getTotalScrollRange()) {
                // When fully expanded, the bar, titles and ll are invisible, the round icon
                // backgrounds are opaque, the icons are white, and ll_item is at widthMin.
                if (scrollY == 0) {//完全展开
                    viewBar.setAlpha(0);
                    iv_shadew.setAlpha(0);
                    tv_show.setAlpha(0);
                    tv_share.setAlpha(0);
                    tv_title2.setAlpha(0);
                    ll.setAlpha(0);
                    if (isStore == 0) {
                        view_shou_bg.setAlpha(1);
                    }
                    view_back_bg.setAlpha(1);
                    view_share_bg.setAlpha(1);
                    color = Color.rgb(255, 255, 255);
                    iconColorFilter(color);
                    ((RelativeLayout.LayoutParams)ll_item.getLayoutParams()).height = widthMin;
                    ll_item.requestLayout();
                }else {
                    // Integer math truncates the ratio to whole percent. For example, scrollY 150
                    // with a range of 400 gives 15000/400 = 37, so alpha is 0.37. Then x is 94,
                    // the icons become rgb(161,161,161), and ll_item grows by (int)(0.37 *
                    // width_10).
                    float alpha = scrollY*100/appBarLayout.getTotalScrollRange()/100f;
                    viewBar.setAlpha(alpha);
                    iv_shadew.setAlpha(alpha);
                    tv_show.setAlpha(alpha);
                    tv_share.setAlpha(alpha);
                    tv_title2.setAlpha(alpha);
                    ll.setAlpha(alpha);
                    view_back_bg.setAlpha(1 - alpha);
                    if (isStore == 0) {
                        view_shou_bg.setAlpha(1 - alpha);
                    }
                    view_share_bg.setAlpha(1 - alpha);
                    int x = (int) (255 * alpha);
                    color = Color.rgb(255 - x, 255 - x, 255-x);
                    iconColorFilter(color);
                    ((RelativeLayout.LayoutParams)ll_item.getLayoutParams()).height = widthMin + (int)(alpha * width_10);
                    ll_item.requestLayout();
                }
            }else{
                // Checking viewBar's alpha skips repeating the collapsed-state work on later
                // events with the same state.
                if (viewBar.getAlpha() != 1) {
                    viewBar.setAlpha(1);
                    iv_shadew.setAlpha(1);
                    tv_show.setAlpha(1);
                    tv_share.setAlpha(1);
                    tv_title2.setAlpha(1);
                    ll.setAlpha(1);
                    view_back_bg.setAlpha(0);
                    if (isStore == 0) {
                        view_shou_bg.setAlpha(0);
                    }
                    view_share_bg.setAlpha(0);
                    color = Color.rgb(0, 0, 0);
                    iconColorFilter(color);
                    ((RelativeLayout.LayoutParams)ll_item.getLayoutParams()).height = widthMin + width_10;
                    ll_item.requestLayout();
                }
            }

        }
    };

    List<Album2> albums = new ArrayList<>();
    List<String> tags = new ArrayList<>();
    List<Album2> listimg = new ArrayList<>();
    TourDTO json;
    TourDTO.JourneySkuDto journeySkuDto;
    /**
     * Uses the current pageNo, which is 1 on the first call. onLoadMore increments it before
     * calling this again.
     */
    private void addComment() {
        Map<String,String> map = new HashMap<>();
        map.put("bizId",String.valueOf(journeyId));
        map.put("bizType", String.valueOf(8));
        map.put("pageNo",String.valueOf(pageNo));
        mPresenter.new_comment_list(map);
    }
    private int pageNo = 1;
    /**
     * A null result still replaces json with null, which makes ll_share show its toast.
     */
    @Override
    public void backTourDetail(TourDTO json) {
        this.json = json;
        if (json != null) {
            tv_title.setText(json.getJourneyTitle());
            tv_title2.setText(json.getJourneyTitle());
            // The server's favorite flag picks the like icon. In the stored case the tint is
            // cleared and the round background hidden.
            isStore = json.getIsStore();
            if (isStore == 0) {
                ivShow.setImageResource(R.mipmap.like_white);
            }else{
                ivShow.setColorFilter(0);
                ivShow.setImageResource(R.mipmap.like_pre);
                view_shou_bg.setAlpha(0);
            }
            journeySkuDto = json.getJourneySkuDto();
            // Only the title, id and city are passed here; the SKU list reaches dataPriceView
            // separately through backSkus.
            dataPriceView.setDetail(json.getJourneyTitle(),journeyId,json.getLocationCityName());
            //价格
            if (journeySkuDto != null) {
                // Without an SKU, the whole price row is hidden.
                tv_price.setText(CommonUtil.subZeroAndDot(journeySkuDto.getPrice()));
            } else {
                ll_price.setVisibility(View.GONE);
            }

            //类型
            switch (json.getJourneyType()){
                // Journey types 1 to 4 each pick a badge. Any other value leaves iv_journeyType as
                // it was.
                case 1:
                    iv_journeyType.setImageResource(R.drawable.tour_kcy);
                    break;
                case 2:
                    iv_journeyType.setImageResource(R.drawable.tour_ljy);
                    break;
                case 3:
                    iv_journeyType.setImageResource(R.drawable.tour_hdy);
                    break;
                case 4:
                    iv_journeyType.setImageResource(R.drawable.tour_kyy);
                    break;
            }
            // The comma-separated tag names are appended to the tags field, and ll_tag shows the
            // full list in a dialog.
            String tagName = json.getTagName();
            if (!TextUtils.isEmpty(tagName)) {
                String[] arrs = tagName.split(",");
                tags.addAll(Arrays.asList(arrs));
            }
            if (tags == null || tags.size() <= 0) {
                ll_tag.setVisibility(View.GONE);
            }else{
                List<String> list = new ArrayList<>();
                // Only the first three tags go into rv_tag. For example, "a,b,c,d" shows a, b and
                // c, and iv_more becomes visible because there are four tags.
                if (tags.size() > 3) {
                    list = tags.subList(0,3);
                } else {
                    list = tags;
                }
                StoryTagAdapter2 storyTagAdapter = new StoryTagAdapter2(this,list);
                rv_tag.setAdapter(storyTagAdapter);
                storyTagAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        ll_tag();
                    }
                });
                iv_more.setVisibility((tags.size() > 3)?View.VISIBLE:View.GONE);
            }

        }

        // Everything below needs json, so a null result stops here after the block above was
        // skipped.
        if (json == null) {
            return;
        }
        //视频，图片
        String all  = json.getJourneyPhotos();
        // Each comma-separated entry is read as type-url, where 1 means video and 2 means image.
        // For example, "1-v.mp4,2-a.jpg,2-b.jpg" gives a video list of "v.mp4," and an image list
        // of "a.jpg,b.jpg,". An entry that does not split into exactly two parts on "-", including
        // one whose URL contains a hyphen, is skipped.
        if (all != null) {
            String[] teek = all.split(",");
            StringBuilder stringBufferTu = new StringBuilder();
            StringBuilder stringBufferVideo = new StringBuilder();
            for (String tek : teek) {
                String[] type_url = tek.split("-");
                if (type_url.length == 2) {
                    if (type_url[0].equals("1")) {
                        stringBufferVideo.append(type_url[1]);
                        stringBufferVideo.append(",");
                    } else if (type_url[0].equals("2")) {
                        stringBufferTu.append(type_url[1]);
                        stringBufferTu.append(",");
                    }
                }
            }
            // At most one video Album2 and one image Album2 are added, each holding a comma-joined
            // URL list. These grouped albums are what a banner click passes to the album screen.
            if (!TextUtils.isEmpty(stringBufferVideo.toString())) {
                Album2 video = new Album2();
                video.setUrl(stringBufferVideo.toString());
                // The page listener treats type == VIDEO as video.
                video.setType(VIDEO);
                video.setBizType(3);
                video.setName("旅居游视频");
                albums.add(video);
            }
            if (!TextUtils.isEmpty(stringBufferTu.toString())) {
                Album2 img = new Album2();
                img.setUrl(stringBufferTu.toString());
                img.setType(2);
                img.setBizType(3);
                img.setName("旅居游相册");
                albums.add(img);
            }
        }
        //旅居游图片
        listimg = new ArrayList<>();
        // Flattens the groups into one Album2 per URL, keeping each URL's type, with videos first.
        // split drops the empty piece after the last comma. The example above becomes v.mp4, a.jpg
        // and b.jpg, with the counter set to "1/3".
        for (Album2 album : albums) {
            String aurl = album.getUrl();
            if (!TextUtils.isEmpty(aurl)) {
                String[] arr = aurl.split(",");
                for (String url : arr) {
                    Album2 album2 = new Album2();
                    album2.setUrl(url);
                    album2.setType(album.getType());
                    listimg.add(album2);
                }
            }
        }
        tvImg.setText("1/" + listimg.size());
        // 设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
    // 设置图片加载器
        banner.setImageLoader(new ImageLoader(this));
        // Banner pages follow listimg order, and the page listener indexes the same list.
        banner.setImages(listimg);
// 设置轮播时间
        banner.setDelayTime(4000);
        banner.setOnBannerListener(onBannerListener);
        banner.setOnPageChangeListener(pageChangeListener);
// banner设置方法全部调用完毕时最后调用
        banner.start();
        tv_brief.setText(json.getBrief());
        TourDTO.BureauDto bureauDto = json.getBureauDto();
        travalAgentView.setData(bureauDto);
        String serviceDesc = json.getServiceDesc();
        // The structured serviceDescList feeds the popup, while the plain serviceDesc string only
        // feeds the one-line summary.
        serviceDescList = json.getServiceDescList();
        //服务条款
        if (TextUtils.isEmpty(serviceDesc)) {
            ll_service_note.setVisibility(View.GONE);
        }else{
            ll_service_note.setVisibility(View.VISIBLE);
            // Joins the items with "、" and removes the trailing one. For example, "A,B" becomes
            // "A、B、" and then "A、B".
            String[] arr = serviceDesc.split(",");
            StringBuilder stringBuilder = new StringBuilder();
            for (String str : arr) {
                stringBuilder.append(str);
                stringBuilder.append("、");
            }
            String string = stringBuilder.toString();
            if (!TextUtils.isEmpty(string) && serviceDesc.length() > 0) {
                string = string.substring(0, string.length() - 1);
            }
            tv_serviceDesc.setText(string);
        }
        if (popServiceNote == null) {
            popServiceNote = new PopServiceNote(null, this);
        }
        popServiceNote.setData(serviceDescList);
        travelSummary.setData(json);
        featureView.setData(json.getJourneyFeature());
        // featureView's top is read only after a 1000 ms delay, so the layout has had time to
        // reflect the data set above. The offset passed with ns is that top minus the _75
        // dimension. The null check covers the views being unbound before the delay ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (featureView != null) {
                    int offset = featureView.getTop() - getResources().getDimensionPixelOffset(R.dimen._75);
                    featureView.setNestedScrollView(ns,offset);
                }
            }
        },1000);
        journeyView.setData(json.getStepList());
        //卖点
        usp_view.setData(json);
        coastView.setData(json.getCostInclude(),json.getCostNotContain());

        //问答
        int aqCount = json.getAqCount();
        // A count of 0 shows the empty hint, and a count above 2 shows the "all" link. A count of
        // 1 or 2 shows neither.
        if (aqCount == 0) {
            ll_no_aq.setVisibility(View.VISIBLE);
        }else{
            ll_no_aq.setVisibility(View.GONE);
        }
        if (aqCount > 2) {
            tv_all_aq.setVisibility(View.VISIBLE);
        } else {
            tv_all_aq.setVisibility(View.GONE);
        }
        List<IndexDetail.AqListBean> aqList = json.getAqList();
        // rv_aq gets an adapter only when the list is non-empty. Tapping an item opens
        // QuestionDetailActivity with that item's aqId and biz type 8.
        if (aqList != null && aqList.size() > 0) {
            IndexAqAdapter indexAqAdapter = new IndexAqAdapter(this,aqList);
            rv_aq.setAdapter(indexAqAdapter);
            indexAqAdapter.setOnItemClickListener(new OnItemClickListener<IndexDetail.AqListBean>() {
                @Override
                public void onItemClick(IndexDetail.AqListBean aqListBean, int position) {
                    Intent intent = new Intent(TourDetailActivity.this, QuestionDetailActivity.class);
                    intent.putExtra("bizId", aqListBean.getAqId());
                    intent.putExtra("bizType", 8);
                    startActivity(intent);
                }
            });
        }
        List faqList = json.getFaqList();
        if (faqList != null && faqList.size() > 0) {
            ll_all_question.setVisibility(View.VISIBLE);
            LogUtil.d("","faqList size = " + faqList.size());
            // At most two FAQ entries are shown. With more than two, the first two are shown
            // through subList, and tv_all_question keeps the visibility set in the layout.
            if (faqList.size() <= 2) {
                AskAdapter indexAqAdapter = new AskAdapter(this,faqList);
                rv_question.setAdapter(indexAqAdapter);
                tv_all_question.setVisibility(View.GONE);
            } else {
                List faqList2 = faqList.subList(0,2);
                AskAdapter indexAqAdapter2 = new AskAdapter(this,faqList2);
                rv_question.setAdapter(indexAqAdapter2);
            }
        } else{
            ll_all_question.setVisibility(View.GONE);
        }
        rule_view.setData(json);
    }

    /**
     * Opens AskActivity with the title as both str1 and str2, without a login check. ll_ask below
     * needs a login and sets only str1.
     */
    public void ll_all_question() {
        Intent intent = new Intent(this, AskActivity.class);
        intent.putExtra("bizId", journeyId);
        intent.putExtra("bizType", 8);
        intent.putExtra("str1", tv_title.getText().toString());
        intent.putExtra("str2",tv_title.getText().toString());
        startActivity(intent);
    }

    /**
     * A null token leaves the previous token and prefix in place. Otherwise both are stored and
     * handed to inputView.
     */
    @Override
    public void backQiniuToken(Token token) {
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
     * setSubmitOk on inputView runs only inside the discussView null check.
     */
    @Override
    public void backCommentok(Comment commentok) {
        showToast("提交成功");
        if (discussView != null) {
            discussView.backCommentok(commentok);
            inputView.setSubmitOk();
        }

    }

    @Override
    public void showProDialog() {

    }

    /**
     * Each discussion result is forwarded to discussView, guarded by a null check because it may
     * arrive after unbind.
     */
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

    @Override
    public void backDetailComments(Comment comment) {
        if (discussView != null) {
            discussView.backDetailComments(comment);
        }
    }

    @Override
    public void backComments(List<Comment.ResultBean> resultBeans, int totalElement) {
        if (discussView != null) {
            discussView.backComments(resultBeans);
        }
    }
    public void ll_ask() {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getSpUtil();
        if (sp.getInt("userId", 0) == 0) {
            showLogin();
            return;
        }
        Intent intent = new Intent(this, AskActivity.class);
        intent.putExtra("bizId", journeyId);
        intent.putExtra("bizType", 8);
        intent.putExtra("str1", tv_title.getText().toString());
        startActivity(intent);
    }

    @Override
    public void backSkus(List<Sku> skus) {
        dataPriceView.setData(skus);
    }

    /**
     * pageNo is incremented first, then discussView is told the new page, and then that page is
     * requested. The footer is closed in loadingErrorOrComplete.
     */
    @Override
    public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
        ++pageNo;
        if (discussView != null) {
            discussView.setPageNo(pageNo);
        }
        addComment();
    }

    @Override
    public void backPageNo(int pageNo) {

    }

    /**
     * Stays empty until backQiniuToken supplies a prefix.
     */
    private String prefix = "";

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * Requires a stored user id. It shows the input, opens it through ll_input, resets it for a
     * new top-level comment and tags it with journeyId again.
     */
    public void tv_comment() {

        SharedPreferencesUtil sp = SharedPreferencesUtil.getSpUtil();
        if (sp.getInt("userId", 0) == 0) {
            showLogin();
            return;
        }
        if (inputView != null) {
            inputView.setVisibility(View.VISIBLE);
            inputView.ll_input();
            inputView.setNewComment();
            inputView.setId(journeyId);
        }
    }

    @Override
    public void onDuscussSum(boolean show) {

    }


    public void tv_all_aq() {
        Intent intent = new Intent(this,HousingQuestionActivity.class);
        intent.putExtra("bizId", journeyId);
        intent.putExtra("bizType", 8);
        startActivity(intent);
    }

    /**
     * Collapses the app bar, then scrolls to journeyView using the field hegiht, the same offset
     * as a tab click.
     */
    public void tv_xingcheng() {
        appBar.setExpanded(false);
        ns.smoothScrollTo(0,journeyView.getTop() - hegiht);
    }

    public void ll_tag() {
        if (tags != null) {
            showTagDialog(tags, this);
        }
    }
    /**
     * Requires a stored user id, then shows dataPriceView with the SKUs delivered by backSkus.
     */
    public void tv_order() {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getSpUtil();
        if (sp.getInt("userId", 0) == 0) {
            showLogin();
            return;
        }
        if (dataPriceView != null) {
            dataPriceView.show();
        }
    }

    /**
     * Requires a stored user id, then opens QorAActivity with type 1, the journey id and biz type
     * 8 under request code FAQ.
     */
    public void ll_to_aq() {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getSpUtil();
        if (sp.getInt("userId", 0) == 0) {
            showLogin();
            return;
        }
        Intent intent = new Intent(this,QorAActivity.class);
        intent.putExtra("type",1);
        intent.putExtra("id",journeyId);
        intent.putExtra("bizType",8);
        startActivityForResult(intent,FAQ);
    }

    private int isStore = 0;
    @Override
    public void setStoreOk() {
        // isStore flips only after the presenter confirms. When unstored, the icon is restored
        // with the current header tint from color. When stored, the tint is cleared and the round
        // background hidden. Either way, an RxBus "shou" message is posted to subscribers.
        isStore = (isStore == 0)?1:0;
        if (isStore == 0) {
            ivShow.setImageResource(R.mipmap.like_white);
            ivShow.setColorFilter(color);
        }else{
            ivShow.setColorFilter(0);
            ivShow.setImageResource(R.mipmap.like_pre);
            view_shou_bg.setAlpha(0);
        }
        RxBus.get().post(new Msg("shou"));
    }

    PopServiceNote popServiceNote;

    List<TourDTO.ServiceDesc> serviceDescList;

    TagDialog tagDialog;

    /**
     * The dialog is created once and reused. show is called before setData on each open.
     */
    public void showTagDialog(List<String> tagList,Context mContext) {
        if (tagDialog == null) {
            tagDialog = new TagDialog(mContext);
        }
        tagDialog.show();
        tagDialog.setData(tagList);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Banner positions are treated as 1-based. The counter shows position/size, and positions
        // above the size are ignored. At position == size the counter updates but the icon does
        // not. Otherwise the icon follows listimg[position - 1]. For example, with three items,
        // position 1 shows "1/3" and takes its icon from item 0.
        @Override
        public void onPageSelected(int position) {
            if (position > listimg.size()) {
                return;
            }
            if (tvImg != null) {
                tvImg.setText(position + "/" + listimg.size());
            }

            //判断是否为视频
            if (ivImg != null) {
                if (position == listimg.size()) {
                    return;
                }
                if (position - 1 >= 0) {
                    boolean isVideo = listimg.get(position - 1).getType() == VIDEO;
                    //设置类型图标
                    ivImg.setImageResource(isVideo?R.drawable.video_pre:R.drawable.img_pre);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private OnBannerListener onBannerListener = new OnBannerListener() {
        // Opens the album screen with the grouped albums, not listimg, and editAlbum set to false.
        // The list goes through the Bundle as a Serializable.
        @Override
        public void OnBannerClick(int position) {
            if (albums == null) {
                showToast("图片资源没有获取到");
                return;
            }
            Intent intent = new Intent(TourDetailActivity.this,HousingAlbumActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtra("editAlbum",false);
            bundle.putSerializable("albums", (Serializable) albums);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };


    /**
     * Plays a single video: the url is wrapped in a one-item Album list and opened in Dou2Activity
     * at position 0, page 1, with last set to false.
     */
    @Override
    public void bofan(String url) {
        if (albums == null) {
            showToast("图片资源没有获取到");
            return;
        }
        Intent intentBofan = new Intent(this, Dou2Activity.class);
        Bundle bundleBofang = new Bundle();
        List<Album> albumsBico = new ArrayList<>();
        Album albumBico = new Album();
        albumBico.setUrl(url);
        albumsBico.add(albumBico);
        intentBofan.putExtra("positonTack",true);//传递返回的position
        intentBofan.putExtra("position", 0);//传递返回的position
        intentBofan.putExtra("last",false);//传递参数
        bundleBofang.putSerializable("homeVideo", (Serializable) albumsBico);
        intentBofan.putExtra("pageNo", 1);
        intentBofan.putExtras(bundleBofang);
        startActivity(intentBofan);
    }

    /**
     * Requests from DiscussView and DiscussInputView from here down pass straight to the
     * presenter, and their results return through the back* callbacks above.
     */
    @Override
    public void setContent(String content) {
        mPresenter.setContent(content);
    }

    @Override
    public void submit_comment(Map<String, String> map) {
        mPresenter.submit_comment(map);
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
    public void like_comment(int id, int commentId, int type) {
        mPresenter.like_comment(id, commentId, type);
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
     * Only request code 1 is handled here, carrying EasyPhotos results. More than nine photos
     * rejects the whole pick with a toast. Otherwise the photos go to inputView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            List resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            if (resultPhotos != null && resultPhotos.size() > 0) {
                if (resultPhotos.size() > 9) {
                    showToast("最多上传9张图片");
                    return;
                }
                if (inputView != null) {
                    inputView.setImgs(resultPhotos);
                }
            }
        }

    }

    /**
     * Besides the base handling, closes the pull layout's header or footer so the load-more
     * indicator stops.
     */
    @Override
    public void loadingErrorOrComplete() {
        super.loadingErrorOrComplete();
        if (pull != null) {
            pull.closeHeaderOrFooter();
        }
    }
}
