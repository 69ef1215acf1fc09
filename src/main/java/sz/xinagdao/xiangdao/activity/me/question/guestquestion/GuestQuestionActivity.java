/*
 * Shows tenant questions in pages. initView wires the refresh layout and asks the presenter for
 * page 1. Results come back through backGuests, which builds a GuestAdapter for page 1 or appends
 * later pages. Refresh resets pageNo to 1, load-more moves it forward, and an empty later page
 * moves it back. With no network, a retry placeholder replaces the list.
 */
package sz.xinagdao.xiangdao.activity.me.question.guestquestion;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.me.question.guestdetail.GuestDetailActivity;
import sz.xinagdao.xiangdao.activity.me.question.waitreply.WaitReplyActivity;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.GuestAdapter;
import sz.xinagdao.xiangdao.model.Guest;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

public class GuestQuestionActivity extends MVPBaseActivity<GuestQuestionContract.View, GuestQuestionPresenter>
        implements GuestQuestionContract.View , OnLoadMoreListener, OnRefreshListener, ChooseAdapter.AgainListener {

    SmartRefreshLayout pull;
    RecyclerView rv;
    /**
     * The page last asked for, starting at 1. backGuests reads it to choose between replacing the
     * rows and appending to them.
     */
    private int pageNo=1;
    private List<Guest.ResultBean> list;
    /**
     * Null until a non-empty first page arrives, and set back to null by an empty one. onLoadMore
     * reads that null to restart at page 1.
     */
    GuestAdapter adapter;

    @Override
    public void initView() {
        initActionBar("房客提问","",null);
        rv.setLayoutManager(new LinearLayoutManager(this));
        pull.setEnableLoadMore(true);
        pull.setOnLoadMoreListener(this);
        pull.setEnableLoadMore(true);
        pull.setOnRefreshListener(this);
        // The first request goes out once the views are set up, and its rows arrive later in
        // backGuests.
        mPresenter.tenant_faq_list(pageNo);
    }

    @Override
    public void loadingErrorOrComplete() {
        super.loadingErrorOrComplete();
        // The presenter calls this on success and on failure, so any running refresh or load-more
        // animation ends either way.
        pull.closeHeaderOrFooter();

        // With no network, a type-1 ChooseAdapter replaces the list, and its again callback
        // reloads page 1. This local adapter is separate from the GuestAdapter field, which keeps
        // its value.
        if(!CommonUtil.isNetworkConnected(this) ){
            ChooseAdapter adapter = new ChooseAdapter(this);
            adapter.setType(1);
            rv.setAdapter(adapter);
            adapter.setAgainListener(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guest_question;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Setting page 1 here makes backGuests replace the rows instead of appending.
        pageNo = 1;
        mPresenter.tenant_faq_list(pageNo);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; backGuests steps it back when the page comes back empty.
        // With no list shown yet, page 1 is asked for again.
        if (adapter == null) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        mPresenter.tenant_faq_list(pageNo);
    }

    @Override
    public void backGuests(List<Guest.ResultBean> resultBeans) {
        // The presenter has already called loadingErrorOrComplete before this runs, so the header
        // or footer is closed by now.
        if(pageNo == 1) {
            list = resultBeans;
            if(list==null)
                list = new ArrayList<>();
            // An empty first page shows the type-7 placeholder and clears the GuestAdapter field.
            if(list.size()==0){
                this.adapter = null;
                ChooseAdapter adapter = new ChooseAdapter(this);
                adapter.setType(7);
                rv.setAdapter(adapter);
            }else {
                adapter = new GuestAdapter(GuestQuestionActivity.this,list) {

                    @Override
                    public void toReply(int position, Guest.ResultBean bean) {
                        Intent intent = new Intent(GuestQuestionActivity.this,WaitReplyActivity.class);
                        intent.putExtra("id", position);
                        intent.putExtra("proposedUserCount", bean.getProposedUserCount());
                        intent.putExtra("infoVideo", bean.getInfoCover());
                        intent.putExtra("infoTitle", bean.getInfoTitle());
                        intent.putExtra("houseNo", bean.getHouseNo());
                        // Passes the count of unanswered questions: for example, 5 proposed with 3
                        // replies gives 2.
                        intent.putExtra("num", bean.getProposedCount()-bean.getReplyCount());

                        GuestQuestionActivity.this.startActivity(intent);
                    }
                };
                rv.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener<Guest.ResultBean>() {
                    @Override
                    public void onItemClick(Guest.ResultBean bean, int pos) {
                        Intent intent = new Intent(GuestQuestionActivity.this,GuestDetailActivity.class);
                        intent.putExtra("id",bean.getHouseId());
                        intent.putExtra("infoTitle",bean.getInfoTitle());
                        intent.putExtra("infoVideo",bean.getInfoCover());
                        intent.putExtra("houseNo",bean.getHouseNo());
                        GuestQuestionActivity.this.startActivity(intent);
                    }
                });
            }

        }else {
            // An empty later page undoes the increment. If page 3 comes back empty, pageNo returns
            // to 2, so the next load-more asks for page 3 again.
            if(resultBeans==null||resultBeans.size()==0){
                pageNo--;
                return;
            }
            list.addAll(resultBeans);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void again() {
        // The type-1 placeholder calls this to retry, and it reloads from page 1 through
        // onRefresh.
        onRefresh(pull);
    }
}
