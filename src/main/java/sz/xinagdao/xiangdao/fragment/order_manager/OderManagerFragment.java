/*
 * Shows a paged order list, filtered by a status string that the constructor picks from type, with
 * pull-to-refresh and load-more. initEvent wires the refresh layout and RecyclerView, subscribes
 * to the event bus and asks for page 1. addData sends pageNo and statusStr to the presenter, which
 * answers through backTuans, backCanel_order and backDel_order. Page 1 replaces the list and
 * builds a new adapter, later pages append to that list, and cancel or delete edit it in place
 * before a redraw. Event-bus messages let one fragment make the others reload; the subscription is
 * held until onDestroy.
 */
package sz.xinagdao.xiangdao.fragment.order_manager;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.groupon.order.detail.OrderDetailActivity;
import sz.xinagdao.xiangdao.activity.detail.groupon.pay.PayActivity;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.OrderManagerAdapter;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.OrderSucces;
import sz.xinagdao.xiangdao.model.PayOrder;
import sz.xinagdao.xiangdao.mvp.MVPBaseFragment;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.view.dialog.ConfrimDialog;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

public class OderManagerFragment extends MVPBaseFragment<OrderManagerContract.View, OrderManagerPresenter> implements OrderManagerContract.View, OnLoadMoreListener, OnRefreshListener {

    /**
     * Page 1 sets this list and hands it to OrderManagerAdapter; later pages, cancel and delete
     * change it and then notify that adapter.
     */
    List<PayOrder.JsonBean> list;
    /**
     * Stays null until a first page with orders arrives; while it is null, onLoadMore keeps pageNo
     * at 1.
     */
    OrderManagerAdapter adapter;

    // bound by OderManagerFragment$$ViewBinder
    SmartRefreshLayout pull;
    RecyclerView rv;
    /**
     * One-based page index; load-more increments it before fetching (or asks for page 1 again
     * while adapter is null) and backTuans steps it back when a later page comes back empty.
     */
    private int pageNo = 1;
    /**
     * Set only by the constructor; the event-bus handler tests it, and backCanel_order checks it
     * against 2.
     */
    private int type = 0;
    /**
     * Sent with every page request; the no-argument constructor leaves it null.
     */
    private String statusStr;

    private Disposable initRxBus;

    public OderManagerFragment() {
    }

    /**
     * Maps type to the filter: 1 gives "", 2 gives "0", 3 gives "1", and any other value, 0
     * included, gives "22,23".
     */
    public OderManagerFragment(int type) {
        this.type = type;
        if (type == 1) {
            statusStr = "";
        } else if (type == 2) {
            statusStr = "0";
        } else if (type == 3) {
            statusStr = "1";
        } else
            statusStr = "22,23";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    /**
     * "order_p_d_c" reloads fragments of type 0 or 1, and "order_p_d_c2" reloads type 1 only; each
     * reload posts "me_order" first. The pull check skips a fragment whose views are unbound.
     */
    private void initRxBus() {
        initRxBus = RxBus.get().toObservable(Msg.class).subscribe(new Consumer<Msg>() {
            @Override
            public void accept(Msg msg) throws Exception {
                if (msg != null) {
                    if (msg.getMsg().equals("order_p_d_c")) {
                        if ((type == 0 || type == 1) && pull != null) {
                            RxBus.get().post(new Msg("me_order"));
                            onRefresh(pull);
                        }
                    }
                    if (msg.getMsg().equals("order_p_d_c2") && type == 1 && pull != null) {
                        RxBus.get().post(new Msg("me_order"));
                        onRefresh(pull);
                    }
                }
            }
        });
    }

    @Override
    protected void initEvent() {

        pull.setEnableLoadMore(true);
        pull.setOnRefreshListener(this);
        pull.setOnLoadMoreListener(this);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        initRxBus();
        addData();
    }


    /**
     * backTuans reads pageNo when the reply arrives, not the value sent here, to choose between
     * replacing and appending.
     */
    private void addData() {

        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("statusStr", statusStr);
        mPresenter.tuan_order_list(map);
    }


    @Override
    public void loadingErrorOrComplete() {
        if (pull != null)
            pull.closeHeaderOrFooter();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Pages are not guarded against overlap: a load-more started during a refresh can still
        // advance pageNo. With no order list shown yet, page 1 is asked for again.
        if (adapter == null) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        addData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts at page 1, so its reply replaces the list and builds a new adapter.
        pageNo = 1;
        addData();
    }


    @Override
    public void backTuans(List<PayOrder.JsonBean> list) {
        // Orders with status 0 and no remaining pay time are shown as status 21, the same status a
        // successful cancel sets.
        if (list != null) {
            for (PayOrder.JsonBean b : list) {
                if (b.getPaySurplusTimestamp() == 0 && b.getStatus() == 0) {
                    b.setStatus(21);
                }
            }
        }
        if (pageNo == 1) {
            this.list = list;
            // A null reply is handled like an empty page, so this.list is not null after page 1.
            if (this.list == null) this.list = new ArrayList<>();
            if (this.list.size() == 0) {
                // Empty first page: an empty-state adapter of type 5 is shown, and the adapter
                // field is cleared until a first page brings orders.
                this.adapter = null;
                ChooseAdapter adapter = new ChooseAdapter(getActivity());
                adapter.setType(5);
                rv.setAdapter(adapter);
            } else {

                adapter = new OrderManagerAdapter(getActivity(), this.list) {

                    @Override
                    public void toPay(PayOrder.JsonBean b) {
                        // 转成 OrderSucces 以便统一调用支付
                        OrderSucces succes =new OrderSucces();
                        succes.setOrderNo(b.getOrderNo());
                        succes.setTitle(b.getTitle());
                        succes.setHouseId(b.getHouseId());
                        succes.setType(b.getType());
                        succes.setPayAmount(b.getPayAmount());
                        succes.setTuanId(b.getTuanId());
                        succes.setCreateTime(b.getCreateTime());
                        // payBizType is fixed at 1 for every payment started from this list; the
                        // remaining pay time is passed on as received.
                        succes.setPayBizType(1);
                        succes.setPaySurplusTimestamp(b.getPaySurplusTimestamp());

                        Intent intent = new Intent(getActivity(), PayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("order", succes);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                    @Override
                    public void dismissOrCancel(PayOrder.JsonBean b) {
                        // Status 0 offers cancel, and any other status, 21 included, offers
                        // delete; confirming leads back to backCanel_order or backDel_order.
                        if (b.getStatus() == 0) {
                            showCancelDialog(b.getOrderNo());
                        } else {
                            showDellDialog(b.getOrderNo());
                        }
                    }

                };
                rv.setAdapter(adapter);
                // 详情
                adapter.setOnItemClickListener(new OnItemClickListener<PayOrder.JsonBean>() {
                    @Override
                    public void onItemClick(PayOrder.JsonBean item, int position) {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("orderNo", item.getOrderNo());
                        startActivity(intent);
                    }
                });
            }
        } else {
            // An empty later page means no more data. For example, page 3 comes back empty, pageNo
            // drops to 2, and the next load-more asks for page 3 again instead of skipping to 4.
            if (list == null || list.size() == 0) {
                pageNo--;
            } else {
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void backCanel_order(String orderNo) {
        RxBus.get().post(new Msg("me_order"));
        if (list != null && orderNo != null) {
            for (PayOrder.JsonBean x : list) {
                if (x.getOrderNo().equals(orderNo)) {
                    x.setStatus(21);  //取消后更新状态
                }
            }
            adapter.notifyDataSetChanged();
            if (type != 2)
                RxBus.get().post(new Msg("order_p_d_c2"));
        }
    }

    @Override
    public void backDel_order(String orderNo) {
        RxBus.get().post(new Msg("me_order"));
        if (list != null && orderNo != null) {
            PayOrder.JsonBean bean = null;
            for (PayOrder.JsonBean x : list) {
                if (x.getOrderNo().equals(orderNo)) {
                    bean = x;
                }
            }
            if (bean != null) {
                int index = list.indexOf(bean);
                list.remove(bean);
                if (index < 0)
                    adapter.notifyDataSetChanged();
                else {
                    adapter.notifyItemRemoved(index);
                    adapter.notifyItemChanged(index, list.size());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the subscription stops a destroyed fragment from reacting to reload messages.
        if (initRxBus != null) initRxBus.dispose();
    }

    ConfrimDialog customDialog;

    /**
     * Confirming calls cancel_tuan_order for this orderNo; the presenter shows its progress dialog
     * and calls backCanel_order on status 0.
     */
    private void showCancelDialog(String orderNo) {
        customDialog = new ConfrimDialog(getActivity()) {
            @Override
            public void clickYes() {
                mPresenter.cancel_tuan_order(orderNo);
            }
        };
        customDialog.show();
        customDialog.setTitle("取消订单");
        customDialog.setContent("确定要取消这个房源订单吗？");
    }

    /**
     * Same flow for delete, ending in backDel_order.
     */
    private void showDellDialog(String orderNo) {
        customDialog = new ConfrimDialog(getActivity()) {
            @Override
            public void clickYes() {
                mPresenter.delete_tuan_order(orderNo);
            }
        };
        customDialog.show();
        customDialog.setTitle("删除订单");
        customDialog.setContent("确定要删除这个房源订单吗？");
    }

    @Override
    public void setLoadingMessage(String msg) {

    }

    @Override
    protected void obtainData() {

    }

}
