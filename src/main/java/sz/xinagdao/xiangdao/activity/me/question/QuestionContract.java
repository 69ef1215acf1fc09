/*
 * Pairs an empty view interface with an empty presenter interface; neither adds anything to its
 * base.
 */
package sz.xinagdao.xiangdao.activity.me.question;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class QuestionContract {

    public
    interface View extends BaseView {

    }

    public
    interface  Presenter extends BasePresenter<View> {


    }
}
