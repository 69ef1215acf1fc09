/*
 * Sends the tour-order list, cancel and delete requests through HttpUtil and hands the parsed
 * results back to the view. Each call parses the JSON body into a TourOrder with Gson and delivers
 * it on the Android main thread. It then keeps one order: dismiss the progress dialog, call
 * loadingErrorOrComplete, then either the matching view callback when status is 0 or a toast with
 * the server message. Errors take the same first two steps and then show a fixed toast. Every use
 * of mView is guarded, so a null view skips only the UI steps.
 */
package sz.xinagdao.xiangdao.fragment.tour;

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
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class TourPresenter extends BasePresenterImpl<TourContract.View> implements TourContract.Presenter {
    /**
     * Created on first show from the view's context and reused after that.
     */
    private ProgressDialog progressDialog;

    /**
     * Does nothing when there is no view; otherwise it creates the dialog once and shows it.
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
     * Skipped when there is no view or when the dialog was never created, which is the case unless
     * showProDialog ran first.
     */
    public void dismiss() {
        if (mView != null && progressDialog != null) {
            progressDialog.dismiss_();
        }
    }


    @Override
    public void tour_order_list(Map<String, String> data) {
        // Sends the map built by TourFragment.addData, which holds statusStr and pageNo.
        HttpUtil.tour_order_list(data)
                .map(new Function<JsonObject, TourOrder>() {
                    @Override
                    public TourOrder apply(JsonObject tourModelJsonObject) throws Exception {
                        // A new Gson is made for each response. The whole body maps onto
                        // TourOrder, whose json field holds the order rows.
                        TourOrder g = new Gson().fromJson(tourModelJsonObject, TourOrder.class);
                        return g;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TourOrder>() {
                               @Override
                               public void accept(TourOrder tourOrder) throws Exception {
                                   dismiss();
                                   if(mView!=null){
                                       // This runs before backTourOrders, so the fragment's pull
                                       // animation stops and any no-network view is set before the
                                       // page is applied.
                                       mView.loadingErrorOrComplete();
                                   }
                                   // Status 0 means success, and json may be null, which the
                                   // fragment treats as an empty page. Any other status shows the
                                   // server message only if it is non-empty and runs no list
                                   // callback, so loadMorePending stays set and the next load-more
                                   // asks for the same page.
                                   if (tourOrder.getStatus() == 0) {
                                       if(mView!=null){
                                           mView.backTourOrders(tourOrder.json);
                                       }
                                       return;
                                   }
                                   if (mView != null && !TextUtils.isEmpty(tourOrder.getMsg())) {
                                       mView.showToast(tourOrder.getMsg());
                                   }

                               }
                           }
                        ,
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Network or parse failures end here. The error is logged, the
                                // pull stops and the fixed toast is shown, but no result callback
                                // runs.
                                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                                dismiss();
                                if (mView != null) {
                                    mView.loadingErrorOrComplete();
                                    mView.showToast("获取列表失败");
                                }

                            }
                        });
    }

    @Override
    public void tour_cancel_order(String orderNo) {
        // Cancels one order by number. On status 0 the fragment marks its remembered row as 21.
        HttpUtil.tour_cancel_order(orderNo)
                .map(new Function<JsonObject, TourOrder>() {
                    @Override
                    public TourOrder apply(JsonObject tourModelJsonObject) throws Exception {
                        TourOrder g = new Gson().fromJson(tourModelJsonObject, TourOrder.class);
                        return g;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TourOrder>() {
                               @Override
                               public void accept(TourOrder tourOrder) throws Exception {
                                   dismiss();
                                   if(mView!=null){
                                       mView.loadingErrorOrComplete();
                                   }
                                   // Success calls backTourcancel with no payload; the fragment
                                   // relies on the orderNo it stored before the dialog.
                                   if (tourOrder.getStatus() == 0) {
                                       if(mView!=null){
                                           mView.backTourcancel();
                                       }
                                       return;
                                   }
                                   if (mView != null && !TextUtils.isEmpty(tourOrder.getMsg())) {
                                       mView.showToast(tourOrder.getMsg());
                                   }

                               }
                           }

                        ,
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure the row stays unchanged, because backTourcancel is
                                // not called.
                                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                                dismiss();
                                if (mView != null) {
                                    mView.loadingErrorOrComplete();
                                    mView.showToast("获取列表失败");
                                }

                            }
                        });
    }

    @Override
    public void tour_delete_order(String orderNo) {
        // Deletes one order by number. On status 0 the fragment removes its remembered row.
        HttpUtil.tour_delete_order(orderNo)
                .map(new Function<JsonObject, TourOrder>() {
                    @Override
                    public TourOrder apply(JsonObject tourModelJsonObject) throws Exception {
                        TourOrder g = new Gson().fromJson(tourModelJsonObject, TourOrder.class);
                        return g;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TourOrder>() {
                               @Override
                               public void accept(TourOrder tourOrder) throws Exception {
                                   dismiss();
                                   if(mView!=null){
                                       mView.loadingErrorOrComplete();
                                   }
                                   // Any non-zero status leaves the row in the list and only shows
                                   // the server message.
                                   if (tourOrder.getStatus() == 0) {
                                       if(mView!=null){
                                           mView.backTourDel();
                                       }
                                       return;
                                   }
                                   if (mView != null && !TextUtils.isEmpty(tourOrder.getMsg())) {
                                       mView.showToast(tourOrder.getMsg());
                                   }

                               }
                           }
                        ,
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure the list stays unchanged, because backTourDel is not
                                // called.
                                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                                dismiss();
                                if (mView != null) {
                                    mView.loadingErrorOrComplete();
                                    mView.showToast("获取列表失败");
                                }

                            }
                        });
    }
}
