/*
 * Implements the profile presenter over HttpUtil's RxJava requests. Each request parses the
 * JsonObject response with Gson into a model, runs the network work on the io scheduler and
 * delivers results on the Android main thread. Every result or error first dismisses the shared
 * progress dialog and calls loadingErrorOrComplete. On success, status 0 routes the payload to a
 * view callback; any other status shows the server message if it is non-empty. mView is checked
 * before each use because the view may be detached by the time a response arrives.
 */
package sz.xinagdao.xiangdao.activity.me.person;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.JStirng;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.model.User;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class PersonPresenter extends BasePresenterImpl<PersoContract.View> implements PersoContract.Presenter {
    /**
     * Created lazily from the view's context on the first showProDialog call, then reused for
     * every later request.
     */
    private ProgressDialog progressDialog;

    @Override
    public void getUser() {
        // The dialog opens before the request starts; both subscriber callbacks dismiss it on the
        // main thread.
        showProDialog();
        HttpUtil.getUser().map(new Function<JsonObject, User>() {
            @Override
            public User apply(JsonObject jsonObject) throws Exception {
                Gson gson = new Gson();
                // The response is read as a User whose json field holds the nested User payload
                // passed to backUser.
                User user = gson.fromJson(jsonObject, User.class);
                return user;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        // Status 0 means success; any other value falls through to the message
                        // toast.
                        if (user.status == 0) {
                            if (mView != null) {
                                mView.backUser(user.json);

                            }
                        } else {
                            // The unbraced ifs nest: the toast appears only when the view is
                            // attached and msg is non-empty.
                            if (mView != null)
                                if (!TextUtils.isEmpty(user.msg))
                                    mView.showToast(user.msg);

                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Covers both network failures and Gson parse errors thrown in map.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("设置用户信息失败");
                        }


                    }
                });
    }

    @Override
    public void logout() {
        showProDialog();
        // The parsed response is never inspected, so its status has no effect on what follows.
        HttpUtil.logout().map(new Function<JsonObject, User>() {
            @Override
            public User apply(JsonObject jsonObject) throws Exception {
                Gson gson = new Gson();
                User user = gson.fromJson(jsonObject, User.class);
                return user;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }

                        // The view's logout runs whatever the status, and the error handler calls
                        // it too. The view is therefore told to log out once the request ends,
                        // whether it succeeded or failed.
                        if (mView != null) {
                            mView.logout();

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.logout();
                        }


                    }
                });


    }

    @Override
    public void updateUser(Map<String, String> map, boolean isAvatar) {
        showProDialog();
        HttpUtil.update_details(map)
                .map(new Function<JsonObject, JStirng>() {
                    @Override
                    public JStirng apply(JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        JStirng user = gson.fromJson(jsonObject, JStirng.class);
                        return user;
                    }
                })

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JStirng>() {
                    @Override
                    public void accept(JStirng string) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (string.status == 0) {
                            if (mView != null) {
                                // Example: with no "justnote" key, or with "justnote" set to "0",
                                // the matching callback fires. With "1", only the dialog dismissal
                                // and loadingErrorOrComplete happen.
                                String just = map.get("justnote");
                                if (just == null) {
                                    if (isAvatar) {
                                        mView.upAvatarok();
                                    } else {
                                        mView.upDataok();

                                    }
                                } else {
                                    if (!just.equals("1")) {
                                        if (isAvatar) {
                                            mView.upAvatarok();
                                        } else {
                                            mView.upDataok();

                                        }

                                    }

                                }

                            }
                        } else {
                            if (mView != null)
                                if (!TextUtils.isEmpty(string.msg))
                                    mView.showToast(string.msg);

                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("更新用户信息失败");
                        }


                    }
                });
    }

    @Override
    public void qiniuToken(int type) {
        // Unlike the other requests, this one does not open the progress dialog, although its
        // callbacks still call dismiss.
        HttpUtil.qiniuToken(type).map(new Function<JsonObject, Token>() {
            @Override
            public Token apply(JsonObject jsonObject) throws Exception {
                Gson gson = new Gson();
                Token token = gson.fromJson(jsonObject, Token.class);
                return token;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Token>() {
                    @Override
                    public void accept(Token token) throws Exception {
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                        }
                        if (token.status == 0) {
                            if (mView != null) {
                                // Status 0 delivers the nested Token from the json field of the
                                // parsed response.
                                mView.backQiniuToken(token.json);

                            }
                        } else {
                            if (mView != null)
                                if (!TextUtils.isEmpty(token.msg))
                                    mView.showToast(token.msg);

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取token失败");
                        }
                    }
                });
    }

    /**
     * Does nothing while the view is detached, because the dialog needs the view's context. The
     * same dialog instance is shown again on later calls.
     */
    public void showProDialog() {


        if (mView != null) {

            if (progressDialog == null)
                progressDialog = new ProgressDialog(mView.getContext());
            progressDialog.show_();
        }

    }

    /**
     * Does nothing if the view is detached or no dialog has been created yet.
     */
    public void dismiss() {


        if (mView != null)

            if (progressDialog != null)
                progressDialog.dismiss_();
    }
}
