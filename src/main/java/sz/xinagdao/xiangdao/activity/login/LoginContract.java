/*
 * Pairs the login screen's view callbacks with the presenter operations it drives; the view
 * receives the logged-in User, and the presenter offers password, SMS, third-party and one-tap
 * login.
 */
package sz.xinagdao.xiangdao.activity.login;

import sz.xinagdao.xiangdao.model.User;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class LoginContract {
    public static interface View extends BaseView {
        void login(User user);

        void sendSms(int type);
        void backBool(boolean b);

    }

    public interface Presenter extends BasePresenter<View> {

        void login(String username, String password);

        void loginThird(int type, String code);


        void loginSms(String phone, String sms, String type);

        void sendSms(String phone, int type);

        void isExistPhone(String phone);

        /**
         * LoginActivity calls this overload with a Weibo uid and access token.
         */
        void loginThird(String openID, String s);

        void loginAliyun(String token, String requestID);

    }
}
