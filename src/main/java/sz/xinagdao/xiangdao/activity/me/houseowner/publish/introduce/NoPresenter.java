/*
 * Presenter for the help screen that can show and hide a single progress dialog. The dialog is
 * created from the attached view's context on first use and reused on later calls.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.introduce;

import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class NoPresenter extends BasePresenterImpl<NOContract.View> implements NOContract.Presenter {
    private ProgressDialog progressDialog;

    public void showProDialog() {
        // With no view attached, both methods do nothing. Calling dismiss before any show also
        // does nothing, because the dialog is still null.
        if (mView != null) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }
    }

    public void dismiss() {
        if (mView != null) {
            if (progressDialog != null) {
                progressDialog.dismiss_();
            }
        }
    }
}
