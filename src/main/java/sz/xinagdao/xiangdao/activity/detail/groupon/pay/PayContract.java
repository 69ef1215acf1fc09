/*
 * Pairs the payment screen's callbacks with the presenter requests that feed them. PayActivity
 * implements View and drives create_pay_order and the three order-detail requests.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon.pay;

import java.util.Map;

import sz.xinagdao.xiangdao.model.HolidayDetail;
import sz.xinagdao.xiangdao.model.PayOrderDetail;
import sz.xinagdao.xiangdao.model.Wxpay;
import sz.xinagdao.xiangdao.model.key;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class PayContract {

    /**
     * Results delivered to the screen; backPayDetail serves all three biz types.
     */
    interface View extends BaseView {
        void backWxpay(Wxpay wxpay);

        void backZFBpay(String orderInfo);

        void backPayDetail(PayOrderDetail.JsonBean jsonBean);

        void backCombo(HolidayDetail.ComboListDTO comboListDTO);

        void backKey(key key);
    }

    /**
     * Requests the screen can make; each order-detail request takes the order number.
     */
    interface Presenter extends BasePresenter<View> {
        void create_pay_order(Map<String, String> map);

        void tuan_order_details(String orderNo);

        void tour_order_details(String orderNo);

        void holiday_order_details(String orderNo);

        void get_secret_key();

        void holiday_combo_details(int comboId);

    }
}
