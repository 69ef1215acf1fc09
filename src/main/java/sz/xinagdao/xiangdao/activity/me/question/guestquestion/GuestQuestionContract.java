/*
 * Pairs the screen with its presenter. The presenter fetches one numbered page of tenant
 * questions, and the view receives that page's rows through backGuests.
 */
package sz.xinagdao.xiangdao.activity.me.question.guestquestion;

import java.util.List;

import sz.xinagdao.xiangdao.model.Guest;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class GuestQuestionContract {

    public interface View extends BaseView {
        void backGuests(List<Guest.ResultBean> resultBeans);
    }

    public interface Presenter extends BasePresenter<View> {
        void tenant_faq_list(int page);
    }
}
