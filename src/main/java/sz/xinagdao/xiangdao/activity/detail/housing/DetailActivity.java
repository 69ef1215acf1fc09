/*
 * Shows one housing listing and runs its booking flow. initView reads the launch extras (type, id,
 * edit and optional startDate/endDate), wires the comment, Q&A, scroll and app-bar widgets, and
 * asks the presenter for a record. For type 2 that is houseDetail or idle_house_details, answered
 * through backEditDetail; for any other type it is houseDetail2, answered through backDetail. Both
 * fill the banner, tags, facts and icons and then request comments. backDetail also calls
 * addPrices, and its reply backPrices fills the price bar, the discount popup and canOrder. The
 * date picker (setPopDate), the order screen result (TOORDER) and the reset listener all call
 * addPrices again, so startDate, endDate, gapCount, leastDay and ruleMaxLeastDay are shared state
 * that these paths keep in step.
 */
package sz.xinagdao.xiangdao.activity.detail.housing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.iwgang.countdownview.CountdownView;

import com.daltavel.datepickerlibrary.CalendarUtil;
import com.daltavel.datepickerlibrary.DatePopupWindow;
import com.daltavel.datepickerlibrary.OnResetListener;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.huantansheng.easyphotos.EasyPhotos;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.contanct.ContactActivity;
import sz.xinagdao.xiangdao.activity.detail.groupon.detail.VillgerDetailActivty;
import sz.xinagdao.xiangdao.activity.detail.groupon.order.OrderActivity;
import sz.xinagdao.xiangdao.activity.detail.housing.question.HousingQuestionActivity;
import sz.xinagdao.xiangdao.activity.housing.QorA.QorAActivity;
import sz.xinagdao.xiangdao.activity.index.ask.AskActivity;
import sz.xinagdao.xiangdao.activity.me.help.HelpHowActivity;
import sz.xinagdao.xiangdao.activity.me.question.questiondetail.QuestionDetailActivity;
import sz.xinagdao.xiangdao.adapter.AskAdapter;
import sz.xinagdao.xiangdao.adapter.DetailBedAdapter;
import sz.xinagdao.xiangdao.adapter.IndexAqAdapter;
import sz.xinagdao.xiangdao.adapter.RecentAdapter;
import sz.xinagdao.xiangdao.adapter.StoryTagAdapter2;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.model.Album2;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.DetailBed;
import sz.xinagdao.xiangdao.model.Faq;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.model.Price;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.DeviceBigView;
import sz.xinagdao.xiangdao.view.DiscussInputView;
import sz.xinagdao.xiangdao.view.DiscussView;
import sz.xinagdao.xiangdao.view.HousingView;
import sz.xinagdao.xiangdao.view.HousingView2;
import sz.xinagdao.xiangdao.view.MedioView2;
import sz.xinagdao.xiangdao.view.detail.WebAddView;
import sz.xinagdao.xiangdao.view.dialog.CallDialog;
import sz.xinagdao.xiangdao.view.dialog.TagDialog;
import sz.xinagdao.xiangdao.view.dialog.TextDialog;
import sz.xinagdao.xiangdao.view.douyin.Dou2Activity;
import sz.xinagdao.xiangdao.view.map.SmallMapView;
import sz.xinagdao.xiangdao.view.pop.PopDidcount;
import sz.xinagdao.xiangdao.view.pop.PopShare;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;

public class DetailActivity extends MVPBaseActivity<DetailContract.View, DetailPresenter> implements DetailContract.View,
        OnLoadMoreListener, MedioView2.BoFaListener, DiscussView.DiscussListener, DiscussInputView.DiscussInputListener, TextDialog.OnDismissListener {

    /**
     * Request codes checked in onActivityResult. FAQ makes the page reload its detail record, IMG
     * hands picked photos to the comment input, and TOORDER carries back the dates chosen on the
     * order screen.
     */
    private final int IMG = 1;
    private final int FAQ = 17;
    private final int TOORDER = 3;

    /**
     * Puts only "type" and "id" into the intent. initView therefore sees no start or end date, so
     * the date prompt stays open, and it sees edit as true, so a type 2 listing loads through
     * houseDetail rather than idle_house_details.
     */
    public static void startDetailctivity(Activity context, View view, int bizId, int type) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", bizId);
        context.startActivity(intent);
    }

    /**
     * Only the first backDetail call builds the house-type rows, title2 and the share cover.
     * Reloads, such as the one after a FAQ result, skip that block so the rows are not added
     * twice.
     */
    private boolean firstDetail = true;
    /**
     * prefix and token are filled by backQiniuToken and handed to the comment input for uploads.
     * They stay at their defaults when the user is not logged in, because initView only requests a
     * token for a non-zero userId.
     */
    private String prefix = "";
    private String token;
    SmartRefreshLayout pull;
    View view_back_bg, view_shou_bg, view_share_bg;
    OrientationUtils orientationUtils;
    NestedScrollView ns;
    Banner banner;
    ImageView iv_order, ivBack, ivShare, ivShow, iv_more, ivMsg, ivImg, iv_unused, iv_qu, iv_add_, iv_shadew,iv_room;
    TextView tv_money, tv_price, tvImg, tv_unused_type, tv_title, tv_type, tv_day, tv_num, tv_date, tv_zufang, tv_all_aq, tv_all_question, tv_title2, tv_day2, tv_more_2, tv_order;
    TextView tv_fang_name, tv_introduce_content, tv_introduce_qu, tv_yearDurition, tv_yearPrice, tv_yearPayment, tv_monthDurition, tv_monthPrice, tv_ruleOtherMoneyDesc;
    TextView tv_bird_title, tv_bird, tv_call, tv_share, tv_reserver_type, tv_monthPayment, tv_show, tv_price_mark, tv_price_note, tv_houseNo, tv_zufang_note, tv_monthPrice2, tv_time_;
    TextView tv_ruleBookingNotice,tv_discont,tv_pinBookingNotice,tv_room_title,tv_ruleLeastDay,tv_profileOwnerMode,tv_endDate,tv_endWeek,tv_startDate,tv_startWeek,tv_select_day;
    LinearLayout ll_pin,ll_zufnag, ll_bird,ll_ask, ll_year2, ll_price, ll_establish,ll_cant_see, ll_tag, ll_to_order,ll_order, ll_type, ll_time, ll_month, ll_month2, ll_real, ll_contact, ll_ruleBookingNotice, ll_img, ll_ping, ll_price_edit;
    LinearLayout ll_order2,ll_discount,ll_discount_item;
    View line, view_order, view_line;
    ImageView iv_bird;
    WebAddView web_add;
    RelativeLayout ll_shou;
    LinearLayout ll_ruleMoneyDesc, ll_device, ll_device_qu;
    RecyclerView rv_bed, rv_tag, rv_question, rv_aq,rv_pin_house;
    AppBarLayout appBar;
    TextView tvEarlyPrice,viewBar, tvEarlyNote, tvFloor, tvEstablishDate, tvOrientation, tvProfileRentMode;
    LinearLayout ll_no_aq, ll_item, ll_all_question, ll_gaikuang, ll_qu;
    TextView tv_locatione_content;
    CountdownView countDownView;
    SmallMapView mapView;

    ColorStateList c_white, c_gray, c_soft, c_pre;
    String laber;

    /**
     * albums holds the album entries as the server groups them and stays null until a detail
     * record arrives; both OnBannerClick and bofan check for that null. listimg is the flattened
     * one-URL-per-item list the banner shows. It starts as an empty list so that
     * pageChangeListener can call size() before any data exists.
     */
    List<Album2> albums, listimg = new ArrayList<>();
    RecentAdapter adapter;

    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    /**
     * houseId comes from the "id" extra. backEditDetail overwrites it with the record's own
     * houseId, and every later request (store, prices, order, share) uses the updated value.
     */
    int height, houseId;

    private String startDate, endDate;
    String locationTown, location_min;
    int color;
    /**
     * Copied from houseId once in initView. It keys the comment list, the comment input and the
     * FAQ query, and it is not updated when backEditDetail replaces houseId.
     */
    private int bizId;
    String villageName, locationDetail;
    /**
     * Number of nights in the selected stay. The date picker, the order-screen result and
     * backPrices (price.getDay()) each set it, and ll_order forwards it as "day". The reset
     * listener sets it back to 0.
     */
    private int gapCount;
    String reserveType;
    private PopDidcount popDidcount;
    /**
     * ruleMaxLeastDay comes from backPrices. A value of 0 makes setPopDate fall back to a 30-night
     * cap for leastType 2. When it equals leastDay, the picker auto-selects that many days.
     * ruleRentType is set from rentType in backEditDetail and from profileRentMode in backDetail.
     */
    int ruleMaxLeastDay, ruleRentType;
    private int leastDay;
    String infoCover, infoBrief, infoCircum, infoVideo, otherCost,
            villageBrief, villagePhotos, ownerAvatar, url, villageMatters, profileHouseIcon, rentPhone, rulePhone;
    String tagName;
    Detail.JsonBean jsonBean;
    /**
     * Opens the album screen with the full albums list, not the flattened banner list. editAlbum
     * is true only for type 2. If no record has loaded yet, a toast replaces the navigation.
     */
    private OnBannerListener onBannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            if (albums == null) {
                showToast("图片资源没有获取到");
                return;
            }
            Intent intent = new Intent(DetailActivity.this, HousingAlbumActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtra("editAlbum", type == 2);
            bundle.putSerializable("albums", (Serializable) albums);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };
    DiscussView discussView;
    DiscussInputView inputView;
    int userId;
    /**
     * Tracks the current banner page: -1 before any page change, -2 when the page is an image, and
     * otherwise the listimg index of a video page.
     */
    int posVideo = -1;
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (position > listimg.size())
                return;
            if (tvImg != null)
                tvImg.setText(position + "/" + listimg.size());
            if (ivImg != null) {
                if (position == listimg.size())
                    return;
                // 轮播页位置从 1 开始，对应的图片下标要减一
                int index = position - 1;
                if (index >= 0) {
                    int type = listimg.get(index).getType();
                    ivImg.setImageResource(type == 1 ? R.drawable.video_pre : R.drawable.img_pre);
                    posVideo = type != 1 ? -2 : index;
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * A single TextDialog is reused for every warning. This class is its dismiss listener, so
     * closing any warning also resets the date popup through onDismiss.
     */
    private TextDialog dialog1;
    PopShare popShare;
    private TagDialog tagDialog;
    /**
     * bigIcons keeps the raw icon groups from the last record. villageIconList is forwarded to the
     * village screen by ll_more only when it is non-null.
     */
    List<IndexDetail.HotelIconListBean> villageIconList, bigIcons;
    /**
     * widthMin and width_10 set the bounds of ll_item's height as the app bar collapses. The
     * height runs from widthMin when expanded to widthMin + width_10 when fully collapsed.
     */
    int widthMin;
    int width_10;
    CallDialog callDialog;
    Price price;
    DatePopupWindow datePopupWindow;
    List<IndexDetail.DiscountEarlyList> discountEarlyList;
    List<IndexDetail.DiscountRentList> discountRentList;
    /**
     * isJsosnBean makes setStoreOk flip either this page's isStore (false, set by ll_shou) or the
     * isStore of the jsonBean shown by adapter (true). edit comes from the "edit" extra with a
     * default of true, and it picks which loader a type 2 listing uses, both in initView and after
     * a FAQ result.
     */
    private boolean isJsosnBean, edit;
    int isStore, ruleFoodType, villageId, status;
    /**
     * Launch type. Type 2 shows the favourite button and landlord call and hides every ordering
     * control; any other type uses the bookable flow with prices. It also selects bizType 7 (type
     * 2) or 4 for comments, questions and asks.
     */
    private int type = 0;
    List<String> tags = new ArrayList<>();
    private int leastType;
    private String minStart;
    private String maxEnd;
    /**
     * Group and child indices of the last calendar selection, handed back to DatePopupWindow so
     * that reopening it restores the previous range. They start at -1, except endGroup, which
     * starts at 30.
     */
    private int startGroup = -1, endGroup = 30, startChild = -1, endChild = -1;
    /**
     * Comment page number. It starts at 1, only onLoadMore raises it, and addComment always sends
     * the current value.
     */
    private int pageNo = 1;
    String earlyDiscountRemark;
    /**
     * Remaining group-buy time in seconds, taken from backPrices. A positive value switches the
     * price bar to group booking and starts the countdown (value × 1000 ms). It is also forwarded
     * to the order screen.
     */
    long pinValidTimeSurplus;
    double payRatio;
    private int hegiht;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * rv_tag shows at most four tags, so this opens the dialog with the full list.
     */
    public void ll_tag() {
        if (tags != null)
            showTagDialog(tags, this);
    }

    /**
     * A stored userId of 0 means not logged in, which sends the user to login. Otherwise it asks
     * the presenter for the opposite of the current isStore. isStore itself is only flipped later,
     * in setStoreOk, after the server accepts the change.
     */
    public void ll_shou() {
        SharedPreferencesUtil spUtil = SharedPreferencesUtil.getSpUtil();
        if (spUtil.getInt("userId", 0) == 0) {
            showLogin();
            return;
        }
        isJsosnBean = false;
        mPresenter.store(isStore == 0 ? 1 : 0, 7, String.valueOf(houseId));
    }

    /**
     * Requires login. For type 2 it first asks get_last_asq, and backFaq then chooses between the
     * survey prompt (null reply) and the call dialog. Other types open the call dialog directly.
     * The analytics label is the listing-phone label for type 1 and the idle-house label
     * otherwise.
     */
    public void ll_contact() {
        SharedPreferencesUtil spUtil = SharedPreferencesUtil.getSpUtil();
        if (spUtil.getInt("userId", 0) == 0) {
            showLogin();
            return;
        }
        if (type == 2) {
            mPresenter.get_last_asq();
        } else
            showCallDialog();
        setMobClikeMsg(type == 1 ? "房源详情电话" : "闲置房电话");
    }

    /**
     * Requires login. It opens the ask screen for this listing with the current title, and with
     * bizType 7 for type 2 or 4 otherwise.
     */
    public void ll_ask() {
        SharedPreferencesUtil spUtil = SharedPreferencesUtil.getSpUtil();
        if (spUtil.getInt("userId", 0) == 0) {
            showLogin();
            return;
        }
        Intent intent = new Intent(this, AskActivity.class);
        intent.putExtra("bizId", houseId);
        intent.putExtra("bizType", type == 2 ? 7 : 4);
        intent.putExtra("str1", tv_title.getText().toString());
        startActivity(intent);
    }

    /**
     * Shows the comment input, opens it for a new top-level comment, and binds it to houseId
     * rather than bizId.
     */
    public void tv_comment() {
        if (inputView != null) {
            inputView.setVisibility(View.VISIBLE);
            inputView.ll_input();
            inputView.setNewComment();
            inputView.setId(houseId);
        }
    }

    /**
     * Sends the "hotle_click" analytics event with the listing kind, the clicked control and the
     * current endDate. endDate may be null when no stay has been chosen.
     */
    private void setMobClikeMsg(String lable) {
        Map<String, Object> mItemObjMap = new HashMap<>();
        mItemObjMap.put("type", type == 1 ? "房源详情" : "闲置房");
        mItemObjMap.put("where", lable);
        mItemObjMap.put("endDate", endDate);
        String title = tv_title.getText().toString();
        if (title != null)
            mItemObjMap.put("title", title);
        MobclickAgent.onEventObject(this, "hotle_click", mItemObjMap);
    }

    /**
     * Requires login. The question screen is opened for a result, and RESULT_OK with the FAQ code
     * reloads the detail record, so its question list and counts refresh.
     */
    public void ll_to_aq() {
        SharedPreferencesUtil spUtil = SharedPreferencesUtil.getSpUtil();
        if (spUtil.getInt("userId", 0) == 0) {
            showLogin();
            return;
        }
        Intent intent = new Intent(this, QorAActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("id", houseId);
        intent.putExtra("bizType", type == 2 ? 7 : 4);
        startActivityForResult(intent, FAQ);
    }

    /**
     * Passes the listing brief to the help screen with type 21. tv_loction_more sends the same
     * brief with type 22.
     */
    public void tv_locatione_more() {
        Intent intent = new Intent(this, HelpHowActivity.class);
        intent.putExtra("type", 21);
        intent.putExtra("content", infoBrief);
        startActivity(intent);
    }

    /**
     * Opens the full question list, keyed by houseId and the same 7/4 bizType rule.
     */
    public void tv_all_aq() {
        Intent intent = new Intent(this, HousingQuestionActivity.class);
        intent.putExtra("bizId", houseId);
        intent.putExtra("bizType", type == 2 ? 7 : 4);
        startActivity(intent);
    }

    /**
     * type and edit are read first because the layout switches and the choice of detail request
     * both depend on them. houseId is read before bizId is copied from it and given to the comment
     * input. Every view field must already be bound when this runs.
     */
    @Override
    public void initView() {
        type = getIntent().getIntExtra("type", 0);
        edit = getIntent().getBooleanExtra("edit",true);
        // height is read once here and is not used again in this class.
        height = getResources().getDimensionPixelOffset(R.dimen._150);
        if (type == 2) {
            ll_shou.setVisibility(View.VISIBLE);
            ll_establish.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_question.setNestedScrollingEnabled(false);
        rv_question.setLayoutManager(linearLayoutManager);

        // The early-bird label and its deadline come from shared preferences. A missing key gives
        // the default word here and an empty deadline below.
        String birdStr = SharedPreferencesUtil.getSpUtil().getString("BirdStr", "早鸟");
        tv_bird_title.setText(birdStr+"优惠活动");
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        rv_aq.setLayoutManager(new LinearLayoutManager(this));
        houseId = getIntent().getIntExtra("id", 0);
        widthMin = getResources().getDimensionPixelOffset(R.dimen._40);
        width_10 = getResources().getDimensionPixelOffset(R.dimen._12);
        bizId = houseId;
        inputView.setId(bizId);
        // Pull-to-refresh is off and load-more is on. Each load-more fetches the next comment page
        // through onLoadMore.
        pull.setEnableLoadMore(true);
        pull.setEnableRefresh(false);
        pull.setOnLoadMoreListener(this);
        discussView.setDiscussListener(this);
        discussView.setInputView(inputView);
        discussView.setSmallNoCommnet(true);
        inputView.setDiscussListener(this);
        inputView.setVisibility(View.GONE);
        // Type 2 comments use bizType 7 and all other types use 4, matching addComment and the FAQ
        // query.
        if (type == 2) {
            inputView.setBizType(7);
        } else {
            inputView.setBizType(4);
        }

        // The app-bar listener fades the toolbar and recolours the icons as the header collapses.
        appBar.addOnOffsetChangedListener(onOffsetChangedListener);
        ns.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LogUtil.d("", "scrollY = " + scrollY);
            }
        });


        // Scales the bird icon to a 32:82 ratio of the _41 dimension. If _41 resolves to 164 px,
        // scaleBird is 2 and the width is 64 px.
        float scaleBird = getResources().getDimensionPixelOffset(R.dimen._41) / 82f;
        ViewGroup.LayoutParams layoutParams = iv_bird.getLayoutParams();
        layoutParams.width = (int) (scaleBird * 32);
        iv_bird.setLayoutParams(layoutParams);

        String BirdTime = SharedPreferencesUtil.getSpUtil().getString("BirdTime","");
        tv_time_.setText("仅限"+BirdTime+"前下订单");
        initQiniu();

        // A storage token is only requested for a logged-in user. backQiniuToken passes it on to
        // the comment input.
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) != 0)
            mPresenter.qiniuToken(10071);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager2.setSmoothScrollbarEnabled(true);
        rv_bed.setNestedScrollingEnabled(false);
        rv_bed.setLayoutManager(linearLayoutManager2);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tag.setLayoutManager(linearLayoutManager3);

        // These four colour lists are applied by backPrices. c_pre and c_gray mark an orderable
        // price and c_soft greys it out.
        c_white = getResources().getColorStateList(R.color.white);
        c_gray = getResources().getColorStateList(R.color.text_nor3);
        c_soft = getResources().getColorStateList(R.color.text_soft);
        c_pre = getResources().getColorStateList(R.color.text_nor5);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

        // Keeps the banner at a 1000:637 aspect ratio of the screen width. A 1080 px screen gives
        // 1080 / 1000f × 637 = 687.96, which truncates to 687 px.
        int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams1 = banner.getLayoutParams();
        layoutParams1.width = windowWidth;
        layoutParams1.height = (int) (windowWidth / 1000f * 637);
        banner.setLayoutParams(layoutParams1);

        // Type 2 hides every ordering control and the ask button. It relabels the date row as the
        // rentable period and the call button as contact landlord, shows the price edit row, and
        // then loads the record through the loader chosen by edit.
        if (type == 2) {
            ll_to_order.setVisibility(View.GONE);
            ll_order2.setVisibility(View.GONE);
            ll_order.setVisibility(View.GONE);
            view_order.setVisibility(View.GONE);
            tv_select_day.setText("可租时段：");
            tv_call.setText("联系房东");
            ll_ask.setVisibility(View.GONE);
            ll_price_edit.setVisibility(View.VISIBLE);
            if (edit) {
                mPresenter.houseDetail(String.valueOf(houseId));
            } else {
                mPresenter.idle_house_details(String.valueOf(houseId));
            }
        } else {
            ll_to_order.setVisibility(View.VISIBLE);
            mPresenter.houseDetail2(String.valueOf(houseId));
        }
        hegiht = getResources().getDimensionPixelOffset(R.dimen._150);
        // Any touch-down on the scroll view hides the comment input and its keyboard. Returning
        // false leaves the event to the scroll view, so scrolling still works.
        ns.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (null != inputView) {
                        inputView.setVisibility(View.GONE);
                        inputView.hideSoftInputFromWindow();
                    }
                }
                return false;
            }
        });


        // Requests the FAQ list separately from the detail record. backFaqList fills rv_question
        // from the reply.
        Map<String, String> map = new HashMap<>();
        map.put("bizId", String.valueOf(bizId));
        map.put("bizType", String.valueOf(type == 2 ? 7 : 4));
        mPresenter.faq_list_(map);
    }

    private void initQiniu() {
        new Configuration.Builder()
                .connectTimeout(10) // 链接超时
                .useHttps(true) // 是否使用https上传域名
                .responseTimeout(60) // 服务器响应超时
                .recorder(null)
                .zone(FixedZone.zone2)
                .build();
    }

    /**
     * The banner calls displayImage for each listimg item. It passes the item's media type and URL
     * to the page view and registers this activity as that view's BoFaListener, whose callback is
     * bofan.
     */
    class ImageLoader implements ImageLoaderInterface<MedioView2> {

        @Override
        public void displayImage(Context context, Object path, MedioView2 imageView) {
            Album2 item = (Album2) path;
            int type = item.getType();
            LogUtil.d("", "type " + type);
            if (type == 1) {
                imageView.setMedio(type, item.getUrl());
                imageView.setBoFaListener(DetailActivity.this);
            } else {
                imageView.setMedio(type, item.getUrl());
                imageView.setBoFaListener(DetailActivity.this);
            }
        }

        /**
         * Inflates detail_video without a parent. The cast requires that layout's root to be a
         * MedioView2, or a ClassCastException follows.
         */
        @Override
        public MedioView2 createImageView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.detail_video, null);
            return (MedioView2) view;
        }
    }

    /**
     * Scrolls the content back to the top.
     */
    public void iv_add() {
        ns.smoothScrollTo(0, 0);
    }

    public void view_bg() {
        ll_ruleMoneyDesc.setVisibility(View.GONE);
    }

    public void tv_money_yes() {
        ll_ruleMoneyDesc.setVisibility(View.GONE);
    }

    /**
     * The dialog is created once and reused; it must be shown before its type and content are set.
     * Dismissing it calls onDismiss, which resets the date popup, so a rejected date range also
     * clears the picker.
     */
    private void showDialog(String content) {
        if (dialog1 == null)
            dialog1 = new TextDialog(this);
        dialog1.show();
        dialog1.setDateType();
        dialog1.setContent(content);
        dialog1.setOnDismissListener(this);
    }

    @Override
    public void backEditDetail(Detail.JsonBean jsonBean) {
        if(jsonBean == null){
            showToast("没有数据");
            onBackPressed();
            return;
        }
        houseId = jsonBean.getHouseId();
        infoBrief = jsonBean.getBrief();
        albums = new ArrayList<>();
        String villagePhotos = jsonBean.getVillagePhotos();
        if (villagePhotos != null) {
            // Each comma entry must be longer than three characters. Its first character is parsed
            // as the media type, the character at index 1 is skipped whatever it is, and the rest
            // is the URL. A first character that is not a digit throws NumberFormatException.
            String[] split2 = villagePhotos.split(",");
            if (split2 != null)
                for (int i = 0; i < split2.length; i++) {
                    String s = split2[i];
                    if (s != null && s.length() > 3) {
                        String substring = s.substring(0, 1);
                        int toInt = Integer.parseInt(substring);
                        String substring1 = s.substring(2);
                        Album2 album2 = new Album2();
                        album2.setUrl(substring1);
                        album2.setType(toInt);
                        album2.setBizType(1);
                        albums.add(album2);
                    }
                }
        }

        String indoorPhotos = jsonBean.getIndoorPhotos();
        if (indoorPhotos != null) {
            String[] split2 = indoorPhotos.split(",");
            if (split2 != null)
                for (int i = 0; i < split2.length; i++) {
                    String s = split2[i];
                    if (s != null && s.length() > 3) {
                        String substring = s.substring(0, 1);
                        int toInt = Integer.parseInt(substring);
                        String substring1 = s.substring(2);
                        Album2 album2 = new Album2();
                        album2.setUrl(substring1);
                        album2.setType(toInt);
                        album2.setBizType(2);
                        albums.add(album2);
                    }
                }
        }

        String facadePhotos = jsonBean.getFacadePhotos();
        if (facadePhotos != null) {
            String[] split2 = facadePhotos.split(",");
            if (split2 != null)
                for (int i = 0; i < split2.length; i++) {
                    String s = split2[i];
                    if (s != null && s.length() > 3) {
                        String substring = s.substring(0, 1);
                        int toInt = Integer.parseInt(substring);
                        String substring1 = s.substring(2);
                        Album2 album2 = new Album2();
                        album2.setUrl(substring1);
                        album2.setType(toInt);
                        album2.setBizType(3);
                        albums.add(album2);
                    }
                }
        }
        // With no albums, the banner is left unfilled; the sections below are still filled.
        if (albums != null && albums.size() > 0) {

        // Each album URL is split on commas again, and every piece becomes its own banner item
        // carrying the parent's media type. An album with "a.jpg,b.jpg" and type 2 yields two
        // type-2 items.
        listimg = new ArrayList<>();
        for (Album2 album2 : albums) {
            String url = album2.getUrl();
            if (!TextUtils.isEmpty(url)) {
                String[] split1 = url.split(",");
                for (String s : split1) {
                    Album2 album21 = new Album2();
                    album21.setUrl(s);
                    album21.setType(album2.getType());
                    listimg.add(album21);
                }
            }
        }

        tvImg.setText("1/" + listimg.size());
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        // 可以自定义加载图片的工具类，也可以用已有的图片加载框架
        banner.setImageLoader(new ImageLoader());
        banner.setImages(listimg);
        // Auto-advance every 4000 ms. The listeners must be set before start() so that the first
        // page change is tracked.
        banner.setDelayTime(4000);
        banner.setOnBannerListener(onBannerListener);
        banner.setOnPageChangeListener(pageChangeListener);
        banner.start();
        }

        String title = jsonBean.getTitle();
        tv_title.setText(title);
        tv_title2.setText(title);
        iv_unused.setImageResource(R.mipmap.find);
        // This local type hides the field of the same name for the rest of the method. Values 1–4
        // map to the four labels: move-in ready, needs fitting out, village courtyard and
        // homestead land. Value 4 also changes several sections further down.
        int type = jsonBean.getType();
        if (type == 1) {
            tv_unused_type.setText("可入住");
        } else if (type == 2) {
            tv_unused_type.setText("要装配");
        } else if (type == 3) {
            tv_unused_type.setText("乡村院子");
        } else if (type == 4) {
            tv_unused_type.setText("宅基地");
        }

        tv_unused_type.getPaint().setFakeBoldText(true);
        String locationProvinceName = jsonBean.getLocationProvinceName();

        String locationTownName = jsonBean.getLocationTownName();
        String locationDistrictName = jsonBean.getLocationDistrictName();
        String locationCityName = jsonBean.getLocationCityName();

        // The address is built only when a province exists. The province loses 省 and 自治区; the city
        // and district lose 市, 县 and 自治区. Example: 广东省 + 深圳市 + 南山区 + town gives 广东深圳南山区 followed
        // by the town.
        String adress = null;
        if (!TextUtils.isEmpty(locationProvinceName)) {
            locationProvinceName = locationProvinceName.replace("省", "");
            locationProvinceName = locationProvinceName.replace("自治区", "");
            if (!TextUtils.isEmpty(locationDistrictName)) {
                locationDistrictName = locationDistrictName.replace("市", "");
                locationDistrictName = locationDistrictName.replace("县", "");
                locationDistrictName = locationDistrictName.replace("自治区", "");
            }
            if (!TextUtils.isEmpty(locationCityName)) {
                locationCityName = locationCityName.replace("市", "");
                locationCityName = locationCityName.replace("县", "");
                locationCityName = locationCityName.replace("自治区", "");
            }
            adress = locationProvinceName + locationCityName + locationDistrictName + locationTownName;
        }

        // Expects exactly three "index-count" parts. "1-3,2-1,3-2" gives 3室 1厅 2卫 and type2
        // "3室1厅2卫", and a zero count drops its part. A value without three parts leaves all three
        // empty, so type2 becomes "" rather than null.
        String houseType = jsonBean.getHouseType();
        String type2 = null;
        String hu = "", wei = "", fang = "";
        if (!TextUtils.isEmpty(houseType)) {
            String[] split = houseType.split(",");
            if (split != null && split.length == 3) {
                fang = split[0];
                fang = fang.replace("1-", "");
                fang = fang + "室";
                if (fang.equals("0室"))
                    fang = "";

                hu = split[1];
                hu = hu.replace("2-", "");
                hu = hu + "厅";
                if (hu.equals("0厅"))
                    hu = "";

                wei = split[2];
                wei = wei.replace("3-", "");
                wei = wei + "卫";
                if (wei.equals("0卫"))
                    wei = "";
            }
            type2 = fang + hu + wei;
        }

        int types = jsonBean.getType();
        tv_num.setVisibility(View.VISIBLE);
        tv_houseNo.setVisibility(View.VISIBLE);
        tv_houseNo.setText("房源号:" + jsonBean.getHouseNo());
        // Homestead records (4) show only the address. Others join address and layout with " · ",
        // show whichever one exists, or hide the row when both are null.
        if (types == 4) {
            tv_num.setText(adress);
        } else {
            if (adress == null && type2 != null) {
                tv_num.setText(type2);
            } else if (adress != null && type2 == null) {
                tv_num.setText(adress);
            } else if (adress != null && type2 != null) {
                tv_num.setText(adress + " · " + type2);
            } else {
                tv_num.setVisibility(View.GONE);
            }
        }

        // Village tags and then house tags are appended to the field tags, which is added to here
        // rather than replaced.
        String tag_name = jsonBean.getVillageTagName();
        if (!TextUtils.isEmpty(tag_name)) {
            String[] split = tag_name.split(",");
            tags.addAll(Arrays.asList(split));
        }

        tagName = jsonBean.getTagName();
        if (!TextUtils.isEmpty(tagName)) {
            String[] split = tagName.split(",");
            tags.addAll(Arrays.asList(split));
        }

        // Only the first four tags go to the row, through a subList view; the full list stays for
        // the tag dialog.
        if (tags != null && tags.size() > 0) {
            List<String> tag_name1 = new ArrayList<>();
            if (tags.size() > 4)
                tag_name1 = tags.subList(0, 4);
            else
                tag_name1 = tags;

            StoryTagAdapter2 storyTagAdapter2 = new StoryTagAdapter2(this, tag_name1);
            rv_tag.setAdapter(storyTagAdapter2);
            storyTagAdapter2.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    ll_tag();
                }
            });
        } else {
            ll_tag.setVisibility(View.GONE);
        }

        // Homestead records hide the overview block and use the shorter "介绍" (introduction)
        // heading.
        if (types == 4) {
            ll_gaikuang.setVisibility(View.GONE);
            tv_fang_name.setText("介绍");
            tv_more_2.setText("查看全部介绍");
        } else {
            ll_gaikuang.setVisibility(View.VISIBLE);
            tv_fang_name.setText("房源介绍");
        }
        tvOrientation.setText(jsonBean.getHouseOrientation());
        tvFloor.setText(jsonBean.getHouseFloor());
        ruleRentType = jsonBean.getRentType();
        String profileRentMode2 = AppUtil.getRentType2(ruleRentType);
        tvProfileRentMode.setText(profileRentMode2);
        String rentMonthPrice = jsonBean.getRentMonthPrice();
        int rentMonthDuration = jsonBean.getRentMonthDuration();
        String rentMonthPayment = jsonBean.getRentMonthPayment();
        String rentMonthCostRemark = jsonBean.getRentMonthCostRemark();
        String rentYearCostRemark = jsonBean.getRentYearCostRemark();
        String rentYearPrice = jsonBean.getRentYearPrice();
        int rentYearDuration = jsonBean.getRentYearDuration();
        String rentYearPayment = jsonBean.getRentYearPayment();

        // Builds the price note from the year terms, then the month terms, separated by a blank
        // line. Yearly "12000" with a 1-year minimum gives "年租：\n12000元/年，1年起租\n". The trailing
        // newline is only trimmed when both parts exist. With neither part, the price block is
        // hidden.
        String priceRemark = null;
        if (!TextUtils.isEmpty(rentYearPrice)) {
            priceRemark = "年租：\n" + rentYearPrice + "元/年，" + rentYearDuration + "年起租\n";
            if (!TextUtils.isEmpty(rentYearCostRemark))
                priceRemark += rentYearCostRemark + "\n";
            if (!TextUtils.isEmpty(rentYearPayment))
                priceRemark += rentYearPayment;
        }

        String priceRemark2 = null;
        if (!TextUtils.isEmpty(rentMonthPrice)) {
            priceRemark2 = "月租：\n" + rentMonthPrice + "元/月，" + rentMonthDuration + "个月起租\n";
            if (!TextUtils.isEmpty(rentMonthCostRemark))
                priceRemark2 += rentMonthCostRemark + "\n";
            if (!TextUtils.isEmpty(rentMonthPayment))
                priceRemark2 += rentMonthPayment;
        }

        if (priceRemark2 != null && priceRemark == null) {
            priceRemark = priceRemark2;
        } else if (priceRemark2 != null && priceRemark != null) {
            priceRemark = priceRemark + "\n\n" + priceRemark2;
            priceRemark = priceRemark.trim();
        } else if (priceRemark2 == null && priceRemark == null) {
            priceRemark = null;
        }

        if (TextUtils.isEmpty(priceRemark)) {
            ll_price.setVisibility(View.GONE);
        } else {
            LogUtil.d("", "priceRemark =" + priceRemark + "00");
            ll_price.setVisibility(View.VISIBLE);
            tv_price_mark.setText(priceRemark);
        }
        LogUtil.d("", "priceRemark = " + priceRemark);
        infoBrief = jsonBean.getBrief();
        tv_introduce_content.setText(infoBrief);

        // Merges every icon group into one group named "房屋信息" (house info). The first group's list
        // object is adopted as is, and later groups' items are added into it.
        bigIcons = jsonBean.getHouseIconList();
        List<IndexDetail.HotelIconListBean> houseIconList = new ArrayList<>();
        IndexDetail.HotelIconListBean hotelIconListBean2 = new IndexDetail.HotelIconListBean();
        hotelIconListBean2.setName("房屋信息");
        if (bigIcons != null && bigIcons.size() > 0) {
            for (int i = 0; i < bigIcons.size(); i++) {
                List<IndexDetail.HotelIconListBean.ListBean> list = bigIcons.get(i).getList();
                if (hotelIconListBean2.getList() == null)
                    hotelIconListBean2.setList(list);
                else
                    hotelIconListBean2.getList().addAll(list);
            }
            houseIconList.add(hotelIconListBean2);
        }

        if (houseIconList.size() > 0) {
            ll_device.removeAllViews();
            for (IndexDetail.HotelIconListBean hotelIconListBean : houseIconList) {
                DeviceBigView deviceBigView = new DeviceBigView(this);
                deviceBigView.setData(hotelIconListBean);
                // Waits one second so layout has run before reading ll_device's top offset. Each
                // DeviceBigView receives that offset together with the scroll view.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ll_device != null) {
                            int top = ll_device.getTop();
                            LogUtil.d("", "top-------2 = " + top);
                            deviceBigView.setNestedScrollView(ns, top);
                        }
                    }
                }, 1000);
                ll_device.addView(deviceBigView);
            }
        } else {
            ll_device.setVisibility(View.GONE);
        }

        // Monthly and yearly cards appear only when their flag is 1. rentType 4 prices per
        // building (栋) and any other value per unit (套).
        int isRentMonth = jsonBean.getIsRentMonth();
        if (isRentMonth == 1) {
            ll_month2.setVisibility(View.VISIBLE);
            int rentType = jsonBean.getRentType();
            tv_monthDurition.setText(rentMonthDuration + "个月起租");
            tv_monthPrice2.setText("¥" + rentMonthPrice);
            tv_monthPayment.setText("/" + (rentType == 4 ? "栋/月" : "套/月"));
        } else {
            ll_month2.setVisibility(View.GONE);
        }

        int isRentYear = jsonBean.getIsRentYear();
        if (isRentYear == 1) {
            ll_year2.setVisibility(View.VISIBLE);
            int rentType = jsonBean.getRentType();
            tv_yearDurition.setText(rentYearDuration + "年起租");
            tv_yearPrice.setText("¥" + rentYearPrice);
            tv_yearPayment.setText("/" + (rentType == 4 ? "栋/年" : "套/年"));
        } else {
            ll_year2.setVisibility(View.GONE);
        }

        ll_type.removeAllViews();
        LayoutInflater from = LayoutInflater.from(this);
        // Uses the local record type: any type except 1 shows the current-state row. Codes are
        // mapped, joined with "/" and the last slash is cut, so "1,3" gives "A/B".
        if (type != 1) {
            String houseTypeNow = jsonBean.getCurrentType();
            if (!TextUtils.isEmpty(houseTypeNow)) {
                String[] split = houseTypeNow.split(",");
                StringBuilder stringBuffer = new StringBuilder();
                for (String s : split) {
                    String bedType = AppUtil.getCurrentType(s);
                    stringBuffer.append(bedType).append("/");
                }
                String bed = stringBuffer.toString();
                if (!TextUtils.isEmpty(bed)) {
                    bed = bed.substring(0, bed.length() - 1);
                    HousingView housingView_ll_type = (HousingView) from.inflate(R.layout.housing_view, ll_type, false);
                    housingView_ll_type.setText("房屋现状", bed);
                    ll_type.addView(housingView_ll_type);
                }
            }
        }

        // Non-homestead records show a layout row built as room/hall/bath, each later part
        // prefixed with "/". 3室, empty hall and 2卫 gives "3室/2卫". A courtyard area of "0" is
        // hidden.
        if (type != 4) {
            HousingView housingView_ll_type = (HousingView) from.inflate(R.layout.housing_view, ll_type, false);
            wei = TextUtils.isEmpty(wei) ? "" : "/" + wei;
            hu = TextUtils.isEmpty(hu) ? "" : "/" + hu;
            String shi = hu + wei;
            fang = TextUtils.isEmpty(fang) ? "" : "" + fang;
            shi = fang + shi;
            housingView_ll_type.setText("户       型", shi);
            ll_type.addView(housingView_ll_type);

            String indoorArea = jsonBean.getIndoorArea();
            if (!TextUtils.isEmpty(indoorArea)) {
                housingView_ll_type = (HousingView) from.inflate(R.layout.housing_view, ll_type, false);
                housingView_ll_type.setText("建筑面积", indoorArea + "m²");
                ll_type.addView(housingView_ll_type);
            }

            String courtyardArea = jsonBean.getCourtyardArea();
            if (!TextUtils.isEmpty(courtyardArea) && !courtyardArea.equals("0")) {
                housingView_ll_type = (HousingView) from.inflate(R.layout.housing_view, ll_type, false);
                housingView_ll_type.setText("院子面积", courtyardArea + "m²");
                ll_type.addView(housingView_ll_type);
            }

            // Each scenery code is mapped to its label through AppUtil, and the labels are shown
            // as a chip row.
            String indoorScenery = jsonBean.getIndoorScenery();
            if (!TextUtils.isEmpty(indoorScenery)) {
                String[] split = indoorScenery.split(",");
                if (split != null) {
                    List<String> asList = Arrays.asList(split);
                    List<String> asList1 = new ArrayList<>();
                    for (int i = 0; i < asList.size(); i++) {
                        String s = asList.get(i);
                        indoorScenery = AppUtil.getIndoor(s);
                        asList1.add(indoorScenery);
                    }
                    HousingView2 housingView_ll_type1 = (HousingView2) from.inflate(R.layout.housing_view2, ll_type, false);
                    housingView_ll_type1.setText("室内看外");
                    housingView_ll_type1.setFl(asList1);
                    ll_type.addView(housingView_ll_type1);
                }
            }

            String noiseRefer = jsonBean.getNoiseRefer();
            if (!TextUtils.isEmpty(noiseRefer)) {
                String[] split1 = noiseRefer.split(",");
                if (split1 != null) {
                    List<String> asList = Arrays.asList(split1);
                    List<String> asList1 = new ArrayList<>();
                    for (int i = 0; i < asList.size(); i++) {
                        String s = asList.get(i);
                        noiseRefer = AppUtil.getNoise(s);
                        asList1.add(noiseRefer);
                    }
                    HousingView2 housingView_ll_type2 = (HousingView2) from.inflate(R.layout.housing_view2, ll_type, false);
                    housingView_ll_type2.setText("安静水平");
                    housingView_ll_type2.setFl(asList1);
                    ll_type.addView(housingView_ll_type2);
                }
            }
        } else {
            String homesteadArea = jsonBean.getHomesteadArea();
            if (!TextUtils.isEmpty(homesteadArea)) {
                HousingView housingView_ll_type = (HousingView) from.inflate(R.layout.housing_view, ll_type, false);
                housingView_ll_type.setText("占地面积", homesteadArea + "m²");
                ll_type.addView(housingView_ll_type);
            }

            String homesteadLocation = jsonBean.getHomesteadLocation();
            if (!TextUtils.isEmpty(homesteadLocation)) {
                String[] split1 = homesteadLocation.split(",");
                if (split1 != null) {
                    List<String> strings = Arrays.asList(split1);
                    HousingView2 housingView2 = (HousingView2) from.inflate(R.layout.housing_view2, ll_type, false);
                    housingView2.setText("位       置");
                    housingView2.setFl(strings);
                    ll_type.addView(housingView2);
                }
            }
        }

        // Passes the room text (for example "3室") as the first setBeds argument. backDetail passes
        // a bedroom count there instead.
        String bedType = jsonBean.getBedType();
        int liveNumber = jsonBean.getLiveNumber();
        setBeds(fang, bedType, liveNumber);

        long validBeginTime = jsonBean.getValidBeginTime();
        long validEndTime = jsonBean.getValidEndTime();
        tv_date.setText(CommonUtil.getTimeZH(validBeginTime) + " ~ " + CommonUtil.getTimeZH(validEndTime));
        // Asks for the current comment page. The reply arrives in backComments.
        addComment();

        villageBrief = jsonBean.getVillageBrief();
        // Keeps the raw village photo list, as received, for the village screen opened by ll_more.
        this.villagePhotos = villagePhotos;
        villageName = jsonBean.getVillageName();
        if (!TextUtils.isEmpty(villageBrief)) {
            ll_qu.setVisibility(View.VISIBLE);
            tv_introduce_qu.setText(villageBrief);
        } else {
            ll_qu.setVisibility(View.GONE);
        }
        villageMatters = jsonBean.getVillageMatters();
        String villageCover = jsonBean.getVillageCover();
        if (!TextUtils.isEmpty(villageCover)) {
            iv_qu.setVisibility(View.VISIBLE);
            Glide.with(this).load(villageCover).into(iv_qu);
        } else {
            iv_qu.setVisibility(View.GONE);
        }

        // Concatenates the unstripped province, city and district names plus the town (null town
        // treated as ""). The map view geocodes this text.
        location_min = jsonBean.getLocationProvinceName();
        location_min += jsonBean.getLocationCityName();
        location_min += jsonBean.getLocationDistrictName();
        String locationTownName1 = jsonBean.getLocationTownName();
        if (locationTownName1 == null)
            locationTownName1 = "";
        location_min += locationTownName1;

        if (!TextUtils.isEmpty(location_min)) {
            mapView.setVisibility(View.VISIBLE);
            mapView.onSavedInstanceState(savedInstanceState);
            mapView.getLatlon(location_min);
        }

        rentPhone = jsonBean.getRentPhone();
        // A decoration date of 0 hides the established-year row. Otherwise the row shows the year,
        // or "——" when formatting gives nothing.
        long decorationDate = jsonBean.getDecorationDate();
        if (decorationDate == 0) {
            ll_establish.setVisibility(View.GONE);
        } else {
            ll_establish.setVisibility(View.VISIBLE);
            String timeYear = CommonUtil.getTimeYear(decorationDate);
            tvEstablishDate.setText(TextUtils.isEmpty(timeYear) ? "——" : timeYear);
        }

        ll_cant_see.setVisibility(View.GONE);
        List<IndexDetail.FaqListBean> faqList = jsonBean.getFaqList();
        LogUtil.d("", "faqList size = " + (faqList == null ? 0 : faqList.size()));
        // Shows at most two FAQ entries. The "all questions" link is hidden when two or fewer
        // exist.
        if (faqList != null && faqList.size() > 0) {
            ll_all_question.setVisibility(View.VISIBLE);
            if (faqList.size() <= 2) {
                AskAdapter askAdapter = new AskAdapter(this, faqList);
                rv_question.setAdapter(askAdapter);
                tv_all_question.setVisibility(View.GONE);
            } else {
                List<IndexDetail.FaqListBean> faqList1 = faqList.subList(0, 2);
                AskAdapter askAdapter = new AskAdapter(this, faqList1);
                rv_question.setAdapter(askAdapter);
            }
        } else {
            ll_all_question.setVisibility(View.GONE);
        }

        // No questions shows the empty state. More than two shows the "see all" link.
        int aqCount = jsonBean.getAqCount();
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

        List<IndexDetail.AqListBean> aqList = jsonBean.getAqList();
        if (aqList != null && aqList.size() > 0) {
            IndexAqAdapter indexAqAdapter = new IndexAqAdapter(this, aqList);
            rv_aq.setAdapter(indexAqAdapter);
            indexAqAdapter.setOnItemClickListener(new OnItemClickListener<IndexDetail.AqListBean>() {
                @Override
                public void onItemClick(IndexDetail.AqListBean bean, int position) {
                    Intent intent = new Intent(DetailActivity.this, QuestionDetailActivity.class);
                    intent.putExtra("bizId", bean.getAqId());
                    // Question detail opened from this record uses bizType 7. backDetail opens the
                    // same screen with 4.
                    intent.putExtra("bizType", 7);
                    startActivity(intent);
                }
            });
        }

        String bookingNotice = jsonBean.getBookingNotice();
        if (!TextUtils.isEmpty(bookingNotice)) {
            ll_zufnag.setVisibility(View.VISIBLE);
            tv_zufang.setText(bookingNotice);
            if (types == 4)
                tv_zufang_note.setText("租赁须知");
        }
        // The cover URL is used by the share popup. Here isStore only sets the heart icon;
        // setStoreOk flips it later.
        this.url = jsonBean.getCover();
        isStore = jsonBean.getIsStore();
        if (isStore == 0) {
            ivShow.setImageResource(R.mipmap.like_white);
        } else {
            ivShow.setColorFilter(0);
            ivShow.setImageResource(R.mipmap.like_pre);
            view_shou_bg.setAlpha(0f);
        }
    }

    /**
     * Needs a village brief to proceed. It forwards the brief, the raw photo list, matters, name,
     * optional icon list and location text to the village screen.
     */
    public void ll_more() {
        if (TextUtils.isEmpty(villageBrief)) {
            showToast("未获取到周边介绍");
            return;
        }

        Intent intent = new Intent(this, VillgerDetailActivty.class);
        intent.putExtra("text", villageBrief);
        intent.putExtra("photos", villagePhotos);
        intent.putExtra("matters", villageMatters);
        intent.putExtra("name", villageName);

        if (villageIconList != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("iconList", (Serializable) villageIconList);
            intent.putExtras(bundle);
        }
        intent.putExtra("location_min", location_min);
        startActivity(intent);
    }

    @Override
    public void backDetail(Detail.JsonBean jsonBean) {
        tv_price_note.setText("价格说明");
        if (jsonBean == null) {
            showToast("没有数据");
            onBackPressed();
            return;
        }
        // leastType 2 marks listings priced per night, which the dialogs call community weekly
        // rentals. Any other value prices per 30 nights. It also switches the night caps in
        // setPopDate.
        leastType = jsonBean.getLeastType();
        String ruleReserveTypeStr = jsonBean.getRulePriceRemark();
        if (TextUtils.isEmpty(ruleReserveTypeStr)) {
            ll_price.setVisibility(View.GONE);
        } else {
            ll_price.setVisibility(View.VISIBLE);
            tv_price_mark.setText(ruleReserveTypeStr);
        }
        otherCost = jsonBean.getRuleOtherCost();
        payRatio = jsonBean.getRulePayRatio();
        villageId = jsonBean.getVillageId();
        infoCover = jsonBean.getInfoCover();

        // The combo content goes into web_add. After one second, its top offset is read and handed
        // over together with the scroll view.
        String ruleComboContent = jsonBean.getRuleComboContent();
        if (TextUtils.isEmpty(ruleComboContent)) {
            web_add.setVisibility(View.GONE);
        } else {
            web_add.setVisibility(View.VISIBLE);
            web_add.setData(ruleComboContent);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (web_add != null) {
                        int top = web_add.getTop();
                        web_add.setNestedScrollView(ns, top);
                    }
                }
            }, 1000);
        }


        discountEarlyList = jsonBean.getDiscountEarlyList();
        discountRentList = jsonBean.getDiscountRentList();

        int ruleLeastDay = jsonBean.getRuleLeastDay();
        tv_ruleLeastDay.setText(ruleLeastDay+"晚起租");
        int profileOwnerMode = jsonBean.getProfileOwnerMode();
        LogUtil.d("","profileOwnerMode = "+profileOwnerMode);
        // Owner mode 0 hides the badge. 1 shows landlord direct in blue, 2 shows custodian in
        // amber, and any other value shows agency in orange.
        if (profileOwnerMode == 0) {
            tv_profileOwnerMode.setVisibility(View.GONE);
        } else {
            tv_profileOwnerMode.setVisibility(View.VISIBLE);
            String profileStr = profileOwnerMode == 1 ? "房东直租" : profileOwnerMode == 2 ? "托管人代租" : "中介代租";
            tv_profileOwnerMode.setText(profileStr);
            String color = profileOwnerMode == 1 ? "#5394F1" : profileOwnerMode == 2 ? "#F3BA5B" : "#F18B53";
            int color1 = Color.parseColor(color);
            tv_profileOwnerMode.setTextColor(color1);
        }

        // earlyDiscountRemark is also read by backPrices to decide whether the discount item shows
        // when no group buy is running.
        earlyDiscountRemark = jsonBean.getRuleEarlyDiscountRemark();
        if (TextUtils.isEmpty(earlyDiscountRemark)) {
            ll_bird.setVisibility(View.GONE);
        } else {
            tvEarlyNote.setText(earlyDiscountRemark);
            ll_bird.setVisibility(View.VISIBLE);
        }

        // The picker range runs from the later of now and the rule start to the rule end. If the
        // rule started yesterday, minStart is today. An empty maxEnd makes setPopDate refuse to
        // open.
        long ruleValidBeginTime = jsonBean.getRuleValidBeginTime();
        long ruleValidEndTime = jsonBean.getRuleValidEndTime();
        tv_date.setText(CommonUtil.getTimeZH(ruleValidBeginTime) + " ~ " + CommonUtil.getTimeZH(ruleValidEndTime));
        long currentTimeMillis = System.currentTimeMillis();
        minStart = currentTimeMillis > ruleValidBeginTime ? CommonUtil.getTime(currentTimeMillis) : CommonUtil.getTime(ruleValidBeginTime);
        maxEnd = CommonUtil.getTime(ruleValidEndTime);
        // With launch dates, prices are fetched for them and the "select dates" prompt ll_time is
        // hidden. Without them, a price is fetched with no rent times. ll_time's visibility later
        // serves as the "no dates chosen" test in toOder and popDidcount.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            addPrices(startDate, endDate);
            ll_time.setVisibility(View.GONE);
            tv_startDate.setText(CalendarUtil.FormatDateMD(startDate));
            tv_startWeek.setText(CalendarUtil.getWeekByFormat(startDate));
            tv_endDate.setText(CalendarUtil.FormatDateMD(endDate));
            tv_endWeek.setText(CalendarUtil.getWeekByFormat(endDate));
        } else
            addPrices(null, null);

        String profileHouseTypeFloor = jsonBean.getProfileHouseTypeFloor();
        tvFloor.setText(TextUtils.isEmpty(profileHouseTypeFloor) ? "——" : jsonBean.getProfileHouseTypeFloor());
        String ruleBookingNotice = jsonBean.getRuleBookingNotice();
        if (TextUtils.isEmpty(ruleBookingNotice)) {
            ll_ruleBookingNotice.setVisibility(View.GONE);
        } else {
            ll_ruleBookingNotice.setVisibility(View.VISIBLE);
            tv_ruleBookingNotice.setText(ruleBookingNotice);
        }
        LayoutInflater from = LayoutInflater.from(this);


        // House tags replace the tags list rather than being added to it. The more-arrow shows
        // when there are over three.
        tagName = jsonBean.getHouseTagName();
        if (!TextUtils.isEmpty(tagName)) {
            String[] split = tagName.split(",");
            tags = Arrays.asList(split);
        }

        if (tags != null && tags.size() > 0) {
            List<String> tag_name1 = new ArrayList<>();
            if (tags.size() > 4)
                tag_name1 = tags.subList(0, 4);
            else
                tag_name1 = tags;
            StoryTagAdapter2 storyTagAdapter2 = new StoryTagAdapter2(this, tag_name1);
            rv_tag.setAdapter(storyTagAdapter2);
            storyTagAdapter2.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    ll_tag();
                }
            });
            if (tags.size() > 3) {
                iv_more.setVisibility(View.VISIBLE);
            } else {
                iv_more.setVisibility(View.GONE);
            }
        } else {
            ll_tag.setVisibility(View.GONE);
        }

        status = jsonBean.getStatus();
        ruleRentType = jsonBean.getProfileRentMode();
        String ruleOtherMoneyDesc = jsonBean.getRuleOtherMoneyDesc();
        tv_ruleOtherMoneyDesc.setText(ruleOtherMoneyDesc);
        laber = jsonBean.getProfileStr();
        // baseHouseType holds "code-count" pairs; a count of "0" is skipped and each code is
        // mapped to a unit. Everything from here to the isStore update runs only when this string
        // is non-empty, so the title, brief, contact and favourite state also depend on it.
        String profileHouseType = jsonBean.getBaseHouseType();
        String bedType = "";
        StringBuilder bed = new StringBuilder();
        if (!TextUtils.isEmpty(profileHouseType)) {
            String[] split = profileHouseType.split(",");
            for (int i = 0; i < split.length; i++) {
                String s = split[i];
                if (s.contains("-")) {
                    LogUtil.d("", "s " + s);
                    String substring = s.substring(0, s.indexOf("-"));
                    String substring1 = s.substring(s.indexOf("-") + 1);
                    LogUtil.d("", "substring " + substring);
                    LogUtil.d("", "substring1 " + substring1);

                    if (substring1 != null && substring1.equals("0"))
                        continue;

                    String s2 = AppUtil.getHouseType(Integer.parseInt(substring));
                    // When ruleRentType is not 1, floor (层) parts are dropped and bedroom (卧)
                    // parts are kept with a trailing "/". bedType takes the last bedroom count.
                    // Other parts get "/" unless they are last in the input. "2-3" mapped to 卧
                    // gives "3卧/" and bedType "3".
                    if (ruleRentType != 1 && (s2.equals("层") || s2.equals("卧"))) {
                        if (s2.equals("卧")) {
                            bed.append(substring1 + s2);
                            bed.append("/");
                            bedType = substring1;
                        }
                    } else {
                        if (i != split.length - 1) {
                            bed.append(substring1 + s2);
                            bed.append("/");
                        } else {
                            bed.append(substring1 + s2);
                        }
                    }
                }
            }

            String baseBedType = jsonBean.getBaseBedType();
            String profileRentMode2 = AppUtil.getProfileRentMode2(ruleRentType);
            tvProfileRentMode.setText(profileRentMode2);
            setBeds(bedType, baseBedType, jsonBean.getBaseLiveNumber());

            // Runs once per activity. It rebuilds ll_type from the base fields, and cuts a
            // trailing "/" from the layout text so "3卧/" shows as "3卧".
            if (firstDetail) {
                firstDetail = false;
                this.url = jsonBean.getInfoCover();

                userId = jsonBean.getUserId();
                tv_num.setText(jsonBean.getProfileStr());
                tv_title2.setText(jsonBean.getInfoTitle());

                ll_type.removeAllViews();
                String substring = bed.toString();
                if (!TextUtils.isEmpty(substring) && substring.substring(substring.length() - 1).equals("/")) {
                    substring = substring.substring(0, substring.length() - 1);
                }
                HousingView housingView_ll_type = (HousingView) from.inflate(R.layout.housing_view, ll_type, false);
                housingView_ll_type.setText("户       型", substring);
                ll_type.addView(housingView_ll_type);

                String baseIndoorArea = jsonBean.getBaseIndoorArea();
                LogUtil.d("", "baseIndoorArea " + baseIndoorArea);
                if (!TextUtils.isEmpty(baseIndoorArea)) {
                    housingView_ll_type = (HousingView) from.inflate(R.layout.housing_view, ll_type, false);
                    housingView_ll_type.setText("建筑面积", baseIndoorArea + "m²");
                    ll_type.addView(housingView_ll_type);
                }

                String baseCourtyardArea = jsonBean.getBaseCourtyardArea();
                if (!TextUtils.isEmpty(baseCourtyardArea) && !baseCourtyardArea.equals("0")) {
                    housingView_ll_type = (HousingView) from.inflate(R.layout.housing_view, ll_type, false);
                    housingView_ll_type.setText("院子面积", baseCourtyardArea + "m²");
                    ll_type.addView(housingView_ll_type);
                }

                String baseDirection = jsonBean.getBaseOrientation();
                tvOrientation.setText(baseDirection);

                String baseDecorationDate = CommonUtil.getTimeYear(jsonBean.getBaseDecorationDate());
                tvEstablishDate.setText(TextUtils.isEmpty(baseDecorationDate) ? "——" : baseDecorationDate);

                String baseIndoorScenery = jsonBean.getBaseIndoorScenery();
                if (!TextUtils.isEmpty(baseIndoorScenery)) {
                    String[] split2 = baseIndoorScenery.split(",");
                    if (split2 != null) {
                        List<String> asList = Arrays.asList(split2);
                        List<String> asList1 = new ArrayList<>();
                        for (int i1 = 0; i1 < asList.size(); i1++) {
                            String s = asList.get(i1);
                            baseIndoorScenery = AppUtil.getIndoor(s);
                            asList1.add(baseIndoorScenery);
                        }

                        HousingView2 housingView_ll_type1 = (HousingView2) from.inflate(R.layout.housing_view2, ll_type, false);
                        housingView_ll_type1.setText("室内看外");
                        housingView_ll_type1.setFl(asList1);
                        ll_type.addView(housingView_ll_type1);
                    }
                }

                String baseNoise = jsonBean.getBaseNoise();
                if (!TextUtils.isEmpty(baseNoise)) {
                    String[] split2 = baseNoise.split(",");
                    if (split2 != null) {
                        List<String> asList = Arrays.asList(split2);
                        List<String> asList1 = new ArrayList<>();
                        for (int i1 = 0; i1 < asList.size(); i1++) {
                            String s = asList.get(i1);
                            baseNoise = AppUtil.getNoise(s);
                            asList1.add(baseNoise);
                        }
                        HousingView2 housingView_ll_type2 = (HousingView2) from.inflate(R.layout.housing_view2, ll_type, false);
                        housingView_ll_type2.setText("安静水平");
                        housingView_ll_type2.setFl(asList1);
                        ll_type.addView(housingView_ll_type2);
                    }
                }
            }
            String infoTitle = jsonBean.getInfoTitle();
            tv_title.setText(infoTitle);

            infoBrief = jsonBean.getInfoBrief();
            tv_introduce_content.setText(infoBrief);
            infoVideo = jsonBean.getInfoCover();

            infoCircum = jsonBean.getInfoCircum();
            tv_locatione_content.setText(infoCircum);
            locationTown = jsonBean.getLocationTown();
            locationDetail = jsonBean.getLocationDetail();
            profileHouseIcon = jsonBean.getProfileHouseIcon();
            ownerAvatar = jsonBean.getOwnerAvatar();
            rulePhone = jsonBean.getRulePhone();

            // A status of 20 or more keeps the unavailable notice hidden.
            if (status >= 20) {
                ll_cant_see.setVisibility(View.GONE);
            }
            // Unlike backEditDetail, this path also clears the heart's tint when the listing is
            // not stored.
            isStore = jsonBean.getIsStore();
            if (isStore == 0) {
                ivShow.setImageResource(R.mipmap.like_white);
                ivShow.setColorFilter(0);
            } else
                ivShow.setImageResource(R.mipmap.like_pre);
        }

        // Same question counts and list as in backEditDetail, except that question detail opens
        // with bizType 4.
        int aqCount = jsonBean.getAqCount();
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

        List<IndexDetail.AqListBean> aqList = jsonBean.getAqList();
        if (aqList != null && aqList.size() > 0) {
            IndexAqAdapter indexAqAdapter = new IndexAqAdapter(this, aqList);
            rv_aq.setAdapter(indexAqAdapter);
            indexAqAdapter.setOnItemClickListener(new OnItemClickListener<IndexDetail.AqListBean>() {
                @Override
                public void onItemClick(IndexDetail.AqListBean bean, int position) {
                    Intent intent = new Intent(DetailActivity.this, QuestionDetailActivity.class);
                    intent.putExtra("bizId", bean.getAqId());
                    intent.putExtra("bizType", 4);
                    startActivity(intent);
                }
            });
        }

        // The album list arrives already structured, so only URL, type and name are copied. No
        // type digit is parsed here as it is in backEditDetail.
        List<IndexDetail.AblumListBean> ablumList = jsonBean.getAlbumList();

        albums = new ArrayList<>();
        if (ablumList != null) {
            for (IndexDetail.AblumListBean ablumListBean : ablumList) {
                Album2 album = new Album2();
                album.setUrl(ablumListBean.getUrl());
                album.setType(ablumListBean.getType());
                album.setName(ablumListBean.getName());
                albums.add(album);
            }
        }

        // With no albums, the banner is left unfilled; the icons and comments below are still
        // loaded.
        if (albums != null && albums.size() > 0) {

        listimg = new ArrayList<>();
        for (Album2 album2 : albums) {
            String url = album2.getUrl();
            if (!TextUtils.isEmpty(url)) {
                String[] split1 = url.split(",");
                for (String s : split1) {
                    Album2 album21 = new Album2();
                    album21.setUrl(s);
                    album21.setType(album2.getType());
                    listimg.add(album21);
                }
            }
        }

        tvImg.setText("1/" + listimg.size());
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        // 可以自定义加载图片的工具类，也可以用已有的图片加载框架
        banner.setImageLoader(new ImageLoader());
        banner.setImages(listimg);
        banner.setDelayTime(4000);
        banner.setOnBannerListener(onBannerListener);
        banner.setOnPageChangeListener(pageChangeListener);
        banner.start();
        }

        // One DeviceBigView per icon group, with no merging. Each one gets ll_device's top offset
        // one second later.
        bigIcons = jsonBean.getProfileHouseIconList();
        if (bigIcons != null && bigIcons.size() > 0) {
            ll_device.removeAllViews();
            for (IndexDetail.HotelIconListBean hotelIconListBean : bigIcons) {
                DeviceBigView deviceBigView = new DeviceBigView(this);
                deviceBigView.setData(hotelIconListBean);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ll_device != null) {
                            int top1 = ll_device.getTop();
                            LogUtil.d("", "top-------1 = " + top1);
                            deviceBigView.setNestedScrollView(ns, top1);
                        }
                    }
                }, 1000);
                ll_device.addView(deviceBigView);
            }
        } else {
            ll_device.setVisibility(View.GONE);
        }

        // Comments are requested after the rest of the page is filled.
        addComment();
    }

    /**
     * AppUtil builds the bed cards from the room or bedroom value, the bed type string and the
     * occupant count. The row hides when the list is empty.
     */
    private void setBeds(String bedType, String baseBedType, int liveNumber) {
        List<DetailBed> detailBed = AppUtil.setBeds(bedType, baseBedType, liveNumber, null);
        DetailBedAdapter bedAdapter = new DetailBedAdapter(this, detailBed);
        rv_bed.setAdapter(bedAdapter);
        rv_bed.setVisibility(detailBed.size() == 0 ? View.GONE : View.VISIBLE);
    }

    public void tv_loction_more() {
        Intent intent = new Intent(this, HelpHowActivity.class);
        intent.putExtra("type", 22);
        intent.putExtra("content", infoBrief);
        startActivity(intent);
    }

    /**
     * Called after the server accepts a favourite change. For this page it flips isStore and
     * reapplies the tint using the colour last set by the app-bar listener, so the heart matches
     * the collapse state. Otherwise it flips the jsonBean's flag and refreshes the adapter, when
     * one exists.
     */
    @Override
    public void setStoreOk() {
        if (!isJsosnBean) {
            isStore = isStore == 0 ? 1 : 0;

            if (isStore == 0) {
                ivShow.setImageResource(R.mipmap.like_white);
                iconColorFilter(color);
            } else {
                ivShow.setColorFilter(0);
                ivShow.setImageResource(R.mipmap.like_pre);
                view_shou_bg.setAlpha(0f);
            }
        } else {
            jsonBean.setIsStore(jsonBean.getIsStore() == 0 ? 1 : 0);
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * A null reply means the survey has not been filled in, so the survey prompt opens. Otherwise
     * the call dialog opens and a "call_in" event is sent.
     */
    @Override
    public void backFaq(Faq faq) {
        if (faq == null) {
            showFaqDialog();
        } else {
            showCallDialog();
            Map<String, Object> mItemObjMap = new HashMap<>();
            mItemObjMap.put(String.valueOf(userId), userId);
            mItemObjMap.put(String.valueOf(houseId), houseId);
            MobclickAgent.onEventObject(this, "call_in", mItemObjMap);
        }
    }

    /**
     * SRC_ATOP tints the icon pixels with the given colour. The heart is left untinted while
     * stored, so its filled asset keeps its own colour.
     */
    private void iconColorFilter(int color) {
        PorterDuffColorFilter myPorterDulfColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        ivBack.setColorFilter(myPorterDulfColorFilter);
        if (isStore == 0)
            ivShow.setColorFilter(myPorterDulfColorFilter);
        else
            ivShow.setColorFilter(0);
        ivShare.setColorFilter(myPorterDulfColorFilter);
        ivMsg.setColorFilter(myPorterDulfColorFilter);
    }

    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {


        // The collapse fraction is rounded down to whole percent through integer division. scrollY
        // 150 over range 400 gives 15000/400 = 37, so alpha 0.37 and grey 255 - 94 = 161. Toolbar
        // views fade in, icon backdrops fade out, and ll_item grows from widthMin toward widthMin
        // + width_10.
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            scrollY = Math.abs(verticalOffset);//取绝对值
            //滑动
            if (scrollY < appBarLayout.getTotalScrollRange()) {
                if (scrollY == 0) {//没滑动
                    viewBar.setAlpha(0);//隐藏ActionBar
                    iv_shadew.setAlpha(0);
                    tv_show.setAlpha(0);
                    tv_title2.setAlpha(0);
                    tv_share.setAlpha(0);
                    if (isStore == 0)
                        view_shou_bg.setAlpha(1);
                    view_back_bg.setAlpha(1);
                    view_share_bg.setAlpha(1);
                    color = Color.rgb(255, 255, 255);
                    iconColorFilter(color);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_item.getLayoutParams();
                    layoutParams.height = widthMin;
                    ll_item.requestLayout();
                } else {//滑动中
                    float alpha = scrollY * 100 / appBarLayout.getTotalScrollRange() / 100f;
                    viewBar.setAlpha(alpha);//ActionBar透明度由0到1
                    iv_shadew.setAlpha(alpha);
                    tv_show.setAlpha(alpha);
                    tv_title2.setAlpha(alpha);
                    tv_share.setAlpha(alpha);
                    view_back_bg.setAlpha(1f - alpha);
                    if (isStore == 0)
                        view_shou_bg.setAlpha(1f - alpha);
                    view_share_bg.setAlpha(1f - alpha);
                    int rgb = 255 - (int) (alpha * 255);
                    color = Color.rgb(rgb, rgb, rgb);
                    iconColorFilter(color);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_item.getLayoutParams();
                    layoutParams.height = (int) (widthMin + width_10 * alpha);
                    ll_item.requestLayout();
                }
            } else {//完全折叠
                // The guard on viewBar's alpha makes the fully collapsed state apply only once,
                // not on every offset callback.
                if (viewBar.getAlpha() != 1.0f) {
                    viewBar.setAlpha(1);//显示ActionBar
                    iv_shadew.setAlpha(1);
                    tv_show.setAlpha(1);
                    tv_title2.setAlpha(1);
                    tv_share.setAlpha(1);
                    view_back_bg.setAlpha(0f);
                    if (isStore == 0)
                        view_shou_bg.setAlpha(0f);
                    view_share_bg.setAlpha(0f);
                    color = Color.rgb(0, 0, 0);
                    iconColorFilter(color);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_item.getLayoutParams();
                    layoutParams.height = widthMin + width_10;
                    ll_item.requestLayout();
                }

            }
        }
    };

    /**
     * Absolute app-bar offset in pixels from the last callback; 0 means fully expanded.
     */
    int scrollY = 0;

    /**
     * The map view is destroyed before the activity's own teardown.
     */
    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    /**
     * Only back and share are handled. Share builds the popup once and uses the spare-room page
     * for type 2 or the house page otherwise, passing the cover, title, houseId and brief.
     */
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i != R.id.ll_back) {
            if (i == R.id.ll_share) {
                if (popShare == null)
                    popShare = new PopShare(null, this);
                if (type == 2) {
                    popShare.setPagespareRoompro(this, url, tv_title.getText().toString(), houseId, infoBrief);
                } else {
                    popShare.setPageHouseDetailpro(this, url, tv_title.getText().toString(), houseId, infoBrief);
                }
            }
        } else {
            onBackPressed();
        }
    }

    /**
     * Ignores the listing albums apart from the null check. It opens the video screen with a
     * one-item list holding the played URL, at position 0.
     */
    @Override
    public void bofan(String httpurl) {
        if (albums == null) {
            showToast("图片资源没有获取到");
            return;
        }
        Intent intent = new Intent(this, Dou2Activity.class);
        Bundle bundle = new Bundle();
        List<Album> albums = new ArrayList<>();

        Album album = new Album();
        album.setUrl(httpurl);
        albums.add(album);

        intent.putExtra("positonTack", true);
        intent.putExtra("position", 0);
        intent.putExtra("last", false);
        bundle.putSerializable("homeVideo", (Serializable) albums);
        intent.putExtra("pageNo", 1);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Comments are keyed by bizId, not houseId, with the same 7/4 bizType rule, and fetched for
     * the current pageNo.
     */
    private void addComment() {
        Map<String, String> map = new HashMap<>();
        map.put("bizId", String.valueOf(bizId));
        map.put("bizType", String.valueOf(type == 2 ? 7 : 4));
        map.put("pageNo", String.valueOf(pageNo));
        mPresenter.new_comment_list(map);
    }

    @Override
    public void onShowLogin() {
        showLogin();
    }

    @Override
    public void delete_comment(String commentId) {
        mPresenter.delete_comment(commentId);
    }

    /**
     * Puts a rotated video back to portrait first. If the player was in a full-screen window,
     * leaving that window uses up the back press.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this))
            return;
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. A cancelled order screen leaves the dates as they
        // were.
        if (resultCode == RESULT_OK) {
            if (requestCode == FAQ) {
                // Reloads with the same loader choice as initView, so new questions appear.
                // firstDetail keeps the house-type rows from being rebuilt.
                if (type == 2) {
                    if(edit){
                        mPresenter.houseDetail(String.valueOf(houseId));
                    }else{
                        mPresenter.idle_house_details(String.valueOf(houseId));
                    }
                } else {
                    mPresenter.houseDetail2(String.valueOf(houseId));
                }
            }else if(requestCode == IMG){
                List resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    // More than nine photos are rejected with a toast, and none are passed to the
                    // comment input.
                    if (resultPhotos.size() > 9) {
                        showToast("最多上传9张图片");
                        return;
                    }
                    if (inputView != null)
                        inputView.setImgs(resultPhotos);
                }
            }else if(requestCode == TOORDER){
                // Takes the dates chosen on the order screen, refetches prices and recounts
                // nights. A start three days before the end gives gapCount 3.
                startDate = data.getStringExtra("startDate");
                endDate = data.getStringExtra("endDate");
                addPrices(startDate, endDate);
                gapCount = CalendarUtil.getGapCount(CalendarUtil.toDate(startDate), CalendarUtil.toDate(endDate));
                tv_startDate.setText(CalendarUtil.FormatDateMD(startDate));
                tv_startWeek.setText(CalendarUtil.getWeekByFormat(startDate));
                tv_endDate.setText(CalendarUtil.FormatDateMD(endDate));
                tv_endWeek.setText(CalendarUtil.getWeekByFormat(endDate));
                tv_day.setText(gapCount + "晚");
            }
        }
    }

    /**
     * Confirms the posted comment and resets the input. Both steps are skipped when discussView is
     * null.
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
        if (discussView != null)
            discussView.backDeleteComment();
    }

    @Override
    public void backComments(List<Comment.ResultBean> list) {
        if (discussView != null)
            discussView.backComments(list);
    }

    /**
     * Raises the page before requesting it, so the first load-more asks for page 2. The discussion
     * view is told the new page first.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        pageNo++;
        if (discussView != null)
            discussView.setPageNo(pageNo);
        addComment();
    }

    @Override
    public void backTotalcont(int sum) {

    }

    @Override
    public void onDuscussSum(boolean isScuss) {

    }

    @Override
    public void backChildComments(List<Comment.ResultBean> resultBeans) {
        if (discussView != null)
            discussView.backChildComments(resultBeans);
    }

    @Override
    public void backZanok() {
        if (discussView != null)
            discussView.backZanok();
    }

    /**
     * Closes the load-more footer whether the request failed or finished.
     */
    @Override
    public void loadingErrorOrComplete() {
        super.loadingErrorOrComplete();
        if (pull != null)
            pull.closeHeaderOrFooter();
    }

    @Override
    public void showProDialog() {

    }

    @Override
    public void backPageNo(int pageNo) {

    }

    @Override
    public void backHousing(List<Detail.JsonBean> resultBeans) {

    }

    /**
     * Stores the token and key prefix from the reply and forwards both to the comment input. A
     * null reply leaves the earlier values.
     */
    @Override
    public void backQiniuToken(Token qiniuToken) {
        if (qiniuToken != null) {
            token = qiniuToken.getToken();
            LogUtil.d("", "token = " + token);
            String prefix2 = qiniuToken.getPrefix();
            this.prefix = prefix2;
            if (inputView != null) {
                inputView.setPrefix(prefix2);
                inputView.setToken(token);
            }
        }
    }

    @Override
    public void setContent(String content) {
        mPresenter.setContent(content);
    }

    @Override
    public void submit_comment(Map<String, String> map) {
        mPresenter.submit_comment(map);
    }

    @Override
    public void backCommentDetailList(List<Comment.ResultBean> resultBeans) {

    }

    @Override
    public void new_comment_child_list(Map<String, String> map) {
        mPresenter.new_comment_child_list(map);
    }

    @Override
    public void like_comment(int commentId, int userId, int position) {
        mPresenter.like_comment(commentId, userId, position);
    }

    /**
     * Clearing the picker shows the date prompt again, drops the stay and its night count, and
     * refetches prices. Empty strings are treated like null by addPrices, so no rent times are
     * sent.
     */
    private OnResetListener onRefreshListener = new OnResetListener() {
        @Override
        public void reSet() {
            ll_time.setVisibility(View.VISIBLE);
            startDate = null;
            endDate = null;
            gapCount = 0;
            addPrices("", "");
        }
    };

    @Override
    public void comment_details(int commentId) {

    }

    /**
     * Creates the tag dialog once with the given context. setData runs after show() on every call.
     */
    private void showTagDialog(List<String> tag, Context context) {
        if (tagDialog == null) {
            tagDialog = new TagDialog(context);
        }
        tagDialog.show();
        tagDialog.setData(tag);
    }

    public void ll_date() {
        setPopDate(false);
    }

    /**
     * A new popup is built each time, seeded with the stored selection indices and the
     * minStart–maxEnd range. Auto-selection of ruleMaxLeastDay days happens only when it equals
     * leastDay. isOrder makes a valid pick continue straight to ll_order.
     */
    private void setPopDate(boolean isOrder) {
        if (TextUtils.isEmpty(maxEnd)) {
            showToast("未设置可选时段");
            return;
        }
        LogUtil.d("", "minStart = " + minStart);
        LogUtil.d("", "maxEnd = " + maxEnd);

        datePopupWindow = new DatePopupWindow.Builder(this, minStart, maxEnd, null, tv_all_aq, startDate, endDate, onRefreshListener)
                .setInitSelect(startGroup, startChild, endGroup, endChild)
                .setInitDay(false)
                .setAutoSelect(ruleMaxLeastDay == leastDay)
                .setAotuoDay(ruleMaxLeastDay)
                .setDateOnClickListener(new DatePopupWindow.DateOnClickListener() {
                    @Override
                    public void getDate(String startDate2, String endDate2, int startGroup2, int startChild2, int endGroup2, int endChild2) {
                        startGroup = startGroup2;
                        startChild = startChild2;
                        endGroup = endGroup2;
                        endChild = endChild2;
                        int gapCount2 = CalendarUtil.getGapCount(CalendarUtil.toDate(startDate2), CalendarUtil.toDate(endDate2));
                        // With leastDay 2, leastType 2 and ruleMaxLeastDay 7: one night is
                        // rejected as too short, eight as too long, and five is accepted. With no
                        // maximum, leastType 2 rejects 30 nights or more. Other leastType values
                        // have no upper cap.
                        if (gapCount2 < leastDay) {
                            showDialog("最少需入住" + leastDay + "个晚上\n\n请重新选择");
                            return;
                        }
                        if (ruleMaxLeastDay == 0) {
                            if (leastType == 2 && gapCount2 >= 30) {
                                showDialog("小区周租房源最多选择30晚上\n\n请重新选择");
                                return;
                            }
                        } else {
                            if (leastType == 2 && gapCount2 > ruleMaxLeastDay) {
                                showDialog("小区周租房源最多选择" + ruleMaxLeastDay + "晚上\n\n请重新选择");
                                return;
                            }
                        }
                        // Only an accepted range is stored. The popup closes, the prompt hides,
                        // the labels update and prices are fetched for the new dates.
                        gapCount = gapCount2;
                        DetailActivity.this.startDate = CalendarUtil.FormatDate(startDate2);
                        DetailActivity.this.endDate = CalendarUtil.FormatDate(endDate2);
                        datePopupWindow.dismiss();
                        ll_time.setVisibility(View.GONE);
                        tv_startDate.setText(CalendarUtil.FormatDateMD(startDate2));
                        tv_startWeek.setText(CalendarUtil.getWeekByFormat(startDate2));
                        tv_endDate.setText(CalendarUtil.FormatDateMD(endDate2));
                        tv_endWeek.setText(CalendarUtil.getWeekByFormat(endDate2));
                        tv_day.setText(gapCount + "晚");

                        LogUtil.d("", "您选择了：" + DetailActivity.this.startDate + "到" + DetailActivity.this.endDate);
                        addPrices(DetailActivity.this.startDate, DetailActivity.this.endDate);
                        if (isOrder) {
                            ll_time.setVisibility(View.GONE);
                            ll_order();
                        }
                    }
                })
                .builder();

        // Anchored under tv_all_aq. The popup is greyed when no start date exists yet.
        datePopupWindow.showAsDropDown(tv_all_aq);

        if (TextUtils.isEmpty(startDate)) {
            datePopupWindow.setGray();
        }
    }

    /**
     * Rent times are only sent when startDate is non-empty; endDate is not checked on its own.
     * houseId is always included.
     */
    private void addPrices(String startDate, String endDate) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(startDate)) {
            map.put("rentBeginTime", startDate);
            map.put("rentEndTime", endDate);
        }
        map.put("houseId", String.valueOf(houseId));
        mPresenter.house_price_list(map);
    }

    /**
     * Uses only the first price. An empty or null list changes nothing on screen.
     */
    @Override
    public void backPrices(List<Price> prices) {
        if (prices != null && prices.size() > 0) {
            price = prices.get(0);
            gapCount = price.getDay();
            tv_day.setText(gapCount + "晚");
            tv_day2.setText(gapCount + "晚");

            ruleMaxLeastDay = price.getRuleMaxLeastDay();

            pinValidTimeSurplus = price.getPinValidTimeSurplus();
            long rentBeginTime = price.getRentBeginTime();
            ruleFoodType = price.getRuleFoodType();
            Glide.with(this).load(price.getInfoCover()).into(iv_room);
            tv_room_title.setText(price.getInfoTitle());

            // A running group buy relabels the price bar for group booking. Otherwise the
            // early-bird text shows, and the discount item only when an early-bird remark exists.
            if(pinValidTimeSurplus > 0){
                tv_bird.setText("拼团");
                tvEarlyPrice.setText("预定中");
                tv_order.setText("拼团预定");
                ll_discount_item.setVisibility(View.VISIBLE);
            }else {
                tv_bird.setText(price.getEarlyDiscountTxt());
                if(TextUtils.isEmpty(earlyDiscountRemark))
                    ll_discount_item.setVisibility(View.GONE);
                else
                    ll_discount_item.setVisibility(View.VISIBLE);
            }

            if (pinValidTimeSurplus > 0) {
                ll_pin.setVisibility(View.VISIBLE);
                // Converts the remaining seconds to whole days for tv_day. 200000 s gives 2,
                // replacing the nights text set above.
                int day2 = (int) (pinValidTimeSurplus / 60 / 60 / 24);
                tv_day.setText(String.valueOf(day2));
                countDownView.start(pinValidTimeSurplus*1000);
                tv_pinBookingNotice.setText(price.getPinBookingNotice());
                rv_pin_house.setVisibility(View.GONE);
            } else {
                ll_pin.setVisibility(View.GONE);
            }

            // Savings are the original total minus the charged total. Zero hides the discount row
            // and its divider.
            double yuhuiPrice = price.getOriginalTotalPrice() - price.getTotalPrice();

            reserveType = price.getRuleReserveTypeStr();
            String reserveType2 = AppUtil.getRuleReserveType2(reserveType);
            tv_type.setText(reserveType2);

            // An empty status means bookable: the order button shows and the normal colours apply.
            // Any status greys the bar, shows iv_order and sets canOrder false, and toOder then
            // returns early.
            if (TextUtils.isEmpty(price.getRuleReserveTypeStatus())) {
                canOrder = true;
                tv_order.setVisibility(View.VISIBLE);
                iv_order.setVisibility(View.GONE);
                tv_type.setTextColor(c_pre);
                tv_day2.setTextColor(c_pre);
                tv_money.setTextColor(c_pre);
                tv_price.setTextColor(c_gray);
                tv_reserver_type.setTextColor(c_pre);
            } else {
                canOrder = false;
                tv_order.setVisibility(View.GONE);
                iv_order.setVisibility(View.VISIBLE);

                tv_type.setTextColor(c_soft);
                tv_day2.setTextColor(c_soft);
                tv_money.setTextColor(c_soft);
                tv_price.setTextColor(c_soft);
                tv_reserver_type.setTextColor(c_soft);
            }

            leastDay = price.getRuleLeastDay();
            if (yuhuiPrice == 0) {
                ll_discount.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else {
                ll_discount.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);

                // The discount popup is rebuilt with each price reply. Its order button asks for
                // dates first when the prompt ll_time is still showing.
                popDidcount = new PopDidcount(null, this) {
                    @Override
                    public void toOrder(int type) {
                        if (ll_time.getVisibility() == View.VISIBLE) {
                            setPopDate(true);
                        } else {
                            ll_order();
                        }
                    }
                };
                tv_discont.setText("已优惠¥" + CommonUtil.subZeroAndDot(String.valueOf(yuhuiPrice)));
                LogUtil.d("", "gapCount = " + gapCount);
                popDidcount.setDataNoshow(reserveType, gapCount, startDate, endDate,
                        yuhuiPrice, price.getOriginalTotalPrice(),
                        price.getTotalPrice(), String.valueOf(price.getMonthPrice()), AppUtil.getRuleReserveType(price.getRuleReserveTypeStr()),
                        yuhuiPrice,price.getMaxDiscount(),discountRentList,tv_all_aq,canOrder);
            }

            // A monthly or daily price of 0 falls back to its reference price.
            String monthPrice = CommonUtil.subZeroAndDot(String.valueOf(price.getMonthPrice() == 0 ? price.getMonthReferPrice() : price.getMonthPrice()));
            String dayPrice = CommonUtil.subZeroAndDot(String.valueOf(price.getDayPrice() == 0 ? price.getDayReferPrice() : price.getDayPrice()));

            // leastType 2 shows the total, or the original total when the total is 0. Other types
            // show the total, or the month price when the total is 0.
            String month = CommonUtil.subZeroAndDot(
                    String.valueOf(leastType == 2 ? (price.getTotalPrice() == 0 ? price.getOriginalTotalPrice() : price.getTotalPrice()) :
                            (price.getTotalPrice() == 0 ? price.getMonthPrice() : price.getTotalPrice())));

            // Three cases. A stay equal to the minimum shows the total with its unit. No rent
            // start (no dates) shows a "from" reference price per night or per 30 nights.
            // Otherwise, dates inside the rule window show both prices, and dates outside it, or a
            // missing window, fall back to the reference price.
            if (gapCount == leastDay) {
                ll_month.setVisibility(View.GONE);
                tv_price.setText(TextUtils.isEmpty(month) ? "价格待定" : month);
                if (reserveType.equals("10"))
                    tv_reserver_type.setText("人/" + AppUtil.getReserveType2(reserveType));
                else
                    tv_reserver_type.setText("/" + AppUtil.getReserveType2(reserveType));
            } else if (rentBeginTime == 0) {
                tv_day2.setVisibility(View.GONE);
                ll_month.setVisibility(View.GONE);

                tv_reserver_type.setText("起/" + AppUtil.getReserveType2(reserveType) + "/" + (leastType == 2 ? "晚" : "30晚"));
                String price1 = leastType == 2 ? price.getDayReferPrice() : price.getMonthReferPrice();
                if (!TextUtils.isEmpty(price1) && !price.equals("null")) {
                    tv_price.setText(CommonUtil.subZeroAndDot(leastType == 2 ? price.getDayReferPrice() : price.getMonthReferPrice()));
                } else {
                    tv_price.setText("价格待定");
                }
            } else {
                long ruleValidBeginTime = price.getRuleValidBeginTime();
                long ruleValidEndTime = price.getRuleValidEndTime();
                if (ruleValidBeginTime != 0 && ruleValidEndTime != 0) {
                    // Counts as inside unless both rent times are set and one lies outside the
                    // window. Window 100–500 with rent 150–600 is outside.
                    if (!(price.getRentBeginTime() != 0 && price.getRentEndTime() != 0 &&
                            (price.getRentBeginTime() < ruleValidBeginTime || price.getRentEndTime() > ruleValidEndTime))) {

                        ll_month.setVisibility(View.VISIBLE);
                        tv_day2.setVisibility(View.VISIBLE);


                        tv_monthPrice.setText("¥" + (leastType == 2 ? dayPrice + "/晚" : monthPrice + "/30晚"));
                        tv_price.setText(TextUtils.isEmpty(month) ? "价格待定" : month);
                        if (reserveType.equals("10"))
                            tv_reserver_type.setText("人/" + AppUtil.getReserveType2(reserveType));
                        else
                            tv_reserver_type.setText("/" + AppUtil.getReserveType2(reserveType));

                    } else {
                        ll_month.setVisibility(View.GONE);
                        tv_day2.setVisibility(View.GONE);

                        if (reserveType.equals("10"))
                            tv_reserver_type.setText("起/人/" + AppUtil.getReserveType2(reserveType) + "/" + (leastType == 2 ? "晚" : "30晚"));
                        else
                            tv_reserver_type.setText("起/" + AppUtil.getReserveType2(reserveType) + "/" + (leastType == 2 ? "晚" : "30晚"));
                        String price1 = leastType == 2 ? price.getDayReferPrice() : price.getMonthReferPrice();
                        if (!TextUtils.isEmpty(price1) && !price.equals("null")) {
                            tv_price.setText(CommonUtil.subZeroAndDot(leastType == 2 ? price.getDayReferPrice() : price.getMonthReferPrice()));
                        } else {
                            tv_price.setText("价格待定");
                        }
                    }
                } else {
                    ll_month.setVisibility(View.GONE);
                    tv_day2.setVisibility(View.GONE);

                    String price1 = leastType == 2 ? price.getDayReferPrice() : price.getMonthReferPrice();
                    if (!TextUtils.isEmpty(price1) && !price.equals("null")) {
                        tv_price.setText(CommonUtil.subZeroAndDot(leastType == 2 ? price.getDayReferPrice() : price.getMonthReferPrice()));
                    } else {
                        tv_price.setText("价格待定");
                    }

                    if (reserveType.equals("10"))
                        tv_reserver_type.setText("起/人/" + AppUtil.getReserveType2(reserveType) + "/" + (leastType == 2 ? "晚" : "30晚"));
                    else
                        tv_reserver_type.setText("起/" + AppUtil.getReserveType2(reserveType) + "/" + (leastType == 2 ? "晚" : "30晚"));
                }
            }
            // A price text of "null" is replaced with the price-pending label.
            if (tv_price.getText() == null || tv_price.getText().toString().equals("null")) {
                tv_price.setText("价格待定");
            }
            setMobHouseMsg();
        }
    }

    /**
     * Set by backPrices and passed to the discount popup.
     */
    private boolean canOrder = false;
    /**
     * Sends the "house_msg" analytics event with the chosen dates, the nights text, the room type
     * and the title.
     */
    private void setMobHouseMsg() {
        Map<String, Object> mItemObjMap = new HashMap<>();
        mItemObjMap.put("type", "小区房源详情");
        mItemObjMap.put("startDate", startDate);
        mItemObjMap.put("endDate", endDate);
        mItemObjMap.put("days", tv_day.getText().toString());
        mItemObjMap.put("room", tv_type.getText().toString());
        mItemObjMap.put("title", tv_title.getText().toString());
        MobclickAgent.onEventObject(this, "house_msg", mItemObjMap);
    }

    /**
     * When a price is known, booking needs a rule window, and the chosen dates must sit inside it
     * by the same test as in backPrices. Login is checked next. The order screen is opened for a
     * result with the stay, limits, price text and discount lists.
     */
    public void ll_order() {
        if (price != null) {
            long ruleValidBeginTime = price.getRuleValidBeginTime();
            long ruleValidEndTime = price.getRuleValidEndTime();
            if (ruleValidBeginTime == 0 || ruleValidEndTime == 0) {
                showDialog("未设置入住时间，暂时无法预定");
                return;
            }
            if (!(price.getRentBeginTime() != 0 && price.getRentEndTime() != 0 &&
                    (price.getRentBeginTime() < ruleValidBeginTime || price.getRentEndTime() > ruleValidEndTime))) {

            } else {
                showDialog("所选入住、退房时间不在该房源可选时段内，请重选时间");
                return;
            }
        }
        SharedPreferencesUtil spUtil = SharedPreferencesUtil.getSpUtil();
        if (spUtil.getInt("userId", 0) == 0) {
            showLogin();
            return;
        }
        Intent intent = new Intent(this, OrderActivity.class);
        intent.putExtra("day", gapCount);
        intent.putExtra("rentBeginTime", startDate);
        intent.putExtra("rentEndTime", endDate);
        intent.putExtra("tuanId", houseId);
        intent.putExtra("minStart", minStart);
        intent.putExtra("type", 1);
        intent.putExtra("ruleFoodType", ruleFoodType);

        intent.putExtra("price", tv_price.getText().toString());
        intent.putExtra("maxEnd", maxEnd);
        intent.putExtra("url", infoCover);
        intent.putExtra("title", tv_title.getText().toString());
        intent.putExtra("tagName", tagName);
        intent.putExtra("bigTitle", infoBrief);
        intent.putExtra("leastDay", leastDay);
        intent.putExtra("payRatio", payRatio);
        intent.putExtra("maxLeastDay", ruleMaxLeastDay);
        intent.putExtra("reserveType", reserveType);
        intent.putExtra("otherCost", otherCost);
        intent.putExtra("pinValidTimeSurplus", pinValidTimeSurplus);
        Bundle bundle = new Bundle();
        bundle.putSerializable("discountRentList", (Serializable) discountRentList);
        bundle.putSerializable("discountEarlyList", (Serializable) discountEarlyList);
        intent.putExtras(bundle);
        startActivityForResult(intent, TOORDER);
    }

    /**
     * Does nothing while the disabled marker shows. Without chosen dates it opens the picker in
     * order mode; otherwise it orders directly.
     */
    public void toOder() {
        if (iv_order.getVisibility() == View.VISIBLE)
            return;

        if (ll_time.getVisibility() == View.VISIBLE) {
            setPopDate(true);
        } else {
            ll_order();
        }
    }

    /**
     * Unlike ll_ask, there is no login check here, and the title is passed as both str1 and str2.
     */
    public void ll_all_question() {
        Intent intent = new Intent(this, AskActivity.class);
        intent.putExtra("bizId", houseId);
        intent.putExtra("bizType", type == 2 ? 7 : 4);
        intent.putExtra("str1", tv_title.getText().toString());
        intent.putExtra("str2", tv_title.getText().toString());
        startActivity(intent);
    }

    /**
     * Shows the first two FAQ entries, or hides the section when the list is empty. A new layout
     * manager is set on each reply.
     */
    @Override
    public void backFaqList(List<IndexDetail.FaqListBean> faqList) {
        if (faqList != null && faqList.size() > 0) {
            ll_all_question.setVisibility(View.VISIBLE);

            List<IndexDetail.FaqListBean> faqList1 = new ArrayList<>();
            if (faqList.size() > 2) {
                faqList1 = faqList.subList(0, 2);
            } else {
                faqList1 = faqList;
            }
            AskAdapter askAdapter = new AskAdapter(this, faqList1);
            rv_question.setLayoutManager(new LinearLayoutManager(this));
            rv_question.setAdapter(askAdapter);
        } else {
            ll_all_question.setVisibility(View.GONE);
        }
    }

    /**
     * Reopens the last discount popup built by backPrices, when one exists.
     */
    public void ll_discount() {
        if (popDidcount != null)
            popDidcount.show_(tv_all_aq);
    }

    /**
     * Triggered when the shared TextDialog closes. It resets the date popup, which clears a
     * rejected selection.
     */
    @Override
    public void onDismiss() {
        if (datePopupWindow != null)
            datePopupWindow.reSet();
    }

    /**
     * One CallDialog is shared with showFaqDialog. Type 2 sets its labels and click listeners on
     * every show. The dial button opens the dialer with rentPhone filled in, and shows a toast
     * when no phone was loaded. Other types only set the title and brief.
     */
    private void showCallDialog() {
        if (callDialog == null) {
            callDialog = new CallDialog(this);
        }
        callDialog.show();

        if (type == 2) {
            callDialog.setTitle("联系房东");
            callDialog.tv_name.setVisibility(View.GONE);
            callDialog.tv_right.setText("拨打");
            callDialog.tv_left.setText("取消");

            callDialog.tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(rentPhone == null) {
                        showToast("未获取到房东电话");
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + rentPhone);
                    intent.setData(data);
                    startActivity(intent);
                }
            });
            callDialog.tv_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDialog.dismiss();
                }
            });
        } else {
            callDialog.setTitle(tv_title.getText().toString(), null);
            callDialog.settv_infoTitle(infoBrief);
        }
    }

    /**
     * Reuses the shared CallDialog for the survey prompt and hides its title. Continue opens the
     * contact form with rentPhone and closes the dialog; cancel only closes it.
     */
    public void showFaqDialog() {
        if (callDialog == null) {
            callDialog = new CallDialog(this);
        }
        callDialog.show();
        callDialog.tv_title.setVisibility(View.GONE);
        callDialog.setName("填写完“信息调查表”就可以免费联系房东");
        callDialog.tv_right.setText("继续");
        callDialog.tv_left.setText("取消");
        callDialog.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailActivity.this, ContactActivity.class);
                intent.putExtra("rentPhone",rentPhone);
                startActivity(intent);
                callDialog.dismiss();
            }
        });
        callDialog.tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.dismiss();
            }
        });
    }
}
