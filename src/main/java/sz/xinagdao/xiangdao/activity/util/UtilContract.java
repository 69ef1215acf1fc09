/*
 * Declares the user-update contract: the view receives upDataok or backFail, and the presenter
 * sends a map of update fields.
 */
package sz.xinagdao.xiangdao.activity.util;

import java.util.Map;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class UtilContract {


    public interface View extends BaseView {

        void upDataok();

        void backFail(String msg);
    }

    public interface Presenter extends BasePresenter<View> {

        void updateUser(Map<String, String> params);
    }
}
