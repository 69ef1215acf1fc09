/*
 * Fetches one page of questions over HTTP and passes the rows to the view. owner_faq_list turns
 * the JSON reply into a Question with Gson, subscribes on the io scheduler and observes on the
 * main thread. Every reply and every error first closes the progress dialog and calls
 * loadingErrorOrComplete, so the refresh layout's header or footer is closed either way. mView is
 * checked before each view call because it may be null by the time the reply arrives.
 */
package sz.xinagdao.xiangdao.activity.me.question.guestdetail;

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

public class GuestDetailPresenter extends BasePresenterImpl<GuestDetailContract.View> implements GuestDetailContract.Presenter {
    private ProgressDialog progressDialog;

    public
    void showProDialog() {
        if (mView != null) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }
    }

    public
    void dismiss() {
        if (mView != null) {
            if (progressDialog != null) {
                progressDialog.dismiss_();
            }
        }
    }

    @Override
    public
    void owner_faq_list(Map<String, String> params) {
        HttpUtil.owner_faq_list(params).map(new Function<JsonObject, Question>() {
            @Override
            public
            Question apply(JsonObject jsonObject) throws Exception {
                // A Gson parse failure here reaches the error consumer below, the same as a
                // network failure.
                return new Gson().fromJson(jsonObject,Question.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Question>() {
            @Override
            public
            void accept(Question question) throws Exception {
                dismiss();
                if (mView!=null){
                    mView.loadingErrorOrComplete();
                }
               // status 0 passes the rows to the view; any other status only shows the server's
               // msg when it is not empty, and backQuestion is not called.
               if (question.status==0){
                   if (mView!=null){
                       mView.backQuestion(question.json.getResult());
                   }
               }else {
                   if (mView!=null&& !TextUtils.isEmpty(question.msg)){
                       mView.showToast(question.msg);
                   }
               }
            }
        }, new Consumer<Throwable>() {
            @Override
            public
            void accept(Throwable throwable) throws Exception {
                // On failure it logs, then shows a fixed toast; backQuestion is not called, so the
                // view's list and pageNo are left as they were.
                LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                dismiss();
                if (mView!=null){
                    mView.loadingErrorOrComplete();
                    mView.showToast("获取问题失败");
                }
            }
        });
    }
}
