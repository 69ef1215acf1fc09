/*
 * Declares empty View and Presenter interfaces, so the image viewer uses only what BaseView and
 * BasePresenter define.
 */
package sz.xinagdao.xiangdao.activity.file.showImg;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class ShowImgContract {
    public interface View extends BaseView{


    }
    public interface Presenter extends BasePresenter<View>{


    }
}
