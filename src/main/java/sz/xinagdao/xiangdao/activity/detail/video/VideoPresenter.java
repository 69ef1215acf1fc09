/*
 * Presenter for the video detail screen; it adds nothing to the base implementation.
 */
package sz.xinagdao.xiangdao.activity.detail.video;

import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;

public class VideoPresenter
        extends BasePresenterImpl<VideoContract.View>
        implements VideoContract.Presenter {

}
