/*
 * Loads data for the "me" screen. Three requests fetch the user, the apply list and an order
 * summary through HttpUtil and parse each JSON reply with Gson on the io scheduler. Results are
 * then reported to the view on the main thread. Each success consumer first ends the view's
 * loading state, then passes the json payload on status 0 or shows a non-empty msg as a toast
 * otherwise. Failures log, hide the dialog, end loading and show a fixed toast. One lazily built
 * progress dialog is shared by all three requests.
 */
package sz.xinagdao.xiangdao.fragment.me;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Apply;
import sz.xinagdao.xiangdao.model.MeOrder;
import sz.xinagdao.xiangdao.model.User;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class MePresenter extends BasePresenterImpl<MeContract.View> implements MeContract.Presenter {
    /**
     * Null until showProDialog runs with a view attached; after that it is reused by every later
     * request.
     */
    private ProgressDialog progressDialog;


    @Override
    public void getUser() {
        // getUser and get_apply show the dialog before subscribing; my_tuan_order_info does not.
        showProDialog();
        HttpUtil.getUser()
                .map(new Function<JsonObject, User>() {
                    @Override
                    public User apply(@NonNull JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, User.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(@NonNull User user) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        // Example: status 0 passes user.json to backUser. A non-zero status with a
                        // non-empty msg shows that msg. A non-zero status with an empty msg only
                        // ends loading.
                        if (user.status == 0) {
                            if (mView != null) {
                                mView.backUser(user.json);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(user.msg)) {
                                mView.showToast(user.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("设置用户信息失败");
                        }
                    }
                });
    }

    @Override
    public void my_tuan_order_info() {
        // Nothing is shown here, yet both consumers call dismiss. If a dialog from getUser or
        // get_apply is still up, it closes when this reply lands.
        HttpUtil.my_tuan_order_info()
                .map(new Function<JsonObject, MeOrder>() {
                    @Override
                    public MeOrder apply(@NonNull JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, MeOrder.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MeOrder>() {
                    @Override
                    public void accept(@NonNull MeOrder order) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (order.status == 0) {
                            if (mView != null) {
                                mView.backMeOrder(order.json);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(order.msg)) {
                                mView.showToast(order.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            // The failure toast is the same fixed string that getUser uses.
                            mView.showToast("设置用户信息失败");
                        }
                    }
                });
    }

    @Override
    public void get_apply() {
        showProDialog();
        HttpUtil.get_apply()
                .map(new Function<JsonObject, Apply>() {
                    @Override
                    public Apply apply(JsonObject jsonObject) throws Exception {
                        // Apply is read through getters (getStatus, getMsg, getJson), whereas User
                        // and MeOrder are read through public fields.
                        return new Gson().fromJson(jsonObject, Apply.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Apply>() {
                    @Override
                    public void accept(Apply apply) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (apply.getStatus() == 0) {
                            if (mView != null) {
                                // getJson yields the list of Apply.JsonBean that backApply takes,
                                // passed on as is.
                                mView.backApply(apply.getJson());
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(apply.getMsg())) {
                                mView.showToast(apply.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取失败");
                        }
                    }
                });
    }


    /**
     * Builds the dialog from the view's context on the first call and shows it on every call; it
     * does nothing when no view is attached.
     */
    public void showProDialog() {
        if (mView != null) {
            if (progressDialog == null)
                progressDialog = new ProgressDialog(mView.getContext());
            progressDialog.show_();
        }
    }

    /**
     * Hides the dialog only when a view is attached and the dialog exists; calling it before any
     * show has no effect.
     */
    public void dismiss() {
        if (mView != null) {
            if (progressDialog != null) {
                progressDialog.dismiss_();
            }
        }
    }

}
