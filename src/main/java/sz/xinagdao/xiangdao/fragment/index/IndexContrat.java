/*
 * Pairs the index screen's presenter requests with the view callbacks that receive their results,
 * as package-private interfaces that only this package can use.
 */
package sz.xinagdao.xiangdao.fragment.index;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Ad;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.HaiNa;
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.model.key;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class IndexContrat {
    /**
     * Requests the view can ask for; list requests take their parameters as a string-to-string
     * map, with boolean flags passed alongside.
     */
    interface Presenter extends BasePresenter<View> {
        void get_secret_key();

        void get_advertis();

        void search_list(Map<String, String> map, boolean ishot);

        void store(int id, int type, String sq);

        void dict(int mydest);

        void hot_category(int isHot);

        void hot_list(Map<String, String> map, boolean ishot);

        void early_bird_time();

        void early_bird_str();

        void hot_list_zao(Map<String, String> map, boolean zao);

        void custom_location(int cityId, String name);
    }

    /**
     * Result callbacks through which the presenter hands data back, extending BaseView; each kind
     * of list has its own method, and the early-bird values come back as plain strings.
     */
    interface View extends BaseView {
        void backDicts(List<Dict> dicts, int type);

        void backIndexsHotZAO(List<Index.ResultBean> resultBeans);

        void backHaina(List<HaiNa> list);

        void backCategory_2(List<Dict> list);

        //广告
        void backAds(List<Ad> adList);

        //首页列表
        void backIndexsHot(List<Index.ResultBean> resultBeans);

        void backIndexs(List<Index.ResultBean> resultBeans);

        void backKey(key k);

        void setStoreOk();

        void backCategory(List<Dict> list);

        void backBirdStr(String time);

        void backBirdTime(String time);
    }

}
