/*
 * Runs the order detail screen's four server calls: fetching an order, fetching a room, cancelling
 * an order and deleting an order. Each method shows a shared progress dialog, sends the request
 * through HttpUtil, maps the JSON reply to a model with Gson on an IO thread, and handles the
 * outcome on the main thread. On success (status 0) it hands the data or the order number to the
 * matching view callback. Otherwise it toasts the server message, or a fixed message when an error
 * is thrown. Every view call is guarded because the view may have detached before the reply
 * arrives.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon.order.detail;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.model.PayOrder;
import sz.xinagdao.xiangdao.model.PayOrderDetail;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class OrderDetailPresenter extends BasePresenterImpl<OrderDetailContract.View> implements OrderDetailContract.Presenter {
    /**
     * Created lazily by showProDialog and reused by all four requests, so the first request to
     * finish hides it even if another is still running.
     */
    private ProgressDialog progressDialog;

    @Override
    public void tuan_order_details(String no) {
        // Shown before subscribing; both the success and error consumers below dismiss it again.
        showProDialog();
        // The request runs on an IO thread (subscribeOn) and results are delivered on the main
        // thread (observeOn), so the callbacks can touch views directly.
        HttpUtil.tuan_order_details(no)
                .map(new Function<JsonObject, PayOrderDetail>() {
                    @Override
                    public PayOrderDetail apply(JsonObject jsonObject) throws Exception {
                        // Gson parsing happens inside the map step, so it runs on the IO scheduler
                        // rather than on the main thread; a parse exception goes to the error
                        // consumer.
                        return new Gson().fromJson(jsonObject, PayOrderDetail.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayOrderDetail>() {
                    @Override
                    public void accept(PayOrderDetail response) throws Exception {
                        // The dialog and loading state are cleared before the status check, so
                        // they close on both success and server-side failure.
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        // Status 0 is the only success value checked. Any other status counts as a
                        // failure, and its msg is shown only if it is non-empty.
                        if (response.status == 0) {
                            if (mView != null)
                                mView.backPayDetail(response.json);
                        } else {
                            if (mView != null && !TextUtils.isEmpty(response.msg))
                                mView.showToast(response.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parse failures end here; the user sees a fixed toast, and
                        // the exception text goes only to the debug log.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取失败");
                        }
                    }
                });
    }

    @Override
    public void hotel_room_details(int id) {
        showProDialog();
        HttpUtil.hotel_room_details(id)
                .map(new Function<JsonObject, IndexDetail>() {
                    @Override
                    public IndexDetail apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, IndexDetail.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IndexDetail>() {
                    @Override
                    public void accept(IndexDetail response) throws Exception {
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        if (response.status == 0) {
                            if (mView != null) {
                                IndexDetail data = response.json;
                                // A missing json body is dropped silently here: the view is not
                                // called and no toast appears.
                                if (data != null)
                                    mView.backRoomDetail(data);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(response.msg))
                                mView.showToast(response.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取房间详情失败");
                        }
                    }
                });
    }

    /**
     * The number is final because the subscriber captures it, so the view receives the same number
     * it asked to cancel, not anything taken from the reply.
     */
    @Override
    public void cancel_tuan_order(final String no) {
        showProDialog();
        HttpUtil.cancel_tuan_order(no)
                .map(new Function<JsonObject, PayOrder>() {
                    @Override
                    public PayOrder apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, PayOrder.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayOrder>() {
                    @Override
                    public void accept(PayOrder response) throws Exception {
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        if (response.status == 0) {
                            if (mView != null)
                                mView.backCanel_order(no);
                        } else {
                            if (mView != null && !TextUtils.isEmpty(response.msg))
                                mView.showToast(response.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("取消失败");
                        }
                    }
                });
    }

    /**
     * Same flow as cancel_tuan_order, differing only in endpoint, callback and failure text; the
     * view gets back the number that was passed in.
     */
    @Override
    public void delete_tuan_order(final String no) {
        showProDialog();
        HttpUtil.delete_tuan_order(no)
                .map(new Function<JsonObject, PayOrder>() {
                    @Override
                    public PayOrder apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, PayOrder.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayOrder>() {
                    @Override
                    public void accept(PayOrder response) throws Exception {
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        if (response.status == 0) {
                            if (mView != null)
                                mView.backDel_order(no);
                        } else {
                            if (mView != null && !TextUtils.isEmpty(response.msg))
                                mView.showToast(response.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("删除失败");
                        }
                    }
                });
    }

    /**
     * Changes the dialog's text only if the dialog already exists, so calling this before
     * showProDialog has no effect.
     */
    public void setContent(String content) {
        if (mView != null && progressDialog != null)
            progressDialog.setContent(content);
    }

    /**
     * Needs an attached view for its context; with no view, nothing is created or shown. The
     * dialog is built once and shown again on later calls.
     */
    public void showProDialog() {
        if (mView != null) {
            if (progressDialog == null) progressDialog = new ProgressDialog(mView.getContext());
            progressDialog.show_();
        }
    }

    /**
     * Does nothing before the first showProDialog, so every completion path can call it
     * unconditionally.
     */
    public void dismiss() {
        if (mView != null && progressDialog != null) {
            progressDialog.dismiss_();
        }
    }
}
