/*
 * One callback for refresh, given the RefreshLayout so the handler can call finishRefresh.
 */
package sz.xinagdao.xiangdao.view.refres_layout.listener;

import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
