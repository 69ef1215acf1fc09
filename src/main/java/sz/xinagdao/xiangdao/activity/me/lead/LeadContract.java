/*
 * Pairs the view and presenter roles for the guide screens, adding nothing to their bases.
 */
package sz.xinagdao.xiangdao.activity.me.lead;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class LeadContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<LeadContract.View> {

    }
}
