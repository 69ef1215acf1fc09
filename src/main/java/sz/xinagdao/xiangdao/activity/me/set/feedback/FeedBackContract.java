package sz.xinagdao.xiangdao.activity.me.set.feedback;

import java.util.Map;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

/**
 * Pairs the feedback view and presenter; the view is told only about success, and failures arrive
 * as toasts.
 */
public class FeedBackContract {
    interface View extends BaseView {
        void backfeedbackOK();
    }
    interface Presenter extends BasePresenter<View> {
        void submit_feedback(Map<String, String> params);

    }

}
