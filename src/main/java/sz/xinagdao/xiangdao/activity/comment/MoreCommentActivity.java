/*
 * Shows one comment, filled from intent extras, above a paged list of its replies, and lets the
 * user like that comment, like a reply, or answer a reply. Each action goes to mPresenter, and the
 * results come back through the CommentContract.View callbacks: backCommentDetailList builds or
 * extends the list, backZanok applies a like, and backCommentok reloads from page 1. pageNo,
 * item_id, Pos, rootId and selectedComment carry state from the last tap to these callbacks.
 * ll_sub reads selectedComment, so it expects a reply row to have been tapped first.
 */
package sz.xinagdao.xiangdao.activity.comment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.adapter.PopCommentAdater;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;

public class MoreCommentActivity extends MVPBaseActivity<CommentContract.View, CommentPresenter> implements CommentContract.View, OnLoadMoreListener {

    /**
     * Like type sent for reply rows; ll_zan sends 5 for the top comment.
     */
    private static final int COMMENTTYPE = 99;
    RecyclerView rv;
    SmartRefreshLayout pull;

    PopCommentAdater adater;
    List<Comment.ResultBean> list;
    LinearLayout ll_submit;
    EditText ed_content;
    int commentPageNo = 1;
    TextView tvQuestion;
    ImageView ivHead;
    TextView tvName;
    TextView tvTime;
    TextView tvComment;
    ImageView ivZan;
    TextView tvZan;
    LinearLayout llSub;
    LinearLayout ll_wen;
    TextView tv_total;
    /**
     * Next page to request: starts at 1, rises in onLoadMore, and is rolled back when a later page
     * comes back empty. When it is 1, a result replaces the whole list.
     */
    private int pageNo = 1;
    private int id = 0;//二级评论的id  帖子详情的评论id
    private int faqId = 0;
    /**
     * Like count and state of the top comment; isLike 0 means not liked, and backZanok changes
     * both only after the server accepts.
     */
    int likeCount;
    int isLike;
    /**
     * Null means the pending like targets the top comment; any other value is the id of the reply
     * being liked.
     */
    private String item_id = "0";  //评论的id
    /**
     * Last action from a reply row: 1 is reply, 2 is like.
     */
    private int Pos;
    /**
     * Sent with a reply only when non-zero, and cleared after a successful post.
     */
    private int rootId = 0;
    int bizType;
    private Comment.ResultBean selectedComment;

    @Override
    public int getLayoutId() { return R.layout.activity_more_comment; }

    @Override
    public String getTitleText() { return null; }


    @Override
    public void initView() {
        initActionBar("评论详情", 0, null);
        pull.setEnableLoadMore(true);
        pull.setEnableRefresh(false);
        pull.setOnLoadMoreListener(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Comment whose replies are listed; defaults to 0 if the extra is missing.
        id = getIntent().getIntExtra("id", 0);
        tvTime.setText(CommonUtil.getTime(getIntent().getLongExtra("createTime", 0)));
        tvComment.setText(getIntent().getStringExtra("content"));
        likeCount = getIntent().getIntExtra("likeCount", 0);
        isLike = getIntent().getIntExtra("isLike", 0);
        // A count of 0 shows the placeholder text; for example, 0 shows "点赞" and 3 shows "3".
        tvZan.setText(likeCount == 0 ? "点赞" : String.valueOf(likeCount));
        ivZan.setImageResource(isLike == 0 ? R.mipmap.zan_nor : R.mipmap.zan);
        tvName.setText(getIntent().getStringExtra("nickName"));
        Glide.with(MoreCommentActivity.this).load(getIntent().getStringExtra("url")).into(ivHead);
        String question = getIntent().getStringExtra("question");
        bizType = getIntent().getIntExtra("bizType", 0);
        // A missing or empty question hides the whole question block.
        if (TextUtils.isEmpty(question)) {
            ll_wen.setVisibility(View.GONE);
        } else {
            ll_wen.setVisibility(View.VISIBLE);
            tvQuestion.setText(question);
        }
        // pageNo is still 1 here, so the result creates the adapter.
        addMoreComments();
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //点击空白位置 隐藏软键盘
                hideSoftInputFromWindow(ed_content);
                // Returning false lets the list still scroll and receive taps after the keyboard
                // is closed.
                return false;
            }
        });
    }

    public void ll_zan() {
        // Null routes backZanok to the top comment; the request asks for 1 when not liked and 0
        // when liked, toggling the state.
        item_id = null;
        mPresenter.like_comment(5, id, isLike == 0 ? 1 : 0);
    }


    /**
     * Always sends the current pageNo. After a successful post, pageNo is reset to 1, so the
     * list is loaded again from the first page.
     */
    private void addMoreComments() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("commentId", String.valueOf(id));
        mPresenter.comment_details_list(map);
    }

    @Override
    public void loadingErrorOrComplete() {
        // Ends the load-more spinner on success or error; pull is checked because this can run
        // after the views were cleared.
        super.loadingErrorOrComplete();
        if (pull != null) {
            pull.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        //加载更多
        pageNo = pageNo + 1;
        addMoreComments();
    }

    public void ll_sub() {
        // The text is used as typed, so a string of spaces passes the empty check.
        String trim = ed_content.getText().toString();
        if (TextUtils.isEmpty(trim)) {
            showToast("请输入内容");
            return;
        }
        if (trim.length() > 120) {
            showToast("评论字数不能超过120个");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("bizType", String.valueOf(bizType));
        // bizId and parentId come from the tapped row, which places the reply under that row.
        map.put("bizId", String.valueOf(selectedComment.getBizId()));
        map.put("parentId", String.valueOf(selectedComment.getCommentId()));
        map.put("content", ed_content.getText().toString());
        if (rootId != 0) {
            map.put("rootId", String.valueOf(rootId));
        }
        mPresenter.submit_comment(map);
    }

    @Override
    public void backChildComments(List<Comment.ResultBean> backList) {

    }

    @Override
    public void backComments(List<Comment.ResultBean> backList) {

    }

    @Override
    public void backCommentDetailList(List<Comment.ResultBean> backList) {
        // Page 1 replaces the list and builds a new adapter, so pages appended earlier are
        // dropped. A null result becomes an empty list.
        if (pageNo == 1) {
            list = backList;
            if (backList == null) {
                list = new ArrayList<>();
            }
            adater = new PopCommentAdater(this, list) {
                @Override
                public void onClickLL(int pos, Comment.ResultBean data) {
                    Pos = pos;
                    // Reply: remembers the row's id and root, shows the input with a "reply to"
                    // hint and opens the keyboard.
                    if (pos == 1) {
                        item_id = String.valueOf(data.getCommentId());
                        ll_submit.setVisibility(View.VISIBLE);
                        ed_content.setHint("回复" + data.getNickName() + ":");
                        ed_content.setVisibility(View.VISIBLE);
                        rootId = data.getRootId();
                        showSoftInputFromWindow(MoreCommentActivity.this, ed_content);
                    } else if (pos == 2) {
                        item_id = String.valueOf(data.getCommentId());
                        rootId = data.getRootId();
                        int isLike = data.getIsLike();
                        mPresenter.like_comment(COMMENTTYPE, Integer.parseInt(item_id), isLike == 0 ? 1 : 0);
                    }
                    selectedComment = data;
                }
            };
            rv.setAdapter(adater);
        } else {
            // An empty later page undoes the increment, so the next load asks for the same page
            // again; for example, pageNo 3 returns nothing, falls to 2, and the next onLoadMore
            // requests 3 again.
            if (backList == null || backList.size() == 0) {
                pageNo--;
            } else {
                list.addAll(backList);
                adater.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void backDeleteComment() {

    }

    @Override
    public void backTotalcont(int total) {
        tv_total.setText("评论回复 ·  " + total);
    }

    @Override
    public void backCommentok(Comment bean) {
        showToast("发布成功");
        ed_content.setText("");
        hideSoftInputFromWindow(ed_content);
        // Page of the replied-to row at ten rows per page: index 23 gives 23/10+1 = 3. A row not
        // in the list gives -1/10+1 = 1.
        commentPageNo = list.indexOf(selectedComment) / 10 + 1;
        // Resetting to 1 makes the reload rebuild the list so the new reply can appear.
        pageNo = 1;
        addMoreComments();
        rootId = 0;
    }

    @Override
    public void backQiniuToken(Token bean) {
    }

    @Override
    public void backZanok() {
        // Top comment: flips local state from the values before the tap; for example, isLike 0 and
        // likeCount 4 become 1 and 5, showing "5".
        if (item_id == null) {
            if (isLike == 0) {
                isLike = 1;
                likeCount++;
            } else {
                isLike = 0;
                likeCount--;
            }
            tvZan.setText(likeCount == 0 ? "点赞" : String.valueOf(likeCount));
            ivZan.setImageResource(isLike == 0 ? R.mipmap.zan_nor : R.mipmap.zan);
        } else {
            // Reply rows change only after a like. The count is adjusted from the new state, so a
            // flip to 1 adds one and a flip to 0 subtracts one.
            if (Pos == 2) {
                int index = list.indexOf(selectedComment);
                selectedComment.setIsLike(selectedComment.getIsLike() == 0 ? 1 : 0);
                int likeCount = selectedComment.getLikeCount();
                selectedComment.setLikeCount(selectedComment.getIsLike() == 1 ? likeCount + 1 : likeCount - 1);
                // Redraws just that row at its position in the list.
                adater.notifyItemChanged(index);
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_zan:
                break;
        }
    }

    /**
     * 弹出软键盘
     */
    public void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Focus is turned back on here because hideSoftInputFromWindow turns it off; without this,
        // requestFocus would fail and the keyboard would not open.
        editText.setFocusable(true);//设置输入框可聚集
        editText.setFocusableInTouchMode(true);//设置触摸聚焦
        editText.requestFocus();//请求焦点
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInputFromWindow(EditText editText) {
        // Also hides the submit row, so any touch on the list closes the reply input until a row's
        // reply is tapped again.
        if (editText != null) {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            CommonUtil.hideSoftInput(MoreCommentActivity.this, editText);
            ll_submit.setVisibility(View.GONE);
        }

    }
}
