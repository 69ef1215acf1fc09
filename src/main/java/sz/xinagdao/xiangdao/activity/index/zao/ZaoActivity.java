/*
 * Shows a paged list of discounted listings, filtered by a horizontal row of category tabs passed
 * in through the intent. initView reads the intent, sizes the header image and loads the first
 * page of the chosen tab. Tab taps, pull-to-refresh and load-more all build a request in addHots
 * through the shared pageNo and id fields. backIndexsHot replaces the list on page 1 and appends
 * on later pages. Toggling a stored flag remembers the item in resultBean until setStoreOk updates
 * that row.
 */
package sz.xinagdao.xiangdao.activity.index.zao;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.Bind;
import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.groupon.GrouponIndexActivity;
import sz.xinagdao.xiangdao.adapter.IndAdapter4;
import sz.xinagdao.xiangdao.adapter.IndexAdapter;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

/**
 * 早鸟
 */

public class ZaoActivity extends MVPBaseActivity<ZaoContract.View, ZaoPresenter>
        implements ZaoContract.View, OnLoadMoreListener, OnRefreshListener {

    /**
     * The page to request next; it is reset to 1 by refresh and tab changes, raised by load-more,
     * and rolled back when a later page is empty.
     */
    int pageNo = 1;
    @Bind(R.id.rv_tab_re)
    RecyclerView rv_tab_re;
    @Bind(R.id.rv_tab_category)
    RecyclerView rv_tab_category;
    @Bind(R.id.pull)
    SmartRefreshLayout pull;
    @Bind(R.id.iv_bird)
    ImageView iv_bird;
    @Bind(R.id.tv_time)
    TextView tv_time;
    IndAdapter4 indAdapterCate;
    /**
     * Category id of the selected tab, sent as categoryId in every list request.
     */
    private int id;
    IndexAdapter indexAdpter;
    /**
     * Read from the intent with a default of 1 and sent unchanged on each request.
     */
    private int leastType;
    /**
     * The item whose store request is in flight; setStoreOk flips its flag once the server
     * confirms.
     */
    Index.ResultBean resultBean;
    List<Index.ResultBean> list;
    /**
     * Index of the tab selected on open; a value outside the dict list leaves no tab selected and
     * loads nothing.
     */
    private int pos;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zao;
    }

    @Override
    public void initView() {
        // The saved prefix from preferences, or a fixed default, is put before the rest of the
        // title.
        initActionBar("" + SharedPreferencesUtil.getSpUtil().getString("BirdStr", "早鸟") + "优惠房源", "", null);
        // The time label below is set only when a saved time exists, so otherwise the layout's
        // text stays.
        leastType = getIntent().getIntExtra("leastType", 1);
        pos = getIntent().getIntExtra("pos", 0);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_tab_re.setLayoutManager(manager);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab_category.setLayoutManager(manager2);
        pull.setOnRefreshListener(this);
        pull.setEnableRefresh(true);
        pull.setEnableLoadMore(true);
        pull.setOnLoadMoreListener(this);
        String str = SharedPreferencesUtil.getSpUtil().getString("BirdTime", null);
        if (str != null)
            tv_time.setText("仅限" + str + "前下订单");
        // Scales a dimension by 32/82 for the image width; for example, a 164px dimension gives a
        // 64px width.
        float newWidth = getResources().getDimensionPixelOffset(R.dimen._41) / 82f * 32f;
        ViewGroup.LayoutParams params = iv_bird.getLayoutParams();
        params.width = (int) newWidth;
        iv_bird.setLayoutParams(params);

        List<Dict> dictList = (List<Dict>) getIntent().getSerializableExtra("dicts");
        if (dictList != null) {//分类tab数据
            indAdapterCate = new IndAdapter4(this, dictList);
            rv_tab_category.setAdapter(indAdapterCate);
            // The same as pos < size: with 3 tabs, pos 2 loads and selects the third tab, while
            // pos 3 skips both.
            if (dictList.size() > 0 && pos + 1 <= dictList.size()) {
                id = dictList.get(pos).getCategoryId();
                addHots(false);
                indAdapterCate.setPos(pos);
            }
            indAdapterCate.setOnItemClickListener(new OnItemClickListener<Dict>() {
                @Override
                public void onItemClick(Dict data, int position) {
                    indAdapterCate.setPos(position);
                    id = data.getCategoryId();
                    // A new category starts again from page 1, so backIndexsHot replaces the list
                    // rather than appending to it.
                    pageNo = 1;
                    addHots(true);
                }
            });
        }
    }

    /**
     * Builds the request from the shared state, always asking for 10 rows; the dialog is shown
     * only for tab taps.
     */
    private void addHots(boolean showDialog) {
        Map<String, String> map = new HashMap<>();
        map.put("categoryId", String.valueOf(id));
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", "10");
        map.put("leastType", String.valueOf(leastType));
        mPresenter.hot_list(map, showDialog);
    }

    @Override
    public void backIndexsHot(List<Index.ResultBean> indshots) {
        // Page 1 swaps in a new list and adapter; a null reply becomes an empty list so later
        // appends have a target.
        if (pageNo == 1) {
            list = indshots;
            if (list == null) list = new ArrayList<>();
            indexAdpter = new IndexAdapter(this, list, false) {
                @Override
                public void backStore(Index.ResultBean resultBean) {
                    ZaoActivity.this.resultBean = resultBean;
                    // Sends the opposite of the current flag, and maps any type other than 1 to 3;
                    // for example, isStore 0 with type 2 sends store(1, 3, id).
                    mPresenter.store(resultBean.getIsStore() == 0 ? 1 : 0, resultBean.getType() != 1 ? 3 : 1, String.valueOf(resultBean.getId()));
                }
            };
            rv_tab_re.setAdapter(indexAdpter);
            indexAdpter.setOnItemClickListener(new OnItemClickListener<Index.ResultBean>() {
                @Override
                public void onItemClick(Index.ResultBean data, int position) {
                    Intent intent = new Intent(ZaoActivity.this, GrouponIndexActivity.class);
                    intent.putExtra("id", data.getId());
                    intent.putExtra("type", data.getType());
                    intent.putExtra("startDate", CommonUtil.getTime(data.getRentBeginTime()));
                    intent.putExtra("rentEndTime", data.getRentEndTime());
                    intent.putExtra("rentBeginTime", data.getRentBeginTime());
                    startActivity(intent);
                }
            });
        } else {
            // An empty later page undoes the increment from onLoadMore, so the next load-more asks
            // for the same page again.
            if (indshots == null || indshots.size() == 0) {
                pageNo--;
            } else {
                list.addAll(indshots);
                indexAdpter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setStoreOk() {
        // Flips the flag locally to match the confirmed request, then redraws the row at the index
        // returned by indexOf.
        if (resultBean != null && list != null) {
            resultBean.setIsStore(resultBean.getIsStore() == 0 ? 1 : 0);
            int pos = list.indexOf(resultBean);
            if (indexAdpter != null)
                indexAdpter.notifyItemChanged(pos);
        }
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Once a first page is shown, the increment happens before the request; backIndexsHot
        // rolls it back when the page comes back empty. Until then page 1 is requested.
        if (list != null)
            pageNo++;
        addHots(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNo = 1;
        addHots(false);
    }

    @Override
    public void loadingErrorOrComplete() {
        super.loadingErrorOrComplete();
        // pull is null after unbind, and a reply can still arrive then, so the check avoids a
        // crash. closeHeaderOrFooter stops whichever refresh or load-more indicator is showing.
        if (pull != null) {
            pull.closeHeaderOrFooter();
        }
    }
}
