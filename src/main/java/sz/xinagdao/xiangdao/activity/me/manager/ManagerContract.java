/*
 * Declares the view and presenter interfaces for the manager screen. Neither adds anything to the
 * base MVP contracts.
 */
package sz.xinagdao.xiangdao.activity.me.manager;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class ManagerContract {
    public interface View extends BaseView {

    }

    public interface Presenter extends BasePresenter<View> {

    }
}
