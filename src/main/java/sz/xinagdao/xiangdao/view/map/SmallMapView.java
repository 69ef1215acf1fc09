/*
 * A small embeddable map widget that finds a place by name and shows it. The caller passes a name
 * to getLatlon, which geocodes it asynchronously and, on success, hands the first match's
 * coordinates to backLatLng. backLatLng stores them and runs init, which sets up the map once with
 * a zoom-10 camera, a zoom cap of 15 and one marker. Tapping the view_map overlay opens
 * ActivityMapDetail with the coordinates and the name. The host forwards creation through
 * onSavedInstanceState and destruction through onDestroy.
 */
package sz.xinagdao.xiangdao.view.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.ToastUtil;

public class SmallMapView extends LinearLayout implements AMap.InfoWindowAdapter {

    MapView map;
    View view_map;
    /**
     * The host context is used for toasts, for the geocoder and for starting the detail activity.
     */
    private Context context;
    private UiSettings mUiSettings;
    private AMap aMap;
    /**
     * lat and lng stay 0 until backLatLng stores a geocode result, and view_map treats a latitude
     * of 0 as not located.
     */
    double lat, lng;
    private CameraUpdate mUpdata;
    /**
     * city holds the raw name passed to getLatlon. It is the marker title and the value of every
     * text extra sent to the detail screen.
     */
    String city;

    public SmallMapView(Context context) {
        super(context);
        initView(context);
    }

    public SmallMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * Both constructors share this method: it inflates view_small_map into this layout and wires
     * the overlay click to view_map.
     */
    private void initView(Context context) {
        inflate(context, R.layout.view_small_map, this);
        this.context = context;
        view_map = findViewById(R.id.view_map);
        map = (MapView) findViewById(R.id.map);


        view_map.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                view_map();
            }
        });

    }

    /**
     * Passes the bundle to MapView.onCreate, the only place this class calls it, so the host must
     * call this before the map is shown.
     */
    public void onSavedInstanceState(Bundle savedInstanceState) {
        map.onCreate(savedInstanceState);

    }

    /**
     * Forwards the activity's destroy to MapView.onDestroy, so the map's resources are released.
     */
    public void onDestroy() {
        map.onDestroy();
    }

    /**
     * Shows a toast and opens nothing while latitude is still 0.
     */
    public void view_map(){
        //到详细地图页面
        if (lat == 0) {
            ToastUtil.showToast(context, "未获取到地址信息");
            return;
        }
        // getLatlon assigns city before any coordinates arrive, so city is set once lat is
        // non-zero. This matters because ActivityMapDetail calls replaceAll on the "addr" extra.
        Intent intent = new Intent(context,
                ActivityMapDetail.class);
        intent.putExtra("addr", city);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("location_min", city);
        intent.putExtra("title",  city);
        context.startActivity(intent);
    }

    /**
     * The null check means only the first successful geocode moves the camera and draws the
     * marker. Later calls to backLatLng update lat and lng but leave the map as it is.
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
            // Pulls zoom back to 15 whenever it goes higher. The corrective move reports 15, so it
            // does not trigger again.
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
        }
    }
    /*
        马克点初始化并显示
     */
    public void drawMarkers() {
        Marker loc = aMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng))
                .title(city)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.loc_village))
                .draggable(true));
        loc.showInfoWindow();
    }
    /*
        根据城市名字查询经纬度并显示地图
     */
    public void getLatlon(String cityName) {
        this.city = cityName;
        LogUtil.d("", "cityName = " + cityName);
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // Only the success code is handled, so any other result code leaves the map
                // unchanged and shows no message.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getGeocodeAddressList() != null
                            && result.getGeocodeAddressList().size() > 0) {
                        // Only the first candidate address is used, even if there are several
                        // matches.
                        GeocodeAddress address = result.getGeocodeAddressList().get(
                                0);
                        double lat = address.getLatLonPoint().getLatitude();
                        double lng = address.getLatLonPoint().getLongitude();
                        if (SmallMapView.this != null) {
                            LogUtil.d("", "lat = " + lat + " lng = " + lng);
                            backLatLng(lat, lng);
                        }

                    } else {
                        if (SmallMapView.this != null)
                            ToastUtil.showToast(context, "地址名出错");
                    }
                }
            }
        });

        // The name is trimmed, then each run of characters outside digits, Latin letters, the CJK
        // range and the listed punctuation is removed. For example, "Shen zhen" becomes
        // "Shenzhen".
        GeocodeQuery query = new GeocodeQuery(
                cityName.trim() .replaceAll("[^0-9a-zA-Z\u4e00-\u9fa5.，,。？“”]+",
                        ""),
                "29");
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    /**
     * Callable directly with known coordinates, which skips the geocode. The map is built only if
     * init has not run yet.
     */
    public void backLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
        init();

    }

    /**
     * Both adapter methods return null and supply no custom view.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
