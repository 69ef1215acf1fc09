/*
 * Shows a detail header made of an image banner and an HTML text block. init sizes the banner from
 * the screen width at a 1000:710 ratio, installs the rounded-corner image loader and keeps a page
 * counter updated. setData feeds the banner Album2 items and opens GroupAlbumActivity for a result
 * on tap, reading str1, str2, id and type at tap time, so their setters only need to run before a
 * tap. setText loads HTML into small_web and keeps the rewritten markup in text. ll_detail, fired
 * by ll_more, forwards both lists and that text to ActiviyGruuponTextDetail.
 */
package sz.xinagdao.xiangdao.view.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoaderInterface;

import java.io.Serializable;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.groupon.detail.ActiviyGruuponTextDetail;
import sz.xinagdao.xiangdao.activity.detail.housing.GroupAlbumActivity;
import sz.xinagdao.xiangdao.model.Album2;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.utils.MJavascriptInterface;
import sz.xinagdao.xiangdao.utils.ToastUtil;
import sz.xinagdao.xiangdao.view.MyWebViewClient;

public class WebHouseView extends LinearLayout {
    WebView small_web;
    Banner banner;
    TextView tv_more_2;
    TextView tv_img;
    private Context context;
    LinearLayout ll_more;
    /**
     * Sent as bizType; stays 2 unless setType is called.
     */
    int type = 2;
    String str1;
    String str2;
    String text;
    int id;
    /**
     * Request code passed to startActivityForResult when the banner is tapped.
     */
    private int TOIMG = 2;
    List<Album2> listimg;
    List<IndexDetail.AlumsListBean> albumsList;
    public WebHouseView(Context context) {
        super(context);
        init(context);
    }

    public WebHouseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_web_house, this);
        this.context = context;
        banner = findViewById(R.id.banner);
        tv_img = findViewById(R.id.tv_img);
        tv_more_2 = findViewById(R.id.tv_more_2);
        small_web = findViewById(R.id.small_web);
        ll_more = findViewById(R.id.ll_more);
        ll_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_detail();
            }
        });
        // The cast requires the view to be inflated with an Activity context; any other context
        // throws ClassCastException here.
        Display defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        // Banner width is the screen width minus two dp_16 margins, and the height keeps 710/1000
        // of it. For example, 1080 px with a 48 px margin gives 984 wide and 984 / 1000 * 710 =
        // 698.64, truncated to 698.
        float bannerWidth = width - (getResources().getDimensionPixelOffset(R.dimen.dp_16) * 2);
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.width = (int) bannerWidth;
        float v = bannerWidth / 1000f * 710f;
        params.height = (int) v;
        banner.setLayoutParams(params);
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new ImageLoader());
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Reads the listimg field. The label is the raw page index over the list size, so
                // index 3 with five images reads "3/5".
                if (i > listimg.size()) return;
                if (tv_img != null) {

                    tv_img.setText(i + "/" + listimg.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void setMoreText(String str) {
        tv_more_2.setText(str);

    }

    /**
     * Both lists are cast to Serializable, so their implementations must be serializable
     * (ArrayList is) or the cast throws. text stays null if setText was never called.
     */
    public void ll_detail() {
        Intent intent = new Intent(context, ActiviyGruuponTextDetail.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("album", (Serializable) listimg);
        bundle.putSerializable("albumsList", (Serializable) albumsList);
        intent.putExtras(bundle);
        intent.putExtra("text", text);

        context.startActivity(intent);
    }

    public void setStr1(String str1) {
        this.str1 = str1;
    }

    public void setStr2(String str2) {
        this.str2 = str2;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The tap listener captures the listimg parameter, not the field. The banner advances on a
     * 3000 ms delay, and start() must come after images and listeners are set.
     */
    public void setData(List<Album2> listimg, List<IndexDetail.AlumsListBean> albumsList) {
        this.listimg = listimg;
        this.albumsList = albumsList;
        banner.setImages(listimg);
        banner.setDelayTime(3000);
        banner.setOnBannerListener(position -> {
            // With no image list, the tap only shows a toast and does not navigate.
            if (listimg == null) {
                ToastUtil.showToast(context, "图片资源没有获取到");
                return;
            }
            Intent goImgs = new Intent(context, GroupAlbumActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("albumsList", (Serializable) albumsList);
            goImgs.putExtras(bundle);
            goImgs.putExtra("str1", str1);
            goImgs.putExtra("str2", str2);
            goImgs.putExtra("bizId", id);
            goImgs.putExtra("bizType", type);
            ((Activity)context).startActivityForResult(goImgs, TOIMG);
        });
        banner.start();
    }

    /**
     * The same WebView setup is used as in the other detail views. The rewritten HTML is saved to
     * text so ll_detail can pass it on; a null html throws at replace.
     */
    public void setText(String html) {
        WebSettings webSettings = small_web.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);// 设置缩放按钮
        webSettings.setSupportZoom(true);// 设置放大缩小
        webSettings.setDomStorageEnabled(false);// 设置存储类型
        webSettings.setDisplayZoomControls(false); // 设置隐藏或显示缩放按钮
        webSettings.setPluginState(WebSettings.PluginState.ON);

        small_web.addJavascriptInterface(new MJavascriptInterface(context, small_web), "imagelistener");
        // 添加js交互接口类，并起别名
        String replace = html.replace("<img", "<img style=max-width:100%;height:auto");
        // 处理图片长宽支持手机分辨率
        small_web.loadDataWithBaseURL(null, replace, "text/html", "utf-8", null);
        small_web.setWebViewClient(new MyWebViewClient());
        // 让webvient在本页面中显示
        text=replace;
    }
    class ImageLoader implements ImageLoaderInterface<ImageView> {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is each element handed to setImages, so every banner item must be an Album2 or
            // this cast fails.
            Album2 item = (Album2) path;
            Glide.with(context)
                    .load(item.getUrl())
                    .into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            //圆角
            RoundedImageView ivImage = new RoundedImageView(context,null);
            ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Corner radius of 18 passed straight to RoundedImageView; the CENTER_CROP scale type
            // fills the rounded frame.
            ivImage.setCornerRadius(18);
            return ivImage;
        }
    }
}
