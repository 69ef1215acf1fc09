/*
 * Shows the logged-in user's stored entries in four categories, chosen on a horizontal tab strip,
 * and lets the user page through them, open them, share one or delete a selection. The category
 * code in type and the page counter pageNum feed every getStores request. backStore replaces the
 * list and builds a category-specific adapter on page 1, and appends to that list on later pages.
 * Edit mode lives in the current adapter, and ll_edit_, cancelok and cancell keep the edit icon,
 * the label and the sliding action bar ll_edit in step with it. An RxBus subscription reacts to
 * store changes, login and logout, and when no userId is saved a ChooseAdapter placeholder
 * replaces the list.
 */
package sz.xinagdao.xiangdao.fragment.like;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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
import sz.xinagdao.xiangdao.adapter.Book2Adapter;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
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
import sz.xinagdao.xiangdao.view.dialog.ConfrimDialog;
import sz.xinagdao.xiangdao.view.pop.PopShare;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshLoadMoreListener;

/**
 * As LikeContract.View it receives presenter results in backStore, backNum, setStoreOk, cancelok
 * and loadingErrorOrComplete. The refresh interfaces take pull's callbacks, and AgainListener
 * takes the retry tap from the ChooseAdapter placeholder.
 */
public class BookmarkFragment extends MVPBaseFragment<LikeContract.View,LikePresenter> implements LikeContract.View, OnRefreshLoadMoreListener, OnLoadMoreListener, ChooseAdapter.AgainListener {



    RecyclerView rv_housing;
    SmartRefreshLayout pull;
    TextView tv_num;
    ImageView iv_edit;
    TextView tv_edit;
    ImageView iv_add;
    NestedScrollView ns;
    LinearLayout ll_has_data;
    LinearLayout ll_no_data;
    LinearLayout ll_edit;
    RecyclerView rv_tab;
    /**
     * Each first page rebuilds only the adapter for the current type; the other three keep
     * whatever instance they last had, and hasTypeAdapter and the per-type branches read these
     * fields.
     */
    Book2Adapter book2Adapter;
    TourAdapter tourAdapter;
    IdelHouseAdapter idelHouseAdapter;
    VicationAdapter vicationAdapter;
    /**
     * Shared by reference with the adapter built on page 1, so appends and removals made here
     * appear after notifyDataSetChanged.
     */
    List<Index.ResultBean> list;
    Disposable initRxBus;
    /**
     * Last entry whose store toggle was tapped in an adapter; setStoreOk looks it up in list to
     * remove it.
     */
    Index.ResultBean item;
    /**
     * TranslationY, read from dimen _50, that slides ll_edit out of view; 0 slides it in.
     */
    int hegiht;
    private ConfrimDialog confrimDialog;


    /**
     * Category code from the tab Dict codes "1" to "4", "1" by default, and passed as the third
     * argument of getStores.
     */
    private String type="1";

    /**
     * Reloads only when the fragment becomes visible while a "shou" message is pending. Clearing
     * the flag stops later visibility changes from reloading again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && shou){
            pageNum=1;
            mPresenter.getStores(0,pageNum,type);
            shou=false;
        }


    }

    /**
     * Set by an RxBus "shou" message and consumed by whichever of setUserVisibleHint or setShow
     * runs first.
     */
    private boolean shou=false;

    /**
     * Same pending reload as setUserVisibleHint, but without the visibility check; here the flag
     * is cleared before the request is sent.
     */
    public void setShow(){
        if (shou){
            shou=false;
            pageNum=1;
            mPresenter.getStores(0,pageNum,type);
        }

    }
    /**
     * The Disposable is kept in initRxBus so onDestroy can end the subscription.
     */
    private void initRxBus() {
        //收藏发生改变 刷新
         initRxBus = RxBus.get().toObservable(Msg.class)
                .subscribe(new Consumer<Msg>() {

                    @Override
                    public void accept(Msg message) throws Exception {
                        if (message != null) {
                            // A "shou" message only marks a reload as pending; the reload waits
                            // for the next visibility callback or setShow.
                            if (message.getMsg().equals("shou")){
                                shou=true;

                            }
                            if (message.getMsg().equals("login")){
                                // onRefresh also shows the tab strip again, which addLogout had
                                // hidden.
                                onRefresh(pull);
                            }
                            if (message.getMsg().equals("logout")){
                                addLogout();

                            }

                        }
                    }
                });
    }

    @Override
    protected void initEvent() {
        // hegiht is read before anything can animate ll_edit, because the edit toggles use it as
        // the hidden offset.
        hegiht=getActivity().getResources().getDimensionPixelOffset(R.dimen._50);
        initRxBus();
        // These codes become type and select one branch in backStore, ll_edit_, cancelok, backNum
        // and setStoreOk.
        List<Dict> list=new ArrayList<>();
        list.add(new Dict("1","月租/小住"));
        list.add(new Dict("2","闲置房"));

        list.add(new Dict("3","旅居游"));
        list.add(new Dict("4","度假"));
        StatusAdapter applyAdapter=new StatusAdapter(getActivity(),list);
        applyAdapter.setOnItemClickListener(new OnItemClickListener<Dict>() {
            @Override
            public void onItemClick(Dict item, int position) {
                // While edit mode is on, the label holds the cancel text that ll_edit_ set.
                // Toggling first takes the old category's adapter out of edit mode and hides the
                // action bar before the category changes.
                if (tv_edit.getText().equals("取消")){
                    ll_edit_();
                }
                applyAdapter.setSelect(position);
                rv_tab.smoothScrollToPosition(position);
                // Resetting to page 1 makes backStore replace list and build the adapter for the
                // new category, instead of appending to the old one.
                pageNum=1;
                type=item.getCode();
                mPresenter.getStores(0,pageNum,type);

            }
        });
        CenterLayoutManager linearLayoutManager = new CenterLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab.setLayoutManager(linearLayoutManager);
        rv_tab.setAdapter(applyAdapter);
        // Both pull callbacks come back to this fragment, and onLoadMore and onRefresh each check
        // for a saved userId before requesting.
        pull.setEnableLoadMore(true);
        pull.setOnLoadMoreListener(this);
        pull.setEnableLoadMore(true);
        pull.setOnRefreshListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        // rv_housing sits inside the NestedScrollView ns, so its own nested scrolling is off and
        // scrolling is reported by ns, which drives iv_add below.
        rv_housing.setNestedScrollingEnabled(false);
        rv_housing.setLayoutManager(manager);


        // A stored userId of 0 means nobody is logged in, so the placeholder is shown instead of
        // sending a request.
        if (SharedPreferencesUtil.getSpUtil().getInt("userId",0)!=0){
            mPresenter.getStores(0,pageNum,type);
        }else {
            addLogout();
        }
        addButtonOffset = getResources().getDimensionPixelOffset(R.dimen._80);
        // View.setOnScrollChangeListener needs API 23, so on older devices iv_add never animates.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            ns.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // For example, with an offset of 200 px the button moves down 200 px while the
                    // previous scroll position is at most 1000 px. Past that it returns to 0 with
                    // an overshoot. The check uses oldScrollY, so it lags one scroll event.
                    if (oldScrollY<=addButtonOffset*5){
                        iv_add.animate().translationY(addButtonOffset) .setDuration(400) .start();
                    }else {
                        iv_add.animate().translationY(0).setDuration(400).setInterpolator(new OvershootInterpolator(2)) .start();
                    }

                }
            });
        }
    }
    private int addButtonOffset = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bookmark;
    }

    @Override
    protected void obtainData() {

    }

    /**
     * Scrolling ns back to the top also triggers the scroll listener, which moves iv_add down by
     * the offset again.
     */
    public void iv_add(){
        ns.smoothScrollTo(0, 0);
    }

    private int ownerUserId = 0;
    /**
     * Exactly one entry with getSelect()==1 can be shared; none or several give a toast. The
     * PopShare is created on first use and reused. An entry of type 1 opens it with code 10, and
     * any other type uses 11, both with the entry's id.
     */
    public void bt_share(){//分享

        List<Index.ResultBean> result=new ArrayList<>();
        for (Index.ResultBean item : list){
            if (item.getSelect()==1){
                result.add(item);
            }
        }

        if (result.size()==0){
            showToast("请先选择一条房源");
        }else{
            if (result.size()>1){
                showToast("只能分享一条房源");
            }else if (result.size()==1){//可分享
                if (popShare==null){
                    popShare=new PopShare(null,getActivity());
                }
                Index.ResultBean item = result.get(0);
                if (item.getType()==1){
                    popShare.show_(ll_edit,10,item.getId());
                    popShare.setData(item.getName(),item.getTitle(),"");

                }else {
                    popShare.show_(ll_edit,11,item.getId());
                    popShare.setData(item.getName(),item.getTitle(),"");
                }

            }
        }

    }
    private PopShare popShare;
    /**
     * With no saved userId the login prompt shows instead of the dialog. Otherwise the selection
     * is read only when the user confirms, so it reflects any changes made while the dialog is
     * open.
     */
    public void bt_del(){//直接删除
        if (SharedPreferencesUtil.getSpUtil().getInt("userId",0)==0){
            showLogin();
            return;
        }

        showDelDialog();
    }

    private void showDelDialog() {
        ConfrimDialog confrimDialog = new ConfrimDialog(getActivity()) {
            @Override
            public void clickYes() {
                // Deletion collects getStoreId values, not the per-type ids that setStoreOk
                // matches on, and sends them to storeBatch_cancel as one array.
                List<Integer> result=new ArrayList<>();
                for (Index.ResultBean item : list){
                    if (item.getSelect()==1){
                        result.add(item.getStoreId());
                    }
                }
                if (result.size()>0){
                    //清除已经存储的id
                    Integer []id = (Integer[]) result.toArray(new Integer[result.size()]);
                    mPresenter.storeBatch_cancel(id);
                }else {
                    showToast("请先选择");
                }

            }

        };
        confrimDialog.show();
        confrimDialog.setContent("亲，是否删除所选？");
}

    /**
     * Logged-out view: the tab strip and the no-data layout are hidden and a ChooseAdapter of type
     * 19 fills the list. Its retry tap reaches again(), which leads to login.
     */
    private void addLogout() {
        ll_has_data.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        rv_tab.setVisibility(View.GONE);
        ChooseAdapter adapter = new ChooseAdapter(getActivity());
        adapter.setType(19);;
        adapter.setHasTop(true);
        adapter.setAgainListener(this);
        rv_housing.setAdapter(adapter);


    }

    @Override
    public void backStore(List<Index.ResultBean> list_) {
            if (pageNum==1){//首页
                this.list=list_;
                if (list==null){
                    list=new ArrayList<>();
                }
                if (list.size()==0){
                    ll_has_data.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.VISIBLE);
                    cancell();
                }else {
                    ll_has_data.setVisibility(View.VISIBLE);
                    ll_no_data.setVisibility(View.GONE);
                    // Each branch wraps list in a fresh adapter whose backStore override records
                    // the tapped entry and asks the presenter to toggle its store. The kind and id
                    // differ by type: type 1 uses id with kind 1 or 3, type 2 houseId with 7, type
                    // 3 journeyId with 8, and type 4 holidayId with 9.
                    if (type.equals("1")){
                        book2Adapter = new Book2Adapter(getActivity(), list){
                            @Override
                            public void backStore(Index.ResultBean item) {
                                BookmarkFragment.this.item=item;
                                // The kind comes from the entry's own type: an entry of type 1
                                // sends 1, and an entry of type 2 sends 3.
                                mPresenter.store(0,item.getType()!=1?3:1,String.valueOf(BookmarkFragment.this.item.getId()));
                            }

                            @Override
                            public void edit(boolean isEdit_) {
                                // The adapter reports edit-mode changes here, so the action bar
                                // slides in at 0 or out by hegiht.
                                if (isEdit_){
                                    ll_edit.animate().translationY(0) .setDuration(300) .start();
                                }else {
                                    ll_edit.animate().translationY(hegiht) .setDuration(300) .start();
                                }
                            }
                        };
                        rv_housing.setAdapter(book2Adapter);
                        book2Adapter.setOnItemClickListener(new OnItemClickListener<Index.ResultBean>() {
                            @Override
                            public void onItemClick(Index.ResultBean item, int position) {
                                int status = item.getStatus();
                                int delFlag = item.getDelFlag();
                                // An entry with status 0 or delFlag 1 is treated as unavailable
                                // and only shows a toast.
                                if (status==0 || delFlag==1){
                                    showCant();
                                }else {
                                    int type = item.getType();
                                    int id = item.getId();
                                    Intent intent = new Intent(getActivity(), GrouponIndexActivity.class);
                                    intent.putExtra("id", id);//房源id
                                    intent.putExtra("type",type);
                                    startActivity(intent);
                                }
                            }
                        });
                    }else if (type.equals("2")){
                        idelHouseAdapter = new IdelHouseAdapter(getActivity(), list){
                            @Override
                            public void backStore(Index.ResultBean item) {
                                BookmarkFragment.this.item=item;
                                mPresenter.store(0,7,String.valueOf(BookmarkFragment.this.item.getHouseId()));
                            }
                        };
                        rv_housing.setAdapter(idelHouseAdapter);
                        idelHouseAdapter.setOnItemClickListener(new OnItemClickListener<Index.ResultBean>() {
                            @Override
                            public void onItemClick(Index.ResultBean item, int position) {
                                int status = item.getStatus();
                                int delFlag = item.getDelFlag();
                                // Idle houses count as unavailable from status 21 up: status 20
                                // opens DetailActivity, while 21 shows the toast.
                                if (status>=21 || delFlag==1){
                                    showCant();
                                }else {
                                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                                    intent.putExtra("id", item.getHouseId());
                                    intent.putExtra("type",2);
                                    intent.putExtra("edit",false);
                                    startActivity(intent);
                                }


                            }
                        });
                    }else if (type.equals("3")){
                        tourAdapter = new TourAdapter(getActivity(), list){
                            @Override
                            public void backStore(Index.ResultBean item) {
                                BookmarkFragment.this.item=item;
                                mPresenter.store(0,8,String.valueOf(BookmarkFragment.this.item.getJourneyId()));
                            }
                        };
                        rv_housing.setAdapter(tourAdapter);
                        tourAdapter.setOnItemClickListener(new OnItemClickListener<Index.ResultBean>() {
                            @Override
                            public void onItemClick(Index.ResultBean item, int position) {
                                // Tours, like holidays below, check only status 0 and ignore
                                // delFlag.
                                if (item.getStatus()==0){//已下架
                                    showCant();
                                    return;
                                }
                                Intent intent = new Intent(getActivity(), TourDetailActivity.class);
                                intent.putExtra("journeyId",item.getJourneyId());


                                startActivity(intent);
                            }
                        });
                    }else if (type.equals("4")){
                        vicationAdapter = new VicationAdapter(getActivity(), list){
                            @Override
                            public void backStore(Index.ResultBean item) {
                                BookmarkFragment.this.item=item;
                                mPresenter.store(0,9,String.valueOf(BookmarkFragment.this.item.getHolidayId()));
                            }
                        };
                        rv_housing.setAdapter(vicationAdapter);
                        vicationAdapter.setOnItemClickListener(new OnItemClickListener<Index.ResultBean>() {
                            @Override
                            public void onItemClick(Index.ResultBean item, int position) {
                                if (item.getStatus()==0){//已下架
                                    showCant();
                                    return;
                                }
                                Intent intent = new Intent(getActivity(), VicationDetailActivity.class);
                                intent.putExtra("holidayId",item.getHolidayId());


                                startActivity(intent);
                            }
                        });
                    }

                }





            }else {//其他页
                // An empty or null later page undoes the increment from onLoadMore. For example,
                // if page 3 comes back empty, pageNum returns to 2 and the next load-more asks for
                // page 3 again.
                if (list_==null || list_.size()==0){
                    pageNum--;
                }else if (this.list==null || !hasTypeAdapter()){
                    // No first page of this type is shown yet (its request failed), so page 1 is
                    // asked for again instead of appending to a list that no adapter shows.
                    pageNum=1;
                    mPresenter.getStores(0,pageNum,type);
                }else {
                    // Both branches append the new page in order to the list that the current
                    // adapter already shows.
                    if (ownerUserId!=0){
                        for (Index.ResultBean item : list_){
                            this.list.add(item);
                        }
                    }else {
                        this.list.addAll(list_);
                    }
                    // The adapter for this type was created by an earlier first-page response.
                    if (type.equals("1")){
                        book2Adapter.notifyDataSetChanged();
                    }else if (type.equals("2")){
                        idelHouseAdapter.notifyDataSetChanged();
                    }else if (type.equals("3")){
                        tourAdapter.notifyDataSetChanged();
                    }else if (type.equals("4")){
                        vicationAdapter.notifyDataSetChanged();
                    }
                }

            }


    }

    /**
     * Reports whether the adapter for the current type exists. An unknown code returns false,
     * which makes backStore request page 1 again.
     */
    private boolean hasTypeAdapter() {
        if (type.equals("1")) return book2Adapter!=null;
        if (type.equals("2")) return idelHouseAdapter!=null;
        if (type.equals("3")) return tourAdapter!=null;
        if (type.equals("4")) return vicationAdapter!=null;
        return false;
    }

    @Override
    public void backTracks(List<Store.ResultBean> list) {

    }

    @Override
    public void setLoadingMessage(String message) {

    }

    /**
     * Runs when a request ends, and stops pull's refresh and load-more indicators. The pull check
     * skips views that are already unbound. Without a network the list is replaced by a
     * ChooseAdapter of type 1, whose retry goes to again().
     */
    @Override
    public void loadingErrorOrComplete() {
        if (pull!=null){
            pull.finishLoadMore();
            pull.finishRefresh();
            if (!CommonUtil.isNetworkConnected(getActivity())){
                ll_no_data.setVisibility(View.GONE);
                ll_has_data.setVisibility(View.VISIBLE);

                ChooseAdapter adapter = new ChooseAdapter(getActivity());
                adapter.setType(1);
                rv_housing.setAdapter(adapter);
                adapter.setAgainListener(this);
                adapter.setHasTop(true);
            }
        }

    }


    /**
     * Flips edit mode on the current type's adapter and then reads isEdit back to set the icon,
     * the label and the action bar position. It does nothing while that adapter has not been built
     * yet.
     */
    public void ll_edit_() {
        if (type.equals("1")){
            if (book2Adapter!=null){
                int itemCount = book2Adapter.getItemCount();

                book2Adapter.setEdit(!book2Adapter.isEdit());
                LogUtil.d("","itemCount "+itemCount);
                iv_edit.setImageResource(!book2Adapter.isEdit()?R.mipmap.edit_start:R.mipmap.edit_cance);
                tv_edit.setText(!book2Adapter.isEdit()?"编辑":"取消");
                if (book2Adapter.isEdit()){
                    ll_edit.animate().translationY(0) .setDuration(300) .start();
                }else {
                    ll_edit.animate().translationY(hegiht) .setDuration(300) .start();
                }
            }
        }else if (type.equals("2")){
            if (idelHouseAdapter!=null){
                int itemCount = idelHouseAdapter.getItemCount();
                idelHouseAdapter.setEdit(!idelHouseAdapter.isEdit());
                LogUtil.d("","itemCount idelHouseAdapter"+itemCount);
                iv_edit.setImageResource(!idelHouseAdapter.isEdit()?R.mipmap.edit_start:R.mipmap.edit_cance);
                tv_edit.setText(!idelHouseAdapter.isEdit()?"编辑":"取消");
                if (idelHouseAdapter.isEdit()){
                    ll_edit.animate().translationY(0) .setDuration(300) .start();
                }else {
                    ll_edit.animate().translationY(hegiht) .setDuration(300) .start();
                }
            }
        }else if (type.equals("3")){
            if (tourAdapter!=null){
                int itemCount = tourAdapter.getItemCount();
                tourAdapter.setEdit(!tourAdapter.isEdit());
                LogUtil.d("","itemCount tourAdapter"+itemCount);
                iv_edit.setImageResource(!tourAdapter.isEdit()?R.mipmap.edit_start:R.mipmap.edit_cance);
                tv_edit.setText(!tourAdapter.isEdit()?"编辑":"取消");
                if (tourAdapter.isEdit()){
                    ll_edit.animate().translationY(0) .setDuration(300) .start();
                }else {
                    ll_edit.animate().translationY(hegiht) .setDuration(300) .start();
                }
            }
        }else if (type.equals("4")){
            if (vicationAdapter!=null){
                int itemCount = vicationAdapter.getItemCount();
                vicationAdapter.setEdit(!vicationAdapter.isEdit());
                LogUtil.d("","itemCount vicationAdapter"+itemCount);
                iv_edit.setImageResource(!vicationAdapter.isEdit()?R.mipmap.edit_start:R.mipmap.edit_cance);
                tv_edit.setText(!vicationAdapter.isEdit()?"编辑":"取消");
                if (vicationAdapter.isEdit()){
                    ll_edit.animate().translationY(0) .setDuration(300) .start();
                }else {
                    ll_edit.animate().translationY(hegiht) .setDuration(300) .start();
                }
            }
        }

    }

    /**
     * Reloads page 1 and forces the current type's adapter out of edit mode, hiding the action
     * bar. It expects that adapter to exist already.
     */
    @Override
    public void cancelok() {
        pageNum=1;
        mPresenter.getStores(0,pageNum,type);
        if (type.equals("1")){
            book2Adapter.setEdit(false);
            iv_edit.setImageResource(!book2Adapter.isEdit()?R.mipmap.edit_start:R.mipmap.edit_cance);
            tv_edit.setText(!book2Adapter.isEdit()?"编辑":"取消");
            if (book2Adapter.isEdit()){
                ll_edit.animate().translationY(0) .setDuration(300) .start();
            }else {
                ll_edit.animate().translationY(hegiht) .setDuration(300) .start();
            }
        }else if (type.equals("2")){
            idelHouseAdapter.setEdit(false);
            iv_edit.setImageResource(!idelHouseAdapter.isEdit()?R.mipmap.edit_start:R.mipmap.edit_cance);
            tv_edit.setText(!idelHouseAdapter.isEdit()?"编辑":"取消");
            if (idelHouseAdapter.isEdit()){
                ll_edit.animate().translationY(0) .setDuration(300) .start();
            }else {
                ll_edit.animate().translationY(hegiht) .setDuration(300) .start();
            }
        }else if (type.equals("3")){
            tourAdapter.setEdit(false);
            iv_edit.setImageResource(!tourAdapter.isEdit()?R.mipmap.edit_start:R.mipmap.edit_cance);
            tv_edit.setText(!tourAdapter.isEdit()?"编辑":"取消");
            if (tourAdapter.isEdit()){
                ll_edit.animate().translationY(0) .setDuration(300) .start();
            }else {
                ll_edit.animate().translationY(hegiht) .setDuration(300) .start();
            }
        }else if (type.equals("4")){
            vicationAdapter.setEdit(false);
            iv_edit.setImageResource(!vicationAdapter.isEdit()?R.mipmap.edit_start:R.mipmap.edit_cance);
            tv_edit.setText(!vicationAdapter.isEdit()?"编辑":"取消");
            if (vicationAdapter.isEdit()){
                ll_edit.animate().translationY(0) .setDuration(300) .start();
            }else {
                ll_edit.animate().translationY(hegiht) .setDuration(300) .start();
            }
        }
    }

    /**
     * Resets the edit controls to their off state whatever the type, but clears the edit flag only
     * on book2Adapter.
     */
    public void cancell() {
        pageNum=1;
        if (book2Adapter!=null){
            book2Adapter.setEdit(false);
        }

        iv_edit.setImageResource(R.mipmap.edit_start);
        tv_edit.setText("编辑");
        ll_edit.animate().translationY(hegiht) .setDuration(300) .start();

    }

    /**
     * Types 1 and 2 share the housing wording, and any other code leaves the label unchanged.
     */
    @Override
    public void backNum(int num) {
        if (type.equals("1") || type.equals("2")){
            tv_num.setText(num+"个房源");
        }else if (type.equals("3")){
            tv_num.setText(num+"个旅游路线");
        }else if (type.equals("4")){
            tv_num.setText(num+"个度假");
        }
    }

    /**
     * After a single store toggle succeeds, removes the first entry that matches the tapped item,
     * updates the count and shows the no-data layout when the list empties. Nothing happens if
     * list or item is null. The break right after remove is required, because continuing the
     * for-each over the modified list would throw ConcurrentModificationException.
     */
    @Override
    public void setStoreOk() {
        if (list==null || item==null){//先不做处理
        }else {
            if (type.equals("1")){
                for (Index.ResultBean bean : list){
                    // Matching uses a different id per type: id, houseId, journeyId or holidayId.
                    if (bean.getId()==item.getId()){
                        list.remove(bean);
                        book2Adapter.notifyDataSetChanged();
                        tv_num.setText(list.size()+"个房源");

                        if (list.size()==0){
                            ll_no_data.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }
            }else if (type.equals("2")){
                for (Index.ResultBean bean : list){
                    if (bean.getHouseId()==item.getHouseId()){
                        list.remove(bean);
                        idelHouseAdapter.notifyDataSetChanged();
                        tv_num.setText(list.size()+"个房源");

                        if (list.size()==0){
                            ll_no_data.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }
            }else if (type.equals("3")){
                for (Index.ResultBean bean : list){
                    if (bean.getJourneyId()==item.getJourneyId()){
                        list.remove(bean);
                        tourAdapter.notifyDataSetChanged();
                        tv_num.setText(list.size()+"个旅游路线");

                        if (list.size()==0){
                            ll_no_data.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }
            }else if (type.equals("4")){
                for (Index.ResultBean bean : list){
                    if (bean.getHolidayId()==item.getHolidayId()){
                        list.remove(bean);
                        vicationAdapter.notifyDataSetChanged();
                        tv_num.setText(list.size()+"个度假");

                        if (list.size()==0){
                            ll_no_data.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }
            }
        }
    }
    /**
     * 1-based page index: reset to 1 by every reload, raised by onLoadMore and lowered again by
     * backStore when a later page comes back empty.
     */
    private int pageNum=1;

    private void showCant() {
        showToast("亲，该收藏已经下架");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // When logged out, the footer is closed so the load-more spinner stops, and pageNum is
        // left unchanged.
        if (SharedPreferencesUtil.getSpUtil().getInt("userId",0)==0){
            showLogin();
            pull.closeHeaderOrFooter();
            return;
        }
        pageNum++;
        mPresenter.getStores(0,pageNum,type);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (SharedPreferencesUtil.getSpUtil().getInt("userId",0)==0){
            showLogin();
            pull.closeHeaderOrFooter();
            return;
        }
        // Re-shows the tab strip that addLogout hides, since a refresh means a user is logged in.
        if (rv_tab.getVisibility()==View.GONE){
            rv_tab.setVisibility(View.VISIBLE);
        }
        pageNum=1;
        mPresenter.getStores(0,pageNum,type);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with request code 1 or 2 reloads page 1; all other results are ignored.
        if (resultCode == getActivity().RESULT_OK && (
                requestCode == 1 || requestCode==2)) {
            pageNum=1;
            mPresenter.getStores(0,pageNum,type);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops RxBus messages from reaching a destroyed fragment and its released
        // views.
        if (initRxBus!=null){
            initRxBus.dispose();
        }
    }

    @Override
    public void again() {
        if (SharedPreferencesUtil.getSpUtil().getInt("userId",0)==0){
            login();
            return;
        }
        LogUtil.d("","again");
        onRefresh(pull);
    }
}
