/*
 * Declares the follow screens' contract. The presenter can load paged follow or fans lists from
 * string parameter maps and toggle a follow by user id. The view receives a page of results or the
 * new follow flag.
 */
package sz.xinagdao.xiangdao.activity.me.follow;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Follow;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class FollowContract {

    interface Presenter extends BasePresenter<View> {

        void followList(Map<String, String> map);

        void user_follow(int id, int followType);

        void fansList(Map<String, String> map);
    }

    interface View extends BaseView {


        void backFollows(List<Follow.ResultBean> list);

        void backFollow(int isFollow);
    }
}
