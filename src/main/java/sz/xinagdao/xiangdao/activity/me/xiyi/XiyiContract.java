package sz.xinagdao.xiangdao.activity.me.xiyi;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

/**
 * Empty contract: this screen makes no presenter calls and gets no callbacks.
 */
public class XiyiContract {
    interface View extends BaseView {

    }
    interface Presenter extends BasePresenter<View> {

    }

}
