/*
 * Shows one tab of vacation orders as a paged, pull-to-refresh list filtered by a status string
 * chosen in the constructor. Requests go through the presenter with statusStr and pageNo, and
 * backVactionOrders either rebuilds the adapter for page 1 or appends a later page. Row buttons
 * open a cancel or delete confirmation or the refund screen depending on order status, and a row
 * tap opens the detail screen. Results from those screens and from the cancel and delete calls
 * update the shared list in place, with the orderNo field carrying the order from the row button
 * to the server's answer.
 */
package sz.xinagdao.xiangdao.fragment.vaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.tour.order.TourRefundActivity;
import sz.xinagdao.xiangdao.activity.detail.vacation.order.VactionOrderDetailActivity;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.VactionOrderAdapter;
import sz.xinagdao.xiangdao.model.VactionOrder;
import sz.xinagdao.xiangdao.mvp.MVPBaseFragment;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.dialog.ConfrimDialog;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

public class VactionFragment extends MVPBaseFragment<VactionContract.View, VactionPresenter> implements VactionContract.View, OnLoadMoreListener, OnRefreshListener, ChooseAdapter.AgainListener {

    RecyclerView rv;
    SmartRefreshLayout pull;

    /**
     * Order whose action button was pressed last; set together with orderNo in canCellOrDel.
     */
    VactionOrder.JsonDTO item;
    /**
     * Order number of the last row action. backVationDel and backVcationCancel look this field up
     * in list when the server answers, so another button press before that answer changes which
     * row they touch.
     */
    String orderNo;
    private int type;
    /**
     * Page asked for last; 1 means the next result replaces the list instead of appending to it.
     */
    int pageNo = 1;
    /**
     * Orders loaded so far; null until the first page arrives.
     */
    List<VactionOrder.JsonDTO> list;
    VactionOrderAdapter adapter;
    ConfrimDialog customDialog;
     String statusStr="";

    public VactionFragment(int type) {
        this.type = type;
        // status filter sent to the server for each tab
        switch (type) {
            case 1:
                statusStr ="";
                break;
            case 2:
                statusStr ="0";
                break;
            case 3:
                statusStr ="1";
                break;
            default:
                statusStr ="22,23";
                break;

        }
    }

    /**
     * The switch runs only in the other constructor, so this one leaves type 0 and statusStr
     * empty, asking for the same filter as type 1.
     */
    public VactionFragment() {
    }


    /**
     * Wires the list and the refresh layout, then asks for page 1 at once; rv and pull must
     * already be bound because both are used here.
     */
    @Override
    protected void initEvent() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        pull.setEnableLoadMore(true);
        pull.setEnableRefresh(true);
        pull.setOnLoadMoreListener(this);
        pull.setOnRefreshListener(this);
        addData();
    }

    private void addData() {
        // Each request carries the tab's filter and the current page, e.g. type 4 on page 2 sends
        // statusStr "22,23" and pageNo "2".
        Map<String,String> map=new HashMap<>();
        map.put("statusStr", statusStr);
        map.put("pageNo", String.valueOf(pageNo));
        mPresenter.holiday_order_list(map);
    }

    /**
     * Retry hook of the offline placeholder set in loadingErrorOrComplete; it starts again from
     * page 1.
     */
    @Override
    public void again() {
        onRefresh(pull);
    }

    /**
     * Example: with page 1 shown, a pull moves pageNo to 2. If that request fails, pageNo stays 2
     * and the next pull asks for 2 again; if it returns empty, backVactionOrders brings pageNo
     * back to 1.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request; backVactionOrders steps it back if there is no list to append
        // to or nothing came back, and a load-more that never reached backVactionOrders (the
        // request failed) is asked for again.
        if (!loadMorePending)
            pageNo++;
        loadMorePending = true;
        addData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes backVactionOrders replace the list and build a new adapter instead
        // of appending.
        pageNo = 1;
        addData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Only a successful result changes rows; request code 1 comes back from the detail screen
        // and 34 from the refund screen.
        if (resultCode != activity.RESULT_OK) {
            return;
        } else if (requestCode == 1 && data != null) {
            if (list != null) {
                boolean del = data.getBooleanExtra("del", false);
                // A null order number becomes an empty string here, so it can match only a row
                // whose number is empty.
                String orderNo= data.getStringExtra("orderNo") == null ? "": data.getStringExtra("orderNo") + "";
                Iterator<VactionOrder.JsonDTO> iterator = list.iterator();
                while (iterator.hasNext()) {
                    // With del the matching row is removed through the iterator; without it the
                    // row is given status 21 and redrawn.
                    if (del) {
                        VactionOrder.JsonDTO next = iterator.next();
                        if (next.getOrderNo().equals(orderNo+"")){
                            // The index is read before removal so notifyItemRemoved gets the row's
                            // old position; an index of -1 falls back to a full redraw.
                            int index = list.indexOf(next);
                            iterator.remove();
                            if (index < 0) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyItemRemoved(index);
                                adapter.notifyItemChanged(index, list.size());
                            }
                        }
                    } else {
                        VactionOrder.JsonDTO next = iterator.next();
                        if (next.getOrderNo().equals(orderNo+"")) {
                            next.setStatus(21);
                            int index = list.indexOf(next);
                            if (index < 0) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyItemChanged(index, list.size());
                            }
                        }
                    }
                }
            }
        }  else if (requestCode == 34 && data != null) {
            if (list != null) {
                // In this branch a missing order number defaults to "0", and the matching row is
                // given status 22.
                String orderNo=  data.getStringExtra("orderNo") == null ? "0" : data.getStringExtra("orderNo") + "";
                for (VactionOrder.JsonDTO next : list) {
                    if (next.getOrderNo().equals(orderNo)) {
                        next.setStatus(22);
                        int index = list.indexOf(next);
                        if (index < 0) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyItemChanged(index, list.size());
                        }
                    }
                }
            }
        }
    }

    /**
     * Confirming sends the cancel request; the outcome reaches backVcationCancel, which finds the
     * row by the orderNo field, not by this argument.
     */
    private void showCancelDialog(String orderNo) {
        customDialog = new ConfrimDialog(getActivity()) {
            @Override
            public void clickYes() {
                mPresenter.holiday_cancel_order(orderNo);
            }
        };
        customDialog.show();
        customDialog.setTitle("取消订单");
        customDialog.setContent("确定要取消这个度假订单吗？");
    }

    /**
     * Confirming sends the delete request; backVationDel then finds the row by the orderNo field,
     * not by this argument.
     */
    private void showDellDialog(String orderNo) {
        customDialog = new ConfrimDialog(getActivity()) {
            @Override
            public void clickYes() {
                mPresenter.holiday_delete_order(orderNo);
            }
        };
        customDialog.show();
        customDialog.setTitle("删除订单");
        customDialog.setContent("确定要删除这个度假订单吗？");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void obtainData() {

    }


    /**
     * Also cleared by a page-1 response, so after a refresh following a failed load-more the next
     * pull advances the page again.
     */
    private boolean loadMorePending;

    @Override
    public void backVactionOrders(List<VactionOrder.JsonDTO> vactionOrders) {
        loadMorePending = false;
        // Page 1 replaces whatever was loaded, and a null response is treated as an empty list.
        if (pageNo == 1) {
            list = vactionOrders;
            if (list == null) {
                list = new ArrayList<>();
            }
            if (list.size() == 0) {
                // An empty first page shows a ChooseAdapter of type 25 instead; this local
                // variable shadows the adapter field, which is not reassigned here.
                ChooseAdapter adapter = new ChooseAdapter(getActivity());
                adapter.setType(25);
                rv.setAdapter(adapter);
            } else {
                adapter = new VactionOrderAdapter(getActivity(), list) {

                    // Status picks the action: 0 asks to cancel, 1 opens the refund screen with
                    // the order as a serialized extra and request code 34, 21, 23 and 24 ask to
                    // delete, and any other status does nothing. item and orderNo are recorded
                    // first so the later callbacks can find the row.
                    @Override
                    public void canCellOrDel(VactionOrder.JsonDTO item1) {
                        item = item1;
                        orderNo = item.getOrderNo();
                        switch (item.getStatus()){
                            case 0:
                                showCancelDialog(orderNo);
                                break;
                            case 1:
                                Intent intentPay=new Intent(getActivity(), TourRefundActivity.class);
                                Bundle bundle=new Bundle();
                                bundle.putSerializable("vaction",item1);
                                intentPay.putExtras(bundle);
                                startActivityForResult(intentPay, 34);
                                break;
                            case 21:
                            case 23:
                            case 24:
                                showDellDialog(orderNo);
                                break;
                        }
                    }
                };
                rv.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener<VactionOrder.JsonDTO>() {
                    @Override
                    public void onItemClick(VactionOrder.JsonDTO item, int id) {
                        Intent intent = new Intent(getActivity(), VactionOrderDetailActivity.class);
                        intent.putExtra("orderNo", item.getOrderNo());
                        startActivityForResult(intent, 1);
                    }
                });
            }
        } else {
            // Nothing can be appended when page 1 came back empty, and nothing is when this page came
            // back empty, so the page counter is undone to keep it pointing at the last page loaded.
            if (list == null || list.size() == 0 || vactionOrders == null || vactionOrders.size() == 0) {
                pageNo--;
                return;
            }
            // Later pages are appended and the whole list is redrawn.
            list.addAll(vactionOrders);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The presenter calls this before handling each response or error, so the refresh header or
     * footer closes once one arrives. When the device reports no network the list is replaced by a
     * type-1 ChooseAdapter whose retry calls again(); after a successful load, backVactionOrders
     * runs next and may put an order adapter back.
     */
    @Override
    public void loadingErrorOrComplete() {
        if (pull != null) {
            pull.closeHeaderOrFooter();
            if (!CommonUtil.isNetworkConnected(getActivity())){
                ChooseAdapter adapter = new ChooseAdapter(getActivity());
                adapter.setType(1);
                rv.setAdapter(adapter);
                adapter.setAgainListener(this);
            }
        }
    }

    @Override
    public void backVationDel() {
        // The loop does not stop at a match, so with duplicate order numbers only the last one is
        // removed.
        if (list != null) {
            VactionOrder.JsonDTO dd = null;
            for (VactionOrder.JsonDTO dto:list){
                if (dto.getOrderNo().equals(orderNo)){
                    dd = dto;
                }
            }

            if (dd!=null){
                int index = list.indexOf(dd);
                list.remove(dd);

                if (index < 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRemoved(index);
                    adapter.notifyItemChanged(index, list.size());
                }
            }
        }
    }

    @Override
    public void backVcationCancel() {
        // Every row with the stored order number gets status 21 and the whole list is redrawn;
        // this relies on adapter having been built by a non-empty page 1.
        if (list != null && orderNo != null) {
            for (VactionOrder.JsonDTO dto:list){
                if (dto.getOrderNo().equals(orderNo)){
                    dto.setStatus(21);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setLoadingMessage(String msg) {

    }
}
