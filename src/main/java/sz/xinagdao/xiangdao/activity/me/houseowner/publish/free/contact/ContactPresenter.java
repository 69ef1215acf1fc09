/*
 * Sends contact details to the server and routes the reply back to the view. save_contact shows a
 * progress dialog and starts the HttpUtil request. The JSON body is parsed into a JInt on the io
 * scheduler, and the result is delivered on the Android main thread. Status 0 passes the returned
 * id to backId; any other status shows the server's message, and a request or parse error shows a
 * fixed failure toast. The dialog is created on first use and reused, and each result path
 * dismisses it before touching the view.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.free.contact;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.JInt;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class ContactPresenter extends BasePresenterImpl<ContactContract.View> implements ContactContract.Presenter {
    private ProgressDialog progressDialog;
    /**
     * Does nothing while mView is null; otherwise it builds the dialog from the view's context on
     * first call and shows the same instance on later calls.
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
     * Hides the dialog only if it was created and the view is still set.
     */
    public void dismiss() {
        if (mView != null && progressDialog != null) {
            progressDialog.dismiss_();
        }
    }

    /**
     * 保存联系方式
     */
    @Override
    public void save_contact(Map<String, String> map) {
        showProDialog();
        HttpUtil.save_contact(map).map(new Function<JsonObject, JInt>() {
            @Override
            public JInt apply(JsonObject data) throws Exception {
                return new Gson().fromJson(data, JInt.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JInt>() {
                    @Override
                    public void accept(JInt jInt) throws Exception {
                        dismiss();
                        // Status 0 counts as success, and the JInt's json value is taken as the
                        // saved id.
                        if (jInt.status == 0) {
                            // mView may be null by the time the response arrives, so it is checked
                            // before each call.
                            if (mView != null) {
                                mView.backId(jInt.getJson());
                            }
                        } else {
                            // A non-zero status with an empty message closes the dialog without
                            // any toast.
                            if (mView != null && !TextUtils.isEmpty(jInt.msg)) {
                                mView.showToast(jInt.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures from the request and from Gson parsing in map both end up here.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.showToast("保存联系方式失败");
                        }
                    }
                });
    }
    
}
