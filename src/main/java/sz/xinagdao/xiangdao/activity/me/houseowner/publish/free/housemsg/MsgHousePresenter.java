/*
 * Drives the network calls for the house-details publishing screen and hands their results to the
 * attached view. Each request runs its HTTP call on the IO scheduler, parses the JSON into a model
 * with Gson, and then handles the result on the main thread. A status of 0 goes to the view's
 * success callback; any other status only shows the server message as a toast. A single lazily
 * created progress dialog is shared by every request, opened by showProDialog and closed by
 * dismiss. Every callback checks mView first, so results that arrive after the view detaches are
 * dropped.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.free.housemsg;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Icon;
import sz.xinagdao.xiangdao.model.JInt;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class MsgHousePresenter extends BasePresenterImpl<MsgHouseContract.View> implements MsgHouseContract.Presenter {

    /**
     * Created on the first showProDialog call with an attached view, then reused for all later
     * requests.
     */
    private ProgressDialog progressDialog;

    /**
     * Holds only the save_house request, so dismissLoad can cancel that call and no other.
     */
    Disposable subscribe;

    @Override
    public void save_house(Map<String,String> map) {
        // The dialog opens before subscribing, so it is already visible while the request is in
        // flight.
        showProDialog();
        // The map runs before observeOn, so Gson parsing happens on the IO thread rather than the
        // UI thread.
        subscribe = HttpUtil.save_house(map).map(new Function<JsonObject, JInt>() {
            @Override
            public JInt apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, JInt.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JInt>() {
                    @Override
                    public void accept(JInt j) throws Exception {
                        dismiss();
                        // On success the view gets the parsed JSON payload from getJson().
                        if (j.status == 0) {
                            if (mView != null)
                                mView.backId(j.getJson());
                        } else {
                            if (mView != null) {
                                // For a non-zero status with an empty message, the view gets no
                                // callback and loading stays open.
                                if (!TextUtils.isEmpty(j.msg)) {
                                    mView.loadingErrorOrComplete();
                                    mView.showToast(j.msg);
                                }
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
                            // Transport or parse failures use a fixed message in place of a server
                            // message.
                            mView.showToast("保存房源地址失败");
                        }
                    }
                });
    }

    /**
     * Disposing stops the pending save from delivering results, but it does not close the progress
     * dialog.
     */
    public void dismissLoad() {
        if (subscribe != null)
            subscribe.dispose();
    }

    @Override
    public void qiniuToken(int type) {
        // Unlike the other requests, this one does not open the dialog, yet it still calls dismiss
        // when it finishes.
        HttpUtil.qiniuToken(type).map(new Function<JsonObject, Token>() {
            @Override
            public Token apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, Token.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Token>() {
                    @Override
                    public void accept(Token j) throws Exception {
                        dismiss();
                        if (j.status == 0) {
                            if (mView != null)
                                mView.backQiniuToken(j.json);
                        } else {
                            if (mView != null) {
                                if (!TextUtils.isEmpty(j.msg)) {
                                    mView.showToast(j.msg);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null)
                            mView.showToast("获取token失败");
                    }
                });
    }

    @Override
    public void icon_group(final int type) {
        showProDialog();
        HttpUtil.icon_group(type).map(new Function<JsonObject, Icon>() {
            @Override
            public Icon apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, Icon.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Icon>() {
                    @Override
                    public void accept(Icon j) throws Exception {
                        dismiss();
                        // Loading ends on any parsed response, before the status is checked.
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        if (j.status == 0) {
                            // A successful response with a null payload is ignored. The requested
                            // type is passed back so the view can tell which icon group arrived.
                            if (mView != null && j.json != null)
                                mView.backIcons(j.json, type);
                        } else {
                            if (mView != null) {
                                if (!TextUtils.isEmpty(j.msg)) {
                                    mView.showToast(j.msg);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null)
                            mView.showToast("获取小区列表失败");
                    }
                });
    }

    /**
     * Updates the dialog text only after showProDialog has created it; before that the call is
     * ignored.
     */
    public void setContent(String content) {
        if (mView != null && progressDialog != null) {
            progressDialog.setContent(content);
        }
    }

    public void showProDialog() {
        if (mView != null) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mView.getContext());
                progressDialog.setCanceledOnTouchOutside(false);
            }
            // Shown only when hidden, so overlapping requests do not open it twice.
            if (!progressDialog.isShowing())
                progressDialog.show_();
            // The listener is replaced on every call. A back press in the dialog goes to the
            // view's backDismiss.
            progressDialog.setOnBackClickListener(new ProgressDialog.OnBackClickListener() {
                @Override
                public void back() {
                    if (mView != null) {
                        mView.backDismiss();
                    }
                }
            });
        }
    }

    /**
     * Once the view is detached this does nothing, so the dialog stays as it is.
     */
    public void dismiss() {
        if (mView != null && progressDialog != null)
            progressDialog.dismiss_();
    }
}
