/*
 * Pairs the waiting-questions screen with its presenter, which fetches one page by question id and
 * page number and returns its rows through backReplys.
 */
package sz.xinagdao.xiangdao.activity.me.question.waitreply;

import java.util.List;

import sz.xinagdao.xiangdao.model.Reply;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class WaitReplyContract {
    interface View extends BaseView{
        void backReplys(List<Reply.ResultBean> replys);
    }
    interface Presenter extends BasePresenter<View>{
        void owner_wait_reply_faq_list(int id,int pageNo);
    }
}
