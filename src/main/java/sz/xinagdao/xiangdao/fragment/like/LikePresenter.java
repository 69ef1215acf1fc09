/*
 * Loads the user's stored items and browsing tracks, stores an item, and cancels a batch of stored
 * items. Each works the same way: one HttpUtil request whose JsonObject is parsed with Gson into a
 * model on the io scheduler, then handled by Consumers on the Android main thread. A status of 0
 * passes the result to the attached view; any other status shows the server's msg as a toast. Only
 * store and storeBatch_cancel show the shared ProgressDialog first, but every success and error
 * Consumer calls dismiss. mView from BasePresenterImpl is null-checked before each view call.
 */
package sz.xinagdao.xiangdao.fragment.like;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Book;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.Store;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class LikePresenter extends BasePresenterImpl<LikeContract.View>
        implements LikeContract.Presenter {

    /**
     * Created lazily by showProDialog from the view's Context and then reused, so repeated
     * requests share one dialog instead of stacking new ones.
     */
    private ProgressDialog progressDialog;

    /**
     * Parses the reply as Detail. On status 0 it posts Msg("shou") on RxBus before calling
     * setStoreOk, so RxBus subscribers hear of the change as well as this view.
     * loadingErrorOrComplete runs on success and on failure alike, so the view always learns the
     * request ended.
     */
    @Override
    public void store(int pageNo, int pageSize, String token) {
        showProDialog();
        // Because map sits before subscribeOn, Gson parsing runs on the io thread with the request
        // and only the Consumers run on the main thread.
        HttpUtil.store(pageNo, pageSize, token).map(new Function<JsonObject, Detail>() {
            @Override
            public Detail apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, Detail.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Detail>() {
                    @Override
                    public void accept(Detail bean) throws Exception {
                        dismiss();
                        if (null != mView) {
                            mView.loadingErrorOrComplete();
                        }

                        // A non-zero status with a null or empty msg shows nothing, since
                        // TextUtils.isEmpty treats null as empty.
                        if(bean.status==0){
                            if(null!=mView){
                                RxBus.get().post(new Msg("shou"));
                                mView.setStoreOk();
                            }
                        }else{
                            if(null!=mView && !TextUtils.isEmpty(bean.msg)){
                                mView.showToast(bean.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parse errors are only logged here, with no toast, after the
                        // dialog is dismissed and the view is told loading ended.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (null != mView) {
                            mView.loadingErrorOrComplete();
                        }
                    }

                });
    }

    /**
     * Requests one page of tracks with no page size and shows no dialog; dismiss is still called,
     * so a dialog left open by store or storeBatch_cancel would also be hidden.
     */
    @Override
    public void getTracks(int pageNo, String token) {
        HttpUtil.getTracks(pageNo, token).map(new Function<JsonObject, Store>() {
            @Override
            public Store apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, Store.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Store>() {
                    @Override
                    public void accept(Store bean) throws Exception {
                        dismiss();
                        if (null != mView) {
                            mView.loadingErrorOrComplete();
                        }
                        if(bean.status==0){
                            if(null!=mView){
                                mView.backTracks(bean.json.getResult());
                            }
                        }else{
                            if(null!=mView && !TextUtils.isEmpty(bean.msg)){
                                mView.showToast(bean.msg);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (null != mView) {
                            mView.loadingErrorOrComplete();
                            // Unlike store, a failure here also shows a fixed toast after the view
                            // is told loading ended.
                            mView.showToast("获取浏览足迹失败");
                        }
                    }

                });
    }

    /**
     * On status 0 the total count reaches the view through backNum before the page's rows reach it
     * through backStore.
     */
    @Override
    public void getStores(int pageNo, int pageSize, String token) {
        HttpUtil.getStores(pageNo, pageSize, token).map(new Function<JsonObject, Index>() {
            @Override
            public Index apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, Index.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Index>() {
                    @Override
                    public void accept(Index bean) throws Exception {
                        dismiss();
                        if (null != mView) {
                            mView.loadingErrorOrComplete();
                        }

                        if(bean.status==0){
                            if(null!=mView){
                                mView.backNum(bean.json.getTotalCount());
                                mView.backStore(bean.json.getResult());
                            }
                        }else{
                            if(null!=mView && !TextUtils.isEmpty(bean.msg)){
                                mView.showToast(bean.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (null != mView) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取收藏失败");
                        }
                    }

                });
    }

    /**
     * Sends all ids in one request. Unlike the other calls it never calls loadingErrorOrComplete:
     * success only dismisses the dialog and calls cancelok, and errors are only logged.
     */
    @Override
    public void storeBatch_cancel(Integer[] ids) {
        showProDialog();
        HttpUtil.storeBatch_cancel(ids).map(new Function<JsonObject, Book>() {
            @Override
            public Book apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, Book.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Book>() {
                    @Override
                    public void accept(Book bean) throws Exception {
                        dismiss();
                        if(bean.status==0){
                            if(null!=mView){
                                mView.cancelok();
                            }
                        }else{
                            if(null!=mView && !TextUtils.isEmpty(bean.msg)){
                                mView.showToast(bean.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                    }

                });
    }

    /**
     * Does nothing without a view, because the dialog is built from the view's Context; with a
     * view, the first call creates the dialog and later calls reuse it.
     */
    public void showProDialog() {
        if (null != mView) {
            if (null == progressDialog) {
                progressDialog = new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }

    }

    /**
     * A no-op until showProDialog has created the dialog, and also whenever no view is attached.
     */
    public void dismiss() {
        if (null != mView) {
            if (null != progressDialog) {
                progressDialog.dismiss_();
            }
        }

    }
}
