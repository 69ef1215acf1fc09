/*
 * Presenter for the story screen that turns view requests into HttpUtil calls and hands the parsed
 * results back to mView. Every request method uses the same pipeline. The JsonObject from the
 * HttpUtil observable is mapped by Gson into a model class, and delivery is moved to the Android
 * main thread. The subscriber then hides the progress dialog and checks status == 0: on success it
 * calls a back* method on the view, otherwise it shows the server's msg. Network and parse
 * failures reach an error consumer that logs the throwable and toasts a fixed text. The one
 * ProgressDialog field is state shared by all requests; showProDialog creates it lazily and
 * dismiss hides it.
 */
package sz.xinagdao.xiangdao.fragment.story;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Active;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.Details;
import sz.xinagdao.xiangdao.model.Home;
import sz.xinagdao.xiangdao.model.LookHouse;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

/**
 * Implements the StoryContrat.Presenter callbacks. mView comes from BasePresenterImpl and is
 * checked for null before every use here, so a result that arrives while it is null is dropped
 * without a crash.
 */
public class StoryPresenter extends BasePresenterImpl<StoryContrat.View> implements StoryContrat.Presenter {

    /**
     * A single dialog reused by every request. It stays null until showProDialog first runs with a
     * non-null view, and while it is null dismiss and setContent do nothing.
     */
    private ProgressDialog progressDialog;

    /**
     * 获取七牛云token
     */
    @Override
    public void qiniuToken(int isVideo) {
        // Fetches an upload token, passing isVideo through unchanged. No dialog is shown first, so
        // the dismiss calls below either hide a dialog left open by another request or do nothing
        // if none was ever created. The Gson mapping sits before observeOn, so only the parsed
        // Token, not the raw JSON, is handed to the main thread.
        HttpUtil.qiniuToken(isVideo)
                .map(new Function<JsonObject, Token>() {
                    @Override
                    public Token apply(@NonNull JsonObject jsonObject) throws Exception {
                        // A new Gson is built per response. It fills Token's fields from matching
                        // JSON keys, and keys with no matching field are ignored.
                        Gson gson = new Gson();
                        Token model;
                        model = gson.fromJson(jsonObject, Token.class);
                        return model;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Token>() {
                    @Override
                    public void accept(Token model) throws Exception {
                        // dismiss comes first so the spinner is hidden whichever branch follows.
                        dismiss();//消失
                        // Status 0 is the only value treated as success. Any other value shows the
                        // server's msg, and a null or empty msg shows nothing, leaving the user
                        // with no feedback.
                        if (model.status == 0) {
                            // model.json is passed on without a null check, so the view receives
                            // whatever the json field held.
                            if (mView != null) mView.backQiniuToken(model.json);
                        } else {
                            if (mView != null && !TextUtils.isEmpty(model.msg))
                                mView.showToast(model.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    // Receives transport and Gson parse failures. Under RxJava 2 subscribe with
                    // consumers, it also receives any exception thrown inside the success consumer
                    // above.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();//消失
                        // The toast text is fixed; the throwable's own message reaches only the
                        // log.
                        if (mView != null) mView.showToast("获取token失败");
                    }
                });

    }

    /**
     * 评论点赞
     */
    @Override
    public void like_comment(int commentId, int isLike, int isVideo) {
        // The dialog is shown before the request, and the matching dismiss is the first step in
        // both consumers below.
        showProDialog();
        // commentId, isLike and isVideo go to HttpUtil as they are; nothing here checks their
        // values.
        HttpUtil.like_comment(commentId, isLike, isVideo)
                .map(new Function<JsonObject, Active>() {
                    @Override
                    public Active apply(@NonNull JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        Active model;
                        model = gson.fromJson(jsonObject, Active.class);
                        return model;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Active>() {
                    @Override
                    public void accept(Active model) throws Exception {
                        dismiss();//消失
                        if (model.status == 0) {
                            // backZanok takes no data, so only the status of the Active response
                            // matters.
                            if (mView != null) mView.backZanok();
                        } else {
                            if (mView != null && !TextUtils.isEmpty(model.msg))
                                mView.showToast(model.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();//消失
                        if (mView != null) mView.showToast("点赞失败");
                    }
                });
    }


    /**
     * 获取故事列表
     */
    @Override
    public void tale_list2(String latitude, int longitude) {

        // Loads the story list without showing the dialog. The dismiss below still runs and is a
        // no-op when no dialog exists.
        HttpUtil.tale_list2(latitude, longitude)
                .map(new Function<JsonObject, Home>() {
                    @Override
                    public Home apply(@NonNull JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        Home model;
                        model = gson.fromJson(jsonObject, Home.class);
                        return model;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Home>() {
                    @Override
                    public void accept(Home model) throws Exception {
                        dismiss();//消失
                        // loadingErrorOrComplete runs before the status check, so the view's
                        // loading state ends both on success and on a non-zero status. The error
                        // consumer calls it too, so every outcome ends loading.
                        if (mView != null) mView.loadingErrorOrComplete();
                        if (model.status == 0) {
                            // json must be non-null because getResult() is called on it. With
                            // status 0 but a null json, the view gets only loadingErrorOrComplete
                            // and no list.
                            if (mView != null && model.json != null) {
                                mView.backStorys(model.json.getResult());
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(model.msg))
                                mView.showToast(model.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();//消失
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取故事列表失败");
                        }
                    }
                });
    }


    /**
     * 提交评论
     */
    @Override
    public void submit_comment(Map<String, String> commentMap) {
        // The dialog covers the submit, and both consumers dismiss it first.
        showProDialog();
        // commentMap holds the request fields and is handed to HttpUtil as is; its keys and values
        // are not validated here.
        HttpUtil.submit_comment(commentMap)
                .map(new Function<JsonObject, Comment>() {
                    @Override
                    public Comment apply(@NonNull JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        Comment model;
                        model = gson.fromJson(jsonObject, Comment.class);
                        return model;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment model) throws Exception {
                        dismiss();//消失
                        if (model.status == 0) {
                            // backCommentok receives the json part of the parsed Comment, with no
                            // null check.
                            if (mView != null) mView.backCommentok(model.json);
                        } else {
                            if (mView != null && !TextUtils.isEmpty(model.msg))
                                mView.showToast(model.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();//消失
                        if (mView != null) mView.showToast("提交评论失败");
                    }
                });
    }

    /**
     * 获取故事评论列表
     */
    @Override
    public void new_comment_list(Map<String, String> taleMap) {

        // Loads top-level comments for the parameters in taleMap, without the dialog. Success,
        // server error and failure all end with loadingErrorOrComplete.
        HttpUtil.new_comment_list(taleMap)
                .map(new Function<JsonObject, Comment>() {
                    @Override
                    public Comment apply(@NonNull JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        Comment model;
                        model = gson.fromJson(jsonObject, Comment.class);
                        return model;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment model) throws Exception {
                        dismiss();//消失
                        if (mView != null) mView.loadingErrorOrComplete();
                        if (model.status == 0) {
                            if (mView != null && model.json != null) {
                                // Only the result list is passed on. If getResult() returns null
                                // inside a non-null json, that null is forwarded unchanged.
                                List<Comment.ResultBean> list = model.json.getResult();
                                mView.backComments(list);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(model.msg))
                                mView.showToast(model.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();//消失
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取评论失败");
                        }
                    }
                });


    }

    /**
     * 获取评论的子评论列表
     */
    @Override
    public void new_comment_child_list(Map<String, String> commentChildMap) {

        // Same parsing and checks as new_comment_list, but it shows the dialog and sends the list
        // to backChildComments. The view can therefore tell child replies from top-level comments
        // by which callback fires.
        showProDialog();
        HttpUtil.new_comment_child_list(commentChildMap)
                .map(new Function<JsonObject, Comment>() {
                    @Override
                    public Comment apply(@NonNull JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        Comment model;
                        model = gson.fromJson(jsonObject, Comment.class);
                        return model;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment model) throws Exception {
                        dismiss();//消失
                        if (mView != null) mView.loadingErrorOrComplete();
                        if (model.status == 0) {
                            if (mView != null && model.json != null) {
                                List<Comment.ResultBean> list = model.json.getResult();
                                mView.backChildComments(list);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(model.msg))
                                mView.showToast(model.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();//消失
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取评论失败");
                        }
                    }
                });
    }

    /**
     * 删除评论
     */
    @Override
    public void delete_comment(String commentMap) {
        showProDialog();
        // The String argument is forwarded unchanged to HttpUtil, and the response is parsed into
        // the same Comment model as the list calls.
        HttpUtil.delete_comment(commentMap)
                .map(new Function<JsonObject, Comment>() {
                    @Override
                    public Comment apply(@NonNull JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        Comment model;
                        model = gson.fromJson(jsonObject, Comment.class);
                        return model;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment model) throws Exception {
                        dismiss();//消失
                        if (mView != null) mView.loadingErrorOrComplete();
                        if (model.status == 0) {
                            if (mView != null) {
                                // Success carries no data: backDeleteComment only signals that the
                                // server returned status 0.
                                mView.backDeleteComment();
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(model.msg))
                                mView.showToast(model.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();//消失
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取评论失败");
                        }
                    }
                });
    }

    /**
     * 查看故事详情
     */
    @Override
    public void tale_details(int taleID) {

        // Loads one story by taleID behind the dialog. Unlike the list loaders, it never calls
        // loadingErrorOrComplete, on success or on failure.
        showProDialog();
        HttpUtil.tale_details(taleID)
                .map(new Function<JsonObject, Detail>() {
                    @Override
                    public Detail apply(@NonNull JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        Detail model;
                        model = gson.fromJson(jsonObject, Detail.class);
                        return model;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Detail>() {
                    @Override
                    public void accept(Detail model) throws Exception {
                        dismiss();//消失
                        if (model.status == 0) {
                            // The Detail payload in model.json is passed on with no null check.
                            if (mView != null) mView.backDetail(model.json);
                        } else {
                            if (mView != null && !TextUtils.isEmpty(model.msg))
                                mView.showToast(model.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();//消失
                        if (mView != null) mView.showToast("获取故事详情失败");
                    }
                });

    }

    /**
     * 查看评论详情
     */
    @Override
    public void comment_details(int commentId) {

        // Reuses the Comment model to read a single comment's details behind the dialog.
        showProDialog();
        HttpUtil.comment_details(commentId)
                .map(new Function<JsonObject, Comment>() {
                    @Override
                    public Comment apply(@NonNull JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        Comment model;
                        model = gson.fromJson(jsonObject, Comment.class);
                        return model;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment model) throws Exception {
                        dismiss();//消失
                        if (mView != null) mView.loadingErrorOrComplete();
                        if (model.status == 0) {
                            // Hands over the whole json object rather than getResult() as the list
                            // loaders do, and skips the callback when json is null.
                            if (mView != null && model.json != null)
                                mView.backDetailComments(model.json);
                        } else {
                            if (mView != null && !TextUtils.isEmpty(model.msg))
                                mView.showToast(model.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();//消失
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取评论失败");
                        }
                    }
                });

    }

    //关注
    @Override
    public void user_follow(int userId, int isFollow) {

        // isFollow is sent with the request and later echoed to the view. The anonymous consumer
        // can read it because the parameter is never reassigned, which makes it effectively final.
        showProDialog();
        HttpUtil.user_follow(userId, isFollow)
                .map(new Function<JsonObject, LookHouse>() {
                    @Override
                    public LookHouse apply(@NonNull JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        LookHouse model;
                        model = gson.fromJson(jsonObject, LookHouse.class);
                        return model;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LookHouse>() {
                    @Override
                    public void accept(LookHouse model) throws Exception {
                        dismiss();//消失
                        if (mView != null) mView.loadingErrorOrComplete();
                        if (model.status == 0) {
                            if (mView != null) {
                                // The view learns the new follow state from the isFollow that was
                                // requested, not from the LookHouse response. The response decides
                                // only success, through status.
                                mView.backFollow(isFollow);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(model.msg))
                                mView.showToast(model.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();//消失
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("关注失败");
                        }
                    }
                });
    }

    public void showProDialog() {
        // A non-null view is needed because the dialog is built from mView.getContext(); with no
        // view, nothing is shown.
        if (mView != null) {
            // Created once and kept, so later calls reuse the same dialog, bound to the context of
            // the view present at the first call.
            if (progressDialog == null)
                progressDialog = new ProgressDialog(mView.getContext());
            // Every request shares this dialog, so whichever request finishes first hides it, even
            // if another is still running.
            progressDialog.show_();
        }
    }

    public void dismiss() {
        // Both checks must pass; with a null view or a dialog that was never created, the call
        // does nothing.
        if (mView != null) {
            if (progressDialog != null)
                progressDialog.dismiss_();
        }
    }

    public void setContent(String content) {
        // Changes the dialog text only if a dialog already exists, so it takes effect only after
        // showProDialog has run once; before that, the content is dropped.
        if (mView != null) {
            if (progressDialog != null)
                progressDialog.setContent(content);
        }
    }


    /**
     * 查询相关房源
     */
    @Override
    public void link_list(Map<String, String> indexMap) {
        // Queries related listings with the parameters in indexMap behind the dialog, and parses
        // the response into Details.
        showProDialog();
        HttpUtil.link_list(indexMap)
                .map(new Function<JsonObject, Details>() {
                    @Override
                    public Details apply(@NonNull JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        Details model;
                        model = gson.fromJson(jsonObject, Details.class);
                        return model;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Details>() {
                    @Override
                    public void accept(Details model) throws Exception {
                        dismiss();//消失
                        if (mView != null) mView.loadingErrorOrComplete();
                        if (model.status == 0) {
                            // json goes to backHouseList with no null check, unlike the story and
                            // comment list loaders, which test it first.
                            if (mView != null)
                                mView.backHouseList(model.json);
                        } else {
                            if (mView != null && !TextUtils.isEmpty(model.msg))
                                mView.showToast(model.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();//消失
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取相关房源失败");
                        }
                    }
                });
    }

}
