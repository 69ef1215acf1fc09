/*
 * Shows one article: its cover, title and publish line, an HTML body in a WebView, a like toggle,
 * linked housing items, an ad and a paged comment list. initView reads the article id from the
 * intent, asks the presenter for the article, linked items and the first comment page, and reads a
 * type-4 ad from the local database. Results arrive through the PageContract.View callbacks
 * (backArticle, backHouseList, backResult and others), which fill the views or pass data on to
 * discussView. DiscussView and DiscussInputView call back into this activity, and it forwards
 * those calls to the presenter. Page likes and comment likes share backZanok, so the isPageZan
 * flag set before a page like decides which of them a reply belongs to.
 */
package sz.xinagdao.xiangdao.activity.detail.page;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.Bind;
import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.groupon.GrouponIndexActivity;
import sz.xinagdao.xiangdao.activity.detail.housing.DetailActivity;
import sz.xinagdao.xiangdao.activity.util.WebActivity;
import sz.xinagdao.xiangdao.adapter.PageHouseAdapter;
import sz.xinagdao.xiangdao.app.App;
import sz.xinagdao.xiangdao.model.Active;
import sz.xinagdao.xiangdao.model.Ad;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.Details;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.MJavascriptInterface;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.DiscussInputView;
import sz.xinagdao.xiangdao.view.DiscussView;
import sz.xinagdao.xiangdao.view.MyWebViewClient;
import sz.xinagdao.xiangdao.view.pop.PopShare;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;

public class PageActivity extends MVPBaseActivity<PageContract.View,PagePresenter> implements PageContract.View, OnLoadMoreListener, DiscussView.DiscussListener, DiscussInputView.DiscussInputListener {

    /**
     * Request code for the photo-picker result handled in onActivityResult. Request code 2 is
     * handled separately there and reloads comments.
     */
    private final int IMG = 1;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tvpublishDate)
    TextView tvpublishDate;
    @Bind(R.id.tv_title_)
    TextView tv_title;
    @Bind(R.id.tv_zan)
    TextView tv_zan;

    @Bind(R.id.tv_brief)
    TextView tv_brief;
    @Bind(R.id.iv_zhan)
    ImageView iv_zhan;
    @Bind(R.id.ns)
    NestedScrollView ns;
    @Bind(R.id.pull)
    SmartRefreshLayout pull;
    @Bind(R.id.iv_zan)
    ImageView iv_zan;
    @Bind(R.id.ll_no_answer)
    LinearLayout ll_no_answer;
    @Bind(R.id.ll_has_answer)
    LinearLayout ll_has_answer;
    @Bind(R.id.iv_ad)
    ImageView iv_ad;

    String url;
    String content;
    WebView webView;
    String brief;
    private String prefix = "";
    /**
     * ll_zan sends the opposite of this value, and backZanok flips it only after the request
     * succeeds, so it tracks the last confirmed state.
     */
    int isLike = 0; //0是未点赞
    /**
     * addCommentData sends this page number when the comment flag is set. Otherwise it sends
     * pageNo, which onLoadMore advances.
     */
    int commentPageNo = 1;
    DiscussView discussView;
    DiscussInputView inputView;
    @Bind(R.id.tv_likeCount)
    TextView tv_likeCount;

    /**
     * Cached like total. backZanok adjusts it by one locally instead of reloading the article.
     */
    int likeCount = 0;
    @Bind(R.id.ll_add)
    LinearLayout ll_add;
    private int pageNo = 1;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.tv_zhang)
    TextView tv_zhang;
    @Bind(R.id.ll_nested)
    LinearLayout ll_nested;
    Ad ad;
    private DataBase db;
    /**
     * Article id taken from the intent extra "id". It stays 0 when the extra is missing, and
     * ll_zan treats 0 as no article loaded.
     */
    private int id;
    @Bind(R.id.ll_ad)
    LinearLayout ll_ad;
    @Bind(R.id.ll_house)
    LinearLayout ll_house;
    @Bind(R.id.tv_tiji)
    TextView tv_tiji;
    @Bind(R.id.view_line)
    View view_line;
    @Bind(R.id.iv_add)
    ImageView iv_add;
    PopShare popShare;
    @Override
    public void onShowLogin() {
        showLogin();
    }

    @Override
    public void delete_comment(String commentId) {
        mPresenter.delete_comment(commentId);
    }

    @Override
    public void backHousing(List<Detail.JsonBean> list) {

    }

    @Override
    public void backPageNo(int page) {

    }

    @Override
    public void comment_details(int parentId) {

    }

    @Override
    public void onDuscussSum(boolean isChildSum) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_page_detail;
    }

    @Override
    public void showProDialog() {

    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * Builds an upload configuration for a fixed zone over HTTPS, with a connect timeout of 10 and
     * a response timeout of 60 and no recorder.
     */
    private void initQiniu(){
        Configuration config = new Configuration.Builder()
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时
                .recorder(null)
                .zone(FixedZone.zone2)        // 设置区域
                .build();
    }
    /**
     * Requests one comment page for this article. bizType 2 is the same value this activity passes
     * to inputView.setBizType and to like_comment for the page. pageNo comes from commentPageNo or
     * pageNo, depending on the comment flag.
     */
    private void addCommentData() {
        Map<String,String> map=new HashMap<>();
        map.put("bizId",String.valueOf(id));
        map.put("bizType",String.valueOf(2));
        if(comment)
            map.put("pageNo",String.valueOf(commentPageNo));
        else
            map.put("pageNo",String.valueOf(pageNo));
        mPresenter.comment_list(map);
    }

    /**
     * Stops the load-more footer after any load completes or fails. The null check covers calls
     * that arrive after the views are unbound.
     */
    @Override
    public void loadingErrorOrComplete() {
        super.loadingErrorOrComplete();
        if (pull!=null)
            pull.finishLoadMore();
    }
    /**
     * Opens the ad's destination. If bizType is 99 and the content is non-empty, the content opens
     * as a URL in WebActivity. Otherwise a bizId is required: type 2 opens another article page,
     * type 4 opens DetailActivity, and type 3 or any other type does nothing. Example: bizType 4
     * with bizId "15" starts DetailActivity with id 15.
     */
    public void ad(){
        if (ad==null)
            return;
        String content = ad.getBizContent();
        if(!TextUtils.isEmpty(content)&&ad.getBizType()==99){
            Intent intent=new Intent(PageActivity.this,WebActivity.class);
            intent.putExtra("url",content);
            startActivity(intent);
            return;
        }
        int type = ad.getBizType();
        if (TextUtils.isEmpty(ad.getBizId()))
            return;
        if (type==2){
            Intent intent=new Intent(PageActivity.this,PageActivity.class);
            intent.putExtra("id",Integer.parseInt(ad.getBizId()));
            startActivity(intent);
        }else if (type==3){
        }else if (type==4){
            Intent intent=new Intent(PageActivity.this,DetailActivity.class);
            intent.putExtra("id",Integer.parseInt(ad.getBizId()));
            startActivity(intent);
        }
    }
    /**
     * Opens the comment composer only for a logged-in user. A userId of 0 in shared preferences
     * means no login, so the login screen is shown instead.
     */
    public void iv_comment(){
        int userId = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
        if (userId==0){
            showLogin();
            return;
        }
        inputView.setVisibility(View.VISIBLE);
        inputView.ll_input();
        inputView.setNewComment();
        inputView.setId(id);
    }
    public void ll_zan(){
        int userId = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
        if (userId==0){
            showLogin();
            return;
        }
        if (id==0){
            showToast("未获取到文章信息");
            return;
        }
        // Marks the pending like as belonging to the page, so backZanok updates the article header
        // instead of handing the reply to discussView.
        isPageZan=true;
        // Sends the opposite of the current state: isLike 0 sends 1 (like) and isLike 1 sends 0
        // (unlike).
        mPresenter.like_comment(2,id,isLike==0?1:0);
    }
    /**
     * discussView inserts the new comment and inputView is reset. inputView is used without its
     * own null check, so it relies on both views having been bound together.
     */
    @Override
    public void backCommentok(Comment comment) {
        showToast("提交成功");
        if (discussView!=null){
            discussView.backCommentok(comment);
            inputView.setSubmitOk();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK){
            if (requestCode==IMG){
                List resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                if (resultPhotos!=null&&resultPhotos.size()>0){
                    // More than nine picked images are rejected as a whole, leaving the images
                    // already in the input unchanged. One to nine images are handed to inputView.
                    if (resultPhotos.size()>9){
                        showToast("最多上传9张图片");
                        return;
                    }else if (inputView!=null)
                        inputView.setImgs(resultPhotos);
                }
            }else if (requestCode==2){
                // Request code 2 with RESULT_OK reloads the current comment page.
                addCommentData();
            }
        }
    }

    /**
     * Fills the header from the article, then builds a WebView for the HTML body and appends it to
     * ll_add. Each call adds a new WebView, and a null article leaves every view untouched.
     */
    @Override
    public void backArticle(Active active) {
        if (active!=null){
            url = active.getDetailsCover();
            Glide.with(this).load(url).into(iv);
            tvpublishDate.setText("发布于"+ CommonUtil.getTimeZH(active.getPublishDate())+" | "+active.getLookNumber()+"次观看");
            likeCount=active.getLikeCount();
            // A count of 0 shows the plain like label; a count of 12, for example, shows 12
            // followed by the liked-by suffix.
            tv_zan.setText(likeCount==0?"点赞":likeCount+"人点赞");
            tv_title.setText(active.getTitle());
            brief = active.getBrief();
             content = active.getContent();
            // Injects an inline style into every img tag so that images scale to the WebView width
            // instead of overflowing it.
            content=content.replace("<img","<img style=max-width:100%;height:auto");
            webView = new WebView(this);
            WebSettings webSettings = webView.getSettings();
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            webSettings.setDomStorageEnabled(false);
            webSettings.setDisplayZoomControls(false);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            // Exposes MJavascriptInterface to page scripts under the name imagelistener, which
            // works only because JavaScript is enabled above.
            webView.addJavascriptInterface(new MJavascriptInterface(this, webView), "imagelistener");
            content=content.replace("<img","<img style=max-width:100%;height:auto");
            // With a null base URL the body is loaded as data, so relative links in the HTML have
            // no base to resolve against.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            webView.setWebViewClient(new MyWebViewClient());
            ll_add.addView(webView);
            tv_likeCount.setText(String.valueOf(active.getCommentCount()));
            isLike=active.getIsLike();
            // The server's isLike value picks the initial icon; 0 shows the unselected one.
            iv_zan.setImageResource(isLike==0?R.mipmap.zan_nor:R.mipmap.zan);
        }
    }

    /**
     * Asks for the items linked to this article (mainType 2, mainId set to the article id). The
     * answer arrives in backHouseList.
     */
    private void addHouses(){
        Map<String,String> map=new HashMap<>();
        map.put("mainType","2");
        map.put("mainId",String.valueOf(id));
        mPresenter.link_list(map);
    }
    /**
     * The id must be read from the intent before the article, linked items and comments are
     * requested, since all three requests carry it. The ad query then decides whether the ad row
     * stays visible.
     */
    @Override
    public void initView() {
        initActionBar("",R.mipmap.share,listener);
        handler=new Handler();
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();

        ViewGroup.LayoutParams layoutParams = iv_ad.getLayoutParams();
        // Keeps the ad at a 686:258 ratio of the screen width. For example, a width of 1080 gives
        // 1080/686*258 ≈ 406 px.
        layoutParams.height=(int)(width/686f*258f);
        iv_ad.setLayoutParams(layoutParams);
        initQiniu();
        int userId = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
        // The upload token is requested only for logged-in users. backQiniuToken later hands it to
        // inputView.
        if (userId!=0)
            mPresenter.qiniuToken(10071);
        rv.setLayoutManager(new LinearLayoutManager(this));
        pull.setEnableLoadMore(true);
        pull.setEnableRefresh(false);
        pull.setOnLoadMoreListener(this);
        id = getIntent().getIntExtra("id", 0);
        mPresenter.getArticleDetail(String.valueOf(id));
        addHouses();
        addCommentData();
        db = App.dbInstance(this);
        //取type为4的广告
        QueryBuilder<Ad> qb = new QueryBuilder<Ad>(Ad.class)
                .whereEquals("type", 4);
        // Only the first stored ad of type 4 is used. With none, the ad row is hidden and ad stays
        // null, so ad() returns at once.
        List<Ad> all = db.query(qb);
        if (all!=null&&all.size()>0){
            ad = all.get(0);
            Glide.with(this).load(ad.getImages()).into(iv_ad);
        }else {
            ll_ad.setVisibility(View.GONE);
        }
        // Wires the comment views to each other and to this activity. The input starts hidden and
        // is shown by iv_comment.
        inputView.setId(id);
        pull.setEnableLoadMore(true);
        pull.setEnableRefresh(false);
        pull.setOnLoadMoreListener(this);
        discussView.setDiscussListener(this);
        discussView.setInputView(inputView);
        discussView.setSmallNoCommnet(true);
        inputView.setDiscussListener(this);
        inputView.setVisibility(View.GONE);
        inputView.setBizType(2);
        // Any touch-down on the scroll content hides the comment input and the keyboard. Returning
        // false lets the scroll view still handle the gesture.
        ns.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                if (action==MotionEvent.ACTION_DOWN){
                    if (inputView!=null){
                        inputView.setVisibility(View.GONE);
                        inputView.hideSoftInputFromWindow();
                    }
                }
                return false;
            }
        });
        // Threshold in pixels for the back-to-top button, taken from the _80 dimension resource.
        hegiht=getResources().getDimensionPixelOffset(R.dimen._80);
        // The scroll listener needs API 23, so on older devices iv_add keeps its original
        // position.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
            ns.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Decided by the previous scroll position. At or below the threshold, the
                    // button slides down by the threshold height; past it, the button returns with
                    // an overshoot. Example: with a threshold of 200, oldScrollY 150 moves it down
                    // 200 px, and oldScrollY 500 brings it back to 0.
                    if (oldScrollY<=hegiht){
                        iv_add.animate().translationY(hegiht).setDuration(400).start();
                    }else {
                        iv_add.animate().translationY(0f).setDuration(400)
                                .setInterpolator(new OvershootInterpolator(2)).start();;
                    }
                }
            });
    }
    public void iv_add(){ ns.smoothScrollTo(0,0); }
    /**
     * Toggles rv between the preview list and the full list, keyed on the button's current label.
     * Expanding stores rv's top, and collapsing scrolls back to that position.
     */
    public void tv_zhang(){
        if (tv_zhang.getText().toString().equals("展开")){
            tv_zhang.setText("收起");
            // A new adapter is created on every toggle, so the item click listener must be set
            // again each time.
            adapter = new PageHouseAdapter(this,all);
            iv_zhan.setImageResource(R.drawable.more_up);
            rvHegiht=rv.getTop();
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener<Details.JsonBean>() {
                @Override
                public void onItemClick(Details.JsonBean jsonBean, int position) {
                    Intent intent=new Intent(PageActivity.this, GrouponIndexActivity.class);
                    intent.putExtra("id",jsonBean.getId());
                    intent.putExtra("type", jsonBean.getType());
                    startActivity(intent);
                }
            });
        }else {
            tv_zhang.setText("展开");
            adapter = new PageHouseAdapter(this,simple);
            iv_zhan.setImageResource(R.drawable.more_down);
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener<Details.JsonBean>() {
                @Override
                public void onItemClick(Details.JsonBean jsonBean, int position) {
                    Intent intent=new Intent(PageActivity.this, GrouponIndexActivity.class);
                    intent.putExtra("id",jsonBean.getId());
                    intent.putExtra("type", jsonBean.getType());
                    startActivity(intent);
                }
            });
            ns.smoothScrollTo(0,rvHegiht);
        }
    }
    /**
     * The full list of linked items from backHouseList and a preview of at most two; tv_zhang
     * switches rv between them.
     */
    private List<Details.JsonBean> all;
    private List<Details.JsonBean> simple;
    PageHouseAdapter adapter;
    @Override
    public void backHouseList(List<Details.JsonBean> houses) {
        all=houses;
        if (all==null||all.size()==0){
            tv_tiji.setVisibility(View.GONE);
            ll_house.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            return;
        }
        // With two or fewer items, the expand row is hidden and the preview is the whole list.
        // Example: with five items, the first two show, and expanding shows all five.
        if (all.size()<=2){
            ll_house.setVisibility(View.GONE);
            simple=all;
        }else {//截数组
            simple=new ArrayList();
            for (int i = 0; i < 2; i++) {
                simple.add(all.get(i));
            }
        }
        adapter = new PageHouseAdapter(this,simple);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<Details.JsonBean>() {
            @Override
            public void onItemClick(Details.JsonBean jsonBean, int position) {
                Intent intent=new Intent(PageActivity.this, GrouponIndexActivity.class);
                intent.putExtra("id",jsonBean.getId());
                intent.putExtra("type", jsonBean.getType());
                startActivity(intent);
            }
        });
    }
    private String token;
    /**
     * Stores the upload token and prefix and forwards both to inputView. A null token keeps the
     * previous values.
     */
    @Override
    public void backQiniuToken(Token token) {
        if (token!=null){
            this.token = token.getToken();
            LogUtil.d("","token received");
            prefix = token.getPrefix();
            if (inputView!=null){
                inputView.setPrefix(prefix);
                inputView.setToken(this.token);
            }
        }
    }
    @Override
    public void backChildComments(List<Comment.ResultBean> childComments) {
        if (discussView!=null)
            discussView.backChildComments(childComments);
    }
    private boolean isPageZan;
    /**
     * Shared reply for page and comment likes. For the page, the state flips and the count moves
     * by one: isLike 0 with count 4 becomes 1 and 5. Unliking from a count of 1 leaves 0 and shows
     * the plain label again.
     */
    @Override
    public void backZanok() {
        if (isPageZan){
            isPageZan=false;
            isLike=isLike==1?0:1;
            iv_zan.setImageResource(isLike==0?R.mipmap.zan_nor:R.mipmap.zan);
            likeCount=isLike==1?likeCount+1:likeCount-1;
            tv_zan.setText(likeCount==0?"点赞":likeCount+"人点赞");
        }else if (discussView!=null)
            discussView.backZanok();
    }
    @Override
    public void backDeleteComment() {
        if (discussView!=null)
            discussView.backDeleteComment();
    }
    @Override
    public void backResult(List<Comment.ResultBean> data) {
        if (discussView!=null){
            discussView.backComments(data);
        }
    }
    /**
     * Makes the comment field non-focusable before hiding the keyboard, then shows the back-to-top
     * button again.
     */
    public void hideSoftInputFromWindow(EditText edit_comment) {
        edit_comment.setFocusable(false);
        edit_comment.setFocusableInTouchMode(false);
        CommonUtil.hideSoftInput(this,edit_comment);
        iv_add.setVisibility(View.VISIBLE);
    }
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        int page = ++pageNo;
        if (discussView != null)
            discussView.setPageNo(page);
        addCommentData();
    }
    private Handler handler;
    private int offset = 0;
    /**
     * Action-bar listener. The left button goes back. The right button creates the share popup on
     * first use, shows it via show_ with tv_zan, type 2 and the id, then fills it with the cover
     * URL, title, brief and id.
     */
    private View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ll_left:
                    onBackPressed();
                    break;
                case R.id.ll_right:
                    if (popShare==null)
                        popShare = new PopShare(null,PageActivity.this);
                    popShare.show_(tv_zan,2,id);
                    popShare.setPage(PageActivity.this,url,tv_title.getText().toString(),id,tv_brief.getText().toString());
                    break;
            }
        }
    };
    /**
     * Removes any pending runnable from handler before teardown, so it cannot run after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
        super.onDestroy();
    }
    /**
     * Scrolls ns to offset. The ll_nested check skips the scroll once the views have been unbound.
     */
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            if (ll_nested==null)
                return;
            ns.scrollTo(0, offset);
        }
    };
    @Override
    public void setContent(String content) {
        mPresenter.setContent(content);
    }

    @Override
    public void submit_comment(Map<String, String> map) {
        mPresenter.submit_comment(map);
    }

    @Override
    public void new_comment_child_list(Map<String, String> map) {
        mPresenter.new_comment_child_list(map);
    }

    @Override
    public void like_comment(int bizType, int bizId, int like) {
        mPresenter.like_comment(bizType,bizId,like);
    }



    /**
     * When true, addCommentData sends commentPageNo instead of pageNo.
     */
    private boolean comment=false;
    /**
     * Back-to-top threshold in pixels, set in initView and read by the scroll listener.
     */
    int hegiht=0;
    /**
     * Top of rv saved when the linked list is expanded, used as the scroll target when it
     * collapses.
     */
    private int rvHegiht = 0;
}
