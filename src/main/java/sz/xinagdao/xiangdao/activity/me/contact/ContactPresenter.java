/*
 * Runs the contact requests for the contact screen. Each method takes an HttpUtil observable of
 * JSON, parses it with Gson on the io scheduler, and handles the result on the main thread. Status
 * 0 calls the matching view callback; any other status shows the server message if one is present;
 * a thrown error is logged and shows a fixed failure toast. Every path closes the shared progress
 * dialog, which showProDialog creates lazily from the view's context. Each view call is guarded by
 * a null check on mView.
 */
package sz.xinagdao.xiangdao.activity.me.contact;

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
import sz.xinagdao.xiangdao.model.LookHouse;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class ContactPresenter extends BasePresenterImpl<ContactContract.View> implements ContactContract.Presenter {
    /**
     * The dialog is created on the first showProDialog call and reused afterwards. It stays null
     * until then, and dismiss and setContent both check for that.
     */
    private ProgressDialog progressDialog;

    /**
     * 联系人列表
     */
    @Override
    public void user_contact_list() {
        // subscribeOn applies to everything upstream, so this Gson parse runs on the io scheduler
        // and not on the main thread.
        HttpUtil.user_contact_list().map(new Function<JsonObject, Contact>() {
            @Override
            public Contact apply(JsonObject jsonObject) throws Exception {
                Gson gson = new Gson();
                Contact bean = gson.fromJson(jsonObject, Contact.class);
                return bean;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Contact>() {
                    @Override
                    public void accept(Contact c) throws Exception {
                        dismiss();
                        if (mView != null) {
                            // loadingErrorOrComplete is called before the status check, so the
                            // loading state ends on both outcomes.
                            mView.loadingErrorOrComplete();
                        }
                        // Status 0 means success, and c.json holds the list. That list may be null
                        // or empty, and backContacts handles both cases.
                        if (c.status == 0) {
                            if (mView != null) {
                                mView.backContacts(c.json);
                            }
                        } else {
                            // A non-zero status with an empty msg shows nothing at all.
                            if (mView != null && !TextUtils.isEmpty(c.msg)) {
                                mView.showToast(c.msg);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parse failures both end up here.
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.loadingErrorOrComplete();
                            mView.showToast("获取列表失败");
                        }

                    }
                });
    }


    /**
     * 添加联系人
     *
     * @param map
     */
    @Override
    public void add_contact(Map<String, String> map) {
        // Add, delete and update share one response shape, LookHouse.ResultBean, read through
        // getStatusX and msgX. Only the list request parses into Contact.
        HttpUtil.add_contact(map).map(new Function<JsonObject, LookHouse.ResultBean>() {
            @Override
            public LookHouse.ResultBean apply(JsonObject jsonObject) throws Exception {
                Gson gson = new Gson();
                LookHouse.ResultBean bean = gson.fromJson(jsonObject, LookHouse.ResultBean.class);
                return bean;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LookHouse.ResultBean>() {
                    @Override
                    public void accept(LookHouse.ResultBean c) throws Exception {
                        dismiss();
                        // Only status 0 reaches addContactOk, which answers by reloading the list.
                        if (c.getStatusX() == 0) {
                            if (mView != null) {
                                mView.addContactOk();
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(c.msgX)) {
                                mView.showToast(c.msgX);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.showToast("添加失败");
                        }

                    }
                });
    }

    /**
     * 删除联系人
     *
     * @param id
     */
    @Override
    public void delete_contact(int id) {
        // Only the id is sent. On success the view broadcasts the deletion and reloads the list.
        HttpUtil.delete_contact(id).map(new Function<JsonObject, LookHouse.ResultBean>() {
            @Override
            public LookHouse.ResultBean apply(JsonObject jsonObject) throws Exception {
                Gson gson = new Gson();
                LookHouse.ResultBean bean = gson.fromJson(jsonObject, LookHouse.ResultBean.class);
                return bean;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LookHouse.ResultBean>() {
                    @Override
                    public void accept(LookHouse.ResultBean c) throws Exception {
                        dismiss();
                        if (c.getStatusX() == 0) {
                            if (mView != null) {
                                mView.delContactOk();
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(c.msgX)) {
                                mView.showToast(c.msgX);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.showToast("删除失败");
                        }

                    }
                });
    }

    /**
     * 更新联系人
     *
     * @param map
     */
    @Override
    public void update_contact(Map<String, String> map) {
        // This method shows the dialog itself, whereas for add and delete the caller does it.
        // showProDialog reuses the one instance it keeps.
        showProDialog();
        HttpUtil.update_contact(map).map(new Function<JsonObject, LookHouse.ResultBean>() {
            @Override
            public LookHouse.ResultBean apply(JsonObject jsonObject) throws Exception {
                Gson gson = new Gson();
                LookHouse.ResultBean bean = gson.fromJson(jsonObject, LookHouse.ResultBean.class);
                return bean;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LookHouse.ResultBean>() {
                    @Override
                    public void accept(LookHouse.ResultBean c) throws Exception {
                        dismiss();
                        if (c.getStatusX() == 0) {
                            if (mView != null) {
                                mView.updataContactOk();
                            }
                        } else {
                            if (mView != null && !TextUtils.isEmpty(c.msgX)) {
                                mView.showToast(c.msgX);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("", "throwable" + throwable.getLocalizedMessage());
                        dismiss();
                        if (mView != null) {
                            mView.showToast("添加失败");
                        }

                    }
                });
    }


    /**
     * Changes the dialog text only when a dialog exists and a view is attached; otherwise the call
     * is ignored.
     */
    public void setContent(String content) {
        if (mView != null && progressDialog != null) {
            progressDialog.setContent(content);
        }
    }

    /**
     * A view is needed for the dialog's context. With mView null, nothing is created or shown.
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
     * Does nothing when no dialog has been created yet, which lets every response path call it
     * unconditionally.
     */
    public void dismiss() {
        if (mView != null && progressDialog != null) {
            progressDialog.dismiss_();
        }
    }
}
