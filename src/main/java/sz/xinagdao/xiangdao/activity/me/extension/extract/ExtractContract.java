/*
 * Pairs the view callbacks with the presenter requests that trigger them: sendSms(String,int)
 * answers through sendSms(int), and extract_apply answers through backProteOK.
 */
package sz.xinagdao.xiangdao.activity.me.extension.extract;

import java.util.Map;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class ExtractContract {

    interface View extends BaseView {
        void  sendSms(int smsId);

        void backProteOK();
    }


    interface Presenter extends BasePresenter<View> {
        void extract_apply(Map<String, String> map);

        void sendSms(String phone,int type);
    }
}
