/*
 * Each request method calls an HttpUtil endpoint, parses the returned JsonObject with Gson on the
 * IO thread, then handles the result on the Android main thread. A response with status 0 triggers
 * the matching View callback. Any other status shows the server's msg as a toast when it is
 * non-empty. A thrown error is logged and replaced by a fixed toast. The presenter's own state is
 * one lazily created progress dialog, shared by every request and reused across calls.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish;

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
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.model.Zhen;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class PublishPresenter extends BasePresenterImpl<PublishContract.View>
        implements PublishContract.Presenter {
    /**
     * Created on the first showProDialog call with the view's context and reused afterwards; it
     * stays null until then, which dismiss and setContent check before touching it.
     */
    private ProgressDialog progressDialog;

    /**
     * Fetches the town list for loginName; the dialog is shown before subscribing so it covers the
     * whole request, and both the result and error paths dismiss it.
     */
    @Override
    public void location(String loginName) {
        //开始网络请求
        showProDialog();
        HttpUtil.location(loginName)
                .map(new Function<JsonObject, Zhen>() {
                    @Override
                    public Zhen apply(JsonObject jsonObject) throws Exception {
                        // This map sits upstream of observeOn, so the Gson parsing runs on the IO
                        // scheduler rather than the main thread.
                        return new Gson().fromJson(jsonObject, Zhen.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Zhen>() {
                    @Override
                    public void accept(Zhen zhen) throws Exception {
                        //成功
                        dismiss();
                        // Status 0 means success: zhen.json goes to backZhen. Status 1 with an
                        // empty msg ends with the dialog hidden and nothing shown to the user.
                        int status = zhen.status;
                        //成功
                        if (status == 0) {
                            //回调
                            if (mView != null) {
                                mView.backZhen(zhen.json);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(zhen.msg)) {
                                mView.showToast(zhen.msg);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error path logs the throwable's message with an empty tag, then
                        // still dismisses the dialog so it is not left on screen.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        //取消
                        dismiss();
                        //失败
                        if (mView != null) {
                            mView.showToast("设置城镇列表失败");
                        }
                    }
                });
    }

    /**
     * Requests an upload token of the given type. It does not open the dialog itself, so the
     * dismiss calls below only hide one that another request left open, and do nothing if none was
     * ever created.
     */
    @Override
    public void qiniuToken(int qiniutype) {
        HttpUtil.qiniuToken(qiniutype)
                .map(new Function<JsonObject, Token>() {
                    @Override
                    public Token apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, Token.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Token>() {
                    @Override
                    public void accept(Token token) throws Exception {
                        //成功
                        dismiss();
                        int status = token.status;
                        //成功
                        if (status == 0) {
                            //回调
                            if (mView != null) {
                                // Only token.json, the nested payload, goes to the view; the outer
                                // object's status and msg are used only to choose the branch.
                                mView.backQiniuToken(token.json);
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(token.msg)) {
                                mView.showToast(token.msg);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        //取消
                        dismiss();
                        //失败
                        if (mView != null) {
                            mView.showToast("获取token失败");
                        }
                    }
                });
    }

    /**
     * Submits a house application built from params. The response is parsed as Token only to read
     * status and msg, and success passes no data, just backSubmitok.
     */
    @Override
    public void submit_house_apply(Map<String, String> params) {
        //开始网络请求
        showProDialog();
        HttpUtil.submit_house_apply(params)
                .map(new Function<JsonObject, Token>() {
                    @Override
                    public Token apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, Token.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Token>() {
                    @Override
                    public void accept(Token token) throws Exception {
                        //成功
                        dismiss();
                        int status = token.status;
                        //成功
                        if (status == 0) {
                            //回调
                            if (mView != null) {
                                mView.backSubmitok();
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(token.msg)) {
                                mView.showToast(token.msg);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        //取消
                        dismiss();
                        //失败
                        if (mView != null) {
                            mView.showToast("提交失败");
                        }
                    }
                });

    }

    /**
     * 获取详情
     */

    @Override
    public void idleEditorDetail(String houseid) {
        // Loads an existing house's details for editing, without opening the dialog; status 0
        // hands detail.json to backDetail.
        HttpUtil.idleEditorDetail(houseid)
                .map(new Function<JsonObject, Detail>() {
                    @Override
                    public Detail apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, Detail.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Detail>() {
                    @Override
                    public void accept(Detail detail) throws Exception {
                        //成功
                        dismiss();
                        // loadingErrorOrComplete runs before the status check, so the view leaves
                        // its loading state whether the server reports success or not; the error
                        // path below calls it as well.
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        int status = detail.status;
                        //成功
                        if (status == 0) {
                            //回调
                            if (mView != null) {
                                mView.backDetail(detail.json);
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
                        //取消
                        dismiss();
                        //失败
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取详情失败");
                        }
                    }
                });
    }

    /**
     * Submits edited house data for review. The response is parsed as Detail, but on success only
     * backSubmitok is called, the same callback submit_house_apply uses, so the callback alone
     * does not tell the view which submission finished.
     */
    @Override
    public void opt_submit_house(Map<String, String> map) {
        //开始网络请求
        showProDialog();
        HttpUtil.opt_submit_house(map)
                .map(new Function<JsonObject, Detail>() {
                    @Override
                    public Detail apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject, Detail.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Detail>() {
                    @Override
                    public void accept(Detail detail) throws Exception {
                        //成功
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        int status = detail.status;
                        //成功
                        if (status == 0) {
                            //回调
                            if (mView != null) {
                                mView.backSubmitok();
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
                        //取消
                        dismiss();
                        //失败
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("提交审核失败");
                        }
                    }
                });
    }

    /**
     * Creates the dialog on first use from mView's context, then shows it. With no view attached
     * nothing is created or shown, so a later dismiss also does nothing.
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
     * Hides the dialog only when both the view and a created dialog exist; calling it before any
     * dialog was created does nothing.
     */
    public void dismiss() {
        if (mView != null && progressDialog != null) {
            progressDialog.dismiss_();
        }
    }

    /**
     * Changes the text of an existing dialog only; it never creates one, so calling it before
     * showProDialog has no effect.
     */
    public void setContent(String content) {
        if (mView != null && progressDialog != null) {
            progressDialog.setContent(content);
        }
    }
}
