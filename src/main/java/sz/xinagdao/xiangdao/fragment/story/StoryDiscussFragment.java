/*
 * Shows and edits the comment thread of one story inside StoryActivity. initEvent reads the story
 * id from the activity's intent, wires the refresh layout and the two discussion views to this
 * fragment, and requests the first comment page. Later pages follow from load-more pulls. Actions
 * in DiscussView and DiscussInputView reach the presenter through the forwarding listener methods.
 * Presenter results return through the back* callbacks, which hand them to DiscussView. An upload
 * token is fetched at start when a user id is stored, and again after a login event on the RxBus,
 * and is given to the input view for image uploads.
 */
package sz.xinagdao.xiangdao.fragment.story;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.story.StoryActivity;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.Details;
import sz.xinagdao.xiangdao.model.Home;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.MVPBaseFragment;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.DiscussInputView;
import sz.xinagdao.xiangdao.view.DiscussView;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;

public class StoryDiscussFragment extends MVPBaseFragment<StoryContrat.View, StoryPresenter>
        implements StoryContrat.View, OnLoadMoreListener, DiscussView.DiscussListener, DiscussInputView.DiscussInputListener {
    private final int IMG = 1;

    SmartRefreshLayout pull;

    DiscussInputView inputView;
    DiscussView discussView;

    private String token;
    private int id;

    /**
     * Page of the comment list to request next. It starts at 1, onLoadMore increments it, and
     * backPageNo overwrites it when DiscussView reports a page.
     */
    private int pageNo = 1;
    /**
     * Comment id from the launching intent, 0 when absent, handed to DiscussView.
     */
    private int msgCommentId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_story_discuss;
    }

    @Override
    protected void obtainData() {

    }

    Disposable initRxBus;

    /**
     * A "login" message re-requests the upload token, so image uploads work after signing in while
     * the screen is open. The subscription is kept so that onDestroy can dispose it.
     */
    private void initRxBus() {

        initRxBus = RxBus.get().toObservable(Msg.class)
                .subscribe(new Consumer<Msg>() {
                    @Override
                    public void accept(Msg msg) throws Exception {
                        // 登录后重新获取七牛上传凭证
                        if (msg != null && msg.getMsg().equals("login")) {
                            mPresenter.qiniuToken(10071);
                        }
                    }
                });
    }

    /**
     * The story id and comment id both default to 0 when the intent lacks them. Only load-more is
     * enabled. The token is requested only when a non-zero userId is stored, because otherwise the
     * RxBus login event fetches it later.
     */
    @Override
    protected void initEvent() {
        initRxBus();

        id = getActivity().getIntent().getIntExtra("id", 0);

        LogUtil.d("", "id = " + id);

        inputView.setId(id);
        msgCommentId = getActivity().getIntent().getIntExtra("commentId", 0);

        discussView.setMsgCommentId(msgCommentId);

        pull.setEnableRefresh(false);
        pull.setEnableLoadMore(true);
        pull.setOnLoadMoreListener(this);

        initQiniu();

        int myId = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
        if (myId != 0) {
            mPresenter.qiniuToken(10071);
        }

        discussView.setDiscussListener(this);
        discussView.setInputView(inputView);

        inputView.setDiscussListener(this);
        mPresenter.showProDialog();

        addData();
    }

    /**
     * Requests the current page of comments; the results arrive in backComments. For example,
     * story id 42 on the second page sends bizId "42", bizType "5" and pageNo "2".
     */
    private void addData() {
        Map<String, String> map = new HashMap<>();
        map.put("bizId", String.valueOf(id));
        map.put("bizType", "5");
        map.put("pageNo", String.valueOf(pageNo));
        mPresenter.new_comment_list(map);
    }

    private void initQiniu() {
        new Configuration.Builder().
                        connectTimeout(10).     // 链接超时
                        useHttps(true).         // 是否使用https上传域名
                        responseTimeout(60).    // 服务器响应超时
                        recorder(null).         // recorder分片上传时，已上传片记录器
                        zone(FixedZone.zone2).    // 设置区域，指定不同区域的七牛空间
                        build();
    }

    @Override
    public void setLoadingMessage(String message) {

    }

    /**
     * Ends the load-more spinner whether the request failed or succeeded. pull is null-checked
     * because the views may already be unbound.
     */
    @Override
    public void loadingErrorOrComplete() {
        if (pull != null) {
            pull.finishLoadMore();
        }
    }

    /**
     * Null or empty picks are ignored. More than 9 photos shows a toast and keeps none of them, so
     * a pick of 10 photos is dropped entirely.
     */
    public void setImags(List<Photo> result) {
        if (result != null && result.size() > 0) {
            if (result.size() > 9) {
                showToast("最多上传9张图片");
                return;
            }
            LogUtil.d("", "result size = " + result.size());
            if (inputView != null) {
                inputView.setImgs(result);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hides the soft keyboard whenever the fragment stops being visible to the user.
        if (!isVisibleToUser) {
            if (inputView != null) {
                inputView.hideSoftInputFromWindow();
            }
        }
    }

    @Override
    public void backQiniuToken(Token token1) {
        if (token1 != null) {
            token = token1.getToken();
            LogUtil.d("", "token = " + token);
            prefix = token1.getPrefix();
            if (inputView != null) {
                inputView.setPrefix(prefix);
                inputView.setToken(token);
            }
        }
    }

    @Override
    public void backZanok() {
        if (discussView != null) {
            discussView.backZanok();
        }
    }

    @Override
    public void backCommentok(Comment comment) {
        if (discussView != null) {
            discussView.backCommentok(comment);
            // Once the new comment is in the list, the input view is reset for the next
            // submission.
            inputView.setSubmitOk();
        }
    }

    @Override
    public void backComments(List<Comment.ResultBean> comments) {
        if (discussView != null) {
            discussView.backComments(comments);
        }
    }

    @Override
    public void backChildComments(List<Comment.ResultBean> child) {
        if (discussView != null) {
            discussView.backChildComments(child);
        }
    }

    @Override
    public void backDeleteComment() {
        if (discussView != null) {
            discussView.backDeleteComment();
        }
    }

    @Override
    public void backDetailComments(Comment comment) {
        if (discussView != null) {
            discussView.backDetailComments(comment);
        }
    }

    /**
     * Upload key prefix from the last token; it stays empty until backQiniuToken runs.
     */
    private String prefix = "";


    @Override
    public void backStorys(List<Home.ResultBean> resultBeans) {

    }

    @Override
    public void backDetail(Detail.JsonBean json) {

    }

    @Override
    public void backFollow(int follow) {

    }

    @Override
    public void backHouseList(List<Details.JsonBean> jsonBeans) {

    }

    /**
     * Advances the page before requesting it and tells DiscussView the new number. For example, a
     * pull on page 1 requests pageNo 2.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        pageNo++;
        if (discussView != null) {
            discussView.setPageNo(pageNo);
        }
        addData();
    }


    /**
     * DiscussView is released before super runs. The bus subscription is then disposed so that
     * login events no longer reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        if (discussView != null) {
            discussView.destory();
        }
        super.onDestroy();
        if(initRxBus!=null){
            initRxBus.dispose();
        }
    }

    @Override
    public void onDuscussSum(boolean is) {
        if (is) {
            ((StoryActivity) getActivity()).setCommentCountAddOne();
        } else {

            ((StoryActivity) getActivity()).setCommentCount(((StoryActivity) getActivity()).count <= 0 ? 0 : (((StoryActivity) getActivity()).count - 1));
        }
    }

    @Override
    public void onShowLogin() {
        showLogin();
    }

    /**
     * From here on, the listener methods forward requests from DiscussView and DiscussInputView to
     * the presenter. Their results return through the back* callbacks above.
     */
    @Override
    public void new_comment_child_list(Map<String, String> map) {
        mPresenter.new_comment_child_list(map);
    }

    @Override
    public void like_comment(int commentId, int userId, int commentType) {
        mPresenter.like_comment(commentId, userId, commentType);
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
     * Lets DiscussView set the current page, so the next onLoadMore requests that number plus one.
     */
    @Override
    public void backPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    @Override
    public void showProDialog() {
        mPresenter.showProDialog();
    }

    /**
     * Passes text from the input view on to the presenter.
     */
    @Override
    public void setContent(String content) {
        mPresenter.setContent(content);
    }

    @Override
    public void submit_comment(Map<String, String> map) {
        mPresenter.submit_comment(map);
    }
}
