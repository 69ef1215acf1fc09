/*
 * Runs the three order requests for the fragment. Each one fetches JSON through HttpUtil, parses
 * it into PayOrder with Gson, and handles the result on the main thread. Every success or failure
 * first dismisses the progress dialog and calls loadingErrorOrComplete. Status 0 then goes to the
 * matching view callback; otherwise a non-empty server msg is toasted. Cancel and delete raise the
 * progress dialog before their request, and each view call is skipped while mView is null.
 */
package sz.xinagdao.xiangdao.fragment.order_manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.PayOrder;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class OrderManagerPresenter extends BasePresenterImpl<OrderManagerContract.View> implements OrderManagerContract.Presenter {

    /**
     * Created by the first showProDialog call from the view's context and reused after that;
     * dismiss and setContent do nothing until it exists.
     */
    private ProgressDialog progressDialog;


    @Override
    public void tuan_order_list(Map<String, String> map) {
        // The list request shows no progress dialog, so the dismiss calls below act only if
        // showProDialog created the dialog earlier.
        HttpUtil.tuan_order_list(map)
                .map(new Function<JsonObject, PayOrder>() {
                    @Override
                    public PayOrder apply(JsonObject o) throws Exception {
                        // The map step comes before observeOn, so only the parsed PayOrder is
                        // switched to the main thread.
                        return new Gson().fromJson(o, PayOrder.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//结果在主线程显示
                .subscribe(new Consumer<PayOrder>() {
                               @Override
                               public void accept(PayOrder orderList) throws Exception {
                                   dismiss();
                                   if (mView != null)
                                       mView.loadingErrorOrComplete();
                                   // status 0 counts as success; json is passed on as is, even
                                   // when null, and backTuans handles null like an empty page.
                                   if (orderList.status == 0) {
                                       if (mView != null)
                                           mView.backTuans(orderList.json);
                                   } else {
                                       // A failed status with an empty msg shows nothing; the
                                       // refresh animation has already been closed above.
                                       if (mView != null && !TextUtils.isEmpty(orderList.msg))
                                           mView.showToast(orderList.msg);
                                   }
                               }
                           }
                        ,new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Network errors, and Gson exceptions thrown inside map, end here:
                                // they are logged, the dialog closes and a fixed failure toast
                                // appears. backTuans is not called, so the shown list stays
                                // unchanged.
                                LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                                dismiss();
                                if (mView != null){
                                    mView.loadingErrorOrComplete();
                                    mView.showToast("获取失败");
                                }
                            }
                        });
    }

    @Override
    public void cancel_tuan_order(final String no) {
        // The dialog goes up before the request, and both outcomes below dismiss it.
        showProDialog();
        HttpUtil.cancel_tuan_order(no)
                .map(new Function<JsonObject, PayOrder>() {
                    @Override
                    public PayOrder apply(JsonObject o) throws Exception {
                        return new Gson().fromJson(o, PayOrder.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//结果在主线程显示
                .subscribe(new Consumer<PayOrder>() {
                               @Override
                               public void accept(PayOrder orderList) throws Exception {
                                   dismiss();
                                   if (mView != null)
                                       mView.loadingErrorOrComplete();
                                   if (orderList.status == 0) {
                                       if (mView != null)
                                           mView.backCanel_order(no);
                                   } else {
                                       if (mView != null && !TextUtils.isEmpty(orderList.msg))
                                           mView.showToast(orderList.msg);
                                   }
                               }
                           }
                        ,new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                                dismiss();
                                if (mView != null){
                                    mView.loadingErrorOrComplete();
                                    mView.showToast("取消失败");
                                }
                            }
                        });
    }

    @Override
    public void delete_tuan_order(final String no) {
        // Same flow as cancel_tuan_order, ending in backDel_order with the requested orderNo.
        showProDialog();
        HttpUtil.delete_tuan_order(no)
                .map(new Function<JsonObject, PayOrder>() {
                    @Override
                    public PayOrder apply(JsonObject o) throws Exception {
                        return new Gson().fromJson(o, PayOrder.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//结果在主线程显示
                .subscribe(new Consumer<PayOrder>() {
                               @Override
                               public void accept(PayOrder orderList) throws Exception {
                                   dismiss();
                                   if (mView != null)
                                       mView.loadingErrorOrComplete();
                                   if (orderList.status == 0) {
                                       if (mView != null)
                                           mView.backDel_order(no);
                                   } else {
                                       if (mView != null && !TextUtils.isEmpty(orderList.msg))
                                           mView.showToast(orderList.msg);
                                   }
                               }
                           }
                        ,new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                                dismiss();
                                if (mView != null){
                                    mView.loadingErrorOrComplete();
                                    mView.showToast("删除失败");
                                }
                            }
                        });
    }

    /**
     * Changes the text only on a dialog that already exists; before showProDialog it does nothing.
     */
    public void setContent(String content) {
        if (mView != null) {
            if (progressDialog != null) progressDialog.setContent(content);
        }
    }

    /**
     * The dialog needs the view's context, so nothing is created or shown while mView is null.
     */
    public void showProDialog() {
        if (mView != null) {
            if (progressDialog == null) progressDialog = new ProgressDialog(mView.getContext());
            progressDialog.show_();
        }
    }

    public void dismiss() {
        if (mView != null) {
            if (progressDialog != null) progressDialog.dismiss_();
        }
    }


}
