/*
 * Fetches app-wide data for the main screen through HttpUtil, then either hands the results to the
 * attached MainContract.View or stores them in SharedPreferences. Every request follows one
 * pattern. Gson parses the JsonObject response on the io scheduler, and the result is handled on
 * the Android main thread. There the progress dialog is dismissed and the view is told loading
 * ended, before the status field is checked. A status of 0 means success; otherwise a non-empty
 * msg is shown as a toast. Every view call is guarded by a null check on mView, because the view
 * may be detached by the time a response arrives.
 */
package sz.xinagdao.xiangdao;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.Dicts;
import sz.xinagdao.xiangdao.model.IsOpenWx;
import sz.xinagdao.xiangdao.model.Version;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class MainPresenter extends BasePresenterImpl<MainContract.View> implements MainContract.Presenter{
    /**
     * Created lazily on the first showProDialog from the view's context and reused afterwards;
     * dismiss does nothing until it exists.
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
     * Called by every response and error handler, so it must cope with a dialog that was never
     * created or never shown.
     */
    public void dismiss() {
        if (mView != null) {
            if (progressDialog != null) {
                progressDialog.dismiss_();
            }
        }
    }

    @Override
    public void house_list_param() {
        // Parsing to Dicts happens inside map, so it runs on the io thread chosen by subscribeOn
        // rather than on the main thread.
        HttpUtil.house_list_param().map(new Function<JsonObject, Dicts>() {
            @Override
            public Dicts apply(JsonObject jsonObject){
                Gson gson = new Gson();
                Dicts rq = gson.fromJson(jsonObject, Dicts.class);
                return rq;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Dicts>() {
            @Override
            public void accept(Dicts dicts) throws Exception {
                // The dialog and loading state are cleared before the status check so they end
                // whether the server reports success or failure.
                dismiss();
                if (mView != null) {
                    mView.loadingErrorOrComplete();
                }
                if (dicts.status == 0) {
                    if (mView != null) {
                        // On success only the json list is forwarded to the view; msg is ignored
                        // in this branch.
                        List<Dicts> results = dicts.json;
                        mView.backSearchDicts(results);
                    }
                } else {
                    if (mView != null) {

                        if (!TextUtils.isEmpty(dicts.msg)) {
                            mView.showToast(dicts.msg);
                        }

                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network and parse errors land here. They are only logged and no toast is shown,
                // but the loading UI is still closed so the screen does not stay busy.
                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                dismiss();
                if (mView != null) {
                    mView.loadingErrorOrComplete();
                }
            }
        });
    }

    /**
     * Downloads a dictionary list for the given type and caches it in SharedPreferences as a JSON
     * string, instead of handing it to the view.
     */
    @Override
    public void dict(final int type) {
        HttpUtil.dict(type).map(new Function<JsonObject, Dict>() {
            @Override
            public Dict apply(JsonObject jsonObject){
                Gson gson = new Gson();
                Dict rq = gson.fromJson(jsonObject, Dict.class);
                return rq;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Dict>() {
            @Override
            public void accept(Dict dict) throws Exception {
                dismiss();
                if (mView != null) {
                    mView.loadingErrorOrComplete();
                }
                if (dict.status == 0) {
                    if (mView != null) {
                        List<Dict> results = dict.json;
                        // The parsed list is serialized back to JSON so it can be stored as a
                        // single string value.
                        Gson gson = new Gson();
                        String data = gson.toJson(results);
                        LogUtil.d("", "data  " + data);
                        if (type == 1) {//投诉举报原因
                            SharedPreferencesUtil.getSpUtil().update("content_complaints", data );
                        } else if (type == 2) {//租客取消
                            SharedPreferencesUtil.getSpUtil().update( "tenant_cancel_type", data);
                        } else if (type == 3) {//房东取消
                            SharedPreferencesUtil.getSpUtil().update( "owner_cancel_type", data);
                        } else if (type == 13) {
                            SharedPreferencesUtil.getSpUtil().update( "house_complaints", data);
                        } else {
                            SharedPreferencesUtil.getSpUtil().update( "complains_landlord_type", data);
                        }
                        // The timestamp is written for every type, so it records the latest
                        // dictionary refresh of any kind, not one per key.
                        SharedPreferencesUtil.getSpUtil().update( "dirtTime1", System.currentTimeMillis());

                    }
                } else {
                    if (mView != null) {

                        if (!TextUtils.isEmpty(dict.msg)) {
                            mView.showToast(dict.msg);
                        }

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
    public void version() {
        HttpUtil.version().map(new Function<JsonObject, Version>() {
            @Override
            public Version apply(JsonObject jsonObject){
                Gson gson = new Gson();
                Version rq = gson.fromJson(jsonObject, Version.class);
                return rq;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Version>() {
            @Override
            public void accept(Version version) throws Exception {
                dismiss();
                if (mView != null) {
                    mView.loadingErrorOrComplete();
                }
                if (version.status == 0) {
                    if (mView != null) {

                        // Only the json field is passed on; status and msg of the Version wrapper
                        // are handled here.
                        mView.backVersion(version.json);
                    }
                } else {
                    if (mView != null) {

                        if (!TextUtils.isEmpty(version.msg)) {
                            mView.showToast(version.msg);
                        }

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
    /**
     * Guards submit_device_record so the device record is requested at most once per presenter
     * instance. It is set before the request starts and not cleared afterwards, so a later call
     * returns early even if the first request failed.
     */
    private boolean isDevice=false;
    @Override
    public void submit_device_record(String appversion, String devicemanufacturer, String devicemodel, String osversion) {
        if(isDevice){
            return;
        }
        isDevice=true;
        // The response is parsed as Version only to read its status; its payload is not used.
        HttpUtil.submit_device_record(appversion, devicemanufacturer, devicemodel, osversion).map(new Function<JsonObject, Version>() {
            @Override
            public Version apply(JsonObject jsonObject){
                Gson gson = new Gson();
                Version rq = gson.fromJson(jsonObject, Version.class);
                return rq;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Version>() {
            @Override
            public void accept(Version version) throws Exception {
                dismiss();
                if (mView != null) {
                    mView.loadingErrorOrComplete();
                }
                if (version.status == 0) {
                    // Clearing deviceFrist happens only on status 0; a non-zero status stores
                    // nothing and shows no toast.
                    SharedPreferencesUtil.getSpUtil().update( "deviceFrist", false);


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
    public void isOpenWx() {
        HttpUtil.isOpenWx().map(new Function<JsonObject, IsOpenWx>() {
            @Override
            public IsOpenWx apply(JsonObject jsonObject){
                Gson gson = new Gson();
                IsOpenWx rq = gson.fromJson(jsonObject, IsOpenWx.class);
                return rq;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<IsOpenWx>() {
            @Override
            public void accept(IsOpenWx wx) throws Exception {
                dismiss();
                if (mView != null) {
                    mView.loadingErrorOrComplete();
                }
                if (wx.status == 0) {
                    LogUtil.d("","isOpenWx"+wx.getJson());
                    if (mView != null) {
                        // Compares against the literal "1" rather than parsing a number, so a
                        // null, empty or any other json value yields false.
                        mView.isOpenWx("1".equals(wx.getJson()));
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
}
