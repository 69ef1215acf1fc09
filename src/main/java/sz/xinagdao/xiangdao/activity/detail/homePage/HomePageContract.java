/*
 * Declares the paired view and presenter interfaces for a user home page. The presenter requests
 * another user's details, upload tokens, profile updates and follow changes, and the view gets
 * each result through its own callback.
 */
package sz.xinagdao.xiangdao.activity.detail.homePage;

import java.util.Map;

import sz.xinagdao.xiangdao.model.LookHouseDetail;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class HomePageContract {

    public interface View extends BaseView {

        void backVisitDetial(LookHouseDetail.JsonDTO json);

        void backQiniuTokenHome(Token token);

        void upImagOK();

        void backQiniuTokenAvator(Token token);

        void backFollow(int status);
    }

    public interface Presenter extends BasePresenter<View> {

        void other_details(int user_id);


        /**
         * HomePagePresenter sends the token for type 11010 to backQiniuTokenAvator and for any
         * other type to backQiniuTokenHome.
         */
        void qiniuToken(int type);

        void updateHomeBg(Map<String,String> params);

        void user_follow(int user_id, int status);
    }

}
