/*
 * Empty presenter and view contracts for the agreement screen, which relies only on the base MVP
 * methods.
 */
package sz.xinagdao.xiangdao.activity.me.set.agreement;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class AgreementContract {
    interface Presenter extends BasePresenter<View>{

    }

    interface  View extends BaseView{

    }
}
