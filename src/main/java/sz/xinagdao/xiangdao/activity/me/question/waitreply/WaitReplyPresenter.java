/*
 * Fetches one page of waiting questions for the screen. The JSON reply is parsed with Gson into
 * Reply off the main thread, then handled on the main thread. The view's loading state is closed
 * first. A status of 0 then passes the page's rows to backReplys, and any other status shows the
 * server's msg as a toast. A network or parse failure logs, closes the loading state and shows a
 * fixed toast. Every step that touches mView checks it for null first.
 */
package sz.xinagdao.xiangdao.activity.me.question.waitreply;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Reply;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class WaitReplyPresenter extends BasePresenterImpl<WaitReplyContract.View> implements WaitReplyContract.Presenter {
    /**
     * Created on the first showProDialog and reused; stays null if showProDialog is never called,
     * in which case dismiss does nothing.
     */
    private ProgressDialog progressDialog;
    @Override
    public void owner_wait_reply_faq_list(int id, int pageNo) {
        HttpUtil.owner_wait_reply_faq_list(id,pageNo)
                .map(new Function<JsonObject, Reply>() {
                    @Override
                    public Reply apply(JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        return gson.fromJson(jsonObject, Reply.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Reply>() {
                    @Override
                    public void accept(Reply reply) throws Exception {
                        dismiss();
                        if (mView != null) {
                            // Called before the status check, so the load-more spinner stops on
                            // failure statuses too.
                            mView.loadingErrorOrComplete();
                        }
                        if (reply.status == 0) {
                            if (mView != null) {
                                mView.backReplys(reply.json.getResult());
                            }
                        } else {
                            // A failure status with an empty or null msg ends without any message.
                            if (mView != null && !TextUtils.isEmpty(reply.msg)) {
                                mView.showToast(reply.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Error path: the view gets loadingErrorOrComplete but not backReplys, so
                        // the rows it already shows stay as they were.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            WaitReplyPresenter.this.mView.loadingErrorOrComplete();
                            mView.showToast("获取房源详情失败");
                        }
                    }
                });
    }

    public void showProDialog() {
        if (mView != null) {
            // One dialog per presenter, built from the view's context the first time.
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
}
