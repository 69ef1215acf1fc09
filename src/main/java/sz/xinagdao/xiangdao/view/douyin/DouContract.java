/*
 * Declares the MVP contract for one screen. Each Presenter request has a matching View callback
 * that it reports to on success. For example, link_list answers through backHouseList,
 * visit_details through backVideoDetail, and dict(1) through backComplaints. Failures go through
 * the inherited BaseView methods instead.
 */
package sz.xinagdao.xiangdao.view.douyin;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Details;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.LookHouse;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class DouContract {
    interface View extends BaseView {

        void backQiniuToken(Token token);

        void backHouseList(List<Details.JsonBean> list);

        /**
         * Carries no data, because the presenter only reports that like_comment succeeded.
         */
        void backZanok();

        void backCommentok(Comment commentok);

        void backComments(List<Comment.ResultBean> comments);

        void backChildComments(List<Comment.ResultBean> comments);

        void backDeleteComment();

        void backDetailComments(Comment comment);

        void backComplaints(List<Dict> comments);

        void backVideoDetail(LookHouse.ResultBean videoDetail);

        void backLookHouses(List<LookHouse.ResultBean> result);

        /**
         * Receives the same type value that was passed to user_follow, not anything read from the
         * reply.
         */
        void backFollow(int type);
    }

    interface Presenter extends BasePresenter<View> {
        void qiniuToken(int type);

        void link_list(Map<String, String> options);

        void like_comment(int visit_id, int user_id, int like_status);

        void submit_comment(Map<String, String> options);

        void new_comment_list(Map<String, String> options);

        void new_comment_child_list(Map<String, String> options);

        void delete_comment(String id);

        void dict(int type);

        void comment_details(int id);

        void visit_list(Map<String, String> options);

        /**
         * The type argument is echoed back unchanged through backFollow.
         */
        void user_follow(int id, int type);

        void visit_details(int id);
    }
}
