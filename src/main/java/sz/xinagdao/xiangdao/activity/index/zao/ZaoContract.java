/*
 * Pairs the screen with its presenter: hot_list and store requests go out, and results come back
 * through the two view callbacks.
 */
package sz.xinagdao.xiangdao.activity.index.zao;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

/**
 * 早鸟
 */

public class ZaoContract {
    public interface View extends BaseView {
        //返回首页列表--热门
        void backIndexsHot(List<Index.ResultBean> indexsHot);
        //收藏成功
        void setStoreOk();

    }

    /**
     * isDialog only controls whether hot_list shows the progress dialog; store always shows it.
     */
    public interface Presenter extends BasePresenter<View> {
        //首页热门列表
        void hot_list(Map<String, String> map, boolean isDialog);

        //收藏/取消收藏
        void store(int isStore, int type, String id);

    }
}
