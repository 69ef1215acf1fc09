/*
 * Declares the paired view and presenter interfaces for a housing detail screen. The presenter
 * issues requests for house details, owner listings, prices, comments and child comments, likes,
 * comment deletion, FAQs, upload tokens and store actions, and many of them take a String-keyed
 * parameter map. The view receives typed models or lists through callbacks named after each
 * result.
 */
package sz.xinagdao.xiangdao.activity.detail.housing;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.Faq;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.model.Price;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class DetailContract {

    public interface View extends BaseView {

        void backHousing(List<Detail.JsonBean> list);

        void backQiniuToken(Token token);

        void backDetail(Detail.JsonBean detail);

        void backEditDetail(Detail.JsonBean detail);

        void backTotalcont(int total);

        void backPrices(List<Price> prices);

        /**
         * Top-level and child comment lists use separate callbacks, backComments and
         * backChildComments, so the view can handle each on its own.
         */
        void backComments(List<Comment.ResultBean> list);

        void backChildComments(List<Comment.ResultBean> list);

        void backCommentok(Comment comment);

        void backZanok();

        void backCommentDetailList(List<Comment.ResultBean> list);
        void backDeleteComment();

        void backFaq(Faq faq);

        void setStoreOk();

        void backFaqList(List<IndexDetail.FaqListBean> faqListBeanList);

    }

    public interface Presenter extends BasePresenter<View> {

        void houseDetail(String houseId);

        void houseDetail2(String houseId);

        void owner_house_list(Map<String, String> params);

        void qiniuToken(int type);

        void house_price_list(Map<String, String> params);

        void new_comment_list(Map<String, String> params);

        void new_comment_child_list(Map<String, String> params);

        //提交评论
        void submit_comment(Map<String, String> params);

        //点赞
        void like_comment(int type, int id, int status);

        void comment_details_list(Map<String, String> params);
        /**
         * 空房详情
         * @param id
         */
        void idle_house_details(String id);

        void delete_comment(String id);

        void faq_list_(Map<String, String> params);

        void get_last_asq();
        /**
         * Unlike the detail requests, which take a String house id, this takes a numeric housingId
         * together with a type and a define_name.
         */
        void store(int type, int housingId, String define_name);
    }

}
