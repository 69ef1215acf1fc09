/*
 * Loads detail records over HTTP and geocodes an address, then reports the results to the attached
 * view. Both fetch methods parse the JsonObject response into IndexDetail with Gson off the main
 * thread and deliver it on the main thread. They pass the nested json object to backDetail with a
 * type flag of 2 for hotels and 1 for videos. One lazily created ProgressDialog is shared by both
 * fetches: each shows it before the request and hides it in both the success and the error
 * handler. Result callbacks check mView for null because a response can arrive after the view
 * detaches.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation.houtle;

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
     * Created on the first showProDialog call and reused after that, so it stays tied to the
     * context of the view that was attached at that first call.
     */
    private ProgressDialog progressDialog;

    @Override
    public void hotel_details(int hote_id) {
        showProDialog();
        HttpUtil.hotel_details(hote_id).map(new Function<JsonObject, IndexDetail>() {
            @Override
            public IndexDetail apply(JsonObject jsonObject) throws Exception {
                // The same IndexDetail type is used for the outer envelope, which carries status
                // and msg, and for the nested json payload.
                return new Gson().fromJson(jsonObject,IndexDetail.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<IndexDetail>() {
            @Override
            public void accept(IndexDetail Jobject) throws Exception {
                dismiss();
                if(mView!=null){
                    // Runs before the status check, so the view's loading state ends whether the
                    // server accepts the request or rejects it.
                    mView.loadingErrorOrComplete();
                }
                // A status of 0 counts as success. Any other value shows the server's msg, and an
                // empty msg shows nothing.
                if(Jobject.status == 0){
                    if(mView!=null){
                        IndexDetail indexDetail = Jobject.json;
                        if(indexDetail!=null){
                            // Type 2 tells the view that this detail came from the hotel request.
                            mView.backDetail(indexDetail,2);
                        }
                    }
                }else {
                    if(mView!=null){
                        if(!TextUtils.isEmpty(Jobject.msg)){
                            mView.showToast(Jobject.msg);
                        }

                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                dismiss();
                // Network or parse failures end the loading state and show a fixed toast instead
                // of a server message.
                if(mView!=null){
                    mView.loadingErrorOrComplete();
                    mView.showToast("获取酒店详情失败");
                }
            }
        });
    }

    @Override
    public void getVideoDetail(String video_id) {
        showProDialog();
        HttpUtil.getVideoDetail(video_id).map(new Function<JsonObject, IndexDetail>() {
            @Override
            public IndexDetail apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject,IndexDetail.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<IndexDetail>() {
            @Override
            public void accept(IndexDetail Jobject) throws Exception {
                // Unlike hotel_details, this path never calls loadingErrorOrComplete, neither on
                // success nor on error.
                dismiss();
                if(Jobject.status == 0){
                    if(mView!=null){
                        IndexDetail indexDetail = Jobject.json;
                        if(indexDetail!=null){
                            // Type 1 marks a video detail for backDetail.
                            mView.backDetail(indexDetail,1);
                        }
                    }
                }else {
                    if(mView!=null){
                        if(!TextUtils.isEmpty(Jobject.msg)){
                            mView.showToast(Jobject.msg);
                        }

                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("","throwable TTTTTTTTTTTTTTTT");
                LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                dismiss();
                if(mView!=null){
                    mView.showToast("获取小区信息失败");
                }
            }
        });
    }

    /**
     * Geocodes a free-text address asynchronously with AMap and hands the first match's latitude
     * and longitude to backLatLng. Each call builds a new GeocodeSearch from the view's context,
     * so the view must be attached when this is called.
     */
    public void getLatlon(final String hote){
        LogUtil.d("","cityName = "+hote);
        GeocodeSearch mGeocoderSearch = new GeocodeSearch(mView.getContext());
        mGeocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int errorCode) {
                // Non-success error codes end without any feedback. Only a success code with a
                // null or empty address list produces the toast.
                if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                            && geocodeResult.getGeocodeAddressList().size() > 0) {
                        // When several addresses match, only the first candidate is used.
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        double lat = address.getLatLonPoint().getLatitude();
                        double lon = address.getLatLonPoint().getLongitude();
                        if(mView!=null){
                            LogUtil.d("","lat = "+(lat+"")+" lng = "+(lon+""));
                            mView.backLatLng(lat,lon);
                        }
                    }else {
                        if(mView!=null){
                                mView.showToast("地址名出错");
                        }

                    }
                }
            }
        });
        // After trimming, the regex strips runs of any character other than digits, ASCII letters,
        // CJK ideographs in the U+4E00–U+9FA5 range, periods and the listed punctuation; for
        // example "A#1 路" becomes "A1路". The second argument is the city for the query.
        GeocodeQuery query = new GeocodeQuery(hote.trim().replaceAll("[^0-9a-zA-Z\u4E00-\u9FA5.，,。？“”]+", ""), "29");
// geocodeQuery是查询条件参数，第一个参数表示地址，第二个参数表示查询城市，可以是城市名称也可以是城市编码。
        mGeocoderSearch.getFromLocationNameAsyn(query);
    }
    /**
     * Shows the same cached dialog on every call and does nothing while no view is attached.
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
     * Does nothing if the dialog was never created or the view has detached.
     */
    public void dismiss() {
        if (mView != null && progressDialog != null) {
            progressDialog.dismiss_();
        }
    }
}
