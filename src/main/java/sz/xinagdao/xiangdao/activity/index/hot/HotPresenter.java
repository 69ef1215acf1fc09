/*
 * Runs the hot-list and favourite requests through HttpUtil, maps each JsonObject reply with Gson,
 * does the I/O on the IO scheduler and handles the result on the main thread. Status 0 passes the
 * result to the view, while any other status shows a non-empty server msg as a toast; failures are
 * only logged. Both requests end the view's loading state and dismiss the shared progress dialog.
 * mView is checked before each view call because the view can be detached when a reply arrives.
 */
package sz.xinagdao.xiangdao.activity.index.hot;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class HotPresenter extends BasePresenterImpl<HotContract.View> implements HotContract.Presenter {
    /**
     * Created on first use from the view's context and reused by both requests.
     */
    private ProgressDialog progressDialog;
    @Override
    public void hot_list(Map<String, String> map, boolean isReflsh) {
        // The flag only controls the dialog. HotActivity passes true for category clicks and false
        // for the first load, refresh and load-more.
        if(isReflsh)
        showProDialog();
        HttpUtil.hot_list(map).map(new Function<JsonObject, Index>() {
                    @Override
                    public Index apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, Index.class);
                    }
                })
                .subscribeOn(Schedulers.io())               // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  // 回到主线程去处理请求结果
                .subscribe(new Consumer<Index>() {           // 请求成功
                               @Override
                               public void accept(Index index) throws Exception {
                                   // Dismissed before the status check, so the dialog closes
                                   // whether or not the server accepted the request.
                                   dismiss();
                                   if(mView!=null) {
                                       mView.loadingErrorOrComplete();
                                   }
                                   if (index.status == 0) {
                                       if (mView != null) {
                                           // Only the result list is passed on. A null list
                                           // reaches the view, which treats it as empty on page 1
                                           // and as the end of the data on later pages.
                                           mView.backIndexsHot(index.json.getResult());
                                       }
                                   }
                                   else {
                                       if (mView != null) {
                                           if (!TextUtils.isEmpty(index.msg))
                                               mView.showToast(index.msg);
                                       }
                                   }

                               }
                           },
                       new Consumer<Throwable>() {
                           @Override
                           public void accept(Throwable throwable) throws Exception {
                              LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                               // No toast on failure: the view only has its refresh or load
                               // indicator closed and keeps its current rows.
                               dismiss();
                               if(mView!=null) {
                                   mView.loadingErrorOrComplete();
                               }
                           }
                       });
    }

    @Override
    public void store(int isStore, int type, String id) {
        // The dialog is shown for every favourite toggle, whatever triggered it.
        showProDialog();
        HttpUtil.store(isStore,type,id)
                .map(new Function<JsonObject, Detail>() {
                    @Override
                    public Detail apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, Detail.class);
                    }
                })
                .subscribeOn(Schedulers.io())               // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  // 回到主线程去处理请求结果
                .subscribe(new Consumer<Detail>() {           // 请求成功
                               @Override
                               public void accept(Detail detail) throws Exception {
                                   dismiss();
                                   if(mView!=null) {
                                       mView.loadingErrorOrComplete();
                                   }
                                   if (detail.status == 0) {
                                       if (mView != null) {
                                           // On success a Msg tagged "shou" goes out on RxBus
                                           // before the view flips the item's state.
                                           RxBus.get().post(new Msg("shou"));
                                           mView.setStoreOk();
                                       }
                                   }
                                   else {
                                       if (mView != null) {
                                           if (!TextUtils.isEmpty(detail.msg))
                                               mView.showToast(detail.msg);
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
                               }
                           }
                       });
    }

    /**
     * Does nothing while no view is attached, since the dialog needs the view's context.
     */
    public void showProDialog(){
        if (mView!=null){
            if (progressDialog==null)
                progressDialog=new ProgressDialog(mView.getContext());
            progressDialog.show_();
        }
           
    }
    /**
     * Does nothing when the view is gone or no dialog has been created yet, so callbacks call it
     * unconditionally.
     */
    public void dismiss(){
        if (mView!=null){
            if (progressDialog!=null)
                progressDialog.dismiss_();
        }
    }
}
