/*
 * Gives the detail screens a progress dialog that is built on the view's context when first shown
 * and reused afterwards. Both calls do nothing once the view is detached.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.sightSpot;

import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class SightSpotPresenter extends BasePresenterImpl<SightSpotContract.View> implements SightSpotContract.Presenter {
    private ProgressDialog progressDialog;

   public void showProDialog() {
        if (mView != null) {
            // Built only once and reused, so repeated calls show the same dialog.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }
    }

    public void dismiss() {
        if (mView != null) {
            // Dismissing before any show is ignored, because no dialog exists yet.
            if (progressDialog != null) {
                progressDialog.dismiss_();
            }
        }
    }

}
