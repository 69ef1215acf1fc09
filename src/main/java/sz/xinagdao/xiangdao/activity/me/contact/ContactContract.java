/*
 * Pairs the contact screen's presenter and view. The presenter interface issues list, add, delete
 * and update requests. The view interface receives either the list or a success signal for each
 * change, and ContactActivity answers each success by requesting the list again.
 */
package sz.xinagdao.xiangdao.activity.me.contact;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.model.Contact;
import sz.xinagdao.xiangdao.mvp.BasePresenter;
import sz.xinagdao.xiangdao.mvp.BaseView;

public class ContactContract {

    public interface Presenter extends BasePresenter<View> {

        /**
         * 联系人列表
         */
        void user_contact_list();

        /**
         * 添加联系人
         */
        void add_contact(Map<String, String> params);

        /**
         * 删除联系人
         */
        void delete_contact(int id);


        /**
         * 更新联系人
         */
        void update_contact(Map<String, String> params);
    }

    /**
     * View
     */
    public interface View extends BaseView {

        /**
         * 联系人列表
         */
        void backContacts(List<Contact> data);


        /**
         * 添加联系人成功
         */
        void addContactOk();


        /**
         * 删除联系人成功
         */
        void delContactOk();

        /**
         * 更新联系人成功
         */
        void updataContactOk();
    }
}
