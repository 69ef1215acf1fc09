/*
 * Presenter behind a groupon detail screen, covering comments, likes, an upload token and nearby
 * places. Each HTTP method turns an HttpUtil observable's JSON into a model with Gson on the IO
 * scheduler and handles the reply on the Android main thread. A status of 0 goes to a view
 * callback; any other status shows the server's message as a toast. One lazily created progress
 * dialog is shared by all these requests. getLatlon geocodes a place name to coordinates, and
 * searchType starts eight AMap POI searches around a point whose callbacks share map, jiaotong and
 * sum, then deliver one combined map.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon.detail;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.Photo;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Active;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.model.Traffic;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.MapUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class GrouponDetailPresenter extends BasePresenterImpl<GrouponDetailContract.View>
        implements GrouponDetailContract.Presenter {

    /**
     * Null until showProDialog first runs, then reused by every request, so setContent and dismiss
     * do nothing before any dialog has been shown.
     */
    private ProgressDialog progressDialog;
    /**
     * POI results keyed by tab key ("jd", "cy", "sc", plus "jt" written after the eighth
     * callback); this same map instance is what backSearchTraffic hands to the view.
     */
    Map<String, List<Traffic>> map = new ArrayMap<>();
    /**
     * Gathers the nearest hit from each of the five transport searches, which all use page size 1;
     * it becomes the "jt" entry of map.
     */
    List<Traffic> jiaotong = new ArrayList<>();
    /**
     * Count of POI callbacks received, shared by all searches; nothing in this class resets it,
     * and the combined map is sent only when it equals exactly 8.
     */
    int sum = 0;

    /**
     * Geocodes a place name asynchronously and reports only the first match through backLatLng.
     * mView must be non-null at call time for getContext, and a null cityName throws on trim. A
     * non-success rCode produces neither a callback nor a toast.
     */
    public void getLatlon(String cityName) {
        LogUtil.d("", "cityName = " + cityName);
        GeocodeSearch geocodeSearch = new GeocodeSearch(mView.getContext());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            // Only forward geocoding is requested below, so this reverse-geocode callback is never
            // the one that carries results.
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                // 1000 is the AMap success code
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    // A successful reply with a null or empty address list means the name matched
                    // nothing, which is reported as a bad address toast.
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                            && geocodeResult.getGeocodeAddressList().size() > 0) {
                        // Only the first candidate is used; any further matches are ignored.
                        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                        double latitude = geocodeAddress.getLatLonPoint().getLatitude();//纬度
                        double longitude = geocodeAddress.getLatLonPoint().getLongitude();//经度
                        if (mView != null) {
                            LogUtil.d("", "lat = " + latitude + " lng = " + longitude);
                            mView.backLatLng(latitude, longitude);
                        }
                    } else {
                        if (mView != null) {
                            mView.showToast("地址名出错");
                        }
                    }
                }
            }
        });

        // The regex keeps digits, ASCII letters, CJK ideographs and a few punctuation marks,
        // removing everything else. For example, "Shenzhen (Nanshan)" becomes "ShenzhenNanshan"
        // because the space and parentheses are dropped.
        GeocodeQuery query = new GeocodeQuery(cityName.trim().replaceAll("[^0-9a-zA-Z\u4e00-\u9fa5.，,。？“”]+",""), "29");
        // 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        geocodeSearch.getFromLocationNameAsyn(query);

    }

    /**
     * Likes a comment. The dialog is shown first and dismissed in both subscriber branches, so
     * every request that opens it also closes it. The JSON-to-model map runs on the IO thread, so
     * Gson parsing stays off the main thread.
     */
    @Override
    public void like_comment(int id, int type, int couponsId) {
        showProDialog();
        HttpUtil.like_comment(id, type, couponsId).map(new Function<JsonObject, Active>() {
            @Override
            public Active apply(JsonObject jsonObject) throws Exception {
                Gson gson = new Gson();
                return gson.fromJson(jsonObject, Active.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Active>() {
                    @Override
                    public void accept(Active active) throws Exception {
                        dismiss();
                        // 0 is the only success status. A failure with an empty msg is silent,
                        // with no toast.
                        if (active.status == 0) {
                            if (mView != null) mView.backZanok();
                        } else {
                            if (mView != null && !TextUtils.isEmpty(active.msg)) {
                                mView.showToast(active.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parse failures land here, and the user sees a fixed toast
                        // instead of the exception text.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) mView.showToast("点赞失败");
                    }
                });
    }

    /**
     * Fetches an upload token without opening a dialog. The dismiss() calls below still close any
     * dialog another request has on screen.
     */
    @Override
    public void qiniuToken(int couponid) {
        HttpUtil.qiniuToken(couponid).map(new Function<JsonObject, Token>() {
            @Override
            public Token apply(JsonObject jsonObject) throws Exception {
                Gson gson = new Gson();
                return gson.fromJson(jsonObject, Token.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Token>() {
                    @Override
                    public void accept(Token token) throws Exception {
                        dismiss();
                        if (token.status == 0) {
                            if (mView != null) {
                                // The view receives token.json as is; it is not null-checked here.
                                mView.backQiniuToken(token.json);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(token.msg)) {
                                mView.showToast(token.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) mView.showToast("获取token失败");
                    }
                });
    }

    /**
     * Loads the comment details for a coupon. loadingErrorOrComplete is called on both paths,
     * before the status check, so the view's loading state ends even when the server rejects the
     * request.
     */
    @Override
    public void comment_details(int couponId) {
        showProDialog();
        HttpUtil.comment_details(couponId).map(new Function<JsonObject, Comment>() {
            @Override
            public Comment apply(JsonObject jsonObject) throws Exception {
                Gson gson = new Gson();
                return gson.fromJson(jsonObject, Comment.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment comment) throws Exception {
                        dismiss();
                        if (mView != null) mView.loadingErrorOrComplete();
                        if (comment.status == 0) {
                            // A successful reply without json is ignored, and the view gets no
                            // callback.
                            if (mView != null && comment.json != null) {
                                mView.backDetailComments(comment.json);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(comment.msg)) {
                                mView.showToast(comment.msg);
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
                            mView.showToast("获取评论失败");
                        }
                    }
                });
    }

    /**
     * Loads replies under a comment using caller-built query parameters. On success it passes
     * json.getResult() straight through, so the list may be null or empty.
     */
    @Override
    public void new_comment_child_list(Map<String, String> map) {
        showProDialog();
        HttpUtil.new_comment_child_list(map).map(new Function<JsonObject, Comment>() {
            @Override
            public Comment apply(JsonObject jsonObject) throws Exception {
                Gson gson = new Gson();
                return gson.fromJson(jsonObject, Comment.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment comment) throws Exception {
                        dismiss();
                        if (comment.status == 0) {
                            if (mView != null && comment.json != null) {
                                Comment json = comment.json;
                                List<Comment.ResultBean> resultBeans = json.getResult();
                                mView.backChildComments(resultBeans);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(comment.msg)) {
                                mView.showToast(comment.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) mView.showToast("获取评论失败");
                    }
                });
    }

    /**
     * Submits a comment with caller-built fields. On success backCommentok receives comment.json,
     * which is not null-checked here, unlike the detail and list loads.
     */
    @Override
    public void submit_comment(Map<String, String> map) {
        showProDialog();
        HttpUtil.submit_comment(map).map(new Function<JsonObject, Comment>() {
            @Override
            public Comment apply(JsonObject jsonObject) throws Exception {
                Gson gson = new Gson();
                return gson.fromJson(jsonObject, Comment.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment comment) throws Exception {
                        dismiss();

                        if (comment.status == 0) {
                            if (mView != null) {
                                mView.backCommentok(comment.json);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(comment.msg)) {
                                mView.showToast(comment.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) mView.showToast("提交评论失败");
                    }
                });
    }

    /**
     * Deletes a comment by id. Success carries no payload, and a network failure shows the same
     * toast text as a failed comment load.
     */
    @Override
    public void delete_comment(String commentId) {
        showProDialog();
        HttpUtil.delete_comment(commentId).map(new Function<JsonObject, Comment>() {
            @Override
            public Comment apply(JsonObject jsonObject) throws Exception {
                Gson gson = new Gson();
                return gson.fromJson(jsonObject, Comment.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment comment) throws Exception {
                        dismiss();

                        if (comment.status == 0) {
                            if (mView != null) {
                                mView.backDeleteComment();
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(comment.msg)) {
                                mView.showToast(comment.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) mView.showToast("获取评论失败");
                    }
                });
    }

    /**
     * Loads a page of comments without opening a dialog. dismiss() only closes one left by another
     * request, and loadingErrorOrComplete ends the view's loading state on both paths.
     */
    @Override
    public void new_comment_list(Map<String, String> map) {
        HttpUtil.new_comment_list(map).map(new Function<JsonObject, Comment>() {
            @Override
            public Comment apply(JsonObject jsonObject) throws Exception {
                Gson gson = new Gson();
                return gson.fromJson(jsonObject, Comment.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment comment) throws Exception {
                        dismiss();
                        if (mView != null) mView.loadingErrorOrComplete();
                        if (comment.status == 0) {
                            if (mView != null && comment.json != null) {
                                Comment json = comment.json;
                                List<Comment.ResultBean> resultBeans = json.getResult();
                                mView.backComments(resultBeans);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(comment.msg)) {
                                mView.showToast(comment.msg);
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
                            mView.showToast("获取评论失败");
                        }
                    }
                });
    }

    /**
     * Changes the dialog text only once a dialog exists; before showProDialog it has no effect.
     */
    public void setContent(String content) {
        if (mView != null && progressDialog != null) {
            progressDialog.setContent(content);
        }
    }

    /**
     * Creates the dialog with the view's context on first use and re-shows that same instance
     * afterwards; it does nothing when mView is null.
     */
    public void showProDialog() {
        if (mView != null) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }
    }


    public void dismiss() {
        if (mView != null && progressDialog != null) {
            progressDialog.dismiss_();
        }
    }

    /**
     * The second argument of each tab, "jt", "jd", "cy" or "sc", matches a key searchType stores
     * in map, so a tab can look up its list by that key.
     */
    public List<Traffic> getZhouTabs() {
        List<Traffic> types = new ArrayList<>();
        types.add(new Traffic("交通", "jt", R.drawable.video_jt));
        types.add(new Traffic("景点", "jd", R.drawable.video_jd));
        types.add(new Traffic("餐饮", "cy", R.drawable.video_cy));
        types.add(new Traffic("商超", "sc", R.drawable.video_sc));

        return types;
    }

    /**
     * Searches nearby POIs of all categories around the given point.
     *
     * @param lat
     * @param lng
     */
    public void searchType(double lat,double lng) {        /*公交 ,地铁 ,火车站,机场,轮渡 */
        // Transport searches ask for one result each. The page size of 1 is what routes them into
        // jiaotong in the callback.
        setSerach("公交站",lat,lng,1,"jt");
        setSerach("地铁站",lat,lng,1,"jt");
        setSerach("火车站",lat,lng,1,"jt");
        setSerach("机场",lat,lng,1,"jt");
        setSerach("轮渡",lat,lng,1,"jt");

        // Each of the three category searches asks for six results and gets its own entry in map.
        setSerach("景点",lat,lng,6,"jd");
        setSerach("餐饮",lat,lng,6,"cy");
        setSerach("商超",lat,lng,6,"sc");
    }

    /**
     * Builds and starts one asynchronous AMap keyword search around lat/lng, with the type and
     * city left empty and distance sorting turned on. Only the first page is requested, so size
     * caps the number of hits. mView must be non-null when this is called.
     */
    private List<Traffic> setSerach(final String serach,final double lat,final double lng,final int size,final String key) {
        final List<Traffic> traffics = new ArrayList<>();
        PoiSearch.Query query = new PoiSearch.Query(serach, "", "");
        query.setDistanceSort(true);
        query.setLocation(new LatLonPoint(lat, lng));
        query.setPageSize(size);
        PoiSearch poiSearch = new PoiSearch(mView.getContext(), query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // A null poiResult is treated as a reply with no items.
                ArrayList<PoiItem> result = poiResult != null ? poiResult.getPois() : null;
                // The counter goes up before the result is checked, and the rCode i is ignored. A
                // failed or empty search therefore still counts toward the eight, storing an empty
                // list.
                sum++;
                int sums = 0;
                if (result != null && result.size() > 0) {
                    for (PoiItem item:result) {
                        LatLonPoint llp = item.getLatLonPoint();
                        List<Photo> pps = item.getPhotos();
                        if(pps!=null) {
                            sums = pps.size();
                        }


                        int sumig = 0;
                        if(pps!=null) {
                            sumig = pps.size();
                        }
                        // MapUtil.distance gives the gap between the hit and the search centre.
                        // The Traffic keeps that distance together with the search word, so
                        // several transport hits can share one list and still tell their kinds
                        // apart.
                        double distanh = MapUtil.distance(llp.getLatitude(), llp.getLongitude(), lat, lng);
                        Traffic traffic = new Traffic(item.getTitle(), distanh, serach);
                        traffic.setLongitude1(llp.getLongitude());
                        traffic.setLatitude1(llp.getLatitude());
                        // Bus and subway stops get a walking estimate. Train stations, airports,
                        // ferries and the three place categories get a driving estimate.
                        if (serach.equals("公交站") || serach.equals("地铁站")) {
                            traffic.setNote(getWalkeTime(distanh, item.getTitle()));
                        } else {
                            traffic.setNote(getDiveeTime(distanh, item.getTitle()));
                        }
                        traffics.add(traffic);
                    }
                }
                // The branch depends on page size, not on key. A category searched with size 1
                // would be appended to the transport list instead of getting its own entry.
                if(size==1) {
                    jiaotong.addAll(traffics);
                } else {
                    map.put(key,traffics);
                }
                // all eight searches finished
                if(sum==8) {
                    // The "jt" entry is written only now, after the five transport callbacks have
                    // appended to jiaotong, and the whole map goes to the view in a single call.
                    map.put("jt",jiaotong);
                    if(mView!=null) mView.backSearchTraffic(map);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });

        poiSearch.searchPOIAsyn();
         // The returned list is still empty here and is filled later in the callback; searchType
         // ignores this return value.
         return traffics;
    }

    /**
     * Reads distance as kilometres, as the returned text does, and takes one second per metre,
     * roughly 1 m/s walking. For example, 0.5 becomes 500 s, which gives day 0, hour 0, min 8, so
     * "8分钟".
     */
    private String getWalkeTime(double distance, String jtname) {
        long longtine = (long) (distance * 1000);
        long day = longtine / (24 * 60 * 60);// 以天数为单位取整
        long hour = (longtine % (24 * 60 * 60)) / (60 * 60);// 以小时为单位取整
        long min = (longtine % (60 * 60)) / 60;// 以分钟为单位取整
        long s = (longtine % 60);
        String time = "";
        if (day > 0) {
            time = day + "天" + hour + "小时" + min + "分钟";
        } else if (hour > 0) {
            time = hour + "小时" + min + "分钟";
        } else {
            time = min + "分钟";
        }
        // Anything under 60 s would show as zero minutes and is shown as one minute instead; for
        // example, 0.03 gives 30 s.
        if(time.equals("0分钟")) time = "1分钟";
        // The raw double is concatenated as is, for example "距" + name + "0.5公里,步行约8分钟", so its
        // full decimal form appears in the note.
        return "距" + jtname + distance + "公里,步行约" + time;

    }

    private String getDiveeTime(double distance, String jtname) {

        // Driving is taken as 9 m/s, so metres are divided by 9. For example, 20 becomes 2222 s,
        // which is "37分钟", and 40 becomes 4444 s, which is "1小时14分钟".
        long longtine = (long) (distance * 1000 / 9.0);
        long day = longtine / (24 * 60 * 60);// 以天数为单位取整
        long hour = (longtine % (24 * 60 * 60)) / (60 * 60);// 以小时为单位取整
        long min = (longtine % (60 * 60)) / 60;// 以分钟为单位取整
        long s = (longtine % 60);
        String time = "";
        if (day > 0) {
            time = day + "天" + hour + "小时" + min + "分钟";
        } else if (hour > 0) {
            time = hour + "小时" + min + "分钟";
        } else {
            time = min + "分钟";
        }
        // Short drives round down to zero minutes, and 0.5 gives 55 s, so the same clamp shows
        // "1分钟".
        if(time.equals("0分钟")) time = "1分钟";
        return "距" + jtname + distance + "公里,驾车约" + time;
    }



}
