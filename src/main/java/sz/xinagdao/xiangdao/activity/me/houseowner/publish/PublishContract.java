/*
 * Defines the two sides of the house publish screen's contract: the Presenter takes requests for
 * towns, an upload token, detail loading and two kinds of submission, and reports each success
 * back through the matching View callback, while failures reach the view through BaseView methods
 * such as showToast.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.model.Zhen;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class PublishContract {
    public interface View extends BaseView {

        void backZhen(List<Zhen> zhenList);

        void backQiniuToken(Token token);

        void backSubmitok();

        void backDetail(Detail.JsonBean detail);
    }

    public interface Presenter extends BasePresenter<View> {

        void location(String loginName);

        void qiniuToken(int type);

        void submit_house_apply(Map<String, String> map);

        void idleEditorDetail(String houses_id);

        void opt_submit_house(Map<String, String> map);
    }
}
