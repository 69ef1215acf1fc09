/*
 * Fetches user lists for the views in this package and hands the parsed rows back. user_list and
 * today_user_list call different HttpUtil endpoints but share the same chain. The JSON response is
 * parsed into ProfitUser with Gson, and the two consumers run on the main thread. Each outcome
 * dismisses any progress dialog and calls loadingErrorOrComplete. Only status 0 delivers rows
 * through backListUser; otherwise the server message or a fixed failure text is shown as a toast.
 * Every view call is guarded by a null check on mView.
 */
package sz.xinagdao.xiangdao.activity.me.extension.new_user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.ProfitUser;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class NewUserPresenter extends BasePresenterImpl<NewUserContract.View> implements NewUserContract.Presenter {
    /**
     * Created on the first showProDialog call and reused afterwards, so before that dismiss has
     * nothing to close.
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

    /**
     * Does nothing when no view is attached or no dialog was ever created, which lets both
     * callbacks call it unconditionally.
     */
    public void dismiss() {
        if (mView != null) {
            if (progressDialog != null) {
                progressDialog.dismiss_();
            }
        }
    }
    @Override
    public void today_user_list(Map<String, String> map) {
        // observeOn moves the two consumers to the main thread, where the view may be touched.
        HttpUtil.today_user_list(map).map(new Function<JsonObject, ProfitUser>() {
            @Override
            public ProfitUser apply(JsonObject jsonObject) throws Exception {
               // A new Gson is created for each response; a parse exception thrown here reaches
               // the error consumer instead of accept.
               return new Gson().fromJson(jsonObject,ProfitUser.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProfitUser>() {
                    @Override
                    public void accept(ProfitUser profitUser) throws Exception {
                        dismiss();
                        if (mView != null) {
                            // Called before the status check, so the refresh header or footer
                            // stops on success and on a non-zero status alike.
                            mView.loadingErrorOrComplete();
                        }
                        // Status 0 is the success case, and profitUser.json is dereferenced only
                        // on this branch.
                        if (profitUser.status == 0) {
                            if (mView != null) {
                                mView.backListUser(profitUser.json.getResult());
                            }
                        } else {
                            // On a non-zero status backListUser is not called, so the view
                            // asks for the same page again on its next load-more.
                            if (mView != null && !TextUtils.isEmpty(profitUser.msg)) {
                                mView.showToast(profitUser.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On network or parse failure the view only gets a generic toast; its
                        // next load-more asks for the same page again.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取数据失败");
                        }
                    }
                });
    }

    @Override
    public void user_list(Map<String, String> map) {
        // Same chain as today_user_list, against the user_list endpoint; FragmentUser sends pageNo
        // and status through here.
        HttpUtil.user_list(map).map(new Function<JsonObject, ProfitUser>() {
            @Override
            public ProfitUser apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject,ProfitUser.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProfitUser>() {
                    @Override
                    public void accept(ProfitUser profitUser) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (profitUser.status == 0) {
                            if (mView != null) {
                                // result may be null; the views turn a null first page into an
                                // empty list.
                                mView.backListUser(profitUser.json.getResult());
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(profitUser.msg)) {
                                mView.showToast(profitUser.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Logs with an empty tag before dismissing; the toast text is fixed rather
                        // than taken from the throwable.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取数据失败");
                        }
                    }
                });

    }
}
