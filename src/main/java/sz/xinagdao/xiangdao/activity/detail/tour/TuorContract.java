/*
 * Pairs the tour view with its presenter: each Presenter request answers through one View
 * callback, tour_journey_list through backTours, dict through backDicts, custom_location through
 * backHaina, get_advertis through backAds and booth_hot_list through backToursHot.
 */
package sz.xinagdao.xiangdao.activity.detail.tour;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Ad;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.HaiNa;
import sz.xinagdao.xiangdao.model.TourDTO;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class TuorContract {

    interface View extends BaseView {

        void backTours(List<TourDTO> list);

        void backDicts(List<Dict> list);

        void backHaina(List<HaiNa> list);

        void backAds(List<Ad> list, int type);

        void backToursHot(List<TourDTO> list);

    }

    interface Presenter extends BasePresenter<View> {

        void tour_journey_list(Map<String, String> map, boolean is);

        void dict(int type);

        void custom_location(int type, String location);

        void get_advertis(int type);

        void booth_hot_list(int count);

    }


}
