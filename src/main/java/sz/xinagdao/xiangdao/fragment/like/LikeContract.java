/*
 * Declares the view callbacks and presenter requests shared by the favourites and history screens.
 * FootmarkFragment requests pages with getTracks and reads them through backTracks, and it toggles
 * favourites with store and is told of success through setStoreOk.
 */
package sz.xinagdao.xiangdao.fragment.like;

import java.util.List;

import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.model.Store;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class LikeContract {

    public interface View extends BaseView {

        void backStore(List<Index.ResultBean> result);
        void setStoreOk();
        void cancelok();
        void backTracks(List<Store.ResultBean> result);
        void backNum(int num);

    }

    public interface Presenter extends BasePresenter<LikeContract.View> {
        void getStores(int type, int pageNum, String lonlat);
        void store(int state, int type, String houseId);
        void storeBatch_cancel(Integer[] ids);
        /**
         * FootmarkFragment passes the page number as the first argument and its tab code as the
         * second.
         */
        void getTracks (int type, String home_type);
    }
}
