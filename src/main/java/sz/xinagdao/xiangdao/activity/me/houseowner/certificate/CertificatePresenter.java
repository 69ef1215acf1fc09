/*
 * Runs the network calls for the certificate screen. Each response is fetched by HttpUtil, parsed
 * with Gson on an io thread and handled on the main thread. Status 0 passes the payload to the
 * view, and any other status toasts the server's message when it has one. A single progress dialog
 * is created on the first save, updated by setContent and dismissed on any response or error.
 * Every call to the view first checks that mView is not null.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.certificate;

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
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class CertificatePresenter extends BasePresenterImpl<CertificateContract.View> implements CertificateContract.Presenter {

    /**
     * Created lazily by showProDialog and then reused. setContent and dismiss do nothing until it
     * exists.
     */
    private ProgressDialog progressDialog;

    /**
     * Shows the dialog, creating it from the view's context on first use. Touches outside the
     * dialog do not cancel it.
     */
    public void showProDialog() {
        if (mView == null)
            return;
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(mView.getContext());
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show_();
    }

    public void dismiss() {
        if (mView == null || progressDialog == null)
            return;
        progressDialog.dismiss_();
    }

    /**
     * Used by the activity for upload progress text. Until save_certification has shown the dialog
     * at least once, the text is not shown anywhere.
     */
    public void setContent(String content) {
        if (mView == null || progressDialog == null)
            return;
        progressDialog.setContent(content);
    }

    /**
     * Fetches the upload token without showing a dialog. On status 0 the token's json payload goes
     * to backQiniuToken, and on a request error a fixed message is toasted.
     */
    @Override
    public void qiniuToken(int num) {
        HttpUtil.qiniuToken(num)
                .map(new Function<JsonObject, Token>() {
                    @Override
                    public Token apply(JsonObject jsonObject) throws Exception {
                        // The whole response is parsed into Token on the io thread. Its status,
                        // msg and json are read on the main thread.
                        return new Gson().fromJson(jsonObject, Token.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Token>() {
                               @Override
                               public void accept(Token token) throws Exception {
                                   // dismiss has no effect if no dialog has been shown, which is
                                   // the usual case on this path.
                                   dismiss();
                                   if (mView != null)
                                       mView.loadingErrorOrComplete();
                                   if (token.status == 0) {
                                       if (mView != null)
                                           mView.backQiniuToken(token.json);
                                   } else {
                                       if (mView != null && !TextUtils.isEmpty(token.msg))
                                           mView.showToast(token.msg);
                                   }
                               }
                           }
                        ,new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                                dismiss();
                                if (mView != null) {
                                    mView.loadingErrorOrComplete();
                                    mView.showToast("获取token失败");
                                }
                            }
                        });
    }

    /**
     * Shows the dialog, then posts the parameters. On status 0 the returned int goes to backId,
     * which closes the screen. Other statuses toast the server message when one is present.
     */
    @Override
    public void save_certification(Map<String, String> map) {
        showProDialog();
        HttpUtil.save_certification(map)
                .map(new Function<JsonObject, JInt>() {
                    @Override
                    public JInt apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, JInt.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JInt>() {
                               @Override
                               public void accept(JInt jint) throws Exception {
                                   dismiss();
                                   if (jint.status == 0) {
                                       if (mView != null)
                                           mView.backId(jint.getJson());
                                   } else {
                                       if (mView != null && !TextUtils.isEmpty(jint.msg))
                                           mView.showToast(jint.msg);
                                   }
                               }
                           }
                        ,new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                                // The dialog is also dismissed on failure, so save can be tapped
                                // again after the toast.
                                dismiss();
                                if (mView != null) {
                                    mView.showToast("保存房源地址失败");
                                }
                            }
                        });
    }

}
