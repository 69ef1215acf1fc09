/*
 * Renders the poster at full screen width and, without any further tap, saves a snapshot of it to
 * the device gallery, then leaves the screen. initView scales the image and bottom bar from the
 * screen width and fills in the album image, avatar, nickname and QR code. It then schedules a
 * snapshot of ll_picture 800 ms later on the main thread. The snapshot is written as a JPEG to
 * external storage, inserted into MediaStore and announced to the media scanner, and the temporary
 * file is deleted, with the presenter's progress dialog covering the work.
 */
package sz.xinagdao.xiangdao.activity.me.extension.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.model.Profit;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;

public class BillActivity2 extends MVPBaseActivity<ExtensionDetailContract.View, ExtensionDetailPresenter> implements ExtensionDetailContract.View {


    ImageView iv;
    LinearLayout ll_bottom;
    ImageView iv_code;
    ImageView iv_head;
    TextView tv_name;

    private Handler mHandler;

    @Override
    public void initView() {
        mHandler = new Handler();

        int width = getWindowManager().getDefaultDisplay().getWidth();
        // Integer units of width / 216 set both heights: a 1080 px screen gives i = 5, so the
        // image is 1400 and the bottom bar 300; at 1079 px i drops to 4, giving 1120 and 240, so
        // heights round down rather than scale exactly.
        int i = width / 216;
        int imgHeight = i * 280;
        int bottomHeight = i * 60;


        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        lp.width = width;

        lp.height = imgHeight;
        iv.setLayoutParams(lp);

        Album album = (Album) getIntent().getSerializableExtra("album");
        if (album != null) {
            Glide.with(BillActivity2.this).load(album.getUrl()).into(iv);
        }
        ViewGroup.LayoutParams bottomLayout = ll_bottom.getLayoutParams();
        bottomLayout.width = width;
        bottomLayout.height = bottomHeight;
        ll_bottom.setLayoutParams(bottomLayout);


        //获取view
        final View v1 = findViewById(R.id.ll_picture);
        //开启view的绘图缓存
        v1.setDrawingCacheEnabled(true);
        // The cache is built now but read again in the delayed task, after the layout changes and
        // image loads in this method have had a chance to apply.
        v1.buildDrawingCache();


        // Because the task runs after initView returns, the avatar, name and QR code set further
        // down are already in place when the snapshot is taken.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.showProDialog();
                //得到绘图缓存的bitmap
                Bitmap bitmap1 = v1.getDrawingCache();
                saveImageToGallery(bitmap1);
                //销毁绘图缓存
                v1.destroyDrawingCache();
            }
        }, 800);


        String avatar = SharedPreferencesUtil.getSpUtil().getString("avatar", "");
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(BillActivity2.this).load(avatar).into(iv_head);
            tv_name.setText(SharedPreferencesUtil.getSpUtil().getString("nickName", ""));
        }


        String code = SharedPreferencesUtil.getSpUtil().getString("code", "");
        String urls = HttpUtil.httpShare + "applet/code?bindingCode=" + code;
        LogUtil.d("", "code = " + code);
        Bitmap mbitmap = CommonUtil.createQRImage(urls, BitmapFactory.decodeResource(getResources(), R.drawable.logo), getResources().getDimensionPixelOffset(R.dimen._75));
        iv_code.setImageBitmap(mbitmap);

    }

    public void saveImageToGallery(Bitmap bmp) {


        // A null cache means nothing was captured, so the dialog is closed and the screen finishes
        // without saving.
        if (bmp == null) {
            mPresenter.dismiss();
            Toast.makeText(this, "未获取到图片", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        File appDir = new File(Environment.getExternalStorageDirectory(), "desheng");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Millisecond timestamp names keep repeated saves from overwriting each other.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // Write errors are only logged; a missing file then makes insertImage below throw
        // FileNotFoundException, which is reported as a failed save.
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
        mPresenter.dismiss();
        // insertImage stores its own copy in the gallery, so the temporary file can be removed;
        // onBackPressed then leaves this screen whether the save succeeded or not.
        if (file.exists()) file.delete();
        onBackPressed();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bill2;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void backAlbums(List<Album> organseBeanList) {

    }

    @Override
    public void backProfit(Profit profit) {

    }
}
