/*
 * Loads pages of followers or followed users, and changes whether the signed-in user follows
 * someone, all through HttpUtil. Each JSON reply is turned into a model with Gson on an IO thread
 * and handed to the attached view on the main thread. Every success and error path dismisses the
 * shared progress dialog and calls loadingErrorOrComplete, so the view can close its refresh
 * header or footer. A status of 0 counts as success; any other status shows the server's msg as a
 * toast. Each call into mView is guarded, so a reply that arrives after the view detaches is
 * dropped.
 */
package sz.xinagdao.xiangdao.activity.me.follow;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Follow;
import sz.xinagdao.xiangdao.model.LookHouse;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class FollowPresenter extends BasePresenterImpl<FollowContract.View> implements FollowContract.Presenter {

    /**
     * Created lazily on the first showProDialog call and reused after that; it needs the view's
     * context, so it is only ever built while a view is attached.
     */
    private ProgressDialog progressDialog;

    /**
     * Both dialog helpers return early when no view is attached, so a late reply neither creates
     * nor dismisses the dialog.
     */
    public void showProDialog() {
        if (mView == null) return;
        if (progressDialog == null)
            progressDialog = new ProgressDialog(mView.getContext());
        progressDialog.show_();
    }

    public void dismiss() {
        if (mView == null) return;
        if (progressDialog != null)
            progressDialog.dismiss_();
    }


    @Override
    public void fansList(Map<String, String> map) {
        // The map is passed through unchanged; because subscribeOn applies upstream, the Gson
        // parse in map runs on the IO scheduler as well.
        HttpUtil.fansList(map).map(new Function<JsonObject, Follow>() {
            @Override
            public Follow apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, Follow.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Follow>() {
                    @Override
                    public void accept(Follow follow) throws Exception {
                        // This runs first so the dialog and loading indicators close whatever the
                        // status turns out to be.
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        // Success hands the page's result list to backFollows; on a failure
                        // status, a toast appears only when msg is non-empty, so a failure with no
                        // message stays silent.
                        if (follow.status == 0) {
                            if (mView != null)
                                mView.backFollows(follow.json.getResult());
                        } else {
                            if (mView != null) {
                                if (!TextUtils.isEmpty(follow.msg))
                                    mView.showToast(follow.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached on a network error or a Gson parse error; both are reported with
                        // the same generic toast.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());

                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取列表失败");
                        }
                    }
                });
    }

    @Override
    public void followList(Map<String, String> map) {
        // Uses the same pipeline as fansList and replies through the same backFollows, so the view
        // cannot tell which of the two lists came back.
        HttpUtil.followList(map).map(new Function<JsonObject, Follow>() {
            @Override
            public Follow apply(JsonObject jsonObject) throws Exception {
                return new Gson().fromJson(jsonObject, Follow.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Follow>() {
                    @Override
                    public void accept(Follow follow) throws Exception {
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        if (follow.status == 0) {
                            if (mView != null)
                                mView.backFollows(follow.json.getResult());
                        } else {
                            if (mView != null) {
                                if (!TextUtils.isEmpty(follow.msg))
                                    mView.showToast(follow.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());

                        // Here a failure only closes the loading state; unlike fansList, it shows
                        // no toast.
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                    }
                });
    }

    /**
     * The status argument is sent to the server as given and passed back to backFollow on success,
     * so the view learns which change was applied without reading the reply body.
     */
    @Override
    public void user_follow(final int userId, final int status) {
        // This call shows the dialog itself, while the list loads rely on their caller to show it.
        showProDialog();
        HttpUtil.user_follow(userId, status).map(new Function<JsonObject, LookHouse>() {
            @Override
            public LookHouse apply(JsonObject jsonObject) throws Exception {
                // Only status and msg of the parsed LookHouse are read.
                return new Gson().fromJson(jsonObject, LookHouse.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LookHouse>() {
                    @Override
                    public void accept(LookHouse lookHouse) throws Exception {
                        dismiss();
                        if (mView != null)
                            mView.loadingErrorOrComplete();
                        if (lookHouse.status == 0) {
                            if (mView != null)
                                mView.backFollow(status);
                        } else {
                            if (mView != null) {
                                if (!TextUtils.isEmpty(lookHouse.msg))
                                    mView.showToast(lookHouse.msg);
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
                            mView.showToast("关注失败");
                        }
                    }
                });
    }
}
