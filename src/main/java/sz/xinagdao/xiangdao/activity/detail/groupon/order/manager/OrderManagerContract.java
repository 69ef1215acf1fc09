/*
 * Empty presenter and view contracts for the order manager screen; they only inherit the base MVP
 * methods.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon.order.manager;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class OrderManagerContract {
    public interface Presenter extends BasePresenter<View> {

    }

    public interface View extends BaseView {

    }


}
