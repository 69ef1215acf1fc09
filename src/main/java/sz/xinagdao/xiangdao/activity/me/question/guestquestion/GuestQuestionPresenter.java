/*
 * Fetches one page of tenant questions and parses the JSON with Gson on an IO thread. The result
 * goes to the view on the main thread. Each outcome first dismisses any progress dialog and tells
 * the view that loading ended. Status 0 then delivers the rows, another status shows the server
 * message, and a failure shows a fixed error toast.
 */
package sz.xinagdao.xiangdao.activity.me.question.guestquestion;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Guest;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class GuestQuestionPresenter extends BasePresenterImpl<GuestQuestionContract.View> implements GuestQuestionContract.Presenter {
    /**
     * showProDialog creates this from the view's context on first use and reuses it after that.
     */
    private ProgressDialog progressDialog;

    @Override
    public void tenant_faq_list(int page) {
        HttpUtil.tenant_faq_list(page)
                .map(new Function<JsonObject, Guest>() {
                    @Override
                    public Guest apply(JsonObject j) throws Exception {
                        return new Gson().fromJson(j,Guest.class);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Guest>() {
                    @Override
                    public void accept(Guest r) throws Exception {
                        dismiss();
                        // Every call on mView is checked for null, so with no view attached a
                        // response changes nothing on screen.
                        if(mView!=null)
                            mView.loadingErrorOrComplete();

                        // A non-zero status with an empty msg ends silently, after loading has
                        // been marked complete.
                        if (r.status == 0) {
                            if(mView!=null)
                                mView.backGuests(r.json.getResult());

                        } else if (mView != null && !TextUtils.isEmpty(r.msg)){
                            mView.showToast(r.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                        dismiss();
                        if(mView!=null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取问题失败");
                        }
                    }
                });
    }
    public void showProDialog(){
        if(mView != null){
            if(progressDialog==null){
                progressDialog = new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }
    }
    public void dismiss(){
        // Does nothing when no view is attached or no dialog has been created.
        if(mView != null && progressDialog !=null){
            progressDialog.dismiss_();
        }
    }
}
