/*
 * Declares both sides of the holiday screen: the presenter's request methods and the view
 * callbacks that receive each reply.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Ad;
import sz.xinagdao.xiangdao.model.BigHoliday;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.HaiNa;
import sz.xinagdao.xiangdao.model.Holiday;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class VicationContract {

    interface View extends BaseView {
        /**
         * t carries back the slot given to get_advertis. VicationActivity fills its top banner for
         * 11 and banner2 for any other value.
         */
        void backAds(List<Ad> json,int t);
        void backDicts(List<Dict> dicts);
        /**
         * VicationActivity clears its pending load-more on every reply, even a null one.
         */
        void backBigHoliday(BigHoliday data);
        void backVactionHot(List<Holiday> list);
        void backHaina(List<HaiNa> haiNa);

    }

   interface Presenter extends BasePresenter<VicationContract.View> {
       /**
       *获取广告
       */
      void get_advertis(int t);
      /**
      * 获取字典数据
      */
      void dict(int type);
      /**
       *
       * @param params 请求参数
       */
      void holiday_list(Map<String,String> params, boolean isLoad);

      /**
       * 热门
       */
      void booth_hot_list(int type);


      void custom_location(int loct_type,String _lat);
   }
}
