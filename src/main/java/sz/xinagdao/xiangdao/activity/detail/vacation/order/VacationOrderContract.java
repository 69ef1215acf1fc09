/*
 * Defines the contract between the vacation order screen and its presenter. The Presenter
 * interface names the requests a screen can start. The View interface names the callbacks that
 * deliver each parsed result back.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation.order;

import com.daltavel.datepickerlibrary.Ku;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Contact;
import sz.xinagdao.xiangdao.model.HolidayDetail;
import sz.xinagdao.xiangdao.model.OrderSucces;
import sz.xinagdao.xiangdao.model.PayOrderDetail;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class VacationOrderContract {

    /**
     * Each callback receives the payload of a successful response. Each Presenter request pairs
     * with one callback here: for example, holiday_combo_details with backCombo and
     * create_holiday_order with backOrderSucces.
     */
    interface View extends BaseView {
        void backCombo(HolidayDetail.ComboListDTO json);

        void backSkus(List<Ku> skus);

        void backPriceAdd(String json);

        void backContacts(List<Contact> json);

        void backOrderSucces(OrderSucces json);

        void backOrderDetail(PayOrderDetail.JsonBean json);

        void backVcationCancel();

        void backVationDel();

    }


    /**
     * Every request method returns void, so callers get data only later, through the matching View
     * callback.
     */
    interface Presenter extends BasePresenter<View> {
        // 获取套餐详情
        void holiday_combo_details(int combo_id);

        // 获取商品sku
        void holiday_order_list_sku(int pd_id);

        // 获取加价
        void total_raise_amount(Map<String,String> datas);

        // 获取联系人
        void user_contact_list();

        // 获取订单详情
        void holiday_order_details(String order_id);

        // 下单
        void create_holiday_order(Map<String,String> datas);

        // 取消
        void holiday_cancel_order(String order_id);

        // 删除
        void holiday_delete_order(String order_id);
    }

}
