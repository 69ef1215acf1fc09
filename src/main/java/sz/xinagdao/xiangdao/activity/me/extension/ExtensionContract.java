/*
 * Defines the view callback for a successful application and the presenter call that submits an
 * application as a map of string fields.
 */
package sz.xinagdao.xiangdao.activity.me.extension;

import java.util.Map;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class ExtensionContract {

    public interface View extends BaseView {

        void backApplyOk();
    }

    public interface Presenter extends BasePresenter<View>{

        void profitApply(Map<String, String> map);

    }
}
