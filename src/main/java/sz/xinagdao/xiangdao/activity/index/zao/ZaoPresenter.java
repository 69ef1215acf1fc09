/*
 * Runs the list and store requests for the screen and parses each JSON reply with Gson. On the
 * main thread, every response first closes the shared dialog and the view's loading state, then
 * branches on status. Status 0 passes data to a view callback; other statuses show the server
 * message as a toast if there is one. Errors are logged and end loading without a toast.
 */
package sz.xinagdao.xiangdao.activity.index.zao;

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

/**
 * 早鸟
 */

public class ZaoPresenter extends BasePresenterImpl<ZaoContract.View> implements
        ZaoContract.Presenter {

    /**
     * One dialog, built on first use from the view's context and reused by both requests.
     */
    private ProgressDialog progressDialog;


    @Override
    public void hot_list(Map<String, String> map, boolean isDialog) {
        if(isDialog) {
            showProDialog();
        }
        // The request map is sent as built by the caller, including pageNo, so paging state lives
        // entirely in the view.
        HttpUtil.hot_list(map).map(new Function<JsonObject, Index>() {
            @Override
            public Index apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, Index.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Index>() {
            @Override
            public void accept(Index index) throws Exception {
                // Dismissal and loadingErrorOrComplete come first, so the view's refresh indicator
                // stops even when the status is not 0.
                dismiss();
                if (mView != null) {
                    mView.loadingErrorOrComplete();
                }
                if (index.status == 0) {
                    if (mView != null) {
                        // The list may be null here; the view turns a null first page into an
                        // empty list.
                        mView.backIndexsHot(index.json.getResult());
                    }
                } else {
                    if (mView != null && !TextUtils.isEmpty(index.msg))
                        mView.showToast(index.msg);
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

    //收藏/取消收藏
    @Override
    public void store(int isStore, int type, String id) {
        showProDialog();
        HttpUtil.store(isStore, type, id).map(new Function<JsonObject, Detail>() {
            @Override
            public Detail apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, Detail.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Detail>() {
            @Override
            public void accept(Detail detail) throws Exception {
                dismiss();
                if (mView != null) {
                    mView.loadingErrorOrComplete();
                }
                if (detail.status == 0) {
                    if (mView != null) {
                        // The bus message is posted only while a view is attached, just before the
                        // view updates its row.
                        RxBus.get().post(new Msg("shou"));
                        mView.setStoreOk();
                    }
                } else {
                    if (mView != null && !TextUtils.isEmpty(detail.msg))
                        mView.showToast(detail.msg);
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

    /**
     * Without a view there is no context, so neither a dialog nor a spinner appears.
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
     * Works even when hot_list ran without a dialog; it closes the shared dialog if one exists.
     */
    public void dismiss() {
        if (mView != null && progressDialog != null) progressDialog.dismiss_();
    }

}
