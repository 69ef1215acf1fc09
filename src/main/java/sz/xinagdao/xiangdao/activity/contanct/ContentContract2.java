/*
 * Links a presenter that submits a question form as a string map with a view that gets subok on
 * success.
 */
package sz.xinagdao.xiangdao.activity.contanct;

import java.util.Map;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class ContentContract2 {

    interface Presenter extends BasePresenter<View> {

        void submit_asq(Map<String, String> map);
    }

    interface View extends BaseView{
        void subok();
    }


}
