/*
 * Declares both sides of the question-detail screen: View lists the result callbacks the activity
 * implements, and Presenter lists the requests the activity makes to load the question, page
 * answers and replies, post, like or delete comments, and get an upload token.
 * QuestionDetailActivity implements View and calls the Presenter methods through mPresenter.
 */
package sz.xinagdao.xiangdao.activity.me.question.questiondetail;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.model.User;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class QuestionDetailContract {
    public interface View extends BaseView{

        void backHousingDetail(User user);
        void backCommentDetailList(List<Comment.ResultBean> comments);
         void backDeleteComment();
        void backCommentok();
        void backQiniuToken(Token token);
        /**
         * commentSum is the total answer count shown in the header, separate from the size of this
         * page's list.
         */
        void backComments(List<Comment.ResultBean> list, int commentSum);//list是评论数据
        void backChildComments(List<Comment.ResultBean> list);//list是评论下的回复数据
        void backZanok();

    }
    public interface Presenter extends BasePresenter<QuestionDetailContract.View>{
        void faq_details(int bizId);//房源,动态评论，问答
        void comment_details_list(Map<String, String> map);
        void new_comment_list(Map<String, String> params);
        void new_comment_child_list(Map<String, String> map);
        void submit_comment(Map<String, String> params);
        /**
         * status and position come from DiscussView unchanged; position identifies the list row
         * the like or dislike applies to.
         */
        void like_comment(int cId,int status,int position);
        void delete_comment(String id);
        void qiniuToken(int type);
    }
}
