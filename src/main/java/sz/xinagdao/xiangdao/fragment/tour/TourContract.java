/*
 * Declares the two interfaces the tour-order list screen and its presenter use to talk: the
 * presenter runs list, cancel and delete requests, and it reports each success back through the
 * matching View callback.
 */
package sz.xinagdao.xiangdao.fragment.tour;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.TourOrder;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class TourContract {
    interface View extends BaseView {
        void backTourOrders(List<TourOrder.JsonDTO> data);

        void backTourcancel();
        void backTourDel();

    }

    interface Presenter extends BasePresenter<View> {
        void tour_order_list(Map<String, String> data);

        void tour_cancel_order(String orderNo);

        void tour_delete_order(String orderNo);
    }
}
