/*
 * Declares an empty view and presenter pair, so the screens only get the base MVP behaviour.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.sightSpot;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class SightSpotContract {

    interface View extends BaseView {}

    interface Presenter extends BasePresenter<SightSpotContract.View> { }
}
