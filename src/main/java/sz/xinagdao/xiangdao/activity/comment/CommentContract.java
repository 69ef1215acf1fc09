/*
 * Defines the two sides of the comment screen. Presenter receives requests from the activity,
 * mostly as string maps of query parameters, and View receives the parsed results through back*
 * callbacks. CommentActivity implements View and forwards user actions from its discussion views
 * to Presenter.
 */
package sz.xinagdao.xiangdao.activity.comment;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class CommentContract {
    public interface Presenter extends BasePresenter<CommentContract.View> {
        void submit_comment(Map<String, String> map);
        void new_comment_list(Map<String, String> map);
        void comment_details_list(Map<String, String> map);
        void like_comment(int bizId, int bizLevel, int type);
        void new_comment_child_list(Map<String, String> map);
        /**
         * pageFrom is a plain int supplied by the caller; CommentActivity passes 10071.
         */
        void qiniuToken(int pageFrom);
        void delete_comment(String id);
    }

    public interface View extends BaseView {
        void backCommentok(Comment results);

        void backDeleteComment();

        void backComments(List<Comment.ResultBean> results);

        void backCommentDetailList(List<Comment.ResultBean> results);

        void backQiniuToken(Token results);

        void backChildComments(List<Comment.ResultBean> results);

        void backZanok();

        void backTotalcont(int totalCount);

    }
}
