/*
 * Runs three server calls for the view and turns each JSON reply into a model with Gson. Every
 * call follows the same path: it may show the progress dialog, parses upstream of observeOn, then
 * on the main thread closes the dialog and calls loadingErrorOrComplete before anything else. A
 * status of 0 hands data to a view callback; any other status shows the server message as a toast
 * if it is non-empty. Failures are only logged, and the dialog and loading state are still closed.
 * All three calls share one lazily created dialog.
 */
package sz.xinagdao.xiangdao.activity.index.unused;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.HaiNa;
import sz.xinagdao.xiangdao.model.HousingList;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.view.ProgressDialog;

/**
 * 闲置房---P
 */

public class UnusedHousePresenter extends BasePresenterImpl<UnusedHouseContract.View> implements
        UnusedHouseContract.Presenter {

    /**
     * A single dialog shared by all requests; it is created on first use from the view's context
     * and then reused.
     */
    private ProgressDialog progressDialog;


    @Override
    public void custom_location(int identity, String communityId) {
        // This request always shows the dialog, unlike idle_house_list, where the caller chooses.
        showProDialog();
        HttpUtil.custom_location(identity, communityId).map(new Function<JsonObject, HaiNa>() {
            @Override
            public HaiNa apply(JsonObject jsonObject) throws Exception {
                // A new Gson instance parses each reply; this runs before observeOn, so it happens
                // on the upstream thread, not the main thread.
                return new Gson().fromJson(jsonObject, HaiNa.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HaiNa>() {
            @Override
            public void accept(HaiNa haiNa) throws Exception {
                // Closing the dialog and ending the loading state come first, so they happen
                // whatever status the reply carries.
                UnusedHousePresenter.this.dismiss();
                if (mView != null) {
                    mView.loadingErrorOrComplete();
                }
                // Status 0 is the only success case; anything else falls through to the toast
                // branch.
                if (haiNa.status == 0) {
                    if (mView != null) {
                        mView.backHaina(haiNa.json);
                    }
                } else {
                    // The toast is skipped when the message is null or empty, so a failing status
                    // can end silently.
                    if (mView != null && !TextUtils.isEmpty(haiNa.msg))
                        mView.showToast(haiNa.msg);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network and parse errors reach the view only as the end of loading; no toast is
                // shown.
                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                UnusedHousePresenter.this.dismiss();
                if (mView != null) {
                    mView.loadingErrorOrComplete();
                }
            }
        });
    }

    @Override
    public void idle_house_list(Map<String, String> map, boolean showProgress) {
        // Passing false runs the request without the dialog, though dismiss still runs when the
        // reply arrives.
        if (showProgress) {
            showProDialog();
        }
        HttpUtil.idle_house_list(map).map(new Function<JsonObject, HousingList>() {
            @Override
            public HousingList apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, HousingList.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HousingList>() {
            @Override
            public void accept(HousingList housingList) throws Exception {
                UnusedHousePresenter.this.dismiss();
                if (mView != null) {
                    mView.loadingErrorOrComplete();
                }
                if (housingList.status == 0) {
                    if (mView != null) {
                        // Only the result list inside json goes to the view, which then decides
                        // whether to replace or append.
                        mView.backIndexsHot(housingList.json.getResult());
                    }
                } else {
                    if (mView != null && !TextUtils.isEmpty(housingList.msg))
                        mView.showToast(housingList.msg);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                UnusedHousePresenter.this.dismiss();
                if (mView != null) {
                    mView.loadingErrorOrComplete();
                }
            }
        });
    }

    //收藏/取消收藏
    @Override
    public void store(int isStore, int type, String id) {
        showProDialog();
        // The arguments are sent unchanged; the caller works out the new stored flag and the type
        // code.
        HttpUtil.store(isStore, type, id).map(new Function<JsonObject, Detail>() {
            @Override
            public Detail apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, Detail.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Detail>() {
            @Override
            public void accept(Detail detail) throws Exception {
                UnusedHousePresenter.this.dismiss();
                if (mView != null) {
                    mView.loadingErrorOrComplete();
                }
                if (detail.status == 0) {
                    if (mView != null) {
                        // The "shou" message goes out on RxBus before the view flips its own
                        // state, and only while a view is attached.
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
                UnusedHousePresenter.this.dismiss();
                if (mView != null) {
                    mView.loadingErrorOrComplete();
                }
            }
        });
    }

    /**
     * Does nothing without a view, because the dialog needs the view's context to be built.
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
     * Safe to call even if no dialog was ever shown; it only acts when both a view and a dialog
     * exist.
     */
    public void dismiss() {
        if (mView != null && progressDialog != null) progressDialog.dismiss_();
    }

}
