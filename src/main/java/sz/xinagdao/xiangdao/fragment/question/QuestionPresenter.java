/*
 * Fetches the user's proposed or replied question list for the view and shows a shared progress
 * dialog while each request runs. Both requests follow one path: show the dialog, call HttpUtil
 * with the paging map, turn the JSON reply into a Question with Gson, and deliver the result on
 * the main thread. On success and on error the dialog is dismissed and the view's
 * loadingErrorOrComplete runs first. Status 0 passes question.json to the matching view callback,
 * any other status toasts the server message, and errors toast a fixed failure text.
 */
package sz.xinagdao.xiangdao.fragment.question;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Question;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class QuestionPresenter extends BasePresenterImpl<QuestionContract.View> implements QuestionContract.Presenter {

    /**
     * Created from the view's context on first use and reused by every later request.
     */
    private ProgressDialog progressDialog;

    @Override
    public void my_proposed_faq_list(Map<String, String> headerMap) {
        showProDialog();
        HttpUtil.my_proposed_faq_list(headerMap)
                .map(new Function<JsonObject, Question>() {
                    @Override
                    public Question apply(JsonObject body) throws Exception {
                        // Parsing happens before observeOn, so only the two consumers below are
                        // moved onto the main thread.
                        Question bean = new Gson().fromJson(body, Question.class);
                        return bean;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Question>() {
                    @Override
                    public void accept(Question question) throws Exception {
                        // Dismissing the dialog and stopping the refresh state come before the
                        // data callback, so the list the callback builds replaces any offline
                        // placeholder that loadingErrorOrComplete set.
                        dismiss();

                        if (null != mView) {
                            mView.loadingErrorOrComplete();
                        }

                        // Status 0 is the only success case; the nested question.json is what
                        // backPorposed reads its rows from.
                        if (question.status == 0) {
                            if (null != mView) {
                                mView.backPorposed(question.json);
                            }
                        } else {
                            if (null != mView) {
                                // A null or empty message shows nothing and leaves the current
                                // list untouched.
                                if (!TextUtils.isEmpty(question.msg)) {
                                    mView.showToast(question.msg);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parsing failures arrive here; no data callback runs, only
                        // the shared cleanup and a toast.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (null != mView) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取失败");
                        }
                    }
                });
    }

    @Override
    public void my_reply_faq_list(Map<String, String> headerMap) {
        showProDialog();
        HttpUtil.my_reply_faq_list(headerMap)
                .map(new Function<JsonObject, Question>() {
                    @Override
                    public Question apply(JsonObject body) throws Exception {
                        Question bean = new Gson().fromJson(body, Question.class);
                        return bean;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Question>() {
                    @Override
                    public void accept(Question question) throws Exception {
                        dismiss();
                        if (null != mView) {
                            mView.loadingErrorOrComplete();
                        }
                        if (question.status == 0) {
                            if (null != mView) {
                                mView.backReply(question.json);
                            }
                        } else {
                            if (null != mView) {
                                if (!TextUtils.isEmpty(question.msg)) {
                                    mView.showToast(question.msg);
                                }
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
                            mView.showToast("获取失败");
                        }
                    }
                });
    }

    /**
     * Does nothing without an attached view, since the dialog is built from the view's context.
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
     * Acts only when a view is attached and a dialog has already been created.
     */
    public void dismiss() {
        if (null != mView) {
            if (null != progressDialog)
                progressDialog.dismiss_();
        }
    }
}
