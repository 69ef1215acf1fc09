/*
 * Shows a user's houses as a paged list and lets each row toggle its stored state. initEvent reads
 * userId and asks for page 1; onLoadMore moves pageNo and asks again. backHousing replaces the
 * list on page 1 and appends later pages. A row's store action records the row in item and sends
 * the toggled value through the presenter. setStoreOk later flips that same item and refreshes the
 * list.
 */
package sz.xinagdao.xiangdao.fragment.homepage;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.housing.DetailActivity;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.Housing2Adapter;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.LookHouse;
import sz.xinagdao.xiangdao.mvp.MVPBaseFragment;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;

public class HouseHomePageFragment extends MVPBaseFragment<HomePagefContract.View, HomePagefPresenter> implements HomePagefContract.View, OnLoadMoreListener {
    Housing2Adapter adapter;
    /**
     * This is the same list object handed to Housing2Adapter; later pages are added to it before
     * notifyDataSetChanged.
     */
    private List<Detail.JsonBean> list;
    private int pageNo = 1;
    int userId;
    RecyclerView rv;
    SmartRefreshLayout pull;
    /**
     * Row whose store request is in flight; backStore sets it and setStoreOk reads it.
     */
    Detail.JsonBean item;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_page2;
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        pull.setOnLoadMoreListener(this);
        pull.setEnableLoadMore(true);
        pull.setEnableRefresh(false);
        // userId is 0 when the activity's intent has no userId extra. Unlike the comment page, no
        // progress dialog is shown for this request.
        userId = getActivity().getIntent().getIntExtra("userId", 0);
        addData();
    }

    private void addData(){
        Map<String,String> map = new HashMap<>();
        map.put("userId",String.valueOf(userId));
        map.put("pageNo",String.valueOf(pageNo));
        mPresenter.owner_house_list(map);
    }

    @Override
    public void loadingErrorOrComplete() {
        if (pull!=null)pull.finishLoadMore();
    }

    @Override
    public void setLoadingMessage(String msg) {
    }

    @Override
    public void setStoreOk() {
        // Flips the cached flag to match what backStore sent: an item with isStore 0 was sent
        // operate 1 and now shows 1.
        item.setIsStore(item.getIsStore() == 0 ? 1 : 0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void backHousing(List<Detail.JsonBean> list) {
        if (pageNo==1){
            this.list = list;
            if (this.list==null)this.list = new ArrayList<>();
            // An empty first page shows a ChooseAdapter of type 6 and leaves adapter null, so
            // onLoadMore asks for page 1 again.
            if (this.list.size()==0){
                ChooseAdapter adapter = new ChooseAdapter(getActivity());
                adapter.setType(6);
                rv.setAdapter(adapter);
            }else {
                adapter = new Housing2Adapter(getActivity(),this.list){
                    @Override
                    public void backStore(int position, int isStore, Detail.JsonBean item) {
                        HouseHomePageFragment.this.item = item;
                        // Sends business type 4 and the house id as a string; the first argument
                        // is the opposite of the row's current isStore.
                        mPresenter.store(isStore==0?1:0, 4, String.valueOf(item.getHouseId()));
                    }
                };
                rv.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener<Detail.JsonBean>() {
                    @Override
                    public void onItemClick(Detail.JsonBean item, int position) {
                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                    intent.putExtra("id", item.getHouseId());
                    startActivity(intent);
                    }
                });
            }
        }else {
            // Here list is the incoming page. An empty one steps pageNo back: if page 3 comes back
            // empty, pageNo becomes 2 and the next pull-up asks for 3 again.
            if (list == null || list.size() == 0) {
                pageNo--;
            } else {
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void backComments(List<Comment.ResultBean> list) {

    }

    @Override
    public void backLookHouses(List<LookHouse.ResultBean> list) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; backHousing steps it back when the page comes back
        // empty. With no house list shown yet, page 1 is asked for again.
        if (adapter == null) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        addData();
    }
}
