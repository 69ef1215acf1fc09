/*
 * Presenter that sends three network requests for the view: fetching an upload token, submitting a
 * comment and submitting a question. Each request turns its JSON response into a model with Gson,
 * runs the call on the IO scheduler and hands the result to the Android main thread. It then hides
 * the shared progress dialog, tells the view loading has ended, and on status 0 calls a view
 * success callback, otherwise toasts the server message. Failures are logged, hide the dialog and
 * show a fixed toast.
 */
package sz.xinagdao.xiangdao.activity.housing.QorA;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.model.User;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class QorAPresenter extends BasePresenterImpl<QorAContract.View> implements QorAContract.Presenter {
    /**
     * Created lazily by showProDialog and reused by every request; until then it stays null, so
     * dismiss and setContent do nothing.
     */
    private ProgressDialog progressDialog;


    @Override
    public void qiniuToken(int type) {
        // Unlike the two submit methods, this request does not open the progress dialog itself, so
        // the dismiss calls below only hide one that something else opened.
        HttpUtil.qiniuToken(type).map(new Function<JsonObject, Token>() {
            @Override
            public Token apply(JsonObject jsonObject) throws Exception {
                // A new Gson is built for each response; the Token model supplies status, msg and
                // the json payload read below.
                return (new Gson()).fromJson(jsonObject, Token.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Token>() {
                    @Override
                    public void accept(Token token) throws Exception {

                        // The dialog is hidden and the view notified before the status is checked,
                        // so both success and server-side failure end the loading state.
                        dismiss();
                        // mView may be null by the time the response arrives, so every view call
                        // in these callbacks is guarded.
                        if (null != mView) {
                            mView.loadingErrorOrComplete();
                        }
                        // Status 0 counts as success; any other value only shows msg, and an empty
                        // msg leaves the user with no message at all.
                        if (token.status == 0) {

                            if (null != mView) {
                                mView.backQiniuToken(token.json);

                            }
                        }
                        else {
                            if (null != mView && !TextUtils.isEmpty(token.msg)) {
                                mView.showToast(token.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing errors land here instead of in the success consumer,
                        // so the dialog must be dismissed here as well.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (null != mView) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取token失败");

                        }
                    }
                });

    }

    @Override
    public void submit_comment(Map<String, String> map) {
        // The dialog is shown before subscribing so that both the success path and the error path
        // have a dialog to dismiss.
        showProDialog();
        HttpUtil.submit_comment(map).map(new Function<JsonObject, Comment>() {
            @Override
            public Comment apply(JsonObject jsonObject) throws Exception {
                return (new Gson()).fromJson(jsonObject, Comment.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment comment) throws Exception {

                        dismiss();
                        if (null != mView) {
                            mView.loadingErrorOrComplete();
                        }
                        // As with the token, status 0 triggers backCommentok and any other status
                        // only toasts a non-empty msg.
                        if (comment.status == 0) {

                            if (null != mView) {
                                mView.backCommentok();

                            }
                        }
                        else {
                            if (null != mView && !TextUtils.isEmpty(comment.msg)) {
                                mView.showToast(comment.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (null != mView) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("提交评论失败");

                        }
                    }
                });

    }

    @Override
    public void submit_faq(Map<String, String> map) {
        showProDialog();
        // The response is parsed as User, but only its status and msg fields are read below.
        HttpUtil.submit_faq(map).map(new Function<JsonObject, User>() {
            @Override
            public User apply(JsonObject jsonObject) throws Exception {
                return (new Gson()).fromJson(jsonObject, User.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User token) throws Exception {

                        dismiss();
                        if (null != mView) {
                            mView.loadingErrorOrComplete();
                        }
                        // The parameter is named token although it holds the User parsed above.
                        if (token.status == 0) {

                            if (null != mView) {
                                mView.backSubmitOK();

                            }
                        }
                        else {
                            if (null != mView && !TextUtils.isEmpty(token.msg)) {
                                mView.showToast(token.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (null != mView) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("提交失败");

                        }
                    }
                });

    }

    /**
     * A Context comes from mView, so with no view attached neither a dialog is created nor
     * anything shown.
     */
    public void showProDialog() {

        if (null != mView) {

            if (null == progressDialog) {
                progressDialog = new ProgressDialog(mView.getContext());
            }

            progressDialog.show_();
        }
    }

    /**
     * Hides the dialog only while a view is attached and the dialog exists; calling it before
     * showProDialog is harmless.
     */
    public void dismiss() {

        if (null != mView) {
            if (null != progressDialog) {
                progressDialog.dismiss_();
            }
        }
    }

    /**
     * Changes the text of the existing dialog; it does not create or show one, so it only has an
     * effect after showProDialog.
     */
    public void setContent(String content) {

        if (null != mView) {
            if (null != progressDialog) {
                progressDialog.setContent(content);
            }
        }
    }
}
