/*
 * Turns home screen actions into HttpUtil requests, parses each JsonObject reply with Gson into a
 * typed model, and hands the result to the attached view. Every method follows the same pipeline:
 * the request and parse run on the io scheduler, the consumers run on the Android main thread, a
 * status of 0 means success, and otherwise a non-empty server msg is toasted. location, store and
 * user_follow raise a shared progress dialog first. Every consumer dismisses it, and most also
 * call loadingErrorOrComplete. Every view call is guarded by a null check on mView.
 */
package sz.xinagdao.xiangdao.fragment.home;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Active;
import sz.xinagdao.xiangdao.model.Ad;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.Home;
import sz.xinagdao.xiangdao.model.LookHouse;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.Zhen;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class HomePresenter extends BasePresenterImpl<HomeContract.View> implements HomeContract.Presenter {
    /**
     * Created lazily by showProDialog and reused by later requests; it stays null until location,
     * store or user_follow has run once, and until then dismiss does nothing.
     */
    private ProgressDialog progressDialog;
    @Override
    public void location(String place) {
        // Shown before the request so the dialog covers the whole round trip; both the success and
        // the error consumer close it.
        this.showProDialog();
        HttpUtil.location(place).map(new Function<JsonObject, Zhen>() {
            @Override
            public Zhen apply(JsonObject jsonObject) throws Exception {
                // subscribeOn applies to the whole upstream, so the request and this Gson parse
                // both run on an io thread; observeOn then moves only the consumers below to the
                // main thread.
                return new Gson().fromJson(jsonObject,Zhen.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Zhen>() {
            @Override
            public void accept(Zhen zhen) throws Exception {
                // Dismissed before the status check so the dialog closes whether the server
                // reports success or failure.
                HomePresenter.this.dismiss();
                if (mView != null){
                    mView.loadingErrorOrComplete();
                }
                // status 0 is the success code in every response model here; any other value
                // counts as a server-side failure, and its msg is toasted only when non-empty. For
                // example, status 1 with an empty msg ends silently after loadingErrorOrComplete.
                if (zhen.status == 0){
                    if (mView != null){
                        mView.backZhen(zhen.json);
                    }
                }else{
                    if (mView != null && !TextUtils.isEmpty(zhen.msg)) {
                        mView.showToast(zhen.msg);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Reached on network errors, and also when the Gson parse in map throws, since an
                // exception in map is routed to this error consumer instead of the success one.
                LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                HomePresenter.this.dismiss();
                if (mView != null){
                    mView.loadingErrorOrComplete();
                    mView.showToast("设置城镇列表失败"); }
            }
        });
    }

    @Override
    public void indexArticles(int page) {
        HttpUtil.indexArticles(page).map(new Function<JsonObject, Home>() {
            @Override
            public Home apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject,Home.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Home>() {
            @Override
            public void accept(Home home) throws Exception {
                HomePresenter.this.dismiss();
                if (mView != null){
                    mView.loadingErrorOrComplete();
                }
                if (home.status == 0){
                    // json is checked so a success reply without a body skips backHomes instead of
                    // calling getResult on null.
                    if (mView != null && home.json != null){
                        mView.backHomes(home.json.getResult());
                    }
                }else{
                    if (mView != null && !TextUtils.isEmpty(home.msg)) {
                        mView.showToast(home.msg);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                HomePresenter.this.dismiss();
                if (mView != null){
                    mView.loadingErrorOrComplete();
                    mView.showToast("获取文章失败");
                }
            }
        });
    }

    @Override
    public void store(int id,int type,String target_type) {
        // Shows the dialog first; unlike most methods here, neither consumer calls
        // loadingErrorOrComplete.
        this.showProDialog();
        HttpUtil.store(id,type,target_type).map(new Function<JsonObject, Detail>() {
            @Override
            public Detail apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject,Detail.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Detail>() {
            @Override
            public void accept(Detail detail) throws Exception {
                HomePresenter.this.dismiss();
                if (detail.status == 0){
                    if (mView != null){
                        // Posts a Msg carrying "shou" on RxBus before notifying this view, so
                        // other RxBus subscribers can react; the post only happens while mView is
                        // non-null.
                        RxBus.get().post(new Msg("shou"));
                        mView.setStoreOk();
                    }
                }else{
                    if (mView != null && !TextUtils.isEmpty(detail.msg)) {
                        mView.showToast(detail.msg);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failure is only logged and the dialog closed; the view gets no toast and no
                // loadingErrorOrComplete.
                LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                HomePresenter.this.dismiss();
            }
        });
    }

    @Override
    public void tale_list(int page, int size) {
        // Same pipeline as indexArticles, and its items also arrive through backHomes.
        HttpUtil.tale_list(page,size).map(new Function<JsonObject, Home>() {
            @Override
            public Home apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject,Home.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Home>() {
            @Override
            public void accept(Home home) throws Exception {
                HomePresenter.this.dismiss();
                if (mView != null){
                    mView.loadingErrorOrComplete();
                }
                if (home.status == 0){
                    if (mView != null && home.json != null){
                        mView.backHomes(home.json.getResult());
                    }
                }else{
                    if (mView != null && !TextUtils.isEmpty(home.msg)) {
                        mView.showToast(home.msg);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                HomePresenter.this.dismiss();
                if (mView != null){
                    mView.loadingErrorOrComplete();
                    mView.showToast("获取故事列表失败");
                }
            }
        });
    }

    @Override
    public void like_comment(int target_id, int comment_id, int type) {
        // The three arguments go to HttpUtil unchanged; on success the view only gets backZanok,
        // with no data taken from the reply.
        HttpUtil.like_comment(target_id,comment_id,type).map(new Function<JsonObject, Active>() {
            @Override
            public Active apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject,Active.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Active>() {
            @Override
            public void accept(Active active) throws Exception {
                HomePresenter.this.dismiss();
                if (mView != null){
                    mView.loadingErrorOrComplete();
                }
                if (active.status == 0){
                    if (mView != null){
                        mView.backZanok();
                    }
                }else{
                    if (mView != null && !TextUtils.isEmpty(active.msg)) {
                        mView.showToast(active.msg);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                HomePresenter.this.dismiss();
                if (mView != null){
                    mView.loadingErrorOrComplete();
                    mView.showToast("点赞失败");
                }
            }
        });
    }

    @Override
    public void get_advertis() {
        HttpUtil.get_advertis().map(new Function<JsonObject, Ad>() {
            @Override
            public Ad apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject,Ad.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Ad>() {
            @Override
            public void accept(Ad ad) throws Exception {
                HomePresenter.this.dismiss();
                if (mView != null){
                    mView.loadingErrorOrComplete();
                }
                if (ad.status == 0){
                    if (mView != null){
                        mView.backAds(ad.json);
                    }
                }else{
                    if (mView != null && !TextUtils.isEmpty(ad.msg)) {
                        mView.showToast(ad.msg);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            // Unlike the other list requests, an ad failure shows no toast; the view only gets
            // loadingErrorOrComplete.
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                HomePresenter.this.dismiss();
                if (mView != null){
                    mView.loadingErrorOrComplete();
                }
            }
        });
    }

    @Override
    public void user_follow(int user_id, final int status) {
        this.showProDialog();
        HttpUtil.user_follow(user_id,status).map(new Function<JsonObject, LookHouse>() {
            @Override
            public LookHouse apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject,LookHouse.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LookHouse>() {
            @Override
            public void accept(LookHouse house) throws Exception {
                HomePresenter.this.dismiss();
                if (mView != null){
                    mView.loadingErrorOrComplete();
                }
                if (house.status == 0){
                    if (mView != null){
                        mView.backFollow(status);
                    }
                }else{
                    if (mView != null && !TextUtils.isEmpty(house.msg)) {
                        mView.showToast(house.msg);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                HomePresenter.this.dismiss();
                if (mView != null){
                    mView.loadingErrorOrComplete();
                    mView.showToast("关注失败");
                }
            }
        });
    }

    @Override
    public void look_number(int house_id, int status, final Home.ResultBean item) {
        HttpUtil.look_number(house_id,status).map(new Function<JsonObject, LookHouse>() {
            @Override
            public LookHouse apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject,LookHouse.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LookHouse>() {
            @Override
            public void accept(LookHouse house) throws Exception {
                HomePresenter.this.dismiss();
                if (house.status == 0){
                    if (mView != null){
                        mView.backLookItem(item);
                    }
                }else{
                    if (mView != null && !TextUtils.isEmpty(house.msg)) {
                        mView.showToast(house.msg);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // As in store, a failure only logs and closes the dialog.
                LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                HomePresenter.this.dismiss();
            }
        });
    }


    /**
     * Does nothing without an attached view, since the dialog needs mView's context; otherwise it
     * builds the dialog once and shows the same instance on each call.
     */
    public void showProDialog() {
        if (mView != null){
            if (progressDialog == null){
                progressDialog = new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }
    }
    /**
     * Can be called when no dialog was ever shown, as every consumer does; it only acts when both
     * a view and a created dialog exist.
     */
    public void dismiss() {
        if (mView != null &&  progressDialog != null){
            progressDialog.dismiss_();
        }
    }
}
