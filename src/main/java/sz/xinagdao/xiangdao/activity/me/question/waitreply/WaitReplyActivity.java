/*
 * Shows a listing's header and the questions on it that wait for a reply, and pages through them.
 * initView fills the header from intent extras and asks the presenter for page 1. The presenter
 * ends the load-more state through loadingErrorOrComplete, then hands each page to backReplys,
 * which either rebuilds the list and adapter (page 1) or appends to them. The loadingMore flag
 * carries state from onLoadMore to backReplys. After an answer is posted in QorAActivity,
 * onActivityResult restarts from page 1.
 */
package sz.xinagdao.xiangdao.activity.me.question.waitreply;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.housing.QorA.QorAActivity;
import sz.xinagdao.xiangdao.adapter.ReplyAdapter;
import sz.xinagdao.xiangdao.model.Reply;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;

/**
 * Lists the questions still waiting for an owner's reply, one page at a time. Only load-more is
 * offered, and pageNo always names the last page that came back.
 */
public class WaitReplyActivity extends MVPBaseActivity<WaitReplyContract.View, WaitReplyPresenter> implements WaitReplyContract.View, OnLoadMoreListener {
    /**
     * Question id from the intent, sent with every page request; 0 when the extra is missing.
     */
    private int id;
    private int pageNo = 1;
    /**
     * True from a load-more request on an existing list until that request's reply reaches
     * backReplys.
     */
    private boolean loadingMore;
    ReplyAdapter adapter;
    /**
     * Rows given to the adapter; null until the first page arrives, which onLoadMore uses to tell
     * a first load from a next page.
     */
    private List<Reply.ResultBean> list;
    SmartRefreshLayout pull;
    RecyclerView rv;
    TextView tv_houseNo;
    TextView tv_infoTitle;
    ImageView iv;
    TextView tv_num;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_reply;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView() {
        initActionBar("问题详情","",null);
        rv.setLayoutManager(new LinearLayoutManager(this));
        tv_houseNo.setText("房源编号：" + getIntent().getStringExtra("houseNo"));
        Glide.with(this).load(getIntent().getStringExtra("infoVideo")).into(iv);
        tv_infoTitle.setText(getIntent().getStringExtra("infoTitle"));
        id = getIntent().getIntExtra("id",0);
        int propose = getIntent().getIntExtra("proposedUserCount",0);
        int num = getIntent().getIntExtra("num",0);
        // Missing counts read as 0; for example extras 3 and 5 give 共3个用户5个问题，等待回答...
        tv_num.setText("共" + propose + "个用户" + num+ "个问题，等待回答...");
        pull.setOnLoadMoreListener(this);
        pull.setEnableLoadMore(true);
        // With refresh off, the only new fetches are load-more and the reload after an answer.
        pull.setEnableRefresh(false);
        mPresenter.owner_wait_reply_faq_list(id,pageNo);
    }

    //加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshy) {
        // pageNo is raised only when the reply arrives, and backReplys rolls it back when the page
        // comes back empty. Until a first page is shown, page 1 is asked for again.
        loadingMore = list != null;
        mPresenter.owner_wait_reply_faq_list(id,loadingMore ? pageNo + 1 : 1);
    }
    @Override
    public void loadingErrorOrComplete() {
        super.loadingErrorOrComplete();
        if (pull!=null){
            pull.finishLoadMore();
        }
    }
    //等待回复的问题
    @Override
    public void backReplys(List<Reply.ResultBean> replys) {
        // Example: pageNo is 2 and onLoadMore asks for 3; here pageNo becomes 3, and if page 3 is
        // empty the branch below takes it back to 2, so the next load-more asks for 3 again.
        if (loadingMore) {
            loadingMore = false;
            pageNo++;
        }
        // Page 1 replaces the list and adapter outright, which the reload after answering relies
        // on; a null page becomes an empty list so later addAll calls have a target.
        if (pageNo == 1) {
            list = replys;
            if (list == null) {
                list = new ArrayList<>();
            }
            adapter = new ReplyAdapter(this,list) {

                @Override
                public void backAnswer(int id, String  question) {
                    Intent intent = new Intent(WaitReplyActivity.this,QorAActivity.class);
                    intent.putExtra("id",id);
                    intent.putExtra("bizType",11);// an answer is a comment of bizType 11 on the question (faqId)
                    intent.putExtra("question",question);
                    intent.putExtra("type",2);
                    // Request code 1 ties the result back to onActivityResult, which reloads only
                    // for this code with RESULT_OK.
                    startActivityForResult(intent,1);
                }
            };
            rv.setAdapter(adapter);
        } else {
            if (replys == null || replys.size() == 0) {
                pageNo--;
                return;
            }
            // Appends after the rows already shown and redraws the whole list.
            list.addAll(replys);
            adapter.notifyDataSetChanged();



        }
    }
    //回答问题后从第一页重新加载
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            pageNo = 1;
            // Clearing loadingMore keeps this request's reply from being counted as a next page,
            // so it takes the page-1 branch.
            loadingMore = false;
            mPresenter.owner_wait_reply_faq_list(id,pageNo);
        }
    }
}
