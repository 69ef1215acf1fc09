/*
 * Runs the vacation order screen's network requests and hands each parsed result back to the view.
 * Every request follows one pattern: an HttpUtil call yields a JsonObject, and Gson maps it to a
 * response model. The work is subscribed on the io scheduler and observed on the Android main
 * thread. The success consumer sends status 0 to a View callback and shows the server msg
 * otherwise. One lazily created progress dialog is shared state: four requests show it, and all
 * eight call dismiss in both their success and error paths. Each use of mView is null-checked, so
 * results that arrive with no view are dropped.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation.order;

import android.text.TextUtils;

import com.daltavel.datepickerlibrary.Sku;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Combo;
import sz.xinagdao.xiangdao.model.Contact;
import sz.xinagdao.xiangdao.model.JStirng;
import sz.xinagdao.xiangdao.model.OrderSucces;
import sz.xinagdao.xiangdao.model.PayOrderDetail;
import sz.xinagdao.xiangdao.model.TourOrder;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class VacationOrderPresenter extends BasePresenterImpl<VacationOrderContract.View> implements VacationOrderContract.Presenter {

    /**
     * Stays null until showProDialog first runs with a view present. After that the same instance
     * is reused by every later request.
     */
    private ProgressDialog progressDialog;

    /**
     * Shows the dialog, then fetches one combo's details. A network or parse error only clears the
     * loading state and shows no toast.
     */
    @Override
    public void holiday_combo_details(int combo_id) {
        showProDialog();
        // Gson parsing in map happens before observeOn, so only the finished model is handed to
        // the main thread. An exception thrown while parsing goes to the error consumer below, not
        // the success consumer.
        HttpUtil.holiday_combo_details(combo_id)
                .map(new Function<JsonObject, Combo>() {
                    @Override
                    public Combo apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, Combo.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Combo>() {
                    @Override
                    public void accept(Combo entiy) throws Exception {
                        // Loading UI is cleared before the status check, so it ends whether the
                        // server accepted the request or not.
                        dismiss();
                        if(mView != null){
                            mView.loadingErrorOrComplete();
                        }
                        // Status 0 is the success code. For example, status 0 delivers json to
                        // backCombo. Status 1 with an empty msg ends silently. Status 1 with a
                        // non-empty msg shows that text as a toast.
                        if(entiy.status == 0){
                            if(mView != null){
                                mView.backCombo(entiy.json);
                            }
                        }else {
                            if(mView != null){
                                if(!TextUtils.isEmpty(entiy.msg)){
                                    mView.showToast(entiy.msg);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Logs only the localized message with an empty tag. The stack trace is
                        // printed only in total_raise_amount.
                        LogUtil.d("", "throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if(mView != null){
                            mView.loadingErrorOrComplete();
                        }
                    }
                });

    }

    /**
     * Same flow as holiday_combo_details, but loads the SKUs of the product identified by pd_id.
     */
    @Override
    public void holiday_order_list_sku(int pd_id) {
        showProDialog();
        HttpUtil.holiday_order_list_sku(pd_id)
                .map(new Function<JsonObject, Sku>() {
                    @Override
                    public Sku apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, Sku.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Sku>() {
                    @Override
                    public void accept(Sku entiy) throws Exception {
                        dismiss();
                        if(mView != null){
                            mView.loadingErrorOrComplete();
                        }
                        if(entiy.status == 0){
                            if(mView != null){
                                // The json field of the Sku response is the list handed to
                                // backSkus. An empty list still counts as success.
                                mView.backSkus(entiy.json);
                            }
                        }else {
                            if(mView != null){
                                if(!TextUtils.isEmpty(entiy.msg)){
                                    mView.showToast(entiy.msg);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if(mView != null){
                            mView.loadingErrorOrComplete();
                        }
                    }
                });
    }

    /**
     * Fetches the surcharge for the request fields in datas without calling showProDialog. It
     * still calls dismiss on completion, which hides the shared dialog if another request had
     * shown it.
     */
    @Override
    public void total_raise_amount(Map<String, String> datas) {
        HttpUtil.total_raise_amount(datas)
                .map(new Function<JsonObject, JStirng>() {
                    @Override
                    public JStirng apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, JStirng.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JStirng>() {
                    @Override
                    public void accept(JStirng entiy) throws Exception {
                        dismiss();
                        if(mView != null){
                            mView.loadingErrorOrComplete();
                        }
                        if(entiy.status == 0){
                            if(mView != null){
                                // The surcharge arrives as the String from getJson and is passed
                                // through to the view unparsed.
                                mView.backPriceAdd(entiy.getJson());
                            }
                        }else {
                            if(mView != null){
                                if(!TextUtils.isEmpty(entiy.msg)){
                                    mView.showToast(entiy.msg);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable"+throwable.getLocalizedMessage());
                        // This is the only error path that also prints the full stack trace.
                        throwable.printStackTrace();
                        dismiss();
                        if(mView != null){
                            mView.loadingErrorOrComplete();
                        }
                    }
                });
    }

    /**
     * Loads the user's contacts without showing the dialog. Unlike the three requests above, an
     * error here also shows a fixed failure toast.
     */
    @Override
    public void user_contact_list() {
        HttpUtil.user_contact_list()
                .map(new Function<JsonObject, Contact>() {
                    @Override
                    public Contact apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, Contact.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Contact>() {
                    @Override
                    public void accept(Contact entiy) throws Exception {
                        dismiss();
                        if(mView != null){
                            mView.loadingErrorOrComplete();
                        }
                        if(entiy.status == 0){
                            if(mView != null){
                                // The json field of the Contact response holds the list passed to
                                // backContacts.
                                mView.backContacts(entiy.json);
                            }
                        }else {
                            if(mView != null){
                                if(!TextUtils.isEmpty(entiy.msg)){
                                    mView.showToast(entiy.msg);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if(mView != null){
                            mView.loadingErrorOrComplete();
                            // The error path has no server msg to show, so it toasts a fixed text
                            // after clearing the loading state.
                            mView.showToast("获取列表失败");
                        }
                    }
                });
    }

    /**
     * 订单详情
     * @param order_id
     */
    @Override
    public void holiday_order_details(String order_id) {
        // Shows the dialog and loads an existing order by its String id. The id is passed to
        // HttpUtil as given.
        showProDialog();
        HttpUtil.holiday_order_details(order_id)
                .map(new Function<JsonObject, PayOrderDetail>() {
                    @Override
                    public PayOrderDetail apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, PayOrderDetail.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayOrderDetail>() {
                    @Override
                    public void accept(PayOrderDetail entiy) throws Exception {
                        dismiss();
                        if(mView != null){
                            mView.loadingErrorOrComplete();
                        }
                        if(entiy.status == 0){
                            if(mView != null){
                                // The view receives only the inner JsonBean, not the wrapper that
                                // carries status and msg.
                                mView.backOrderDetail(entiy.json);
                            }
                        }else {
                            if(mView != null){
                                if(!TextUtils.isEmpty(entiy.msg)){
                                    mView.showToast(entiy.msg);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if(mView != null){
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取失败");
                        }
                    }
                });
    }

    /**
     * Submits a new order built from the fields in datas. The map goes to HttpUtil unchanged, so
     * the caller is responsible for filling it.
     */
    @Override
    public void create_holiday_order(Map<String, String> datas) {
        showProDialog();
        HttpUtil.create_holiday_order(datas)
                .map(new Function<JsonObject, OrderSucces>() {
                    @Override
                    public OrderSucces apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, OrderSucces.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderSucces>() {
                    @Override
                    public void accept(OrderSucces entiy) throws Exception {
                        dismiss();
                        if(mView != null){
                            mView.loadingErrorOrComplete();
                        }
                        // Only status 0 reaches backOrderSucces. Any other status calls no View
                        // callback and shows the server msg if one is present.
                        if(entiy.status == 0){
                            if(mView != null){
                                mView.backOrderSucces(entiy.json);
                            }
                        }else {
                            if(mView != null){
                                if(!TextUtils.isEmpty(entiy.msg)){
                                    mView.showToast(entiy.msg);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if(mView != null){
                            mView.loadingErrorOrComplete();
                            // A network or parse failure while submitting shows a fixed failure
                            // toast. The view gets no callback, so it cannot tell this case from a
                            // server rejection.
                            mView.showToast("提交订单失败");
                        }
                    }
                });
    }

    /**
     * Cancels an order by id without showing the dialog. TourOrder is read through getStatus and
     * getMsg, whereas the other models expose status and msg as fields.
     */
    @Override
    public void holiday_cancel_order(String order_id) {
        HttpUtil.holiday_cancel_order(order_id)
                .map(new Function<JsonObject, TourOrder>() {
                    @Override
                    public TourOrder apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, TourOrder.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TourOrder>() {
                    @Override
                    public void accept(TourOrder entiy) throws Exception {
                        dismiss();
                        if(mView != null){
                            mView.loadingErrorOrComplete();
                        }
                        // backVcationCancel carries no data. The view learns only that the cancel
                        // succeeded.
                        if(entiy.getStatus() == 0){
                            if(mView != null){
                                mView.backVcationCancel();
                            }
                        }else {
                            if(mView != null){
                                if(!TextUtils.isEmpty(entiy.getMsg())){
                                    mView.showToast(entiy.getMsg());
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if(mView != null){
                            mView.loadingErrorOrComplete();
                            // A failed cancel request always shows a fixed toast, even when no
                            // dialog or loading state was started.
                            mView.showToast("取消失败");
                        }
                    }
                });
    }

    /**
     * Deletes an order by id. The flow matches holiday_cancel_order except for the success
     * callback backVationDel and the error toast text.
     */
    @Override
    public void holiday_delete_order(String order_id) {
        HttpUtil.holiday_delete_order(order_id)
                .map(new Function<JsonObject, TourOrder>() {
                    @Override
                    public TourOrder apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, TourOrder.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TourOrder>() {
                    @Override
                    public void accept(TourOrder entiy) throws Exception {
                        dismiss();
                        if(mView != null){
                            mView.loadingErrorOrComplete();
                        }
                        // Success is judged by getStatus on TourOrder, the same rule as cancel: 0
                        // calls backVationDel, and any other value shows getMsg when it is
                        // non-empty.
                        if(entiy.getStatus() == 0){
                            if(mView != null){
                                mView.backVationDel();
                            }
                        }else {
                            if(mView != null){
                                if(!TextUtils.isEmpty(entiy.getMsg())){
                                    mView.showToast(entiy.getMsg());
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if(mView != null){
                            mView.loadingErrorOrComplete();
                            mView.showToast("删除列表失败");
                        }
                    }
                });
    }


    /**
     * Creates the dialog once, from the context of the view present at that moment, and shows it
     * on each call. With mView null the call does nothing.
     */
    public void showProDialog(){
        if(mView != null){
            // Overlapping requests share this one dialog, so the first request to finish hides it
            // even while another is still running.
            if(progressDialog == null){
                progressDialog = new ProgressDialog(mView.getContext());
            }
            // show_ runs on every dialog request, even if an earlier request already made the
            // dialog visible.
            progressDialog.show_();
        }
    }

    /**
     * Hides the shared dialog. It does nothing when mView is null, or when no dialog has been
     * created because only the dialog-less requests have run.
     */
    public void dismiss(){
        if(mView != null){
            if(progressDialog != null){
                progressDialog.dismiss_();
            }
        }
    }

}
