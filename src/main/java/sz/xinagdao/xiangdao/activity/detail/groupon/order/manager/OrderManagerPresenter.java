/*
 * Presenter for the order manager screen with no behaviour beyond the base MVP implementation.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon.order.manager;

import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;

public class OrderManagerPresenter extends BasePresenterImpl<OrderManagerContract.View> implements OrderManagerContract.Presenter {
}
