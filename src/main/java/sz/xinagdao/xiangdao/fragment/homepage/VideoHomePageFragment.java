/*
 * Fetches one user's videos page by page through the presenter and shows them in a RecyclerView
 * inside a pull layout with refresh turned off. initEvent must run first: it builds the two-column
 * grid, works out the column width, reads userId from the host intent and asks for page 1. Each
 * reply goes to backLookHouses, which uses pageNoList to choose between building the adapter and
 * appending to it. An empty first page shows a ChooseAdapter instead and leaves the adapter field
 * null.
 */
package sz.xinagdao.xiangdao.fragment.homepage;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.homePage.HomePageActivity;
import sz.xinagdao.xiangdao.activity.detail.story.StoryActivity;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.DouHouseMainAdapter;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.LookHouse;
import sz.xinagdao.xiangdao.mvp.MVPBaseFragment;
import sz.xinagdao.xiangdao.view.douyin.DouActivity;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;

/**
 * Shows a user's videos in a two-column staggered grid, paged through load-more; refresh is off,
 * so page 1 is requested from initEvent, and again by load-more while no videos are shown.
 */
public class VideoHomePageFragment extends MVPBaseFragment<HomePagefContract.View, HomePagefPresenter> implements HomePagefContract.View, OnLoadMoreListener {

    RecyclerView rv;
    SmartRefreshLayout pull;
    /**
     * Two-column vertical grid built in initEvent; the scroll listener checks it for null because
     * it only exists after that.
     */
    StaggeredGridLayoutManager manager;
    DouHouseMainAdapter adapter;
    List<LookHouse.ResultBean> list;
    int userId;
    /**
     * Column width in pixels passed to DouHouseMainAdapter: half the screen width minus the dp_16
     * offset, e.g. 1080 / 2 − 32 = 508 if dp_16 resolves to 32 px.
     */
    int width = 0;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // With the gap strategy set to none, the grid is made to recompute which column each
            // item sits in whenever the scroll state changes, so items can shift to close gaps.
            if (manager != null) {
                manager.invalidateSpanAssignments();
            }

        }
    };
    /**
     * One-based page number; onLoadMore raises it before the request (or asks for page 1 again
     * while adapter is null), and an empty later page lowers it back.
     */
    private int pageNoList = 1;

    @Override
    protected void initEvent() {
        pull.setOnLoadMoreListener(this);
        pull.setEnableLoadMore(true);
        pull.setEnableRefresh(false);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth() / 2 - getResources().getDimensionPixelOffset(R.dimen.dp_16);
        manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv.setLayoutManager(manager);
        // If the intent has no userId extra, userId is 0 and the request is still sent.
        userId = getActivity().getIntent().getIntExtra("userId", 0);
        addList();
        rv.addOnScrollListener(scrollListener);
    }

    /**
     * Sends the current pageNoList and userId as strings; backLookHouses reads pageNoList when the
     * reply is handled, so the field must not change before then.
     */
    private void addList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNoList));
        map.put("userId", String.valueOf(userId));
        mPresenter.video_list(map);
    }

    @Override
    protected void obtainData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }


    @Override
    public void setLoadingMessage(String message) {

    }


    @Override
    public void backLookHouses(List<LookHouse.ResultBean> list) {
        // Page 1 replaces the data and builds the adapter; any later page appends to it.
        if (pageNoList == 1) {
            this.list = list;
            if (list == null) {
                this.list = new ArrayList<>();
            }
            if (this.list.size() == 0) {
                // An empty first page switches to a list layout and a local ChooseAdapter, so the
                // adapter field stays null and onLoadMore starts again from page 1.
                rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                ChooseAdapter adapter = new ChooseAdapter(getActivity());
                adapter.setType(2 * 11);
                rv.setAdapter(adapter);
                return;
            }
            adapter = new DouHouseMainAdapter(getActivity(), this.list, width);
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener<LookHouse.ResultBean>() {

                @Override
                public void onItemClick(LookHouse.ResultBean resultBean, int position) {
                    // Items of type 5 open StoryActivity by taleId; any other type opens
                    // DouActivity by visitId.
                    if (resultBean.getType() == 5) {
                        Intent intent = new Intent(getActivity(), StoryActivity.class);
                        intent.putExtra("id", resultBean.getTaleId());
                        intent.putExtra("isplay", false);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), DouActivity.class);
                        intent.putExtra("visitId", resultBean.getVisitId());

                        startActivity(intent);
                    }
                    ((HomePageActivity) getActivity()).setHasplay(true);
                }
            });
        } else {
            if (list == null || list.size() == 0) {
                // An empty later page undoes the increment made in onLoadMore. For example, page 3
                // comes back empty, pageNoList drops back to 2, and the next load-more asks for
                // page 3 again.
                pageNoList--;
                return;
            }
            // Appends to the same list the adapter was built with, then redraws every item.
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void backHousing(List<Detail.JsonBean> jsonBeans) {

    }

    @Override
    public void backComments(List<Comment.ResultBean> resultBeans) {

    }

    @Override
    public void setStoreOk() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // A null adapter means no grid has been built yet, so page 1 is requested instead of the
        // next page.
        if (adapter == null) {
            pageNoList = 1;
        } else {
            pageNoList++;
        }
        addList();

    }

    @Override
    public void loadingErrorOrComplete() {
        // pull is null after unbind, so a reply that arrives late only skips stopping the
        // load-more indicator.
        if (pull != null)
            pull.finishLoadMore();

    }
}
