/*
 * Holds a lazily created progress dialog for the order list screen and shows or hides it only
 * while a view is attached.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation.list;

import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class VicationListPresenter extends BasePresenterImpl<VicationListContract.View> implements VicationListContract.Presenter {
    private ProgressDialog progressDialog;
    /**
     * The dialog is created once with the first attached view's context and reused after that.
     */
    public void showProDialog() {
        if(mView!=null){
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }
    }

    public void dismiss() {
        if(mView!=null){
            if (progressDialog != null) {
                progressDialog.dismiss_();
            }
        }
    }
}
