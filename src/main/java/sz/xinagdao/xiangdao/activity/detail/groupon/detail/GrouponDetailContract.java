/*
 * Pairs a view interface of result callbacks with a presenter interface of requests for the
 * groupon detail screen. The presenter covers upload-token retrieval, comment listing (top-level
 * and child), comment details, submission, likes and deletion. The view receives results through
 * back* methods.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon.detail;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.model.Traffic;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class GrouponDetailContract {
    /**
     * Implemented by the screen; each method receives one kind of loaded result, including traffic
     * data grouped by string key and a coordinate pair.
     */
    interface View extends BaseView {
        void backSearchTraffic(Map<String, List<Traffic>> map);

        void backLatLng(double lat, double lng);

        void backQiniuToken(Token model);


        void backCommentok(Comment bean);

        void backComments(List<Comment.ResultBean> comment);

        void backChildComments(List<Comment.ResultBean> bean);

        void backDetailComments(Comment bean);

        void backZanok();

        void backDeleteComment();
    }

    /**
     * Request parameters are passed mostly as string-keyed maps or as plain ids.
     */
    interface Presenter extends BasePresenter<GrouponDetailContract.View> {
        /**
         * 七牛鉴权
         */
        void qiniuToken(int type);


        void new_comment_list(Map<String, String> hashMap);

        void new_comment_child_list(Map<String, String> hashMap);

        /**
         * 提交评论
         */
        void submit_comment(Map<String, String> hashMap);

        void comment_details(int id);

        /**
         * Takes the comment id, an int type and the parent comment's id; the view's backZanok
         * takes no arguments.
         */
        void like_comment(int id, int type, int parentId);

        void delete_comment(String id);
    }
}
