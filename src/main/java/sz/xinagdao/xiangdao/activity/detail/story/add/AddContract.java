/*
 * Declares the presenter and view contract for the story-add screens. The presenter submits a
 * story or loads the contact config, and the view receives the submit status or the config.
 */
package sz.xinagdao.xiangdao.activity.detail.story.add;

import sz.xinagdao.xiangdao.model.Interview;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class AddContract {

    interface Presenter extends BasePresenter<View> {
        void taleCollectSubmit(String phone, String content, String site);

        void tale_interview_config();

    }

    interface View extends BaseView {
        void backSatus(int status,String msg);
        void backInterview(Interview home);

    }



}
