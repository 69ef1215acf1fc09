/*
 * Defines the calls between the idle-house screen and its presenter. The presenter loads and
 * deletes drafts, and the view receives the list, the post-delete signal and a local removal
 * refresh.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.free;

import java.util.Map;

import sz.xinagdao.xiangdao.model.HousingList;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class FreeHouseContract {
    public interface Presenter extends BasePresenter<FreeHouseContract.View> {
        void idle_house_index_list(Map<String, String> map, int type);

        void index_list_del(int houseId);
    }

    public interface View extends BaseView {
        void backHouselist(HousingList houseList);

        void backstatusListok();

        void backRefreshok();
    }
}
