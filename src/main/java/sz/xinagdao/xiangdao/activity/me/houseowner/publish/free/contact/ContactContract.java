/*
 * Declares the contract for saving contact details: the presenter takes the request map, and the
 * view receives the saved id.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.free.contact;

import java.util.Map;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class ContactContract {

    public interface View extends BaseView {
        void backId(int id);
    }

    public interface Presenter extends BasePresenter<ContactContract.View> {
        void save_contact(Map<String, String> map);
    }
}
