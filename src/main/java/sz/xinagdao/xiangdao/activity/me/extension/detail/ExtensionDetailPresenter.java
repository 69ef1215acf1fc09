/*
 * Fetches the profit summary and the album list over HTTP on an io thread, parses each JsonObject
 * with Gson into a wrapper model, and delivers it to the view on the main thread. Each success
 * path closes the progress dialog, tells the view loading ended, then passes the wrapper's json
 * payload on status 0 or shows its msg otherwise. Failures are logged, close the dialog and show a
 * fixed toast. Every view call is guarded because mView can be null.
 */
package sz.xinagdao.xiangdao.activity.me.extension.detail;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.model.Profit;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class ExtensionDetailPresenter extends BasePresenterImpl<ExtensionDetailContract.View> implements ExtensionDetailContract.Presenter {


    /**
     * Created lazily on the first showProDialog with the view's context at that moment, then
     * reused by later calls.
     */
    private ProgressDialog progressDialog;


    @Override
    public void get_profit_data(Map<String, String> headers) {
        // The dialog is shown before the request starts, on the caller's thread; only this request
        // shows it.
        showProDialog();
        HttpUtil.get_profit_data(headers).map(new Function<JsonObject, Profit>() {
            @Override
            public Profit apply(JsonObject jsonObject) throws Exception {
                // Gson fills Profit's status, msg and json fields from the matching keys of the
                // response object.
                return new Gson().fromJson(jsonObject,Profit.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Profit>() {
            @Override
            public void accept(Profit parse_json) throws Exception {
                // Dismissing and calling loadingErrorOrComplete before the status check ends the
                // spinner for both accepted and rejected responses.
                dismiss();
                if (mView != null)
                    mView.loadingErrorOrComplete();
                // Only status 0 counts as success; any other value leads to the msg toast, and an
                // empty msg shows nothing.
                if (parse_json.status == 0) {
                    if (mView != null) {
                        mView.backProfit(parse_json.json);
                    }
                } else {
                    if (mView != null && !TextUtils.isEmpty(parse_json.msg))
                        mView.showToast(parse_json.msg);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network errors and a Gson failure inside map both arrive here.
                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                dismiss();
                if (mView != null) {
                    mView.loadingErrorOrComplete();
                    // The same fixed toast is shown whatever the cause.
                    mView.showToast("获取数据失败");
                }
            }
        });
    }

    @Override
    public void get_media_resourc(int uid) {
        // Same pipeline as get_profit_data but without showProDialog; dismiss here acts only if
        // get_profit_data has already created the dialog, otherwise progressDialog is null and
        // nothing happens.
        HttpUtil.get_media_resourc(uid).map(new Function<JsonObject, Album>() {
            @Override
            public Album apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject,Album.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Album>() {
            @Override
            public void accept(Album parse_json) throws Exception {
                dismiss();
                if (mView != null)
                    mView.loadingErrorOrComplete();
                if (parse_json.status == 0) {
                    if (mView != null) {
                        // The payload is the album list; backAlbums accepts null and still shows
                        // its placeholder.
                        mView.backAlbums(parse_json.json);
                    }
                } else {
                    if (mView != null && !TextUtils.isEmpty(parse_json.msg))
                        mView.showToast(parse_json.msg);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                dismiss();
                if (mView != null) {
                    mView.loadingErrorOrComplete();
                    mView.showToast("获取数据失败");
                }
            }
        });
    }


    public void showProDialog() {
        // Without a view there is no context to build the dialog, so the call returns early.
        if (mView == null)
            return;
        if (progressDialog == null)
            progressDialog = new ProgressDialog(mView.getContext());
        progressDialog.show_();
    }

    public void dismiss() {
        // Does nothing when no view is attached or no dialog was ever created.
        if (mView == null)
            return;
        if (progressDialog != null)
            progressDialog.dismiss_();
    }


}
