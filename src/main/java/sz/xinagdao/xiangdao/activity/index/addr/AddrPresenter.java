/*
 * Fetches two kinds of data for the address view and hands them back on the main thread.
 * custom_location loads a HaiNa record while a progress dialog is shown, and dict loads a list of
 * Dict entries. Both requests run on the io scheduler and turn the JSON body into a model with
 * Gson. On any response or failure they hide the dialog and call loadingErrorOrComplete, then
 * either deliver the data when status is 0 or show the server message as a toast. mView is checked
 * before each use because the view may be gone when a response arrives.
 */
package sz.xinagdao.xiangdao.activity.index.addr;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.HaiNa;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class AddrPresenter extends BasePresenterImpl<AddrContract.View> implements AddrContract.Presenter {

    /**
     * Created lazily by showProDialog from the view's context and reused by later requests; it
     * stays null until the first custom_location call.
     */
    private ProgressDialog progressDialog;

    @Override
    public void custom_location(int all, String id) {
        // Shown before the request starts; both callbacks below call dismiss, so the dialog is
        // hidden on success and on error alike.
        showProDialog();
        HttpUtil.custom_location(all, id)
                .map(new Function<JsonObject, HaiNa>() {
                    @Override
                    public HaiNa apply(JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        // Converts the whole response object; status, msg and json are then read
                        // from the result inside the main-thread callback.
                        HaiNa b = gson.fromJson(jsonObject, HaiNa.class);
                        return b;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HaiNa>() {
                    @Override
                    public void accept(HaiNa haiNa) throws Exception {
                        dismiss();
                        if (mView != null) {
                            // Called for every response, before the status check, so the view
                            // leaves its loading state even when the server reports an error.
                            mView.loadingErrorOrComplete();
                        }
                        if (haiNa.status == 0) {
                            if (mView != null)
                                mView.backHaina(haiNa.json);
                        } else {
                            // A non-zero status with a null or empty msg gives no feedback beyond
                            // loadingErrorOrComplete.
                            if (mView != null && !TextUtils.isEmpty(haiNa.msg))
                                mView.showToast(haiNa.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and Gson parsing errors both end here; this method shows no
                        // toast, only the log line and the cleared loading state.
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                    }
                });
    }

    @Override
    public void dict(final int type) {
        // Unlike custom_location, this request shows no dialog; dismiss below only hides one left
        // open by an earlier call, if any.
        HttpUtil.dict(type)
                .map(new Function<JsonObject, Dict>() {
                    @Override
                    public Dict apply(JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        Dict b = gson.fromJson(jsonObject, Dict.class);
                        return b;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Dict>() {
                    @Override
                    public void accept(Dict dict) throws Exception {
                        dismiss();
                        if (mView!=null){
                            mView.loadingErrorOrComplete();
                        }
                        if (dict.status==0){
                            if (mView!=null){
                                List<Dict> list = dict.json;
                                // Only for type 4 is each item flagged with setDou(true) before
                                // delivery; a null list is passed to backDicts unchanged.
                                if(type==4&&list!=null){
                                    for (Dict d:list){
                                        d.setDou(true);
                                    }
                                }
                                mView.backDicts(list);
                            }
                        }else {
                            if (mView!=null&&!TextUtils.isEmpty(dict.msg))
                                mView.showToast(dict.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                    }
                });
    }

    /**
     * Does nothing while no view is attached; otherwise it builds the dialog once and shows the
     * same instance on each call.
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
     * Does nothing when the view is gone or no dialog was ever created, so it can be called
     * without a prior showProDialog.
     */
    public void dismiss() {
        if (mView != null) {
            if (progressDialog != null) {
                progressDialog.dismiss_();
            }
        }
    }

}
