/*
 * Sends a question form to the server and reports the outcome to the contact view. submit_asq
 * shows a shared progress dialog, subscribes to the request on the io scheduler, converts the JSON
 * reply to a Faq, and handles the result on the main thread. The handler closes the dialog, ends
 * the view's loading state, then calls subok or toasts the server message. Failures are logged and
 * only close the dialog and end loading.
 */
package sz.xinagdao.xiangdao.activity.contanct;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Faq;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class ContactPresenter extends BasePresenterImpl<ContentContract2.View> implements ContentContract2.Presenter{
    /**
     * Created on the first showProDialog call and reused after that, so it keeps the context of
     * the view present at that first call.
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
     * Does nothing if the dialog was never created.
     */
    public void dismiss() {
        if (mView != null && progressDialog != null) {
            progressDialog.dismiss_();
        }
    }


    @Override
    public void submit_asq(Map<String, String> map) {
        showProDialog();
        HttpUtil.submit_asq(map).map(new Function<JsonObject, Faq>() {
            @Override
            public Faq apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject,Faq.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Faq>() {
                    @Override
                    public void accept(Faq faq) throws Exception {
                        // Closing the dialog and ending loading come before the status check, so
                        // both happen whether the server accepted or rejected the form.
                        dismiss();
                        if (mView!=null){
                            mView.loadingErrorOrComplete();
                        }
                        // Only status 0 counts as success. Any other status shows msg, or nothing
                        // if msg is null or empty.
                        if(faq.status==0){
                            if (mView!=null) mView.subok();
                        }else {
                            if (mView!=null && !TextUtils.isEmpty(faq.msg)){
                                mView.showToast(faq.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors show no toast to the user.
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView!=null){
                            mView.loadingErrorOrComplete();
                        }
                    }
                });

    }


}
