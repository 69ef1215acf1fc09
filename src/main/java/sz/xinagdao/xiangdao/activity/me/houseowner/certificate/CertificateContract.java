/*
 * Declares how the certificate screen and its presenter talk. The presenter fetches an upload
 * token and saves the certification images, and answers through backQiniuToken and backId.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.certificate;

import java.util.Map;

import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class CertificateContract {
    public interface View extends BaseView{

        void backQiniuToken(Token data);

        void backId(int id);
    }

    public interface Presenter extends BasePresenter<View> {


        void qiniuToken(int tag);

        void save_certification(Map<String, String> map);
    }
}
