/*
 * Shows the comment list for one business object, identified by the bizType and bizId intent
 * extras, and lets the user post, like, delete and reply to comments. The activity mostly relays
 * between views and presenter. DiscussView and DiscussInputView report user actions through
 * listener callbacks, the activity forwards them to CommentPresenter, and the presenter's back*
 * results are passed back down to those views. Paging state lives in pageNo, which load-more
 * advances and the presenter can overwrite through backPageNo. The token and prefix from the
 * presenter are handed to the input view, which also receives the photos picked in
 * onActivityResult.
 */
package sz.xinagdao.xiangdao.activity.comment;

import android.content.Intent;
import android.view.View;

import com.huantansheng.easyphotos.EasyPhotos;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.DiscussInputView;
import sz.xinagdao.xiangdao.view.DiscussView;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;

public class CommentActivity extends MVPBaseActivity<CommentContract.View, CommentPresenter> implements CommentContract.View  , OnLoadMoreListener, DiscussView.DiscussListener, DiscussInputView.DiscussInputListener {
    SmartRefreshLayout pull;
    DiscussInputView inputView;
    DiscussView discussView;
    /**
     * Read from the launching intent in initView; bizType defaults to 1 and bizId to 0 when the
     * extras are absent.
     */
    private int bizType,bizId;
    /**
     * Request code that onActivityResult expects for photo selection results.
     */
    private final int IMG = 1;
    private String token;
    private String prefix = "";
    /**
     * One-based page number; each addData call requests the page currently held here.
     */
    private int pageNo = 1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void onDuscussSum(boolean isGoods) {

    }

    @Override
    public void showProDialog() {

    }

    @Override
    public void comment_details(int commentId) {
    }

    @Override
    public void initView() {
        initActionBar("评论列表", "", null);
        bizType = getIntent().getIntExtra("bizType", 1);
        bizId = getIntent().getIntExtra("bizId", 0);
        initQiniu();
        // The token is requested only when a non-zero userId is stored. Otherwise token and prefix
        // keep their defaults and the input view never receives them.
        if(SharedPreferencesUtil.getSpUtil().getInt( "userId", 0)!=0)  {
            mPresenter.qiniuToken(10071);
        }
        inputView.setId(bizId);
        pull.setEnableLoadMore(true);
        pull.setEnableRefresh(false);//设置不可刷新
        pull.setOnLoadMoreListener(this);//设置监听
        discussView.setDiscussListener(this);
        discussView.setInputView(inputView);
        inputView.setDiscussListener(this);
        inputView.setVisibility(View.GONE);
        addData();
    }


    private void initQiniu() {
        Configuration config = new Configuration.Builder()
                .connectTimeout(10)// 链接超时
                .useHttps(true)// 是否使用https上传域名
                .responseTimeout(60) // 服务器响应超时
                .recorder(null)// recorder分片上传时，已上传片记录器
                .zone(FixedZone.zone2) // 设置区域，指定不同区域的上传域名、备用域名、备用IP
                .build();
    }

    private void addData() {
        // All query values are sent as strings: bizId 42 and bizType 1 on the second page give
        // {bizId=42, bizType=1, pageNo=2}.
        Map<String, String> map = new HashMap<>();
        map.put("bizId", String.valueOf(bizId));
        map.put("bizType", String.valueOf(bizType));
        map.put("pageNo", String.valueOf(pageNo));

        mPresenter.new_comment_list(map);
    }

    @Override
    public void backCommentDetailList(List<Comment.ResultBean> results) {

    }

    @Override
    public void backCommentok(Comment results) {
        showToast("提交成功");
        if (discussView != null) {
            discussView.backCommentok(results);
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
    public void backComments(List<Comment.ResultBean> results) {
        if (discussView != null) {
            discussView.backComments(results);
        }
    }

    @Override
    public void backQiniuToken(Token results) {
        // A null result is ignored, leaving any earlier token and prefix in place.
        if (results != null) {
            token = results.getToken();
            LogUtil.d("", "token = " + token);
            prefix = results.getPrefix();
            if (inputView != null) {
                inputView.setPrefix(prefix);
                inputView.setToken(token);
            }
        }
    }

    @Override
    public void backChildComments(List<Comment.ResultBean> results) {
        if (discussView != null) {
            discussView.backChildComments(results);
        }
    }

    @Override
    public void backZanok() {
        if (discussView != null) {
            discussView.backZanok();
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page is advanced before the request and also pushed to discussView, so both hold the
        // same page number.
        pageNo++;
        if (discussView != null) {
            discussView.setPageNo(pageNo);
        }
        addData();
    }


    @Override
    public void backPageNo(int pageNo) {
        // The next load-more increments from this value: backPageNo(1) followed by a load-more
        // requests page 2.
        this.pageNo = pageNo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only after both checks; a cancelled picker does not return RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == IMG) {
            List selectedPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);

            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                // A selection over nine is rejected as a whole, not trimmed: picking 10 photos
                // shows the toast and passes none to the input view.
                if (selectedPhotos.size() > 9) {
                    showToast("最多上传9张图片");
                    return;
                }

                if (inputView != null) {
                    inputView.setImgs(selectedPhotos);
                }


            }
        }

    }

    @Override
    public void backTotalcont(int totalCount) {

    }

    @Override
    public void like_comment(int commebtId, int actionType, int bizType) {
        mPresenter.like_comment(commebtId, actionType, bizType);
    }
    @Override
    public void onShowLogin() {
        showLogin();
    }

    @Override
    public void delete_comment(String s) {
        mPresenter.delete_comment(s);
    }

    @Override
    public void setContent(String content) {
        mPresenter.setContent(content);
    }

    @Override
    public void loadingErrorOrComplete() {
        // Besides the base handling, closeHeaderOrFooter ends the load-more footer animation once
        // each page request finishes or fails.
        super.loadingErrorOrComplete();
        if(pull!=null){
            pull.closeHeaderOrFooter();
        }
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void submit_comment(Map<String, String> maps) {
        mPresenter.submit_comment(maps);
    }

    @Override
    public void new_comment_child_list(Map<String, String> maps) {
        mPresenter.new_comment_child_list(maps);
    }
}
