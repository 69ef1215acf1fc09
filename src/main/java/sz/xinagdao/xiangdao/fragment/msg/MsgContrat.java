package sz.xinagdao.xiangdao.fragment.msg;

import java.util.List;

import sz.xinagdao.xiangdao.model.OrderMsg;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

/**
 * Contract shared by MsgFragment, InteractFragment and MsgPresenter.
 */
public class MsgContrat  {
    interface Presenter extends BasePresenter<View> {
        /**
         * Fetches order notices for pid; the result comes back through backOrderMsg.
         */
        void user_order_inform_list(int pid);
    }

    interface View extends BaseView {
        /**
         * Called only when the response status is 0.
         */
        void backOrderMsg(List<OrderMsg> list);//信息列表
    }
}
