/*
 * Pairs a Presenter of network requests for the order screen with the View callbacks that receive
 * their results. In OrderPresenter each request ends in one matching callback, for example
 * house_price_list ending in backPrices, or in a toast when it fails.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon.order;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Contact;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.model.OrderSucces;
import sz.xinagdao.xiangdao.model.Price;
import sz.xinagdao.xiangdao.model.Rise;
import sz.xinagdao.xiangdao.model.Room;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class OrderContract {
    public interface Presenter extends BasePresenter<View> {
        void user_contact_list();
        void house_price_list(Map<String, String> options);
        void get_rise_amount_list(Map<String, String> options);
        /**
         * type is never put into the request options; OrderPresenter hands it back unchanged as
         * the second argument of backRooms.
         */
        void hotel_room_list(Map<String, String> options,int type);
        void create_tuan_order(Map<String, String> options);
        void hotel_room_details(int room_id);
        void reserve_must_read();
    }

    public interface View extends BaseView {
        void backContacts(List<Contact> contacts);
        void backPrices(List<Price> prices);
        void backRise(List<Rise> rise);
        void backRooms(List<Room> rooms, int type);
        void backOrderSucces(OrderSucces orderSucces);
        void backRoomDetail(IndexDetail detail);
        void backMustRead(String content);
    }
}
