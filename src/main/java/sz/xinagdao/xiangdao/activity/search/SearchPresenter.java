/*
 * Runs the search-related HTTP requests for a SearchContract view. Each method takes an observable
 * of JsonObject from HttpUtil, parses it with Gson, subscribes on the io scheduler and observes on
 * the Android main thread. On a response it closes the progress dialog and tells the view that
 * loading ended. It then passes the parsed json to the view when status is 0, or shows the
 * server's message otherwise. Errors are logged and end loading the same way. One progressDialog
 * is created lazily from the view's context and shared by all requests.
 */
package sz.xinagdao.xiangdao.activity.search;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.Dicts;
import sz.xinagdao.xiangdao.model.HaiNa;
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class SearchPresenter extends BasePresenterImpl<SearchContract.View> implements SearchContract.Presenter {
    /**
     * A single dialog is shared, so the first response to arrive dismisses it even if another
     * request is still pending.
     */
    private ProgressDialog progressDialog;

    /**
     * No dialog is shown for this request, but dismiss is still called on completion, which closes
     * a dialog left open by another request.
     */
    @Override
    public void dict(final int type) {
        HttpUtil.dict(type).map(new Function<JsonObject, Dict>() {
            @Override
            public Dict apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, Dict.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Dict>() {
                    @Override
                    public void accept(Dict dict) throws Exception {
                        dismiss();
                        // Every view call is guarded by a null check on mView, so a response that
                        // arrives with no view attached does nothing visible.
                        if (mView != null) mView.loadingErrorOrComplete();
                        // Only status 0 forwards data. Any other status shows msg when it is
                        // non-empty and is silent otherwise.
                        if (dict.status == 0) {
                            if (mView != null) {
                                List<Dict> s = dict.json;
                                mView.backDicts(type,s);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(dict.msg))
                                mView.showToast(dict.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are only logged and end loading; the user gets no toast.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                    }
                });
    }


    /**
     * 收藏/取消收藏
     *
     * @param houseId
     * @param storeType
     */
    @Override
    public void store(int houseId, int storeType, String goodsType) {
        // Unlike dict and house_list_param, this request always shows the progress dialog.
        showProDialog();
        HttpUtil.store(houseId, storeType, goodsType).map(new Function<JsonObject, Detail>() {
            @Override
            public Detail apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, Detail.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Detail>() {
                    @Override
                    public void accept(Detail detail) throws Exception {
                        dismiss();
                        if (mView != null) mView.loadingErrorOrComplete();
                        if (detail.status == 0) {
                            if (mView != null) {
                                // On success a Msg("shou") is posted on RxBus before the view is
                                // told, so every RxBus subscriber receives it as well.
                                RxBus.get().post(new Msg("shou"));
                                mView.setStoreOk();
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(detail.msg))
                                mView.showToast(detail.msg);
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
    public void search_list(Map<String, String> map, boolean isShowDialog) {
        // The dialog appears only when asked for. SearchAddrActivity passes false while typing and
        // true for the keyboard search action.
        if (isShowDialog) {
            showProDialog();
        }
        HttpUtil.search_list(map).map(new Function<JsonObject, Index>() {
            @Override
            public Index apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, Index.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Index>() {
                    @Override
                    public void accept(Index index) throws Exception {
                        dismiss();
                        if (mView != null) mView.loadingErrorOrComplete();
                        if (index.status == 0) {
                            if (mView != null) {
                                // The result list is passed as it is; backIndexs treats both null
                                // and empty as "no results".
                                mView.backIndexs(index.json.getResult());
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(index.msg))
                                mView.showToast(index.msg);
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
    public void house_list_param() {
        // Like dict, this request shows no dialog but still dismisses on completion.
        HttpUtil.house_list_param().map(new Function<JsonObject, Dicts>() {
            @Override
            public Dicts apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, Dicts.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Dicts>() {
                    @Override
                    public void accept(Dicts dicts) throws Exception {
                        dismiss();
                        if (mView != null) mView.loadingErrorOrComplete();
                        if (dicts.status == 0) {
                            if (mView != null) {
                                List<Dicts> s = dicts.json;
                                mView.backSearchDicts(s);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(dicts.msg))
                                mView.showToast(dicts.msg);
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
    public void custom_location(int p, String n) {
        // p and n are passed straight to HttpUtil, and the dialog is always shown.
        showProDialog();
        HttpUtil.custom_location(p, n).map(new Function<JsonObject, HaiNa>() {
            @Override
            public HaiNa apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, HaiNa.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HaiNa>() {
                    @Override
                    public void accept(HaiNa haiNa) throws Exception {
                        dismiss();
                        if (mView != null) mView.loadingErrorOrComplete();
                        if (haiNa.status == 0) {
                            if (mView != null) {
                                mView.backHaina(haiNa.json);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(haiNa.msg))
                                mView.showToast(haiNa.msg);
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

    /**
     * Does nothing when no view is attached. Otherwise the dialog is built once from the view's
     * context and shown again on each call.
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
     * Acts only while a view is attached and a dialog has been created; otherwise the call has no
     * effect.
     */
    public void dismiss() {
        if (mView != null) {
            if (progressDialog != null) {
                progressDialog.dismiss_();
            }
        }
    }
}
