/*
 * Declares the view/presenter pair for the tour-order screen. Each request in Presenter has a
 * matching success callback in View, which TourOrderPresenter calls on the main thread when the
 * response status is zero.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.order;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Contact;
import sz.xinagdao.xiangdao.model.HolidayDetail;
import sz.xinagdao.xiangdao.model.OrderSucces;
import sz.xinagdao.xiangdao.model.PayOrderDetail;
import sz.xinagdao.xiangdao.model.Text;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class TuorOrderContract {

    /**
     * The callbacks the presenter uses to deliver parsed payloads. Some callbacks, such as
     * backRule and backRefund, serve more than one request.
     */
    interface View extends BaseView {


        void backCombo(HolidayDetail.ComboListDTO json);

        void backQiniuToken(Token json);

        void backRule(String json);

        void backTourcancel();

        void backTourDel();

        void backRefund();

        void backOrderDetail(PayOrderDetail.JsonBean json);

        void backContacts(List<Contact> json);

        void backText(Text json);

        void backOrderSucces(OrderSucces json);

    }

    /**
     * Request methods that the view calls. Each one starts one asynchronous server call, and its
     * result comes back only through the View callbacks.
     */
    interface Presenter extends BasePresenter<TuorOrderContract.View> {

        void holiday_combo_details(int id);

        void qiniuToken(int appid);

        void remark_update_rule(int shop_id);

        void holiday_refund_rule();

        void tour_cancel_order(String order_id);

        void tour_delete_order(String order_id);

        void refund_apply_order(Map<String, String> map);

        void holiday_order_refund_apply_order(Map<String, String> map);

        void tour_order_details(String order_id);

        void user_contact_list();

        void web_text(int id);

        void tour_order_create(Map<String, String> map);
    }
}
