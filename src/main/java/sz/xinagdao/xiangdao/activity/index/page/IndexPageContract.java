/*
 * Declares the empty View and Presenter interfaces that pair IndexPageActivity with
 * IndexPagePresenter.
 */
package sz.xinagdao.xiangdao.activity.index.page;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class IndexPageContract {

    public interface View extends BaseView {

    }

    public interface Presenter extends BasePresenter<View> {

    }
}
