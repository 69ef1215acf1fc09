/*
 * Shows a promotional poster for the signed-in user and lets them share it or save it. initView
 * sizes the main image to a fixed ratio and loads the album image passed in the intent. It fills
 * in the avatar and nickname from shared preferences, draws a QR code for the stored binding code,
 * and preloads the share popup with a page image chosen by the "pos" extra. tv_do opens that
 * popup, and tv_save hands the album to BillActivity2, which renders and saves the poster. The
 * presenter callbacks are left empty.
 */
package sz.xinagdao.xiangdao.activity.me.extension.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.bumptech.glide.Glide;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.model.Profit;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.pop.PopShare;

/**
 *
 * 海报
 */

public class BillActivity extends MVPBaseActivity<ExtensionDetailContract.View, ExtensionDetailPresenter> implements ExtensionDetailContract.View {


    LinearLayout ll_picture;
    ImageView iv;
    ImageView iv_code;
    ImageView iv_head;
    TextView tv_name;
    private Handler mHandler;
    private PopShare popShare;

    @Override
    public void initView() {
        initActionBar("推广海报", "", null);

        // Keeps the image at a 410:536 width-to-height ratio of the _218 dimension: if it resolves
        // to 218 px, 218 / 410 * 536 ≈ 284.99, which the int cast below truncates to 284.
        hegiht=getResources().getDimensionPixelOffset(R.dimen._218)/410f*536;
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        layoutParams.height= (int) hegiht;
        iv.setLayoutParams(layoutParams);
        mHandler=new Handler();

        album = (Album) getIntent().getSerializableExtra("album");
        if (album != null) {
            Glide.with(BillActivity.this).load(album.getUrl()).into(iv);
        }

        popShare = new PopShare(null, this);



        String avatar=SharedPreferencesUtil.getSpUtil().getString("avatar","");
        // The nickname is only shown when an avatar is stored; with no avatar, both views keep
        // their layout defaults.
        if (!TextUtils.isEmpty(avatar))
        {
            Glide.with(BillActivity.this).load(avatar).into(iv_head);
            tv_name.setText(SharedPreferencesUtil.getSpUtil().getString("nickName",""));
        }


        code=SharedPreferencesUtil.getSpUtil().getString("code","");
        Bitmap mbitmap = CommonUtil.createQRImage(HttpUtil.httpShare + "applet/code?bindingCode="+code, BitmapFactory.decodeResource(getResources(), R.drawable.logo),getResources().getDimensionPixelOffset(R.dimen._58));
        iv_code.setImageBitmap(mbitmap);

        int pos = getIntent().getIntExtra("pos", 1);
        String url="";
        // pos defaults to 1 when the extra is absent, so only an explicit other value selects the
        // second image.
        if (pos==1)url="https://resource.example/webApplets/8/1_5.png";
        else url="https://resource.example/webApplets/8/1_4.png";



        popShare.setPageBill(BillActivity.this,url,"海南过冬",code);

    }

    Album album;
    float hegiht;
    String code;
    public void tv_do() {
        popShare.show_(tv_name,2,code);
    }



    public void tv_save() {

        Intent intent = new Intent(BillActivity.this, BillActivity2.class);

        // The shared element name "name" must match the transition name of the receiving screen's
        // view for the poster image to animate across.
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, iv, "name");
        Bundle bundle = compat.toBundle();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("album", album);

        intent.putExtra("code", code);
        intent.putExtras(bundle2);
        ActivityCompat.startActivity(BillActivity.this, intent, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill;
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
