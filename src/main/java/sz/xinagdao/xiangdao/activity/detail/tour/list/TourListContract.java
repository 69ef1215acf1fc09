/*
 * Declares empty view and presenter interfaces for the tour list screen.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.list;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class TourListContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {
    }
}
