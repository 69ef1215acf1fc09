/*
 * Shows one paged list of houses for a given type and lets each row be edited, taken down,
 * deleted, resubmitted, or have its review cancelled. addData sends type and pageNo to the
 * presenter, whose reply arrives in housingList: page 1 replaces the list and builds a
 * ManagerAdapter, and later pages are appended. Row buttons call backClic, which picks a confirm
 * dialog from the row's status, and confirming calls the matching presenter action. After a
 * successful edit, action or cancel, the fragment posts Msg("manager_refresh") on RxBus and
 * reloads page 1.
 */
package sz.xinagdao.xiangdao.fragment.manager;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.housing.DetailActivity;
import sz.xinagdao.xiangdao.activity.me.houseowner.publish.PubulishNewActiviy;
import sz.xinagdao.xiangdao.activity.me.manager.ManagerActivity;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.ManagerAdapter;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.HousingList;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.mvp.MVPBaseFragment;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.view.dialog.ConfrimDialog;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

/**
 * 管理
 */
public class ManagerFragment extends MVPBaseFragment<ManagerContract.View, ManagerPresenter>
        implements ManagerContract.View, OnLoadMoreListener, OnRefreshListener, ChooseAdapter.AgainListener {

    RecyclerView rv;
    SmartRefreshLayout pull;
    /**
     * The adapter is built with this same list object on page 1, so appending to it and calling
     * notifyDataSetChanged is how later pages appear.
     */
    List<Detail.JsonBean> list;
    /**
     * Null until a non-empty first page arrives, and null again after an empty page 1; onLoadMore
     * reads that null to restart at page 1.
     */
    ManagerAdapter adapter;

    /**
     * Kept so onDestroy can close it; each showSelectDo call replaces it with a new dialog.
     */
    private ConfrimDialog confrimDialog;

    private ConfrimDialog confrimDialog2;

    /**
     * The page addData asks for next; refreshes reset it to 1.
     */
    private int pageNo = 1;
    /**
     * Sent as the list type in every request and passed to ManagerAdapter; stays 0 with the
     * no-argument constructor.
     */
    private int type = 0;
    /**
     * Status of the row last clicked in backClic; the resubmit dialog in showSelectDo reads it to
     * choose its text.
     */
    int status;


    public ManagerFragment(int type) {
        this.type = type;
    }

    public ManagerFragment() {
    }

    /**
     * Closes whichever header or footer is open. With no network it swaps the list for a type 1
     * ChooseAdapter whose again callback reloads page 1. The pull null check covers calls made
     * before the views are bound.
     */
    @Override
    public void loadingErrorOrComplete() {
        if (null != pull) {
            pull.closeHeaderOrFooter();
            if (!CommonUtil.isNetworkConnected(getActivity())) {
                ChooseAdapter adapter = new ChooseAdapter(getActivity());
                adapter.setType(1);
                rv.setAdapter(adapter);
                adapter.setAgainListener(this);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    /**
     * Starts the first load for page 1, then enables refresh and load-more with this fragment as
     * both listeners.
     */
    @Override
    protected void initEvent() {
        addData();
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        pull.setEnableLoadMore(true);
        pull.setEnableRefresh(true);
        pull.setOnLoadMoreListener(this);
        pull.setOnRefreshListener(this);
    }

    /**
     * Builds the request from the current fields, so pageNo must already hold the wanted page;
     * after onLoadMore from page 2 the map carries pageNo "3".
     */
    private void addData() {
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("pageNo", String.valueOf(pageNo));
        mPresenter.editorHouse_list(map);
    }

    @Override
    public void housingList(final List<Detail.JsonBean> list) {
        if (pageNo == 1) {
            this.list = list;
            if (null == this.list) {
                this.list = new ArrayList<>();
            }
            if (this.list.size() != 0) {
                adapter = new ManagerAdapter(getActivity(), list, type) {
                    @Override
                    public void backClic(int what, Detail.JsonBean jsonBean) {
                        int houseId = jsonBean.getHouseId();
                        // Stored in the field rather than a local because showSelectDo later reads
                        // it for the resubmit message.
                        status = jsonBean.getStatus();
                        if (what == 1) {
                            //编辑
                            Intent intent = new Intent(getActivity(), PubulishNewActiviy.class);
                            intent.putExtra("houseId", houseId);
                            // Request code 1 is the one onActivityResult checks before refreshing
                            // after an edit.
                            startActivityForResult(intent, 1);
                        } else if (what == 2) {
                            //下架 删除
                            if (status == 1 || status == 2 || status == 3 || status == 4 || status == 21 || status == 23 || status == 24) {
                                // Statuses 1, 2, 3, 4, 21, 23 and 24 get the full delete dialog
                                // (3); 12 and 22 get delete-update (2); any other status gets
                                // take-down (1).
                                showSelectDo(3, houseId);
                            } else {
                                if (status == 12 || status == 22) {
                                    showSelectDo(2, houseId);
                                } else {
                                    showSelectDo(1, houseId);
                                }
                            }
                        } else if (what == 3) {
                            //重新提交 更新保存
                            if (status == 11 || status == 13) {
                                // Statuses 11 and 13 get take-down; 4, 14, 24, 21 and 12 get the
                                // resubmit dialog (4); any other status is submitted at once with
                                // no confirmation.
                                showSelectDo(1, houseId);
                            } else {
                                if (status == 4 || status == 14 || status == 24 || status == 21 || status == 12) {
                                    showSelectDo(4, houseId);
                                } else {
                                    mPresenter.opt_submit_house(houseId);
                                }
                            }
                        }
                    }

                    @Override
                    public void cancel(int type, Detail.JsonBean jsonBean) {
                        // This type parameter hides the fragment's type field and is forwarded as
                        // optCancelType once the user confirms.
                        showCancel(type, jsonBean.getHouseId());
                    }
                };
                rv.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener<Detail.JsonBean>() {
                    @Override
                    public void onItemClick(Detail.JsonBean jsonBean, int i) {
                        // Opens the house's detail screen with its id and a fixed type of 2.
                        Intent intent = new Intent(getActivity(), DetailActivity.class);
                        intent.putExtra("id", jsonBean.getHouseId());
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }
                });
            } else {
                // An empty first page shows the type 6 empty-state adapter instead of the list, and
                // the adapter field is cleared until a first page brings houses.
                this.adapter = null;
                ChooseAdapter adapter = new ChooseAdapter(getActivity());
                adapter.setType(6);
                rv.setAdapter(adapter);
            }
        } else {
            if (null != list && list.size() != 0) {
                this.list.addAll(list);
                // Reached only when page 1 had rows, because onLoadMore asks for page 1 again while
                // adapter is null.
                adapter.notifyDataSetChanged();
            } else {
                // An empty later page undoes the increment from onLoadMore: at page 2, load-more
                // asks for 3, an empty reply sets pageNo back to 2, and the next load-more asks
                // for 3 again.
                pageNo--;
            }
        }
    }

    /**
     * On yes, type 1 takes the house down, 2 deletes its update, 3 deletes it, and any other value
     * submits it; the same type chooses the title and text.
     */
    private void showSelectDo(final int type, final int houseId) {
        confrimDialog = new ConfrimDialog(getActivity()) {
            @Override
            public void clickYes() {
                if (type == 1) {
                    mPresenter.opt_out_house(houseId);
                } else if (type == 2) {
                    mPresenter.opt_delete_house_update(houseId);
                } else if (type == 3) {
                    mPresenter.opt_delete_house(houseId);
                } else {
                    mPresenter.opt_submit_house(houseId);
                }

            }
        };
        confrimDialog.show();
        if (type == 1) {
            confrimDialog.setContent("是否下架已发布房源，下架后请到下架中查看");
            confrimDialog.setTitle("下架");
        } else if (type == 2) {
            confrimDialog.setContent("是否删除该房源更新的信息，删除后信息回退到更新之前");
            confrimDialog.setTitle("删除更新");
        } else if (type == 3) {
            confrimDialog.setContent("是否删除该房源信息，删除后信息全部清空");
            confrimDialog.setTitle("删除");
        } else {
            // Only the resubmit dialog reads the status field: 21 and 12 each have their own text,
            // and any other status gets the review-failed text.
            if (status == 21) {
                confrimDialog.setContent("房源已经下架，上架需要重新提交");
            } else if (status == 12) {
                confrimDialog.setContent("房源有更新，上架需要重新提交");
            } else {
                confrimDialog.setContent("房源审核没通过，是否要再次提交审核");
            }
            confrimDialog.setTitle("重新提交");
        }
    }

    /**
     * Builds a fresh cancel dialog on each call, kept in confrimDialog2 for onDestroy.
     */
    public void showCancel(final int type, final int houseId) {
        confrimDialog2 = new ConfrimDialog(getActivity()) {
            @Override
            public void clickYes() {
                mPresenter.opt_cancel_submit_house(houseId, type);
            }
        };
        confrimDialog2.show();
        confrimDialog2.setContent("房源正在审核中，取消后请到草稿中查看");
        confrimDialog2.setTitle("取消审核");
    }

    @Override
    public void backHouselist(HousingList list) {

    }

    @Override
    protected void obtainData() {

    }

    /**
     * Acts only when hosted by ManagerActivity and the edit screen opened with request code 1
     * returns RESULT_OK. It then posts manager_refresh, reloads page 1 here, and calls the
     * activity's toEdit.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentActivity activity = getActivity();
        if (activity instanceof ManagerActivity) {
            ManagerActivity context = (ManagerActivity) activity;
            if (resultCode == Activity.RESULT_OK && requestCode == 1) {
                RxBus.get().post(new Msg("manager_refresh"));
                onRefresh(pull);
                context.toEdit();
            }
        }
    }

    @Override
    public void setLoadingMessage(String msg) {

    }


    /**
     * After a successful action, posts manager_refresh on RxBus and reloads page 1 of this list.
     */
    @Override
    public void backRefreshok() {
        RxBus.get().post(new Msg("manager_refresh"));
        onRefresh(pull);

    }

    @Override
    public void backCancelok() {
        RxBus.get().post(new Msg("manager_refresh"));
        onRefresh(pull);
    }

    /**
     * The refreshLayout argument is not used, so the success callbacks can call this directly with
     * pull; it resets to page 1 and reloads.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        LogUtil.d("", "type " + type);
        pageNo = 1;
        addData();

    }

    /**
     * Public reload of page 1, matching onRefresh without the type log.
     */
    public void waiRefresh() {
        pageNo = 1;
        addData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // The page number is raised before the request; housingList lowers it again if the page
        // comes back empty. With no house list shown yet, page 1 is asked for again.
        if (adapter == null) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        addData();
    }

    /**
     * Called from the no-network ChooseAdapter set in loadingErrorOrComplete.
     */
    @Override
    public void again() {
        onRefresh(pull);
    }

    /**
     * Dismisses and clears each confirm dialog that is still showing; a dialog that was already
     * closed keeps its reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != confrimDialog && confrimDialog.isShowing()) {
            confrimDialog.dismiss_();
            confrimDialog = null;
        }
        if (null != confrimDialog2 && confrimDialog2.isShowing()) {
            confrimDialog2.dismiss_();
            confrimDialog2 = null;
        }
    }

}
