/*
 * Presenter for a question-detail screen that sends comment, like, upload-token and detail
 * requests through HttpUtil and reports the results to the attached view. Each request method
 * follows the same path: Gson parses the JsonObject reply into a model type, the chain subscribes
 * on the io scheduler and delivers on the Android main thread, and the success consumer branches
 * on status 0 versus a server message. One lazily created ProgressDialog is shared by all
 * requests. Most request methods show it before starting, and every callback dismisses it. Every
 * view call is guarded by a null check on mView, since results arrive asynchronously.
 */
package sz.xinagdao.xiangdao.activity.me.question.questiondetail;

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
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.model.User;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

/**
 * 描述：问题详情
 */

public class QuestionDetailPresenter extends BasePresenterImpl<QuestionDetailContract.View> implements QuestionDetailContract.Presenter {
    /**
     * Created on the first showProDialog and then reused, so it stays bound to the context of the
     * view that was attached at that first call.
     */
    private ProgressDialog progressDialog;
    /**
     * Shows the shared dialog and creates it from mView's context on first use. It does nothing
     * while no view is attached, so no dialog is ever built without a context.
     */
    public void showProDialog(){
        if(mView!=null){
            if(progressDialog==null){
                progressDialog =new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }
    }
    /**
     * Hides the dialog only if one was ever created. Calling this before any showProDialog does
     * nothing, because of the null check.
     */
    public void dismiss(){
        if(mView!=null&&progressDialog!=null){
            progressDialog.dismiss_();
        }
    }

    /**
     * Changes the dialog text only when the dialog already exists. It neither creates nor shows
     * one, so showProDialog has to run first for the text to be visible.
     */
    public void setContent(String content){
        if(mView!=null&&progressDialog!=null){
            progressDialog.setContent(content);
        }
    }

    /**
     * Loads comments for the given request parameters and passes the result list and total count
     * to the view. Unlike most request methods it does not show the dialog, but dismiss() still
     * hides one left open by an earlier request.
     */
    @Override
    public void new_comment_list(Map<String, String> params) {
        HttpUtil.new_comment_list(params).map(new Function<JsonObject, Comment>() {
            @Override
            public Comment apply(@NonNull JsonObject jsonObject) throws Exception {
                // A new Gson instance is made for each reply, and parsing happens in map, before
                // observeOn moves delivery to the main thread.
                return new Gson().fromJson(jsonObject,Comment.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(@NonNull Comment comment) throws Exception {
                        // Dismissing and calling loadingErrorOrComplete come before the status
                        // check, so the loading state ends whether or not the server accepted the
                        // request.
                        dismiss();
                        if(mView!=null)
                            mView.loadingErrorOrComplete();
                        // Status 0 means success. Any other value is treated as a rejection, and
                        // its msg is toasted if it is non-empty.
                        if(comment.status==0){
                            // A success reply with a null json body is dropped without notice:
                            // neither backComments nor a toast is called.
                            if(mView!=null&&comment.json!=null){
                                Comment jsonBean=comment.json;
                                List<Comment.ResultBean> result=jsonBean.getResult();
                                // The total is read from the nested json object, not the outer
                                // reply, and goes to the view together with the page of results.
                                int totalCount=jsonBean.getTotalCount();
                                mView.backComments(result,totalCount);
                            }
                        }else {
                            // For example, a reply with status 1 and an empty msg ends loading
                            // with no toast and no data callback.
                            if(mView!=null&&!TextUtils.isEmpty(comment.msg))
                                mView.showToast(comment.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Network and parse failures land here. The log uses an empty tag, and a
                        // null localized message is concatenated as the text "null".
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if(mView!=null){
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取评论失败");
                        }
                    }
                });
    }

    /**
     * Requests an upload token for size and passes token.json to backQiniuToken. No dialog is
     * shown, and loadingErrorOrComplete is never called on either path, so this request leaves the
     * view's loading state untouched.
     */
    @Override
    public void qiniuToken(int size) {
        HttpUtil.qiniuToken(size).map(new Function<JsonObject, Token>() {
            @Override
            public Token apply(@NonNull JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject,Token.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Token>() {
                    @Override
                    public void accept(@NonNull Token token) throws Exception {
                        dismiss();
                        // token.json is forwarded even if it is null, because status is the only
                        // check before backQiniuToken.
                        if(token.status==0){
                            if(mView!=null)
                                mView.backQiniuToken(token.json);
                        }else {
                            if(mView!=null&&!TextUtils.isEmpty(token.msg))
                                mView.showToast(token.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The failure path matches the success path: dismiss and a fixed toast,
                        // with no loadingErrorOrComplete.
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if(mView!=null){
                            mView.showToast("获取token失败");
                        }
                    }
                });
    }

    /**
     * Deletes the comment with the given id after showing the dialog. On status 0 the view is only
     * told through backDeleteComment, with no data from the reply.
     */
    @Override
    public void delete_comment(String id) {
        showProDialog();
        // The delete reply is parsed as a Comment only so that its status and msg can be read.
        HttpUtil.delete_comment(id).map(new Function<JsonObject, Comment>() {
            @Override
            public Comment apply(@NonNull JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject,Comment.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(@NonNull Comment comment) throws Exception {
                        dismiss();
                        if(mView!=null)
                            mView.loadingErrorOrComplete();
                        if(comment.status==0){
                            if(mView!=null){
                                mView.backDeleteComment();
                            }
                        }else {
                            if(mView!=null&&!TextUtils.isEmpty(comment.msg))
                                mView.showToast(comment.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if(mView!=null){
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取评论失败");
                        }
                    }
                });
    }

    /**
     * Sends a like for commentId, with type_id and type passed through unchanged. The reply is
     * parsed as Active, and only its status and msg are used.
     */
    @Override
    public void like_comment(int commentId, int type_id, int type) {
        showProDialog();
        HttpUtil.like_comment(commentId, type_id, type).map(new Function<JsonObject, Active>() {
            @Override
            public Active apply(@NonNull JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject,Active.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Active>() {
                    @Override
                    public void accept(@NonNull Active active) throws Exception {
                        dismiss();
                        if(mView!=null)
                            mView.loadingErrorOrComplete();
                        if(active.status==0){
                            if(mView!=null){
                                // Success carries no data from the reply, only the backZanok
                                // signal.
                                mView.backZanok();
                            }
                        }else {
                            if(mView!=null&&!TextUtils.isEmpty(active.msg))
                                mView.showToast(active.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if(mView!=null){
                            mView.loadingErrorOrComplete();
                            mView.showToast("点赞失败");
                        }
                    }
                });
    }

    /**
     * Posts a new comment built from params. On success backCommentok is called with nothing from
     * the reply, so the created comment is not handed back.
     */
    @Override
    public void submit_comment(Map<String, String> params) {
        showProDialog();
        HttpUtil.submit_comment(params).map(new Function<JsonObject, Comment>() {
            @Override
            public Comment apply(@NonNull JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject,Comment.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(@NonNull Comment comment) throws Exception {
                        dismiss();
                        if(mView!=null)
                            mView.loadingErrorOrComplete();
                        if(comment.status==0){
                            if(mView!=null){
                                mView.backCommentok();
                            }
                        }else {
                            if(mView!=null&&!TextUtils.isEmpty(comment.msg))
                                mView.showToast(comment.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if(mView!=null){
                            mView.loadingErrorOrComplete();
                            mView.showToast("提交评论失败");
                        }
                    }
                });
    }

    /**
     * Loads child comments for params after showing the dialog. Only the result list reaches
     * backChildComments, and unlike new_comment_list no total count is forwarded.
     */
    @Override
    public void new_comment_child_list(Map<String, String> params) {
        showProDialog();
        HttpUtil.new_comment_child_list(params).map(new Function<JsonObject, Comment>() {
            @Override
            public Comment apply(@NonNull JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject,Comment.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(@NonNull Comment comment) throws Exception {
                        dismiss();
                        if(mView!=null)
                            mView.loadingErrorOrComplete();
                        if(comment.status==0){
                            // As in new_comment_list, a success reply with a null json body
                            // produces no view call.
                            if(mView!=null&&comment.json!=null){
                                Comment jsonBean=comment.json;
                                List<Comment.ResultBean> result=jsonBean.getResult();
                                mView.backChildComments(result);
                            }
                        }else {
                            if(mView!=null&&!TextUtils.isEmpty(comment.msg))
                                mView.showToast(comment.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if(mView!=null){
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取评论失败");
                        }
                    }
                });
    }

    /**
     * Fetches the comment detail list for params after showing the dialog, and on status 0
     * forwards the nested result list to backCommentDetailList.
     */
    @Override
    public void comment_details_list(Map<String, String> params) {
        showProDialog();
        HttpUtil.comment_details_list(params).map(new Function<JsonObject, Comment>() {
            @Override
            public Comment apply(@NonNull JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject,Comment.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(@NonNull Comment comment) throws Exception {
                        dismiss();
                        if(mView!=null)
                            mView.loadingErrorOrComplete();
                        if(comment.status==0){
                            if(mView!=null){
                                // Only the result list is forwarded, and any total in the nested
                                // object is not read here.
                                mView.backCommentDetailList(comment.json.getResult());
                            }
                        }else {
                            if(mView!=null&&!TextUtils.isEmpty(comment.msg))
                                mView.showToast(comment.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if(mView!=null){
                            mView.loadingErrorOrComplete();
                            mView.showToast("提交评论失败");
                        }
                    }
                });
    }

    /**
     * Loads details for the given id after showing the dialog. The reply is parsed as User, and
     * its json field goes to backHousingDetail on status 0.
     */
    @Override
    public void faq_details(int id) {
        showProDialog();
        HttpUtil.faq_details(id).map(new Function<JsonObject, User>() {
            @Override
            public User apply(@NonNull JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject,User.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(@NonNull User user) throws Exception {
                        dismiss();
                        if(mView!=null)
                            mView.loadingErrorOrComplete();
                        if(user.status==0){
                            if(mView!=null){
                                // user.json is passed on as it is, because status is the only
                                // check before the call.
                                mView.backHousingDetail(user.json);
                            }
                        }else {
                            if(mView!=null&&!TextUtils.isEmpty(user.msg))
                                mView.showToast(user.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The error path mirrors the success path's cleanup: dismiss, then
                        // loadingErrorOrComplete, then a fixed toast text in place of a server
                        // message.
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if(mView!=null){
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取房源详情失败");
                        }
                    }
                });
    }
}
