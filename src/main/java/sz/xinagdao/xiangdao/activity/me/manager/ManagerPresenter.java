/*
 * Presenter for the manager screen; it adds nothing to the base implementation.
 */
package sz.xinagdao.xiangdao.activity.me.manager;

import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;

public class ManagerPresenter extends BasePresenterImpl<ManagerContract.View> implements ManagerContract.Presenter {
}
