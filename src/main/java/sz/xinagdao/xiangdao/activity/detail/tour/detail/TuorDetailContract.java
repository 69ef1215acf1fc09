/*
 * Contract pairing the tour detail screen's view callbacks with the presenter's request methods;
 * TourDetailPresenter implements Presenter and answers each request through the matching View
 * method.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.detail;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Sku;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.model.TourDTO;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class TuorDetailContract {
    /**
     * Called by the presenter on the main thread, and only after a reply with status 0; failures
     * go to BaseView methods such as showToast instead.
     */
    interface View extends BaseView {
        void setStoreOk();
        void backQiniuToken(Token token);
        void backTourDetail(TourDTO tour);

        void backCommentok(Comment comment);
        void backComments(List<Comment.ResultBean> result, int count);
        void backChildComments(List<Comment.ResultBean> result);

        void backZanok();
        void backDeleteComment();
        void backDetailComments(Comment comment);
        void backSkus(List<Sku> skus);
    }

    /**
     * Each method starts one request; the presenter hands results back through View, never as
     * return values.
     */
    interface Presenter extends BasePresenter<View> {
        void store(int taid, int atype, String token);
        void qiniuToken(int type);
        void tour_journey_details(int tour_journey_id);


        void submit_comment(Map<String, String> map);
        void new_comment_child_list(Map<String, String> maps);
        void like_comment(int commentid, int userid, int type);
        void delete_comment(String commentid);


        void comment_details(int commentid);
        void new_comment_list(Map<String, String> maps);
        void list_sku(Map<String, String> maps);

    }
}
