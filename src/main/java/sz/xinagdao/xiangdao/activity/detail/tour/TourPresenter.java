/*
 * Presenter for the tour screens: each request method calls an HttpUtil endpoint, parses the JSON
 * reply with Gson into a model carrying status, msg and json, runs the call on an IO thread and
 * delivers the result on the main thread. A status of 0 passes the json payload to the matching
 * View callback, and any other status shows msg as a toast when it is not empty. Errors are logged
 * and end the view's loading state. One ProgressDialog is shared by all requests; custom_location
 * always shows it, tour_journey_list shows it on request, and every reply or error dismisses it.
 */
package sz.xinagdao.xiangdao.activity.detail.tour;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Ad;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.HaiNa;
import sz.xinagdao.xiangdao.model.Tour;
import sz.xinagdao.xiangdao.model.TourHot;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class TourPresenter extends BasePresenterImpl<TuorContract.View> implements TuorContract.Presenter {

    /**
     * Created on the first showProDialog call with the view's context and reused afterwards, so
     * overlapping requests share one dialog and the first reply to arrive hides it.
     */
    private ProgressDialog progressDialog;

    /**
     * The dialog is hidden and loadingErrorOrComplete is called before status is checked, so the
     * view leaves its loading state on success and failure alike.
     */
    @Override
    public void custom_location(int type, String location) {
        showProDialog();
        Observable<HaiNa> observable =
                HttpUtil.custom_location(type, location)
                        .map(jsonObject -> new Gson().fromJson(jsonObject, HaiNa.class));
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<HaiNa>() {
                    @Override
                    public void accept(HaiNa haiNa) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        // Status 0 marks success; the json list goes to backHaina without a null
                        // check.
                        if (haiNa.status == 0) {
                            if (mView != null) {
                                mView.backHaina(haiNa.json);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(haiNa.msg)) {
                                mView.showToast(haiNa.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Gson parse errors thrown inside map also arrive here, since RxJava
                        // routes exceptions from operators to the error consumer.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                    }
                });
    }

    /**
     * Unlike custom_location, this request never shows the dialog, though it still dismisses it,
     * and on success it does not call loadingErrorOrComplete; only the error path does.
     */
    @Override
    public void get_advertis(int type) {
        Observable<Ad> observable =
                HttpUtil.get_advertis(type)
                        .map(jsonObject -> new Gson().fromJson(jsonObject, Ad.class));
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Ad>() {
                    @Override
                    public void accept(Ad ad) throws Exception {
                        dismiss();
                        if (ad.status == 0) {
                            if (mView != null) {
                                // The requested type travels back with the ads, so one backAds
                                // callback can serve requests for different types.
                                mView.backAds(ad.json, type);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(ad.msg)) {
                                mView.showToast(ad.msg);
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
     * Fetches the hot tour list; a reply with status 0 but a null json is dropped without calling
     * backToursHot.
     */
    @Override
    public void booth_hot_list(int type) {
        Observable<TourHot> observable =
                HttpUtil.booth_hot_list(type)
                        .map(jsonObject -> new Gson().fromJson(jsonObject, TourHot.class));
        // Callbacks touch mView and the dialog, so they are observed on the main thread while the
        // request itself runs on the IO scheduler.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<TourHot>() {
                    @Override
                    public void accept(TourHot tour) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (tour.status == 0) {
                            if (mView != null && tour.json != null) {
                                mView.backToursHot(tour.json);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(tour.msg)) {
                                mView.showToast(tour.msg);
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
    public void dict(int type) {
        Observable<Dict> observable =
                HttpUtil.dict(type)
                        .map(jsonObject -> new Gson().fromJson(jsonObject, Dict.class));
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Dict>() {
                    @Override
                    public void accept(Dict bean) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (bean.status == 0) {
                            if (mView != null) {
                                List<Dict> list = bean.json;
                                if (list != null) {
                                    // Every entry is flagged with setDou(true) before it reaches
                                    // the view; a null list skips the loop and is still passed to
                                    // backDicts as null.
                                    for (Dict dict : list) {
                                        dict.setDou(true);
                                    }
                                }
                                mView.backDicts(list);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(bean.msg)) {
                                mView.showToast(bean.msg);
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
     * The flag is decides whether the dialog is shown; when false, the reply still calls dismiss,
     * which hides a dialog left open by an earlier request.
     */
    @Override
    public void tour_journey_list(Map<String, String> map, boolean is) {
        if (is) {
            showProDialog();
        }
        Observable<Tour> observable =
                HttpUtil.tour_journey_list(map)
                        .map(jsonObject -> new Gson().fromJson(jsonObject, Tour.class));
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Tour>() {
                    @Override
                    public void accept(Tour tour) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (tour.status == 0) {
                            if (mView != null && tour.json != null) {
                                // The Tour reply wraps its list, so the view receives
                                // json.getResult() rather than json itself; a null json is
                                // skipped.
                                mView.backTours(tour.json.getResult());
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(tour.msg)) {
                                mView.showToast(tour.msg);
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
     * Needs an attached view for the dialog's context; with mView null nothing is shown and no
     * dialog is created.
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
     * Does nothing while the view is detached or before any dialog has been created.
     */
    public void dismiss() {
        if (mView != null) {
            if (progressDialog != null) {
                progressDialog.dismiss_();
            }
        }
    }

}
