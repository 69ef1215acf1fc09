/*
 * Runs the two network calls for the story-add screens on the IO scheduler and parses each JSON
 * reply with Gson on that thread. It then delivers the result on the main thread to the attached
 * view. Both calls share one progress dialog: each shows it before the request and dismisses it
 * when a result or error arrives. Every callback checks mView for null, because the view may have
 * detached before the reply.
 */
package sz.xinagdao.xiangdao.activity.detail.story.add;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Home;
import sz.xinagdao.xiangdao.model.Interview;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class AddPresenter extends BasePresenterImpl<AddContract.View> implements AddContract.Presenter {

    /**
     * Created lazily on the first showProDialog call and reused for later requests.
     */
    private ProgressDialog progressDialog;

    @Override
    public void taleCollectSubmit(String mobile, String content, String site) {
        showProDialog();
        // The Gson mapping runs on the IO thread because subscribeOn applies to the whole chain.
        // Only the two consumers run on the main thread, after observeOn.
        HttpUtil.taleCollectSubmit(mobile,content,site).map(new Function<JsonObject, Home>() {
            @Override
            public Home apply(JsonObject jsonObject) throws Exception {
                Gson gson = new Gson();
                Home reviewNews = gson.fromJson(jsonObject, Home.class);
                return reviewNews;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Home>() {
            @Override
            public void accept(Home home) throws Exception {
                dismiss();
                if (mView != null) {
                    mView.loadingErrorOrComplete();
                }
                // Status 0 means success and is reported as (0, ""). Any other status is reported
                // as -1 with the server message, but only if that message is non-empty; otherwise
                // the view gets no status callback at all.
                if (home.status == 0) {
                    if (mView != null) {
                        mView.backSatus(0,"");
                    }
                } else {
                    if (mView != null && !TextUtils.isEmpty(home.msg)) {
                        mView.backSatus(-1,home.msg);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On a network or parse error the view gets only a generic toast, not backSatus,
                // so the fragment's submit dialog does not appear.
                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                dismiss();
                if (mView != null) {
                    mView.loadingErrorOrComplete();
                    mView.showToast("提交失败");
                }
            }
        });
    }

    @Override
    public void tale_interview_config() {
            showProDialog();
            HttpUtil.tale_interview_config().map(new Function<JsonObject, Interview>() {
                @Override
                public Interview apply(JsonObject jsonObject) throws Exception {
                    Gson gson = new Gson();
                    Interview reviewNews = gson.fromJson(jsonObject, Interview.class);
                    return reviewNews;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Interview>() {
                @Override
                public void accept(Interview home) throws Exception {
                    dismiss();
                    if (mView != null) {
                        mView.loadingErrorOrComplete();
                    }
                    // On success, only the nested json payload is passed on. A nonzero status
                    // shows the server message as a toast, if one is present.
                    if (home.status == 0) {
                        if (mView != null) {
                            mView.backInterview(home.json);
                        }
                    } else {
                        if (mView != null && !TextUtils.isEmpty(home.msg)) {
                            mView.showToast(home.msg);
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Errors here are logged and the loading state is cleared, with no message
                    // shown to the user.
                    LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                    dismiss();
                    if (mView != null) {
                        mView.loadingErrorOrComplete();
                    }
                }
            });

    }


    /**
     * Does nothing without an attached view, since the dialog needs the view's context.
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
        // Dismissal is skipped both once the view has detached and when no dialog was ever
        // created.
        if (mView != null && progressDialog!=null) {
            progressDialog.dismiss_();
        }
    }
}
