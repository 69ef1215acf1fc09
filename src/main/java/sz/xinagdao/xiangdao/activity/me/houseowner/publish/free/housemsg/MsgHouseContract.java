/*
 * Declares the two sides of an MVP pair. View has the callbacks backId, backIcons with a list and
 * flag, backQiniuToken and backDismiss. Presenter, tied to this View through BasePresenter, takes
 * save_house with a string map, icon_group by hotelId and qiniuToken with a flag.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.free.housemsg;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class MsgHouseContract {

    public interface View extends BaseView {
        void backId(int id);

        void backIcons(List<IndexDetail.HotelIconListBean> list,int flag);
        void backQiniuToken(Token token);
        void backDismiss();

    }

    public interface Presenter extends BasePresenter<View> {

        void save_house(Map<String, String> params);

        public void icon_group(int hotelId);
        void qiniuToken(int flag);
    }
}
