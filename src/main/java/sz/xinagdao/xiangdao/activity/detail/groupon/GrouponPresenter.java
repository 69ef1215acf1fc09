/*
 * Presenter that fetches house, hotel, room, price and comment data through HttpUtil, sends store,
 * like, comment-submit and delete requests, and uses AMap search services to turn a place name
 * into coordinates and coordinates into the nearest transport stop. Most network methods follow
 * one path: show the shared progress dialog, parse the JsonObject reply with Gson, subscribe on
 * the io scheduler, observe on the Android main thread, then dismiss the dialog and either pass a
 * status 0 result to a view callback or toast the server's msg. The one piece of state these calls
 * share is progressDialog, which is created lazily from the attached view's context and reused.
 * The map half is asynchronous as well: search starts six POI searches whose listeners fill one
 * shared list and counter, and the sixth reply to arrive triggers setMinsTraffic, which formats a
 * walking or driving time.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon;

import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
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

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Active;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.Price;
import sz.xinagdao.xiangdao.model.Room;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.model.Traffic;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.MapUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.view.ProgressDialog;

/**
 * Every callback checks mView before using it, because replies arrive asynchronously and the
 * checks keep a null mView from being dereferenced.
 */
public class GrouponPresenter extends BasePresenterImpl<GrouponContract.View> implements GrouponContract.Presenter {

    /**
     * Created on the first showProDialog call and never cleared in this class. Overlapping
     * requests share it, so the first reply to arrive calls dismiss_ on it even while other
     * requests are still pending.
     */
    private ProgressDialog progressDialog;

    /**
     * Sends houseId, collectType and hotelRoomType as given and parses the reply as Detail. On
     * status 0 it calls setStoreOk and also posts a Msg through RxBus, so other bus subscribers
     * are told as well as this view. The post sits inside the mView check, so it is skipped when
     * no view is attached.
     */
    @Override
    public void store(int houseId, int collectType, String hotelRoomType) {
       showProDialog();
        // Parsing sits upstream of observeOn, so it runs on whichever thread emits the response
        // rather than on the main thread. A parse exception skips the success consumer and goes to
        // the Throwable consumer below.
        HttpUtil.store(houseId,collectType,hotelRoomType).map(new Function<JsonObject, Detail>() {
            @Override
            public Detail apply(JsonObject jsonObject) throws Exception {
                // A new Gson with default settings is built for each reply, so fields map by name
                // with no custom adapters.
                final Gson gson = new Gson();
                return gson.fromJson(jsonObject, Detail.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Detail>() {
                    @Override
                    public void accept(Detail body) throws Exception {
                        // The dialog is dismissed before the status check, so it closes on both
                        // server success and server rejection.
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        // status 0 is the only success value.
                        if (body.status == 0) {
                            if (mView != null) {
                                RxBus.get().post(new Msg("shou"));
                                mView.setStoreOk();
                            }
                        } else {
                            // On server rejection, a null or empty msg gives no feedback beyond
                            // the closed dialog.
                            if (mView != null && !TextUtils.isEmpty(body.msg)) {
                                mView.showToast(body.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parse failure is only logged, with no toast, and
                        // loadingErrorOrComplete still runs so the view hears that the request
                        // ended.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                    }
                });
    }

    /**
     * isPro decides only whether the dialog is shown. dismiss runs in both callbacks either way
     * and affects only a dialog that already exists.
     */
    @Override
    public void search_list(Map<String, String> options,boolean isPro) {
        if(isPro) {
            showProDialog();
        }
        // The options map is forwarded unchanged; this presenter adds no paging or defaults of its
        // own.
        HttpUtil.search_list(options).map(new Function<JsonObject, Index>() {
            @Override
            public Index apply(JsonObject jsonObject) throws Exception {
                final Gson gson = new Gson();
                return gson.fromJson(jsonObject, Index.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Index>() {
                    @Override
                    public void accept(Index body) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (body.status == 0) {
                            if (mView != null) {
                                // body.json is read with no null check. If it were null, the
                                // exception thrown inside this consumer is routed by RxJava to the
                                // Throwable consumer below.
                                mView.backIndexs(body.json.getResult());
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(body.msg)) {
                                mView.showToast(body.msg);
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
     * Fetches an IndexDetail by a string houseId and passes body.json to backDetail with tag 1;
     * hotel_details calls the same view method with 2. A status 0 reply with a null json produces
     * no view callback. Neither callback here calls loadingErrorOrComplete; failure shows a fixed
     * toast instead.
     */
    @Override
    public void getVideoDetail(String houseId) {
        showProDialog();
        HttpUtil.getVideoDetail(houseId).map(new Function<JsonObject, IndexDetail>() {
            @Override
            public IndexDetail apply(JsonObject jsonObject) throws Exception {
                final Gson gson = new Gson();
                return gson.fromJson(jsonObject, IndexDetail.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IndexDetail>() {
                    @Override
                    public void accept(IndexDetail body) throws Exception {
                        dismiss();
                        if (body.status == 0) {
                            IndexDetail details = body.json;
                            if(mView != null) {
                                if (details != null) {
                                    // The second argument tells backDetail which request produced
                                    // the data.
                                    mView.backDetail(details, 1);
                                }
                            }

                        } else {
                            if(mView != null && !TextUtils.isEmpty(body.msg)) {
                                mView.showToast(body.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable TTTTTTTTTTTTTTTT");
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if(mView != null) {
                            // The toast text is fixed here and not taken from the throwable, which
                            // is only logged.
                            mView.showToast("获取小区信息失败");
                        }
                    }
                });
    }

    /**
     * Passes the parsed Price's json straight to backPrices with no null check. Neither path calls
     * loadingErrorOrComplete, and a failure shows a fixed toast.
     */
    @Override
    public void house_price_list(Map<String,String> options) {
       showProDialog();
        HttpUtil.house_price_list(options).map(new Function<JsonObject, Price>() {
            @Override
            public Price apply(JsonObject jsonObject) throws Exception {
                final Gson gson = new Gson();
                return gson.fromJson(jsonObject, Price.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Price>() {
                    @Override
                    public void accept(Price body) throws Exception {
                        dismiss();
                        if (body.status == 0) {
                            if (mView != null) {
                                // The whole json payload goes to the view; no filtering or sorting
                                // happens here.
                                mView.backPrices(body.json);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(body.msg)) {
                                mView.showToast(body.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.showToast("获取小区价格列表失败");
                        }
                    }
                });

    }

    /**
     * Loads child comments for the given options. loadingErrorOrComplete runs on success, on
     * server rejection and on failure alike.
     */
    @Override
    public void new_comment_child_list(Map<String, String> options) {
        showProDialog();
        HttpUtil.new_comment_child_list(options).map(new Function<JsonObject, Comment>() {
            @Override
            public Comment apply(JsonObject jsonObject) throws Exception {
                final Gson gson = new Gson();
                return gson.fromJson(jsonObject, Comment.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment body) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        // loadingErrorOrComplete has already run by this point, so the view gets
                        // that signal before any data or toast.
                        if (body.status == 0) {
                            if (mView != null) {
                                Comment json = body.json;
                                // The reply's json field is itself a Comment, and its getResult
                                // list holds the entries. A null json produces no callback;
                                // otherwise the list is passed on as getResult returns it.
                                if (json != null) {
                                    List<Comment.ResultBean> result = json.getResult();
                                    mView.backChildComments(result);
                                }
                            }

                        } else {
                            if (mView != null && !TextUtils.isEmpty(body.msg)) {
                                mView.showToast(body.msg);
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
     * Sends the comment id, user id and yesOrNo flag exactly as given; the flag is not interpreted
     * here.
     */
    @Override
    public void like_comment(int commentId, int userId, int yesOrNo) {
        showProDialog();
        HttpUtil.like_comment(commentId,userId,yesOrNo).map(new Function<JsonObject, Active>() {
            @Override
            public Active apply(JsonObject jsonObject) throws Exception {
                final Gson gson = new Gson();
                return gson.fromJson(jsonObject, Active.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Active>() {
                    @Override
                    public void accept(Active body) throws Exception {
                        dismiss();
                        if (body.status == 0) {
                            if (mView != null) {
                                // backZanok carries no payload; nothing in the reply beyond status
                                // and msg is read.
                                mView.backZanok();
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(body.msg)) {
                                mView.showToast(body.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.showToast("点赞失败");
                        }
                    }
                });

    }

    /**
     * This is the one request here that never calls showProDialog, yet both of its callbacks call
     * dismiss. That hides the shared dialog if an earlier call created it. On status 0 the Token's
     * json goes to backQiniuToken.
     */
    @Override
    public void qiniuToken(int type) {
        HttpUtil.qiniuToken(type).map(new Function<JsonObject, Token>() {
            @Override
            public Token apply(JsonObject jsonObject) throws Exception {
                final Gson gson = new Gson();
                return gson.fromJson(jsonObject, Token.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Token>() {
                    @Override
                    public void accept(Token body) throws Exception {
                        // The dismiss here can close a dialog opened by another request that is
                        // still running.
                        dismiss();
                        if (body.status == 0) {
                            if (mView != null) {
                               mView.backQiniuToken(body.json);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(body.msg)) {
                               mView.showToast(body.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                           mView.showToast("获取token失败");
                        }
                    }
                });

    }

    /**
     * Deletes by a string commentId. On success the view gets loadingErrorOrComplete and then
     * backDeleteComment with no payload, in that order.
     */
    @Override
    public void delete_comment(String commentId) {
        showProDialog();
        HttpUtil.delete_comment(commentId).map(new Function<JsonObject, Comment>() {
            @Override
            public Comment apply(JsonObject jsonObject) throws Exception {
                final Gson gson = new Gson();
                return gson.fromJson(jsonObject, Comment.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment body) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        // The deleted comment is not read back from the reply; only status and msg
                        // matter.
                        if (body.status == 0) {
                            if (mView != null) {
                                mView.backDeleteComment();
                            }

                        } else {
                            if (mView != null && !TextUtils.isEmpty(body.msg)) {
                                mView.showToast(body.msg);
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
     * Changes the text of the existing dialog only. Before the first showProDialog, or with no
     * view attached, it does nothing, so call it after showProDialog.
     */
    public void setContent (String content) {
        if (mView != null ) {
            if(progressDialog != null) {
                progressDialog.setContent(content);
            }
        }
    }

    /**
     * The dialog is built once, from the context of whichever view is attached at the first call,
     * and later calls just call show_ on that same instance. With no view attached, nothing is
     * created or shown.
     */
    public void showProDialog () {
        if (mView != null ) {
            if(progressDialog == null) {
                progressDialog = new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }
    }

    /**
     * Called first in every HTTP callback in this class. It does nothing when no dialog was ever
     * created or when mView is null.
     */
    public void dismiss () {
        if (mView != null ) {
            if(progressDialog != null) {
                progressDialog.dismiss_();
            }
        }
    }

    /**
     * Posts the options map and passes the reply's json to backCommentok with no null check.
     * Neither path calls loadingErrorOrComplete.
     */
    @Override
    public void submit_comment(Map<String, String> options) {
        showProDialog();
        HttpUtil.submit_comment(options).map(new Function<JsonObject, Comment>() {
            @Override
            public Comment apply(JsonObject jsonObject) throws Exception {
                final Gson gson = new Gson();
                return gson.fromJson(jsonObject, Comment.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment body) throws Exception {
                        dismiss();
                        if (body.status == 0) {
                            if (mView != null) {
                                // The json handed over is whatever Comment the server returned for
                                // the submission; no status beyond 0 is checked.
                                mView.backCommentok(body.json);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(body.msg)) {
                                mView.showToast(body.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.showToast("提交评论失败");
                        }
                    }
                });
    }

    /**
     * Fetches one comment by int id and passes the whole nested Comment to backDetailComments, not
     * just its result list as new_comment_child_list does. A null json produces no callback.
     */
    @Override
    public void comment_details(int commentId) {
        showProDialog();
        HttpUtil.comment_details(commentId).map(new Function<JsonObject, Comment>() {
            @Override
            public Comment apply(JsonObject jsonObject) throws Exception {
                final Gson gson = new Gson();
                return gson.fromJson(jsonObject, Comment.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment body) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (body.status == 0) {
                            if (mView != null) {
                                if(body.json != null) {
                                    // This null check prevents the view from ever receiving a null
                                    // detail comment from this path.
                                    mView.backDetailComments(body.json);
                                }
                            }

                        } else {
                            if (mView != null && !TextUtils.isEmpty(body.msg)) {
                                mView.showToast(body.msg);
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
     * Same flow as getVideoDetail, but keyed by an int hotelId and tagged 2. Unlike
     * getVideoDetail, it also calls loadingErrorOrComplete on every path.
     */
    @Override
    public void hotel_details(int hotelId) {
        showProDialog();
        HttpUtil.hotel_details(hotelId).map(new Function<JsonObject, IndexDetail>() {
            @Override
            public IndexDetail apply(JsonObject jsonObject) throws Exception {
                final Gson gson = new Gson();
                return gson.fromJson(jsonObject, IndexDetail.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IndexDetail>() {
                    @Override
                    public void accept(IndexDetail body) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (body.status == 0) {
                            IndexDetail details = body.json;
                            if(mView != null) {
                                if (details != null) {
                                    // Tag 2 marks hotel data, as opposed to the 1 that
                                    // getVideoDetail sends.
                                    mView.backDetail(details, 2);
                                }
                            }

                        } else {
                            if(mView != null && !TextUtils.isEmpty(body.msg)) {
                                mView.showToast(body.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if(mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取酒店详情失败");
                        }
                    }
                });
    }

    /**
     * Parses the room reply as IndexDetail as well, but routes it to backRoomDetail instead of
     * backDetail. A status 0 reply with a null json produces no callback.
     */
    @Override
    public void hotel_room_details(int detailHouseId) {
        showProDialog();
        HttpUtil.hotel_room_details(detailHouseId).map(new Function<JsonObject, IndexDetail>() {
            @Override
            public IndexDetail apply(JsonObject jsonObject) throws Exception {
                final Gson gson = new Gson();
                return gson.fromJson(jsonObject, IndexDetail.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IndexDetail>() {
                    @Override
                    public void accept(IndexDetail body) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (body.status == 0) {
                            IndexDetail details = body.json;
                            if(mView != null) {
                                if (details != null) {
                                    // The view receives only non-null details from this path.
                                    mView.backRoomDetail(details);
                                }
                            }

                        } else {
                            if (mView != null && !TextUtils.isEmpty(body.msg)) {
                                mView.showToast(body.msg);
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
                            mView.showToast("获取房间详情失败");
                        }
                    }
                });
    }

    /**
     * Only the options map is sent to the server. roomType is captured by the success consumer and
     * echoed back with the rooms in backRooms. It is not passed anywhere on failure.
     */
    @Override
    public void hotel_room_list(Map<String, String> options, int roomType) {
        showProDialog();
        HttpUtil.hotel_room_list(options).map(new Function<JsonObject, Room>() {
            @Override
            public Room apply(JsonObject jsonObject) throws Exception {
                final Gson gson = new Gson();
                return gson.fromJson(jsonObject, Room.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Room>() {
                    @Override
                    public void accept(Room body) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (body.status == 0) {
                            if (mView != null) {
                                // body.json is passed with no null check, together with the
                                // captured roomType.
                                mView.backRooms(body.json,roomType);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(body.msg)) {
                                mView.showToast(body.msg);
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
                            mView.showToast("获取房间列表失败");
                        }
                    }
                });
    }


    //根据地址名称获取经纬度
    public void getLatlon(final String name){
        // The search is built from the attached view's context, and the listener checks mView
        // again when the answer arrives. A new GeocodeSearch and listener are made on each call,
        // so repeated calls run independent lookups whose answers can arrive in any order.
        LogUtil.d("", "cityName = " + name);
        GeocodeSearch geoCodeSearch = new GeocodeSearch(mView.getContext());
        // The listener must be set before getFromLocationNameAsyn below, because the answer
        // arrives only through it. The reverse-geocode callback stays empty because only a forward
        // query is issued.
        geoCodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rcode) {
                // Only the success code is handled. Any other code ends with no callback and no
                // toast.
                if (rcode == AMapException.CODE_AMAP_SUCCESS) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0) {
                        // Only the first candidate is used, however many matches come back.
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        final double latitude = address.getLatLonPoint().getLatitude();
                        final double longitude = address.getLatLonPoint().getLongitude();
                        if(mView != null) {
                            LogUtil.d("","lat = " + latitude + " lng = " + longitude);
                            mView.backLatLng(latitude,longitude);
                        }
                    }else {
                        if(mView != null) {
                            // An empty or missing address list is treated as a bad name and
                            // produces this toast instead of coordinates.
                            mView.showToast("地址名出错");
                        }
                    }
                }
            }
        });
        // Trims the name, then removes every run of characters other than ASCII digits and
        // letters, CJK ideographs in U+4E00 to U+9FA5, and the listed punctuation. Spaces inside
        // the name go too, so " 深圳 南山#3 " becomes "深圳南山3". A name that cleans down to nothing is
        // still sent.
        GeocodeQuery query = new GeocodeQuery(name.trim().replaceAll("[^0-9a-zA-Z\u4e00-\u9fa5.，,。？“”]+","")
                , "29");
        geoCodeSearch.getFromLocationNameAsyn(query);
    }

    //根据经纬度寻找最近的交通
    public void search(double latitude, double longitude){
        // Runs six AMap keyword searches around the given point, one for each transport type:
        // high-speed rail station, train station, metro station, coach station, bus stop and
        // airport. Each listener reduces its page of results to the single nearest place and
        // appends it to mins. Whichever reply arrives sixth hands the list to setMinsTraffic. The
        // order of entries in mins follows arrival order, not the order in which the searches
        // start.
        PoiSearch poiSearch = null;
        PoiSearch poiSearch2 = null;
        List<Traffic> mins = new ArrayList<>();
        final double lat = latitude;
        final double lng = longitude;
        // A one-element array, because anonymous listeners can capture only effectively final
        // locals but still need to increment a shared count. Every reply counts, including one
        // with a null result.
        final int[] count = {0};
        PoiSearch.Query query = new PoiSearch.Query("高铁站", "", "");
        query.setDistanceSort(true);
        query.setLocation(new LatLonPoint(lat, lng));
        // Asks for one page of six results sorted by distance. The listener still measures each
        // returned place itself rather than relying on that order.
        query.setPageSize(6);
        poiSearch = new PoiSearch(mView.getContext(), query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // A null PoiResult is treated like an empty page, and the result code in i is not
                // read.
                ArrayList<PoiItem> pois = poiResult != null ? poiResult.getPois() : null;
                count[0]++;
                // Integer.MAX_VALUE is the starting best distance. An empty reply keeps it, with
                // an empty title and coordinates of 0,0, so such an entry wins later only if all
                // six searches came back empty. In that case all six tie and each one is reported.
                double dis = Integer.MAX_VALUE;
                String address = "";
                double latitude = 0;
                double longitude = 0;
                if (pois != null) {
                    for (PoiItem poiItem : pois) {
                        LatLonPoint location = poiItem.getLatLonPoint();
                        // Distance runs from each place to the search point; the time helpers
                        // later treat the value as kilometres.
                        double distance = MapUtil.distance(location.getLatitude(), location.getLongitude(), lat, lng);
                        // The strict comparison keeps the first of two equally distant places.
                        if (dis > distance) {
                            address = poiItem.getTitle();
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            dis = distance;
                        }
                    }
                }
                // The third argument is the type string that setMinsTraffic compares with the
                // bus-stop literal, so the two must stay identical.
                Traffic traffic = new Traffic(address, dis,"高铁站");
                // Adding the entry before setting its coordinates is harmless: the list holds the
                // same object, and nothing reads it until the sixth reply.
                mins.add(traffic);
                traffic.setLatitude1(latitude);
                traffic.setLongitude1(longitude);
                // 6 is the number of searches this method starts. Adding or removing a transport
                // type means changing this number in every listener.
                if(count[0] == 6) {
                    setMinsTraffic(mins, lat ,lng);
                }
            }
            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        // searchPOIAsyn returns at once; the listener runs when AMap answers.
        poiSearch.searchPOIAsyn();

        PoiSearch.Query query1 = new PoiSearch.Query("火车站", "", "");
        query1.setDistanceSort(true);
        query1.setLocation(new LatLonPoint(lat, lng));
        query1.setPageSize(6);
        // poiSearch2 is reassigned for each later search. Reassigning changes only the local
        // variable, and each search already started keeps its own listener.
        poiSearch2  = new PoiSearch(mView.getContext(), query1);
        poiSearch2.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                ArrayList<PoiItem> pois = poiResult != null ? poiResult.getPois() : null;
                count[0]++;
                double dis = Integer.MAX_VALUE;
                String address = "";
                double latitude = 0;
                double longitude = 0;
                if (pois != null) {
                    for (PoiItem poiItem : pois) {
                        LatLonPoint location = poiItem.getLatLonPoint();
                        double distance = MapUtil.distance(location.getLatitude(), location.getLongitude(), lat, lng);
                        if(dis > distance){
                            address = poiItem.getTitle();
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            dis = distance;
                        }
                    }
                }
                Traffic traffic = new Traffic(address, dis,"火车站");
                mins.add(traffic);
                traffic.setLatitude1(latitude);
                traffic.setLongitude1(longitude);
                if(count[0] == 6) {
                    setMinsTraffic(mins, lat ,lng);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch2.searchPOIAsyn();
        // Metro station search, with the same page size, sorting and reduction as the two before
        // it.
        PoiSearch.Query query2 = new PoiSearch.Query("地铁站", "", "");
        query2.setDistanceSort(true);
        query2.setLocation(new LatLonPoint(lat, lng));
        query2.setPageSize(6);
        poiSearch2  = new PoiSearch(mView.getContext(), query2);
        poiSearch2.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                ArrayList<PoiItem> pois = poiResult != null ? poiResult.getPois() : null;
                count[0]++;
                double dis = Integer.MAX_VALUE;
                String address = "";
                double latitude = 0;
                double longitude = 0;
                if (pois != null) {
                    for (PoiItem poiItem : pois) {
                        LatLonPoint location = poiItem.getLatLonPoint();
                        double distance = MapUtil.distance(location.getLatitude(), location.getLongitude(), lat, lng);
                        if(dis > distance){
                            address = poiItem.getTitle();
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            dis = distance;
                        }
                    }
                }
                Traffic traffic = new Traffic(address, dis,"地铁站");
                mins.add(traffic);
                traffic.setLatitude1(latitude);
                traffic.setLongitude1(longitude);
                if(count[0] == 6) {
                    setMinsTraffic(mins, lat ,lng);
                }
            }
            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        poiSearch2.searchPOIAsyn();

        // Coach station search, built the same way.
        PoiSearch.Query query5 = new PoiSearch.Query("客运站", "", "");
        query5.setDistanceSort(true);
        query5.setLocation(new LatLonPoint(lat, lng));
        query5.setPageSize(6);
        poiSearch2  = new PoiSearch(mView.getContext(), query5);
        poiSearch2.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                ArrayList<PoiItem> pois = poiResult != null ? poiResult.getPois() : null;
                count[0]++;
                double dis = Integer.MAX_VALUE;
                String address = "";
                double latitude = 0;
                double longitude = 0;
                if (pois != null) {
                    for (PoiItem poiItem : pois) {
                        LatLonPoint location = poiItem.getLatLonPoint();
                        double distance = MapUtil.distance(location.getLatitude(), location.getLongitude(), lat, lng);
                        if(dis > distance){
                            address = poiItem.getTitle();
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            dis = distance;
                        }
                    }
                }
                Traffic traffic = new Traffic(address, dis,"客运站");
                mins.add(traffic);
                traffic.setLatitude1(latitude);
                traffic.setLongitude1(longitude);
                if(count[0] == 6) {
                    setMinsTraffic(mins, lat ,lng);
                }
            }
            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }

        });
        poiSearch2.searchPOIAsyn();
        // Bus stops are the only type that setMinsTraffic times as a walk; every other type gets a
        // driving time.
        PoiSearch.Query query3 = new PoiSearch.Query("公交站", "", "");
        query3.setDistanceSort(true);
        query3.setLocation(new LatLonPoint(lat, lng));
        query3.setPageSize(6);
        poiSearch2  = new PoiSearch(mView.getContext(), query3);
        poiSearch2.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                ArrayList<PoiItem> pois = poiResult != null ? poiResult.getPois() : null;
                count[0]++;
                double dis = Integer.MAX_VALUE;
                String address = "";
                double latitude = 0;
                double longitude = 0;
                if (pois != null) {
                    for (PoiItem poiItem : pois) {
                        LatLonPoint location = poiItem.getLatLonPoint();
                        double distance = MapUtil.distance(location.getLatitude(), location.getLongitude(), lat, lng);
                        if(dis > distance){
                            address = poiItem.getTitle();
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            dis = distance;
                        }
                    }
                }
                Traffic traffic = new Traffic(address, dis,"公交站");
                mins.add(traffic);
                traffic.setLatitude1(latitude);
                traffic.setLongitude1(longitude);
                if(count[0] == 6) {
                    setMinsTraffic(mins, lat ,lng);
                }
            }
            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        poiSearch2.searchPOIAsyn();
        // Airport search, the sixth and last to start, though its reply may not be the last to
        // arrive.
        PoiSearch.Query query4 = new PoiSearch.Query("机场", "", "");
        query4.setDistanceSort(true);
        query4.setLocation(new LatLonPoint(lat, lng));
        query4.setPageSize(6);
        poiSearch2  = new PoiSearch(mView.getContext(), query4);
        poiSearch2.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                ArrayList<PoiItem> pois = poiResult != null ? poiResult.getPois() : null;
                count[0]++;
                double dis = Integer.MAX_VALUE;
                String address = "";
                double latitude = 0;
                double longitude = 0;
                if (pois != null) {
                    for (PoiItem poiItem : pois) {
                        LatLonPoint location = poiItem.getLatLonPoint();
                        double distance = MapUtil.distance(location.getLatitude(), location.getLongitude(), lat, lng);
                        if(dis > distance){
                            address = poiItem.getTitle();
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            dis = distance;
                        }
                    }
                }
                Traffic traffic = new Traffic(address, dis,"机场");
                // Here the coordinates are set before the entry is added, the reverse of the other
                // listeners; the outcome is the same.
                traffic.setLatitude1(latitude);
                traffic.setLongitude1(longitude);
                mins.add(traffic);
                if(count[0] == 6) {
                    setMinsTraffic(mins, lat ,lng);
                }
            }
            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        poiSearch2.searchPOIAsyn();
    }

    /**
     * Makes two passes over the six entries. The first finds the smallest distance; the second
     * reports every entry equal to it, so exact ties cause more than one backTraffic call. For
     * distances 3.2, 0.8 and 0.8, two calls are made. Exact == on doubles works here because both
     * sides are read from the same Traffic objects.
     */
    private void setMinsTraffic (List<Traffic> mins,double latitude ,double longitude) {
        double dis = Integer.MAX_VALUE;
        for (Traffic traffic : mins) {
            if (dis > traffic.getDistance()) {
                dis = traffic.getDistance();
            }
        }
        for (Traffic traffic : mins) {
            if (traffic.getDistance() == dis) {
                // Only the bus-stop type string selects the walking helper. Every other type,
                // including entries left empty by a failed search, is timed as a drive.
                String time = traffic.getType().equals("公交站") ? getWalkeTime(traffic.getDistance(), traffic) : getDiveeTime(traffic.getDistance(),traffic);
                if (mView != null) {
                    mView.backTraffic(traffic, time);
                }
            }
        }
    }

    /**
     * The distance in kilometres is walked at one metre a second, as getDiveeTime drives at nine.
     * For example, 2.7 becomes 2700 s, "45分钟".
     */
    private  String getWalkeTime (double distabce,Traffic traffic) {
        // Anything under 60 m gives "0分钟", which the check below turns into "1分钟".
        int second = (int) (distabce * 1000);
        // The int cast above saturates instead of wrapping, so an empty entry at Integer.MAX_VALUE
        // kilometres becomes 2147483647 s. The split below shows that as 24855天3小时14分钟.
        LogUtil.d("","distabce = "+distabce);
        // Splits the seconds into days, hours and minutes and drops the leftover seconds. 90000 s
        // gives 1天1小时0分钟, and 4000 s gives 1小时6分钟.
        long day = second / (24 * 3600);
        long hour = second % (24 * 3600) / 3600;
        long min = second % 3600 / 60;
        long s = second % 60;
        // Days are shown only for at least one full day, and hours only for at least one full
        // hour; otherwise only minutes appear.
        String time = day > 0 ? day + "天" + hour + "小时" + min +"分钟" :
                (hour > 0 ? hour + "小时" + min +"分钟" :
                 min + "分钟");
        if(time.equals("0分钟")) {
            time = "1分钟";
        }
        // The distance is appended in Java's default double form, unrounded, straight after the
        // address. For a stop named A at 2.7, the text is 距A2.7公里,步行约45分钟.
        String tet = "距" + traffic.getAddress() + distabce + "公里,步行约" + time;
        LogUtil.d("","tet = "+tet);
        return tet;
    }

    /**
     * Converts kilometres to metres and divides by 9, so 12 km gives 1333 s, shown as 22分钟, and 50
     * km gives 5555 s, shown as 1小时32分钟. It uses the same day, hour and minute split as the
     * walking helper but has no one-minute floor, so anything under 0.54 km reads 0分钟.
     */
    private String getDiveeTime(double distance, Traffic traffic) {
        long second = (long) (distance * 1000 / 9);
        LogUtil.d("","second "+second);
        LogUtil.d("","distabce = "+distance);
        long day = second / (24 * 3600);
        long hour = second % (24 * 3600) / 3600;
        long min = second % 3600 / 60;
        long s = second % 60;
        String time = day > 0 ? day + "天" + hour + "小时" + min +"分钟" :
                (hour > 0 ? hour + "小时" + min +"分钟" :
                        min + "分钟");
        // Same text shape as the walking helper, with 驾车 in place of 步行 and the distance again
        // unrounded.
        String tet = "距" + traffic.getAddress() + distance + "公里,驾车约" + time;
        LogUtil.d("","tet = "+tet);
        return tet;
    }

}
