/*
 * Pairs the question view, which receives the loaded list, with the presenter, which requests it
 * using a parameter map.
 */
package sz.xinagdao.xiangdao.activity.index.ask;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class AskContract {
    public interface View extends BaseView {
        void backFaqList(List<IndexDetail.FaqListBean>list);
    }

    public interface Presenter extends BasePresenter<View> {
        void faq_list_(Map<String,String>map);

    }




}
