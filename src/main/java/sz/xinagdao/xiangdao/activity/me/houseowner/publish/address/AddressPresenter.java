/*
 * Presenter for the address step of publishing a house listing; it runs network requests for
 * listing details, town lists, saving the village, community search and icon groups, and reports
 * results to the attached view. Each request parses the JSON body with Gson, switches to the main
 * thread, then treats status 0 as success and otherwise shows the server's message. A single
 * lazily created progress dialog is shared by all requests, and every result or error path calls
 * dismiss on it. Only the save request keeps its Disposable, so dismissLoad can cancel it.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.address;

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
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.Home;
import sz.xinagdao.xiangdao.model.Icon;
import sz.xinagdao.xiangdao.model.JInt;
import sz.xinagdao.xiangdao.model.Zhen;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class AddressPresenter extends BasePresenterImpl<AddressContract.View> implements AddressContract.Presenter{
    /**
     * Created on the first showProDialog call and reused afterwards, so the dismiss and setContent
     * methods do nothing until the dialog has been shown once.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds only the save request from saveLoction; each new save replaces it, and the other
     * requests are never stored here.
     */
    Disposable subscribe;

    /**
     * Shows the shared dialog without stacking a second show when it is already visible. The back
     * listener is set again on every call and forwards to the view's backDismiss, so the view
     * decides what a back press during loading does.
     */
    public void showProDialog() {
        if (mView != null){
            if (progressDialog == null){
                progressDialog = new ProgressDialog(mView.getContext());
                progressDialog.setCanceledOnTouchOutside(false);
            }
            if (!progressDialog.isShowing()){
                progressDialog.show_();
            }
            progressDialog.setOnBackClickListener(new ProgressDialog.OnBackClickListener() {
                @Override
                public void back() {
                    if (mView != null){
                        mView.backDismiss();
                    }
                }
            });
        }
    }

    /**
     * Hides the dialog only when a view is attached and the dialog exists.
     */
    public void dismiss() {
        if (mView != null&&progressDialog != null){
            progressDialog.dismiss_();
        }
    }

    /**
     * Loads a listing's details by id. It does not open the dialog itself but still dismisses it
     * on every outcome. On a response, loadingErrorOrComplete runs before the status check, so it
     * is called for both success and server-side failure, but not when the request throws.
     */
    @Override
    public void idle_house_details(String id) {
        HttpUtil.idle_house_details(id)
                .map(new Function<JsonObject, Detail>() {
                    @Override
                    public Detail apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject,Detail.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Detail>() {
                    @Override
                    public void accept(Detail detail) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        // A non-zero status with an empty msg ends silently with no toast.
                        if (detail.status == 0){
                            if (mView != null){
                                mView.backDetail(detail.json);
                            }
                        }else {
                            if (mView != null && !TextUtils.isEmpty(detail.msg)){
                                mView.showToast(detail.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error path shows a fixed toast and ignores the throwable's message.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.showToast("获取详情失败");
                        }
                    }
                });
    }

    /**
     * Fetches the town list for the given token. Unlike idle_house_details, it never calls
     * loadingErrorOrComplete.
     */
    @Override
    public void location(String token) {
        HttpUtil.location(token)
                .map(new Function<JsonObject, Zhen>() {
                    @Override
                    public Zhen apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject,Zhen.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Zhen>() {
                    @Override
                    public void accept(Zhen zhen) throws Exception {
                        dismiss();
                        if (zhen.status == 0){
                            if (mView != null){
                                mView.backZhen(zhen.json);
                            }
                        }else {
                            if (mView != null && !TextUtils.isEmpty(zhen.msg)){
                                mView.showToast(zhen.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null){
                            mView.showToast("设置城镇列表失败");
                        }
                    }
                });
    }

    /**
     * Saves the village selection from the caller's parameter map and opens the dialog first. The
     * subscription is kept in the field so dismissLoad can cancel it.
     */
    @Override
    public void saveLoction(Map<String,String> map) {
        showProDialog();
        subscribe = HttpUtil.save_village(map)
                .map(new Function<JsonObject,JInt>() {
                    @Override
                    public JInt apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject,JInt.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JInt>() {
                    @Override
                    public void accept(JInt jInt) throws Exception {
                        dismiss();
                        // On success the view receives the id from getJson(). On a failure status,
                        // loadingErrorOrComplete and the toast both run only when msg is
                        // non-empty, so a failure with an empty msg leaves the view's loading
                        // state untouched.
                        if (jInt.status == 0){
                            if (mView != null){
                                mView.backId(jInt.getJson());
                            }
                        }else {
                            if (mView != null && !TextUtils.isEmpty(jInt.msg)){
                                mView.loadingErrorOrComplete();
                                mView.showToast(jInt.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        // A thrown error always resets the view's loading state and shows a fixed
                        // toast.
                        if (mView != null){
                            mView.loadingErrorOrComplete();
                            mView.showToast("保存房源失败");
                        }
                    }
                });
    }

    /**
     * Searches communities within villageId using the search text.
     */
    @Override
    public void indexQus(int villageId, String search) {
        HttpUtil.indexQus(villageId,search)
                .map(new Function<JsonObject, Home>() {
                    @Override
                    public Home apply(JsonObject jsonObject) throws Exception {

                        return new Gson().fromJson(jsonObject,Home.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Home>() {
                    @Override
                    public void accept(Home home) throws Exception {
                        dismiss();
                        if (home.status == 0){
                            // A success status with a null json body is dropped and nothing
                            // reaches the view. Otherwise only getResult() is passed on, not the
                            // whole body.
                            if (mView != null && home.json != null){
                                mView.backQus(home.json.getResult());
                            }
                        }else {
                            if (mView != null && !TextUtils.isEmpty(home.msg)){
                                mView.showToast(home.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null){
                            mView.showToast("获取小区列表失败");
                        }
                    }
                });
    }

    /**
     * Loads the icons for a group id. Like indexQus, a success status with a null json body
     * delivers nothing.
     */
    @Override
    public void icon_group(int group_id) {
        HttpUtil.icon_group(group_id)
                .map(new Function<JsonObject, Icon>() {
                    @Override
                    public Icon apply(JsonObject jsonObject) throws Exception {
                        return new Gson().fromJson(jsonObject,Icon.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Icon>() {
                    @Override
                    public void accept(Icon icon) throws Exception {
                        dismiss();
                        if (icon.status == 0){
                            if (mView != null && icon.json != null){
                                mView.backIcons(icon.json);
                            }
                        }else {
                            if (mView != null && !TextUtils.isEmpty(icon.msg)){
                                mView.showToast(icon.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null){
                            // The same fixed text is used as in indexQus's error path.
                            mView.showToast("获取小区列表失败");
                        }
                    }
                });
    }

    /**
     * Changes the dialog's text only when a view is attached and the dialog has been created;
     * before the first showProDialog call this does nothing.
     */
    public void setContent(String content){
        if (mView != null&&progressDialog != null){
            progressDialog.setContent(content);
        }
    }

    /**
     * Cancels only the pending save request, so its success and error consumers no longer run. It
     * does not hide the dialog.
     */
    public void dismissLoad(){
        if (subscribe != null){
            subscribe.dispose();
        }
    }
}
