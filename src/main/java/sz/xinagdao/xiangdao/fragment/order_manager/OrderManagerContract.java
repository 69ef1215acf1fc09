/*
 * Pairs each presenter request with the view callback that receives its result: tuan_order_list
 * answers through backTuans, cancel_tuan_order through backCanel_order and delete_tuan_order
 * through backDel_order, which each get back the order number.
 */
package sz.xinagdao.xiangdao.fragment.order_manager;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.PayOrder;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class OrderManagerContract {

    interface View extends BaseView {

        void backTuans(List<PayOrder.JsonBean> orderList);  //订单

        void backCanel_order(String orderNo);  //取消订单


        void backDel_order(String orderNo);  //删除订单
    }

    interface Presenter extends BasePresenter<OrderManagerContract.View> {

        void tuan_order_list(Map<String, String> map);
        void cancel_tuan_order(String no);
        void delete_tuan_order(String no);
    }
}
