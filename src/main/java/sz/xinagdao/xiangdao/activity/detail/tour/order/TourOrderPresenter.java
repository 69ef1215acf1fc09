/*
 * Runs the tour-order screen's server calls. Each request method gets a JsonObject from HttpUtil,
 * turns it into a response model with Gson on an I/O thread, and hands the result to the attached
 * view on the Android main thread. A status of zero passes the payload to the matching back*
 * callback. Any other status shows the server's message as a toast, but only when that message is
 * non-empty. Network or parse failures go to an error consumer that logs the failure and hides the
 * progress dialog; most error consumers also clear the view's loading state and show a fixed
 * toast. Seven of the twelve requests open the shared, lazily built progress dialog first, and
 * every success and error callback calls dismiss, so showProDialog, dismiss and setContent all
 * work on the one progressDialog field.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.order;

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
import sz.xinagdao.xiangdao.model.Contact;
import sz.xinagdao.xiangdao.model.JStirng;
import sz.xinagdao.xiangdao.model.OrderSucces;
import sz.xinagdao.xiangdao.model.PayOrderDetail;
import sz.xinagdao.xiangdao.model.Text;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.model.TourOrder;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

/**
 * Implements the contract's presenter by reading and guarding the view reference mView, which the
 * base class holds. Every view call is null-checked because the callbacks run asynchronously after
 * the request is sent.
 */
public class TourOrderPresenter extends BasePresenterImpl<TuorOrderContract.View> implements TuorOrderContract.Presenter {

    /**
     * Built on first use by showProDialog and then reused for every later request, so at most one
     * dialog exists per presenter. It stays null until a dialog-showing request runs while a view
     * is attached.
     */
    private ProgressDialog progressDialog;

    @Override
    public void holiday_combo_details(int id) {
        // The dialog is shown before the request is built, so both the success callback and the
        // error callback must call dismiss to close it.
        showProDialog();
        // In this chain, map does the Gson parsing on the I/O scheduler chosen by subscribeOn, and
        // observeOn moves both consumers to the main thread. Because of that, the view callbacks
        // can touch UI directly.
        HttpUtil.holiday_combo_details(id)
                .map(new Function<JsonObject, Combo>() {
                    @Override
                    public Combo apply(JsonObject jsonObject) throws Exception {
                        // A new Gson instance is created for each response. If the JSON does not
                        // fit Combo, fromJson throws inside map, and RxJava then routes that
                        // exception to the error consumer instead of the success one.
                        Gson gson = new Gson();
                        return gson.fromJson(jsonObject, Combo.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Combo>() {
                    @Override
                    public void accept(Combo combo) throws Exception {
                        // The dialog is dismissed before the status is checked, so it closes on
                        // both the success branch and the failure branch.
                        dismiss();
                        if (mView != null) mView.loadingErrorOrComplete();
                        // Zero is the only status treated as success. For example, a response with
                        // status 1 and msg "x" skips backCombo and shows "x" as a toast.
                        if (combo.status == 0) {
                            if (mView != null) mView.backCombo(combo.json);
                        } else {
                            // An empty or null message shows nothing, so a failed status with no
                            // text leaves the view with only its loading state cleared.
                            if (mView != null && !TextUtils.isEmpty(combo.msg))
                                mView.showToast(combo.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The log tag is empty and only the localized message is logged. This
                        // error path clears the loading state but shows no toast.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) mView.loadingErrorOrComplete();
                    }
                });
    }

    /**
     * Changes the text of the dialog without showing it. Nothing happens until showProDialog has
     * built the dialog, or if no view is attached.
     */
    public void setContent(String content) {
        if (mView != null && progressDialog != null) {
            progressDialog.setContent(content);
        }
    }

    /**
     * Fetches an upload token for the given app id and passes it to backQiniuToken.
     */
    @Override
    public void qiniuToken(int appid) {
        // No dialog is shown here and the view's loading state is never cleared on either path.
        // The dismiss calls only take effect if an earlier request already created the dialog.
        HttpUtil.qiniuToken(appid)
                .map(new Function<JsonObject, Token>() {
                    @Override
                    public Token apply(JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        return gson.fromJson(jsonObject, Token.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Token>() {
                    @Override
                    public void accept(Token token) throws Exception {
                        dismiss();
                        // Only a zero status passes token.json on. Any other status falls through
                        // to the message toast.
                        if (token.status == 0) {
                            if (mView != null) mView.backQiniuToken(token.json);
                        } else {
                            if (mView != null && !TextUtils.isEmpty(token.msg))
                                mView.showToast(token.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        // On a network or parse failure, the view gets only this fixed toast and
                        // no other notice.
                        if (mView != null) mView.showToast("获取token失败");
                    }
                });
    }

    /**
     * Loads a rule text for the given shop id and delivers it as a plain String through backRule.
     * It shares that callback with holiday_refund_rule, so the view cannot tell which request
     * produced a given rule.
     */
    @Override
    public void remark_update_rule(int shop_id) {
        showProDialog();
        HttpUtil.remark_update_rule(shop_id)
                .map(new Function<JsonObject, JStirng>() {
                    @Override
                    public JStirng apply(JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        return gson.fromJson(jsonObject, JStirng.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JStirng>() {
                    @Override
                    public void accept(JStirng jStirng) throws Exception {
                        dismiss();
                        if (jStirng.status == 0) {
                            // Goes through the getJson accessor rather than a json field, unlike
                            // the other success branches.
                            if (mView != null) mView.backRule(jStirng.getJson());
                        } else {
                            if (mView != null && !TextUtils.isEmpty(jStirng.msg))
                                mView.showToast(jStirng.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        // The error path shows a toast but does not call loadingErrorOrComplete.
                        if (mView != null) mView.showToast("获取token失败");
                    }
                });
    }

    /**
     * Takes no arguments. It follows the same parse, status and error steps as remark_update_rule
     * and lands in the same backRule callback.
     */
    @Override
    public void holiday_refund_rule() {
        showProDialog();
        HttpUtil.holiday_refund_rule()
                .map(new Function<JsonObject, JStirng>() {
                    @Override
                    public JStirng apply(JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        return gson.fromJson(jsonObject, JStirng.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JStirng>() {
                    @Override
                    public void accept(JStirng jStirng) throws Exception {
                        dismiss();
                        if (jStirng.status == 0) {
                            if (mView != null) mView.backRule(jStirng.getJson());
                        } else {
                            if (mView != null && !TextUtils.isEmpty(jStirng.msg))
                                mView.showToast(jStirng.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) mView.showToast("获取token失败");
                    }
                });
    }

    /**
     * Cancels the order with the given id. On success, backTourcancel runs with no payload, since
     * the parsed TourOrder is only used for its status and message.
     */
    @Override
    public void tour_cancel_order(String order_id) {
        // Like tour_delete_order, this does not show the dialog itself; the dismiss calls close
        // one only if it already exists.
        HttpUtil.tour_cancel_order(order_id)
                .map(new Function<JsonObject, TourOrder>() {
                    @Override
                    public TourOrder apply(JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        return gson.fromJson(jsonObject, TourOrder.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TourOrder>() {
                    @Override
                    public void accept(TourOrder tourOrder) throws Exception {
                        dismiss();
                        if (mView != null) mView.loadingErrorOrComplete();
                        // Status and message are read through getters here, where the earlier
                        // models use fields directly.
                        if (tourOrder.getStatus() == 0) {
                            if (mView != null) mView.backTourcancel();
                        } else {
                            if (mView != null && !TextUtils.isEmpty(tourOrder.getMsg()))
                                mView.showToast(tourOrder.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取列表失败");
                        }
                    }
                });
    }

    /**
     * Deletes an order. The flow mirrors tour_cancel_order except that success calls backTourDel.
     */
    @Override
    public void tour_delete_order(String order_id) {

        // The result is parsed into TourOrder only to check getStatus and getMsg.
        HttpUtil.tour_delete_order(order_id)
                .map(new Function<JsonObject, TourOrder>() {
                    @Override
                    public TourOrder apply(JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        return gson.fromJson(jsonObject, TourOrder.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TourOrder>() {
                    @Override
                    public void accept(TourOrder tourOrder) throws Exception {
                        dismiss();
                        if (mView != null) mView.loadingErrorOrComplete();
                        if (tourOrder.getStatus() == 0) {
                            if (mView != null) mView.backTourDel();
                        } else {
                            if (mView != null && !TextUtils.isEmpty(tourOrder.getMsg()))
                                mView.showToast(tourOrder.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取列表失败");
                        }
                    }
                });

    }

    /**
     * Sends a refund request built from the caller's key/value map. The map goes to HttpUtil as
     * given and this method does not check it.
     */
    @Override
    public void refund_apply_order(Map<String, String> map) {
        showProDialog();
        HttpUtil.refund_apply_order(map)
                .map(new Function<JsonObject, TourOrder>() {
                    @Override
                    public TourOrder apply(JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        return gson.fromJson(jsonObject, TourOrder.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TourOrder>() {
                    @Override
                    public void accept(TourOrder tourOrder) throws Exception {
                        dismiss();
                        if (mView != null) mView.loadingErrorOrComplete();
                        // Both refund methods report success through the same backRefund call, so
                        // the view handles them alike.
                        if (tourOrder.getStatus() == 0) {
                            if (mView != null) mView.backRefund();
                        } else {
                            if (mView != null && !TextUtils.isEmpty(tourOrder.getMsg()))
                                mView.showToast(tourOrder.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("申请失败");
                        }
                    }
                });
    }

    /**
     * Does the same as refund_apply_order but calls the holiday-order refund endpoint. The dialog,
     * status and error handling are the same.
     */
    @Override
    public void holiday_order_refund_apply_order(Map<String, String> map) {
        showProDialog();
        HttpUtil.holiday_order_refund_apply_order(map)
                .map(new Function<JsonObject, TourOrder>() {
                    @Override
                    public TourOrder apply(JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        return gson.fromJson(jsonObject, TourOrder.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TourOrder>() {
                    @Override
                    public void accept(TourOrder tourOrder) throws Exception {
                        dismiss();
                        if (mView != null) mView.loadingErrorOrComplete();
                        if (tourOrder.getStatus() == 0) {
                            if (mView != null) mView.backRefund();
                        } else {
                            if (mView != null && !TextUtils.isEmpty(tourOrder.getMsg()))
                                mView.showToast(tourOrder.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("申请失败");
                        }
                    }
                });
    }

    /**
     * Loads one order's details and hands the nested json bean of PayOrderDetail to
     * backOrderDetail.
     */
    @Override
    public void tour_order_details(String order_id) {
        showProDialog();
        HttpUtil.tour_order_details(order_id)
                .map(new Function<JsonObject, PayOrderDetail>() {
                    @Override
                    public PayOrderDetail apply(JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        return gson.fromJson(jsonObject, PayOrderDetail.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayOrderDetail>() {
                    @Override
                    public void accept(PayOrderDetail detail) throws Exception {
                        dismiss();
                        if (mView != null) mView.loadingErrorOrComplete();
                        // If a zero status comes with a missing json object, backOrderDetail gets
                        // null, because nothing here checks the payload.
                        if (detail.status == 0) {
                            if (mView != null) mView.backOrderDetail(detail.json);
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
                            mView.showToast("获取失败");
                        }
                    }
                });
    }

    /**
     * Loads the user's contacts without showing a dialog. On success, contact.json is passed to
     * backContacts.
     */
    @Override
    public void user_contact_list() {
        HttpUtil.user_contact_list()
                .map(new Function<JsonObject, Contact>() {
                    @Override
                    public Contact apply(JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        return gson.fromJson(jsonObject, Contact.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Contact>() {
                    @Override
                    public void accept(Contact contact) throws Exception {
                        dismiss();
                        if (mView != null) mView.loadingErrorOrComplete();
                        if (contact.status == 0) {
                            if (mView != null) mView.backContacts(contact.json);
                        } else {
                            if (mView != null && !TextUtils.isEmpty(contact.msg))
                                mView.showToast(contact.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取列表失败");
                        }
                    }
                });
    }

    /**
     * Loads a text entry by id and passes text.json to backText. No dialog is shown for this
     * request.
     */
    @Override
    public void web_text(int id) {
        HttpUtil.web_text(id)
                .map(new Function<JsonObject, Text>() {
                    @Override
                    public Text apply(JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        return gson.fromJson(jsonObject, Text.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Text>() {
                    @Override
                    public void accept(Text text) throws Exception {
                        dismiss();
                        if (mView != null) mView.loadingErrorOrComplete();
                        if (text.status == 0) {
                            if (mView != null) mView.backText(text.json);
                        } else {
                            if (mView != null && !TextUtils.isEmpty(text.msg))
                                mView.showToast(text.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取列表失败");
                        }
                    }
                });
    }

    /**
     * Creates a tour order from the given form map, showing the dialog while the request runs.
     */
    @Override
    public void tour_order_create(Map<String, String> map) {
        showProDialog();
        HttpUtil.tour_order_create(map)
                .map(new Function<JsonObject, OrderSucces>() {
                    @Override
                    public OrderSucces apply(JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        return gson.fromJson(jsonObject, OrderSucces.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderSucces>() {
                    @Override
                    public void accept(OrderSucces succes) throws Exception {
                        dismiss();
                        if (mView != null) mView.loadingErrorOrComplete();
                        // Only a zero status reaches backOrderSucces, which receives the model's
                        // json payload.
                        if (succes.status == 0) {
                            if (mView != null) mView.backOrderSucces(succes.json);
                        } else {
                            if (mView != null && !TextUtils.isEmpty(succes.msg))
                                mView.showToast(succes.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取列表失败");
                        }
                    }
                });
    }

    /**
     * Builds the dialog lazily from the view's context the first time it is needed, then calls
     * show_ on the same instance each time. If no view is attached, no dialog is created or shown.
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
     * Does nothing if no dialog was ever built or the view is gone, so the callbacks can call it
     * even for requests that never showed one.
     */
    public void dismiss() {
        if (mView != null && progressDialog != null) {
            progressDialog.dismiss_();
        }
    }
}
