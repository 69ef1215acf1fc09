/*
 * Shows the image whose URI string arrives in the "picture" extra, with a drawable merged onto it,
 * sized to fit the screen below the status bar. initView loads the URI into iv2 and reads its
 * bitmap back, picks the overlay by the image's shape, merges the two, sizes iv and shows the
 * result there. The merged bitmap is kept in a field so that onDestroy can recycle it.
 */
package sz.xinagdao.xiangdao.activity.file.showImg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CustomUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;

public class ShowImgActivity extends MVPBaseActivity<ShowImgContract.View, ShowImgPresenter> {

    ImageView iv;
    ImageView iv2;
    float widthMax;
    float heightMax;
    Bitmap bitmap;
    @Override
    public void initView() {

        WindowManager wm2 = this.getWindowManager();
        widthMax = wm2.getDefaultDisplay().getWidth();
        // Usable height leaves out the status bar, whose height comes from addViewInt.
        heightMax = wm2.getDefaultDisplay().getHeight()-addViewInt(this);
        Uri uri = Uri.parse(getIntent().getStringExtra("picture"));

        iv2.setImageURI(uri);
        Drawable drawable = iv2.getDrawable();
        // If the URI gives no drawable, nothing is merged or set on iv.
        if (drawable == null) {
            return;
        }
        Bitmap bitmap = drawableToBitamp(drawable);
        LogUtil.d("","bitmap_ width = "+bitmap.getWidth());
        Bitmap shuiyin;
        // Tall test with a 100 px margin: a 600x720 image uses R.drawable.shuixin, while a 700x720
        // image uses R.drawable.shuiyin.
        if (bitmap.getWidth()+100 < bitmap.getHeight()){
            shuiyin = BitmapFactory.decodeResource(getResources(), R.drawable.shuixin);
        }else {
            shuiyin = BitmapFactory.decodeResource(getResources(), R.drawable.shuiyin);
        }
        this.bitmap = CustomUtil.mergeBitmap(bitmap,shuiyin);
        if (this.bitmap !=null){

            float dwidth = this.bitmap.getWidth();
            float dheight = this.bitmap.getHeight();
            ViewGroup.LayoutParams para = iv.getLayoutParams();
            float vheight = widthMax / dwidth * dheight;
            LogUtil.d("", "dwidth = " +dwidth);
            LogUtil.d("", "dheighth = " +dheight);
            LogUtil.d("", "vheighth = " +vheight);

            // Fits to the width unless that would overflow the height. With 1080x1800 free, a
            // 540x720 image becomes 1080x1440, and a 500x1000 image (vheight 2160) becomes
            // 900x1800.
            if (vheight < heightMax){

                para.width = (int) widthMax;
                para.height = (int) vheight;
                iv.setLayoutParams(para);
            }else {
                para.width = (int) (heightMax / dheight * dwidth);
                para.height = (int) heightMax;
                iv.setLayoutParams(para);
            }
            iv.setImageBitmap(this.bitmap);
        }


    }

    /**
     * The drawable must be a BitmapDrawable, or the cast throws ClassCastException.
     */
    private Bitmap drawableToBitamp(Drawable drawable) {
        BitmapDrawable bd = (BitmapDrawable) drawable;
        return bd.getBitmap();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_show_img;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    public void ll_left(){
        finish();
    }

    public int addViewInt(Context context ) {
        int result = 0;
        // Falls back to 0 when the platform has no status_bar_height dimension.
        int resouceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resouceId > 0) {
            result = context.getResources().getDimensionPixelSize(resouceId);
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null)
            bitmap.recycle();
    }
}
