/*
 * Shows the user's binding-code QR image on its own and lets it be shared or saved. initView
 * builds the QR bitmap once from the share base URL and the stored code, and keeps it in qrImage.
 * tv_do passes that bitmap to the share popup, and tv_save writes it to the gallery. Unlike
 * BillActivity2, saving leaves the screen open and shows no progress dialog of its own.
 */
package sz.xinagdao.xiangdao.activity.me.extension.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.pop.PopShare;

public class BillActivity3 extends MVPBaseActivity<ExtensionDetailContract.View, ExtensionDetailPresenter> {


    ImageView iv_code;

    @Override
    public void initView() {
        initActionBar("推广海报", "", null);

        hegiht=getResources().getDimensionPixelOffset(R.dimen._218)/410f*536;


        popShare = new PopShare(null, this);

        code=SharedPreferencesUtil.getSpUtil().getString("code","");
        // A null logo argument is passed here, whereas the poster screens pass the logo drawable.
        qrImage = CommonUtil.createQRImage(HttpUtil.httpShare+"applet/code?bindingCode="+code, null,getResources().getDimensionPixelOffset(R.dimen._204));
        iv_code.setImageBitmap(qrImage);


    }

    Bitmap qrImage;
    private PopShare popShare;
    float hegiht;
    String code;
    public void tv_do() {
        popShare.wxshareImg(qrImage);
    }



    public void tv_save() {
        // When qrImage is null the tap does nothing, so the null branch in saveImageToGallery is
        // only reached by other callers.
        if (qrImage!=null)
        saveImageToGallery(qrImage);
    }
    public void saveImageToGallery(Bitmap bmp) {


        if (bmp == null) {
            Toast.makeText(this,"未获取到图片",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        File appDir = new File(Environment.getExternalStorageDirectory(), "desheng");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 其次把文件插入到系统图库
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
            showToast("保存成功");
        } catch (FileNotFoundException e) {
            showToast("保存失败");
            e.printStackTrace();
        }
        // 最后通知图库更新
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
        // The temporary file is deleted after the gallery insert, which keeps its own copy, and
        // the activity stays open for further saves or shares.
        mPresenter.dismiss();
        if (file.exists())file.delete();
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_bill3;
    }

    @Override
    public String getTitleText() {
        return null;
    }


}
