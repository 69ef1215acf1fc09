/*
 * Pairs the address screen's result callbacks (View) with the requests its presenter serves
 * (Presenter). Each request's result comes back through a View method, such as indexQus through
 * backQus.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.address;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.Home;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.model.Zhen;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class AddressContract {
    public interface View extends BaseView {
        void backQus(List<Home.ResultBean> list);

        void backId(int id);

        void backZhen(List<Zhen> zhens);

        void backIcons(List<IndexDetail.HotelIconListBean> list);

        void backDismiss();

        void backDetail(Detail.JsonBean data);
    }

    /**
     * saveLoction takes the key/value map built by the screen, with codes, village name and type,
     * and answers through backId.
     */
    public interface Presenter extends BasePresenter<View> {
        void indexQus(int pageNo, String id);

        void saveLoction(Map<String, String> map);

        void location(String str);

        void icon_group(int i);

        void idle_house_details(String houseId);
    }
}
