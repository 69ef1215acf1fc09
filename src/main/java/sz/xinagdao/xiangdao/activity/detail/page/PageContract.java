/*
 * Pairs a detail-page view with its presenter: most requests take a string map of query values,
 * while qiniuToken, getArticleDetail, delete_comment and like_comment take typed arguments.
 */
package sz.xinagdao.xiangdao.activity.detail.page;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Active;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.Details;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class PageContract {
    public interface View extends BaseView{
        void backHouseList(List<Details.JsonBean> jsonBeans);
        void backHousing(List<Detail.JsonBean> jsonBeans);
        void backChildComments(List<Comment.ResultBean> jsonBeans);//二层回复
        void backQiniuToken(Token token);
        void backResult(List<Comment.ResultBean> jsonBeans);
        void backArticle(Active active);
        /**
         * Deleting and liking report success without data, unlike submission, whose callback
         * carries the resulting Comment.
         */
        void backDeleteComment();
        void backZanok();
        void backCommentok(Comment comment);
    }
    public interface Presenter extends BasePresenter<View> {
        void link_list(Map<String,String> map);
        void comment_list(Map<String,String> map);
        /**
         * Asks for the second-level replies that reach the view through backChildComments.
         */
        void new_comment_child_list(Map<String,String> map);
        void qiniuToken(int type);
        void getArticleDetail(String pkId);
        void delete_comment(String commentid);
        void like_comment(int pkId,int refId,int type);
        void submit_comment(Map<String,String> map);
    }
}
