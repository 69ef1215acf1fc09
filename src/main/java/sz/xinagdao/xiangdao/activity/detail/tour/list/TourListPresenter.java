/*
 * Presenter for the tour list screen, adding nothing to the base presenter.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.list;

import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;

public class TourListPresenter extends BasePresenterImpl<TourListContract.View> implements TourListContract.Presenter {
}
