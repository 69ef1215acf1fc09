/*
 * Declares empty presenter and view contracts for the order list screen; they only inherit the
 * base MVP methods.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation.list;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class VicationListContract {
    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {
    }
}
