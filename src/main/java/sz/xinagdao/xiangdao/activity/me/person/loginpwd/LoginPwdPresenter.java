/*
 * Runs the password screen's two network calls and reports the results back to the attached view.
 * Each call maps the JSON reply into a model with Gson, runs the request on the io scheduler and
 * delivers the result on the Android main thread. On a reply it hides the progress dialog and ends
 * the view's loading state. It then forwards the result when status is 0 or toasts the server's
 * msg otherwise. On an error it logs the message, hides the dialog and shows a fixed failure
 * toast. Each view call first checks that mView is not null.
 */
package sz.xinagdao.xiangdao.activity.me.person.loginpwd;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.JInt;
import sz.xinagdao.xiangdao.model.User;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class LoginPwdPresenter extends BasePresenterImpl<LoginPwdContract.View> implements LoginPwdContract.Presenter {

    /**
     * Created on the first showProDialog and reused after that; dismiss does nothing until then.
     */
    private ProgressDialog progressDialog;

    @Override
    public void updatePassword2(String pwd, String smsId, String phone, String code){
        HttpUtil.updatePassword2(pwd, smsId, phone, code).map(new Function<JsonObject, User>() {
            @Override
            public User apply(JsonObject object) throws Exception {
                return new Gson().fromJson(object, User.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        dismiss();
                        if(mView != null) mView.loadingErrorOrComplete();
                        // A status of 0 means success. Any other value shows the server's msg, or
                        // nothing at all if msg is empty.
                        if(user.status == 0){
                            if(mView != null) mView.updataok();
                        }else{
                            if(mView != null && !TextUtils.isEmpty(user.msg)) mView.showToast(user.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the throwable's message is logged; the user sees a fixed text
                        // instead.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if(mView != null){
                            mView.loadingErrorOrComplete();
                            mView.showToast("更新密码失败");
                        }
                    }
                });
    }

    @Override
    public void sendSms(String phone, int type) {
        // The JInt reply's getJson value is the sms id that the view later sends back with the
        // password.
        HttpUtil.sendSms(phone, type).map(new Function<JsonObject, JInt>() {
            @Override
            public JInt apply(JsonObject object) throws Exception {
                return new Gson().fromJson(object, JInt.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JInt>() {
                    @Override
                    public void accept(JInt user) throws Exception {
                        dismiss();
                        if(mView != null) mView.loadingErrorOrComplete();
                        // Same status rule as the password call: 0 forwards the id, any other
                        // value toasts a non-empty msg.
                        if(user.status == 0){
                            if(mView != null) mView.sendSmsOk(user.getJson());
                        }else{
                            if(mView != null && !TextUtils.isEmpty(user.msg)) mView.showToast(user.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if(mView != null){
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取验证码失败");
                        }
                    }
                });
    }

    /**
     * Builds the dialog from the view's context on first use and reuses it after that; does
     * nothing without a view.
     */
    public void showProDialog() {
        if (mView != null) {
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(mView.getContext());
            }
            this.progressDialog.show_();
        }
    }


    /**
     * Hides the dialog only when a view is attached and the dialog has been created.
     */
    public void dismiss() {
        if (mView != null && this.progressDialog != null) {
            this.progressDialog.dismiss_();
        }
    }

}
