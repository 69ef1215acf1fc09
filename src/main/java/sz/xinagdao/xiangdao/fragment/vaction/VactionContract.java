/*
 * Pairs the vacation-order list screen with its presenter: the presenter loads a page of orders
 * from a parameter map or cancels or deletes one by order number, and the view gets each success
 * through a matching callback.
 */
package sz.xinagdao.xiangdao.fragment.vaction;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.VactionOrder;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class VactionContract {

    interface Presenter extends BasePresenter<View> {
        void holiday_order_list(Map<String,String> map);
        void holiday_cancel_order(String orderNo);
        void holiday_delete_order(String orderNo);

    }
    interface View extends BaseView {
        void backVactionOrders(List<VactionOrder.JsonDTO> vactionOrders);

        void backVationDel();
        void backVcationCancel();
    }
}
