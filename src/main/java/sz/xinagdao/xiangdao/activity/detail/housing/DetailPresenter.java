/*
 * Presenter for a housing detail screen: each public request method sends one call through
 * HttpUtil, turns the JSON reply into a model with Gson inside map, and handles the result on the
 * Android main thread. A reply with status 0 goes to one callback on the DetailContract view. Any
 * other status shows the server's msg as a toast when it is non-empty. A failed request is logged
 * and, depending on the method, ends the loading state and/or shows a fixed message. Some methods
 * first open the progress dialog through showProDialog, and every reply and error handler calls
 * dismiss, so the single progressDialog field is shared by all requests.
 */
package sz.xinagdao.xiangdao.activity.detail.housing;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.activity.index.ask.Ask;
import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Active;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.Faq;
import sz.xinagdao.xiangdao.model.HousingList;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.Price;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.view.ProgressDialog;

/**
 * mView comes from BasePresenterImpl and every use of it is guarded with a null check. Apart from
 * the dialog, no field holds request state, so the request methods can be called in any order and
 * can overlap.
 */
public class DetailPresenter extends BasePresenterImpl<DetailContract.View> implements DetailContract.Presenter{
    /**
     * Created lazily by showProDialog and then reused. Because there is only one instance, the
     * first reply to arrive from any request hides it, even while another request that opened it
     * is still running.
     */
    private ProgressDialog progressDialog;

    @Override
    public void owner_house_list(Map<String, String> map){
        // The Gson conversion runs inside map, so it executes on the io scheduler chosen by
        // subscribeOn. If parsing throws, RxJava turns that into an error that reaches the
        // Throwable consumer instead of the success consumer.
        HttpUtil.owner_house_list(map).map(new Function<JsonObject, HousingList>() {
            @Override
            public HousingList apply(JsonObject jsonObject) throws Exception {
                // A new Gson instance is built for each reply. The whole response object,
                // including status, msg and json, is mapped onto HousingList.
                HousingList c= new Gson().fromJson(jsonObject,HousingList.class);
                return c;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HousingList>() {
                    @Override
                    public void accept(HousingList mineInfo) throws Exception {
                        // dismiss runs first, so the dialog closes whether or not the reply
                        // reports success. It does nothing if the dialog was never created.
                        dismiss();
                        if (mView != null) {
                            // The loading state is ended on every reply, successful or not, before
                            // any result reaches the view.
                            mView.loadingErrorOrComplete();
                        }
                        // Only status 0 counts as success. For example, status 1 with msg "x"
                        // shows "x" as a toast, while status 1 with a null or empty msg shows
                        // nothing, because TextUtils.isEmpty treats null as empty.
                        if (mineInfo.status == 0) {
                            if (mView != null) {
                                mView.backHousing(mineInfo.json.getResult());
                            }
                        } else {
                            if (mView != null &&!TextUtils.isEmpty(mineInfo.msg))
                                mView.showToast(mineInfo.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The log line uses an empty tag. On failure this handler closes the
                        // dialog and ends the loading state, but shows no toast.
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView !=null)
                            mView.loadingErrorOrComplete();
                    }
                });
    }

    @Override
    public void house_price_list(Map<String, String> map) {
        showProDialog();
        HttpUtil.house_price_list(map).map(new Function<JsonObject, Price>() {
            @Override
            public Price apply(JsonObject jsonObject) throws Exception {
                Price c= new Gson().fromJson(jsonObject,Price.class);
                return c;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Price>() {
                    @Override
                    public void accept(Price mineInfo) throws Exception {
                        dismiss();
                        if (mineInfo.status == 0) {
                            if (mView != null) {
                                // The whole json field of the Price model goes to backPrices, not
                                // a result list taken from it.
                                mView.backPrices(mineInfo.json);
                            }
                        } else {
                            if (mView != null &&!TextUtils.isEmpty(mineInfo.msg))
                                mView.showToast(mineInfo.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        // Failure closes the dialog and shows a fixed message. The loading state
                        // is left as it is.
                        dismiss();
                        if (mView !=null)
                            mView.showToast("获取价格失败");
                    }
                });
    }

    @Override
    public void faq_list_(Map<String, String> map) {
        HttpUtil.faq_list_(map).map(new Function<JsonObject, Ask>() {
            @Override
            public Ask apply(JsonObject jsonObject) throws Exception {
                Ask c= new Gson().fromJson(jsonObject,Ask.class);
                return c;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Ask>() {
                    @Override
                    public void accept(Ask mineInfo) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (mineInfo.status == 0) {
                            if (mView != null) {
                                mView.backFaqList(mineInfo.json);
                            }
                        } else {
                            if (mView != null &&!TextUtils.isEmpty(mineInfo.msg))
                                mView.showToast(mineInfo.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        // On failure, both the loading-state call and the fixed toast sit inside
                        // one null check, so a missing view skips both.
                        if (mView !=null){
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取问题列表失败");
                        }
                    }
                });
    }

    @Override
    public void idle_house_details(String requestBody) {
        HttpUtil.idle_house_details(requestBody).map(new Function<JsonObject, Detail>() {
            @Override
            public Detail apply(JsonObject jsonObject) throws Exception {
                Detail c= new Gson().fromJson(jsonObject,Detail.class);
                return c;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Detail>() {
                    @Override
                    public void accept(Detail mineInfo) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (mineInfo.status == 0) {
                            if (mView != null) {
                                mView.backEditDetail(mineInfo.json);
                            }
                        } else {
                            if (mView != null &&!TextUtils.isEmpty(mineInfo.msg))
                                mView.showToast(mineInfo.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView !=null){
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取详情失败");
                        }
                    }
                });
    }

    @Override
    public void qiniuToken(int type) {
        HttpUtil.qiniuToken(type).map(new Function<JsonObject, Token>() {
            @Override
            public Token apply(JsonObject jsonObject) throws Exception {
                Token c= new Gson().fromJson(jsonObject,Token.class);
                return c;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Token>() {
                    @Override
                    public void accept(Token mineInfo) throws Exception {
                        dismiss();
                        if (mineInfo.status == 0) {
                            if (mView != null) {
                                // backQiniuToken receives the Token model's json field.
                                mView.backQiniuToken(mineInfo.json);
                            }
                        } else {
                            if (mView != null &&!TextUtils.isEmpty(mineInfo.msg))
                                mView.showToast(mineInfo.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView !=null)
                            mView.showToast("获取token失败");
                    }
                });
    }

    @Override
    public void get_last_asq() {
        showProDialog();
        HttpUtil.get_last_asq().map(new Function<JsonObject, Faq>() {
            @Override
            public Faq apply(JsonObject jsonObject) throws Exception {
                Faq c= new Gson().fromJson(jsonObject,Faq.class);
                return c;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Faq>() {
                    @Override
                    public void accept(Faq mineInfo) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (mineInfo.status == 0) {
                            if (mView != null) {
                                mView.backFaq(mineInfo.json);
                            }
                        } else {
                            if (mView != null &&!TextUtils.isEmpty(mineInfo.msg))
                                mView.showToast(mineInfo.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        // Failure shows no toast and only ends the loading state.
                        dismiss();
                        if (mView !=null)
                            mView.loadingErrorOrComplete();
                    }
                });
    }

    @Override
    public void houseDetail2(String id) {

        HttpUtil.houseDetail2(id).map(new Function<JsonObject, Detail>() {
            @Override
            public Detail apply(JsonObject jsonObject) throws Exception {
                Detail c= new Gson().fromJson(jsonObject,Detail.class);
                return c;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Detail>() {
                    @Override
                    public void accept(Detail mineInfo) throws Exception {
                        // The steps match the other loaders: close the dialog, end the loading
                        // state, then route on status.
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (mineInfo.status == 0) {
                            if (mView != null) {
                                mView.backDetail(mineInfo.json);
                            }
                        } else {
                            if (mView != null &&!TextUtils.isEmpty(mineInfo.msg))
                                mView.showToast(mineInfo.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView !=null){
                            mView.loadingErrorOrComplete();
                        }
                    }
                });
    }

    @Override
    public void houseDetail(String requestbody) {
        HttpUtil.idleEditorDetail(requestbody).map(new Function<JsonObject, Detail>() {
            @Override
            public Detail apply(JsonObject jsonObject) throws Exception {
                Detail c= new Gson().fromJson(jsonObject,Detail.class);
                return c;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Detail>() {
                    @Override
                    public void accept(Detail mineInfo) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (mineInfo.status == 0) {
                            if (mView != null) {
                                mView.backEditDetail(mineInfo.json);
                            }
                        } else {
                            if (mView != null &&!TextUtils.isEmpty(mineInfo.msg))
                                mView.showToast(mineInfo.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView !=null){
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取详情失败");
                        }
                    }
                });
    }

    @Override
    public void store(int houseId, int isUsed, String type) {
        showProDialog();
        HttpUtil.store(houseId,isUsed,type).map(new Function<JsonObject, Detail>() {
            @Override
            public Detail apply(JsonObject jsonObject) throws Exception {
                Detail c= new Gson().fromJson(jsonObject,Detail.class);
                return c;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Detail>() {
                    @Override
                    public void accept(Detail mineInfo) throws Exception {
                        // The dialog opened at the start of this method is closed here before the
                        // status is checked.
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (mineInfo.status == 0) {
                            if (mView != null) {
                                // On success a Msg built from "shou" is posted on RxBus before
                                // setStoreOk is called, so bus subscribers see it before the view
                                // updates. Both steps sit inside the mView check, so with no view
                                // attached no event is posted.
                                RxBus.get().post(new Msg("shou"));
                                mView.setStoreOk();
                            }
                        } else {
                            if (mView != null &&!TextUtils.isEmpty(mineInfo.msg))
                                mView.showToast(mineInfo.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failure ends the loading state with no toast, so the user sees no
                        // message.
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView !=null)
                            mView.loadingErrorOrComplete();
                    }
                });
    }

    @Override
    public void like_comment(int commentId, int commentType, int uservice_type) {
        showProDialog();
        HttpUtil.like_comment(commentId,commentType,uservice_type).map(new Function<JsonObject, Active>() {
            @Override
            public Active apply(JsonObject jsonObject) throws Exception {
                Active c= new Gson().fromJson(jsonObject,Active.class);
                return c;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Active>() {
                    @Override
                    public void accept(Active mineInfo) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (mineInfo.status == 0) {
                            if (mView != null) {
                                mView.backZanok();
                            }
                        } else {
                            if (mView != null &&!TextUtils.isEmpty(mineInfo.msg))
                                mView.showToast(mineInfo.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView !=null){
                            mView.loadingErrorOrComplete();
                            mView.showToast("点赞失败");
                        }
                    }
                });
    }

    @Override
    public void new_comment_list(Map<String, String> map) {
        HttpUtil.new_comment_list(map).map(new Function<JsonObject, Comment>() {
            @Override
            public Comment apply(JsonObject jsonObject) throws Exception {
                Comment c= new Gson().fromJson(jsonObject,Comment.class);
                return c;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment mineInfo) throws Exception {
                        // Even though this method never opened the dialog, dismiss can close one
                        // opened by another request.
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (mineInfo.status == 0) {
                            // json is null-checked here, so a status-0 reply with no json ends the
                            // loading state but delivers no list.
                            if (mView != null&& mineInfo.json!=null){
                                List<Comment.ResultBean> result = mineInfo.json.getResult();
                                mView.backComments(result);
                            }
                        } else {
                            if (mView != null &&!TextUtils.isEmpty(mineInfo.msg))
                                mView.showToast(mineInfo.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView !=null){
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取评论失败");
                        }
                    }
                });
    }

    @Override
    public void submit_comment(Map<String, String> map) {
        showProDialog();
        HttpUtil.submit_comment(map).map(new Function<JsonObject, Comment>() {
            @Override
            public Comment apply(JsonObject jsonObject) throws Exception {
                Comment c= new Gson().fromJson(jsonObject,Comment.class);
                return c;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment mineInfo) throws Exception {
                        // Closes the dialog and ends the loading state before checking whether the
                        // submission succeeded.
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (mineInfo.status == 0) {
                            if (mView != null) {
                                mView.backCommentok(mineInfo.json);
                            }
                        } else {
                            if (mView != null &&!TextUtils.isEmpty(mineInfo.msg))
                                mView.showToast(mineInfo.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView !=null){
                            mView.loadingErrorOrComplete();
                            mView.showToast("提交评论失败");
                        }
                    }
                });
    }

    @Override
    public void comment_details_list(Map<String, String> map) {
        showProDialog();
        HttpUtil.comment_details_list(map).map(new Function<JsonObject, Comment>() {
            @Override
            public Comment apply(JsonObject jsonObject) throws Exception {
                Comment c= new Gson().fromJson(jsonObject,Comment.class);
                return c;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment mineInfo) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (mineInfo.status == 0) {
                            if (mView != null) {
                                // The total count is sent before the list, so the view already has
                                // the count when the results arrive. Here json is not null-checked
                                // before getTotalCount and getResult are called.
                                mView.backTotalcont(mineInfo.json.getTotalCount());
                                mView.backCommentDetailList(mineInfo.json.getResult());
                            }
                        } else {
                            if (mView != null &&!TextUtils.isEmpty(mineInfo.msg))
                                mView.showToast(mineInfo.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView !=null){
                            mView.loadingErrorOrComplete();
                            // The failure toast uses the same fixed text as submit_comment.
                            mView.showToast("提交评论失败");
                        }
                    }
                });
    }

    @Override
    public void new_comment_child_list(Map<String, String> map) {
        showProDialog();
        HttpUtil.new_comment_child_list(map).map(new Function<JsonObject, Comment>() {
            @Override
            public Comment apply(JsonObject jsonObject) throws Exception {
                Comment c= new Gson().fromJson(jsonObject,Comment.class);
                return c;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment mineInfo) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (mineInfo.status == 0) {
                            // As in new_comment_list, a status-0 reply with a null json delivers
                            // nothing to the view.
                            if (mView != null&& mineInfo.json!=null){
                                List<Comment.ResultBean> result = mineInfo.json.getResult();
                                mView.backChildComments(result);
                            }
                        } else {
                            if (mView != null &&!TextUtils.isEmpty(mineInfo.msg))
                                mView.showToast(mineInfo.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView !=null){
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取评论失败");
                        }
                    }
                });
    }

    @Override
    public void delete_comment(String id) {
        showProDialog();
        HttpUtil.delete_comment(id).map(new Function<JsonObject, Comment>() {
            @Override
            public Comment apply(JsonObject jsonObject) throws Exception {
                Comment c= new Gson().fromJson(jsonObject,Comment.class);
                return c;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment mineInfo) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (mineInfo.status == 0) {
                            if (mView != null) {
                                mView.backDeleteComment();
                            }
                        } else {
                            if (mView != null &&!TextUtils.
                                    isEmpty(mineInfo.msg))
                                mView.showToast(mineInfo.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView !=null){
                            mView.loadingErrorOrComplete();
                            // The failure toast reuses the fixed text shown by new_comment_list
                            // and new_comment_child_list.
                            mView.showToast("获取评论失败");
                        }
                    }
                });
    }

    /**
     * Changes the dialog text only when a view is attached and the dialog already exists. Before
     * the first showProDialog it does nothing, so call it after showProDialog for the text to
     * appear.
     */
    public void setContent(String content){
        if (mView != null) {
            if (progressDialog != null) {
                progressDialog.setContent(content);
            }
        }
    }

    /**
     * Creates the dialog once from mView.getContext() and shows it on each call. With no view
     * attached nothing is created or shown, and later calls reuse the dialog built from the first
     * view's context.
     */
    public void showProDialog(){
        if (mView != null) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }
    }

    /**
     * Hides the dialog through dismiss_ only when a view is attached and the dialog exists. The
     * field is not cleared, so the next showProDialog shows the same instance again.
     */
    public void dismiss(){
        if (mView != null) {
            if (progressDialog != null) {
                progressDialog.dismiss_();
            }
        }
    }
}
