/*
 * Fetches tour, holiday and tuan order details, holiday combo details, a key, and payment orders
 * through HttpUtil, parses each JSON response with Gson into a model, and passes the payload to
 * the attached view. Each request is subscribed on the IO scheduler and its result is observed on
 * the Android main thread, so view callbacks run on the UI thread. One ProgressDialog instance is
 * shared by every request: all request methods except get_secret_key show it first, and every
 * success and error path dismisses it and calls loadingErrorOrComplete. A response with status 0
 * goes to a typed view callback; any other status shows the server's msg as a toast when it is
 * non-empty. Every view call is guarded by a null check on mView, so results arriving after the
 * view is gone are dropped.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon.pay;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Combo;
import sz.xinagdao.xiangdao.model.JStirng;
import sz.xinagdao.xiangdao.model.PayOrderDetail;
import sz.xinagdao.xiangdao.model.Wxpay;
import sz.xinagdao.xiangdao.model.key;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

/**
 * Presenter for the pay screen's contract; mView is inherited from BasePresenterImpl and may be
 * null at any point, which is why each callback checks it.
 */
public class PayPresenter extends BasePresenterImpl<PayContract.View> implements PayContract.Presenter{
    /**
     * Created lazily by showProDialog from the view's context and reused for every later request;
     * it stays null until the first show, which is why setContent and dismiss check it.
     */
    private ProgressDialog progressDialog;

    /**
     * Loads one tour order by id; on status 0 the parsed json goes to backPayDetail, otherwise the
     * server msg is toasted when non-empty.
     */
    public void tour_order_details(String order_id){
        showProDialog();
        HttpUtil.tour_order_details(order_id)
                .map(new Function<JsonObject, PayOrderDetail>() {
                    @Override
                    public PayOrderDetail apply(JsonObject jsonObject) throws Exception {
                        // Parsing runs inside the chain, so a body that Gson cannot map throws
                        // here and is routed to the error consumer instead of escaping.
                        return new Gson().fromJson(jsonObject,PayOrderDetail.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayOrderDetail>() {
                    @Override
                    public void accept(PayOrderDetail payOrderDetail) throws Exception {
                        // The dialog is hidden and loadingErrorOrComplete fires before the status
                        // is checked, so the view leaves its loading state whether the server
                        // accepted or rejected the request.
                        dismiss();
                        if (mView!=null){
                            mView.loadingErrorOrComplete();
                        }
                        // Only status 0 counts as success; any other value, for example 1, falls
                        // to the msg branch and backPayDetail is not called.
                        if (payOrderDetail.status==0){
                            if (mView!=null){
                                mView.backPayDetail(payOrderDetail.json);
                            }
                        }else {
                            // An empty or null msg produces no toast, so a non-zero status with no
                            // message ends silently apart from loadingErrorOrComplete.
                            if (mView!=null&&!TextUtils.isEmpty(payOrderDetail.msg)){
                                mView.showToast(payOrderDetail.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        // Network and parse failures end here; the throwable is only logged, the
                        // dialog is dismissed and the view gets a fixed failure toast.
                        dismiss();
                        if (mView!=null){
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取失败");
                        }
                    }
                });
    }


    /**
     * Same flow as tour_order_details but takes an int id, parses a Combo and delivers its json
     * through backCombo.
     */
    public void holiday_combo_details(int combo_id){
        showProDialog();
        HttpUtil.holiday_combo_details(combo_id)
                .map(new Function<JsonObject, Combo>() {
                    @Override
                    public Combo apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject,Combo.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Combo>() {
                    @Override
                    public void accept(Combo combo) throws Exception {
                        dismiss();
                        if (mView!=null){
                            mView.loadingErrorOrComplete();
                        }
                        // A non-zero combo status shows the server msg, matching the order-detail
                        // methods.
                        if (combo.status==0){
                            if (mView!=null){
                                mView.backCombo(combo.json);
                            }
                        }else {
                            if (mView!=null&&!TextUtils.isEmpty(combo.msg)){
                                mView.showToast(combo.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        // Unlike the order-detail methods, this error path shows no toast; the
                        // view only learns through loadingErrorOrComplete that loading ended.
                        dismiss();
                        if (mView!=null){
                            mView.loadingErrorOrComplete();
                        }
                    }
                });
    }


    /**
     * Uses the same PayOrderDetail model and backPayDetail callback as tour_order_details, so the
     * view receives both results through one method and cannot tell from the callback which
     * endpoint answered.
     */
    public void holiday_order_details(String order_id){
        showProDialog();
        HttpUtil.holiday_order_details(order_id)
                .map(new Function<JsonObject, PayOrderDetail>() {
                    @Override
                    public PayOrderDetail apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject,PayOrderDetail.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayOrderDetail>() {
                    @Override
                    public void accept(PayOrderDetail payOrderDetail) throws Exception {
                        dismiss();
                        if (mView!=null){
                            mView.loadingErrorOrComplete();
                        }
                        if (payOrderDetail.status==0){
                            if (mView!=null){
                                mView.backPayDetail(payOrderDetail.json);
                            }
                        }else {
                            if (mView!=null&&!TextUtils.isEmpty(payOrderDetail.msg)){
                                mView.showToast(payOrderDetail.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView!=null){
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取失败");
                        }
                    }
                });
    }


    /**
     * Third order-detail variant, calling HttpUtil.tuan_order_details with handling identical to
     * tour_order_details and holiday_order_details.
     */
    public void tuan_order_details(String order_id){
        showProDialog();
        HttpUtil.tuan_order_details(order_id)
                .map(new Function<JsonObject, PayOrderDetail>() {
                    @Override
                    public PayOrderDetail apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject,PayOrderDetail.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayOrderDetail>() {
                    @Override
                    public void accept(PayOrderDetail payOrderDetail) throws Exception {
                        dismiss();
                        if (mView!=null){
                            mView.loadingErrorOrComplete();
                        }
                        if (payOrderDetail.status==0){
                            if (mView!=null){
                                mView.backPayDetail(payOrderDetail.json);
                            }
                        }else {
                            if (mView!=null&&!TextUtils.isEmpty(payOrderDetail.msg)){
                                mView.showToast(payOrderDetail.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView!=null){
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取失败");
                        }
                    }
                });
    }


    /**
     * Does not call showProDialog, yet still calls dismiss when it finishes, which hides the
     * shared dialog if another request had shown it.
     */
    public void get_secret_key(){
        HttpUtil.get_secret_key()
                .map(new Function<JsonObject, key>() {
                    @Override
                    public key apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject,key.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<key>() {
                    @Override
                    public void accept(key key) throws Exception {
                        // dismiss is safe to call here even if no dialog was ever created, because
                        // it skips a null progressDialog.
                        dismiss();
                        if (mView!=null){
                            mView.loadingErrorOrComplete();
                        }
                        // Inside this consumer the parameter named key shadows the key class, so
                        // key.status and key.json read the parsed instance's fields.
                        if (key.status==0){
                            if (mView!=null){
                                mView.backKey(key.json);
                            }
                        }else {
                            if (mView!=null&&!TextUtils.isEmpty(key.msg)){
                                mView.showToast(key.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        // As with holiday_combo_details, failure here shows no toast to the user.
                        if (mView!=null){
                            mView.loadingErrorOrComplete();
                        }
                    }
                });
    }




    /**
     * Passes the caller's map to HttpUtil.create_pay_order; this method adds nothing to it. The
     * response is parsed as Wxpay and its json goes to backWxpay on status 0.
     */
    public void create_pay_order(Map<String,String> map){
        showProDialog();
        HttpUtil.create_pay_order(map)
                .map(new Function<JsonObject, Wxpay>() {
                    @Override
                    public Wxpay apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject,Wxpay.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Wxpay>() {
                    @Override
                    public void accept(Wxpay wxpay) throws Exception {
                    // Same ordering as the detail methods: dismiss the dialog and end loading
                    // first, then branch on status.
                    dismiss();
                    if (mView!=null){
                        mView.loadingErrorOrComplete();
                    }
                    if (wxpay.status==0){
                        if (mView!=null){
                            mView.backWxpay(wxpay.json);
                        }
                    }else {
                        if (mView!=null&&!TextUtils.isEmpty(wxpay.msg)){
                            mView.showToast(wxpay.msg);
                        }
                    }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if (mView!=null){
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取失败");
                        }
                    }
                });
    }




    /**
     * Calls the same HttpUtil.create_pay_order endpoint as create_pay_order, differing only in
     * parsing the response as JStirng and handing getJson() to backZFBpay; which of the two a
     * caller uses decides how the response body is read.
     */
    public void create_pay_order_zfb(Map<String,String> map){
        showProDialog();
        HttpUtil.create_pay_order(map)
                .map(new Function<JsonObject, JStirng>() {
                    @Override
                    public JStirng apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject,JStirng.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JStirng>() {
                    @Override
                    public void accept(JStirng jStirng) throws Exception {
                        dismiss();
                    if (mView!=null){
                        mView.loadingErrorOrComplete();
                    }
                    if (jStirng.status==0){
                        if (mView!=null){
                            // Reads the payload through getJson() rather than a json field as the
                            // other methods do.
                            mView.backZFBpay(jStirng.getJson());
                        }
                    }else {
                        if (mView!=null&&!TextUtils.isEmpty(jStirng.msg)){
                            mView.showToast(jStirng.msg);
                        }
                    }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        // Failure path mirrors create_pay_order: log, dismiss, end loading and
                        // show the fixed failure toast.
                        dismiss();
                        if (mView!=null){
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取失败");
                        }
                    }
                });
    }


    /**
     * Changes the dialog's text only when a view is attached and the dialog already exists;
     * calling it before the first showProDialog does nothing, so text must be set after showing.
     */
    public void setContent(String content) {
        if (mView != null) {
            if (progressDialog != null) {
                progressDialog.setContent(content);
            }
        }
    }

    /**
     * Creates the dialog once from mView.getContext() and shows it with show_; later calls reuse
     * that instance. With no view attached nothing is created or shown, but the request itself
     * still goes out.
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
     * Hides the shared dialog with dismiss_. Since one instance serves all requests, the first
     * request to finish hides it even while another is still running. If mView is already null the
     * dialog is left as it is.
     */
    public void dismiss() {
        if (mView != null) {
            if (progressDialog != null) {
                progressDialog.dismiss_();
            }
        }
    }

}
