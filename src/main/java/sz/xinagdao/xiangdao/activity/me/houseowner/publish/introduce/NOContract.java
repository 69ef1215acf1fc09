/*
 * Declares the screen's view and presenter contracts, which add nothing beyond the base MVP
 * interfaces.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.introduce;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class NOContract {    public interface View extends BaseView {
    }    public interface Presenter extends BasePresenter<View>{

    }
}
