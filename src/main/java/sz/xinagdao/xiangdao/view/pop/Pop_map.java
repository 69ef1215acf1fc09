/*
 * Shows a bottom sheet listing the installed map apps and hands a location to the one the user
 * taps. setMap asks MapUtil which apps exist and shows only their rows. There are two modes. The
 * two-argument constructor plus show() passes a start point together with a second point and name
 * taken from a PoiItem. The five-argument constructor plus show_() passes one point and address.
 * Dimming of the activity, or a caller-supplied shade view, is undone by the dismiss listener.
 */
package sz.xinagdao.xiangdao.view.pop;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.utils.MapUtil;

public class Pop_map extends PopupWindow {

    LinearLayout ll_gade;
    LinearLayout ll_tenxun;
    LinearLayout ll_guge;
    TextView tv_dismiss;
    double lat;
    double lng;
    View shadeView;
    String adr;
    /**
     * This is set by setMap when no map app was found. In single-point mode it makes the Baidu row
     * return without acting or closing.
     */
    boolean no_apps = false;
    TextView tv_baidu;
    /**
     * This is true only through the two-argument constructor. It picks MapUtil calls that take
     * both coordinate pairs and the hotel name; otherwise only lat, lng and adr are used.
     */
    private boolean towLac = false;
    private double longitude2;
    private double latitude2;
    private String hotle;

    private Activity activity;
    /**
     * This builds two-point mode; coordinates, hotle and adr stay unset until show() supplies
     * them.
     */
    public Pop_map(View view, Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_map, null),
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        View view1 = getContentView();
        this.activity = activity;
        setAnimationStyle(R.style.dialogWindowAnim);
        towLac = true;
        ll_gade = view1.findViewById(R.id.ll_gade);
        ll_tenxun = view1.findViewById(R.id.ll_tenxun);
        tv_dismiss = view1.findViewById(R.id.tv_dismiss);
        tv_baidu = view1.findViewById(R.id.tv_baidu);
        ll_guge = view1.findViewById(R.id.ll_guge);
        ll_gade.setOnClickListener(listener);
        ll_tenxun.setOnClickListener(listener);
        ll_guge.setOnClickListener(listener);
        tv_baidu.setOnClickListener(listener);
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(new poponDismissListener());
        // Calling this here makes the rows match the installed apps before the first show.
        setMap();
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * This builds single-point mode with the point and address fixed up front; the setters can
     * change them before show_.
     */
    public Pop_map(View view, Activity activity, double lat, double lng, String adr) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_map, null),
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        View view1 = getContentView();
        this.activity = activity;
        setAnimationStyle(R.style.dialogWindowAnim);
        this.lat = lat;
        this.lng = lng;
        this.adr = adr;
        ll_gade = view1.findViewById(R.id.ll_gade);
        ll_tenxun = view1.findViewById(R.id.ll_tenxun);
        tv_dismiss = view1.findViewById(R.id.tv_dismiss);
        tv_baidu = view1.findViewById(R.id.tv_baidu);
        ll_guge = view1.findViewById(R.id.ll_guge);
        ll_gade.setOnClickListener(listener);
        ll_tenxun.setOnClickListener(listener);
        ll_guge.setOnClickListener(listener);
        tv_baidu.setOnClickListener(listener);
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(new poponDismissListener());
        setMap();
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
    
    /**
     * Because it is a field initializer, this runs before either constructor body, so the rows
     * never receive a null listener. Each case calls the MapUtil launcher chosen by towLac and
     * then closes the popup through dismiss_.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.ll_gade:
                    if(towLac){
                        MapUtil.openGaoDeNavi(activity,lat,lng,hotle,longitude2,latitude2,adr);
                    }else{
                        MapUtil.gaoDe(activity, lat, lng, adr);
                    }
                    break;
                case R.id.ll_tenxun:
                    if(towLac){
                        MapUtil.openTencentMap(activity,lat,lng,hotle,longitude2,latitude2,adr);
                    }else{
                        MapUtil.gotoTengxun(activity,adr,lat,lng);
                    }
                    break;
                case R.id.ll_guge:
                    if(towLac){
                        // The Google row passes one coordinate pair in each mode: the PoiItem pair
                        // in two-point mode, lat and lng otherwise.
                        MapUtil.google(activity,adr,longitude2,latitude2);
                    }else{
                        MapUtil.google(activity,adr,lat,lng);
                    }
                    break;
                case R.id.tv_baidu:
                    if(towLac){
                        MapUtil.openBaiDuNavi(activity,lat,lng,hotle,longitude2,latitude2,adr);
                    }else{
                        if(no_apps){
                            return;
                        }
                        MapUtil.goToBaiduActivity(activity, adr,lat,lng);
                    }
                    break;
            }
            dismiss_();
        }
    };

    /**
     * poiItem must not be null. The start comes from latitude and longitude, while the second pair
     * and adr come from the PoiItem, replacing any earlier address. Unlike show_, this does not
     * call setMap again.
     */
    public void show(double latitude,double longitude, PoiItem poiItem,String hotel_name, View view) {
        this.lat = latitude;
        this.lng = longitude;
        LatLonPoint point = poiItem.getLatLonPoint();
        longitude2 = point.getLatitude();
        latitude2 = point.getLongitude();

        this.hotle = hotel_name;
        adr = poiItem.getTitle();
        backgroundAlpha(0.7f);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setAdr(String adr) {
        this.adr = adr;
    }

    /**
     * Codes from getMapApps select rows: 1 ll_gade, 2 ll_tenxun, 3 ll_guge, 4 tv_baidu. For
     * example, [1, 4] shows ll_gade and tv_baidu and hides the other two. An empty list hides
     * three rows and turns tv_baidu into a notice. Its visibility is left as it was in that
     * branch.
     */
    public void setMap() {
        List<Integer> list = MapUtil.getMapApps(activity);
        int size = list.size();
        if (size == 0) {
            ll_gade.setVisibility(View.GONE);
            ll_guge.setVisibility(View.GONE);
            ll_tenxun.setVisibility(View.GONE);
            tv_baidu.setText("您的手机未检测到地图App");
            no_apps = true;
        } else {
            no_apps = false;
            if (list.contains(1)) {
                ll_gade.setVisibility(View.VISIBLE);
            } else {
                ll_gade.setVisibility(View.GONE);
            }
            if (list.contains(2)) {
                ll_tenxun.setVisibility(View.VISIBLE);
            } else {
                ll_tenxun.setVisibility(View.GONE);
            }
            if (list.contains(3)) {
                ll_guge.setVisibility(View.VISIBLE);
            } else {
                ll_guge.setVisibility(View.GONE);
            }
            if (list.contains(4)) {
                tv_baidu.setVisibility(View.VISIBLE);
            } else {
                tv_baidu.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This drops down under view and shows the caller's shade instead of dimming. Storing
     * shadeView makes the dismiss listener hide it rather than reset alpha.
     */
    public void show_(View view, View shadeView) {
        setMap();
        showAsDropDown(view);
        this.shadeView = shadeView;
        shadeView.setVisibility(View.VISIBLE);
    }

    /**
     * Installed apps are checked again on each show, so this version is up to date even when the
     * popup is reused.
     */
    public void show_(View view) {
        setMap();
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.7f);
    }

    private void backgroundAlpha(float v) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();//得到当前activity的布局信息
        lp.alpha = v; //0.0 完全透明，1.0完全不透明
        activity.getWindow().setAttributes(lp);
    }

    public void dismiss_() {
        dismiss();
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // shadeView stays set once show_(view, shadeView) has run, so every later dismissal
            // takes this branch.
            if (null != shadeView) {
                shadeView.setVisibility(View.GONE);
            } else {
                backgroundAlpha(1f);
            }
        }
    }
}
