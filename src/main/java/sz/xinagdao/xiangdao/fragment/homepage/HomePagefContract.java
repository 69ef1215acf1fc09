/*
 * Pairs the home-page presenter's four requests with the view callbacks that carry their results.
 * Both fragments in this package implement View and leave the callbacks they don't use empty.
 */
package sz.xinagdao.xiangdao.fragment.homepage;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.LookHouse;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class HomePagefContract {
    public interface Presenter extends BasePresenter<HomePagefContract.View> {
        void owner_house_list(Map<String,String> map);
        void store(int status, int bizType, String bizId);
        void user_comment_list(Map<String,String> map);
        void video_list(Map<String,String> map);
    }

    /**
     * Each callback gets dto.json.getResult() from a reply whose status is 0.
     */
    public interface View extends BaseView {
        void backHousing(List<Detail.JsonBean> list);
        void setStoreOk();
        void backComments(List<Comment.ResultBean> list);
        void backLookHouses(List<LookHouse.ResultBean> list);
    }
}
