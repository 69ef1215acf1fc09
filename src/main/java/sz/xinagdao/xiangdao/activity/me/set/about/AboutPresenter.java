/*
 * Fetches the published app version for the about screen and hands it to the view. version shows a
 * progress dialog, runs the HttpUtil request on an IO thread, parses the JSON into a Version with
 * Gson, and handles the result on the main thread. Both the success and error paths dismiss the
 * dialog and call loadingErrorOrComplete; only status 0 reaches backVersion, while any other
 * status shows the server message as a toast when it is not empty.
 */
package sz.xinagdao.xiangdao.activity.me.set.about;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Version;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class AboutPresenter extends BasePresenterImpl<AboutContract.View> implements AboutContract.Presenter {


    /**
     * Created lazily on the first showProDialog that finds a view attached, then reused by later
     * calls.
     */
    private ProgressDialog progressDialog;

    public void showProDialog() {
        if (null != mView) {
            if (null == progressDialog) {
                progressDialog = new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }
    }

    public void dismiss() {
        if (null != mView) {
            if (null != progressDialog) {
                progressDialog.dismiss_();
            }
        }
    }


    @Override
    public void version() {
        showProDialog();
        HttpUtil.version().map(new Function<JsonObject, Version>() {
            @Override
            public Version apply(JsonObject jsonObject) throws Exception {
                // The outer Version carries status, msg and a nested Version in json; only that
                // nested object is what the view receives.
                return new Gson().fromJson(jsonObject, Version.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Version>() {
                    @Override
                    public void accept(Version version) throws Exception {
                        dismiss();
                        if (null != mView) {
                            mView.loadingErrorOrComplete();
                        }
                        // The nested json is passed on even when null, which backVersion tolerates
                        // by checking for null itself.
                        if (version.status == 0) {
                            if (null != mView) {
                                mView.backVersion(version.json);
                            }
                        } else {
                            if (null != mView) {
                                if (!TextUtils.isEmpty(version.msg)) {
                                    mView.showToast(version.msg);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parse failures are only logged, so the user sees the dialog
                        // close with no message.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (null != mView) {
                            mView.loadingErrorOrComplete();
                        }
                    }
                });
    }
}
