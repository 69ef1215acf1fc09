/*
 * Submits promotion applications for whichever activity is attached as mView. profitApply shows a
 * shared progress dialog, runs HttpUtil.profitApply on the io scheduler, parses the JSON into an
 * Order with Gson, and handles the result on the main thread. Status 0 calls backApplyOk, and any
 * other status shows the server message. Both success and error dismiss the dialog and call
 * loadingErrorOrComplete. Each view call first checks that mView is not null.
 */
package sz.xinagdao.xiangdao.activity.me.extension;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Order;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class ExtensionPresenter extends BasePresenterImpl<ExtensionContract.View>
implements ExtensionContract.Presenter{

    private ProgressDialog progressDialog;
    /**
     * The dialog is created lazily, once per presenter, and reused for later requests. Nothing is
     * shown when no view is attached, because the dialog's context comes from mView.
     */
    public void showProDialog(){
        if (mView != null){
            if (progressDialog == null){
                progressDialog = new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }
    }
    public void dismiss(){
        if (mView != null && progressDialog != null){
            progressDialog.dismiss_();
        }
    }

    @Override
    public void profitApply(Map<String, String> map) {
        showProDialog();
        HttpUtil.profitApply(map)
                .map(new Function<JsonObject, Order>() {
                    @Override
                    public Order apply(JsonObject jsonObject) throws Exception {
                        Order order = new Gson().fromJson(jsonObject,Order.class);
                        return order;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Order>() {
                    @Override
                    public void accept(Order order) throws Exception {
                        dismiss();
                        if (mView != null){
                            mView.loadingErrorOrComplete();
                        }
                        // Only status 0 counts as success. For any other status with an empty msg,
                        // the user gets no feedback beyond the dialog closing.
                        if (order.status == 0){
                            if (mView != null){
                                mView.backApplyOk();
                            }
                        }else{
                            if (mView != null && !TextUtils.isEmpty(order.msg)){
                                mView.showToast(order.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Network and parse errors are only logged. The user sees no toast, just
                        // the dialog closing.
                        LogUtil.d("","throwable" +throwable.getLocalizedMessage());

                        dismiss();
                        if (mView != null){
                            mView.loadingErrorOrComplete();
                        }
                    }
                });
    }
}
