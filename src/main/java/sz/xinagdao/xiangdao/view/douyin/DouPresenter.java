/*
 * Implements the screen's contract by turning each presenter call into one HttpUtil request and
 * parsing the JsonObject reply with Gson into a model. The result is handed to the attached view.
 * Every chain parses on the io scheduler and delivers on the Android main thread. There, a status
 * of 0 sends the payload to the matching back callback, and any other status shows the server's
 * msg as a toast. Some calls open a shared ProgressDialog first, and every success and error
 * callback calls dismiss, so whichever reply arrives first closes that one dialog. The view
 * reference is null-checked before each use, so replies arriving with no view attached have no
 * visible effect.
 */
package sz.xinagdao.xiangdao.view.douyin;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Active;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Details;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.LookHouse;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class DouPresenter extends BasePresenterImpl<DouContract.View> implements DouContract.Presenter {
    /**
     * Built lazily by showProDialog from the view's context, then reused by every later request.
     * It stays null until the first call that shows the dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the subscription of the latest link_list request only. The other requests keep no
     * handle, so nothing here can cancel them.
     */
    Disposable housSubscribe;

    /**
     * 七牛token
     */
    @Override
    public void qiniuToken(int type) {
        // This request opens no progress dialog, yet its callbacks still call dismiss, which
        // closes the shared dialog if another pending request showed it.
        HttpUtil.qiniuToken(type)
                .map(new Function<JsonObject, Token>() {
                    @Override
                    public Token apply(JsonObject jsonObject) throws Exception {
                        // A fresh Gson per reply. The mapping runs on the io thread because
                        // subscribeOn below moves the whole upstream there, while observeOn
                        // switches only the consumers to the main thread.
                        return new Gson().fromJson(jsonObject, Token.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Token>() {
                    @Override
                    public void accept(Token token) throws Exception {
                        dismiss();
                        // A status of 0 means success throughout this class, and only then does
                        // the json payload go to the view. Any other status shows msg, or nothing
                        // at all when msg is null or empty.
                        if (token.status == 0) {
                            if (mView != null)
                                mView.backQiniuToken(token.json);
                        } else {
                            if (mView != null && !TextUtils.isEmpty(token.msg))
                                mView.showToast(token.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network failures and exceptions thrown while parsing in map both end
                        // here. The view gets a fixed failure toast instead of a callback.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null)
                            mView.showToast("获取token失败");
                    }
                });
    }

    @Override
    public void link_list(Map<String, String> options) {
        // Disposing the previous list request first means only the most recent options produce
        // backHouseList. Without this step, a slow earlier reply could overwrite a newer list.
        if (housSubscribe != null)
            housSubscribe.dispose();
        // The Disposable is kept so the next call can cancel this one.
        housSubscribe = HttpUtil.link_list(options)
                .map(new Function<JsonObject, Details>() {
                    @Override
                    public Details apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, Details.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Details>() {
                    @Override
                    public void accept(Details details) throws Exception {
                        dismiss();
                        // loadingErrorOrComplete runs before the status check, so the view leaves
                        // its loading state on success and on server errors alike.
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        if (details.status == 0) {
                            if (mView != null) {
                                mView.backHouseList(details.json);
                            }
                        } else {
                            // A server error leaves the current list untouched and only shows msg.
                            if (mView != null && !TextUtils.isEmpty(details.msg))
                                mView.showToast(details.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取相关房源失败");
                        }
                    }
                });
    }

    @Override
    public void like_comment(int visit_id, int user_id, int like_status) {
        // Shows the blocking dialog before the request is built. It stays up until one of the
        // callbacks below calls dismiss.
        showProDialog();
        HttpUtil.like_comment(visit_id, user_id, like_status)
                .map(new Function<JsonObject, Active>() {
                    @Override
                    public Active apply(JsonObject jsonObject) throws Exception {
                        // The reply is parsed only for status and msg; backZanok receives no data.
                        return new Gson().fromJson(jsonObject, Active.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Active>() {
                    @Override
                    public void accept(Active commentap) throws Exception {
                        dismiss();
                        if (commentap.status == 0) {
                            if (mView != null) {
                                mView.backZanok();
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(commentap.msg))
                                mView.showToast(commentap.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Logged with an empty tag, as in every error path of this class.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.showToast("点赞失败");
                        }
                    }
                });
    }

    @Override
    public void submit_comment(Map<String, String> options) {
        // Submitting a comment blocks the screen with the dialog until the reply or an error
        // arrives.
        showProDialog();
        HttpUtil.submit_comment(options)
                .map(new Function<JsonObject, Comment>() {
                    @Override
                    public Comment apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, Comment.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment commentok) throws Exception {
                        dismiss();
                        // On success, the json field of the parsed reply, not the wrapper, goes to
                        // backCommentok.
                        if (commentok.status == 0) {
                            if (mView != null)
                                mView.backCommentok(commentok.json);
                        } else {
                            if (mView != null && !TextUtils.isEmpty(commentok.msg))
                                mView.showToast(commentok.msg);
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

    @Override
    public void new_comment_list(Map<String, String> options) {
        // Shows no dialog, but dismiss below still runs. The options map is passed to HttpUtil
        // untouched.
        HttpUtil.new_comment_list(options)
                .map(new Function<JsonObject, Comment>() {
                    @Override
                    public Comment apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, Comment.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment comments) throws Exception {
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        if (comments.status == 0) {
                            // A success reply with a null json is dropped silently, with no
                            // callback and no toast. Otherwise the result list is passed on as
                            // returned, which may itself be empty.
                            if (mView != null && comments.json != null) {
                                List<Comment.ResultBean> result = comments.json.getResult();
                                mView.backComments(result);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(comments.msg))
                                mView.showToast(comments.msg);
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

    @Override
    public void new_comment_child_list(Map<String, String> options) {
        // Same flow as new_comment_list, but it opens the dialog and delivers through
        // backChildComments, so the view can route the two lists separately.
        showProDialog();
        HttpUtil.new_comment_child_list(options)
                .map(new Function<JsonObject, Comment>() {
                    @Override
                    public Comment apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, Comment.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment comments) throws Exception {
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        if (comments.status == 0) {
                            if (mView != null && comments.json != null) {
                                List<Comment.ResultBean> result = comments.json.getResult();
                                mView.backChildComments(result);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(comments.msg))
                                mView.showToast(comments.msg);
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

    @Override
    public void delete_comment(final String id) {
        // Shows the dialog while the deletion is pending.
        showProDialog();
        HttpUtil.delete_comment(id)
                .map(new Function<JsonObject, Comment>() {
                    @Override
                    public Comment apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, Comment.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment comments) throws Exception {
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        // Only the status matters here. The parsed body is not passed on, and
                        // backDeleteComment takes no arguments.
                        if (comments.status == 0) {
                            if (mView != null) {
                                mView.backDeleteComment();
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(comments.msg))
                                mView.showToast(comments.msg);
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

    @Override
    public void dict(final int type) {
        // Shows no dialog, and a failure only ends the view's loading state, without any toast.
        HttpUtil.dict(type)
                .map(new Function<JsonObject, Dict>() {
                    @Override
                    public Dict apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, Dict.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Dict>() {
                    @Override
                    public void accept(Dict dict) throws Exception {
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        if (dict.status == 0) {
                            if (mView != null) {
                                List<Dict> json = dict.json;
                                // The list is serialized back to a JSON string so it can be stored
                                // in preferences and logged.
                                String data = new Gson().toJson(json);
                                LogUtil.d("", "data  " + data);
                                // Only type 1 reaches the view and the content_complaints cache.
                                // For example, a successful dict(2) calls no view method and only
                                // rewrites dirtTime1.
                                if (type == 1) {
                                    mView.backComplaints(json);
                                    SharedPreferencesUtil.getSpUtil().update("content_complaints", data);
                                }
                                // Written for every successful type, not only type 1. It is
                                // written only while a view is attached, since it sits inside the
                                // mView null check.
                                SharedPreferencesUtil.getSpUtil().update("dirtTime1", System.currentTimeMillis());
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(dict.msg))
                                mView.showToast(dict.msg);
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
    public void comment_details(int comment_id) {
        // Shows no dialog. The comment id is sent as given.
        HttpUtil.comment_details(comment_id)
                .map(new Function<JsonObject, Comment>() {
                    @Override
                    public Comment apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, Comment.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment comments) throws Exception {
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        // Unlike the list calls, the whole json object goes to backDetailComments
                        // rather than its result list, and a null json is dropped without notice.
                        if (comments.status == 0) {
                            if (mView != null && comments.json != null) {
                                mView.backDetailComments(comments.json);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(comments.msg))
                                mView.showToast(comments.msg);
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

    @Override
    public void visit_list(Map<String, String> options) {
        // Opens the dialog for the duration of the list request.
        showProDialog();
        HttpUtil.visit_list(options)
                .map(new Function<JsonObject, LookHouse>() {
                    @Override
                    public LookHouse apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, LookHouse.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LookHouse>() {
                    @Override
                    public void accept(LookHouse comments) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (comments.status == 0) {
                            if (mView != null) {
                                // Passes the result list out of the parsed json wrapper to
                                // backLookHouses.
                                mView.backLookHouses(comments.json.getResult());
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(comments.msg))
                                mView.showToast(comments.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取列表失败");
                        }
                    }
                });
    }

    @Override
    public void user_follow(int user_id, final int type) {
        // type is final so the anonymous consumer can capture it. The same value is echoed to
        // backFollow, so the view learns which action succeeded without reading the reply.
        showProDialog();
        HttpUtil.user_follow(user_id, type)
                .map(new Function<JsonObject, LookHouse>() {
                    @Override
                    public LookHouse apply(JsonObject jsonObject) throws Exception {
                        // The reply is parsed as LookHouse only to read status and msg. Its
                        // payload is never used.
                        return new Gson().fromJson(jsonObject, LookHouse.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LookHouse>() {
                    @Override
                    public void accept(LookHouse lookHouse) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (lookHouse.status == 0) {
                            if (mView != null) {
                                // For example, user_follow(7, 1) answers with backFollow(1) on
                                // success, whatever the reply body holds.
                                mView.backFollow(type);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(lookHouse.msg))
                                mView.showToast(lookHouse.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("关注失败");
                        }
                    }
                });
    }

    @Override
    public void visit_details(int visit_id) {
        // Unlike the other calls, the reply is parsed straight into LookHouse.ResultBean, and its
        // statusX, msgX and jsonX fields carry the envelope.
        HttpUtil.visit_details(visit_id)
                .map(new Function<JsonObject, LookHouse.ResultBean>() {
                    @Override
                    public LookHouse.ResultBean apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, LookHouse.ResultBean.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LookHouse.ResultBean>() {
                    @Override
                    public void accept(LookHouse.ResultBean comments) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        // getStatusX plays the role that status plays elsewhere. A value of 0
                        // hands jsonX to backVideoDetail, and anything else shows msgX if it is
                        // not empty.
                        if (comments.getStatusX() == 0) {
                            if (mView != null) {
                                mView.backVideoDetail(comments.jsonX);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(comments.msgX))
                                mView.showToast(comments.msgX);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取失败");
                        }
                    }
                });
    }


    /**
     * Replaces the text of a dialog that already exists. Before the first showProDialog call, or
     * with no view attached, it does nothing.
     */
    public void setContent(String msg) {
        if (mView != null && progressDialog != null) {
            progressDialog.setContent(msg);
        }
    }

    /**
     * Needs an attached view for its context. With mView null nothing is shown and no dialog is
     * created.
     */
    public void showProDialog() {
        if (mView != null) {
            if (progressDialog == null) {
                // Created once from the first attached view's context and reused by all later
                // calls.
                progressDialog = new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }
    }

    /**
     * Does nothing when no dialog was ever created or the view is gone. Every callback can
     * therefore call it unconditionally, including for requests that never showed the dialog.
     */
    public void dismiss() {
        if (mView != null && progressDialog != null) {
            progressDialog.dismiss_();
        }
    }
}
