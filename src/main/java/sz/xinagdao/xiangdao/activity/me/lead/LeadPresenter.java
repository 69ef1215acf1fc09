/*
 * Presenter for the guide screens; it only manages a progress dialog built on the attached view's
 * context.
 */
package sz.xinagdao.xiangdao.activity.me.lead;

import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class LeadPresenter extends BasePresenterImpl<LeadContract.View> implements LeadContract.Presenter {

    private ProgressDialog progressDialog;

    /**
     * Creates the dialog on first use and reuses it afterward; does nothing while no view is
     * attached.
     */
    public void showProDialog() {
        if (mView != null) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }
    }

    /**
     * Does nothing if no view is attached or the dialog was never created.
     */
    public void dismiss() {
        if (mView != null && progressDialog != null) {
            progressDialog.dismiss_();
        }
    }
}
