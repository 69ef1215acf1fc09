/*
 * Lists the user's order notices page by page. addData asks mPresenter.user_order_inform_list for
 * page pageNo, and backOrderMsg takes a page and either replaces or extends the list depending on
 * pageNo. Pull-to-refresh resets to page 1, load-more moves to the next page, and "login" or
 * "me_order" bus events reload page 1. With no stored user id, or after a "logout" event, a
 * ChooseAdapter of type 19 is shown, whose again callback calls login(). Tapping a notice opens
 * OrderDetailActivity for its order number.
 */
package sz.xinagdao.xiangdao.fragment.msg;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.groupon.order.detail.OrderDetailActivity;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.OrderMsgAdapter;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.OrderMsg;
import sz.xinagdao.xiangdao.mvp.MVPBaseFragment;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

public class OrderMsgFragment extends MVPBaseFragment<MsgContrat.View, MsgPresenter>
        implements MsgContrat.View, ChooseAdapter.AgainListener, OnLoadMoreListener, OnRefreshListener {

    SmartRefreshLayout pull;

    RecyclerView rv;

    /**
     * The page last requested; backOrderMsg reads it to tell the first page from later ones, so it
     * must not change between a request and its result.
     */
    int pageNo = 1;

    OrderMsgAdapter adapter;

    /**
     * Rows shown by adapter; later pages are appended to this list.
     */
    List<OrderMsg> list;

    Disposable initRxBus;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pull;
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This fragment listens for both refresh and load-more, so the pull layout drives pageNo.
        pull.setEnableLoadMore(true);
        pull.setOnLoadMoreListener(this);
        pull.setOnRefreshListener(this);

        initRxBus = RxBus.get().toObservable(Msg.class).subscribe(new Consumer<Msg>() {
            @Override
            public void accept(Msg msg) throws Exception {
                if (msg != null) {

                    if (msg.getMsg().equals("logout")) {
                        //退出登录
                        ChooseAdapter adapter1 = new ChooseAdapter(getActivity());
                        adapter1.setType(19);
                        adapter1.setAgainListener(OrderMsgFragment.this);
                        rv.setAdapter(adapter1);
                    } else if (msg.getMsg().equals("login")) {
                        // Login and "me_order" reload the list starting again from page 1.
                        pageNo = 1;
                        addData(false);
                    } else if (msg.getMsg().equals("me_order")) {
                        pageNo = 1;
                        addData(false);
                    }

                }
            }
        });

        // A userId of 0, the default, means no logged-in user: no request is made and the login
        // prompt is shown.
        int userId = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);

        if (userId != 0) {
            addData(true);

        } else {
            ChooseAdapter adapter = new ChooseAdapter(getActivity());
            adapter.setType(19);
            adapter.setAgainListener(this);
            rv.setAdapter(adapter);
        }
    }

    private void addData(boolean isFirst) {
        // Only the first load shows the presenter's progress dialog; refresh, load-more and bus
        // reloads show the pull layout's indicator, which loadingErrorOrComplete closes.
        if (isFirst) {
            mPresenter.showProDialog();
        }

        mPresenter.user_order_inform_list(pageNo);
    }

    @Override
    public void loadingErrorOrComplete() {
        // pull is null after unbind, so a late call is ignored instead of failing.
        if (pull != null) {
            pull.closeHeaderOrFooter();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNo moves forward before the request, and backOrderMsg moves it back if the page
        // comes back empty.
        pageNo++;
        addData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        addData(false);
    }

    @Override
    public void again() {
        login();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the bus subscription so that later events stop reaching rv.
        if (initRxBus != null) {
            initRxBus.dispose();
        }
    }

    @Override
    public void backOrderMsg(List<OrderMsg> listData) {
        // Page 1 replaces both the list and the adapter, so a refresh discards earlier pages; a
        // null result counts as empty and shows a ChooseAdapter of type 25.
        if (pageNo == 1) {
            //第一页
            if (listData == null) {
                listData = new ArrayList<>();
            }
            if (listData.size() == 0) {
                ChooseAdapter adapter = new ChooseAdapter(getActivity());
                adapter.setType(25);
                rv.setAdapter(adapter);
            } else {
                list = listData;
                adapter = new OrderMsgAdapter(getActivity(), list);
                rv.setAdapter(adapter);

                adapter.setOnItemClickListener(new OnItemClickListener<OrderMsg>() {
                    @Override
                    public void onItemClick(OrderMsg data, int position) {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("orderNo", data.getOrderNo());
                        intent.putExtra("showBootom", false);
                        startActivity(intent);
                    }
                });
            }

        } else {

            // An empty later page undoes the increment: if a load-more from 2 to 3 returns
            // nothing, pageNo is 2 again and the next load-more requests page 3 once more.
            if (listData == null || listData.size() == 0) {
                --pageNo;
                return;
            }

            // A non-empty page is appended to list and the whole adapter is redrawn.
            list.addAll(listData);

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setLoadingMessage(String message) {

    }
}
