package sz.xinagdao.xiangdao.activity.me.xiyi;

import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.view.ProgressDialog;

/**
 * Carries the same lazily built progress dialog as the other presenters, with both calls doing
 * nothing while no view is attached.
 */
public class XiyiPresenter extends BasePresenterImpl<XiyiContract.View> implements XiyiContract.Presenter {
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
        if (mView != null) {
            if (progressDialog != null) {
                progressDialog.dismiss_();
            }
        }
    }
}
