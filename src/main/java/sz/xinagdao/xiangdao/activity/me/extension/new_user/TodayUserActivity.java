/*
 * Shows the paged list of users added today, with pull-to-refresh and load-more. initView sets up
 * the action bar and list and asks for page 1. Requests go from addData to the presenter's
 * today_user_list, and replies come back through backListUser and loadingErrorOrComplete. Paging
 * follows the same rules as in FragmentUser: pageNo, list and loadMorePending decide which page is
 * sent, and an empty first page shows a ChooseAdapter instead of rows.
 */
package sz.xinagdao.xiangdao.activity.me.extension.new_user;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.UserAdapter;
import sz.xinagdao.xiangdao.model.ProfitUser;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

public class TodayUserActivity extends MVPBaseActivity<NewUserContract.View, NewUserPresenter> implements NewUserContract.View, OnLoadMoreListener, OnRefreshListener {

    SmartRefreshLayout pull;
    RecyclerView rv;
    private int pageNo = 1;
    List<ProfitUser.ResultBean> list;
    UserAdapter adapter;

    @Override
    public void initView() {
        initActionBar("今日新增客户", "", null);
        pull.setEnableLoadMore(true);
        pull.setEnableRefresh(true);
        pull.setOnLoadMoreListener(this);
        pull.setOnRefreshListener(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        addData();
    }

    /**
     * Only pageNo is sent, with no status key.
     */
    private void addData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        mPresenter.today_user_list(map);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Once a first page is shown, incremented before the request; backListUser undoes it when
        // the page comes back empty, and a load-more that never reached it (the request failed) is
        // asked for again. Until then page 1 is requested.
        if (list != null && !loadMorePending)
            pageNo++;
        loadMorePending = true;
        addData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1 so that the reply replaces the list instead of appending to it.
        pageNo = 1;
        addData();
    }

    @Override
    public void loadingErrorOrComplete() {
        // The base class handling runs first; the refresh header or footer is then closed if the
        // views are still bound.
        super.loadingErrorOrComplete();
        if (pull != null) {
            pull.closeHeaderOrFooter();
        }
    }

    /**
     * Set by each load-more and cleared by backListUser, so a failed load-more leaves it set and
     * the next one repeats the same pageNo.
     */
    private boolean loadMorePending;

    @Override
    public void backListUser(List<ProfitUser.ResultBean> result) {
        loadMorePending = false;
        // pageNo 1 means a first load or a refresh, and the reply replaces the list; later pages
        // append to the list that such a reply created.
        if (pageNo == 1) {
            this.list = result;
            if (list == null) {
                list = new ArrayList<>();
            }
            // An empty first page shows ChooseAdapter type 23 and clears adapter until a later page
            // brings rows.
            if (list.size() == 0) {
                this.adapter = null;
                ChooseAdapter adapter = new ChooseAdapter(TodayUserActivity.this);
                adapter.setType(23);
                rv.setAdapter(adapter);
            } else {
                // The third argument is fixed at 1 here, where FragmentUser passes its type.
                adapter = new UserAdapter(this, list,1);
                rv.setAdapter(adapter);
            }
        } else {
            if (result == null || result.size() == 0) {
                // An empty later page steps pageNo back, for example from 3 to 2, so the next
                // load-more asks for page 3 again.
                pageNo--;
            } else {
                list.addAll(result);
                // adapter is null only after an empty first page; the first rows from a later page
                // then get a new UserAdapter in place of the ChooseAdapter.
                if (adapter == null) {
                    adapter = new UserAdapter(this, list,1);
                    rv.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profit;
    }

    @Override
    public String getTitleText() {
        return null;
    }
}
