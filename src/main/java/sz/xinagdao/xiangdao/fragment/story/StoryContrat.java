/*
 * Pairs a view interface of result callbacks with a presenter interface of request methods for the
 * story screens. The discussion fragment implements the view and drives a presenter typed on that
 * view through BasePresenter.
 */
package sz.xinagdao.xiangdao.fragment.story;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.Details;
import sz.xinagdao.xiangdao.model.Home;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class StoryContrat {
    /**
     * These are the callbacks a presenter calls with results. The discussion fragment passes the
     * comment-related ones to its DiscussView and leaves the story, detail, follow and house-list
     * ones empty.
     */
    interface View extends BaseView {
        void backQiniuToken(Token token);

        void backZanok();

        void backCommentok(Comment comment);

        void backComments(List<Comment.ResultBean> comments);

        void backDeleteComment();

        void backDetailComments(Comment comment);

        void backStorys(List<Home.ResultBean> resultBeans);

        void backChildComments(List<Comment.ResultBean> child);

        void backDetail(Detail.JsonBean json);

        void backFollow(int follow);

        void backHouseList(List<Details.JsonBean> jsonBeans);

    }

    /**
     * These are request methods. Several take a Map of string parameters, like the bizId, bizType
     * and pageNo map the fragment builds for new_comment_list.
     */
    interface Presenter extends BasePresenter<View> {
        void qiniuToken(int type);

        void like_comment(int commentId, int userId, int commentType);

        void submit_comment(Map<String, String> map);

        void comment_details(int commentId);

        void new_comment_list(Map<String, String> map);

        void delete_comment(String commentId);

        void new_comment_child_list(Map<String, String> map);

        void link_list(Map<String, String> map);

        void tale_details(int id);

        void tale_list2(String userId, int follow);

        void user_follow(int userId, int follow);
    }
}
