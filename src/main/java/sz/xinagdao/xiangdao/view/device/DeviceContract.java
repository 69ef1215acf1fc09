/*
 * Pairs the facility screen's view, which receives the three-level facility list in backDevice,
 * with the presenter that loads it by business type and id.
 */
package sz.xinagdao.xiangdao.view.device;

import java.util.List;

import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class DeviceContract {

    interface View extends BaseView {
        void backDevice(List<IndexDetail.HotelIconListBean> list);
    }

    interface Presenter extends BasePresenter<View> {
        void icon_biz_list(int bizType, int bizId);
    }

}
