/*
 * Pairs a view with a presenter: the presenter takes list, custom_location and store requests, and
 * answers each through a matching view callback or a toast.
 */
package sz.xinagdao.xiangdao.activity.index.unused;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.HaiNa;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

/**
 * 闲置房--契约
 */

public class UnusedHouseContract {
    public interface View extends BaseView {
        //返回首页列表--热门
        void backIndexsHot(List<Detail.JsonBean> list);
        //收藏成功
        void setStoreOk();

        /**
         * Receives the json list of a HaiNa response, only when custom_location comes back with
         * status 0.
         */
        void backHaina(List<HaiNa> haiNaList);

    }

    public interface Presenter extends BasePresenter<View> {
        //首页热门列表
        void idle_house_list(Map<String, String> map, boolean showProgress);

        //获取海纳数据
        void custom_location(int identity,String communityId);

        //收藏/取消收藏
        void store(int isStore, int type, String id);

    }
}
