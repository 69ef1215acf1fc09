/*
 * Pairs the progress presenter's single request with the single view callback that hands back the
 * application list.
 */
package sz.xinagdao.xiangdao.activity.me.extension.progress;

import java.util.List;

import sz.xinagdao.xiangdao.model.Apply;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class ProgressContract {

    interface Presenter extends BasePresenter<View> {

        void get_apply();

    }

    interface View extends BaseView {

        void backApply(List<Apply.JsonBean> json);

    }
}
