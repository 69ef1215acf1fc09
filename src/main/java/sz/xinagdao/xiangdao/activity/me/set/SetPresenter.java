/*
 * Logs the user out on the server. logout shows a progress dialog, sends the request on an io
 * thread, parses the reply with Gson into User and handles it on the main thread. Both the success
 * and error callbacks close the dialog, end the view's loading state and call the view's logout.
 * So local sign-out happens even when the request fails, and the parsed User is never read.
 */
package sz.xinagdao.xiangdao.activity.me.set;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.User;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class SetPresenter extends BasePresenterImpl<SetContract.View> implements SetContract.Presenter {
    private ProgressDialog progressDialog;
    @Override
    public void logout() {
        // Shown before the request so it covers the network call; both callbacks dismiss it.
        showProDialog();
        HttpUtil.logout()
                .map(new Function<JsonObject, User>() {
                    @Override
                    public User apply(JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        return gson.fromJson(jsonObject, User.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (mView != null) {
                            mView.logout();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            SetPresenter.this.mView.loadingErrorOrComplete();
                            // The error path also logs out locally, so a failed request still
                            // leaves the app signed out.
                            mView.logout();
                        }
                    }
                });
    }

    /**
     * Built lazily from the view's context and reused on later calls; does nothing without a view.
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
     * Does nothing if there is no view or the dialog was never created.
     */
    public void dismiss() {
        if (mView != null) {
            if (progressDialog != null) {
                progressDialog.dismiss_();
            }
        }
    }
}
