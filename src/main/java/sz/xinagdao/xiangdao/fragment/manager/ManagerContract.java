/*
 * Ties the house-management list screen to its presenter. The list request takes a map of
 * parameters, and each house action takes a house id; the cancel action also takes a cancel type.
 * The view receives the list and the success callbacks.
 */
package sz.xinagdao.xiangdao.fragment.manager;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.HousingList;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class ManagerContract {
    interface View extends BaseView {
        void housingList(List<Detail.JsonBean> list);
        void backHouselist(HousingList list);
        void backRefreshok();
        void backCancelok();
    }

    interface Presenter extends BasePresenter<View> {
        void editorHouse_list(Map<String,String> map);
        void opt_cancel_submit_house(int houseId,int optCancelType);
        void opt_out_house(int houseId);
        void opt_delete_house_update(int houseId);
        void opt_delete_house(int houseId);
        void opt_submit_house(int houseId);
    }
}
