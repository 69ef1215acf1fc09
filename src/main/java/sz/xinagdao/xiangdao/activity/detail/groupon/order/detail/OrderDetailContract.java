/*
 * Declares the contract between the group-buy order detail screen and its presenter: the presenter
 * issues the fetch, cancel and delete requests, and the view receives each result through a
 * matching back-callback.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon.order.detail;

import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.model.PayOrderDetail;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class OrderDetailContract {
     interface Presenter extends BasePresenter<View> {
        void tuan_order_details(String no);
        void hotel_room_details(int id);
        void cancel_tuan_order(String no);
        void delete_tuan_order(String no);
    }

     interface View extends BaseView {
        void backPayDetail(PayOrderDetail.JsonBean data);
        void backRoomDetail(IndexDetail data);
        void backCanel_order(String no);
        void backDel_order(String no);
    }
}
