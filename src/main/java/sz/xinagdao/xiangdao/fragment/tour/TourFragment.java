/*
 * Shows one filtered, paged list of tour orders and lets the user cancel, refund or delete single
 * orders. Requests go through TourPresenter, and its callbacks land in backTourOrders,
 * backTourcancel and backTourDel. The fields pageNo, list, adapter and orderNo carry state between
 * a request and its callback. obtainData sets up the refresh layout and asks for page 1; later
 * pages are appended to list, and results from the detail and refund screens update rows in place.
 * When loading ends with no network, the list is replaced by a retry view whose again() restarts
 * at page 1.
 */
package sz.xinagdao.xiangdao.fragment.tour;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.tour.order.TourOrderDetailActivity;
import sz.xinagdao.xiangdao.activity.detail.tour.order.TourRefundActivity;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.TourOrderAdapter;
import sz.xinagdao.xiangdao.model.TourOrder;
import sz.xinagdao.xiangdao.mvp.MVPBaseFragment;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.dialog.ConfrimDialog;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

public class TourFragment extends MVPBaseFragment<TourContract.View, TourPresenter> implements TourContract.View,OnLoadMoreListener,
        OnRefreshListener, ChooseAdapter.AgainListener {
    private int type=0;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }
    RecyclerView rv;
    TourOrderAdapter adapter;
    List<TourOrder.JsonDTO> list;
    SmartRefreshLayout pull;
    /**
     * The page being requested or last loaded, starting at 1. onRefresh resets it, and onLoadMore
     * and backTourOrders move it.
     */
    int pageNo=1;
    /**
     * Status filter sent with every list request. The no-argument constructor keeps the empty
     * value, so it asks for the same orders as type 1.
     */
    String statusStr="";

    public TourFragment(int type) {
        this.type=type;
        // Maps the tab type to the status filter: 1 gives an empty filter, 2 gives "0", 3 gives
        // "1", and any other value, for example 4, gives "22,23".
        switch (type) {
            case 1:
                statusStr="";
                break;
            case 2:
                statusStr="0";
                break;
            case 3:
                statusStr="1";
                break;
            default:
                statusStr="22,23";
                break;
        }
    }

    public TourFragment() {
    }

    @Override
    public void setLoadingMessage(String message) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        // Runs once the views are bound. It sets up the list and enables both pull directions with
        // this fragment as listener, then requests the first page.
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        pull.setEnableLoadMore(true);
        pull.setEnableRefresh(true);
        pull.setOnLoadMoreListener(this);
        pull.setOnRefreshListener(this);
        addData();
    }

    @Override
    public void loadingErrorOrComplete() {
        if(pull!=null){
            pull.closeHeaderOrFooter();
            if(!CommonUtil.isNetworkConnected(getActivity())){
                ChooseAdapter adapter=new ChooseAdapter(getActivity());
                adapter.setType(1);
                rv.setAdapter(adapter);
                adapter.setAgainListener(this);
            }
        }
    }

    /**
     * Builds the request from the current statusStr and pageNo. For example, pageNo 2 on tab type
     * 2 sends statusStr "0" and pageNo "2".
     */
    private void addData( ) {
        Map<String,String> data=new HashMap<>();
        data.put("statusStr",statusStr);
        data.put("pageNo",String.valueOf(pageNo));
        mPresenter.tour_order_list(data);
    }


    @Override
    public void again() {
        // A retry from the no-network view restarts from page 1.
        onRefresh(pull);
    }

    /**
     * pageNo is raised before the request; backTourOrders lowers it again if nothing was loaded
     * before or nothing came back, and a load-more that never reached backTourOrders (the request
     * failed) is asked for again.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if(!loadMorePending)
            pageNo++;
        loadMorePending=true;
        addData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo=1;
        addData();
    }

    /**
     * True from a load-more request until the next backTourOrders. For example, pageNo goes from 1
     * to 2 and the request fails; the next pull stays on 2 and asks for it again.
     */
    private boolean loadMorePending;

    @Override
    public void backTourOrders(List<TourOrder.JsonDTO> data) {
        loadMorePending=false;
        // Page 1 replaces the whole list. A null body counts as empty and shows the ChooseAdapter
        // empty view in mode 25 instead of order rows.
        if(pageNo==1){
            list=data;
            if(list==null){
                list=new ArrayList<>();
            }
            if(list.size()==0){
                ChooseAdapter adapter=new ChooseAdapter(getActivity());
                adapter.setType(25);
                rv.setAdapter(adapter);
                return;
            }
            // The row action button calls canCellOrDel, which stores the row in item and orderNo
            // for the cancel and delete callbacks and then acts on the status: 0 asks to cancel, 1
            // opens the refund screen with request 34, and 21, 23 and 24 ask to delete. Any other
            // status does nothing.
            adapter=new TourOrderAdapter(getActivity(),list){
                @Override
                public void canCellOrDel(TourOrder.JsonDTO item) {
                    TourFragment.this.item=item;
                    orderNo=TourFragment.this.item.getOrderNo();
                    switch (TourFragment.this.item.getStatus()) {
                        case 0:
                            showCancelDialog(orderNo);
                            break;
                        case 1:
                            Intent intent=new Intent(getActivity(),TourRefundActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("journey",item);
                            intent.putExtras(bundle);
                            startActivityForResult(intent,34);
                            break;
                        case 21:
                        case 23:
                        case 24:
                            showDellDialog(orderNo);
                            break;
                    }

                }
            } ;
            rv.setAdapter(adapter);
            // Tapping a row opens the detail screen with request 1, and onActivityResult handles
            // its result.
            adapter.setOnItemClickListener(new OnItemClickListener<TourOrder.JsonDTO>() {
                @Override
                public void onItemClick(TourOrder.JsonDTO data, int position) {
                    Intent intent=new Intent(getActivity(), TourOrderDetailActivity.class);
                    intent.putExtra("orderNo",data.getOrderNo());
                    startActivityForResult(intent,1);
                }
            });
        }else {
            // A later page with no first page loaded, or one that came back empty, is dropped and
            // pageNo is stepped back, keeping pageNo at 1 until page 1 arrives.
            if(list==null||list.size()==0||data==null||data.size()==0){
                pageNo--;
                return;
            }
            // Appends to the list that was handed to the adapter on page 1, then redraws it.
            list.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity=getActivity();
        // Only a RESULT_OK return changes rows; any other result leaves the list as it was.
        if (resultCode == activity.RESULT_OK) {
            // Detail screen: if the extra del is true, the row with the returned orderNo is
            // removed; otherwise that row's status becomes 21. A missing orderNo becomes empty, so
            // it matches only an order whose number is empty.
            if(requestCode==1){
                if (data != null && list != null) {
                    boolean del = data.getBooleanExtra("del", false);
                    String orderNo=data.getStringExtra("orderNo");
                    if(orderNo==null){
                        orderNo="";
                    }
                    // Removal goes through the iterator so the list can shrink during the walk.
                    // The index is read before remove, and list.size() is passed as the change
                    // payload.
                    Iterator<TourOrder.JsonDTO> it = list.iterator();
                    while (it.hasNext()) {
                        if (del) {
                            TourOrder.JsonDTO g = it.next();
                            if (g.getOrderNo().equals(orderNo)) {
                                int index=list.indexOf(g);
                                it.remove();
                                if(index<0){
                                    adapter.notifyDataSetChanged();
                                }else {
                                    adapter.notifyItemRemoved(index);
                                    adapter.notifyItemChanged(index,list.size());
                                }
                            }
                        } else {
                            TourOrder.JsonDTO g = it.next();
                            if (g.getOrderNo().equals(orderNo)) {
                                g.setStatus(21);
                                int index=list.indexOf(g);
                                if(index<0){
                                    adapter.notifyDataSetChanged();
                                }else {
                                    adapter.notifyItemChanged(index,list.size());
                                }

                            }
                        }
                    }
                }
            }else if(requestCode==34) {//退款
                if (data != null && list != null) {
                    String out_trade_no = data.getStringExtra("orderNo") == null ? "0" : data.getStringExtra("orderNo");
                    for (TourOrder.JsonDTO g :
                            list) {
                        if (g.getOrderNo().equals(out_trade_no)) {
                            g.setStatus(22);
                            int index=list.indexOf(g);
                            if(index<0){
                                adapter.notifyDataSetChanged();
                            }else {
                                adapter.notifyItemChanged(index,list.size());
                            }
                        }
                    }
                }
            }
        }
    }

    TourOrder.JsonDTO item;
    ConfrimDialog customDialog;
    /**
     * Order number of the last row whose action button was pressed. backTourcancel and backTourDel
     * use it to find the row, because the presenter callbacks carry no order number.
     */
    String orderNo="";

    /**
     * The confirm button sends a cancel for the number captured here, and success arrives in
     * backTourcancel.
     */
    private void showCancelDialog(String out_trade_no) {
        customDialog = new  ConfrimDialog(getActivity()){
            @Override
            public void clickYes() {
                mPresenter.tour_cancel_order(out_trade_no);
            }
        };
        customDialog.show();
        customDialog.setTitle("取消订单");
        customDialog.setContent("确定要取消这个旅游订单吗？");
    }

    /**
     * The confirm button sends a delete for the number captured here, and success arrives in
     * backTourDel.
     */
    private void showDellDialog(String out_trade_no) {
        customDialog = new  ConfrimDialog(getActivity()){
            @Override
            public void clickYes() {
                mPresenter.tour_delete_order(out_trade_no);
            }
        };
        customDialog.show();
        customDialog.setTitle("删除订单");
        customDialog.setContent("确定要删除这个旅游订单吗？");
    }

    @Override
    public void backTourcancel() {
        // Sets every row whose number equals orderNo to status 21, one of the states whose action
        // button offers delete, then redraws the whole list.
        if(list!=null&&orderNo!=null){
            for (TourOrder.JsonDTO g:
                    list) {
                if(g.getOrderNo().equals(orderNo)){
                    g.setStatus(21);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void backTourDel() {
        // Finds the row for orderNo (the last one if several match), removes it and notifies that
        // position. If the index is not found, it redraws the whole list instead.
        if(list!=null){
            TourOrder.JsonDTO z=null;
            for (TourOrder.JsonDTO g:
                    list) {
                if(g.getOrderNo().equals(orderNo)){
                   z=g;
                }
            }
            if(z!=null){
                int index=list.indexOf(z);
              list.remove(z);
                if(index<0){
                    adapter.notifyDataSetChanged();
                }else {
                    adapter.notifyItemRemoved(index);
                    adapter.notifyItemChanged(index,list.size());
                }
            }

        }
    }
}
