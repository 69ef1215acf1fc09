/*
 * Pairs the hot-list screen with its presenter. The presenter fetches a page or toggles a
 * favourite, and the view receives the page's results or a favourite confirmation.
 */
package sz.xinagdao.xiangdao.activity.index.hot;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class HotContract {
    public interface Presenter extends BasePresenter<View> {
        /**
         * The boolean sets whether the progress dialog is shown.
         */
        void hot_list(Map<String,String> map, boolean b);
        void store(int isStore,int type,String id);
    }

    public interface View extends BaseView {

        void backIndexsHot(List<Index.ResultBean> result);

        void setStoreOk();
    }
}
