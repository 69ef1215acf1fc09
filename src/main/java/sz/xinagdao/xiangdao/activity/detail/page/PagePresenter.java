/*
 * Backs a detail page by running HTTP requests for an article, an upload token, comment lists,
 * likes, deletions, new comments and linked listings, and reporting each outcome to the view.
 * Every request method builds the same chain: an HttpUtil call emits a JsonObject, map parses it
 * with Gson into a model, the chain is subscribed on the io scheduler and observed on the Android
 * main thread. Success handlers close the shared progress dialog, mostly call
 * loadingErrorOrComplete, then pass the payload to a view callback when status is 0 or toast the
 * non-empty msg otherwise. Error handlers log, close the dialog and toast a fixed message. Each
 * view call is guarded by a null check on the inherited mView.
 */
package sz.xinagdao.xiangdao.activity.detail.page;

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
import sz.xinagdao.xiangdao.model.Details;
import sz.xinagdao.xiangdao.model.JStirng;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class PagePresenter extends BasePresenterImpl<PageContract.View> implements PageContract.Presenter {

    /**
     * Created lazily by the first showProDialog and reused by every later request, so it stays
     * null until then and dismiss and setContent do nothing before that first show.
     */
    private ProgressDialog progressDialog;

    /**
     * Builds the dialog from the view's Context, which is why it returns early with no view, and
     * shows the same instance on every call instead of creating a new one.
     */
    public void showProDialog() {
        if (mView == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mView.getContext());
        }
        progressDialog.show_();
    }

    /**
     * Only hides the dialog, keeping the instance for reuse; with no view or no dialog yet it does
     * nothing, so handlers may call it even when their request never opened the dialog.
     */
    public void  dismiss(){
        if (mView==null){
            return;
        }
        if (progressDialog!=null){
            progressDialog.dismiss_();
        }
    }

    @Override
    public void getArticleDetail(final String articleId) {
        // Opened before the request starts and closed by whichever handler runs, so the dialog
        // covers the whole round trip.
        showProDialog();
        // Since subscribeOn affects the upstream and observeOn comes after map, both the request
        // and the Gson parse run on an io thread, while both consumers run on the main thread.
        HttpUtil.getArticleDetail(articleId)
                .map(new Function<JsonObject, Active>() {
                    @Override
                    public Active apply(JsonObject jsonObject) throws Exception {
                        // A parse exception thrown here is delivered to the Throwable consumer
                        // below, so a malformed body ends in the failure toast rather than the
                        // status branch.
                        return new Gson().fromJson(jsonObject, Active.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Active>() {
                    @Override
                    public void accept(Active active) throws Exception {
                        // Closing the dialog and signalling completion before the status check
                        // makes both happen whether the server reports success or not.
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        // Only status 0 counts as success; any other value, for example 1, goes to
                        // the else branch, and if msg is empty there the user sees nothing beyond
                        // the finished loading state.
                        if (active.status == 0) {
                            if (mView != null) {
                                mView.backArticle(active.json);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(active.msg)) {
                                mView.showToast(active.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Logs with an empty tag and only the localized message, then falls
                        // through to the same dialog and view cleanup as a server-side failure.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取活动详情失败");
                        }
                    }
                });
    }

    @Override
    public void qiniuToken(int id) {
        // No dialog is opened here, yet both handlers call dismiss, which hides the shared dialog
        // if another request has it showing at that moment.
        HttpUtil.qiniuToken(id)
                .map(new Function<JsonObject, Token>() {
                    @Override
                    public Token apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, Token.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Token>() {
                    @Override
                    public void accept(Token token) throws Exception {
                        // Unlike the other success handlers this one never calls
                        // loadingErrorOrComplete, so the view's loading state is untouched by a
                        // token response.
                        dismiss();
                        if (token.status == 0) {
                            if (mView != null) {
                                // Hands the parsed json payload to the view on success; what it
                                // holds is defined by the Token model.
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

    @Override
    public void comment_list(Map<String, String> map) {
        // The map is forwarded unchanged as the request parameters, and no dialog is shown, though
        // dismiss still runs in both handlers.
        HttpUtil.new_comment_list(map)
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
                    public void accept(Comment comment) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (comment.status == 0) {
                            if (mView != null) {
                                Comment json = comment.json;
                                // A status of 0 with no json body skips backResult entirely, so
                                // the view is only told loading finished and receives no list.
                                if (json != null) {

                                    List<Comment.ResultBean> result = json.getResult();
                                    // Passes whatever getResult returns, without a null or empty
                                    // check, so the view must handle both.
                                    mView.backResult(result);
                                }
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

    @Override
    public void like_comment(int comment_id, int user_id, int is_vote) {
        showProDialog();
        // The three arguments are forwarded as given; is_vote is not checked here, so any int
        // reaches the server.
        HttpUtil.like_comment(comment_id, user_id, is_vote)
                .map(new Function<JsonObject, JStirng>() {
                    @Override
                    public JStirng apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, JStirng.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JStirng>() {
                    @Override
                    public void accept(JStirng jStirng) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (jStirng.status == 0) {
                            if (mView != null) {
                                // The success callback carries no data, so the view has to update
                                // its own like state.
                                mView.backZanok();
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(jStirng.msg)) {
                                mView.showToast(jStirng.msg);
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
                            mView.showToast("点赞失败");
                        }

                    }
                });
    }

    @Override
    public void delete_comment(String id) {
        showProDialog();
        // The response is parsed into Comment only to read status and msg; its json payload is
        // ignored on success.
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
                    public void accept(Comment comment) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (comment.status == 0) {
                            if (mView != null) {
                                // Only signals success; removing the comment from the displayed
                                // list is left to the view.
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
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            // Reuses the same failure text as the comment fetches, so a failed
                            // delete reads the same to the user as a failed list load.
                            mView.showToast("获取评论失败");
                        }

                    }
                });
    }


    /**
     * Changes the dialog text only when the dialog already exists, so it must follow showProDialog
     * to take effect; before that, or with no view, the text is dropped.
     */
    public void setContent(String content) {
        if (mView == null) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.setContent(content);
        }
    }

    /**
     * 获取子评论或子子评论
     */
    @Override
    public void new_comment_child_list(Map<String, String> map) {
        // Follows the same steps as comment_list except that it opens the dialog and sends the
        // list to backChildComments.
        showProDialog();
        HttpUtil.new_comment_child_list(map)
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
                    public void accept(Comment comment) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (comment.status == 0) {
                            if (mView != null) {
                                Comment json = comment.json;
                                // As in comment_list, a success without a json body delivers
                                // nothing to backChildComments.
                                if (json != null) {
                                    List<Comment.ResultBean> result = json.getResult();
                                    mView.backChildComments(result);
                                }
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
     * 提交评论
     */
    @Override
    public void submit_comment(Map<String, String> map) {
        showProDialog();
        // Parameters pass through unchanged; the response is parsed into the same Comment model
        // used for the lists.
        HttpUtil.submit_comment(map)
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
                    public void accept(Comment comment) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (comment.status == 0) {
                            if (mView != null) {
                                // Passes comment.json, the nested Comment object, not the wrapper
                                // that carries status and msg.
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
                        if (mView != null) {

                            // The view is told loading ended before the toast, matching the order
                            // in the other error handlers.
                            mView.loadingErrorOrComplete();
                            mView.showToast("提交评论失败");
                        }

                    }
                });
    }

    @Override
    public void link_list(Map<String, String> map) {
        showProDialog();
        // Uses the Details model rather than Comment, and its json payload goes to backHouseList
        // on success.
        HttpUtil.link_list(map)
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
                        if (mView != null) {
                            mView.loadingErrorOrComplete();

                        }
                        // Same rule as the other handlers: status 0 forwards details.json,
                        // anything else toasts a non-empty msg.
                        if (details.status == 0) {
                            if (mView != null) {
                                mView.backHouseList(details.json);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(details.msg)) {
                                mView.showToast(details.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the dialog is closed and the view both ends loading and shows
                        // a fixed message, as in the other requests.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取相关房源失败");
                        }

                    }
                });
    }

}
