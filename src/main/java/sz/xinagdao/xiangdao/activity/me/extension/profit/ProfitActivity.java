/*
 * Shows one paged list of promotion profit or orders, picked by the "type" intent extra, inside a
 * pull-to-refresh layout. initView sets the title and listeners and asks for page 1; refresh and
 * load-more request again through addData, which picks one of four presenter calls by type.
 * Replies come back through loadingErrorOrComplete, which closes the header or footer, and
 * backmoneys, which replaces the rows for page 1 or appends later pages. pageNo and list are the
 * state shared by the request and reply sides.
 */
package sz.xinagdao.xiangdao.activity.me.extension.profit;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.ProfitAdapter;
import sz.xinagdao.xiangdao.model.ProfitMoney;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

/**
 * 推广服务
 */

public class ProfitActivity extends MVPBaseActivity<ProfitContract.View, ProfitPresenter>
        implements ProfitContract.View, OnLoadMoreListener, OnRefreshListener {

    // bound by ProfitActivity$$ViewBinder
    SmartRefreshLayout pull;

    /**
     * Page number sent with every request; starts at 1, reset to 1 by refresh and raised by one
     * per load-more once a first page has come back.
     */
    private int pageNo = 1;

    RecyclerView rv;

    /**
     * Rows shown so far; stays null until a first page comes back, which keeps onLoadMore asking
     * for page 1.
     */
    List<ProfitMoney.JsonBean.ResultBean> list;

    /**
     * Created only when a page with rows arrives; rv may hold a placeholder adapter instead.
     */
    ProfitAdapter adapter;
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_profit;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView() {
        // A missing extra defaults to 1; any value outside 1 to 3 is treated as the cumulative
        // order list by every type check below.
        type = getIntent().getIntExtra("type", 1);//1 今日收益2累计收益3今日订单4累计订单
        if (type == 1) {
            initActionBar("今日收益", "", null);
        } else if (type == 2) {
            initActionBar("累计收益", "", null);
        } else if (type == 3) {
            initActionBar("今日推广订单", "", null);
        } else {
            initActionBar("累计推广订单", "", null);
        }
        pull.setEnableLoadMore(true);
        pull.setEnableRefresh(true);
        pull.setOnLoadMoreListener(this);
        pull.setOnRefreshListener(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        addData();

    }

    /**
     * Every request carries only the current pageNo; type selects which of the four presenter
     * lists is fetched, with the final else catching all other types.
     */
    private void addData() {
        if (type == 1) {
            Map<String, String> map = new HashMap<>();
            map.put("pageNo", pageNo + "");
            mPresenter.today_profit_list(map);
        } else if (type == 2) {
            Map<String, String> map = new HashMap<>();
            map.put("pageNo", pageNo + "");
            mPresenter.profit_list(map);
        } else if (type == 3) {
            Map<String, String> map = new HashMap<>();
            map.put("pageNo", pageNo + "");
            mPresenter.today_order_list(map);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("pageNo", pageNo + "");
            mPresenter.order_list(map);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Once a first page is shown, advanced before the request so the reply handler can tell a
        // later page from the first one; rolled back there when the page comes back empty. Until
        // then page 1 is requested.
        if (list != null)
            pageNo++;
        addData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before requesting so the reply lands in the pageNo == 1 branch of backmoneys and
        // replaces the list instead of appending.
        pageNo = 1;
        addData();
    }

    @Override
    public void loadingErrorOrComplete() {
        super.loadingErrorOrComplete();
        // pull is null once the view binder's unbind has run, so a late reply must not touch it.
        if (pull != null) {
            pull.closeHeaderOrFooter();
        }
    }

    @Override
    public void backmoneys(List<ProfitMoney.JsonBean.ResultBean> jsonBeanList) {
        // A reply to page 1, including a load-more made before any first page existed: a null
        // result counts as empty, and an empty one puts a ChooseAdapter placeholder on rv instead
        // of the profit adapter.
        if (pageNo == 1) {
            list = jsonBeanList;
            if (list == null) {
                list = new ArrayList<>();
            }
            if (list.size() == 0) {
                ChooseAdapter chooseAdapter=new ChooseAdapter(this);
                chooseAdapter.setType(23);
                rv.setAdapter(chooseAdapter);
            } else {
                adapter = new ProfitAdapter(this, list, type);
                rv.setAdapter(adapter);
            }
        } else {
            // An empty later page rolls pageNo back, e.g. pageNo 3 with no rows becomes 2, so the
            // next load-more asks for page 3 again.
            if (jsonBeanList == null || jsonBeanList.size() == 0) {
                pageNo--;
                return;
            }
            // If page 1 was empty, the placeholder is showing, so the profit adapter is created here.
            list.addAll(jsonBeanList);
            if (adapter == null || rv.getAdapter() != adapter) {
                adapter = new ProfitAdapter(this, list, type);
                rv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
