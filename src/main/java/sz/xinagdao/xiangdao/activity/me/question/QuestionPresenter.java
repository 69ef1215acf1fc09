/*
 * Holds one progress dialog, created on first use from the view's context, which showProDialog
 * shows and dismiss hides. Both calls do nothing while mView is null.
 */
package sz.xinagdao.xiangdao.activity.me.question;

import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class QuestionPresenter extends BasePresenterImpl<QuestionContract.View> implements QuestionContract.Presenter {
    private ProgressDialog progressDialog;

    public
    void showProDialog() {
        if (mView != null) {
            // Created once and then reused, so repeated calls show the same dialog.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }
    }

    public
    void dismiss() {
        if (mView != null) {
            if (progressDialog != null) {
                progressDialog.dismiss_();
            }
        }
    }

}
