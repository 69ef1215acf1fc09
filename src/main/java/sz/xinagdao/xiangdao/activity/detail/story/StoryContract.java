/*
 * Empty MVP contract pairing StoryPresenter with StoryActivity through the base interfaces.
 */
package sz.xinagdao.xiangdao.activity.detail.story;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class StoryContract {
    interface Presenter extends BasePresenter<View> {
    }
    interface View extends BaseView {

    }
}
