/*
 * Holds a lazily created progress dialog for the agreement screen: showProDialog builds it on
 * first use from the view's context and reuses it, and dismiss hides it, both doing nothing while
 * no view is attached.
 */
package sz.xinagdao.xiangdao.activity.me.set.agreement;

import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class AgreementPresenter extends BasePresenterImpl<AgreementContract.View> implements AgreementContract.Presenter {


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
        if (null != mView) {
            if (null != progressDialog) {
                progressDialog.dismiss_();
            }
        }
    }
}
