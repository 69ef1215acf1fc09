/*
 * Shows one location on a full-screen AMap map, built from intent extras. onCreate reads "lat",
 * "lng" and "location_min" and then calls init, which sets up the map once: a zoom-10 camera on
 * the point, a camera listener that caps zoom at 15, and a marker whose info window this activity
 * builds. The plus and minus buttons step the zoom by one level around the current centre, and the
 * back area finishes the activity. Each lifecycle callback is forwarded to the MapView. Building
 * the info window also starts a reverse geocode of the point, and its result callback is empty.
 */
package sz.xinagdao.xiangdao.view.map;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.UtilsStyle;

public class ActivityMapDetail extends AppCompatActivity implements GeocodeSearch.OnGeocodeSearchListener
        , AMap.InfoWindowAdapter, LocationSource, AMapLocationListener {
    /**
     * lat and lng come from the intent and default to 0. addr becomes the marker title, and aMap
     * is set once by init.
     */
    MapView map;
    double lat, lng;
    private UiSettings mUiSettings;
    private AMap aMap;
    private CameraUpdate mUpdata;
    String addr;
    GeocodeSearch geocodeSearch;


    ImageView iv_add,iv_jian;
    RelativeLayout rl_left;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilsStyle.setStatusBarMode(this, true);
        setContentView(R.layout.activity_map_detail);
        map = (MapView) findViewById(R.id.map);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        iv_jian = (ImageView) findViewById(R.id.iv_jian);
        rl_left = (RelativeLayout) findViewById(R.id.rl_left);

        map.onCreate(savedInstanceState);
        // The "addr" extra must be present, because replaceAll is called on it directly. Each run
        // of characters that is not a digit, a Latin letter, a character in the CJK range or one
        // of the listed punctuation marks is removed.
        addr = getIntent().getStringExtra("addr").replaceAll("[^0-9a-zA-Z\u4e00-\u9fa5.，,。？“”]+",
                "");
        LogUtil.d("", "addr =  addr " + addr);
        // The marker title comes from the "location_min" extra, and this assignment replaces the
        // cleaned value above.
        addr = getIntent().getStringExtra("location_min");
        // A missing coordinate reads as 0, which would centre the map and marker at 0,0.
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        LogUtil.d("详细地址", "lat " + lat);
        // init runs after lat and lng are read, because the camera target and the marker are built
        // from them.
        init();
        rl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_add();
            }
        });
        iv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_jian();
            }
        });
    }

    /**
     * Zooms in one level only while zoom is 15 or less. For example, 14.3 animates to 15.3, and
     * the camera listener in init then pulls it back to 15.
     */
    private void iv_add() {
        LogUtil.d("","iv_add");
        CameraPosition cameraPosition = aMap.getCameraPosition();
        float zoom = cameraPosition.zoom;
        if (zoom > 15) {
            return;
        }
        LatLng currentLatlng = cameraPosition.target;
        LogUtil.d("", "onClick: large" + cameraPosition.target.latitude + ":" + zoom);
        scaleLargeMap(currentLatlng, zoom + 1);
    }

    /**
     * Has no lower bound of its own. For example, zoom 10 animates to 9 around the current camera
     * target.
     */
    private void iv_jian() {
        LogUtil.d("","iv_jian");
        CameraPosition cameraPosition = aMap.getCameraPosition();
        float zoom = cameraPosition.zoom;
        LatLng currentLatlng = cameraPosition.target;
        LogUtil.d("", "onClick: small" + cameraPosition.target.latitude + ":" + zoom);
        scaleLargeMap(currentLatlng, zoom - 1);
    }
    public void scaleLargeMap(LatLng latLng, float Scale) {
        //调用以当前显示屏幕中心经纬度为地图的中心,且允许传入比例
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, Scale));
    }
    /**
     * The null check means only the first call positions the camera, adds the listener and draws
     * the marker.
     */
    private void init() {
        if (aMap == null) {
            aMap = map.getMap();
            mUiSettings = aMap.getUiSettings();
            mUiSettings.setZoomControlsEnabled(false);
            mUiSettings.setCompassEnabled(true);
            /*
             * 位移到某个位置
             * */
            mUpdata = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .zoom(10).         //设置地图缩放级别
                    target(new LatLng(lat, lng))  //设置中心点
                    .build());
            aMap.moveCamera(mUpdata);
            aMap.setInfoWindowAdapter(this);
            // Any camera change past zoom 15 is moved back to 15 at the same target. That move
            // reports 15, which is not above 15, so the clamp does not repeat.
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    if (cameraPosition.zoom > 15) {
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                                cameraPosition.target, 15));
                    }
                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {

                }
            });
            drawMarkers();
            // The geocoder answers through this activity's onRegeocodeSearched and
            // onGeocodeSearched.
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        }
    }

    /**
     * Reverse-geocodes the stored lat and lng within 500 metres, in the AMAP coordinate system.
     * The asynchronous answer arrives in onRegeocodeSearched.
     */
    private void getAddressByLatlng() {
        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
        // 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，GPS原始坐标系统为gps，高德坐标系统为autonavi
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Adds one draggable marker at lat and lng, titled with addr, and opens its info window
     * straight away.
     */
    public void drawMarkers() {
        Marker loc = aMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng))
                .title(addr)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.sort_map))
                .draggable(true));
        loc.showInfoWindow();
    }

    /**
     * Each lifecycle override below calls super and then the matching MapView method, so the map
     * follows the activity's state.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        map.onDestroy();
    }


    /**
     * The LocationSource and location-listener methods are empty, and this file never registers
     * the activity as the map's location source.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    /**
     * Returns null, so the map uses the whole custom view from getInfoWindow.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Inflates map_loc fresh on each call and fills tv_big with the "title" extra. Each call also
     * starts a new reverse geocode.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View infoWindow = getLayoutInflater().inflate(R.layout.map_loc, null);
        TextView tv = (TextView) infoWindow.findViewById(R.id.tv_big);//获取自定义布局中的控件
        tv.setText(getIntent().getStringExtra("title"));
        getAddressByLatlng();
        return infoWindow;
    }

    /**
     * Both geocoder callbacks are empty, so search results are dropped.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
