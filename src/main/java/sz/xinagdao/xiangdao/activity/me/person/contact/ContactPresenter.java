/*
 * Manages the contact screen's progress dialog and does nothing else. showProDialog creates the
 * dialog from the attached view's context on first use and reuses it after that. dismiss hides it
 * only if a view is attached and the dialog exists, and both methods do nothing when no view is
 * attached.
 */
package sz.xinagdao.xiangdao.activity.me.person.contact;

import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class ContactPresenter extends BasePresenterImpl<ContactContract.View> implements ContactContract.Presenter {

    private ProgressDialog progressDialog;
    public void showProDialog() {
        if (mView != null) {
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(mView.getContext());
            }
            this.progressDialog.show_();
        }
    }


    public void dismiss() {
        if (mView != null && this.progressDialog != null) {
            this.progressDialog.dismiss_();
        }
    }

}
