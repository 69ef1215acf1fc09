/*
 * Defines the calls between the question list screen and its presenter: the presenter takes the
 * request parameters for owner_faq_list, and the view receives the result rows through
 * backQuestion.
 */
package sz.xinagdao.xiangdao.activity.me.question.guestdetail;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Question;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class GuestDetailContract {

    public
    interface View extends BaseView {

        void backQuestion(List<Question.ResultBean> resultBeans);
    }

    public
    interface  Presenter extends BasePresenter<View> {


        void owner_faq_list(Map<String, String> params);
    }
}
