/*
 * Pairs the detail screen's callbacks with the presenter requests that feed them: get_profit_data
 * ends in backProfit, and get_media_resourc ends in backAlbums.
 */
package sz.xinagdao.xiangdao.activity.me.extension.detail;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.model.Profit;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class ExtensionDetailContract {

    interface View extends BaseView {
        void backProfit(Profit json);

        void backAlbums(List<Album> list);
    }

    interface Presenter extends BasePresenter<View> {
        void get_profit_data(Map<String, String> headers);
        void get_media_resourc(int type);
    }

}
