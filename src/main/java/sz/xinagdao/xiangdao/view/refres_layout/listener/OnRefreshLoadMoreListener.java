/*
 * Joins both callbacks so that one object can take refresh and load-more.
 */
package sz.xinagdao.xiangdao.view.refres_layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
