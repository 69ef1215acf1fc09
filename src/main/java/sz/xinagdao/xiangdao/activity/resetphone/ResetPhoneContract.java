/*
 * Declares the view callbacks (sendSms with the server's smsId, resetOk with an ageGroup) and the
 * four requests the presenter makes for the reset-phone screen.
 */
package sz.xinagdao.xiangdao.activity.resetphone;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class ResetPhoneContract {

    interface View extends BaseView {

        void sendSms(int smsId);
        void resetOk(int ageGroup);
    }

    interface Presenter extends BasePresenter<View> {
        // 发送验证码
        void sendSms(String phone, int getSmsType);

        // 修改手机号
        void updatePhone(String smsId, String phone, String code, String thirdTempToken);

        void third_binding(String smsId, String phone, String code, String thirdTempToken);
        // 注销账户
        void destroy(String smsId, String phone, String code);
    }

}
