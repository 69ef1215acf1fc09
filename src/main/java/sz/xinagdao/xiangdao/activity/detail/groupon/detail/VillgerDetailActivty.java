/*
 * Shows a detail screen built entirely from Intent extras: an introduction text, a comma-separated
 * media list shown in a Banner carousel, an optional notes section, a row of icon views and an
 * optional map. initView reads the extras and fills the views; when a location string is present
 * it passes it to the presenter's getLatlon, and the coordinates delivered to backLatLng are
 * stored and used by init to set up the AMap camera, zoom cap and one marker. view_map forwards
 * those stored coordinates to a full map screen. Scrolling shades the back icon from white toward
 * black, and MapView lifecycle calls are forwarded from the activity's own.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoaderInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.housing.HousingAlbumActivity;
import sz.xinagdao.xiangdao.activity.video.VideoActivity;
import sz.xinagdao.xiangdao.model.Album2;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.model.Traffic;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.DeviceBigView;
import sz.xinagdao.xiangdao.view.MedioView2;
import sz.xinagdao.xiangdao.view.map.ActivityMapDetail;

/**
 * Most contract and map callbacks below are empty; backLatLng and bofan are the only ones that
 * act.
 */
public class VillgerDetailActivty extends MVPBaseActivity<GrouponDetailContract.View, GrouponDetailPresenter> implements
        GrouponDetailContract.View, MedioView2.BoFaListener
        , GeocodeSearch.OnGeocodeSearchListener, AMap.InfoWindowAdapter, LocationSource
        , AMapLocationListener {
    /**
     * Both stay 0 until backLatLng runs, and view_map treats lat == 0 as "no coordinates yet".
     */
    double lat, lng;
    Banner banner;
    NestedScrollView ns;
    TextView ll_img;
    ImageView ivBack;
    TextView tv_introduce_content;
    LinearLayout ll_mattes;
    TextView tv_mattes;
    LinearLayout ll_icon;
    LinearLayout ll_map;
    MapView map;//高德地图类

    private UiSettings mUiSettings;//定义一个UiSettings对象
    private CameraUpdate mUpdata;
    private AMap aMap;

    /**
     * Scroll distance in pixels over which the back icon fades from white to black.
     */
    int hegiht;
    List<Album2> albums;
    List<IndexDetail.HotelIconListBean> iconList;
    @Override
    public int getLayoutId() {
        return R.layout.activity_village_detail2;
    }

    @Override
    public void initView() {
        initActionBar("详情","",null);
        hegiht = getResources().getDimensionPixelOffset(R.dimen._150);
        // View.setOnScrollChangeListener needs API 23, so below that the back icon is never tinted
        // on scroll.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ns.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The shade comes from oldScrollY, not scrollY; past hegiht the icon is fixed
                    // at black.
                    if(oldScrollY <= hegiht){
                        if(scrollY==0){
                            int color = Color.rgb(255, 255, 255);
                            iconColorFilter(color);
                        }else{
                            // Maps oldScrollY onto 0..255: with hegiht 300 and oldScrollY 150,
                            // 150*100/300 = 50, 50/100f*255 = 127.5, truncated to 127, so grey is
                            // 128.
                            int index =(int) ((oldScrollY * 100 / hegiht) / 100f * 255);
                            int greyValue = 255-index;
                            int color = Color.rgb(greyValue,greyValue,greyValue);
                            iconColorFilter(color);
                        }

                    }else{
                        int color = Color.rgb(0, 0, 0);
                        iconColorFilter(color);
                    }

                }
            });
        }
        String text = getIntent().getStringExtra("text");
        tv_introduce_content.setText(text);

        String photos = getIntent().getStringExtra("photos");
        albums = new ArrayList<>();
        if(photos!= null){
            // Each item is expected as a one-digit type, one separator character, then the url.
            String[] strings = photos.split(",");

            if(strings!= null){
                for (int i = 0; i <strings.length ; i++) {
                    String s = strings[i];
                    // 每项形如 "类型:地址"，首字符为类型
                    if(s != null && s.length() > 3){
                        // An item such as "2:abc.jpg" gives type 2 and url "abc.jpg"; a non-digit
                        // first character makes parseInt throw NumberFormatException, and items of
                        // three or fewer characters are skipped.
                        Integer type = Integer.parseInt(s.substring(0, 1));
                        String url = s.substring(2);
                        Album2 album = new Album2();
                        album.setUrl(url);
                        album.setType(type);
                        albums.add(album);

                    }
                }
            }
        }
        // albums is always non-null here, so the banner is set up only when an item parsed.
        if(albums != null && albums.size() > 0){
        // The counter starts at "1/n"; onPageSelected below rewrites it as the user swipes.
        ll_img.setText("1/" + albums.size() );
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new ImageLoader());
        //设置图片集合
        banner.setImages(albums);
        //设置轮播时间
        banner.setDelayTime(4000);
        // Tapping any page opens HousingAlbumActivity with the whole album list serialized into
        // the bundle plus the editAlbum and village flags.
        banner.setOnBannerListener(position -> {
            if(albums == null ){
                showToast("图片资源没有获取到");
                return;
            }
            Intent intent = new Intent(this, HousingAlbumActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtra("editAlbum", true);
            bundle.putSerializable("albums", (Serializable) albums);
            intent.putExtra("village", true);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        banner.start();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Index checks come before the null check, so the counter is left unchanged for
                // out-of-range indices.
                if(i>albums.size())
                    return;
                if(albums ==null || ll_img== null){
                    return;
                }
                ll_img.setText(i + "/" + albums .size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        }
        String matters = getIntent().getStringExtra("matters");
        // TextUtils.isEmpty covers both a missing extra and an empty string, hiding the notes
        // block in either case.
        if(TextUtils.isEmpty(matters)){
            ll_mattes.setVisibility(View.GONE);
        }else{
            ll_mattes.setVisibility(View.VISIBLE);
            tv_mattes.setText(matters);
        }

        iconList = (List<IndexDetail.HotelIconListBean>)getIntent().getSerializableExtra("iconList");
        if(iconList != null && iconList.size() > 0){
            ll_icon.setVisibility(View.VISIBLE);
            ll_icon.removeAllViews();
            if(iconList != null && iconList .size() > 0){
                for (IndexDetail.HotelIconListBean iconListBean: iconList  ) {
                    // One DeviceBigView is added per icon entry, after removeAllViews clears
                    // anything already in the row.
                    DeviceBigView deviceBigView = new DeviceBigView(this);
                    deviceBigView.setData(iconListBean);
                    ll_icon.addView(deviceBigView);
                }
            }else{
                ll_icon.setVisibility(View.GONE);
            }
        }else{
            ll_icon.setVisibility(View.GONE);
        }
        // The map block is shown and the MapView created only when a location string is passed;
        // otherwise init never runs and lat stays 0.
        location_min = getIntent().getStringExtra("location_min");
        if(TextUtils .isEmpty(location_min)){
            ll_map.setVisibility(View.GONE);
        }else{
            ll_map.setVisibility(View.VISIBLE);
            map.onCreate(savedInstanceState);
            mPresenter.getLatlon(location_min);
        }
    }
GeocodeSearch geocodeSearch;
String location_min;
    /**
     * Passes the screen's name extra as both addr and title, along with the stored coordinates and
     * the raw location string.
     */
    public void view_map(){
        if(lat == 0){
            showToast("未获取到地址信息");
        }else{
            Intent intent = new Intent(this, ActivityMapDetail.class);
            intent.putExtra("addr", getIntent().getStringExtra("name"));
            intent.putExtra("lat", lat);
            intent.putExtra("lng", lng);
            intent.putExtra("location_min", location_min);
            intent.putExtra("title", getIntent().getStringExtra("name"));
            startActivity(intent);

        }
    }
    /**
     * Guarded by aMap == null, so the map setup, marker and GeocodeSearch are created once; a
     * later backLatLng call only updates lat and lng.
     */
    private void init() {
        if (aMap == null) {
            aMap = map.getMap();
            mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
            mUiSettings.setZoomControlsEnabled(false);//是否显示地图中放大缩小按钮
            mUiSettings.setCompassEnabled(true); //设置罗盘是否显示
            /**
             * 首先需要 CameraUpdateFactory.newCameraPosition 获取到一个 CameraUpdate, 然后调用 aMap.moveCamera()
             * 或者 aMap.animateCamera()。其中 newCameraPosition 接收 CameraPosition 作为参数，这个类有四个参数，包括目标位置 target，缩放比zoom，倾斜角tilt，
             * 和方向 bearing。API提供了便捷方法，让你创建一个 CameraUpdate，
             * 中心移动至某个店，或移动至点并可设置缩放比等参数。
             */
            mUpdata = CameraUpdateFactory.newCameraPosition(
                    new CameraPosition.Builder().zoom(10)
                            .target(new LatLng(lat, lng))
                            .build());
            aMap.moveCamera(mUpdata);

            aMap.setInfoWindowAdapter(this);
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    // 缩放级别最大限制为15
                    if(cameraPosition.zoom >15 ){
                        // Any zoom above 15 is immediately reset to 15 at the same target, capping
                        // how far the user can zoom in.
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraPosition.target, 15));
                    }
                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {

                }
            });
            drawMarkers();
            // The activity registers as the geocode listener, but both geocode callbacks are
            // empty.
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        }
    }

    /**
     * Must run after aMap is set in init; the marker uses the location string as its title and
     * opens its info window at once.
     */
    public void drawMarkers() {
        Marker marker = aMap.addMarker(new MarkerOptions()
                .position(new LatLng(lat, lng))
                .title(location_min)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.loc_village))
                .draggable(true));
        marker.showInfoWindow();

    }

    @Override
    public void backComments(List<Comment.ResultBean> resultBeans) {

    }

    @Override
    public void backChildComments(List<Comment.ResultBean> resultBeans) {

    }

    @Override
    public void backCommentok(Comment comment) {

    }

    @Override
    public void backDetailComments(Comment comment) {

    }

    @Override
    public void backZanok() {

    }


    @Override
    public void backQiniuToken(Token token) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void backSearchTraffic(Map<String, List<Traffic>> listMap) {

    }

    @Override
    public void backDeleteComment() {

    }


    /**
     * Returning null from both info-window methods lets AMap draw its default window showing the
     * marker title.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    /**
     * Stores the coordinates before calling init, because init reads lat and lng for the camera
     * and marker.
     */
    @Override
    public void backLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
        init();

    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * Banner passes each Album2 from setImages as path; MedioView2 renders it by type and reports
     * play requests back to this activity through bofan.
     */
    class ImageLoader implements ImageLoaderInterface<MedioView2> {

        @Override
        public void displayImage(Context context, Object path, MedioView2 imageView) {
            Album2 album = (Album2) path;
            int type = album.getType();
            LogUtil.d("", "type " + type);
            imageView.setMedio(type, album.getUrl());
            imageView.setBoFaListener(VillgerDetailActivty.this);
        }

        @Override
        public MedioView2 createImageView(Context context) {
            // Inflated with a null parent; Banner adds the returned view into its own pager.
            MedioView2 medioView = (MedioView2) LayoutInflater.from(context).inflate(R.layout.detail_video, null);
            return medioView;
        }
    }

    /**
     * The MapView is told about resume, pause, save and destroy so it can manage its map rendering
     * with the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    public void ll_back() {
        finish();
    }
    /**
     * SRC_ATOP paints the given colour over the icon's opaque pixels only, keeping its shape and
     * transparency.
     */
    private void iconColorFilter(int index) {
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(index, PorterDuff.Mode.SRC_ATOP);
        ivBack.setColorFilter(porterDuffColorFilter);
    }
    /**
     * Called from MedioView2 with a media url; it opens VideoActivity with that url unless albums
     * is null.
     */
    @Override
    public void bofan(String url) {
        if(albums == null ){
            showToast("图片资源没有获取到");
            return;
        }
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Auto-play is stopped before the map is destroyed and before super.onDestroy runs.
        if(banner!= null){
            banner.stopAutoPlay();
        }
        map.onDestroy();
        super.onDestroy();
    }
}
