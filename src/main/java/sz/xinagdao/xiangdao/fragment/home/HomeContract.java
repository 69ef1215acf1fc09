/*
 * Presenter and view pair for the home screen: presenter methods start requests, and each View
 * callback reports one request's success back to the screen.
 */
package sz.xinagdao.xiangdao.fragment.home;

import java.util.List;

import sz.xinagdao.xiangdao.model.Ad;
import sz.xinagdao.xiangdao.model.Home;
import sz.xinagdao.xiangdao.model.Zhen;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class HomeContract {
   public interface View extends BaseView {
       void backZhen(List<Zhen> json);
       /**
        * Filled by both indexArticles and tale_list, so the callback alone does not tell the view
        * which request produced the list.
        */
       void backHomes(List<Home.ResultBean> homes);
       void backZanok();
       void setStoreOk();
       void backAds(List<Ad> json);
       void backFollow(int type);
       void backLookItem(Home.ResultBean item);
   }
   public interface Presenter extends BasePresenter<HomeContract.View> {
       void location(String place);
       void indexArticles(int type);
       void store(int id,int type,String target_type);
       void tale_list(int page,int size);
       void like_comment(int target_id,int comment_id,int type);
       void get_advertis();
       void user_follow(int user_id,int status);
       void look_number(int house_id,int type,Home.ResultBean item);
   }
}
