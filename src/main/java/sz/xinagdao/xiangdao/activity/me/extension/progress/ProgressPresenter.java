/*
 * Fetches the application list, parses the JSON with Gson on an io thread, and delivers the result
 * on the main thread. Success and failure both first dismiss the dialog and call
 * loadingErrorOrComplete. A status of 0 passes the list to backApply. Any other status shows the
 * server message, when there is one. A thrown error is logged and shows "获取失败". Every view call
 * checks mView for null first, so a response that arrives after mView is cleared reaches no view.
 */
package sz.xinagdao.xiangdao.activity.me.extension.progress;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Apply;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class ProgressPresenter extends BasePresenterImpl<ProgressContract.View> implements ProgressContract.Presenter {

    /**
     * Created on the first showProDialog call and reused after that. get_apply never shows it; it
     * only dismisses it.
     */
    private ProgressDialog progressDialog;

    @Override
    public void get_apply() {

        // Parsing runs with the network call on Schedulers.io(). Only the subscriber callbacks
        // switch to the Android main thread.
        HttpUtil.get_apply()
                .map(new Function<JsonObject, Apply>() {//map()函数的作用，对数据进行预处理,gson转换
                    @Override
                    public Apply apply(final JsonObject jsonObject) throws Exception {

                        // A new Gson instance is built for each response. Fields missing from the
                        // JSON are left at their defaults in Apply.
                        return new Gson().fromJson(jsonObject, Apply.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Apply>() {
                    @Override
                    public void accept(Apply apply) throws Exception {
                        dismiss();
                        if (mView!=null){
                            mView.loadingErrorOrComplete();
                        }
                        // Only status 0 delivers data. The list may still be null or empty, and
                        // backApply treats both as no data.
                        if (apply.getStatus() == 0) {
                            if (mView!=null) {
                                mView.backApply(apply.getJson());
                            }
                        } else {
                            if (mView!=null&&!TextUtils.isEmpty(apply.getMsg())) {
                                mView.showToast(apply.getMsg());
                            }
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Logged with an empty tag, and the throwable is consumed here, so it is
                        // not rethrown.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView!=null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取失败");
                        }
                    }
                });
    }

    /**
     * Needs mView for the dialog's context. With no view attached, nothing is created or shown.
     */
    public void showProDialog() {
        //加载数据
        if (mView!=null) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }
    }


    /**
     * Does nothing when mView is null or when the dialog was never created.
     */
    public void dismiss() {
        if (mView!=null) {
            if (progressDialog != null) {
                progressDialog.dismiss_();
            }
        }
    }

}
