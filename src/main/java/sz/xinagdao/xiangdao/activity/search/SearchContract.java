/*
 * Declares the callbacks a search view implements and the requests its presenter makes. In
 * SearchPresenter each request ends in one success callback: dict→backDicts, store→setStoreOk,
 * search_list→backIndexs, house_list_param→backSearchDicts, custom_location→backHaina.
 */
package sz.xinagdao.xiangdao.activity.search;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.Dicts;
import sz.xinagdao.xiangdao.model.HaiNa;
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.model.Select;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class SearchContract {
    public interface View extends BaseView {
        void backDicts(int type,List<Dict> s);

        void backHaina(List<HaiNa> s);

        void setStoreOk();

        void backIndexs(List<Index.ResultBean> result);

        void backSearchDicts(List<Dicts> dicts);

        void backSelect(Select p);
    }
    public interface Presenter extends BasePresenter<View> {
        void dict(int type);

        void store(int id, int storeType, String remark);

        void search_list(Map<String, String> map, boolean isShowDialog);

        void house_list_param();

        void custom_location(int p, String n);
    }
}
