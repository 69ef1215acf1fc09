/*
 * Presenter for the comment screen that sends comment, like, delete and upload-token requests
 * through HttpUtil and hands the results to the attached view. Each request method subscribes on
 * the io scheduler, turns the JSON reply into a model with Gson, and handles the result on the
 * Android main thread. A status of 0 passes the payload to a view callback; any other status shows
 * the server's msg as a toast. Network or parse errors reach a second consumer that logs the
 * error, hides the dialog and shows a fixed message. One lazily created ProgressDialog is shared
 * by all calls, and every callback checks mView for null before touching the view.
 */
package sz.xinagdao.xiangdao.activity.comment;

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
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class CommentPresenter extends BasePresenterImpl<CommentContract.View> implements CommentContract.Presenter {

    /**
     * Single dialog shared by every request. showProDialog creates it once and reuses it, so
     * overlapping requests show and hide the same instance, and the first reply to arrive hides it
     * for all of them.
     */
    private ProgressDialog progressDialog;

    @Override
    public void qiniuToken(int userId) {
        HttpUtil.qiniuToken(userId)
                .map(new Function<JsonObject, Token>() {
                    @Override
                    public Token apply(JsonObject jsonObject) throws Exception {
                        // A fresh Gson is built for each reply. fromJson copies matching JSON keys
                        // onto Token fields, so status, msg and json come straight from the
                        // response body.
                        Gson gson = new Gson();
                        Token token = gson.fromJson(jsonObject, Token.class);

                        return token;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Token>() {
                    @Override
                    public void accept(Token token) throws Exception {
                        dismiss();
                        // Only status 0 counts as success; any other value, for example 1 or -1,
                        // takes the else branch. A failure whose msg is null or empty is silent,
                        // because TextUtils.isEmpty treats both as empty.
                        if (token.status == 0) {
                            //成功
                            if (mView != null) {
                                mView.backQiniuToken(token.json);
                            }
                        } else {
                            //失败
                            if (mView != null && !TextUtils.isEmpty(token.msg)) {
                                mView.showToast(token.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Logged with an empty tag. getLocalizedMessage may return null, in which
                        // case the text reads "throwablenull".
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.showToast("获取token失败");
                        }
                    }
                });
    }

    @Override
    public void like_comment(int userId, int commentId, int activeId) {
        showProDialog();
        HttpUtil.like_comment(userId, commentId, activeId)
                .map(new Function<JsonObject, Active>() {
                    @Override
                    public Active apply(JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        Active active = gson.fromJson(jsonObject, Active.class);

                        return active;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Active>() {
                    @Override
                    public void accept(Active active) throws Exception {
                        // dismiss and loadingErrorOrComplete run before the status check, so the
                        // loading state ends whether the server reported success or failure.
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }

                        if (active.status == 0) {
                            //成功
                            if (mView != null) {
                                mView.backZanok();
                            }
                        } else {
                            //失败
                            if (mView != null && !TextUtils.isEmpty(active.msg)) {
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
                            mView.loadingErrorOrComplete();
                            // loadingErrorOrComplete is called before the toast here, as in every
                            // error path in this class, so the view leaves its loading state even
                            // when no reply was parsed.
                            mView.showToast("点赞失败");
                        }
                    }
                });
    }

    @Override
    public void new_comment_list(Map<String, String> params) {
        HttpUtil.new_comment_list(params)
                .map(new Function<JsonObject, Comment>() {
                    @Override
                    public Comment apply(JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        Comment comment = gson.fromJson(jsonObject, Comment.class);

                        return comment;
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
                            //成功
                            if (mView != null) {
                                // The reply's json field is itself a Comment that acts as the page
                                // wrapper around the result list. When it is null, backComments is
                                // not called at all, not even with an empty list.
                                Comment page = comment.json;
                                if (page != null) {
                                    List<Comment.ResultBean> result = page.getResult();
                                    mView.backComments(result);
                                }
                            }
                        } else {
                            //失败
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

    @Override
    public void submit_comment(Map<String, String> params) {
        showProDialog();
        HttpUtil.submit_comment(params)
                .map(new Function<JsonObject, Comment>() {
                    @Override
                    public Comment apply(JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        Comment comment = gson.fromJson(jsonObject, Comment.class);

                        return comment;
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
                            //成功
                            if (mView != null) {
                                // Passes the whole parsed wrapper, not its result list, so the
                                // view decides which fields of the new comment to use.
                                mView.backCommentok(comment.json);
                            }
                        } else {
                            //失败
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
                            mView.showToast("提交评论失败");
                        }
                    }
                });
    }

    @Override
    public void comment_details_list(Map<String, String> params) {
        showProDialog();
        HttpUtil.comment_details_list(params)
                .map(new Function<JsonObject, Comment>() {
                    @Override
                    public Comment apply(JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        Comment comment = gson.fromJson(jsonObject, Comment.class);

                        return comment;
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
                            //成功
                            if (mView != null) {
                                // Both values come from the same json wrapper, so the count and
                                // the list describe one reply.
                                mView.backTotalcont(comment.json.getTotalCount());
                                mView.backCommentDetailList(comment.json.getResult());
                            }
                        } else {
                            //失败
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
                            mView.showToast("提交评论失败");
                        }
                    }
                });
    }

    @Override
    public void new_comment_child_list(Map<String, String> params) {
        showProDialog();
        HttpUtil.new_comment_child_list(params)
                .map(new Function<JsonObject, Comment>() {
                    @Override
                    public Comment apply(JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        Comment comment = gson.fromJson(jsonObject, Comment.class);

                        return comment;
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
                            //成功
                            if (mView != null) {
                                // As with the top-level list, a null json page skips the view
                                // callback entirely instead of passing an empty list.
                                Comment page = comment.json;
                                if (page != null) {
                                    List<Comment.ResultBean> result = page.getResult();
                                    mView.backChildComments(result);
                                }
                            }
                        } else {
                            //失败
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

    @Override
    public void delete_comment(String commentId) {
        showProDialog();
        HttpUtil.delete_comment(commentId)
                .map(new Function<JsonObject, Comment>() {
                    @Override
                    public Comment apply(JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        Comment comment = gson.fromJson(jsonObject, Comment.class);

                        return comment;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment comment) throws Exception {
                        // Dismissing before the status check means the dialog closes even when the
                        // server refuses the delete and only a toast follows.
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }

                        if (comment.status == 0) {
                            //成功
                            if (mView != null) {
                                mView.backDeleteComment();
                            }
                        } else {
                            //失败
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
     * Changes the dialog text only when a view is attached and the dialog already exists. Called
     * before the first showProDialog, it is silently ignored, so set the text after showing the
     * dialog.
     */
    public void setContent(String content) {
        if (mView != null && progressDialog != null) {
            progressDialog.setContent(content);
        }
    }

    /**
     * Builds the dialog on first use from mView.getContext() and reuses that instance afterwards,
     * so every later call shows it in the context captured at creation. Does nothing when no view
     * is attached.
     */
    public void showProDialog() {
        if (mView != null) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mView.getContext());
            }
            // show_ is called on every request, even if the dialog is already visible from an
            // earlier call that has not returned yet.
            progressDialog.show_();
        }
    }

    /**
     * A no-op when the view is detached or the dialog was never created. This lets each callback
     * call it whether or not its own request showed the dialog.
     */
    public void dismiss() {
        if (mView != null && progressDialog != null) {
            progressDialog.dismiss_();
        }
    }
}
