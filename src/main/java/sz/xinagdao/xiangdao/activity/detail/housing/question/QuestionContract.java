/*
 * Pairs the question-list view with its presenter: faq_list takes the query map and answers
 * through backFaqs.
 */
package sz.xinagdao.xiangdao.activity.detail.housing.question;

import java.util.Map;

import sz.xinagdao.xiangdao.model.Question;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class QuestionContract {
    public interface View extends BaseView{
        //问答列表数据
        void backFaqs(Question question);
    }
    public interface Presenter extends BasePresenter<View> {
        //请求问答列表
        void faq_list(Map<String,String> map);
    }
}
