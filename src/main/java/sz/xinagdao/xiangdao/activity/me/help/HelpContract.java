/*
 * Declares empty view and presenter interfaces that pair the help screens with HelpPresenter.
 */
package sz.xinagdao.xiangdao.activity.me.help;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class HelpContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }

}
