package sz.xinagdao.xiangdao.activity.me.set.feedback;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Proxy;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

/**
 * Sends the feedback and shows a progress dialog while the request runs.
 */
public class FeedBackPresenter extends BasePresenterImpl<FeedBackContract.View> implements FeedBackContract.Presenter {
    private ProgressDialog progressDialog;
    /**
     * Builds the dialog lazily once and reuses it; does nothing if no view is attached.
     */
    public void showProDialog() {
        if (mView != null) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }
    }

    public void dismiss() {
        if (mView != null) {
            if (progressDialog != null) {
                progressDialog.dismiss_();
            }
        }
    }

    @Override
    public void submit_feedback(Map<String, String> params) {
        showProDialog();
        // The request and Gson parsing run on the io thread, and results come back on the main
        // thread because they touch views.
        HttpUtil
                .submit_feedback(params)
                .map(new Function<JsonObject, Proxy>() {
                    @Override
                    public Proxy apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, Proxy.class);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Proxy>() {
                    @Override
                    public void accept(Proxy yzmProxy) throws Exception {
                        // The progress dialog is closed before the status is checked, so it closes
                        // on success and on a server-side refusal alike.
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        // Status 0 means accepted; any other status shows the server's msg, or
                        // nothing if msg is empty.
                        if (yzmProxy.status == 0) {
                            if (mView != null) {
                                mView.backfeedbackOK();
                            }
                        } else if (mView != null && !TextUtils.isEmpty(yzmProxy.msg)) {
                            mView.showToast(yzmProxy.msg);

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        // Network or parse failures end loading the same way, then show a fixed
                        // toast.
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取详情失败");
                        }
                    }
                });
    }
}
