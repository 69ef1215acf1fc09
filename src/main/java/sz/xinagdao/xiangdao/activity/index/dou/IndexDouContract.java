/*
 * Declares the requests the video screen makes of its presenter (a video page, a like toggle,
 * dicts by type) and the callbacks the screen implements for video pages, a confirmed like and
 * dict entries.
 */
package sz.xinagdao.xiangdao.activity.index.dou;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.LookHouse;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class IndexDouContract {

    interface View extends BaseView {

        void backLookHouses(List<LookHouse.ResultBean> videos);

        void backZanok();

        void backDicts(List<Dict> data);
    }


    interface Presenter extends BasePresenter<IndexDouContract.View> {
        void visit_list(Map<String, String> map);

        void like_comment(int type, int visitId, int isLike);

        void dict(int type);
    }
}
