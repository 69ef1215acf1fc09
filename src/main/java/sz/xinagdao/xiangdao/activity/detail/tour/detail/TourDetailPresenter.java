/*
 * Drives the tour detail screen's network requests: each request method calls one HttpUtil
 * endpoint, parses the JsonObject reply into a model with Gson, and hands the result to the
 * attached view on the Android main thread. Replies share one convention: status 0 is success and
 * the model's json payload goes to a matching View callback, while any other status shows the
 * server's msg as a toast when it is non-empty. Request errors, including parse failures, reach a
 * second consumer that logs and closes the dialog. One ProgressDialog is shared by all requests,
 * and each use of mView is null-checked first.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.detail;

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
import sz.xinagdao.xiangdao.model.Active;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.Sku;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.model.TourDetail;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class TourDetailPresenter extends BasePresenterImpl<TuorDetailContract.View> implements TuorDetailContract.Presenter {
    /**
     * Shared by every request of this presenter: built lazily on the first showProDialog call that
     * finds a view attached, then reused, so dismiss and setContent act on that one instance.
     */
    private ProgressDialog progressDialog;

    @Override
    public void store(int taid, int atype, String token) {
        // The dialog opens before the request is sent; both consumers below call dismiss, so it
        // closes whether the reply succeeds, fails its status check, or errors.
        showProDialog();
        HttpUtil.store(taid, atype, token)
                .map(new Function<JsonObject, Detail>() {
                    @Override
                    public Detail apply(JsonObject jsonObject) throws Exception {
                        Detail detail = new Gson().fromJson(jsonObject, Detail.class);
                        return detail;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Detail>() {
                    @Override
                    public void accept(Detail detail) throws Exception {
                        // Dismiss and loadingErrorOrComplete run before the status check, so the
                        // view leaves its loading state for success and failure replies alike.
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (detail.status == 0) {
                            if (mView != null) {
                                // The Msg event is posted on RxBus before setStoreOk so other
                                // subscribers receive it; because the post sits inside the mView
                                // check, nothing is broadcast if mView is null when the reply
                                // arrives.
                                RxBus.get().post(new Msg("shou"));
                                mView.setStoreOk();
                            }
                        } else {
                            // A non-zero status with a null or empty msg ends silently, since
                            // TextUtils.isEmpty covers both cases: no toast and no callback.
                            if (mView != null && !TextUtils.isEmpty(detail.msg)) {
                                mView.showToast(detail.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed store request only ends the loading state; unlike most other
                        // requests here it shows no toast.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                    }
                });
    }


    /**
     * Does nothing while mView is null, because the dialog is constructed from mView.getContext();
     * a dialog created earlier is reused rather than rebuilt, so repeated calls show the same
     * instance.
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
     * A no-op when no view is attached or no dialog was ever created, which lets the consumers
     * call it unconditionally, including in requests that never opened the dialog.
     */
    public void dismiss() {
        if (mView != null) {
            if (progressDialog != null) {
                progressDialog.dismiss_();
            }
        }
    }

    /**
     * Only changes the text of an existing dialog and never creates one, so it has no effect
     * before the first showProDialog that ran with a view attached.
     */
    public void setContent(String content) {
        if (mView != null) {
            if (progressDialog != null) {
                progressDialog.setContent(content);
            }
        }

    }

    /**
     * Opens no dialog, yet both consumers call dismiss, which closes the shared dialog if another
     * request of this presenter left it showing. Neither consumer calls loadingErrorOrComplete; a
     * failure is reported only through a fixed toast.
     */
    @Override
    public void qiniuToken(int atype) {
        HttpUtil.qiniuToken(atype)
                .map(new Function<JsonObject, Token>() {
                    @Override
                    public Token apply(JsonObject jsonObject) throws Exception {
                        Token token = new Gson().fromJson(jsonObject, Token.class);
                        return token;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Token>() {
                    @Override
                    public void accept(Token token) throws Exception {
                        dismiss();
                        // Status and msg are read from the parsed wrapper, while backQiniuToken
                        // receives token.json, the contract's Token, so the view gets the payload
                        // object rather than the wrapper.
                        if (token.status == 0) {
                            if (mView != null) {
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
                        if (mView != null) {
                            mView.showToast("获取token失败");
                        }
                    }
                });
    }

    /**
     * Opens the dialog and, on status 0, passes tourDetail.json to backTourDetail as is, without
     * the null check that the comment list and comment detail requests apply.
     */
    @Override
    public void tour_journey_details(int tour_journey_id) {
        showProDialog();
        HttpUtil.tour_journey_details(tour_journey_id)
                .map(new Function<JsonObject, TourDetail>() {
                    @Override
                    public TourDetail apply(JsonObject jsonObject) throws Exception {
                        TourDetail token = new Gson().fromJson(jsonObject, TourDetail.class);
                        return token;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TourDetail>() {
                    @Override
                    public void accept(TourDetail tourDetail) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (tourDetail.status == 0) {
                            if (mView != null ) {
                                mView.backTourDetail(tourDetail.json);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(tourDetail.msg)) {
                                mView.showToast(tourDetail.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Like store, a failure here ends the loading state without any toast.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                    }
                });

    }
    /**
     * The caller's map goes straight to HttpUtil.submit_comment; this method adds no fields of its
     * own. Neither consumer calls loadingErrorOrComplete, so the view gets backCommentok with the
     * parsed json on success, a server msg toast on a non-zero status, or a fixed toast on error.
     */
    @Override
    public void submit_comment(Map<String, String> map) {
        showProDialog();
        HttpUtil.submit_comment(map)
                .map(new Function<JsonObject, Comment>() {
                    @Override
                    public Comment apply(JsonObject jsonObject) throws Exception {
                        Comment request = new Gson().fromJson(jsonObject, Comment.class);
                        return request;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment comment) throws Exception {
                        dismiss();
                        if (comment.status == 0) {
                            if (mView != null ) {
                                mView.backCommentok(comment.json);
                            }
                        } else {
                            if (mView != null&& !TextUtils.isEmpty(comment.msg)) {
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
                            mView.showToast("提交评论失败");
                        }
                    }
                });
    }
    /**
     * Fetches child comments with the caller's parameter map and shows the dialog for this
     * request, unlike the top-level new_comment_list.
     */
    @Override
    public void new_comment_child_list(Map<String, String> maps) {
        showProDialog();
        HttpUtil.new_comment_child_list(maps)
                .map(new Function<JsonObject, Comment>() {
                    @Override
                    public Comment apply(JsonObject jsonObject) throws Exception {
                        Comment token = new Gson().fromJson(jsonObject, Comment.class);
                        return token;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment comment) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (comment.status == 0) {
                            // Status 0 with a null json counts as success yet calls nothing beyond
                            // loadingErrorOrComplete, so the view sees loading end with no
                            // children delivered.
                            if (mView != null && comment.json != null) {
                                // Only the result list is passed on, with no total count, unlike
                                // new_comment_list.
                                List<Comment.ResultBean> result = comment.json.getResult();
                                mView.backChildComments(result);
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
                        // On error the view both ends its loading state and shows a fixed toast.
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取评论失败");
                        }
                    }
                });
    }

    /**
     * The three ints go to HttpUtil in the order given; the reply is parsed as Active and only its
     * status and msg are read, so success calls backZanok with no payload and no
     * loadingErrorOrComplete.
     */
    @Override
    public void like_comment(int commentid, int userid, int type) {
        showProDialog();
        HttpUtil.like_comment(commentid, userid, type)
                .map(new Function<JsonObject, Active>() {
                    @Override
                    public Active apply(JsonObject jsonObject) throws Exception {
                        Active token = new Gson().fromJson(jsonObject, Active.class);
                        return token;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Active>() {
                    @Override
                    public void accept(Active active) throws Exception {
                        dismiss();
                        if (active.status == 0) {
                            if (mView != null ) {
                                mView.backZanok();
                            }
                        } else {
                            if (mView != null&& !TextUtils.isEmpty(active.msg)) {
                                mView.showToast(active.msg);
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
     * Takes commentid as a String, while like_comment and comment_details take an int, and passes
     * it as is to HttpUtil. Success carries no data to the view; backDeleteComment is called after
     * loadingErrorOrComplete.
     */
    @Override
    public void delete_comment(String commentid) {
        showProDialog();
        HttpUtil.delete_comment(commentid)
                .map(new Function<JsonObject, Comment>() {
                    @Override
                    public Comment apply(JsonObject jsonObject) throws Exception {
                        Comment request = new Gson().fromJson(jsonObject, Comment.class);
                        return request;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment request) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (request.status == 0) {
                            if (mView != null) {
                                mView.backDeleteComment();
                            }
                        } else {
                            if (mView != null&&!TextUtils.isEmpty(request.msg)) {
                                mView.showToast(request.msg);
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
     * Hands the whole Comment json payload to backDetailComments rather than just its result list,
     * and only when json is non-null; status 0 with no json ends the loading state and nothing
     * else.
     */
    @Override
    public void comment_details(int commentid) {
        showProDialog();
        HttpUtil.comment_details(commentid)
                .map(new Function<JsonObject, Comment>() {
                    @Override
                    public Comment apply(JsonObject jsonObject) throws Exception {
                       Comment token = new Gson().fromJson(jsonObject, Comment.class);
                        return token;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment comment) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (comment.status == 0) {
                            if (mView != null && comment.json != null) {
                                mView.backDetailComments(comment.json);
                            }
                        } else {
                            if (mView != null&& !TextUtils.isEmpty(comment.msg)) {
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
     * Opens no dialog, so the list loads without the blocking dialog; dismiss in the consumers
     * still closes the shared one if another request left it open.
     */
    @Override
    public void new_comment_list(Map<String, String> maps) {
        HttpUtil.new_comment_list(maps)
                .map(new Function<JsonObject, Comment>() {
                    @Override
                    public Comment apply(JsonObject jsonObject) throws Exception {
                        Comment token = new Gson().fromJson(jsonObject, Comment.class);
                        return token;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment comment) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (comment.status == 0) {
                            if (mView != null && comment.json != null) {
                                // The page of results and the server's totalCount travel together:
                                // a reply whose result holds 10 items and whose totalCount is 35
                                // produces backComments(those 10 items, 35). Both values come from
                                // the same json object, which the check above guarantees is
                                // non-null.
                                List<Comment.ResultBean> result = comment.json.getResult();
                                int count = comment.json.getTotalCount();
                                mView.backComments(result, count);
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
                            mView.loadingErrorOrComplete();//刷新/加载失败
                            mView.showToast("获取评论失败");

                        }
                    }
                });
    }

    /**
     * Also opens no dialog. On status 0, sku.json goes to backSkus without a null check; the
     * contract types it as List<Sku>, so a missing payload reaches the view as null.
     */
    @Override
    public void list_sku(Map<String, String> maps) {
        HttpUtil.list_sku(maps)
                .map(new Function<JsonObject, Sku>() {
                    @Override
                    public Sku apply(JsonObject jsonObject) throws Exception {
                        Sku token = new Gson().fromJson(jsonObject, Sku.class);
                        return token;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Sku>() {
                    @Override
                    public void accept(Sku sku) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (sku.status == 0) {
                            if (mView != null ) {
                                mView.backSkus(sku.json);
                            }
                        } else {
                            if (mView != null&& !TextUtils.isEmpty(sku.msg)) {
                                mView.showToast(sku.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            // On error the view both ends its loading state and shows a fixed
                            // toast, even though this request opened no dialog.
                            mView.loadingErrorOrComplete();//刷新/加载失败
                            mView.showToast("获取日期失败");

                        }
                    }
                });
    }
}
