/*
 * Runs the screen's four requests with one shared pattern: show the progress dialog, call the
 * HttpUtil endpoint, convert the JsonObject into a model with Gson, subscribe on the io scheduler
 * and observe on the main thread. Each success callback first dismisses the dialog and calls
 * loadingErrorOrComplete. It then treats status 0 as success and reports to the view; otherwise it
 * toasts a non-empty server msg. Each error callback logs, dismisses and toasts a fixed message.
 * mView is checked before every use because it may be null when a response arrives.
 */
package sz.xinagdao.xiangdao.activity.resetphone;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.JInt;
import sz.xinagdao.xiangdao.model.Sms;
import sz.xinagdao.xiangdao.model.User;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class ResetPhonePresenter extends BasePresenterImpl<ResetPhoneContract.View> implements ResetPhoneContract.Presenter {
    /**
     * Created lazily on the first showProDialog with the view's context and reused for every
     * request, so one dialog covers whichever call is in flight.
     */
    private ProgressDialog progressDialog;

    @Override
    public void sendSms(String phone, int getSmsType) {
        showProDialog();
        // subscribeOn(io) keeps the request off the main thread, and observeOn(mainThread)
        // delivers results where views and toasts can be touched.
        HttpUtil.sendSms(phone, getSmsType)
                .map(new Function<JsonObject, JInt>() {
                    @Override
                    public JInt apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, JInt.class);
                    }
                })
                .subscribeOn(Schedulers.io())//请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread()) // 指定主线程
                .subscribe(new Consumer<JInt>() {
                    @Override
                    public void accept(JInt jInt) throws Exception {
                        // The dialog is closed and loadingErrorOrComplete called before status is
                        // checked, so both happen for server errors as well as success.
                        dismiss();
                        //回到主线程 处理请求结果
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        // Status 0 is success; any other status shows the server's msg, or nothing
                        // at all if msg is empty.
                        if (0 == jInt.status) {
                            if (mView != null) {
                                mView.sendSms(jInt.getJson());
                                mView.showToast("发送成功");
                            }
                        } else {
                            if (mView != null &&  !TextUtils.isEmpty(jInt.msg)) {
                                mView.showToast(jInt.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network or parse failures land here: the error is logged, the dialog closed
                    // and a fixed toast shown.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //发生异常  处理异常
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("验证手机号是否存在失败");
                        }
                    }
                });
    }

    @Override
    public void third_binding(String smsId, String phone, String code, String thirdTempToken) {
        showProDialog();
        // Binds the phone to the third-party token; on success the response's nested json User
        // replaces the stored login fields, including au_token, before the view finishes.
        HttpUtil.third_binding(smsId,phone,code,thirdTempToken)
                .map(new Function<JsonObject, User>() {
                    @Override
                    public User apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, User.class);
                    }
                })
                .subscribeOn(Schedulers.io())//请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread()) // 指定主线程
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User loginData) throws Exception {
                        dismiss();
                        //回到主线程 处理请求结果
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        if (0 == loginData.status) {
                            if (mView != null) {
                                // These writes happen only while mView is non-null, so if the view
                                // is gone when success arrives nothing is stored.
                                User data = loginData.json;
                                SharedPreferencesUtil.getSpUtil().update("userId", data.getUserId());
                                SharedPreferencesUtil.getSpUtil().update("phone", data.getPhone());
                                SharedPreferencesUtil.getSpUtil().update("sex", data.getSex());
                                SharedPreferencesUtil.getSpUtil().update("sexStr", data.getSexStr());
                                SharedPreferencesUtil.getSpUtil().update("nickName", data.getNickName());
                                SharedPreferencesUtil.getSpUtil().update("avatar", data.getAvatar());
                                SharedPreferencesUtil.getSpUtil().update("imToken", data.getImToken());
                                SharedPreferencesUtil.getSpUtil().update("identity", data.getIdentity());
                                SharedPreferencesUtil.getSpUtil().update("au_token", data.getToken());
                                SharedPreferencesUtil.getSpUtil().update("isAuthorization", data.getIsAuthorization());
                                SharedPreferencesUtil.getSpUtil().update("role", data.getRole());
                                SharedPreferencesUtil.getSpUtil().update("isFaceAuthentication", data.getIsFaceAuthentication());
                                SharedPreferencesUtil.getSpUtil().update("isProxyAuthentication", data.getIsProxyAuthentication());
                                SharedPreferencesUtil.getSpUtil().update("isExistPassword", data.getIsExistPassword());
                                mView.showToast("绑定成功");
                                // The server's ageGroup decides the activity's broadcast: -2 posts
                                // "exit", and anything else posts "login".
                                mView.resetOk(data.getAgeGroup());
                            }

                        } else {
                            if (mView != null &&  !TextUtils.isEmpty(loginData.msg))
                                mView.showToast(loginData.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //发生异常  处理异常
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("验证手机号是否存在失败");
                        }
                    }
                });
    }

    @Override
    public void updatePhone(String smsId, String phone, String code, String thirdTempToken) {
        showProDialog();
        // The activity takes this branch only when thirdTempToken is null or empty, and passes it
        // through as it is.
        HttpUtil.updatePhone(smsId,phone,code,thirdTempToken)
                .map(new Function<JsonObject, Sms>() {
                    @Override
                    public Sms apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, Sms.class);
                    }
                })
                .subscribeOn(Schedulers.io())//请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread()) // 指定主线程
                .subscribe(new Consumer<Sms>() {
                    @Override
                    public void accept(Sms sms) throws Exception {
                        dismiss();
                        //回到主线程 处理请求结果
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        if (0 == sms.status) {
                            if (mView != null) {
                                // -1 makes resetOk post "login" and finish with the new phone; the
                                // toast is shown after resetOk returns.
                                mView.resetOk(-1);
                                mView.showToast("修改成功");
                            }

                        } else {
                            if (mView != null &&  !TextUtils.isEmpty(sms.msg))
                                mView.showToast(sms.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //发生异常  处理异常
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("验证手机号是否存在失败");
                        }
                    }
                });
    }


    @Override
    public void destroy(String smsId, String phone, String code) {
        showProDialog();
        // Deregisters the account after SMS verification; no token is sent, only smsId, phone and
        // code.
        HttpUtil.destroy(smsId,phone,code)
                .map(new Function<JsonObject, Sms>() {
                    @Override
                    public Sms apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, Sms.class);
                    }
                })
                .subscribeOn(Schedulers.io())//请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread()) // 指定主线程
                .subscribe(new Consumer<Sms>() {
                    @Override
                    public void accept(Sms sms) throws Exception {
                        dismiss();
                        //回到主线程 处理请求结果
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        if (0 == sms.status) {
                            if (mView != null) {
                                // -2 is the value resetOk maps to an "exit" broadcast instead of
                                // "login".
                                mView.resetOk(-2);
                                mView.showToast("注销成功");
                            }
                        } else {
                            if (mView != null &&  !TextUtils.isEmpty(sms.msg))
                                mView.showToast(sms.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //发生异常  处理异常
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("注销失败");
                        }
                    }
                });
    }
    /**
     * Does nothing when no view is attached, since the dialog needs the view's context; show_ is
     * called on every request even if the dialog is already showing.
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
     * Guarded the same way, so dismiss_ is skipped if the view is null or no dialog was ever
     * created.
     */
    public void dismiss() {
        if (mView != null && progressDialog != null) {
            progressDialog.dismiss_();
        }
    }
}
