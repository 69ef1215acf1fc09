/*
 * Shows one image-and-text detail page: a banner carousel of media items, a page counter, and an
 * HTML body rendered in a WebView. Everything is built in initView from three intent extras:
 * "album" (the banner items), "albumsList" (passed on to the gallery screen) and "text" (the
 * HTML). Tapping a banner slide opens the album gallery. Each slide view reports video playback
 * back through bofan, which starts the video screen.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoaderInterface;

import java.io.Serializable;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.housing.GroupAlbumActivity;
import sz.xinagdao.xiangdao.activity.video.VideoActivity;
import sz.xinagdao.xiangdao.model.Album2;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.MJavascriptInterface;
import sz.xinagdao.xiangdao.view.MedioView2;
import sz.xinagdao.xiangdao.view.MyWebViewClient;

/**
 * Description : 图文信息详情
 */
public class ActiviyGruuponTextDetail extends MVPBaseActivity<GrouponDetailContract.View, GrouponDetailPresenter>
        implements MedioView2.BoFaListener
{
    // Views are bound by ActiviyGruuponTextDetail$$ViewBinder
    Banner banner;
    ImageView iv_add;
    NestedScrollView ns;
    TextView ll_img;
    LinearLayout ll;
    List<Album2> listimg;
    List<IndexDetail.AlumsListBean> albumsList;
    int hegiht;

    @Override
    public void initView() {
        initActionBar("详情", "", null);
        hegiht = getResources().getDimensionPixelOffset(R.dimen._150);
        float screen_Width = getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.width = (int) screen_Width;
        // Keeps the banner at a 1000:678 width-to-height ratio of the screen width; for example, a
        // 1080 px screen gives 1080 / 1000 * 678 = 732.24, stored as 732.
        params.height = (int) ((screen_Width / 1000f) * 678);
        banner.setLayoutParams(params);
        // The "album" extra must be present, because its size is read a few lines below without a
        // null check.
        listimg = (List<Album2>) getIntent().getSerializableExtra("album");
        albumsList = (List<IndexDetail.AlumsListBean>) getIntent().getSerializableExtra("albumsList");
        String text = getIntent().getStringExtra("text");
        ll_img.setText("1/" + listimg.size());
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new ImageLoader());
        banner.setImages(listimg);
        banner.setDelayTime(4000);
        // Every slide opens the same gallery with the whole albumsList, whatever the tapped
        // position is. If that extra was absent, a toast is shown instead.
        banner.setOnBannerListener(position -> {
            if (albumsList == null) {
                showToast("图片资源没有获取到");
                return;
            }
            Intent intent = new Intent(this, GroupAlbumActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("albumsList", (Serializable) albumsList);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        banner.start();
        LogUtil.d("", "listimg size " + listimg.size());
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // A position greater than the list size leaves the counter unchanged, and the text
                // is only updated while the bound TextView is still set.
                if (i > listimg.size()) {
                    return;
                }
                if (ll_img != null) {
                    ll_img.setText(i + "/" + listimg.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
            }
        });
        // The WebView is created in code rather than from the layout and is placed into the ll
        // container below.
        WebView webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        MJavascriptInterface myJavaScriptInterface = new MJavascriptInterface(this, webView);
        // Page scripts can reach the MJavascriptInterface object under the name "imagelistener";
        // this needs the JavaScript setting enabled above.
        webView.addJavascriptInterface(myJavaScriptInterface, "imagelistener");
        // The "text" extra must be non-null. Each img tag gets an inline style that caps its width
        // at the view's width and keeps its aspect ratio. Because the base URL is null, relative
        // links have no origin to resolve against.
        webView.loadDataWithBaseURL(null,
                text.replace("<img", "<img style=max-width:100%;height:auto"),
                "text/html", "utf-8", null);
        webView.setWebViewClient(new MyWebViewClient());


        // Clears the container first, so the WebView becomes its only child.
        ll.removeAllViews();
        ll.addView(webView);

    }


    /**
     * 轮播图
     */

    class ImageLoader implements ImageLoaderInterface<MedioView2> {
        @Override
        public void displayImage(Context context, Object path, MedioView2 imageView) {

            // The banner hands back each element of listimg, so the list must hold Album2 items or
            // this cast fails. The item's type decides how MedioView2 renders the URL.
            Album2 banner = (Album2) path;
            int type = banner.getType();
            LogUtil.d("", "type " + type);
            imageView.setMedio(type, banner.getUrl());
            // Registers the activity as the playback listener, so a play request on any slide
            // arrives in bofan.
            imageView.setBoFaListener(ActiviyGruuponTextDetail.this);
        }

        @Override
        public MedioView2 createImageView(Context context) {
            // The root of the detail_video layout must itself be a MedioView2 for this cast to
            // succeed.
            View view = LayoutInflater.from(context).inflate(R.layout.detail_video, null);
            return (MedioView2) view;
        }
    }

    @Override
    public void bofan(String url) {
        // This guard checks the banner list rather than the URL; the URL is passed to the video
        // screen unchanged.
        if (listimg == null) {
            showToast("图片资源没有获取到");
            return;
        }
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_grouppon_text;
    }

    @Override
    public String getTitleText() {
        return null;
    }
}
