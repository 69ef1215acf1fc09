/*
 * Contract for settings: the presenter's logout calls the server, and the view's logout clears
 * local state.
 */
package sz.xinagdao.xiangdao.activity.me.set;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class SetContract {
    interface View extends BaseView{
        void logout();
    }
    interface Presenter extends BasePresenter<View>{
        void logout();
    }
}
