/*
 * Shows a user's browsing history as a paged list with pull-to-refresh and load-more, split into
 * four categories picked from a horizontal tab strip. initEvent builds the tabs and subscribes to
 * login and logout messages, then either requests page 1 or shows a logged-out placeholder.
 * backTracks receives each page and flattens its day groups into one list. On page 1 it builds the
 * adapter for the current category; on later pages it appends to the list and notifies that
 * adapter. pageNum and type are shared by tab clicks, refresh, load-more and backTracks, so each
 * new category or refresh resets pageNum to 1 before requesting.
 */
package sz.xinagdao.xiangdao.fragment.like;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.groupon.GrouponIndexActivity;
import sz.xinagdao.xiangdao.activity.detail.housing.DetailActivity;
import sz.xinagdao.xiangdao.activity.detail.tour.detail.TourDetailActivity;
import sz.xinagdao.xiangdao.activity.detail.vacation.detail.VicationDetailActivity;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.FootAdapter;
import sz.xinagdao.xiangdao.adapter.IdelHouseAdapter;
import sz.xinagdao.xiangdao.adapter.StatusAdapter;
import sz.xinagdao.xiangdao.adapter.TourAdapter;
import sz.xinagdao.xiangdao.adapter.VicationAdapter;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.Store;
import sz.xinagdao.xiangdao.mvp.MVPBaseFragment;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.CenterLayoutManager;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshLoadMoreListener;

public class FootmarkFragment extends MVPBaseFragment<LikeContract.View, LikePresenter> implements LikeContract.View, OnRefreshLoadMoreListener, OnLoadMoreListener, ChooseAdapter.AgainListener {


    RecyclerView rv;
    SmartRefreshLayout pull;
    FootAdapter footAdapter;
    RecyclerView rv_tab;
    /**
     * Holds the Dict code of the selected tab; "1" to "4" choose the adapter and the detail
     * screen, and the code is sent with every getTracks request.
     */
    private String type = "1";
    IdelHouseAdapter idelHouseAdapter;
    TourAdapter tourAdapter;
    VicationAdapter vicationAdapter;
    /**
     * Shared with the adapter built for page 1, so appending later pages here and calling
     * notifyDataSetChanged shows them without building a new adapter.
     */
    List<Store.ResultBean.ListBean> list;

    @Override
    public void backTracks(List<Store.ResultBean> result) {
        // Flattens the day groups into one list and stamps each entry with its group's day. For
        // example, groups holding 2 and 3 entries give list2 with 5 entries; null groups or null
        // inner lists add nothing.
        List<Store.ResultBean.ListBean> list2 = new ArrayList<>();
        LogUtil.d("", "json json ");
        if (result != null) {
            for (Store.ResultBean re : result) {
                List<Store.ResultBean.ListBean> ls = re.getList();
                if (ls != null){
                    for (Store.ResultBean.ListBean l : ls) {
                        l.setDay(re.getDay());
                        list2.add(l);
                    }
                }
            }
        }

        // Page 1 replaces the list contents instead of appending, whichever tab or refresh asked
        // for it.
        if (pageNum == 1) {
            if (list==null) {
                list = new ArrayList<>();
            } else{
                list.clear();
            }
            list.addAll(list2);
            // An empty first page shows a ChooseAdapter of type 4 in place of the list and returns
            // before any category adapter is built.
            if (list.size() == 0) {
                ChooseAdapter adapter = new ChooseAdapter(getActivity());
                adapter.setType(4);
                adapter.setHasTop(true);

                rv.setAdapter(adapter);

                return;
            }
            if (type.equals("1")) {
                // backStore toggles the favourite state. A stored flag of 0 sends 1 and any other
                // value sends 0. An item type of 1 is sent as 1 and any other type as 3. The entry
                // is kept in item so that setStoreOk can flip its flag once the presenter reports
                // success.
                footAdapter = new FootAdapter(getActivity(), list) {
                    @Override
                    public void backStore(Store.ResultBean.ListBean lb) {
                        item = lb;
                        mPresenter.store(item.getStore() == 0 ? 1 : 0, item.getType() == 1 ? 1 : 3, String.valueOf(item.getId()));
                    }
                };
                rv.setAdapter(footAdapter);
                footAdapter.setOnItemClickListener(new OnItemClickListener<Store.ResultBean.ListBean>() {
                    @Override
                    public void onItemClick(Store.ResultBean.ListBean s, int pos) {
                        int status = s.getStatus();
                        int delFlag = s.getDelFlag();
                        // A status of 0 or a delFlag of 1 marks the entry as unavailable, so a
                        // toast is shown instead of opening the detail screen.
                        if (status == 0||delFlag==1){
                            showCant();
                            return;
                        }
                        int type = s.getType();
                        int id = s.getId();
                        Intent intent = new Intent(getActivity(), GrouponIndexActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }
                });

            }else if (type.equals("2")){
                idelHouseAdapter = new IdelHouseAdapter(getActivity(), list ) {
                    @Override
                    public void backStore(Index.ResultBean b) {

                    }
                };
                rv.setAdapter(idelHouseAdapter);
                idelHouseAdapter.setOnItemClickListener(new OnItemClickListener<Store.ResultBean.ListBean>() {
                    @Override
                    public void onItemClick(Store.ResultBean.ListBean rb, int pos) {
                        int status = rb.getStatus();
                        int delFlag = rb.getDelFlag();
                        // For idle houses, a status above 20 or a delFlag of 1 counts as
                        // unavailable. The detail screen gets the house id rather than the entry
                        // id, with type 2 and edit false.
                        if (status >20||delFlag==1){
                            showCant();
                            return;
                        }
                        Intent intent = new Intent(getActivity(), DetailActivity.class);
                        intent.putExtra("id", rb.getHouseId());
                        intent.putExtra("type", 2);
                        intent.putExtra("edit", false);
                        startActivity(intent);
                    }
                });
            }else if (type.equals("3")){
                tourAdapter  = new TourAdapter(getActivity(), list) {
                    @Override
                    public void backStore(Index.ResultBean b) {

                    }
                };
                rv.setAdapter(tourAdapter);
                tourAdapter.setOnItemClickListener(new OnItemClickListener<Store.ResultBean.ListBean>() {
                    @Override
                    public void onItemClick(Store.ResultBean.ListBean rb, int pos) {
                        // Tour and holiday entries are checked only for a status of 0.
                        if (rb.getStatus()==0){
                            showCant();
                            return;
                        }
                        Intent intent = new Intent(getActivity(), TourDetailActivity.class);
                        intent.putExtra("journeyId", rb.getJourneyId());
                        startActivity(intent);
                    }
                });
            }else if (type.equals("4")){
                vicationAdapter  = new VicationAdapter(getActivity(), list) {
                    @Override
                    public void backStore(Index.ResultBean v) {

                    }
                };
                rv.setAdapter(vicationAdapter);
                vicationAdapter.setOnItemClickListener(new OnItemClickListener<Store.ResultBean.ListBean>() {
                    @Override
                    public void onItemClick(Store.ResultBean.ListBean v, int pos) {
                        if (v.getStatus()==0){
                            showCant();
                            return;
                        }
                        Intent intent = new Intent(getActivity(), VicationDetailActivity.class);
                        intent.putExtra("holidayId", v.getHolidayId());
                        startActivity(intent);
                    }
                });
            }
            if (footAdapter != null) {
                LogUtil.d("", "rv item = " + footAdapter.getItemCount());
            }
        } else {
            // On a later page, an empty or null result undoes the increment made by onLoadMore.
            // For example, if page 3 comes back empty, pageNum returns to 2, so the next load-more
            // asks for page 3 again.
            if (result == null || result.size() == 0) {
                pageNum--;
                return;
            }
            list.addAll(list2);

            // Notifies the adapter of the current category, which holds the same list object that
            // was just extended.
            if (type.equals("1")) {
                footAdapter.notifyDataSetChanged();
            }else if (type.equals("2")){
                idelHouseAdapter.notifyDataSetChanged();
            }else if (type.equals("3")){
                tourAdapter.notifyDataSetChanged();
            }else if (type.equals("4")){
                vicationAdapter  .notifyDataSetChanged();
            }
        }
    }

    /**
     * Shown whenever a tapped entry is treated as off sale or deleted.
     */
    private void showCant(){
        showToast("亲，该收藏已经下架");
    }

    @Override
    public void backNum(int r) {

    }

    @Override
    public void backStore(List<Index.ResultBean> result) {
    }

    @Override
    public void setStoreOk() {
        // Flips the flag on the entry whose backStore call started the request and redraws
        // footAdapter. Only the category "1" adapter ever sets item.
        if (item != null) {
            item.setStore(item.getStore() == 0 ? 1 : 0);
            footAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void cancelok() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_footmark;
    }

    @Override
    protected void obtainData() {

    }

    @Override
    public void loadingErrorOrComplete() {
        // Ends any running refresh or load-more animation. When the device is offline, the list is
        // replaced with a ChooseAdapter of type 1 whose retry comes back to again().
        if (pull != null) {
            pull.closeHeaderOrFooter();
            if (!CommonUtil.isNetworkConnected(getActivity())){
                ChooseAdapter adapter = new ChooseAdapter(getActivity());
                adapter.setType(1);
                rv.setAdapter(adapter);
                adapter.setHasTop(true);
                adapter.setAgainListener(this);
            }
        }
    }

    @Override
    public void setLoadingMessage(String msg) {

    }

    /**
     * Created lazily on first use and dropped in onDestroy.
     */
    private Handler handler;

    /**
     * Queued with a 150 ms delay to refresh the list from page 1.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            onRefresh(pull);
        }
    };

    /**
     * Set by the "login" bus message and consumed by the next setUserVisibleHint(true) or setShow
     * call. Each clears it, so one login leads to at most one delayed refresh from those paths.
     */
    private  boolean login =false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (login) {
                if (handler == null){
                    handler = new Handler();
                }
                handler.postDelayed(runnable, 150);
                login = false;
            }
        }
    }

    /**
     * Called by the hosting LikeFragment when this page is the current one; it does the same as
     * setUserVisibleHint(true).
     */
    public void setShow() {
        if (login) {
            if (handler == null){
                handler = new Handler();
            }
            handler.postDelayed(runnable, 150);
            login = false;
        }
    }


    Disposable initRxBus;

    private void initRxBus() {
        // "search" messages and null messages are ignored. "login" shows the tab strip and
        // refreshes at once, and "logout" swaps in the logged-out placeholder.
        initRxBus = RxBus.get().toObservable(Msg.class).subscribe(new Consumer<Msg>() {
            @Override
            public void accept(Msg msg) throws Exception {
                if (msg == null || msg.getMsg().equals("search")){
                    return;
                }
                if (msg.getMsg().equals("login")){
                    login = true;
                    rv_tab.setVisibility(View.VISIBLE);
                    onRefresh(pull);
                }else if (msg.getMsg().equals("logout")){
                    setLogout();
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        // This fragment is both the refresh and the load-more listener, so a pull reaches
        // onRefresh and a scroll to the end reaches onLoadMore.
        pull.setEnableLoadMore(true);
        pull.setOnLoadMoreListener(this);
        pull.setEnableLoadMore(true);
        pull.setOnRefreshListener(this);

        // The codes are the values type takes, in the order of the tab strip.
        List<Dict> list = new ArrayList<>();
        list.add(new Dict("1", "月租/小住"));
        list.add(new Dict("2", "闲置房"));
        list.add(new Dict("3", "旅居游"));
        list.add(new Dict("4", "度假"));
        StatusAdapter applyAdapter = new StatusAdapter(getActivity(), list);
        applyAdapter.setOnItemClickListener(new OnItemClickListener<Dict>() {
            @Override
            public void onItemClick(Dict v, int pos) {
                // Switching tabs resets paging and type before the request, so the response
                // arrives as page 1 and builds a fresh adapter for the new category.
                applyAdapter.setSelect(pos);
                rv_tab.smoothScrollToPosition(pos);
                pageNum = 1;
                type = v.getCode();
                mPresenter.getTracks(pageNum, type);
            }
        });
        LinearLayoutManager layout2 = new CenterLayoutManager(getActivity());
        layout2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab.setLayoutManager(layout2);
        rv_tab.setAdapter(applyAdapter);

        initRxBus();


        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A stored userId of 0 means no user is logged in; only then is the placeholder shown
        // instead of a request.
        int uid = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
        if (uid == 0) {
            setLogout();
        }else {
            mPresenter.getTracks(pageNum, type);
        }
    }

    private void setLogout() {
        // The type 19 placeholder routes its retry to again(). The tab strip stays hidden until
        // onRefresh or a login message shows it again.
        ChooseAdapter adapter = new ChooseAdapter(getActivity());
        adapter.setType(19);
        adapter.setHasTop(true);
        adapter.setAgainListener(this);
        rv.setAdapter(adapter);
        rv_tab.setVisibility(View.GONE);
    }

    Store.ResultBean.ListBean item;
    /**
     * Starts at 1. Each request raises or resets it before the presenter call.
     */
    private int pageNum = 1;

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Increments before the request; backTracks takes it back if the page comes back empty.
        pageNum++;
        mPresenter.getTracks(pageNum, type);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Makes the tab strip visible again after setLogout hid it.
        if (rv_tab.getVisibility() == View.GONE) {
            rv_tab.setVisibility(View.VISIBLE);
        }
        pageNum = 1;
        mPresenter.getTracks(pageNum, type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the bus subscription and removes any queued refresh, so neither runs against a
        // destroyed fragment.
        if (initRxBus != null) {
            initRxBus.dispose();

        }
        if (handler != null){
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }

    @Override
    public void again() {
        // Retry from a placeholder: with no stored user it starts login(), otherwise it refreshes
        // from page 1.
        int uid = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
        if (uid == 0) {
            login();
        }else {
            onRefresh(pull);
        }
    }
}
