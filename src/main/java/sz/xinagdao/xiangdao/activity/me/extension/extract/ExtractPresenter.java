/*
 * Presenter that runs the screen's HTTP requests from HttpUtil as Rx streams. Each stream parses
 * the JsonObject into a model with Gson on the io scheduler and delivers the result on the Android
 * main thread. Every handler hides the shared progress dialog and calls loadingErrorOrComplete. It
 * then forwards the result to the view when status is 0, or shows the server's msg otherwise.
 * Errors are logged and shown as a fixed toast, and every view call is guarded because mView can
 * be null when no view is attached.
 */
package sz.xinagdao.xiangdao.activity.me.extension.extract;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.JInt;
import sz.xinagdao.xiangdao.model.Profit;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class ExtractPresenter extends BasePresenterImpl<ExtractContract.View> implements ExtractContract.Presenter {

    /**
     * Created lazily on the first showProDialog and reused for later requests.
     */
    private ProgressDialog progressDialog;

    public void get_profit_data(Map<String, String> map) {
        // map sits upstream of observeOn, so Gson parsing runs on the io thread set by
        // subscribeOn, not on the main thread.
        HttpUtil.get_profit_data(map).map(new Function<JsonObject, Profit>() {
            @Override
            public Profit apply(JsonObject jsonObject) throws Exception {
                Gson gson = new Gson();
                return gson.fromJson(jsonObject, Profit.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Profit>() {
                    @Override
                    public void accept(Profit profit) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        // A successful profit response only clears the loading state; nothing from
                        // Profit is passed to the view.
                        if (0 == profit.status) {//成功
                        } else {
                            if (mView != null && !TextUtils.isEmpty(profit.msg)) {
                                mView.showToast(profit.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Also reached when Gson throws inside map, so a malformed response looks
                        // the same to the user as a network failure.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取数据失败");
                        }
                    }
                });
    }

    /**
     * Needs an attached view to get a Context; with no view, neither a dialog is created nor
     * shown.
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
     * Does nothing unless a view is attached and a dialog was created earlier.
     */
    public void dismiss() {
        if (mView != null) {
            if (progressDialog != null) {
                progressDialog.dismiss_();
            }
        }
    }


    @Override
    public void extract_apply(Map<String, String> map) {
        // The dialog opened here is closed in both the success and the error handler, so it does
        // not stay on screen after the request ends.
        showProDialog();
        HttpUtil.extract_apply(map).map(new Function<JsonObject, Profit>() {
            @Override
            public Profit apply(JsonObject jsonObject) throws Exception {
                Gson gson = new Gson();
                return gson.fromJson(jsonObject, Profit.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Profit>() {
                    @Override
                    public void accept(Profit profit) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        // Status 0 leads to backProteOK, which the activity uses to show its
                        // submission-success dialog.
                        if (0 == profit.status) {//成功

                            if (mView != null) {
                                mView.backProteOK();
                            }

                        } else {
                            // A failure with an empty msg gives no toast; the user only sees the
                            // progress dialog close.
                            if (mView != null && !TextUtils.isEmpty(profit.msg)) {
                                mView.showToast(profit.msg);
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
                            mView.showToast("获取数据失败");
                        }
                    }
                });
    }


    @Override
    public void sendSms(String phone,int type) {
        showProDialog();
        // The phone and type values are passed to HttpUtil.sendSms unchanged.
        HttpUtil.sendSms(phone,type).map(new Function<JsonObject, JInt>() {
            @Override
            public JInt apply(JsonObject jsonObject) throws Exception {
                Gson gson = new Gson();
                return gson.fromJson(jsonObject, JInt.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JInt>() {
                    @Override
                    public void accept(JInt jInt) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (0 == jInt.status) {//成功
                            if (mView != null) {
                                // The int from jInt.getJson() becomes the smsId that the activity
                                // stores and later submits with the code.
                                mView.sendSms(jInt.getJson());
                            }

                        } else {
                            if (mView != null && !TextUtils.isEmpty(jInt.msg)) {
                                mView.showToast(jInt.msg);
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
                            // The fixed failure text is used for any throwable, including parse
                            // errors, whatever the server sent.
                            mView.showToast("验证手机号是否存在失败");
                        }
                    }
                });
    }
}
