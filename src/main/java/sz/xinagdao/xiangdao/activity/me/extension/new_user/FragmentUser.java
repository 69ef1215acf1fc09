/*
 * Shows one paged list of users for the type given at construction, in a RecyclerView inside a
 * pull-to-refresh layout. initEvent wires the refresh and load-more listeners and asks for page 1.
 * Each request goes from addData to the presenter's user_list. A successful reply delivers its
 * rows to backListUser, and both success and failure end with loadingErrorOrComplete closing the
 * header or footer. pageNo, list and loadMorePending together decide which page is asked for next.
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
import sz.xinagdao.xiangdao.mvp.MVPBaseFragment;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

//人脉推广:活跃客户和休眠客户
public class FragmentUser extends MVPBaseFragment<NewUserContract.View, NewUserPresenter> implements NewUserContract.View, OnLoadMoreListener, OnRefreshListener {

    SmartRefreshLayout pull;
    RecyclerView rv;
    private int pageNo = 1;
    List<ProfitUser.ResultBean> list;
    UserAdapter adapter;
    int type;//1活跃客户 2休眠客户

    /**
     * type is sent as the status parameter of every request and is passed on to each UserAdapter
     * built here.
     */
    public FragmentUser(int type) {
        this.type = type;
    }


    /**
     * Runs the first load during setup; pull and rv are used directly, so the views must already
     * be bound at this point.
     */
    @Override
    protected void initEvent() {
        pull.setEnableLoadMore(true);
        pull.setEnableRefresh(true);
        pull.setOnLoadMoreListener(this);
        pull.setOnRefreshListener(this);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        addData();
    }

    /**
     * Builds a new parameter map on each call from the current pageNo and type; for example, the
     * second page for type 2 sends pageNo=2 and status=2.
     */
    private void addData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("status",String.valueOf(type));
        mPresenter.user_list(map);
    }

    @Override
    public void loadingErrorOrComplete() {
        // pull is checked for null because the reply may arrive after unbind has set it to null.
        if (pull != null) {
            pull.closeHeaderOrFooter();
        }
    }

    @Override
    protected void obtainData() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_progeress;

    }


    @Override
    public void setLoadingMessage(String message) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Until a first page has come back, page 1 is asked for again; a load-more that never
        // reached backListUser (the request failed) is asked for again.
        if (list != null && !loadMorePending)
            pageNo++;
        loadMorePending = true;
        addData();
    }

    /**
     * A refresh restarts from page 1, so backListUser replaces the list and adapter rather than
     * appending.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        addData();
    }

    /**
     * True from a load-more request until backListUser runs; while it is set, further load-mores
     * resend the same pageNo instead of advancing it.
     */
    private boolean loadMorePending;

    /**
     * pageNo picks the branch: 1 replaces the list and adapter, and any other value appends to
     * list. list is then non-null because pageNo only grows past 1 once a first page has set it.
     */
    @Override
    public void backListUser(List<ProfitUser.ResultBean> result) {
        loadMorePending = false;
        if (pageNo == 1) {
            this.list = result;
            if (list == null) {
                list = new ArrayList<>();
            }
            if (list.size() == 0) {
                // With no rows, a ChooseAdapter of type 23 stands in as the empty view; the
                // adapter field is cleared until a later page brings rows.
                this.adapter = null;
                ChooseAdapter adapter = new ChooseAdapter(getActivity());
                adapter.setType(23);
                rv.setAdapter(adapter);
            } else {
                adapter = new UserAdapter(getActivity(), list,type);
                rv.setAdapter(adapter);
            }
        } else {
            // An empty later page undoes the increment. After page 1 is shown, a load-more sets
            // pageNo to 2; an empty answer puts it back to 1, and the next load-more asks for page
            // 2 again.
            if (result == null || result.size() == 0) {
                pageNo--;
            } else {
                list.addAll(result);
                // A null adapter here means the first page was empty, so a UserAdapter is built
                // now over the grown list; otherwise the existing adapter is told to redraw.
                if (adapter == null) {
                    adapter = new UserAdapter(getActivity(), list,type);
                    rv.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
