/*
 * Runs the idle-house list and delete requests for the screen. Each request shows a shared
 * progress dialog, runs the HTTP call on an io thread and maps the JSON response to a HousingList
 * with Gson. The result is handled on the main thread, where status 0 means success and any other
 * status shows the server's message as a toast if it has one. Each view callback is guarded
 * against a null mView.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.free;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.HousingList;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.mvp.BaseView;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class FreeHousePresenter extends BasePresenterImpl<FreeHouseContract.View> implements FreeHouseContract.Presenter {
    /**
     * Created lazily from the view's context on first use and reused for later requests.
     */
    private ProgressDialog progressDialog;

    public FreeHousePresenter() {
    }

    @Override
    public void index_list_del(int houseId) {
        this.showProDialog();
        HttpUtil.index_list_del(houseId).map(new Function<JsonObject, HousingList>() {
            public HousingList apply(JsonObject response) throws Exception {
                return (HousingList)(new Gson()).fromJson(response, HousingList.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HousingList>() {
            // On success the view only gets backstatusListok, which reloads the list; no removed
            // item is passed back.
            public void accept(HousingList list) throws Exception {
                FreeHousePresenter.this.dismiss();
                if (list.status == 0) {
                    if (FreeHousePresenter.this.mView != null) {
                        ((FreeHouseContract.View)FreeHousePresenter.this.mView).backstatusListok();
                    }
                } else if (FreeHousePresenter.this.mView != null && !TextUtils.isEmpty(list.msg)) {
                    ((FreeHouseContract.View)FreeHousePresenter.this.mView).showToast(list.msg);
                }

            }
        }, new Consumer<Throwable>() {
            // A network or parsing error only logs and hides the progress dialog; the view gets no
            // callback or toast.
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                FreeHousePresenter.this.dismiss();
                BaseView view = FreeHousePresenter.this.mView;
            }
        });
    }

    /**
     * The type argument only gates delivery. A value of 1 suppresses backHouselist, and any other
     * value (the activity passes 3) forwards list.json.
     */
    public void idle_house_index_list(Map<String, String> map, final int type) {
        this.showProDialog();
        HttpUtil.idle_house_index_list(map).map(new Function<JsonObject, HousingList>() {
            public HousingList apply(JsonObject response) throws Exception {
                return (HousingList)(new Gson()).fromJson(response, HousingList.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HousingList>() {
            // loadingErrorOrComplete runs before the status check, so the view's loading state
            // ends whether the server accepted or rejected the request.
            public void accept(HousingList list) throws Exception {
                FreeHousePresenter.this.dismiss();
                if (FreeHousePresenter.this.mView != null) {
                    FreeHousePresenter.this.mView.loadingErrorOrComplete();
                }

                if (list.status == 0) {
                    if (FreeHousePresenter.this.mView != null && type != 1) {
                        ((FreeHouseContract.View)FreeHousePresenter.this.mView).backHouselist(list.json);
                    }
                } else if (FreeHousePresenter.this.mView != null && !TextUtils.isEmpty(list.msg)) {
                    ((FreeHouseContract.View)FreeHousePresenter.this.mView).showToast(list.msg);
                }

            }
        }, new Consumer<Throwable>() {
            // Errors end the loading state and show a fixed toast rather than the throwable's
            // message.
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                FreeHousePresenter.this.dismiss();
                if (FreeHousePresenter.this.mView != null) {
                    FreeHousePresenter.this.mView.loadingErrorOrComplete();
                    FreeHousePresenter.this.mView.showToast("获取token失败");
                }

            }
        });
    }

    /**
     * Does nothing when no view is attached, since the dialog needs the view's context.
     */
    public void showProDialog() {
        if (this.mView != null) {
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(this.mView.getContext());
            }

            this.progressDialog.show_();
        }

    }

    /**
     * Hides the dialog only if one was created and a view is still attached.
     */
    public void dismiss() {
        if (this.mView != null && this.progressDialog != null) {
            this.progressDialog.dismiss_();
        }

    }
}
