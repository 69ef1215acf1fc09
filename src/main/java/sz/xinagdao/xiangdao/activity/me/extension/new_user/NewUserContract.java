/*
 * Declares the contract between these screens and NewUserPresenter: the presenter takes request
 * parameters as string maps for two user lists, and the view receives the parsed rows through
 * backListUser.
 */
package sz.xinagdao.xiangdao.activity.me.extension.new_user;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.ProfitUser;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class NewUserContract {
    interface View extends BaseView {
        void backListUser(List<ProfitUser.ResultBean> result);
    }

    interface Presenter extends BasePresenter<View> {
     void user_list(Map<String,String>map);
        void today_user_list(Map<String,String>map);
    }
}
