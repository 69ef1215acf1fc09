/*
 * Shows a paged list of hot listings, filtered by a horizontal row of categories passed in through
 * the intent. initView reads leastType, the preselected position pos and the serializable dicts
 * list, then loads the first page for the chosen category. Category clicks, pull-to-refresh and
 * load-more all call addHots, which builds the query from the shared id, pageNo and leastType
 * fields and hands it to HotPresenter. Results return in backIndexsHot, which replaces the rows on
 * page 1 and appends them on later pages. Favourite toggles go through the presenter's store call,
 * and setStoreOk shows the change using the item kept in resultBean.
 */
package sz.xinagdao.xiangdao.activity.index.hot;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.groupon.GrouponIndexActivity;
import sz.xinagdao.xiangdao.adapter.IndAdapter4;
import sz.xinagdao.xiangdao.adapter.IndexAdapter;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

public class HotActivity extends MVPBaseActivity<HotContract.View, HotPresenter>implements HotContract.View, OnLoadMoreListener, OnRefreshListener {
    /**
     * Page counter starting at 1. Refresh and category changes reset it to 1, onLoadMore raises
     * it, and backIndexsHot uses it to choose between replacing and appending rows.
     */
    int pageNo=1;

     RecyclerView rv_tab_re;

     RecyclerView rv_tab_category;


     SmartRefreshLayout pull;

    private int id;
    private int leastType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot;
    }

    @Override
    public String getTitleText() {
        return null;
    }


    @Override
    public void initView() {
        initActionBar("热门房源","",null);
        // Defaults to 1 when the caller passes none, and is sent with every list request.
        leastType=getIntent().getIntExtra("leastType",1);
        pos=getIntent().getIntExtra("pos",0);
        LinearLayoutManager mRV=new LinearLayoutManager(this);
        rv_tab_re.setLayoutManager(mRV);


        LinearLayoutManager mRV1=new LinearLayoutManager(this);
        mRV1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab_category.setLayoutManager(mRV1);
        pull.setOnRefreshListener(this);
        pull.setEnableRefresh(true);
        pull.setEnableLoadMore(true);
        pull.setOnLoadMoreListener(this);
        // Without a dicts extra, no category adapter, click handler or first request is set up, so
        // the list stays empty.
        List<Dict> dicts=(List<Dict>)getIntent().getSerializableExtra("dicts");
        if (dicts!=null) {
            indAdapterCate=new IndAdapter4(this,dicts);
            rv_tab_category.setAdapter(indAdapterCate);
            // Loads only when pos indexes an existing entry. With 3 categories, pos 0 to 2 pass
            // (pos+1 is at most 3) and pos 3 is skipped. This first load passes false, so no
            // progress dialog appears.
            if (dicts.size()>0&&pos+1<=dicts.size()) {
                id =dicts.get(pos).getCategoryId();
                addHots(false);
                indAdapterCate.setPos(pos);
            }
            indAdapterCate.setOnItemClickListener(new OnItemClickListener<Dict>() {
                    @Override
                    public void onItemClick(Dict item, int position) {
                        // A category click restarts at page 1 and shows the progress dialog,
                        // unlike refresh and load-more.
                        indAdapterCate.setPos(position);
                        id = item.getCategoryId();
                        pageNo = 1;
                        addHots(true);
                    }
                });

        }


    }

    private void addHots(boolean showProDialog) {
        Map<String,String> map=new HashMap<String,String>();
        map.put("categoryId",String.valueOf(id));
        map.put("pageNo",String.valueOf(pageNo));
        // The page size is fixed at 10, and every value goes out as a string.
        map.put("pageSize","10");
        map.put("leastType",String.valueOf(leastType));
        mPresenter.hot_list(map,showProDialog);
    }

    IndAdapter4 indAdapterCate;
    IndexAdapter indexAdpter;

    /**
     * Backs indexAdpter. Page 1 replaces this reference with the new list, and later pages append
     * into it.
     */
    List<Index.ResultBean> list;
    @Override
    public void backIndexsHot(List<Index.ResultBean> list) {
        // On page 1 a new adapter is built around the incoming list, or around an empty list when
        // it is null, so rows from the previous category are dropped.
        if (pageNo==1) {
            this.list = list;
            if (this.list == null) {
                this.list = new ArrayList<>();
            }
            indexAdpter = new IndexAdapter(this, this.list, false) {
                @Override
                public void backStore(Index.ResultBean item) {
                    HotActivity.this.resultBean = item;
                    // Requests the opposite of the current favourite state: isStore 0 becomes 1
                    // and any other value becomes 0. Listing type 1 is sent as 1 and every other
                    // type as 3.
                    mPresenter.store(item.getIsStore() == 0 ? 1 : 0, item.getType() == 1 ? 1 : 3, String.valueOf(item.getId()));
                }
            };
            rv_tab_re.setAdapter(indexAdpter);
            indexAdpter.setOnItemClickListener(new OnItemClickListener<Index.ResultBean>() {
                @Override
                public void onItemClick(Index.ResultBean item, int position) {
                    Intent detail = new Intent(HotActivity.this, GrouponIndexActivity.class);
                    detail.putExtra("id", item.getId());
                    detail.putExtra("type", item.getType());
                    detail.putExtra("startDate", CommonUtil.getTime(item.getRentBeginTime()));
                    detail.putExtra("rentEndTime", item.getRentEndTime());
                    detail.putExtra("rentBeginTime", item.getRentBeginTime());
                    startActivity(detail);
                }
            });
        }else {
            // A null or empty later page rolls pageNo back, so the next load-more asks for that
            // page again instead of skipping past it.
            if (list==null||list.size()==0){
                pageNo--;
                return;
            }
            this.list.addAll(list);
            indexAdpter.notifyDataSetChanged();
        }
    }
    /**
     * The item whose favourite toggle is in flight. setStoreOk flips its isStore locally instead
     * of reloading the list.
     */
    Index.ResultBean resultBean;
    private int pos;
    @Override
    public void setStoreOk() {
        if (resultBean!=null&&list!=null){
            resultBean.setIsStore(resultBean.getIsStore()==0?1:0);
            // The item is located in the current list by indexOf, so only that row is redrawn.
            int postion=list.indexOf(resultBean);
            if (indexAdpter!=null)
                indexAdpter.notifyItemChanged(postion);
        }
        // Posts a Msg tagged "shou" on RxBus for any subscribers.
        RxBus.get().post(new Msg("shou"));
    }



    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Once a first page is shown, incremented before the request; backIndexsHot undoes it
        // when the page comes back empty. Until then page 1 is requested.
        if (list != null)
            pageNo++;
        addHots(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh reloads page 1 without the progress dialog.
        pageNo=1;
        addHots(false);
    }
    @Override
    public void loadingErrorOrComplete() {
        super.loadingErrorOrComplete();
        // Once the presenter reports completion or failure, this closes whichever of the refresh
        // header or load-more footer is active.
        if (pull!=null)
        pull.closeHeaderOrFooter();
    }
}
