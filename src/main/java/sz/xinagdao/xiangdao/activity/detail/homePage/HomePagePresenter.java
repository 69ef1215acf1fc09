/*
 * Implements the home page presenter, where each method follows one pipeline. An HttpUtil request
 * runs on the io scheduler, Gson turns the JsonObject reply into a model, and the result is
 * handled on the Android main thread. A status of 0 is treated as success and goes to the matching
 * view callback; any other status shows the server's msg as a toast when it is non-empty. Every
 * success and error path closes the shared progress dialog and calls loadingErrorOrComplete. Every
 * view access is guarded against a null mView, because the reply can arrive after the view is
 * gone.
 */
package sz.xinagdao.xiangdao.activity.detail.homePage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.JStirng;
import sz.xinagdao.xiangdao.model.LookHouse;
import sz.xinagdao.xiangdao.model.LookHouseDetail;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class HomePagePresenter extends BasePresenterImpl<HomePageContract.View> implements HomePageContract.Presenter {

    /**
     * This dialog is created on first use in showProDialog and reused for later requests, so
     * overlapping requests share one dialog.
     */
    private ProgressDialog progressDialog;

    @Override
    public void qiniuToken(final int type) {
        // No dialog is shown here, but dismiss still runs on completion, so it can close a dialog
        // opened by another request.
        HttpUtil.qiniuToken(type).map(new Function<JsonObject, Token>() {
            @Override
            public Token apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, Token.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Token>() {
            @Override
            public void accept(Token token) throws Exception {
                // The dialog is closed before the status is checked, so it goes away on failure
                // statuses too.
                dismiss();
                if (mView != null) {
                    mView.loadingErrorOrComplete();
                }
                if (token.status == 0) {
                    if (mView != null) {
                        // The requested type, captured as final, decides the receiver: 11010 goes
                        // to the avatar callback, and any other value such as 11000 goes to the
                        // home-background callback.
                        if (type == 11010) {
                            mView.backQiniuTokenAvator(token.json);
                        } else {
                            mView.backQiniuTokenHome(token.json);
                        }
                    }
                } else {
                    if (mView != null && !TextUtils.isEmpty(token.msg)) {
                        mView.showToast(token.msg);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network or parse errors only log the message and show a fixed toast; no view
                // callback receives a token.
                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                dismiss();
                if (mView != null) {
                    mView.loadingErrorOrComplete();
                    mView.showToast("获取token失败");
                }
            }
        });
    }


    /**
     * 他人详情信息
     *
     * @param user_id
     */
    @Override
    public void other_details(int user_id) {
        HttpUtil.other_details(user_id).map(new Function<JsonObject, LookHouseDetail>() {
            @Override
            public LookHouseDetail apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, LookHouseDetail.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LookHouseDetail>() {
            @Override
            public void accept(LookHouseDetail lookHouseDetail) throws Exception {
                dismiss();
                if (mView != null) {
                    mView.loadingErrorOrComplete();
                }
                // With status 0 the view gets only the json payload of the parsed detail, not the
                // whole response.
                if (lookHouseDetail.getStatus() == 0) {
                    if (mView != null) {
                        mView.backVisitDetial(lookHouseDetail.getJson());
                    }
                } else {
                    if (mView != null && !TextUtils.isEmpty(lookHouseDetail.getMsg())) {
                        mView.showToast(lookHouseDetail.getMsg());
                    }
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                dismiss();

                // On error this request only ends the loading state and shows no toast, unlike the
                // other requests in this presenter.
                if (mView != null) {
                    mView.loadingErrorOrComplete();
                }
            }
        });
    }


    /**
     * 更新用户信息
     *
     * @param map
     */
    @Override
    public void updateHomeBg(Map<String, String> map) {
        // The dialog is shown before the request starts, and both handlers below close it.
        showProDialog();
        HttpUtil.update_details(map).map(new Function<JsonObject, JStirng>() {
            @Override
            public JStirng apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, JStirng.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JStirng>() {
            @Override
            public void accept(JStirng info) throws Exception {
                dismiss();
                if (mView != null) {
                    mView.loadingErrorOrComplete();
                }
                if (info.status == 0) {
                    if (mView != null) {
                        // Success carries no data to the view; it only signals that the update
                        // went through.
                        mView.upImagOK();
                    }
                } else {
                    if (mView != null && !TextUtils.isEmpty(info.msg)) {
                        mView.showToast(info.msg);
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
                    mView.showToast("更新用户信息失败");
                }
            }
        });
    }

    /**
     * 关注
     * user_id
     * Int
     * 是
     * 用户id
     *
     * @param user_id
     * @param status  Integer
     */
    @Override
    public void user_follow(int user_id, final int status) {
        // Shows the dialog before the follow request.
        showProDialog();
        HttpUtil.user_follow(user_id, status).map(new Function<JsonObject, LookHouse>() {
            @Override
            public LookHouse apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, LookHouse.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LookHouse>() {
            @Override
            public void accept(LookHouse attentionOk) throws Exception {
                dismiss();
                if (mView != null) {
                    mView.loadingErrorOrComplete();
                }
                if (attentionOk.status == 0) {
                    if (mView != null) {
                        // The view receives the status this call sent, not a value from the reply,
                        // so it can apply the change it asked for.
                        mView.backFollow(status);
                    }
                } else {
                    if (mView != null && !TextUtils.isEmpty(attentionOk.msg)) {
                        mView.showToast(attentionOk.msg);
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
                    mView.showToast("关注失败");
                }
            }
        });
    }


    /**
     * Does nothing while mView is null, because the dialog needs the view's Context to be built.
     */
    public void showProDialog() {
        if (mView != null) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }
    }

    /**
     * Calls dismiss_ only when both the view and the dialog exist, so it is harmless to call
     * before any dialog was shown.
     */
    public void dismiss() {
        if (mView != null && progressDialog != null)
            progressDialog.dismiss_();
    }

}
