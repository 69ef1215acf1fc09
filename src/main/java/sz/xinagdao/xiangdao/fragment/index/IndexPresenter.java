/*
 * Fetches the index screen's data (ads, categories, dictionaries, hot and search listings,
 * early-bird settings, keys, location and store actions) and hands each result to the attached
 * view. Each public method builds an Rx chain from an HttpUtil request, maps the JsonObject body
 * to a model with Gson, subscribes on the io scheduler and observes on the Android main thread. On
 * success the main-thread consumer closes the shared progress dialog and ends the view's loading
 * state. It then passes the payload to a view callback when status is 0, or toasts the server
 * message otherwise. Errors are logged and also close the dialog and end loading.
 */
package sz.xinagdao.xiangdao.fragment.index;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Ad;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.HaiNa;
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.model.JStirng;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.key;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.view.ProgressDialog;

/**
 * Presenter bound to IndexContrat.View through BasePresenterImpl, whose mView is null-checked
 * before every use because the view may be detached by the time a response arrives.
 */
public class IndexPresenter extends BasePresenterImpl<IndexContrat.View> implements IndexContrat.Presenter {
    /**
     * Single dialog shared by every request; it is created lazily by showProDialog and reused, so
     * one request's dismiss can hide a dialog shown for another.
     */
    private ProgressDialog progressDialog;
    @Override
    public void custom_location(int id,String type) {
    // The dialog is shown before the request starts, so it is visible while the call is in flight;
    // it is only shown if a view is attached.
    showProDialog();
        // The id and type pair goes straight to HttpUtil; the response is parsed as HaiNa and its
        // json field is handed to backHaina.
        HttpUtil.custom_location(id,type).map(new Function<JsonObject, HaiNa>() {
            @Override
            public HaiNa apply(JsonObject jsonObject) throws Exception {
                // A Gson parse failure here ends the chain and runs the error consumer instead of
                // the success one.
                return new Gson().fromJson(jsonObject,HaiNa.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<HaiNa>() {
                    @Override
                    public void accept(HaiNa base) throws Exception {
                        // Dismiss and loadingErrorOrComplete run before the status check, so the
                        // loading UI ends whether the server accepted or rejected the request.
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                    // A status of 0 marks success; any other value is treated as a server-side
                    // rejection carrying an optional message.
                    if (base.status==0){
                        if (mView != null)
                            mView.backHaina(base.json);
                    }else{
                        // A toast is shown only when the server supplied a non-empty msg, so a
                        // failure without a message ends loading silently.
                        if (mView != null&&!TextUtils.isEmpty(base.msg))
                            mView.showToast(base.msg);
                    }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parse errors are only logged with an empty tag; the view
                        // gets loadingErrorOrComplete but no toast.
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                    }
                });
    }


    @Override
    public void store(int id,int type,String store_id){
        // Same flow as custom_location, but the payload is ignored and only success or failure
        // matters.
        showProDialog();
        HttpUtil.store(id,type,store_id).map(new Function<JsonObject, Detail>() {
            @Override
            public Detail apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, Detail.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Detail>() {
                    @Override
                    public void accept(Detail base) throws Exception {
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        if (base.status==0){
                            if (mView != null) {
                                // On success a Msg("shou") event goes out on RxBus before the view
                                // is told, so other subscribers hear about the store change; both
                                // steps are skipped when no view is attached.
                                RxBus.get().post(new Msg("shou"));
                                mView.setStoreOk();
                            }
                        }else{
                            if (mView != null&&!TextUtils.isEmpty(base.msg))
                                mView.showToast(base.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                    }
                });
    }
    @Override
    public void get_advertis(){
        // No dialog is shown for this request, yet dismiss below still runs and will close the
        // shared dialog if another request opened it.
        HttpUtil.get_advertis().map(new Function<JsonObject, Ad>() {
            @Override
            public Ad apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, Ad.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Ad>() {
                    @Override
                    public void accept(Ad base) throws Exception {
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        if (base.status==0){
                            if (mView != null)
                                mView.backAds(base.json);
                        }else{
                            if (mView != null&&!TextUtils.isEmpty(base.msg))
                                mView.showToast(base.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                    }
                });
    }

    @Override
    public void get_secret_key(){
        // Parsed as the key model; on status 0 its json field is handed to backKey.
        HttpUtil.get_secret_key().map(new Function<JsonObject, key>() {
            @Override
            public key apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, key.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<key>() {
                    @Override
                    public void accept(key base) throws Exception {
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        if (base.status==0){
                            if (mView != null)
                                mView.backKey(base.json);
                        }else{
                            if (mView != null&&!TextUtils.isEmpty(base.msg))
                                mView.showToast(base.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                    }
                });
    }
    @Override
    public void hot_category(int id){
        // The same id chosen by the caller is read again inside the consumer to decide which view
        // callback gets the categories.
        HttpUtil.hot_category(id).map(new Function<JsonObject, Dict>() {
            @Override
            public Dict apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, Dict.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Dict>() {
                    @Override
                    public void accept(Dict base) throws Exception {
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        if (base.status==0){
                            if (mView != null) {
                                // Ids 1 and 3 go to backCategory and every other id goes to
                                // backCategory_2; for example hot_category(2) ends in
                                // backCategory_2 and hot_category(3) in backCategory.
                                if (id==1||id==3){
                                    mView.backCategory(base.json);
                                }else{
                                    mView.backCategory_2(base.json);
                                }

                            }
                        }else{
                            if (mView != null&&!TextUtils.isEmpty(base.msg))
                                mView.showToast(base.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                    }
                });
    }
    @Override
    public void early_bird_time() {
        // Response parsed into JStirng; the payload is read through getJson() rather than a json
        // field.
        HttpUtil.early_bird_time().map(new Function<JsonObject, JStirng>() {
            @Override
            public JStirng apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, JStirng.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<JStirng>() {
                    @Override
                    public void accept(JStirng base) throws Exception {
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        if (base.status==0){
                            if (mView != null)
                                mView.backBirdTime(base.getJson());
                        }else{
                            if (mView != null&&!TextUtils.isEmpty(base.msg))
                                mView.showToast(base.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            // Unlike most other methods here, a failed early-bird request also
                            // shows a fixed toast, so the user sees the error even without a
                            // server message.
                            mView.showToast("获取早鸟优惠配置失败");
                        }
                    }
                });
    }
    @Override
    public void early_bird_str(){
        // Shares the model, flow and error toast with early_bird_time, differing only in the
        // endpoint and in passing the result to backBirdStr.
        HttpUtil.early_bird_str().map(new Function<JsonObject, JStirng>() {
            @Override
            public JStirng apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, JStirng.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<JStirng>() {
                    @Override
                    public void accept(JStirng base) throws Exception {
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        if (base.status==0){
                            if (mView != null)
                                mView.backBirdStr(base.getJson());
                        }else{
                            if (mView != null&&!TextUtils.isEmpty(base.msg))
                                mView.showToast(base.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取早鸟优惠配置失败");
                        }
                    }
                });
    }
    @Override
    public void hot_list(Map<String, String> map,boolean isshowDialog) {
        // The caller decides whether the dialog appears, for example false for a silent refresh;
        // dismiss in the consumers runs either way.
        if (isshowDialog) showProDialog();
        HttpUtil.hot_list(map).map(new Function<JsonObject, Index>() {
            @Override
            public Index apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, Index.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Index>() {
                    @Override
                    public void accept(Index base) throws Exception {
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        if (base.status==0){
                            if (mView != null)
                                mView.backIndexsHot(base.json.getResult());
                        }else{
                            if (mView != null&&!TextUtils.isEmpty(base.msg))
                                mView.showToast(base.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                    }
                });
    }
    @Override
    public void hot_list_zao(Map<String, String> map,boolean isshowDialog) {
        // Calls the same HttpUtil.hot_list endpoint as hot_list with the caller's map; the only
        // difference is that results go to backIndexsHotZAO, so the view can keep the two listings
        // apart.
        if (isshowDialog) showProDialog();
        HttpUtil.hot_list(map).map(new Function<JsonObject, Index>() {
            @Override
            public Index apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, Index.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Index>() {
                    @Override
                    public void accept(Index base) throws Exception {
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        if (base.status==0){
                            if (mView != null)
                                mView.backIndexsHotZAO(base.json.getResult());
                        }else{
                            if (mView != null&&!TextUtils.isEmpty(base.msg))
                                mView.showToast(base.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                    }
                });
    }

    @Override
    public void search_list(Map<String, String> map,boolean isshowDialog) {
        if (isshowDialog) showProDialog();
        // Same request-and-parse flow as hot_list but against search_list, with results sent to
        // backIndexs.
        HttpUtil.search_list(map).map(new Function<JsonObject, Index>() {
            @Override
            public Index apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, Index.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Index>() {
                    @Override
                    public void accept(Index base) throws Exception {
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        if (base.status==0){
                            if (mView != null)
                                mView.backIndexs(base.json.getResult());
                        }else{
                            if (mView != null&&!TextUtils.isEmpty(base.msg))
                                mView.showToast(base.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                    }
                });
    }

    @Override
    public void dict(int type) {
        // the request always asks for dictionary 5; type is only passed back to the view
        HttpUtil.dict(5).map(new Function<JsonObject, Dict>() {
            @Override
            public Dict apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, Dict.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Dict>() {
                    @Override
                    public void accept(Dict base) throws Exception {
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        if (base.status==0){
                            if (mView != null)
                                mView.backDicts(base.json, type);
                        }else{
                            if (mView != null&&!TextUtils.isEmpty(base.msg))
                                mView.showToast(base.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                    }
                });
    }
    /**
     * The dialog needs the view's context, so nothing is created or shown while mView is null;
     * after the first call the same instance is shown again.
     */
    public void showProDialog(){
        if (mView != null){
            if (progressDialog==null){
                progressDialog = new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }
    }
    /**
     * This does nothing when the view is detached or no dialog was ever created, so a dialog shown
     * before the view detached stays as it is.
     */
    public void dismiss(){
        if (mView != null) {
            if (progressDialog != null) {
                progressDialog.dismiss_();
            }
        }
    }
}
