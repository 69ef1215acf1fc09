/*
 * Defines the contract for the detail screen: the presenter loads details by numeric id or video
 * id, and the view receives the result through its callbacks.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.detail.houtle;

import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class TourHotleContract {

    interface View extends BaseView {
        /**
         * type tells the view which request produced the detail: the presenter passes 2 from
         * hotel_details and 1 from getVideoDetail.
         */
        public void backDetail(IndexDetail detail,int type);
        public void backLatLng(double lat, double lon);
    }

    interface Presenter extends BasePresenter<View> {
        public void hotel_details(int id);
        public void getVideoDetail(String videoId);
    }
}
