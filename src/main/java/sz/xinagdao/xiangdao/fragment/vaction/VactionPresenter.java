/*
 * Runs the list, cancel and delete requests for the vacation-order view and hands results back on
 * the main thread. Each call maps the JSON from HttpUtil with Gson, then on the main thread closes
 * any progress dialog and calls loadingErrorOrComplete before looking at the result. A status of 0
 * goes to that request's view callback; any other status shows the server's message if it is not
 * empty, and a thrown error shows a fixed failure toast. Every view call first checks mView for
 * null.
 */
package sz.xinagdao.xiangdao.fragment.vaction;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.TourOrder;
import sz.xinagdao.xiangdao.model.VactionOrder;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class VactionPresenter extends BasePresenterImpl<VactionContract.View> implements VactionContract.Presenter {

    /**
     * Created on the first showProDialog from the view's context and reused after that.
     */
    private ProgressDialog progressDialog;

    /**
     * Does nothing when there is no view.
     */
    public void showProDialog(){
        if (mView!=null){
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }

    }
    /**
     * Called at the start of every success and error callback; with no view or no dialog created
     * yet it does nothing.
     */
    public void dismiss() {
        if (mView != null&&progressDialog!=null) {
            progressDialog.dismiss_();
        }
    }
    @Override
    public void holiday_order_list(Map<String, String> map) {
        // Only the parsed json list reaches the view; status and msg decide whether it gets the
        // list or a toast.
        HttpUtil.holiday_order_list(map).map(new Function<JsonObject, VactionOrder>() {
            @Override
            public VactionOrder apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, VactionOrder.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<VactionOrder>() {
            @Override
            public void accept(VactionOrder vactionOrders) throws Exception {
                dismiss();
                if (mView!=null){
                    // Runs before backVactionOrders, so the refresh indicator is closed and any
                    // offline placeholder is set before a new order adapter may replace it.
                    mView.loadingErrorOrComplete();
                }
                if (vactionOrders.getStatus() == 0) {
                    if (mView != null) {
                        mView.backVactionOrders(vactionOrders.json);
                    }
                } else {
                    if (mView != null&& !TextUtils.isEmpty(vactionOrders.getMsg())) {
                        mView.showToast(vactionOrders.getMsg());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            // On failure backVactionOrders is not called, so the fragment's pageNo and
            // loadMorePending keep their raised values for the next attempt.
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                dismiss();
                if (mView!=null){
                    mView.loadingErrorOrComplete();
                    mView.showToast("获取列表失败");
                }
            }
        });
    }
    @Override
    public void holiday_cancel_order(String orderNo) {
        // Only status and msg of the parsed TourOrder are read; status 0 calls backVcationCancel,
        // which finds the row by the fragment's own orderNo rather than this argument.
        HttpUtil.holiday_cancel_order(orderNo).map(new Function<JsonObject, TourOrder>() {
            @Override
            public TourOrder apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, TourOrder.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TourOrder>() {
            @Override
            public void accept(TourOrder tourOrderListRequest) throws Exception {
                dismiss();
                if (mView!=null){
                    mView.loadingErrorOrComplete();
                }
                if (tourOrderListRequest.getStatus() == 0) {
                    if (mView != null) {
                        mView.backVcationCancel();
                    }
                } else {
                    if (mView != null&& !TextUtils.isEmpty(tourOrderListRequest.getMsg())) {
                        mView.showToast(tourOrderListRequest.getMsg());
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
                    mView.showToast( "取消失败");
                }
            }
        });
    }

    @Override
    public void holiday_delete_order(String orderNo) {
        // Same flow as the cancel call, ending in backVationDel when the status is 0.
        HttpUtil.holiday_delete_order(orderNo).map(new Function<JsonObject, TourOrder>() {
            @Override
            public TourOrder apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, TourOrder.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TourOrder>() {
            @Override
            public void accept(TourOrder tourOrderListRequest) throws Exception {
                dismiss();
                if (mView!=null){
                    mView.loadingErrorOrComplete();
                }
                if (tourOrderListRequest.getStatus() == 0) {
                    if (mView != null) {
                        mView.backVationDel();
                    }
                } else {
                    if (mView != null&& !TextUtils.isEmpty(tourOrderListRequest.getMsg())) {
                        mView.showToast(tourOrderListRequest.getMsg());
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
                    mView.showToast( "删除列表失败");
                }
            }
        });
    }

}
