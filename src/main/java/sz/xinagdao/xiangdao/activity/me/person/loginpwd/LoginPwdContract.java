/*
 * Defines the password screen's MVP pair: the presenter sends the SMS code and submits the new
 * password, and the view receives the sms id or the success signal.
 */
package sz.xinagdao.xiangdao.activity.me.person.loginpwd;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class LoginPwdContract {

    public interface View extends BaseView {
        void sendSmsOk(int id);

        void updataok();
    }

    public interface Presenter extends BasePresenter<LoginPwdContract.View> {
        void updatePassword2(String password, String smsId, String phone, String code);

        void sendSms(String phone, int type);
    }
}
