/*
 * Fetches the data for the order screen over the network and hands each result to the attached
 * view. Every request method builds the same pipeline: an HttpUtil call yields a JsonObject, Gson
 * turns it into a response object, and the request and parsing run on the io scheduler while the
 * result comes back on the Android main thread. There, status 0 sends the payload to the matching
 * View callback, and any other status shows the server's msg as a toast. Five of the seven request
 * methods open the shared progress dialog first, and every success and error path closes it
 * through dismiss().
 */
package sz.xinagdao.xiangdao.activity.detail.groupon.order;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Contact;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.model.JStirng;
import sz.xinagdao.xiangdao.model.OrderSucces;
import sz.xinagdao.xiangdao.model.Price;
import sz.xinagdao.xiangdao.model.Rise;
import sz.xinagdao.xiangdao.model.Room;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class OrderPresenter extends BasePresenterImpl<OrderContract.View>
        implements OrderContract.Presenter {
    /**
     * One dialog, created lazily by showProDialog and reused by every request. Because it is
     * shared, whichever pending response arrives first closes it.
     */
    private ProgressDialog progressDialog;

    @Override
    public void user_contact_list() {
        // Unlike most requests here, this one opens no progress dialog. Its handlers still call
        // dismiss(), which only acts on a dialog that another call has already created.
        HttpUtil.user_contact_list()
                .map(new Function<JsonObject, Contact>() {
                    @Override
                    public Contact apply(JsonObject jsonObject) throws Exception {
                        // Runs on the io thread because of subscribeOn below. The returned Contact
                        // is a response wrapper carrying status, msg and, in json, the list of
                        // contacts.
                        return new Gson().fromJson(jsonObject, Contact.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Contact>() {
                    @Override
                    public void accept(Contact contact) throws Exception {
                        // The dialog is closed before status is inspected, so it goes away both on
                        // success and on a failure reported by the server.
                        dismiss();
                        if (mView != null) {
                            // Tells the view that loading has ended, whatever the status turns out
                            // to be. Each mView use is null-checked because the response can
                            // arrive when no view is set.
                            mView.loadingErrorOrComplete();
                        }
                        // Status 0 is the success code. Any other value is a rejection whose msg
                        // is toasted only when it is non-empty, so a failure with a blank msg
                        // shows nothing.
                        if (contact.status == 0) {
                            if(mView != null){
                                mView.backContacts(contact.json);
                            }

                        } else {
                            if (mView != null && !TextUtils.isEmpty(contact.msg)) {
                                mView.showToast(contact.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network failures and exceptions thrown by the Gson parse in map both
                        // arrive here instead of in the success consumer.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            // Shows a fixed message rather than a server msg, because no response
                            // was parsed.
                            mView.showToast("获取列表失败");
                        }
                    }
                });
    }

    @Override
    public void house_price_list(Map<String, String> options) {
        // The dialog is shown on the calling thread before the request is subscribed, so this
        // method is meant to be called from the main thread.
        showProDialog();
        HttpUtil.house_price_list(options)
                .map(new Function<JsonObject, Price>() {
                    @Override
                    public Price apply(JsonObject jsonObject) throws Exception {
                        // A new Gson instance is built for each response. Only the status, msg and
                        // json fields of the wrapper are read afterwards.
                        return new Gson().fromJson(jsonObject,Price.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Price>() {
                    @Override
                    public void accept(Price price) throws Exception {
                        // Unlike the contact, room, order and detail handlers, neither this path
                        // nor its error path calls loadingErrorOrComplete on the view.
                        dismiss();
                        if ( price.status == 0) {
                            if(mView != null){
                                // price.json is the list of prices handed to the view as-is,
                                // without any filtering or sorting.
                                mView.backPrices(price.json);
                            }

                        } else {
                            if (mView != null && !TextUtils.isEmpty(price.msg)) {
                                mView.showToast(price.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.showToast("获取价格失败");
                        }
                    }
                });
    }

    @Override
    public void get_rise_amount_list(Map<String, String> options) {
        showProDialog();
        HttpUtil.get_rise_amount_list(options)
                .map(new Function<JsonObject, Rise>() {
                    @Override
                    public Rise apply(JsonObject jsonObject) throws Exception {
                        // Same parse-and-forward shape as house_price_list, down to leaving out
                        // loadingErrorOrComplete. The error toast reuses the same fixed text as
                        // house_price_list.
                        return new Gson().fromJson(jsonObject,Rise.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Rise>() {
                    @Override
                    public void accept(Rise Rise) throws Exception {
                        dismiss();
                        if ( Rise.status == 0) {
                            if(mView != null){
                                // The variable named Rise shadows the class name inside this
                                // method, so Rise here refers to the parsed response, not the
                                // type.
                                mView.backRise(Rise.json);
                            }

                        } else {
                            if (mView != null && !TextUtils.isEmpty(Rise.msg)) {
                                mView.showToast(Rise.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.showToast("获取价格失败");
                        }
                    }
                });
    }

    /**
     * type is declared final so the anonymous consumer can capture it. It is not sent to the
     * server and is passed back unchanged to backRooms, so the view can tell which call the rooms
     * answer. For example, calling with type 2 delivers backRooms(rooms, 2).
     */
    @Override
    public void hotel_room_list(Map<String, String> options, final int type) {

        showProDialog();
        HttpUtil.hotel_room_list(options)
                .map(new Function<JsonObject, Room>() {
                    @Override
                    public Room apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject,Room.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Room>() {
                    @Override
                    public void accept(Room room) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (room.status == 0) {
                            if(mView != null){
                               // A non-zero status never reaches backRooms, so the view receives
                               // nothing for that type apart from the toast.
                               mView.backRooms(room.json, type);
                            }

                        } else {
                            if (mView != null && !TextUtils.isEmpty(room.msg)) {
                                mView.showToast(room.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取房间列表失败");
                        }
                    }
                });
    }

    /**
     * Submits the order described by options. On status 0, the nested OrderSucces in json goes to
     * backOrderSucces; otherwise the server msg is toasted.
     */
    @Override
    public void create_tuan_order(Map<String, String> options) {
        showProDialog();
        HttpUtil.create_tuan_order(options)
                .map(new Function<JsonObject, OrderSucces>() {
                    @Override
                    public OrderSucces apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject,OrderSucces.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderSucces>() {
                    @Override
                    public void accept(OrderSucces orderSucces) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if ( orderSucces.status == 0) {
                            if(mView != null){
                                // The outer object is only the response wrapper; the view receives
                                // the inner json object.
                                mView.backOrderSucces(orderSucces.json);
                            }

                        } else {
                            if (mView != null && !TextUtils.isEmpty(orderSucces.msg)) {
                                mView.showToast(orderSucces.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            // This failure toast uses the same fixed text as the one in
                            // user_contact_list.
                            mView.showToast("获取列表失败");
                        }
                    }
                });
    }

    /**
     * Requests one room by its id. The IndexDetail wrapper holds the room detail itself, again as
     * an IndexDetail, in its json field.
     */
    @Override
    public void hotel_room_details(int room_id) {
        showProDialog();
        HttpUtil.hotel_room_details(room_id)
                .map(new Function<JsonObject, IndexDetail>() {
                    @Override
                    public IndexDetail apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject,IndexDetail.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IndexDetail>() {
                    @Override
                    public void accept(IndexDetail detail) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if ( detail.status == 0) {
                            if(mView != null){
                                IndexDetail detail1 = detail.json;
                                // A success response without a json payload is dropped: the view
                                // gets loadingErrorOrComplete but no backRoomDetail and no toast.
                                if (detail1 != null){
                                    mView.backRoomDetail(detail1);
                                }
                               
                            }

                        } else {
                            if (mView != null && !TextUtils.isEmpty(detail.msg)) {
                                mView.showToast(detail.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取酒店详情失败");
                        }
                    }
                });
    }

    /**
     * Like user_contact_list, this request opens no dialog of its own. The content arrives as a
     * plain string through getJson() rather than as a parsed model.
     */
    @Override
    public void reserve_must_read() {
        HttpUtil.reserve_must_read()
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
                    public void accept(JStirng detail) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if ( detail.status == 0) {
                            if(mView != null){
                                // The string is forwarded even when it is null or empty. Only the
                                // failure branch checks for emptiness, and it checks msg.
                                mView.backMustRead(detail.getJson());
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(detail.msg)) {
                                mView.showToast(detail.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            // Uses the same fixed failure text as hotel_room_details.
                            mView.showToast("获取酒店详情失败");
                        }
                    }
                });
    }



    /**
     * Changes the text of the shared dialog. It has no effect before showProDialog has created the
     * dialog, or while mView is null.
     */
    public void setContent(String content){
        if (mView != null && progressDialog != null) {
            progressDialog.setContent(content);
        }
    }

    /**
     * Creates the dialog on first use from the view's context and reuses it on later calls. When
     * mView is null, nothing is created or shown.
     */
    public void showProDialog(){
        if (mView != null){
            if (progressDialog == null){
                progressDialog = new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }
    }

    /**
     * Called by every response and error handler. It does nothing when no dialog was ever created
     * or mView is null, which lets handlers of requests that opened no dialog call it as well.
     */
    public void dismiss(){
        if (mView != null && progressDialog != null) {
            progressDialog.dismiss_();
        }
    }
}
