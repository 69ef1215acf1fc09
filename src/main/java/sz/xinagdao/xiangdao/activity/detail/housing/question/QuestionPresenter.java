/*
 * Fetches a page of questions for the view, parsing the JSON reply with Gson on the io scheduler
 * and delivering the result on the main thread. A lazily created progress dialog is shown when a
 * request starts and dismissed on either outcome, and each view call first checks that mView is
 * set.
 */
package sz.xinagdao.xiangdao.activity.detail.housing.question;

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
     * Created once from the view's context and reused for later requests.
     */
    private ProgressDialog progressDialog;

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
    public void faq_list(Map<String, String> map) {
        // A request started while the dialog is already showing reuses the same instance.
        showProDialog();
        HttpUtil.faq_list(map)
                .map(new Function<JsonObject, Question>() {
                    @Override
                    public Question apply(JsonObject o) throws Exception {
                        // Runs on an io thread because subscribeOn moves the upstream work there,
                        // and observeOn then switches to the main thread.
                        return new Gson().fromJson(o, Question.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Question>() {
                    @Override
                    public void accept(Question question) throws Exception {
                        dismiss();
                        if (mView != null) {
                            // The header or footer closes before the status check, so it stops
                            // even when the server reports an error.
                            mView. loadingErrorOrComplete();
                        }
                        // Status 0 passes the nested json field to the view; any other status
                        // shows msg as a toast, and only when msg is non-empty.
                        if (question.status == 0) {
                            if (mView != null) {
                                mView.backFaqs(question.json);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(question.msg)) {
                                mView.showToast(question.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView. loadingErrorOrComplete();
                        }
                    }
                });
    }
}
