package sz.xinagdao.xiangdao.fragment.msg;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.OrderMsg;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class MsgPresenter extends BasePresenterImpl<MsgContrat.View> implements MsgContrat.Presenter {
    private ProgressDialog progressDialog;
    @Override
    public void user_order_inform_list(int pid) {
        // The request and Gson parsing run on the io scheduler; results are handled on the main
        // thread.
        HttpUtil.user_order_inform_list(pid)
                .map(new Function<JsonObject, OrderMsg>() {
                    @Override
                    public OrderMsg apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, OrderMsg.class);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderMsg>() {
                    @Override
                    public void accept(OrderMsg orderMsg) throws Exception {
                        // The dialog is closed and loading ended on success and on error alike,
                        // before the status is checked.
                        dismiss();
                        if (mView != null) mView.loadingErrorOrComplete();
                        // Status 0 means success; any other status shows the server's msg as a
                        // toast, if it is non-empty.
                        if (orderMsg.status == 0) {
                            if (mView != null) mView.backOrderMsg(orderMsg.json);//数据列表
                        } else {
                            if (mView != null && !TextUtils.isEmpty(orderMsg.msg))
                                mView.showToast(orderMsg.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network or parse failure the view only hears
                        // loadingErrorOrComplete; it is given no list and no message.
                        LogUtil.d("","throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) mView.loadingErrorOrComplete();
                    }
                });
    }


    /**
     * 加载dialog
     */
    public void showProDialog() {
        // Needs an attached view for a Context. The dialog is created once and reused after that.
        if (mView != null) {
            if (progressDialog == null)
                progressDialog = new ProgressDialog(mView.getContext());
            progressDialog.show_();
        }
    }

    /**
     * 消除dialog
     */
    public void dismiss() {
        // Does nothing when the view is detached or the dialog was never shown.
        if (mView != null && progressDialog != null)
            progressDialog.dismiss_();
    }
}
