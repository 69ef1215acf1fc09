/*
 * Loads a business's facility list for DeviceActivity. icon_biz_list shows a progress dialog,
 * fetches JSON on the io scheduler, maps it with Gson to BigDevice and hands the result to the
 * view on the main thread. A status of 0 delivers the list to backDevice; any other status or an
 * error closes the dialog and may show a toast. The progress dialog is a single shared field that
 * is created on first use and then reused.
 */
package sz.xinagdao.xiangdao.view.device;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.BigDevice;
import sz.xinagdao.xiangdao.mvp.BasePresenterImpl;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.ProgressDialog;

public class DevicePresenter extends BasePresenterImpl<DeviceContract.View> implements DeviceContract.Presenter {
    private ProgressDialog progressDialog;



    @Override
    public void icon_biz_list(int bizType, int bizId) {
        showProDialog();
        HttpUtil.icon_biz_list(bizType, bizId).map(new Function<JsonObject, BigDevice>() {
            @Override
            public BigDevice apply(JsonObject jsonObject) throws Exception {
                Gson gson=new Gson();
                return gson.fromJson(jsonObject,BigDevice.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BigDevice>() {
            @Override
            public void accept(BigDevice bigDevice) throws Exception {
        dismiss();
        // Only status 0 counts as success. Otherwise the server's msg is shown, and nothing is
        // shown when msg is empty.
        if(bigDevice.status==0){
            // mView is checked in every callback because it can be null by the time the response
            // arrives.
            if (mView!=null)
                mView.backDevice(bigDevice.json);
        }else {
            if (mView!=null&&!TextUtils.isEmpty(bigDevice.msg)){
                mView.showToast(bigDevice.msg);
            }
        }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any failure, whether in the network call or in the Gson mapping, ends here with
                // a fixed toast.
                LogUtil.d("","throwable"+throwable.getLocalizedMessage());
                dismiss();
                if (mView!=null){
                    mView.showToast("获取设施失败");
                }
            }
        })

    ;}

    public void setContent(String content){
        if (mView!=null&&progressDialog!=null){
            progressDialog.setContent(content);
        }
    }
    public void showProDialog() {
        if (mView!=null){
            // Created lazily with the view's context. Nothing happens while no view is attached.
            if (progressDialog==null){
                progressDialog=new ProgressDialog(mView.getContext());
            }
            progressDialog.show_();
        }
    }
    public void dismiss() {
        if (mView!=null&&progressDialog!=null){
            progressDialog.dismiss_();
        }
    }
}
