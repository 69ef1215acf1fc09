/*
 * Shows one question with its asker, text, linked item and attached photos, and below it a paged
 * list of answers plus an input box for posting one. initView reads bizId and bizType from the
 * intent, then asks the presenter for the question details, an upload token (only when logged in)
 * and the first page of answers. The presenter sends results back through the back* methods, which
 * fill the header or pass comment data on to DiscussView. DiscussView and DiscussInputView report
 * user actions through the listener methods at the end, and each of those forwards to the
 * presenter. pageNo is shared state: load-more increments it, a successful post resets it to 1,
 * backPageNo overwrites it, and addData sends its current value.
 */
package sz.xinagdao.xiangdao.activity.me.question.questiondetail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.huantansheng.easyphotos.EasyPhotos;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.housing.DetailActivity;
import sz.xinagdao.xiangdao.activity.detail.housing.HousingAlbumActivity;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.model.User;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.DiscussInputView;
import sz.xinagdao.xiangdao.view.DiscussView;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;

public class QuestionDetailActivity extends MVPBaseActivity<QuestionDetailContract.View,QuestionDetailPresenter> implements QuestionDetailContract.View, OnLoadMoreListener, DiscussView.DiscussListener, DiscussInputView.DiscussInputListener {
    /**
     * Request code checked in onActivityResult to recognise photo-picker results.
     */
    private final int IMG=1;
    // Views are bound by QuestionDetailActivity$$ViewBinder
    DiscussInputView inputView;
    DiscussView discussView;
    SmartRefreshLayout pull;

    ImageView iv_bg;
    ImageView iv_head;
    TextView tv_question;
    TextView tv_title_;
    TextView tv_time;
    TextView tv_name;
    TextView tv_laber;
    TextView bt_answer;
    TextView tv_count;
    RecyclerView rv_img;

    private int bizId=0;
    /**
     * Decides whether tapping the linked item opens DetailActivity; it starts from the intent and
     * is replaced by the value from the question details.
     */
    private int bizType=4;

    /**
     * Page of answers sent by the next addData call; it starts at 1 for the first load.
     */
    private int pageNo=1;
    /**
     * Upload prefix and token from backQiniuToken, kept here and handed to the input view.
     */
    private String prefix="";
    private String token;
    /**
     * Photo URLs of the question; the image click handler reads it when opening the browser.
     */
    ArrayList<String> list;

    @Override
    public void initView() {
        initActionBar("问题详情","",null);
        bizId = getIntent().getIntExtra("bizId",0);
        bizType = getIntent().getIntExtra("bizType",4);
        LogUtil.d("","bizId = "+bizId);
        // bizId must be read before inputView.setId and faq_details below, because both use it.
        initQiniu();
        int userId= SharedPreferencesUtil.getSpUtil().getInt("userId",0);
        if(userId!=0){
            // userId 0 means no logged-in user, and in that case no upload token is requested.
            mPresenter.qiniuToken(10071);//获取七牛token
        }
        LinearLayoutManager mLayoutManager=new LinearLayoutManager(this) ;
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rv_img.setLayoutManager(mLayoutManager);

        inputView.setId(bizId);
        // Answers are posted and listed with business type 11 (addData sends the same value),
        // independent of bizType, which only controls the linked-item click.
        inputView.setBizType(11);

        discussView.setDiscussListener(this);
        discussView.setInputView(inputView);
        discussView.setType(3);

        inputView.setDiscussListener(this);
        // The input stays hidden until bt_answer shows it for a logged-in user.
        inputView.setVisibility(View.GONE);
        discussView.setShowInput(true);
        mPresenter.faq_details(bizId);//查,问题详情
        pull.setEnableLoadMore(true);
        // Pull-to-refresh is off, so answers reach the list only through the first addData call
        // and load-more.
        pull.setEnableRefresh(false);
        pull.setOnLoadMoreListener(this);

        mPresenter.showProDialog();
        addData();
    }

    @Override
    public void loadingErrorOrComplete() {
        if(pull!=null) {
            pull.finishLoadMore();
        }
    }


    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    public void onDuscussSum(boolean sum) {


    }

    /**
     * Sets HTTPS uploads, a 10 second connect timeout, a 60 second response timeout, no resume
     * recorder and a fixed upload zone.
     */
    private void initQiniu(){

        Configuration config = new Configuration.Builder()
                .connectTimeout(10)
                .useHttps(true)
                .responseTimeout(60)
                .recorder(null)
                .zone(FixedZone.zone2)  // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();
    }

    @Override
    public void backHousingDetail(User user) {
        if(user!=null){
            // Using the server's bizType means ll_house follows the real type of the linked item.
            bizType=user.getBizType();
            String head = user.getAvatar();
            Glide.with(this).load(head).skipMemoryCache(true).priority(Priority.NORMAL).into(iv_head);
            tv_question.setText(user.getTitle());
            long time = user.getCreateDate();
            tv_time.setText("提问于"+ CommonUtil.getTime2(time));
            tv_name.setText(user.getNickName());
            Glide.with(this).load(user.getBizCover()).skipMemoryCache(true).priority(Priority.NORMAL).into(iv_bg);
            tv_laber.setText(user.getBizName());
            tv_title_.setText(user.getBizTitle());
            String str = user.getUrl();
            // url holds comma-separated photo URLs, for example "a.jpg,b.jpg" gives two items;
            // when it is empty or null no adapter is set and the photo row stays empty.
            if(!TextUtils.isEmpty(str)){
                List<String> strings = Arrays.asList(str.split(","));
                if(strings == null)  strings = new ArrayList<>();
                // Copied into an ArrayList because Arrays.asList gives a fixed-size List, while
                // showImags takes an ArrayList.
                list = new ArrayList<>();
                for (String urlString : strings){
                    list.add(urlString);
                }
                ImgAdapter imgAdapter = new ImgAdapter(this,list);
                rv_img.setAdapter(imgAdapter);
                imgAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(String item, int position) {
                        // The tapped position becomes the browser's starting photo, and tv_count
                        // is the view passed to show.
                        showImags(position, list, tv_count);
                    }
                });
            }

        }


    }

    /**
     * 点击了图片
     *
     * @param index
     * @param list
     */
    private void showImags(int index, ArrayList<String> list, View view) {
        // Opens the photo browser at index over the whole list, in portrait, not full screen, with
        // the page indicator shown and the pull-down gesture on.
        MNImageBrowser.with(this)
                //当前位置
                .setCurrentPosition(index)
                //图片数据
                .setImageList(list)
                //图片加载引擎
                .setImageEngine(new HousingAlbumActivity.GlideImageEngine())
                .setIndicatorHide(false)
                //屏幕方向
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                //是否全屏
                .setFullScreenMode(false)
                //是否支持下拉手势
                .setOpenPullDownGestureEffect(true)
                //显示
                .show(view);
    }



    /**
     * Each item is one photo URL, loaded by Glide into the R.id.iv image of the item layout.
     */
    class ImgAdapter  extends CommonAdapter<String> {

        public ImgAdapter(Context mContext, List<String> datas) {
            super(mContext, datas, R.layout.item_img_commment2);
        }

        @Override
        public void convert(ViewHolder holder, String str, int position) {
            holder.setImagByGlide(R.id.iv, str);
        }
    }

    public void ll_house(){
        // Only bizType 4 opens a detail screen, passing bizId as "id"; for any other type the tap
        // does nothing.
        if(bizType==4){
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("id",bizId);
            startActivity(intent);
        }
    }

    @Override
    public void backCommentok() {
        showToast("发布成功");
        pageNo=1;
        if(discussView!=null) {
            discussView.setPageNo(pageNo);
            // setSubmitOk runs only when discussView is non-null, even though it is called on
            // inputView.
            inputView.setSubmitOk();

        }
        addData();
    }

    public void bt_answer(){
        // A user with no stored userId is sent to login and the input is not opened.
        int userId= SharedPreferencesUtil.getSpUtil().getInt("userId",0);
        if (userId == 0) {
            showLogin();//展示登陆页
            return;
        }
        LogUtil.d("", "bizId === " +  bizId);
        inputView.setVisibility(View.VISIBLE);
        inputView.ll_input();
        inputView.setNewComment();
        // The id is set again after setNewComment, so the new answer is tied to this question's
        // bizId.
        inputView.setId(bizId);
    }



    @Override
    public void backDeleteComment() {

        if(discussView!=null) {
            discussView.backDeleteComment();
        }
    }

    @Override
    public void backCommentDetailList(List<Comment.ResultBean> comments) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // The page is raised before the request, so a load-more after the first page asks for page
        // 2; DiscussView is told the same page.
        pageNo++;
        if(discussView!=null) {
            discussView.setPageNo(pageNo);
        }
        addData();
    }
    private void addData(){
        Map<String, String> params = new HashMap<>();
        // bizId is read again from the intent, with the same default 0 as initView, not from the
        // field.
        params.put("bizId",String.valueOf(getIntent().getIntExtra("bizId",0)));
        params.put("bizType",String.valueOf(11));
        params.put("pageNo",String.valueOf(pageNo));
        mPresenter.new_comment_list(params);
    }

    @Override
    public void backPageNo(int backPageNo) {
        // Lets the presenter correct the page number; the next load-more increments from this
        // value.
        this.pageNo=backPageNo;
    }

    @Override
    public void comment_details(int commentId) {

    }

    @Override
    public void showProDialog() {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only photo-picker results with RESULT_OK are handled; all other results are ignored.
        if (resultCode == RESULT_OK && requestCode == IMG) {

            ArrayList resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);

            if (resultPhotos != null && resultPhotos.size() > 0) {
                // More than 9 photos are rejected with a toast and none are passed on; 1 to 9 go
                // to the input view.
                if(resultPhotos.size()>9){
                    showToast("最多上传9张图片");
                    return;
                }
                if(inputView!=null) {
                    inputView.setImgs(resultPhotos);

                }
            }

        }
    }

    @Override
    public void backQiniuToken(Token token) {

        // A null token leaves the earlier token and prefix as they were, and the input view is not
        // updated.
        if(token!=null){
            this.token=token.getToken();
            LogUtil.d("","token received");
            prefix=token.getPrefix();
            if(inputView!=null) {
                inputView.setPrefix(prefix);
                inputView.setToken(this.token);
            }
        }
    }

    @Override
    public void backComments(List<Comment.ResultBean> list, int commentSum) {
        if(discussView!=null) {
            discussView.backComments(list);
        }
        // The header count comes from commentSum, for example 5 shows "共5个回答", not from the size
        // of this page.
        tv_count.setText("共"+commentSum+"个回答");
    }

    @Override
    public void backChildComments(List<Comment.ResultBean> list) {
        if(discussView!=null) {
            discussView.backChildComments(list);
        }
    }

    @Override
    public void backZanok() {
        if(discussView!=null) {
            discussView.backZanok();
        }
    }

    @Override
    public void onShowLogin() {
        showLogin();
    }

    @Override
    public void setContent(String content) {
        mPresenter.setContent(content);
    }

    @Override
    public void submit_comment(Map<String, String> map) {
        mPresenter.submit_comment(map);//评论或者回复
    }

    @Override
    public void new_comment_child_list(Map<String, String> map) {
        mPresenter.new_comment_child_list(map);//查,评论下的回复
    }

    @Override
    public void like_comment(int cId, int status, int position) {
        mPresenter.like_comment(cId, status, position);//菜单,赞,踩
    }

    @Override
    public void delete_comment(String id) {
        mPresenter.delete_comment(id);//删除评论
    }
}
