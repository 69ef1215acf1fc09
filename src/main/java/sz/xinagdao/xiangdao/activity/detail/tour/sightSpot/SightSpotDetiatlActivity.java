/*
 * Shows one scenic spot taken from the launching intent: its name, opening time, location, an HTML
 * description in a WebView, and a banner of its photos. initView fills everything once. The
 * comma-separated photos string is split into one banner item per URL. After that, listeners drive
 * the screen. The app bar offset listener fades in the top title, the shadow and the bar, darkens
 * the back icon and grows the title row as the header collapses. The page listener updates the
 * counter and the media-type icon. A banner click opens the album screen, and a playback request
 * from a banner item opens the video screen with that single URL.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.sightSpot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.housing.HousingAlbumActivity;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.model.Album2;
import sz.xinagdao.xiangdao.model.TourDTO;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.MJavascriptInterface;
import sz.xinagdao.xiangdao.view.MedioView2;
import sz.xinagdao.xiangdao.view.MyWebViewClient;
import sz.xinagdao.xiangdao.view.douyin.Dou2Activity;

public class SightSpotDetiatlActivity extends MVPBaseActivity<SightSpotContract.View, SightSpotPresenter> implements SightSpotContract.View, MedioView2.BoFaListener {

    ImageView ivBack;
    AppBarLayout appBar;
    RelativeLayout ll_item;
    View view_back_bg;
    TextView tv_titel_top;
    ImageView iv_shadew;
    Banner banner;
    TextView tvImg;
    ImageView ivImg;
    View view_bar;
    TextView tv_title;
    TextView tv_openTiem;
    TextView tv_locationDetailCut;
    WebView web_view;



    int hegiht;
    /**
     * As the header collapses, the title row height runs from widthMin to widthMin + width_10;
     * both are read from dimension resources in initView.
     */
    int widthMin;
    int width_10;

    /**
     * albums keeps one entry for the whole photo string and goes to the album screen. listimg
     * keeps one entry per URL and feeds the banner and the counter.
     */
    List<Album2> albums = new ArrayList<>();
    List<Album2> listimg = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_sight_spot_detail;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView() {
        hegiht = getResources().getDimensionPixelOffset(R.dimen._58);
        widthMin = getResources().getDimensionPixelOffset(R.dimen._40);
        width_10 = getResources().getDimensionPixelOffset(R.dimen._12);
        // The listener is attached before the null check, so the header fade still works when no
        // spot was passed.
        appBar.addOnOffsetChangedListener(onOffsetChangedListener);
        TourDTO.Scenic scenic = (TourDTO.Scenic) getIntent().getSerializableExtra("scenic");
        // With no "scenic" extra the texts, WebView and banner are left unset.
        if (scenic == null)
            return;
        tv_titel_top.setText(scenic.getScenicName());
        tv_title.setText(scenic.getScenicName());
        tv_openTiem.setText(scenic.getOpenTime());
        tv_locationDetailCut.setText(scenic.getLocationDetail());
        String content = scenic.getContent();
        WebSettings set = web_view.getSettings();
        web_view.setHorizontalScrollBarEnabled(false);// 水平不显示
        web_view.setVerticalScrollBarEnabled(false); // 垂直不显示
        // 自适应屏幕
        set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支持使用js
        set
                .setJavaScriptEnabled(true);
        // 设置可以支持缩放
        set.setBuiltInZoomControls(true);
        set.setSupportZoom(true);
        set.setDomStorageEnabled(false);
        set.setDisplayZoomControls(false);
        set.setPluginState(WebSettings.PluginState.ON);

        MJavascriptInterface mJavascriptInterface = new MJavascriptInterface(this, web_view);
        // Page scripts can call the MJavascriptInterface object under the name "imagelistener".
        web_view.addJavascriptInterface(mJavascriptInterface, "imagelistener");
        // The inline style is inserted into every img tag so that images shrink to the page width.
        // Null content loads an empty page.
        String data = content == null ? "" : content.replace("<img", "<img style=max-width:100%;height:auto");
        web_view.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        //设置监听
        web_view.setWebViewClient(new MyWebViewClient());

        Display display = getWindowManager().getDefaultDisplay();
        float screenWidth = display.getWidth();
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.width = (int) screenWidth;
        // Keeps a 1000:637 aspect ratio: a 1080 px wide screen gives 1.08 * 637 = 687.96,
        // truncated to 687 px high.
        params.height = (int) ((screenWidth / 1000) * 637);
        banner.setLayoutParams(params);

        String photos = scenic.getPhotos();
        // Every URL in this one album is given type 2 and later carried onto each split entry.
        if (photos != null) {
            Album2 album = new Album2();
            album.setUrl(photos);
            album.setType(2);
            album.setBizType(3);
            album.setName("景点相册");
            albums.add(album);
        }
        listimg = new ArrayList<>();
        for (Album2 a : albums) {
            String url = a.getUrl();
            if (!TextUtils.isEmpty(url)) {
                // Example: "a.jpg,b.jpg" becomes two banner items. An empty or null URL adds
                // nothing, so the banner then has no images.
                String[] split = url.split(",");
                for (String s : split) {
                    Album2 a1 = new Album2();
                    a1.setUrl(s);
                    a1.setType(a.getType());
                    listimg.add(a1);
                }
            }
        }
        // The counter starts at the first item before any page is selected.
        tvImg.setText("1" + "/" + listimg.size());
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader());
        //设置图片集合
        banner.setImages(listimg);
        //设置轮播图片间隔时间
        banner.setDelayTime(4000);
        banner.setOnBannerListener(onBannerListener);
        banner.setOnPageChangeListener(pageChangeListener);
        banner.start();
    }

    /**
     * Supplies the banner's item views. Each item is a MedioView2 that shows a URL according to
     * its type.
     */
    class ImageLoader implements ImageLoaderInterface<MedioView2> {

        @Override
        public void displayImage(Context context, Object path, MedioView2 view) {
            // path is each element passed to setImages, so it is always an Album2 here.
            Album2 a = (Album2) path;
            int type = a.getType();
            LogUtil.d("", "type " + type);
            view.setMedio(type, a.getUrl());
            // Each item reports playback requests back to bofan on this activity.
            view.setBoFaListener(SightSpotDetiatlActivity.this);
        }

        @Override
        public MedioView2 createImageView(Context context) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // The root of detail_video must be a MedioView2, or this cast throws
            // ClassCastException.
            View view = inflater.inflate(R.layout.detail_video, null);
            return (MedioView2) view;
        }
    }

    /**
     * color holds the back icon tint last applied and scrollY the last collapse distance; only the
     * offset listener writes them.
     */
    int color = 0;
    int scrollY = 0;
    //appbar滑动,显示文字
    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // verticalOffset is 0 when the bar is expanded and negative as it collapses, so its
            // absolute value is the collapsed distance.
            scrollY = Math.abs(verticalOffset);
            if (scrollY < appBarLayout.getTotalScrollRange()) {
                if (scrollY == 0) {
                    iv_shadew.setAlpha(0f);
                    tv_titel_top.setAlpha(0f);
                    view_bar.setAlpha(0f);
                    view_back_bg.setAlpha(1f);
                    color = Color.rgb(0xff, 0xff, 0xff);
                    iconColorFilter(color);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_item.getLayoutParams();
                    layoutParams.height = widthMin;
                    ll_item.requestLayout();
                } else {// 0~1渐变
                    // The percentage is worked out in integers first. With scrollY 50 and range
                    // 200 this gives 5000 / 200 = 25, then 0.25; with range 300 it gives 16, so
                    // alpha moves in steps of 0.01.
                    float alpha = ((scrollY * 100) / appBarLayout.getTotalScrollRange()) / 100f;
                    iv_shadew.setAlpha(alpha);
                    tv_titel_top.setAlpha(alpha);
                    view_bar.setAlpha(alpha);
                    view_back_bg.setAlpha(1f - alpha);
                    // The tint goes from white to black. At alpha 0.25 each channel is 255 - (int)
                    // 63.75 = 192.
                    color = Color.rgb(0xff - (int) (0xff * alpha), 0xff - (int) (0xff * alpha), 0xff - (int) (0xff * alpha));
                    iconColorFilter(color);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_item.getLayoutParams();
                    // For example, widthMin 40 and width_10 12 at alpha 0.5 give a height of 46.
                    layoutParams.height = (int) (widthMin + width_10 * alpha);
                    ll_item.requestLayout();
                }
            } else {
                // The listener fires on every offset change. While the bar stays fully collapsed
                // the title is already opaque, so this skips redoing the same work.
                if (tv_titel_top.getAlpha() != 1f) {
                    iv_shadew.setAlpha(1f);
                    view_bar.setAlpha(1f);
                    tv_titel_top.setAlpha(1f);
                    view_back_bg.setAlpha(0f);
                    color = Color.rgb(0, 0, 0);
                    iconColorFilter(color);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_item.getLayoutParams();
                    layoutParams.height = widthMin + width_10;
                    ll_item.requestLayout();
                }
            }
        }
    };

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void iconColorFilter(int color) {
        // SRC_ATOP paints the colour over the icon's opaque pixels only, so the shape of the back
        // arrow is kept.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        ivBack.setColorFilter(colorFilter);
    }

    private OnBannerListener onBannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            if (albums == null) {
                showToast("图片资源没有获取到");
                return;
            }
            Intent intent = new Intent(SightSpotDetiatlActivity.this, HousingAlbumActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtra("editAlbum", false);
            // The album screen gets the grouped albums list, not the split listimg, and the tapped
            // position is not passed.
            bundle.putSerializable("albums", (Serializable) albums);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The code treats positions from 1 to listimg.size() as real pages. Only larger values
            // are ignored here.
            if (position > listimg.size()) {
                return;
            }
            if (tvImg != null)
                tvImg.setText(position + "/" + listimg.size());
            if (ivImg != null) {

                // At the last position the counter is updated but the icon is left as it was. For
                // other positions the item at position - 1 sets the icon. Example: with 3 items,
                // position 2 shows "2/3" and uses listimg.get(1).
                if (position == listimg.size()) {
                    return;
                } else {
                    int i = position - 1;
                    if (i >= 0) {
                        int type = listimg.get(i).getType();
                        // Type 1 selects video_pre and any other type selects img_pre. Photo items
                        // built in initView carry type 2.
                        ivImg.setImageResource(type == 1 ? R.drawable.video_pre : R.drawable.img_pre);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void bofan(String url) {
        if (albums == null) {
            showToast("图片资源没有获取到");
            return;
        }
        Intent intent = new Intent(this, Dou2Activity.class);
        Bundle bundle = new Bundle();
        List<Album> fileInfos = new ArrayList<>();
        Album fileInfo = new Album();
        fileInfo.setUrl(url);
        fileInfos.add(fileInfo);
        intent.putExtra("positonTack", true);
        intent.putExtra("position", 0);
        intent.putExtra("last", false);
        bundle.putSerializable("homeVideo", (Serializable) fileInfos);
        intent.putExtra("pageNo", 1);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
