/*
 * Presenter for the article screen that owns one progress dialog. The dialog is created from the
 * view's context on the first showProDialog call and reused after that, and both methods do
 * nothing while mView is null.
 */
package sz.xinagdao.xiangdao.activity.index.page;

import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class IndexPagePresenter extends BasePresenterImpl<IndexPageContract.View> implements IndexPageContract.Presenter {

    private ProgressDialog progressDialog;

    public void showProDialog() {
        if (mView != null) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }
    }

    public void dismiss() {
        if (mView != null && progressDialog != null) {
            progressDialog.dismiss_();
        }
    }

}
