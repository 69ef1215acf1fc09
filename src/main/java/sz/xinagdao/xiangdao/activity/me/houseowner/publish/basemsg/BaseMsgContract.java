/*
 * Declares the MVP pair for the base-info publishing step; both interfaces add nothing to their
 * base types.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.basemsg;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class BaseMsgContract {

    public interface View extends BaseView {


    }

    public interface Presenter extends BasePresenter<View> {

    }

}
