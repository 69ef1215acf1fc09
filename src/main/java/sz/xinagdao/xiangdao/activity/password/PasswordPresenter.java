/*
 * Runs the password screens' three network calls: requesting an SMS code, verifying it, and
 * resetting the password with a temporary token. Each method maps the HttpUtil JsonObject into a
 * reply model with Gson, subscribes on the io scheduler and handles the result on the Android main
 * thread. Success callbacks treat status 0 as success and otherwise toast a non-empty msg, while
 * error callbacks log and show a fixed toast. The progress dialog is shared state: within this
 * class only resetPassword opens it, and all three callbacks call dismiss.
 */
package sz.xinagdao.xiangdao.activity.password;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.JInt;
import sz.xinagdao.xiangdao.model.JStirng;
import sz.xinagdao.xiangdao.model.User;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class PasswordPresenter extends BasePresenterImpl<PasswordContract.View>
        implements PasswordContract.Presenter {
    /**
     * Built lazily on the first showProDialog call with a view attached, then reused for later
     * calls.
     */
    private ProgressDialog progressDialog;


    /**
     * Shows the dialog before the request; both the success and error callbacks call dismiss
     * first, then loadingErrorOrComplete, so the view hears that loading ended whatever the
     * outcome.
     */
    @Override
    public void resetPassword(String tempToken, String phone, String newPwd) {
        showProDialog();
        HttpUtil.resetPassword(tempToken,phone,newPwd).map(new Function<JsonObject, User>() {

            @Override
            public User apply(JsonObject jsonObject) throws Exception {
                // This parse sits before observeOn, so it runs before results are moved to the
                // main thread.
                return new Gson().fromJson(jsonObject,User.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        // Status 0 means the reset was accepted; a non-zero status with an empty
                        // or null msg gives the user no feedback beyond loadingErrorOrComplete.
                        if (user.status == 0) {
                            if (mView != null) {
                                mView.resetPwdOk();
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(user.msg)) {
                                mView.showToast(user.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Logs the throwable's localized message; the toast that follows is fixed
                        // and does not include the error text.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("重置密码失败");
                        }
                    }
                });
    }

    /**
     * Requests an SMS code for the phone and type; on status 0 the JInt's getJson value goes to
     * sendSmsOk, otherwise the server msg is toasted.
     */
    @Override
    public void sendSms(String phone,int type) {
        HttpUtil.sendSms(phone,type).map(new Function<JsonObject, JInt>() {

            @Override
            public JInt apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject,JInt.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JInt>() {
                    @Override
                    public void accept(JInt mJInt) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (mJInt.status == 0) {
                            if (mView != null) {
                                mView.sendSmsOk(mJInt.getJson());
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(mJInt.msg)) {
                                mView.showToast(mJInt.msg);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取验证码失败");
                        }
                    }
                });
    }

    /**
     * Sends action, phone, code and type to HttpUtil.verifySms unchanged; on status 0 the whole
     * JStirng reply goes to verifyOk so the view can read its payload.
     */
    @Override
    public void verifySms(int action, String phone, String code, int type) {
        HttpUtil.verifySms(action, phone, code, type).map(new Function<JsonObject, JStirng>() {

            @Override
            public JStirng apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject,JStirng.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JStirng>() {
                    @Override
                    public void accept(JStirng reply) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (reply.status == 0) {
                            if (mView != null) {
                                mView.verifyOk(reply);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(reply.msg)) {
                                mView.showToast(reply.msg);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取验证码失败");
                        }
                    }
                });
    }

    /**
     * Does nothing without a view, since the dialog is built from the view's Context.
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
     * Hides the dialog only when a view and a dialog both exist, so calling it before any
     * showProDialog does nothing.
     */
    public void dismiss() {
        if (mView != null && progressDialog != null) {
            progressDialog.dismiss_();
        }
    }
}
