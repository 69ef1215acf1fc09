/*
 * Declares the empty View and Presenter interfaces that pair the video detail screen with its
 * presenter.
 */
package sz.xinagdao.xiangdao.activity.detail.video;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class VideoContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }


}
