/*
 * Loads the question list for AskActivity. faq_list_ shows a progress dialog and sends the
 * parameter map through HttpUtil on the io scheduler. The JSON is parsed into Ask with Gson, and
 * json is delivered to the view on the main thread. Both success and failure dismiss the dialog
 * and call loadingErrorOrComplete. A status other than 0 shows the server msg when one is present,
 * and a failure shows a fixed error toast.
 */
package sz.xinagdao.xiangdao.activity.index.ask;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class AskPresenter extends BasePresenterImpl<AskContract.View> implements AskContract.Presenter {

    /**
     * Does nothing without a view; otherwise the dialog is created once from the view's context
     * and reused.
     */
    public void showProDialog() {
        if (mView != null) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }
    }

    public void dismiss() {
        if (mView != null) {
            if (progressDialog != null) {
                progressDialog.dismiss_();
            }
        }
    }
    /**
     * Stays null until the first faq_list_ call, which is why dismiss checks it.
     */
    private ProgressDialog progressDialog;
    @Override
    public void faq_list_(Map<String, String> map) {
        showProDialog();
        HttpUtil.faq_list_(map)
                .map(new Function<JsonObject, Ask>() {
                    @Override
                    public Ask apply(JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        Ask b = gson.fromJson(jsonObject, Ask.class);
                        return b;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Ask>() {
                    @Override
                    public void accept(Ask ask) throws Exception {
                        dismiss();
                        if (mView!=null){
                            mView.loadingErrorOrComplete();
                        }
                        // Status 0 passes ask.json unchanged, even if it is null or empty;
                        // AskActivity shows its empty-state message in that case.
                        if (ask.status==0) {
                            if (mView!=null)
                                mView.backFaqList(ask.json);
                        } else {
                            if (mView != null && !TextUtils.isEmpty(ask.msg))
                                mView.showToast(ask.msg);
                        }
                        }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView!=null){
                            mView.loadingErrorOrComplete();
                            // Unlike AddrPresenter, failures here also show a toast, so network
                            // and parse errors reach the user.
                            mView.showToast("获取问题列表失败");
                        }
                    }
                });
    }
}
