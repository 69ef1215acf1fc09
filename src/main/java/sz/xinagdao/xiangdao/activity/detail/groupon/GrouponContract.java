/*
 * Declares the contract between a hotel detail screen's presenter and its view. The presenter side
 * lists requests for hotel and room details, room lists, search, prices, comments and child
 * replies, likes, comment posting and deletion, storing, video details and an upload token. The
 * view side lists the callbacks that deliver these results. backLatLng and backTraffic have no
 * matching presenter request here.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.model.Price;
import sz.xinagdao.xiangdao.model.Room;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.model.Traffic;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class GrouponContract {


    public interface Presenter extends BasePresenter<View> {
        void hotel_details(int hotel_id);

        void hotel_room_list(Map<String, String> map, int p);

        /**
         * The clear flag is part of the signature, and its effect is left to the implementing
         * presenter.
         */
        void search_list(Map<String, String> map, boolean clear);

        void hotel_room_details(int idx);

        void house_price_list(Map<String, String> map);

        void comment_details(int hotel_id);

        void new_comment_child_list(Map<String, String> map);

        void like_comment(int id, int type, int f);

        void getVideoDetail(String video_id);

        void submit_comment(Map<String, String> map);

        void delete_comment(String id);

        /**
         * This is the only request here that takes a token string as an argument.
         */
        void store(int hotel_id, int id, String token);

        void qiniuToken(int type);
    }

    public interface View extends BaseView {
        void backDetail(IndexDetail indexDetail, int p);

        void backIndexs(List<Index.ResultBean> indexs);

        void backRooms(List<Room> rooms, int p);

        void backPrices(List<Price> prices);

        void backDetailComments(Comment comment);


        void backChildComments(List<Comment.ResultBean> resultBeans);

        void backCommentok(Comment comment);

        void backZanok();

        void backDeleteComment();

        void setStoreOk();

        void backQiniuToken(Token token);

        void backRoomDetail(IndexDetail indexDetail);

        /**
         * This callback and backTraffic are view callbacks that no presenter method here
         * corresponds to.
         */
        void backLatLng(double lat, double lng);

        void backTraffic(Traffic traffic, String key);
    }


}
