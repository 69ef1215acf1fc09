/*
 * Runs the four paged list requests for the promotion screen and hands their rows to the view.
 * Each request method sends the map through its own HttpUtil call, parses the JSON reply into
 * ProfitMoney with Gson on the io scheduler, and handles it on the Android main thread. Every
 * reply, good or failed, first dismisses the progress dialog and calls loadingErrorOrComplete;
 * then a status of 0 passes the result list to backmoneys, and any other status shows the reply's
 * message as a toast when it is not empty.
 */
package sz.xinagdao.xiangdao.activity.me.extension.profit;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.ProfitMoney;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

/**
 * 推广服务
 */

public class ProfitPresenter extends BasePresenterImpl<ProfitContract.View> implements ProfitContract.Presenter {
    /**
     * Created lazily on the first showProDialog and reused afterwards; dismiss calls dismiss_ on
     * this same instance.
     */
    private ProgressDialog progressDialog;

    public void showProDialog() {
        // With no view there is no context to build the dialog from, so the call does nothing.
        if (mView != null) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }
    }


    public void dismiss() {
        // Does nothing when no view is attached or when no dialog was ever created.
        if (mView != null) {
            if (progressDialog != null) {
                progressDialog.dismiss_();
            }
        }
    }

    @Override
    public void profit_list(Map<String, String> map) {
        // Cumulative profit list; parsing runs inside map, so it happens on the io thread picked
        // by subscribeOn, and a Gson parse failure reaches the Throwable consumer rather than the
        // success one.
        HttpUtil.profit_list(map).map(new Function<JsonObject, ProfitMoney>() {
            @Override
            public ProfitMoney apply(JsonObject s) throws Exception {
                Gson gson = new Gson();
                ProfitMoney re = gson.fromJson(s, ProfitMoney.class);
                return re;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProfitMoney>() {
                    @Override
                    public void accept(ProfitMoney s) throws Exception {
                        // Dismiss and loadingErrorOrComplete run before the status check, so the
                        // refresh header or footer closes even when the server rejects the
                        // request.
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        // Status 0 is the only success case; the result list passed on may be
                        // null, which the activity's backmoneys handles as an empty page.
                        if (s.getStatus() == 0) {
                            if (mView != null) {
                                mView.backmoneys(s.getJson().getResult());
                            }

                        } else {
                            // A failing status with an empty or missing message shows nothing, so
                            // the user sees only the closed loader.
                            if (mView != null && !TextUtils.isEmpty(s.getMsg())) {
                                mView.showToast(s.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parse errors are only logged; the view gets no toast, just
                        // the loadingErrorOrComplete call below.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                    }
                });
    }

    @Override
    public void today_profit_list(Map<String, String> map) {
        // Today's profit list, handled exactly like profit_list; only the HttpUtil endpoint
        // differs.
        HttpUtil.today_profit_list(map).map(new Function<JsonObject, ProfitMoney>() {
            @Override
            public ProfitMoney apply(JsonObject s) throws Exception {
                Gson gson = new Gson();
                ProfitMoney re = gson.fromJson(s, ProfitMoney.class);
                return re;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProfitMoney>() {
                    @Override
                    public void accept(ProfitMoney s) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        // A status-0 reply goes to backmoneys whatever its page, and the activity
                        // decides from its own pageNo whether to replace or append.
                        if (s.getStatus() == 0) {
                            if (mView != null) {
                                mView.backmoneys(s.getJson().getResult());
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(s.getMsg())) {
                                mView.showToast(s.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Logged with an empty tag; the localized message may be null, and string
                        // concatenation then prints it as "null".
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                    }
                });
    }

    @Override
    public void today_order_list(Map<String, String> map) {
        // Today's order list, same pipeline; the rows come back in the same ProfitMoney shape as
        // the profit lists.
        HttpUtil.today_order_list(map).map(new Function<JsonObject, ProfitMoney>() {
            @Override
            public ProfitMoney apply(JsonObject s) throws Exception {
                Gson gson = new Gson();
                ProfitMoney re = gson.fromJson(s, ProfitMoney.class);
                return re;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProfitMoney>() {
                    @Override
                    public void accept(ProfitMoney s) throws Exception {
                        // Runs on the main thread because of observeOn, so the dialog and the view
                        // can be touched directly here.
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (s.getStatus() == 0) {
                            if (mView != null) {
                                mView.backmoneys(s.getJson().getResult());
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(s.getMsg())) {
                                mView.showToast(s.getMsg());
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
                        }
                    }
                });
    }

    @Override
    public void order_list(Map<String, String> map) {
        // Cumulative order list, which the activity uses for type 4 and for any type it does not
        // recognise.
        HttpUtil.order_list(map).map(new Function<JsonObject, ProfitMoney>() {
            @Override
            public ProfitMoney apply(JsonObject s) throws Exception {
                Gson gson = new Gson();
                ProfitMoney re = gson.fromJson(s, ProfitMoney.class);
                return re;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProfitMoney>() {
                    @Override
                    public void accept(ProfitMoney s) throws Exception {
                        // Same completion order as the other three calls: loader closed first,
                        // then rows or message.
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (s.getStatus() == 0) {
                            if (mView != null) {
                                mView.backmoneys(s.getJson().getResult());
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(s.getMsg())) {
                                mView.showToast(s.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        // A failure also clears the dialog, so it does not stay up after an error.
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                    }
                });
    }
}
