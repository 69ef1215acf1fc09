/*
 * Declares the request side, four paged list calls each taking a parameter map, and the reply
 * side, where backmoneys receives the result rows of whichever call ran.
 */
package sz.xinagdao.xiangdao.activity.me.extension.profit;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.ProfitMoney;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

/**
 * 推广服务
 */

public class ProfitContract {
    interface View extends BaseView {
        void backmoneys(List<ProfitMoney.JsonBean.ResultBean> money);
    }

    interface Presenter extends BasePresenter<View> {
        void profit_list(Map<String, String> map);
        void today_profit_list(Map<String, String> map);
        void today_order_list(Map<String, String> map);
        void order_list(Map<String, String> map);
    }
}
