/*
 * Loads data for a vacation listing screen. Each public request method calls an HttpUtil endpoint
 * and uses Gson to turn the returned JsonObject into a model on the I/O scheduler. It then hands
 * the result to the view on the Android main thread. A status of 0 sends the model's json payload
 * to a view callback; any other status shows the response's msg as a toast if msg is not empty.
 * All requests share the one progressDialog field: custom_location always opens it, holiday_list
 * opens it when pro is true, and every success and error path closes it through dismiss().
 */
package sz.xinagdao.xiangdao.activity.detail.vacation;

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
import sz.xinagdao.xiangdao.model.Ad;
import sz.xinagdao.xiangdao.model.BigHoliday;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.HaiNa;
import sz.xinagdao.xiangdao.model.HolidayHot;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

/**
 * mView comes from BasePresenterImpl and is null-checked before each use, so a callback that
 * arrives with no view does nothing more than try to dismiss the dialog.
 */
public class VicationPresenter extends BasePresenterImpl<VicationContract.View> implements VicationContract.Presenter {


    /**
     * Created lazily by showProDialog from the view's context and reused by later requests; it
     * stays null until the first showProDialog call made while a view is present.
     */
    private ProgressDialog progressDialog;

    @Override
    public void custom_location(int type, String city) {
        // Shown before the request is built; the success and error consumers both call dismiss(),
        // so the dialog closes however the call ends.
        showProDialog();
        HttpUtil.custom_location(type, city).map(new Function<JsonObject, HaiNa>() {
            @Override
            public HaiNa apply(JsonObject jsonObject) throws Exception {
                // A new Gson instance is made for each response; an exception thrown while parsing
                // goes to the error consumer, not the success one.
                return new Gson().fromJson(jsonObject, HaiNa.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HaiNa>() {
                    @Override
                    public void accept(HaiNa haiNa) throws Exception {
                        dismiss();
                        if (mView != null) {
                            // Called before the status check, so the view leaves its loading state
                            // for a server-side failure as well as for success.
                            mView.loadingErrorOrComplete();
                        }
                        if (haiNa.status == 0) {
                            if (mView != null) {
                                mView.backHaina(haiNa.json);
                            }
                        } else {
                            if (mView != null) {
                                if (!TextUtils.isEmpty(haiNa.msg)) {
                                    mView.showToast(haiNa.msg);

                                }
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parsing failures are only logged; unlike a non-zero status,
                        // they show no toast.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                    }
                });
    }

    @Override
    public void dict(int id) {
        // No dialog is opened here, yet both callbacks still call dismiss(), which closes a dialog
        // left open by an earlier custom_location or holiday_list call.
        HttpUtil.dict(id).map(new Function<JsonObject, Dict>() {
            @Override
            public Dict apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, Dict.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Dict>() {
                    @Override
                    public void accept(Dict dict) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (dict.status == 0) {
                            if (mView != null) {
                                List<Dict> dicts = dict.json;
                                if (dicts != null) {
                                    // Every returned entry is flagged with setDou(true) before the
                                    // list reaches the view; a null list skips the loop and is
                                    // passed to backDicts as null.
                                    for (Dict dict1 : dicts) {
                                        dict1.setDou(true);
                                    }
                                }
                                mView.backDicts(dicts);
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
    public void booth_hot_list(int id) {
        HttpUtil.booth_hot_list(id).map(new Function<JsonObject, HolidayHot>() {
            @Override
            public HolidayHot apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, HolidayHot.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HolidayHot>() {
                    @Override
                    public void accept(HolidayHot holidayHot) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (holidayHot.status == 0) {
                            // Unlike the other success paths, a null json payload is not
                            // forwarded, so backVactionHot only receives non-null values.
                            if (mView != null && holidayHot.json != null) {
                                mView.backVactionHot(holidayHot.json);
                            }
                        } else {
                            if (mView != null) {
                                if (!TextUtils.isEmpty(holidayHot.msg)) {
                                    mView.showToast(holidayHot.msg);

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
    public void holiday_list(Map<String, String> params, boolean pro) {
        // With pro false no dialog is opened, but the callbacks still call dismiss()
        // unconditionally.
        if (pro) {
            showProDialog();
        }

        HttpUtil.holiday_list(params).map(new Function<JsonObject, BigHoliday>() {
            @Override
            public BigHoliday apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, BigHoliday.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BigHoliday>() {
                    @Override
                    public void accept(BigHoliday bigHoliday) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (bigHoliday.status == 0) {
                            if (mView != null) {
                                mView.backBigHoliday(bigHoliday.json);
                            }
                        } else {
                            if (mView != null) {
                                if (!TextUtils.isEmpty(bigHoliday.msg)) {
                                    mView.showToast(bigHoliday.msg);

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
    public void get_advertis(int id) {
        HttpUtil.get_advertis(id).map(new Function<JsonObject, Ad>() {
            @Override
            public Ad apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, Ad.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Ad>() {
                    @Override
                    public void accept(Ad ad) throws Exception {
                        // On success this method does not call loadingErrorOrComplete, though its
                        // error path does.
                        dismiss();
                        if (ad.status == 0) {
                            if (mView != null) {
                                // The request id is passed back with the ads, so the view can
                                // match each result to the id it asked for when several ad
                                // requests run at once.
                                mView.backAds(ad.json, id);
                            }
                        } else {
                            if (mView != null) {
                                if (!TextUtils.isEmpty(ad.msg)) {
                                    mView.showToast(ad.msg);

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
     * Does nothing while no view is present, because the dialog is built from the view's context;
     * repeated calls reuse the same dialog instance.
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
     * Does nothing if no view is present or the dialog was never created, so callbacks of requests
     * that never showed a dialog can call it anyway.
     */
    public void dismiss() {
        if (mView != null && progressDialog != null) {
            progressDialog.dismiss_();
        }
    }
}
