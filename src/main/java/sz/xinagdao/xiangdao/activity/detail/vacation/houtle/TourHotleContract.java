/*
 * Declares the presenter and view contract for a detail screen: the presenter fetches hotel or
 * video details, and the view receives coordinates or the parsed detail.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation.houtle;

import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class TourHotleContract {
    interface Presenter extends BasePresenter<View> {

        void hotel_details(int hote_id);
        void getVideoDetail(String video_id);
    }

    interface View extends BaseView {
        void backLatLng(double lat,double lng);
        void backDetail(IndexDetail indexDetail,int type);
    }
}
