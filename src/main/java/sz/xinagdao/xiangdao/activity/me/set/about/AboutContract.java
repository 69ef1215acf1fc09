/*
 * Pairs the about screen's presenter, which starts a version request, with its view, which
 * receives the resulting Version through backVersion.
 */
package sz.xinagdao.xiangdao.activity.me.set.about;

import sz.xinagdao.xiangdao.model.Version;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class AboutContract {
    interface Presenter extends BasePresenter<View>{
        void version();
    }

    interface  View extends BaseView{
        void backVersion(Version version);
    }
}
