/*
 * Drives a house-management screen. Each public request method shows a shared progress dialog,
 * fetches a JSON reply through HttpUtil, turns it into a HousingList with Gson, and reports back
 * to the attached view. The network call and the parsing run on the RxJava io scheduler, while
 * both consumers run on the Android main thread, so every view call happens on the UI thread. A
 * status of 0 counts as success and triggers a view callback; any other status shows the server's
 * msg as a toast. The progressDialog field is built lazily and shared by all requests, and every
 * consumer hides it before doing anything else.
 */
package sz.xinagdao.xiangdao.fragment.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.HousingList;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

/**
 * Implements the manager contract on top of BasePresenterImpl, which provides the inherited mView.
 * Every callback reads mView again because the reply arrives later and mView may be null by then.
 */
public class ManagerPresenter extends BasePresenterImpl<ManagerContract.View> implements ManagerContract.Presenter {
    /**
     * A single dialog instance reused across requests; it stays null until the first showProDialog
     * call made while a view is attached.
     */
    private ProgressDialog progressDialog;

    /**
     * Shows the loading dialog, building it from the view's context on first use. With no view
     * attached nothing is created or shown, so a later dismiss finds nothing to hide.
     */
    public void showProDialog() {
        if(mView!=null) {
            if (progressDialog == null)
                progressDialog = new ProgressDialog(mView.getContext());
            // show_ is called on every request, even when the dialog is already up from an earlier
            // request that has not finished.
            progressDialog.show_();
        }
    }

    /**
     * Hides the shared dialog. It does nothing when no view is attached or when the dialog was
     * never built, so calling it before any show has no effect.
     */
    public void dismiss(){
        // The mView check comes first, so if the view is gone when a reply lands, the dialog is
        // left as it is.
        if(mView!=null){
            if(progressDialog!=null){
                progressDialog.dismiss_();
            }
        }
    }
    @Override
    public void editorHouse_list(Map<String, String> params) {
        // The dialog is shown before subscribing so it covers the whole request; both consumers
        // below dismiss it.
        showProDialog();
        // The params map is passed through unchanged, so the request keys are whatever the caller
        // puts in.
        HttpUtil.editorHouse_list( params)
                .map(new Function<JsonObject, HousingList>() {
                    @Override
                    public HousingList apply(@NonNull JsonObject jsonObject) throws Exception {
                        // Each reply gets a fresh Gson. If fromJson throws here, the exception
                        // goes to the error consumer instead of the success one.
                        return new Gson().fromJson(jsonObject, HousingList.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HousingList>() {
                    @Override
                    public void accept(@NonNull HousingList housingList) throws Exception {
                        dismiss();
                        // loadingErrorOrComplete runs before the status check, so the view's
                        // loading state ends both on success and on a server-reported error.
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        // Example: status 0 hands json.getResult() to housingList. Status 1 with a
                        // non-empty msg shows that msg. Status 1 with an empty or null msg shows
                        // nothing beyond the ended loading state.
                        if (housingList.status == 0) {
                            if (mView != null) {
                                mView.housingList(housingList.json.getResult());
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(housingList.msg)) {
                                mView.showToast(housingList.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A network or parse failure logs the message, hides the dialog, ends
                        // loading and shows a fixed toast text rather than any server message.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取token失败");
                        }
                    }
                });

    }

    @Override
    public void opt_cancel_submit_house(int house_id, int type) {
        // Sends house_id and type straight through. Success calls backCancelok rather than the
        // backRefreshok used by the other operations.
        showProDialog();
        HttpUtil.opt_cancel_submit_house(house_id,type)
                .map(new Function<JsonObject, HousingList>() {
                    @Override
                    public HousingList apply(@NonNull JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, HousingList.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HousingList>() {
                    @Override
                    public void accept(@NonNull HousingList housingList) throws Exception {
                        dismiss();
                        // Unlike editorHouse_list, this path never calls loadingErrorOrComplete;
                        // the view hears only backCancelok or a toast.
                        if (housingList.status == 0) {
                            if (mView != null) {
                                mView.backCancelok();
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(housingList.msg)) {
                                mView.showToast(housingList.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // On failure this only logs and hides the dialog; the view receives no
                        // callback or toast.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                    }
                });
    }

    @Override
    public void opt_submit_house(int house_id) {

        // Same flow as opt_cancel_submit_house, but only house_id is sent; status 0 asks the view
        // to refresh through backRefreshok.
        showProDialog();
        HttpUtil.opt_submit_house(house_id)
                .map(new Function<JsonObject, HousingList>() {
                    @Override
                    public HousingList apply(@NonNull JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, HousingList.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HousingList>() {
                    @Override
                    public void accept(@NonNull HousingList housingList) throws Exception {
                        dismiss();
                        if (housingList.status == 0) {
                            if (mView != null) {
                                mView.backRefreshok();
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(housingList.msg)) {
                                mView.showToast(housingList.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                    }
                });

    }

    @Override
    public void opt_out_house(int house_id) {

        // Same request shape and callbacks as opt_submit_house; only the HttpUtil endpoint
        // differs.
        showProDialog();
        HttpUtil.opt_out_house(house_id)
                .map(new Function<JsonObject, HousingList>() {
                    @Override
                    public HousingList apply(@NonNull JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, HousingList.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HousingList>() {
                    @Override
                    public void accept(@NonNull HousingList housingList) throws Exception {
                        dismiss();
                        if (housingList.status == 0) {
                            if (mView != null) {
                                mView.backRefreshok();
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(housingList.msg)) {
                                mView.showToast(housingList.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                    }
                });

    }

    @Override
    public void opt_delete_house(int house_id) {
        showProDialog();
        // Success is also answered with backRefreshok, so the callback alone does not tell the
        // view which operation finished.
        HttpUtil.opt_delete_house(house_id)
                .map(new Function<JsonObject, HousingList>() {
                    @Override
                    public HousingList apply(@NonNull JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, HousingList.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HousingList>() {
                    @Override
                    public void accept(@NonNull HousingList housingList) throws Exception {
                        dismiss();
                        if (housingList.status == 0) {
                            if (mView != null) {
                                mView.backRefreshok();
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(housingList.msg)) {
                                mView.showToast(housingList.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                    }
                });
    }

    @Override
    public void opt_delete_house_update(int house_id) {
        showProDialog();
        // Follows the same pattern. The parsed HousingList is only read for status and msg and is
        // never passed to the view.
        HttpUtil.opt_delete_house_update(house_id)
                .map(new Function<JsonObject, HousingList>() {
                    @Override
                    public HousingList apply(@NonNull JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, HousingList.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HousingList>() {
                    @Override
                    public void accept(@NonNull HousingList housingList) throws Exception {
                        dismiss();
                        if (housingList.status == 0) {
                            if (mView != null) {
                                mView.backRefreshok();
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(housingList.msg)) {
                                mView.showToast(housingList.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // As in the other operations, a failure logs, hides the dialog and leaves
                        // the view without a callback.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                    }
                });
    }
}
