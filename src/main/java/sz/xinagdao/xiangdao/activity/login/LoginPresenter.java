/*
 * Presents the login screen's network actions: sending an SMS code, checking whether a phone
 * number exists, and logging in by password, SMS code, one-tap token or third-party account. Each
 * method follows the same pipeline. An HttpUtil call returns JSON, which Gson turns into a JInt,
 * JBool or User model. The work runs on the io scheduler and results arrive on the Android main
 * thread, where a status of 0 goes to a view callback and any other status shows the server's
 * message. Login successes first write the returned user fields into SharedPreferencesUtil and
 * then call mView.login. The progress dialog is the only state the methods share; showProDialog
 * creates and shows it, and every result or error path calls dismiss.
 */
package sz.xinagdao.xiangdao.activity.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.JBool;
import sz.xinagdao.xiangdao.model.JInt;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.User;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

/**
 * Every callback checks mView for null before using it, because a response can arrive after the
 * view has detached from the presenter.
 */
public class LoginPresenter extends BasePresenterImpl<LoginContract.View> implements LoginContract.Presenter {
    @Override
    public void sendSms(String phone,int type) {
        // The dialog is shown before the request starts, so the success and error consumers below
        // can both close it with dismiss().
        showProDialog();
         // Every chain in this class has the same threading. map and the HTTP call run on
         // Schedulers.io(), and both consumers run on the main thread, where touching the view and
         // the dialog is allowed.
         HttpUtil.sendSms(phone,type).map(new Function<JsonObject, JInt>() {
            @Override
            public JInt apply(JsonObject jsonObject) throws Exception {
                // A new Gson instance parses each response. If the JSON does not fit JInt, the
                // exception thrown here goes to the error consumer instead of the success one.
                return new Gson().fromJson(jsonObject,JInt.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JInt>() {
            @Override
            public void accept(JInt jInt) throws Exception {
                // Loading state is cleared before the status is checked, so the view leaves its
                // loading state whether the server accepted or rejected the request.
                dismiss();
                if (mView!=null){
                    mView.loadingErrorOrComplete();
                }
                // Status 0 is the only success value this class handles. Every other value counts
                // as a server-side rejection.
                if (jInt.status ==0){
                    if (mView!=null) {
                        mView.sendSms(jInt.getJson());
                    }
                }else {
                    // A rejection with an empty or null msg shows nothing, so the user gets no
                    // feedback in that case.
                    if (mView!=null&&!TextUtils.isEmpty(jInt.msg)) {
                        mView.showToast(jInt.msg);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Transport errors, parse errors and exceptions thrown in the success consumer all
                // end here. They get the same cleanup as a success and then a fixed toast.
                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                dismiss();
                if (mView!=null){
                    mView.loadingErrorOrComplete();
                    // This fixed text is the same one isExistPhone uses on failure.
                    mView.showToast("验证手机号是否存在失败");
                }
            }
        });
    }

    @Override
    public void loginThird(String accessToken, String openId) {
        // Unlike most methods here, neither loginThird overload calls showProDialog first. The
        // dismiss() in its callbacks only hides a dialog if another call has already created one.
        HttpUtil.loginThird(accessToken,openId).map(new Function<JsonObject, User>() {
            @Override
            public User apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject,User.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<User>() {
            @Override
            public void accept(User user) throws Exception {
                dismiss();
                if (mView!=null){
                    mView.loadingErrorOrComplete();
                }
                // On success the payload user sits in user.json, nested inside the envelope object
                // parsed from the response.
                if (user.status ==0){
                    if (mView!=null) {
                        // data is read without a null check. If a status-0 response has no json,
                        // the first getter throws, and RxJava passes that exception to the error
                        // consumer below.
                        User data = user.json;
                        if (mView != null) {
                            // The user's fields are saved one key at a time. If an update throws
                            // partway through, the keys written before it stay changed and
                            // mView.login is not reached.
                            SharedPreferencesUtil.getSpUtil().update("userId",data.getUserId());
                            SharedPreferencesUtil.getSpUtil().update("phone",data.getPhone());
                            SharedPreferencesUtil.getSpUtil().update("sex",data.getSex());
                            SharedPreferencesUtil.getSpUtil().update("sexStr",data.getSexStr());
                            SharedPreferencesUtil.getSpUtil().update("nickName",data.getNickName());
                            SharedPreferencesUtil.getSpUtil().update("avatar",data.getAvatar());
                            SharedPreferencesUtil.getSpUtil().update("imToken",data.getImToken());
                            SharedPreferencesUtil.getSpUtil().update("identity",data.getIdentity());
                            // The session token is stored under au_token. This overload does not
                            // also write it under token, as loginAliyun and loginThird(int,
                            // String) do.
                            SharedPreferencesUtil.getSpUtil().update("au_token",data.getToken());
                            SharedPreferencesUtil.getSpUtil().update("ageGroup",data.getAgeGroup());
                            SharedPreferencesUtil.getSpUtil().update("realName",data.getRealName());
                            SharedPreferencesUtil.getSpUtil().update("isFaceAuthentication",data.getIsFaceAuthentication());
                            SharedPreferencesUtil.getSpUtil().update("isAuthorization",data.getIsAuthorization());
                            SharedPreferencesUtil.getSpUtil().update("isProxyAuthentication",data.getIsProxyAuthentication());
                            SharedPreferencesUtil.getSpUtil().update("role",data.getRole());
                            SharedPreferencesUtil.getSpUtil().update("notes",data.getNotes());
                            SharedPreferencesUtil.getSpUtil().update("hasHouse",data.getHasHouse());

                            // The view is told about the login only after every preference is
                            // written, so code it triggers can read the stored values at once.
                            mView.login(data);

                        }
                    }

                }else {
                    if (mView!=null&&!TextUtils.isEmpty(user.msg)) {
                        mView.showToast(user.msg);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                dismiss();
                if (mView!=null){
                    mView.loadingErrorOrComplete();
                    // A failed third-party login clears the loading state and shows this fixed
                    // message instead of any server text.
                    mView.showToast("第三方登录失败");
                }
            }
        });
    }

    @Override
    public void loginAliyun(String accessToken, String openId) {
        // One-tap login shows the progress dialog, unlike the loginThird overloads.
        showProDialog();
        HttpUtil.loginAliyun(accessToken,openId).map(new Function<JsonObject, User>() {
            @Override
            public User apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject,User.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<User>() {
            @Override
            public void accept(User user) throws Exception {
                dismiss();
                if (mView!=null){
                    mView.loadingErrorOrComplete();
                }
                if (user.status ==0){
                    if (mView!=null) {
                        User data = user.json;
                        if (mView != null) {

                            SharedPreferencesUtil.getSpUtil().update("userId",data.getUserId());
                            SharedPreferencesUtil.getSpUtil().update("phone",data.getPhone());
                            SharedPreferencesUtil.getSpUtil().update("sex",data.getSex());
                            SharedPreferencesUtil.getSpUtil().update("sexStr",data.getSexStr());
                            SharedPreferencesUtil.getSpUtil().update("nickName",data.getNickName());
                            SharedPreferencesUtil.getSpUtil().update("avatar",data.getAvatar());
                            SharedPreferencesUtil.getSpUtil().update("imToken",data.getImToken());
                            SharedPreferencesUtil.getSpUtil().update("identity",data.getIdentity());
                            // Here the token is written under both token and au_token, so code
                            // that reads either key sees the same value.
                            SharedPreferencesUtil.getSpUtil().update("token",data.getToken());
                            SharedPreferencesUtil.getSpUtil().update("ageGroup",data.getAgeGroup());
                            SharedPreferencesUtil.getSpUtil().update("realName",data.getRealName());
                            SharedPreferencesUtil.getSpUtil().update("au_token",data.getToken());
                            SharedPreferencesUtil.getSpUtil().update("isFaceAuthentication",data.getIsFaceAuthentication());
                            SharedPreferencesUtil.getSpUtil().update("isAuthorization",data.getIsAuthorization());
                            SharedPreferencesUtil.getSpUtil().update("isProxyAuthentication",data.getIsProxyAuthentication());
                            SharedPreferencesUtil.getSpUtil().update("role",data.getRole());
                            SharedPreferencesUtil.getSpUtil().update("notes",data.getNotes());
                            SharedPreferencesUtil.getSpUtil().update("hasHouse",data.getHasHouse());


                            // The login callback runs only after both token keys and all profile
                            // keys have been saved.
                            mView.login(data);

                        }
                    }

                }else {
                    if (mView!=null&&!TextUtils.isEmpty(user.msg)) {
                        mView.showToast(user.msg);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network or parse failure for one-tap login ends here, with the fixed message
                // shown below.
                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                dismiss();
                if (mView!=null){
                    mView.loadingErrorOrComplete();
                    mView.showToast("一键登录失败");
                }
            }
        });
    }

    @Override
    public void loginThird(int thirdType, String openId) {
        // This overload identifies the account by a numeric thirdType together with openId, not by
        // an access token, and posts to a different HttpUtil method.
        HttpUtil.loginThird(thirdType,openId).map(new Function<JsonObject, User>() {
            @Override
            public User apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject,User.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<User>() {
            @Override
            public void accept(User user) throws Exception {
                dismiss();
                if (mView!=null){
                    mView.loadingErrorOrComplete();
                }
                if (user.status ==0){
                    if (mView!=null) {
                        User data = user.json;
                        if (mView != null) {
                            // This login path writes token first and au_token later, both from the
                            // same getToken() value.
                            SharedPreferencesUtil.getSpUtil().update("token",data.getToken());
                            SharedPreferencesUtil.getSpUtil().update("userId",data.getUserId());
                            SharedPreferencesUtil.getSpUtil().update("phone",data.getPhone());
                            SharedPreferencesUtil.getSpUtil().update("sex",data.getSex());
                            SharedPreferencesUtil.getSpUtil().update("sexStr",data.getSexStr());
                            SharedPreferencesUtil.getSpUtil().update("nickName",data.getNickName());
                            SharedPreferencesUtil.getSpUtil().update("avatar",data.getAvatar());
                            SharedPreferencesUtil.getSpUtil().update("imToken",data.getImToken());
                            SharedPreferencesUtil.getSpUtil().update("identity",data.getIdentity());
                            // Unlike the other login paths, this one does not write
                            // isAuthorization, so whatever value an earlier login stored stays in
                            // preferences.
                            SharedPreferencesUtil.getSpUtil().update("au_token",data.getToken());
                            SharedPreferencesUtil.getSpUtil().update("role",data.getRole());
                            SharedPreferencesUtil.getSpUtil().update("ageGroup",data.getAgeGroup());
                            SharedPreferencesUtil.getSpUtil().update("realName",data.getRealName());
                            SharedPreferencesUtil.getSpUtil().update("isFaceAuthentication",data.getIsFaceAuthentication());
                            SharedPreferencesUtil.getSpUtil().update("isProxyAuthentication",data.getIsProxyAuthentication());
                            SharedPreferencesUtil.getSpUtil().update("notes",data.getNotes());
                            SharedPreferencesUtil.getSpUtil().update("hasHouse",data.getHasHouse());

                            // As in the other login paths, the view is notified last, after every
                            // preference is written.
                            mView.login(data);

                        }
                    }

                }else {
                    if (mView!=null&&!TextUtils.isEmpty(user.msg)) {
                        mView.showToast(user.msg);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                dismiss();
                if (mView!=null){
                    mView.loadingErrorOrComplete();
                    mView.showToast("第三方登录失败");
                }
            }
        });
    }

    @Override
    public void login(String phone,String password) {
        // Password login shows the progress dialog, and both consumers below dismiss it.
        showProDialog();
        HttpUtil.login(phone,password).map(new Function<JsonObject, User>() {
            @Override
            public User apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject,User.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<User>() {
            @Override
            public void accept(User user) throws Exception {
                dismiss();
                if (mView!=null){
                    mView.loadingErrorOrComplete();
                }
                if (user.status ==0){
                    if (mView!=null) {
                        User data = user.json;
                        if (mView != null) {
                            SharedPreferencesUtil.getSpUtil().update("userId",data.getUserId());
                            SharedPreferencesUtil.getSpUtil().update("phone",data.getPhone());
                            SharedPreferencesUtil.getSpUtil().update("sex",data.getSex());
                            SharedPreferencesUtil.getSpUtil().update("sexStr",data.getSexStr());
                            SharedPreferencesUtil.getSpUtil().update("nickName",data.getNickName());
                            SharedPreferencesUtil.getSpUtil().update("avatar",data.getAvatar());
                            SharedPreferencesUtil.getSpUtil().update("imToken",data.getImToken());
                            SharedPreferencesUtil.getSpUtil().update("identity",data.getIdentity());

                            // isAuthorization is saved on this path, unlike the numeric-type
                            // third-party login.
                            SharedPreferencesUtil.getSpUtil().update("isAuthorization",data.getIsAuthorization());

                            SharedPreferencesUtil.getSpUtil().update("au_token",data.getToken());
                            SharedPreferencesUtil.getSpUtil().update("role",data.getRole());
                            SharedPreferencesUtil.getSpUtil().update("ageGroup",data.getAgeGroup());
                            SharedPreferencesUtil.getSpUtil().update("realName",data.getRealName());
                            SharedPreferencesUtil.getSpUtil().update("isFaceAuthentication",data.getIsFaceAuthentication());
                            SharedPreferencesUtil.getSpUtil().update("isProxyAuthentication",data.getIsProxyAuthentication());
                            SharedPreferencesUtil.getSpUtil().update("notes",data.getNotes());
                            SharedPreferencesUtil.getSpUtil().update("hasHouse",data.getHasHouse());

                            // Only password login broadcasts this RxBus event. It is posted before
                            // mView.login, so subscribers elsewhere in the app are told about the
                            // login before this screen reacts to it.
                            RxBus.get().post(new Msg("login"));
                            mView.login(data);

                        }
                    }

                }else {
                    if (mView!=null&&!TextUtils.isEmpty(user.msg)) {
                        mView.showToast(user.msg);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                dismiss();
                if (mView!=null){
                    mView.loadingErrorOrComplete();
                    // This fixed failure text is also used by loginSms.
                    mView.showToast("登录失败");
                }
            }
        });
    }

    @Override
    public void loginSms(String phone,String code,String password) {
        // SMS login passes the verification code together with a password, which HttpUtil.loginSms
        // receives unchanged.
        showProDialog();
        HttpUtil.loginSms(phone,code,password).map(new Function<JsonObject, User>() {
            @Override
            public User apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject,User.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<User>() {
            @Override
            public void accept(User user) throws Exception {
                dismiss();
                if (mView!=null){
                    mView.loadingErrorOrComplete();
                }
                if (user.status ==0){
                    if (mView!=null) {
                        User data = user.json;
                        if (mView != null) {
                            SharedPreferencesUtil.getSpUtil().update("userId",data.getUserId());
                            SharedPreferencesUtil.getSpUtil().update("phone",data.getPhone());
                            SharedPreferencesUtil.getSpUtil().update("sex",data.getSex());
                            SharedPreferencesUtil.getSpUtil().update("sexStr",data.getSexStr());
                            SharedPreferencesUtil.getSpUtil().update("nickName",data.getNickName());
                            SharedPreferencesUtil.getSpUtil().update("avatar",data.getAvatar());
                            SharedPreferencesUtil.getSpUtil().update("identity",data.getIdentity());
                            SharedPreferencesUtil.getSpUtil().update("imToken",data.getImToken());

                            // realName is not saved on this path, so any earlier value under that
                            // key remains.
                            SharedPreferencesUtil.getSpUtil().update("isAuthorization",data.getIsAuthorization());

                            SharedPreferencesUtil.getSpUtil().update("au_token",data.getToken());
                            SharedPreferencesUtil.getSpUtil().update("role",data.getRole());
                            SharedPreferencesUtil.getSpUtil().update("ageGroup",data.getAgeGroup());

                            SharedPreferencesUtil.getSpUtil().update("isFaceAuthentication",data.getIsFaceAuthentication());
                            SharedPreferencesUtil.getSpUtil().update("isProxyAuthentication",data.getIsProxyAuthentication());
                            // isExistPassword is written only by SMS login. This lets later code
                            // tell whether the account obtained through the code already has a
                            // password.
                            SharedPreferencesUtil.getSpUtil().update("isExistPassword",data.getIsExistPassword());
                            SharedPreferencesUtil.getSpUtil().update("notes",data.getNotes());
                            SharedPreferencesUtil.getSpUtil().update("hasHouse",data.getHasHouse());

                            // The view callback comes last, once all profile and flag keys are
                            // saved.
                            mView.login(data);

                        }
                    }

                }else {
                    if (mView!=null&&!TextUtils.isEmpty(user.msg)) {
                        mView.showToast(user.msg);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                dismiss();
                if (mView!=null){
                    mView.loadingErrorOrComplete();
                    mView.showToast("登录失败");
                }
            }
        });
    }

    @Override
    public void isExistPhone(String phone) {
          // The existence check shows no progress dialog of its own. dismiss() below only affects
          // a dialog that another call created.
          HttpUtil.isExistPhone(phone).map(new Function<JsonObject, JBool>() {
            @Override
            public JBool apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject,JBool.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JBool>() {
            @Override
            public void accept(JBool jBool) throws Exception {
                dismiss();
                if (mView!=null){
                    mView.loadingErrorOrComplete();
                }
                // For status 0 the JBool payload goes to the view unchanged, and the view decides
                // what a true or false answer means.
                if (jBool.status ==0){
                    if (mView!=null) {
                            // backBool receives the boolean from jBool.getJson(). This is the only
                            // success callback in the class that is not sendSms or login.
                            mView.backBool(jBool.getJson());
                    }
                }else {
                    if (mView!=null&&!TextUtils.isEmpty(jBool.msg)) {
                        mView.showToast(jBool.msg);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                dismiss();
                if (mView!=null){
                    mView.loadingErrorOrComplete();
                    // A failed existence check clears the loading state and shows a fixed message.
                    mView.showToast("验证手机号是否存在失败");
                }
            }
        });
    }

    /**
     * There is one dialog per presenter. It is created lazily by showProDialog and reused by every
     * later request from that presenter.
     */
    private ProgressDialog progressDialog;

    /**
     * Does nothing when no view is attached, because the dialog needs the view's Context to be
     * built.
     */
    public void showProDialog() {
        if (mView != null) {
            if (progressDialog == null) {
                // The dialog is built from the first attached view's Context and kept. A later
                // view with a different Context still gets this same dialog.
                progressDialog = new ProgressDialog(mView.getContext());
            }
            // Shows the dialog through the custom show_ method rather than a standard Dialog.show
            // call.
            progressDialog.show_();
        }
    }

    /**
     * Safe to call when no request showed the dialog: it does nothing if the view is gone or no
     * dialog was ever created.
     */
    public void dismiss() {
        if (mView != null) {
            if (progressDialog != null) {
                // Hides the dialog through the custom dismiss_ method. The instance is kept, so
                // the next showProDialog reuses it.
                progressDialog.dismiss_();
            }
        }
    }

}
