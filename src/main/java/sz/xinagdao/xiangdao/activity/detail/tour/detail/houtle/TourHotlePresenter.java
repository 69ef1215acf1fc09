/*
 * Loads detail data for a detail screen and geocodes an address for it. Both network methods show
 * a shared progress dialog and fetch JSON on an IO thread. Gson parses that JSON into IndexDetail,
 * and back on the main thread the code dismisses the dialog and either passes the json payload to
 * the view or shows a toast. getLatlon runs an AMap geocode search and reports the first match's
 * coordinates through backLatLng. View callbacks in the result handlers are guarded by null checks
 * on mView, which comes from the base presenter.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.detail.houtle;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class TourHotlePresenter extends BasePresenterImpl<TourHotleContract.View> implements TourHotleContract.Presenter {
    /**
     * Created lazily on the first showProDialog call and then reused by every later request, so
     * showProDialog and dismiss always work on the same dialog.
     */
    private ProgressDialog progressDialog;
    @Override
    public void hotel_details(int id) {
        showProDialog();
        HttpUtil.hotel_details(id).map(new Function<JsonObject, IndexDetail>() {
            @Override
            public IndexDetail apply(JsonObject s) throws Exception {
                // The whole response is parsed here, off the main thread; status, msg and the json
                // payload are read from the parsed object afterwards.
                IndexDetail result = new Gson().fromJson(s, IndexDetail.class);
                return result;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IndexDetail>() {
                    @Override
                    public void accept(IndexDetail response) throws Exception {
                        // The dialog is dismissed before the status check, so it closes on both
                        // success and server-side failure.
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        // Status 0 means success; the view is called only when a json payload is
                        // present, so a successful response without json updates nothing.
                        if (response.status == 0) {
                            if (mView != null && response.json != null) {
                                mView.backDetail(response.json, 2);
                            }
                        } else {
                            // On a non-zero status the server message is shown only when it is
                            // non-empty; otherwise the failure passes silently apart from the
                            // dialog closing.
                            if (mView != null && !TextUtils.isEmpty(response.msg)) {
                                mView.showToast(response.msg);
                            }

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing errors end here: the dialog closes, the loading state
                        // is cleared and a fixed failure toast is shown.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取酒店详情失败");
                        }

                    }
                });
    }

    @Override
    public void getVideoDetail(String videoId) {
        showProDialog();
        HttpUtil.getVideoDetail(videoId).map(new Function<JsonObject, IndexDetail>() {
            @Override
            public IndexDetail apply(JsonObject s) throws Exception {
                IndexDetail result = new Gson().fromJson(s, IndexDetail.class);
                return result;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IndexDetail>() {
                    @Override
                    public void accept(IndexDetail response) throws Exception {
                        dismiss();
                        if (response.status == 0) {
                            if (mView != null && response.json != null) {
                                mView.backDetail(response.json,1);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(response.msg)) {
                                mView.showToast(response.msg);
                            }

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable TTTTTTTTTTTTTTTT");
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        // Only the toast is guarded by this check; the log and dismiss lines above
                        // run regardless.
                        if (mView != null)
                        mView.showToast("获取小区信息失败");
                    }
                });
    }



    /**
     * Geocodes a place name and delivers the first match's latitude and longitude through
     * backLatLng. The result arrives asynchronously through the listener.
     */
    public void getLatlon(String name) {
        LogUtil.d("","cityName = "+name);
        // Unlike the other view calls, this one has no null guard, so the view must be attached
        // when getLatlon is called.
        GeocodeSearch geocodeSearch = new GeocodeSearch(mView.getContext());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                // Result codes other than success are ignored silently, with no toast and no
                // callback.
                if (i == AMapException.CODE_AMAP_SUCCESS) {//解析成功
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                            && geocodeResult.getGeocodeAddressList().size() > 0) {
                        // Only the first candidate address is used when the search returns
                        // several.
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        double latitude = address.getLatLonPoint().getLatitude();//纬度
                        double longitude = address.getLatLonPoint().getLongitude();//经度
                        if (mView != null) {
                            LogUtil.d("","lat = "+latitude+" lng = "+longitude);
                            mView.backLatLng(latitude, longitude);
                        }
                    } else if (mView != null) {
                        mView.showToast("地址名出错");
                    }
                }
            }

            // Reverse geocoding is never requested here, so this callback is left empty.
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }
        });
        //名字过滤，只保留数字、英文、中文和部分标点
        String cityAddressStr = name.trim().replaceAll("[^0-9a-zA-Z\\u4e00-\\u9fa5.，,。？“”]+", "");
        // The filtered name is used as the address, and the fixed second argument limits the query
        // to one city. If filtering strips every character, an empty address is sent.
        GeocodeQuery geocodeQuery = new GeocodeQuery(cityAddressStr, "29");//第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);//根据地址查询经纬度异步接口
    }


    /**
     * Does nothing without a view, because the dialog needs the view's context to be built.
     */
    public void showProDialog() {
        if (mView != null) {
            if (progressDialog == null) {
                Context context = mView.getContext();
                progressDialog = new ProgressDialog(context);
            }
            progressDialog.show_();
        }

    }

    /**
     * Only hides the shared dialog and never clears it, so the next showProDialog reuses the same
     * instance.
     */
    public void dismiss() {
        if (mView != null) {
            if (progressDialog != null) {
                progressDialog.dismiss_();
            }
        }

    }
}
