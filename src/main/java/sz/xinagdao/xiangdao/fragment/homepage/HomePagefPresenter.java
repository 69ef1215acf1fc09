/*
 * Runs the home-page network requests and reports results to the attached view. Each request
 * method takes an Observable of JsonObject from HttpUtil, parses it with Gson into a model
 * carrying status, msg and json, and handles it on the main thread. Every reply and every error
 * first dismisses the shared progress dialog and calls loadingErrorOrComplete. A status of 0 then
 * passes the result, or for store a confirmation, to the matching view callback; any other status
 * toasts msg when it is not empty. Only store opens the dialog itself; showProDialog is public so
 * a view can open it before other requests.
 */
package sz.xinagdao.xiangdao.fragment.homepage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.HousingList;
import sz.xinagdao.xiangdao.model.LookHouse;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class HomePagefPresenter extends BasePresenterImpl<HomePagefContract.View> implements HomePagefContract.Presenter {
    /**
     * Created from the view's context on the first showProDialog and reused afterwards; dismiss
     * does nothing until it exists.
     */
    private ProgressDialog progressDialog;
    @Override
    public void owner_house_list(Map<String, String> map) {
        HttpUtil.owner_house_list(map)
                .map(new Function<JsonObject, HousingList>() {
                    @Override
                    public HousingList apply(JsonObject acount) throws Exception {
                        // A JSON shape Gson cannot map makes this step throw, which sends the
                        // stream to the error consumer instead of accept.
                        HousingList dto = new Gson().fromJson(acount, HousingList.class);
                        return dto;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HousingList>() {
                    @Override
                    public void accept(HousingList dto) throws Exception {
                        // Dismissed before any branch so the dialog closes whether or not the
                        // status is 0.
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        // Status 0 is success; any other status shows the server's msg, and an
                        // empty msg shows nothing.
                        if (dto.status == 0) {
                            if (mView != null)
                                mView.backHousing(dto.json.getResult());
                        } else {
                            if (mView != null)
                                if (!TextUtils.isEmpty(dto.msg))
                                    mView.showToast(dto.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parsing error never reaches backHousing; the view only gets
                        // loadingErrorOrComplete and a fixed failure toast.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取房源失败");
                        }
                    }
                });
    }

    /**
     * operate is sent as given. The house page passes the opposite of the row's current isStore,
     * so an item with isStore 0 is sent operate 1.
     */
    @Override
    public void store(int operate, int bizType, String bizId) {
        // This is the only request here that opens the progress dialog itself; the first call
        // creates it from the view's context.
        showProDialog();
        HttpUtil.store(operate, bizType, bizId)
                .map(new Function<JsonObject, Detail>() {
                    @Override
                    public Detail apply(JsonObject acount) throws Exception {
                        Detail dto = new Gson().fromJson(acount, Detail.class);
                        return dto;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Detail>() {
                    @Override
                    public void accept(Detail dto) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (dto.status == 0) {
                            if (mView != null) {
                                // Broadcasts Msg("shou") on RxBus before telling this view, so
                                // other subscribers hear of the change too. It is skipped when no
                                // view is attached.
                                RxBus.get().post(new Msg("shou"));
                                mView.setStoreOk();
                            }
                        } else {
                            if (mView != null)
                                if (!TextUtils.isEmpty(dto.msg))
                                    mView.showToast(dto.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed store shows no toast. The view only gets
                        // loadingErrorOrComplete, so setStoreOk is not called and the row keeps
                        // its old state.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                    }
                });
    }

    @Override
    public void user_comment_list(Map<String, String> map) {
        HttpUtil.user_comment_list(map)
                .map(new Function<JsonObject, Comment>() {
                    @Override
                    public Comment apply(JsonObject acount) throws Exception {
                        // The page's comments are dto.json.getResult(); backComments then uses the
                        // view's own pageNo to decide whether they replace or extend the list.
                        Comment dto = new Gson().fromJson(acount, Comment.class);
                        return dto;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment dto) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        // A non-zero status skips backComments, so the comment page's
                        // loadMorePending stays set and its next pull-up asks for the same page.
                        if (dto.status == 0) {
                            if (mView != null)
                                mView.backComments(dto.json.getResult());
                        } else {
                            if (mView != null)
                                if (!TextUtils.isEmpty(dto.msg))
                                    mView.showToast(dto.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors also skip backComments; loadingErrorOrComplete alone ends the
                        // comment page's load-more animation.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                    }
                });
    }

    @Override
    public void video_list(Map<String, String> map) {
        // Follows the same flow as owner_house_list, with results parsed as LookHouse and
        // delivered to backLookHouses.
        HttpUtil.video_list(map)
                .map(new Function<JsonObject, LookHouse>() {
                    @Override
                    public LookHouse apply(JsonObject acount) throws Exception {
                        LookHouse dto = new Gson().fromJson(acount, LookHouse.class);
                        return dto;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LookHouse>() {
                    @Override
                    public void accept(LookHouse dto) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (dto.status == 0) {
                            if (mView != null)
                                mView.backLookHouses(dto.json.getResult());
                        } else {
                            if (mView != null)
                                if (!TextUtils.isEmpty(dto.msg))
                                    mView.showToast(dto.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            // As with the house list, a failure here ends with a fixed toast in
                            // addition to loadingErrorOrComplete.
                            mView.showToast("获取列表失败");
                        }
                    }
                });
    }

    /**
     * Needs an attached view for the context; with none it neither creates nor shows the dialog.
     * Repeated calls reuse the same dialog.
     */
    public void showProDialog() {
        if (mView != null) {
            if (progressDialog == null)
                progressDialog = new ProgressDialog(mView.getContext());
            progressDialog.show_();
        }
    }

    /**
     * Does nothing when no view is attached or the dialog was never created, so every reply path
     * can call it unconditionally.
     */
    public void dismiss() {
        if (mView != null && progressDialog != null)
            progressDialog.dismiss_();
    }
}
