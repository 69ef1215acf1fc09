/*
 * Shows and hides a progress dialog for the attached view. The dialog is created lazily from the
 * view's context on the first show and reused afterwards.
 */
package sz.xinagdao.xiangdao.activity.me.help;

import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class HelpPresenter extends BasePresenterImpl<HelpContract.View> implements HelpContract.Presenter {

    private ProgressDialog progressDialog;

    public void showProDialog() {
        if (null != mView) {
            if (null == progressDialog) {
                progressDialog = new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }

    }

    public void dismiss() {

        // Does nothing when no view is attached or when no dialog was ever shown.
        if (null != mView) {
            if (null != progressDialog) {
                progressDialog.dismiss_();
            }
        }
    }
}
