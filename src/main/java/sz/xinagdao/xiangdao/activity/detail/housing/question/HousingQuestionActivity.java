/*
 * Shows a paged question-and-answer list for the item named by the bizId and bizType intent
 * extras. addData sends the current pageNo through the presenter, and the reply reaches backFaqs,
 * which rebuilds the list for page 1 or appends later pages. Refresh, load-more and a successful
 * return from the ask screen each set pageNo before calling addData.
 */
package sz.xinagdao.xiangdao.activity.detail.housing.question;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.housing.QorA.QorAActivity;
import sz.xinagdao.xiangdao.activity.me.question.questiondetail.QuestionDetailActivity;
import sz.xinagdao.xiangdao.adapter.QuestionAdapter;
import sz.xinagdao.xiangdao.model.Question;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshLoadMoreListener;

public class HousingQuestionActivity extends MVPBaseActivity<QuestionContract.View, QuestionPresenter>
        implements QuestionContract.View, OnRefreshLoadMoreListener, OnLoadMoreListener {

    // bound by HousingQuestionActivity$$ViewBinder
    SmartRefreshLayout pull;
    RecyclerView rv;
    /**
     * The parameter of onActivityResult has the same name, so that method must qualify this field
     * with this to compare against it.
     */
    private final int requestCode = 17;
    int bizId;
    int bizType;
    /**
     * One-based page index shared by addData, backFaqs and the refresh listeners.
     */
    private int pageNo = 1;
    List<Question.ResultBean> list;
    QuestionAdapter adapter;

    @Override
    public int getLayoutId() {
    return R.layout.action_housing_question;
}


    @Override
    public void initView() {
        bizId = getIntent().getIntExtra("bizId", 0);
        // bizType defaults to 4 and picks the action-bar title below; a value other than 4, 3, 1,
        // 7, 8 or 9 leaves initActionBar uncalled.
        bizType = getIntent().getIntExtra("bizType", 4);
        rv.setLayoutManager(new LinearLayoutManager(this));
        if (bizType == 4) {
            initActionBar("房源问答", "", null);
        } else if (bizType == 3) {
            initActionBar("酒店问答", "", null);
        } else if (bizType == 1) {
            initActionBar("小区问答", "", null);
        } else if (bizType == 7) {
            initActionBar("闲置房问答", "", null);
        } else if (bizType == 8) {
            initActionBar("旅居游问答", "", null);
        } else if (bizType == 9) {
            initActionBar("度假问答", "", null);
        }
        pull.setEnableLoadMore(true);
        pull.setOnLoadMoreListener(this);
        pull.setEnableLoadMore(true);
        pull.setOnRefreshListener(this);
        mPresenter.showProDialog();
        addData();
    }

    /**
     * Sends the three values as strings, so pageNo must already be set by the caller, e.g.
     * onRefresh sets 1 and onLoadMore moves 1 to 2.
     */
    private void addData() {
        Map<String, String> map = new HashMap<>();
        map.put("bizId", String.valueOf(bizId));
        map.put("bizType", String.valueOf(bizType));
        map.put("pageNo", String.valueOf(pageNo));
        mPresenter.faq_list(map);
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void backFaqs(Question question) {
        if (question == null) {
            return;
        }
        List<Question.ResultBean> result = question.getResult();
        // Page 1 replaces the list and builds a new adapter and click listener, so a refresh drops
        // earlier pages; a null result becomes an empty list so later pages have something to
        // append to.
        if (pageNo == 1) {
            list = result;
            if (list == null) {
                list = new ArrayList<>();
            }
            adapter = new QuestionAdapter(HousingQuestionActivity.this, list);
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener<Question.ResultBean>() {
                @Override
                public void onItemClick(Question.ResultBean object, int position) {
                    Intent intent = new Intent(HousingQuestionActivity.this, QuestionDetailActivity.class);
                    intent.putExtra("bizId", object.getAqId());
                    intent.putExtra("bizType", bizType);
                    startActivity(intent);
                }
            });
        } else {
            if (result != null && result.size() != 0) {
                list.addAll(result);
                adapter.notifyDataSetChanged();
            } else {
                // An empty or null later page undoes the increment from onLoadMore, e.g. pageNo 3
                // goes back to 2, so the next load-more asks for page 3 again.
                pageNo--;
            }
        }

    }

    public void bt_question() {
        // A stored userId of 0, also the default when none is saved, sends the user to login
        // instead of the ask screen.
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            showLogin();
            return;
        }
        Intent intent = new Intent(this, QorAActivity.class);
        intent.putExtra("id", bizId);
        intent.putExtra("bizType", bizType);
        intent.putExtra("type", 1);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == HousingQuestionActivity.this.requestCode) {
                // The reload restarts from page 1 so the new question appears at the top.
                pageNo = 1;
                addData();
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        addData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNo only advances once a list exists; before the first page has arrived, load-more
        // repeats the current page.
        if (list != null) pageNo++;
        addData();
    }

    @Override
    public void loadingErrorOrComplete() {
        super.loadingErrorOrComplete();
        // The presenter calls this after both success and failure, so the refresh header or
        // load-more footer stops either way.
        if (pull != null) pull.closeHeaderOrFooter();
    }
}
