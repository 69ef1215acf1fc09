/*
 * Sends user-detail updates to the server and reports the outcome to the attached view. updateUser
 * shows a progress dialog and posts the parameters through HttpUtil.update_details. It converts
 * the JSON reply to JStirng with Gson and handles the result on the main thread.
 */
package sz.xinagdao.xiangdao.activity.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.JStirng;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class UtilPresenter extends BasePresenterImpl<UtilContract.View> implements UtilContract.Presenter {

    /**
     * Created on first show and reused for later requests.
     */
    private ProgressDialog progressDialog;

    /**
     * Does nothing when no view is attached, since the dialog needs the view's context.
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
     * Also skipped when no view is attached or the dialog was never shown.
     */
    public void dismiss() {
        if (mView != null) {
            if (progressDialog != null) {
                progressDialog.dismiss_();
            }
        }
    }

    @Override
    public void updateUser(Map<String, String> params) {
        showProDialog();
        HttpUtil.update_details(params)
                .map(new Function<JsonObject, JStirng>() {
                    @Override
                    public JStirng apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, JStirng.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JStirng>() {
                    @Override
                    public void accept(JStirng str) throws Exception {
                        // The dialog and loading state close before the status check, so both
                        // success and a server error end the loading.
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }

                        // Status 0 is success. upDataok fires only when the request carried
                        // justnote "1", so other callers get no success callback.
                        if (str.status == 0) {
                            if (mView != null) {
                                String justnote = params.get("justnote");
                                if (justnote != null) {
                                    if (justnote.equals("1")) {
                                        mView.upDataok();
                                    }
                                }
                            }
                        } else {
                            if (mView != null) {
                                // A failure status shows the server's message, or nothing if that
                                // message is empty.
                                if (!TextUtils.isEmpty(str.msg)) {
                                    mView.showToast(str.msg);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parsing error closes loading and shows a fixed toast saying
                        // the user info update failed.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("更新用户信息失败");
                        }
                    }
                });

    }
}
