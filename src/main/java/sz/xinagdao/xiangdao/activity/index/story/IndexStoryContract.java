/*
 * Declares the empty View and Presenter interfaces that pair IndexStroyActivity with
 * IndexStoryPresenter.
 */
package sz.xinagdao.xiangdao.activity.index.story;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class IndexStoryContract {

    public interface View extends BaseView {

    }

    public interface Presenter extends BasePresenter<View> {

    }
}
