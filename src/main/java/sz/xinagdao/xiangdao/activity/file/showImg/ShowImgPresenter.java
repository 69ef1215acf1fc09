/*
 * Adds nothing of its own; all presenter behaviour comes from BasePresenterImpl.
 */
package sz.xinagdao.xiangdao.activity.file.showImg;

import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;

public class ShowImgPresenter extends BasePresenterImpl<ShowImgContract.View> implements ShowImgContract.Presenter {


}
