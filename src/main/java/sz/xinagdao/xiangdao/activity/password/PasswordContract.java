package sz.xinagdao.xiangdao.activity.password;

import sz.xinagdao.xiangdao.model.JStirng;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

/**
 * Password reset steps: send an SMS, verify the code against its smsId to get a temporary token,
 * then reset with that token.
 */
public class PasswordContract {
    public interface View extends BaseView {
        /**
         * The smsId returned here must be passed back to verifySms.
         */
        void sendSmsOk(int smsId);
        void verifyOk(JStirng token);

        void resetPwdOk();
    }
    public interface Presenter extends BasePresenter<View> {
        void sendSms(String phone, int type);

        void verifySms(int smsId,String phone,String code,int type);

        void resetPassword(String newPassword,String tempToken,String code);

    }

}
