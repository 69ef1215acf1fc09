/*
 * Shows and hides a progress dialog for the story screen. showProDialog creates the dialog lazily
 * from the attached view's context and reuses it on later calls, and dismiss hides it. Both do
 * nothing while no view is attached.
 */
package sz.xinagdao.xiangdao.activity.detail.story;

import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class StoryPresenter extends BasePresenterImpl<StoryContract.View> implements StoryContract.Presenter {
    private ProgressDialog progressDialog;
    public void showProDialog() {
        if (mView != null) {
            if(progressDialog==null)
                progressDialog = new ProgressDialog(mView.getContext());
            progressDialog.show_();
        }
    }
    public void dismiss(){
      if(mView!=null){
          if(progressDialog!=null){
              progressDialog.dismiss_();
          }
      }
    }

}
