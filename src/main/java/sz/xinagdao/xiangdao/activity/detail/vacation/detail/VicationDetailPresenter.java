/*
 * Drives a detail screen by turning view requests into network calls and handing parsed results
 * back to the view attached through BasePresenterImpl. Most request methods follow one shape: show
 * a shared progress dialog, take a JsonObject stream from HttpUtil, and parse it with Gson into a
 * model whose status field decides the outcome. Then, on the main thread, they dismiss the dialog
 * and either call a view callback for status 0 or toast the server's message. Stream errors are
 * logged and the dialog dismissed; some methods also end the view's loading state or toast a fixed
 * message. One method instead asks the AMap geocoder for the coordinates of a place name. The
 * lazily built progress dialog is the only state the presenter keeps itself, and nearly every view
 * call first checks mView for null, since the view may be gone when a response arrives.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation.detail;

import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.daltavel.datepickerlibrary.Sku;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Active;
import sz.xinagdao.xiangdao.model.Combo;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.HolidayDetail;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.view.ProgressDialog;

/**
 * Each request method builds its own Rx chain and returns without waiting, so several requests may
 * be in flight at once while sharing the one dialog. The first response to arrive dismisses that
 * dialog, whichever request opened it.
 */
public class VicationDetailPresenter extends BasePresenterImpl<VicationDetailContract.View>
        implements VicationDetailContract.Presenter {
    /**
     * Built by showProDialog from the view's context on first use and reused by every later
     * request; it is never replaced in this class. Until that first use it is null, which is why
     * dismiss and setContent test it before touching it.
     */
    private ProgressDialog progressDialog;
    /**
     * Sends the collection request with the dialog shown for its duration. On status 0, and only
     * while a view is attached, it posts a Msg on RxBus and then calls setStoreOk, so subscribers
     * of that bus hear of the change as well as this view. A non-zero status with a non-empty msg
     * becomes a toast. A non-zero status with an empty msg ends silently, apart from closing the
     * dialog and the loading state.
     */
    @Override
    public void store(int id, int collection_id, String access_token) {
        showProDialog();
        // subscribeOn(io) below starts the chain on the io scheduler, and observeOn(mainThread)
        // delivers both callbacks on the main thread. That is what lets them touch the dialog and
        // the view directly.
        HttpUtil.store(id, collection_id, access_token).map(new Function<JsonObject, Detail>() {
            @Override
            public Detail apply(JsonObject result) throws Exception {

                // Gson maps the whole response object into the model, so status and msg are read
                // from its top level. Fields missing from the response stay at their defaults: 0
                // for ints and null for objects.
                return new Gson().fromJson(result, Detail.class);
            }
        })

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Detail>() {
                               @Override
                               public void accept(Detail bean) throws Exception {
                                   // Dismissing first in both callbacks closes the dialog whatever
                                   // the outcome, before any branch below runs.
                                   dismiss();
                                   // Called on success and failure alike, so it marks the end of
                                   // loading rather than telling the view which way it went.
                                   if (mView != null)
                                       mView.loadingErrorOrComplete();
                                   int status = bean.status;
                                   // Status 0 is the only value taken as success; every other
                                   // value, negatives included, falls to the message branch.
                                   if (status == 0) {
                                       if (mView != null) {

                                           // Posted before setStoreOk, so bus listeners get the
                                           // event in the same main-thread pass as the view
                                           // update.
                                           RxBus.get().post(new Msg("shou"));
                                           mView.setStoreOk();
                                       }
                                   } else {
                                       // A null or empty msg is skipped, so no blank toast appears
                                       // for an unexplained failure.
                                       if (mView != null && !TextUtils.isEmpty(bean.msg)) {
                                           mView.showToast(bean.msg);
                                       }
                                   }

                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The log line is the only record of the cause; a failed store
                                // shows the user no toast, only the end of loading.
                                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                                dismiss();
                                if (mView != null)
                                    mView.loadingErrorOrComplete();

                            }
                        });

    }

    /**
     * Does nothing while no view is attached, because the dialog needs the view's context. The
     * first call builds the dialog and later calls show the same instance again, so it stays tied
     * to the context of the view present at that first call.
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
     * Has no effect when no view is attached or no dialog was ever built. That lets every callback
     * call it unconditionally, including those of requests that never showed the dialog.
     */
    public void dismiss() {
        if (mView != null && progressDialog != null) {
            progressDialog.dismiss_();
        }
    }


    /**
     * 七牛
     */
    @Override
    public void qiniuToken(int user_id) {
        // Fetches a token for user_id without showing the dialog, yet both callbacks still call
        // dismiss, which closes the dialog if another request had opened it. On status 0 the
        // parsed json payload goes to backQiniuToken. Neither branch calls loadingErrorOrComplete.
        HttpUtil.qiniuToken(user_id)
                .map(new Function<JsonObject, Token>() {
                    @Override
                    public Token apply(JsonObject result) throws Exception {
                        return new Gson().fromJson(result, Token.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Token>() {
                               @Override
                               public void accept(Token bean) throws Exception {
                                   dismiss();
                                   int status = bean.status;
                                   if (status == 0) {
                                       if (mView != null) {
                                           mView.backQiniuToken(bean.json);
                                       }
                                   } else {
                                       if (mView != null && !TextUtils.isEmpty(bean.msg)) {
                                           mView.showToast(bean.msg);
                                       }
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                                dismiss();
                                // Unlike store, a stream failure here is shown to the user as a
                                // fixed message, and the loading state is left untouched.
                                if (mView != null)
                                    mView.showToast("获取token失败");
                            }
                        });
    }


    /**
     * 提交评论
     */
    @Override
    public void submit_comment(Map<String, String> map) {
        // Posts whatever fields the map holds; no keys are checked or added here. On status 0,
        // bean.json goes to backCommentok as parsed, so a success response without that field
        // reaches the view as null. No branch calls loadingErrorOrComplete, so the dialog is the
        // only sign of progress.
        showProDialog();
        HttpUtil.submit_comment(map)
                .map(new Function<JsonObject, Comment>() {
                    @Override
                    public Comment apply(JsonObject result) throws Exception {
                        return new Gson().fromJson(result, Comment.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                               @Override
                               public void accept(Comment bean) throws Exception {
                                   dismiss();
                                   int status = bean.status;
                                   if (status == 0) {
                                       if (mView != null) {
                                           mView.backCommentok(bean.json);
                                       }
                                   } else {
                                       if (mView != null && !TextUtils.isEmpty(bean.msg)) {
                                           mView.showToast(bean.msg);
                                       }
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                                dismiss();
                                if (mView != null)
                                    mView.showToast("提交评论失败");
                            }
                        });
    }

    /**
     * 获取所有子评论
     */
    @Override
    public void new_comment_child_list(Map<String, String> map) {
        // Loads child comments for the map's parameters and passes json.getResult() to
        // backChildComments.
        showProDialog();
        HttpUtil.new_comment_child_list(map)
                .map(new Function<JsonObject, Comment>() {
                    @Override
                    public Comment apply(JsonObject result) throws Exception {
                        return new Gson().fromJson(result, Comment.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                               @Override
                               public void accept(Comment bean) throws Exception {
                                   dismiss();
                                   if (mView != null)
                                       mView.loadingErrorOrComplete();
                                   int status = bean.status;
                                   if (status == 0) {
                                       if (mView != null) {
                                           Comment json = bean.json;
                                           // When a status 0 response has no json object, no
                                           // callback runs, and the view only sees loading end.
                                           // The result list itself is passed on without further
                                           // checks.
                                           if (json != null) {
                                               List<Comment.ResultBean> child_result = json.getResult();
                                               mView.backChildComments(child_result);
                                           }
                                       }
                                   } else {
                                       if (mView != null && !TextUtils.isEmpty(bean.msg)) {
                                           mView.showToast(bean.msg);
                                       }
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failure both ends loading and shows a fixed toast, so the view
                                // leaves its loading state on every path.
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
     * 套餐详情:
     */
    @Override
    public void holiday_combo_details(int id) {
        // Requests one package by id and passes bean.json to backCombo without a null check. A
        // success response lacking that field therefore reaches the view as null. A stream failure
        // only ends loading and shows no toast.
        showProDialog();
        HttpUtil.holiday_combo_details(id)
                .map(new Function<JsonObject, Combo>() {
                    @Override
                    public Combo apply(JsonObject result) throws Exception {
                        return new Gson().fromJson(result, Combo.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Combo>() {
                               @Override
                               public void accept(Combo bean) throws Exception {
                                   dismiss();
                                   if (mView != null)
                                       mView.loadingErrorOrComplete();
                                   int status = bean.status;
                                   if (status == 0) {
                                       if (mView != null) {
                                           mView.backCombo(bean.json);
                                       }
                                   } else {
                                       if (mView != null && !TextUtils.isEmpty(bean.msg)) {
                                           mView.showToast(bean.msg);
                                       }
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                                dismiss();
                                if (mView != null)
                                    mView.loadingErrorOrComplete();
                            }
                        });
    }


    /**
     * 获取 sku 列表，结果交给 backSkus
     *
     * @param id
     */
    @Override
    public void holiday_order_list_sku(int id) {

        // Uses the same endpoint and parsing as holiday_order_list_sku2 and differs only in the
        // success callback, backSkus here versus backSkus2. The caller picks where the same list
        // is delivered by choosing the method.
        showProDialog();
        HttpUtil.holiday_order_list_sku(id)
                .map(new Function<JsonObject, Sku>() {
                    @Override
                    public Sku apply(JsonObject result) throws Exception {
                        // Parses straight into the date-picker library's Sku type, so that class
                        // decides which response keys are read, including the status and msg used
                        // below.
                        return new Gson().fromJson(result, Sku.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Sku>() {
                               @Override
                               public void accept(Sku bean) throws Exception {
                                   dismiss();
                                   if (mView != null)
                                       mView.loadingErrorOrComplete();
                                   int status = bean.status;
                                   if (status == 0) {
                                       if (mView != null) {
                                           mView.backSkus(bean.json);
                                       }
                                   } else {
                                       if (mView != null && !TextUtils.isEmpty(bean.msg)) {
                                           mView.showToast(bean.msg);
                                       }
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                                dismiss();
                                if (mView != null)
                                    mView.loadingErrorOrComplete();
                            }
                        });
    }

    /**
     * 获取 sku 列表，结果交给 backSkus2
     */
    @Override
    public void holiday_order_list_sku2(int id) {

        // Sends the same request with the id passed unchanged; only the success callback,
        // backSkus2, differs from holiday_order_list_sku.
        showProDialog();
        HttpUtil.holiday_order_list_sku(id)
                .map(new Function<JsonObject, Sku>() {
                    @Override
                    public Sku apply(JsonObject result) throws Exception {
                        return new Gson().fromJson(result, Sku.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Sku>() {
                               @Override
                               public void accept(Sku bean) throws Exception {
                                   dismiss();
                                   if (mView != null)
                                       mView.loadingErrorOrComplete();
                                   int status = bean.status;
                                   if (status == 0) {
                                       if (mView != null) {
                                           mView.backSkus2(bean.json);
                                       }
                                   } else {
                                       if (mView != null && !TextUtils.isEmpty(bean.msg)) {
                                           mView.showToast(bean.msg);
                                       }
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                                dismiss();
                                if (mView != null)
                                    mView.loadingErrorOrComplete();
                            }
                        });
    }

    /**
     * 点赞
     */
    @Override
    public void like_comment(int comment_id, int page, int user_id) {

        // Sends the like with the comment id, page and user id, all passed through unchanged. On
        // success it calls backZanok with nothing from the response, and no branch calls
        // loadingErrorOrComplete. A stream failure toasts a fixed message.
        showProDialog();
        HttpUtil.like_comment(comment_id, page, user_id)
                .map(new Function<JsonObject, Active>() {
                    @Override
                    public Active apply(JsonObject result) throws Exception {
                        return new Gson().fromJson(result, Active.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Active>() {
                               @Override
                               public void accept(Active bean) throws Exception {
                                   dismiss();
                                   int status = bean.status;
                                   if (status == 0) {
                                       if (mView != null) {
                                           mView.backZanok();
                                       }
                                   } else {
                                       if (mView != null && !TextUtils.isEmpty(bean.msg)) {
                                           mView.showToast(bean.msg);
                                       }
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                                dismiss();
                                if (mView != null)
                                    mView.showToast("点赞失败");
                            }
                        });
    }

    /**
     * 删除评论
     */
    @Override
    public void delete_comment(String comment_id) {
        // Takes the comment id as a String, unlike the int ids elsewhere in this class, and passes
        // it on as is. Success calls backDeleteComment with nothing from the response body, so the
        // view learns only that the status was 0.
        showProDialog();
        HttpUtil.delete_comment(comment_id)
                .map(new Function<JsonObject, Comment>() {
                    @Override
                    public Comment apply(JsonObject result) throws Exception {
                        return new Gson().fromJson(result, Comment.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                               @Override
                               public void accept(Comment bean) throws Exception {
                                   dismiss();
                                   if (mView != null)
                                       mView.loadingErrorOrComplete();
                                   int status = bean.status;
                                   if (status == 0) {
                                       if (mView != null) {
                                           mView.backDeleteComment();
                                       }
                                   } else {
                                       if (mView != null && !TextUtils.isEmpty(bean.msg)) {
                                           mView.showToast(bean.msg);
                                       }
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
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
     * 评论详情
     */
    @Override
    public void comment_details(int comment_id) {
        // Loads one comment by id and forwards bean.json only when it is present. A success
        // response without payload therefore ends loading and shows nothing more.
        showProDialog();
        HttpUtil.comment_details(comment_id)
                .map(new Function<JsonObject, Comment>() {
                    @Override
                    public Comment apply(JsonObject result) throws Exception {
                        return new Gson().fromJson(result, Comment.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                               @Override
                               public void accept(Comment bean) throws Exception {
                                   dismiss();
                                   if (mView != null)
                                       mView.loadingErrorOrComplete();
                                   int status = bean.status;
                                   if (status == 0) {
                                       if (mView != null) {
                                           if (bean.json != null)
                                               mView.backDetailComments(bean.json);
                                       }
                                   } else {
                                       if (mView != null && !TextUtils.isEmpty(bean.msg)) {
                                           mView.showToast(bean.msg);
                                       }
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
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
     * 评论列表
     */
    @Override
    public void new_comment_list(Map<String, String> map) {

        // Loads comments for the map's parameters without showing the dialog, so this request
        // alone puts up no overlay. dismiss in its callbacks still closes a dialog opened by
        // another request.
        HttpUtil.new_comment_list(map)
                .map(new Function<JsonObject, Comment>() {
                    @Override
                    public Comment apply(JsonObject result) throws Exception {
                        return new Gson().fromJson(result, Comment.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                               @Override
                               public void accept(Comment bean) throws Exception {
                                   dismiss();
                                   if (mView != null)
                                       mView.loadingErrorOrComplete();
                                   int status = bean.status;
                                   if (status == 0) {
                                       if (mView != null) {
                                           Comment json = bean.json;
                                           if (json != null) {
                                               // The result list and totalCount are taken from the
                                               // same json object and passed together. For example,
                                               // the view may receive a list of 10 items alongside
                                               // a totalCount of 45.
                                               List<Comment.ResultBean> result = json.getResult();
                                               int totalCount = json.getTotalCount();
                                               mView.backComments(result, totalCount);
                                           }
                                       }
                                   } else {
                                       if (mView != null && !TextUtils.isEmpty(bean.msg)) {
                                           mView.showToast(bean.msg);
                                       }
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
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
     * 度假详情
     */
    @Override
    public void holiday_details(int id) {
        // Loads the main detail by id and passes bean.json unchecked to bacKDetail, the name the
        // view contract declares. On a stream failure it also prints the stack trace, ends loading
        // and toasts a fixed message.
        showProDialog();
        HttpUtil.holiday_details(id)
                .map(new Function<JsonObject, HolidayDetail>() {
                    @Override
                    public HolidayDetail apply(JsonObject result) throws Exception {
                        return new Gson().fromJson(result, HolidayDetail.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HolidayDetail>() {
                               @Override
                               public void accept(HolidayDetail bean) throws Exception {
                                   dismiss();
                                   if (mView != null)
                                       mView.loadingErrorOrComplete();
                                   int status = bean.status;
                                   if (status == 0) {
                                       if (mView != null) {
                                           mView.bacKDetail(bean.json);
                                       }
                                   } else {
                                       if (mView != null && !TextUtils.isEmpty(bean.msg)) {
                                           mView.showToast(bean.msg);
                                       }
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            // This accept declares no throws clause, which an override may omit
                            // because the body throws no checked exception.
                            @Override
                            public void accept(Throwable throwable) {
                                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                                throwable.printStackTrace();
                                dismiss();
                                if (mView != null) {
                                    mView.loadingErrorOrComplete();
                                    mView.showToast("获取度假详情失败");
                                }
                            }
                        });
    }


    /**
     * 获取经纬度坐标
     */
    public void getLatlon(final String cityName) {
        // Looks up cityName with the AMap geocoder and reports the first match through backLatLng.
        // It reads mView.getContext() without a null check, so a view must be attached at call
        // time, and cityName must be non-null because trim is called on it. The search is
        // asynchronous: this method returns at once and the listener fires later on its own.
        LogUtil.d("", "cityName = " + cityName);
        // A new GeocodeSearch with its own listener is built per call, so overlapping calls each
        // report back separately and may finish in any order.
        GeocodeSearch geocodeSearch = new GeocodeSearch(mView.getContext());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

            // Only forward lookups are started below, so this reverse-geocoding callback is left
            // empty.
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // A non-success rCode is dropped without any toast. Only a success code with a
                // null or empty address list produces the address-name error toast.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getGeocodeAddressList() != null
                            && result.getGeocodeAddressList().size() > 0) {
                        // Only the first of possibly several matches is used; any others are
                        // ignored.
                        GeocodeAddress address = result.getGeocodeAddressList().get(0);
                        double latitude = address.getLatLonPoint().getLatitude();
                        double longitude = address.getLatLonPoint().getLongitude();
                        if (mView != null) {
                            LogUtil.d("", "lat = " + latitude + " lng = " + longitude);
                            mView.backLatLng(latitude, longitude);
                        }
                    } else {
                        if (mView != null)
                            mView.showToast("地址名出错");
                    }
                }

            }

        });

        // Keeps runs of digits, ASCII letters, the common CJK range and a few Chinese and ASCII
        // punctuation marks, and deletes every other run, spaces included. For example, " 花园
        // Lake-View(2) " trims to "花园 Lake-View(2)" and then becomes "花园LakeView2".
        String regex = "[^0-9a-zA-Z\u4e00-\u9fa5.，,。？“”]+";
        String name = cityName.trim().replaceAll(regex, "");
        // The city argument is the fixed string "29" on every call, whatever cityName names.
        GeocodeQuery query = new GeocodeQuery(name, "29");// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        geocodeSearch.getFromLocationNameAsyn(query);// 发起异步地理编码请求
    }

    /**
     * Changes the text of an existing dialog only. With no view attached, or before showProDialog
     * has built the dialog, the text is dropped rather than stored for later.
     */
    public void setContent(String content) {
        if (mView!=null&&progressDialog!=null){
            progressDialog.setContent(content);
        }
    }
}
