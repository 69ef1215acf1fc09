/*
 * Loads category dictionaries and viewing records, and sends comment likes for its view. All three
 * use the same pipeline: an HttpUtil request whose JsonObject reply Gson maps to a model, run on
 * the IO scheduler and delivered on the Android main thread. A status of 0 hands the payload to
 * the view, and any other status shows the server's non-empty msg as a toast. Every path checks
 * mView for null before touching the view, because the view may be detached when the reply
 * arrives. Only like_comment opens the shared progress dialog, but every callback dismisses it.
 */
package sz.xinagdao.xiangdao.activity.index.dou;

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
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.LookHouse;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class IndexDouPresenter extends BasePresenterImpl<IndexDouContract.View> implements IndexDouContract.Presenter {
    /**
     * Created lazily by showProDialog from the view's context and reused across requests. It stays
     * null until the first like is sent, and dismiss tolerates that.
     */
    private ProgressDialog progressDialog;
    @Override
    public void dict(int leastType) {
        // Fetches dictionary entries for the given leastType without showing the dialog, so
        // dismiss here only closes one left open by a like request.
        HttpUtil.dict(leastType).map(new Function<JsonObject, Dict>() {
                    @Override
                    public Dict apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, Dict.class);
                    }
                })
                .subscribeOn(Schedulers.io())               // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  // 回到主线程去处理请求结果
                .subscribe(new Consumer<Dict>() {           // 请求成功
                               @Override
                               public void accept(Dict reply) throws Exception {
                                   // The loading state is ended before the status check, so the
                                   // view's indicators stop whether the server accepted the
                                   // request or not.
                                   dismiss();
                                   if(mView!=null) {
                                       mView.loadingErrorOrComplete();
                                   }
                                   if (reply.status == 0) {
                                       if (mView != null) {
                                           // Every entry is flagged with setDou(true) before
                                           // reaching the view. A null list skips the loop and
                                           // reaches backDicts as null.
                                           List<Dict> list=reply.json;
                                           if (list!=null){
                                               for (Dict dict:list){
                                                   dict.setDou(true);
                                               }
                                           }
                                           mView.backDicts(list);
                                       }
                                   }
                                   else {
                                       if (mView != null) {
                                           if (!TextUtils.isEmpty(reply.msg))
                                               mView.showToast(reply.msg);
                                       }
                                   }

                               }
                           },
                       new Consumer<Throwable>() {
                           @Override
                           public void accept(Throwable throwable) throws Exception {
                              // A network or parse failure is only logged and ends the loading
                              // state; unlike visit_list, no toast is shown.
                              LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                               dismiss();
                               if(mView!=null) {
                                   mView.loadingErrorOrComplete();
                               }
                           }
                       });
    }

    @Override
    public void visit_list(Map<String,String> map) {
        // Requests viewing records with the caller's query map passed through unchanged.
        HttpUtil.visit_list(map).map(new Function<JsonObject, LookHouse>() {
                    @Override
                    public LookHouse apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, LookHouse.class);
                    }
                })
                .subscribeOn(Schedulers.io())               // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  // 回到主线程去处理请求结果
                .subscribe(new Consumer<LookHouse>() {           // 请求成功
                               @Override
                               public void accept(LookHouse user) throws Exception {
                                   dismiss();
                                   if(mView!=null) {
                                       mView.loadingErrorOrComplete();
                                   }
                                   if (user.status == 0) {
                                       if (mView != null) {
                                           // Only the result list inside json is forwarded; the
                                           // wrapper's other fields are dropped.
                                           mView.backLookHouses(user.json.getResult());
                                       }
                                   }
                                   else {
                                       if (mView != null) {
                                           if (!TextUtils.isEmpty(user.msg))
                                               mView.showToast(user.msg);
                                       }
                                   }

                               }
                           },
                       new Consumer<Throwable>() {
                           @Override
                           public void accept(Throwable throwable) throws Exception {
                              LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                               dismiss();
                               if(mView!=null) {
                                   mView.loadingErrorOrComplete();
                                   mView.showToast("获取列表失败");
                               }
                           }
                       });
    }

    @Override
    public void like_comment(int comment_id, int type, int isLike) {
        // The dialog is shown before the request starts so it covers the whole round trip, and
        // both callbacks dismiss it.
        showProDialog();
        HttpUtil.like_comment(comment_id, type, isLike).map(new Function<JsonObject, Active>() {
                    @Override
                    public Active apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, Active.class);
                    }
                })
                .subscribeOn(Schedulers.io())               // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  // 回到主线程去处理请求结果
                .subscribe(new Consumer<Active>() {           // 请求成功
                               @Override
                               public void accept(Active user) throws Exception {
                                   dismiss();
                                   // Success calls backZanok with no payload, so any change to the
                                   // displayed like state is made by the view.
                                   if (user.status == 0) {
                                       if (mView != null) {
                                           mView.backZanok();
                                       }
                                   }
                                   else {
                                       if (mView != null) {
                                           if (!TextUtils.isEmpty(user.msg))
                                               mView.showToast(user.msg);
                                       }
                                   }

                               }
                           },
                       new Consumer<Throwable>() {
                           @Override
                           public void accept(Throwable throwable) throws Exception {
                               LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                               dismiss();
                               if(mView!=null)
                               mView.showToast("点赞失败");
                           }
                       });
    }



    /**
     * Needs an attached view both to build the dialog and to show it; with mView null nothing
     * appears.
     */
    public void showProDialog(){
        if (mView!=null){
            if (progressDialog==null)
                progressDialog=new ProgressDialog(mView.getContext());
            progressDialog.show_();
        }
           
    }
    /**
     * Does nothing when the view is gone or no dialog was ever created, so every callback can call
     * it unconditionally.
     */
    public void dismiss(){
        if (mView!=null){
            if (progressDialog!=null)
                progressDialog.dismiss_();
        }
    }
}
