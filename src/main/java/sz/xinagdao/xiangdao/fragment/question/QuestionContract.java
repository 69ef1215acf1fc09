/*
 * Pairs a question-list view, which receives either the proposed or the replied page as a
 * Question, with a presenter that requests each list from a parameter map.
 */
package sz.xinagdao.xiangdao.fragment.question;

import java.util.Map;

import sz.xinagdao.xiangdao.model.Question;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class QuestionContract {

    public interface View extends BaseView {

        void backPorposed(Question body);

        void backReply(Question body);

    }

    public interface Presenter extends BasePresenter<View> {

        void my_proposed_faq_list(Map<String, String> map);


        void my_reply_faq_list(Map<String, String> map);

    }

}
