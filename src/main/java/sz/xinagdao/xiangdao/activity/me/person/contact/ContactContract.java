/*
 * Pairs empty view and presenter interfaces for the contact screen, so it uses only the base MVP
 * members.
 */
package sz.xinagdao.xiangdao.activity.me.person.contact;

import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class ContactContract {

    public interface View extends BaseView {

    }

    public interface Presenter extends BasePresenter<ContactContract.View> {

    }
}
