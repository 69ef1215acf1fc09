/*
 * Pairs the profile view's callbacks with the requests that feed them: MePresenter answers getUser
 * via backUser, get_apply via backApply and my_tuan_order_info via backMeOrder.
 */
package sz.xinagdao.xiangdao.fragment.me;

import java.util.List;

import sz.xinagdao.xiangdao.model.Apply;
import sz.xinagdao.xiangdao.model.MeOrder;
import sz.xinagdao.xiangdao.model.User;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class MeContract {
    public interface View extends BaseView {
        void backUser(User json);
        void backApply(List<Apply.JsonBean> list);


        void backMeOrder(MeOrder json);
    }

    public interface Presenter extends BasePresenter<View> {
        void getUser();
        void get_apply();
        void my_tuan_order_info();
    }
}
