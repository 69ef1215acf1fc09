/*
 * Declares the MVP contract for a holiday detail screen. Presenter methods start requests for
 * details, combos, comments, a Qiniu token, likes, deletion, storing and SKU lists. The View
 * methods are the callbacks through which those results are delivered.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation.detail;

import com.daltavel.datepickerlibrary.Ku;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.HolidayDetail;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class VicationDetailContract {
    /**
     * Both nested interfaces have no access modifier and are package-private, so only code in this
     * detail package can implement or refer to them.
     */
    interface View extends BaseView {
        void bacKDetail(HolidayDetail holidayDetail);

        void backCombo(HolidayDetail.ComboListDTO comboListDTO);

        void backComments(List<Comment.ResultBean> resultBeans, int like_ret);

        void backChildComments(List<Comment.ResultBean> commentBeans);

        void backQiniuToken(Token token);

        void backCommentok(Comment comment);

        void backZanok();

        void backLatLng(double lat, double lng);

        void backDeleteComment();

        void setStoreOk();

        void backDetailComments(Comment comment);

        void backSkus(List<Ku> dietList);

        void backSkus2(List<Ku> supperList);
    }

    /**
     * BasePresenter is parameterised with this contract's View, which ties any implementing
     * presenter to this screen's callbacks.
     */
    interface Presenter extends BasePresenter<View> {

        void holiday_details(int id);

        void holiday_combo_details(int id);

        void new_comment_list(Map<String, String> params);

        void new_comment_child_list(Map<String, String> params);

        void submit_comment(Map<String, String> params);

        void qiniuToken(int type);

        void like_comment(int what, int type, int id);

        void delete_comment(String id);

        void store(int id, int what, String id_type);
        void comment_details(int id);

        void holiday_order_list_sku(int id);
        void holiday_order_list_sku2(int id);

    }
}
