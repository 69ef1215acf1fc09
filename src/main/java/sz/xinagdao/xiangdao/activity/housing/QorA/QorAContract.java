/*
 * Defines the calls between the posting screen and its presenter. The presenter fetches an upload
 * token and submits FAQ or comment parameter maps, and it answers through the three View
 * callbacks.
 */
package sz.xinagdao.xiangdao.activity.housing.QorA;

import java.util.Map;

import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class QorAContract {

    public interface View extends BaseView{
        void backQiniuToken(Token token);

        void backSubmitOK();

        void backCommentok();
    }
    public interface Presenter extends BasePresenter<View>{
        void qiniuToken(int type);

        void submit_faq(Map<String, String> param);

        void submit_comment(Map<String, String> param);
    }
}
