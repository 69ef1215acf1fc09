/*
 * Defines the profile screen's contract. The presenter loads the user, logs out, uploads profile
 * changes and fetches an upload token by type. The view receives each result through the matching
 * callback.
 */
package sz.xinagdao.xiangdao.activity.me.person;

import java.util.Map;

import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.model.User;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class PersoContract {

    public interface View extends BaseView {
        void backUser(User user);

        void logout();

        void backQiniuToken(Token token);

        /**
         * updateUser calls either this or upAvatarok, depending on its isAvatar argument.
         */
        void upDataok();

        void upAvatarok();
    }

    public interface Presenter extends BasePresenter<View> {
        void getUser();

        void logout();

        void updateUser(Map<String, String> map, boolean isAvatar);

        void qiniuToken(int type);
    }
}
