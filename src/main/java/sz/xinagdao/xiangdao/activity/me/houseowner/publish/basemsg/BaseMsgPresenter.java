/*
 * Shows and hides a progress dialog for the base-info step; the dialog is created lazily on first
 * use and then reused.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.basemsg;

import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class BaseMsgPresenter extends BasePresenterImpl<BaseMsgContract.View> implements BaseMsgContract.Presenter{

    private ProgressDialog progressDialog;

    public void showProDialog() {
        if (mView != null){
            if (progressDialog == null){
                progressDialog = new ProgressDialog(mView.getContext());
            }
            // Unlike AddressPresenter, this does not check isShowing and sets no back listener.
            progressDialog.show_();
        }
    }

    /**
     * Does nothing until showProDialog has created the dialog or while no view is attached.
     */
    public void dismiss() {
        if (mView != null&&progressDialog != null){
            progressDialog.dismiss_();
        }
    }

}
