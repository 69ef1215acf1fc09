/*
 * Shows places near a lodging in four tabs (transport, sights, dining, shopping) above a vertical
 * list. setData geocodes a city string with the AMap service and stores the first match in
 * lat/lng. search then sends four asynchronous POI queries around that point and files each answer
 * in poiMap under the tab position plus one. A tab click copies that tab's answer into a full list
 * and a short list of the first three, and the more button flips that tab's expanded flag. Both
 * then pick the full or the short list by the flag and install a fresh adapter, and both the more
 * button and each row's navigation button ask for login while the stored userId is 0.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.vacation.detail.VicationDetailActivity;
import sz.xinagdao.xiangdao.adapter.StatusAdapter;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.Traffic;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.MapUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.pop.Pop_map;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class NearbyPloyView extends LinearLayout {
    private Context context;
    StatusAdapter applyAdapter;
    private RecyclerView rv_ploy_tab,rv_ploy_list;
    private TextView tv_more_ploy;
    /**
     * Answers of the four POI searches, keyed 1 to 4 for tab positions 0 to 3. A key is absent
     * until that search returns successfully, and each call to search() replaces the whole map.
     */
    Map<Integer, ArrayList<PoiItem>> poiMap;
    /**
     * For tab N, bigN holds every returned item (at most 6, the page size) and smallN holds at
     * most the first three. Tab position 0 uses big1/small1, position 1 uses big2/small2, and so
     * on.
     */
    ArrayList<PoiItem> big1,small1;
    ArrayList<PoiItem> big2,small2;
    ArrayList<PoiItem> big3,small3;
    ArrayList<PoiItem> big4,small4;

    /**
     * Geocoded point of the lodging, set only by a successful geocode. Rows measure their distance
     * from it and the map popup receives it.
     */
    private Double lat,lng;
    private String hotleName;
    Pop_map pop_map;
    /**
     * One expanded flag per tab: true shows bigN and false shows smallN. Each flag keeps its value
     * when the user switches tabs.
     */
    boolean selet1 = false,selet2 = false,selet3 = false,selet4 = false;  //状态
    /**
     * Position of the tab last clicked; the more button acts on this tab. It starts at 0, and the
     * transport search callback does not change it.
     */
    private int pos = 0;
    /**
     * Both constructors run the same init, so a view created in code and one inflated from XML are
     * wired identically.
     */
    public NearbyPloyView(Context context) {
        super(context);
        init(context);
    }

    public NearbyPloyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.view_nearby_ploy, this);
        rv_ploy_tab = findViewById(R.id.rv_ploy_tab);
        rv_ploy_list = findViewById(R.id.rv_ploy_list);
        tv_more_ploy = findViewById(R.id.tv_more_ploy);
        // The tabs scroll horizontally and the POI list scrolls vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_ploy_tab.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        rv_ploy_list.setLayoutManager(layoutManager2);

        // This order fixes the mapping used everywhere else: position 0 transport, 1 sights, 2
        // dining, 3 shopping, matching poiMap keys 1 to 4 and the ids given here.
        List<Dict> list = new ArrayList<>();
        list.add(new Dict("1","交通"));
        list.add(new Dict("2","景点"));
        list.add(new Dict("3","餐饮"));
        list.add(new Dict("4","购物"));

        applyAdapter = new StatusAdapter(context, list);
        applyAdapter.setOnItemClickListener(new OnItemClickListener<Dict>() {
            @Override
            public void onItemClick(Dict item, int position) {
                applyAdapter.setSelect(position);
                pos = position;

                // Each if governs only the bigN assignment that follows it. Every click sets all
                // four short lists to new empty lists, while a full list is created empty only on
                // a tab-0 click and only if it is still null.
                if(position==0&&big1==null)
                big1 = new ArrayList<>();;
                small1 = new ArrayList<>();
                if(position==0&&big2==null)
                big2 = new ArrayList<>();;
                small2 = new ArrayList<>();
                if(position==0&&big3==null)
                big3 = new ArrayList<>();;
                small3 = new ArrayList<>();
                if(position==0&&big4==null)
                big4 = new ArrayList<>();;
                small4 = new ArrayList<>();

                // Does nothing until search() has run and this tab's search has answered with a
                // result.
                if(poiMap!=null&&poiMap.get(position+1)!=null){
                    ArrayList<PoiItem> poiItems = poiMap.get(position+1);
                    if(position==0) {
                        // The full list is the stored answer itself, so bigN and poiMap refer to
                        // the same list object.
                        big1 = poiItems;
                        // The short list gets at most the first three items.
                        if (!poiItems.isEmpty()) {
                            for (int i = 0; i < Math.min(3, poiItems.size()); i++) {
                                small1.add(poiItems.get(i));
                            }
                        }
                    }
                    if(position==1){
                        big2 = poiItems;
                        if(!poiItems.isEmpty()){
                            for (int i = 0; i < Math.min(3, poiItems.size()); i++) {
                                small2.add(poiItems.get(i));
                            }
                        }
                    }
                    if(position==2){
                        big3 = poiItems;
                        if(!poiItems.isEmpty()){
                            for (int i = 0; i < Math.min(3, poiItems.size()); i++) {
                                small3.add(poiItems.get(i));
                            }
                        }
                    }
                    if(position==3){
                        big4 = poiItems;
                        if(!poiItems.isEmpty()){
                            for (int i = 0; i < Math.min(3, poiItems.size()); i++) {
                                small4.add(poiItems.get(i));
                            }
                        }
                    }

                    // The clicked tab's flag decides between the full and the short list. For
                    // example, with 6 transport results and selet1 false, 3 rows are shown.
                    List<PoiItem> list = new ArrayList<>();
                    if(position==0)
                    list = selet1?big1:small1;
                    if(position==1)
                        list = selet2?big2:small2;
                    if(position==2)
                        list = selet3?big3:small3;
                    if(position==3)
                        list = selet4?big4:small4;

                    // A new adapter is built on every click instead of updating the old one, so
                    // the rows are rebuilt from the chosen list.
                    PoiIAdapter poiIAdapter = new PoiIAdapter(context, list);
                    rv_ploy_list.setAdapter(poiIAdapter);
                }

            }
        });
        rv_ploy_tab.setAdapter(applyAdapter);

        tv_more_ploy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored userId of 0, or no value at all through the default, counts as logged
                // out. The context is then cast to VicationDetailActivity to show the login
                // prompt, so this branch needs the view hosted by that activity.
                if(SharedPreferencesUtil.getSpUtil().getInt("userId",0)==0){
                    ((VicationDetailActivity)context).showLogin();
                }else {
                    // Only the current tab's flag flips. The label follows that flag and is set
                    // only here, not when the tab changes.
                    if (pos == 0) {
                        selet1 = !selet1;
                        tv_more_ploy.setText(selet1 ? "收起全部周边玩乐" : "查看全部周边玩乐");
                    }
                    if (pos == 1) {
                        selet2 = !selet2;
                        tv_more_ploy.setText(selet2 ? "收起全部周边玩乐" : "查看全部周边玩乐");
                    }
                    if (pos == 2) {
                        selet3 = !selet3;
                        tv_more_ploy.setText(selet3 ? "收起全部周边玩乐" : "查看全部周边玩乐");
                    }
                    if (pos == 3) {
                        selet4 = !selet4;
                        tv_more_ploy.setText(selet4 ? "收起全部周边玩乐" : "查看全部周边玩乐");
                    }

                    // The list comes from the fields last filled by a tab click or by the
                    // transport callback. If this tab's search never answered, smallN is the empty
                    // list left by the last click.
                    List<PoiItem> list = new ArrayList<>();
                    if (pos == 0)
                        list = selet1 ? big1 : small1;
                    if (pos == 1)
                        list = selet2 ? big2 : small2;
                    if (pos == 2)
                        list = selet3 ? big3 : small3;
                    if (pos == 3)
                        list = selet4 ? big4 : small4;

                    PoiIAdapter poiIAdapter = new PoiIAdapter(context, list);
                    rv_ploy_list.setAdapter(poiIAdapter);
                }
            }
        });

    }

    /**
     * Entry point: the string is geocoded as an address, and nothing appears in the list until
     * both that and a POI search succeed.
     */
    public void setData(String s){
        getLatlon(s);
    }

    /**
     * The name is stored only so the map popup can receive it from a row's navigation button.
     */
    public void setHotleName(String s){
        this.hotleName = s;
    }

    public void getLatlon(String city) {
        LogUtil.d("","cityName = "+city);
        // A new GeocodeSearch is made on each call, and its answer arrives later through the
        // listener below.
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // A failure code, a null result or an empty address list ends here silently. In
                // that case lat/lng keep their earlier values and no POI search starts.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getGeocodeAddressList() != null
                            && result.getGeocodeAddressList().size() > 0) {
                        // Only the first candidate address is used.
                        GeocodeAddress address = result.getGeocodeAddressList().get(0);
                        lat = address.getLatLonPoint().getLatitude();
                        lng = address.getLatLonPoint().getLongitude();

                        search(lat,lng);
                    }
                }
            }
        });

        // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        GeocodeQuery query = new GeocodeQuery(city.trim().replaceAll("[^0-9a-zA-Z\u4e00-\u9fa5\\.\\，\\,\\。\\？\\“\\”]+", ""), "29");
        // After trimming, the query keeps only digits, Latin letters, CJK ideographs and a few
        // punctuation marks, and removes every other run. For example, "Sanya (Hainan)" becomes
        // "SanyaHainan". city must not be null, since trim is called on it.
        geocodeSearch.getFromLocationNameAsyn(query);// 异步地理编码请求
    }

    //搜索
    public void search(double lat1,double lon1) {
        // A fresh map drops earlier answers. The four requests below run concurrently and may
        // return in any order, so the tabs can fill one by one.
        poiMap = new HashMap<>();
        List<Traffic> list = new ArrayList<>();
        {
            // Transport narrows its keyword with a type filter of train station, bus station and
            // airport, while the other three tabs search by keyword alone. Because results are
            // sorted by distance from the point, the short lists hold the nearest items.
            PoiSearch.Query query = new PoiSearch.Query("交通", "火车站|汽车站|机场", "");

            query.setDistanceSort(true);

            query.setLocation(new LatLonPoint(lat1, lon1));

            //keyWord表示搜索字符串，
            //第二个参数表示POI搜索类型，二者选填其一，
            //cityCode表示POI搜索区域，（这里可以是中文、中文全拼、citycode、adcode，
            //如果传入的是空字符串则会进行全国范围内搜索）

            //设置每页最多返回多少条poiitem
            query.setPageSize(6);

            PoiSearch poiSearch = new PoiSearch(context, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiItemSearched(PoiItem poi, int s) {

                }

                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    //解析result获取POI信息
                    if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null || poiResult.getPois() == null) {
                        return;
                    }
                    ArrayList<PoiItem> pois = poiResult.getPois();
                    poiMap.put(1,pois);

                    // Only the transport answer updates the screen. It highlights tab 0 and shows
                    // its list at once, while the answers for the other tabs wait in poiMap until
                    // their tab is clicked.
                    applyAdapter.setSelect(0);
                    big1 = new ArrayList<>();
                    small1 = new ArrayList<>();
                    big1 = pois;
                    // Same rule as on tab click: the short list gets at most the first three
                    // results.
                    if(!pois.isEmpty()){
                        for (int j = 0; j < Math.min(3, pois.size()); j++) {
                            small1.add(pois.get(j));
                        }
                    }

                    // The list follows the transport tab's current expanded flag, so an expansion
                    // chosen earlier survives a new search.
                    List<PoiItem> list = selet1?big1:small1;

                    PoiIAdapter poiIAdapter = new PoiIAdapter(context, list);
                    rv_ploy_list.setAdapter(poiIAdapter);
                }

            });
            poiSearch.searchPOIAsyn();
        }


        {
            PoiSearch.Query query = new PoiSearch.Query("景点", "", "");

            query.setDistanceSort(true);

            query.setLocation(new LatLonPoint(lat1, lon1));

            //keyWord表示搜索字符串，
            //第二个参数表示POI搜索类型，二者选填其一，
            //cityCode表示POI搜索区域，（这里可以是中文、中文全拼、citycode、adcode，
            //如果传入的是空字符串则会进行全国范围内搜索）

            //设置每页最多返回多少条poiitem
            query.setPageSize(6);

            PoiSearch poiSearch = new PoiSearch(context, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiItemSearched(PoiItem poi, int s) {

                }

                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    //解析result获取POI信息
                    if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null || poiResult.getPois() == null) {
                        return;
                    }
                    ArrayList<PoiItem> pois = poiResult.getPois();
                    // The sights answer is stored only; it is drawn on the next click of tab
                    // position 1.
                    poiMap.put(2,pois);
                    for (PoiItem po : pois) {
                        LogUtil.d("","poiItem name = "+ po.getAdName()+"  "+po.getTitle());
                    }
                }

            });
            poiSearch.searchPOIAsyn();
        }

        {
            PoiSearch.Query query = new PoiSearch.Query("餐饮", "", "");

            query.setDistanceSort(true);

            query.setLocation(new LatLonPoint(lat1, lon1));

            //keyWord表示搜索字符串，
            //第二个参数表示POI搜索类型，二者选填其一，
            //cityCode表示POI搜索区域，（这里可以是中文、中文全拼、citycode、adcode，
            //如果传入的是空字符串则会进行全国范围内搜索）

            //设置每页最多返回多少条poiitem
            query.setPageSize(6);

            PoiSearch poiSearch = new PoiSearch(context, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiItemSearched(PoiItem poi, int s) {

                }

                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    //解析result获取POI信息
                    if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null || poiResult.getPois() == null) {
                        return;
                    }
                    ArrayList<PoiItem> pois = poiResult.getPois();
                    // The dining answer is stored only; it is drawn on the next click of tab
                    // position 2.
                    poiMap.put(3,pois);
                    for (PoiItem po : pois) {
                        LogUtil.d("","poiItem name = "+ po.getAdName()+"  "+po.getTitle());
                    }
                }

            });
            poiSearch.searchPOIAsyn();
        }

        {
            PoiSearch.Query query = new PoiSearch.Query("购物", "", "");

            query.setDistanceSort(true);

            query.setLocation(new LatLonPoint(lat1, lon1));

            //keyWord表示搜索字符串，
            //第二个参数表示POI搜索类型，二者选填其一，
            //cityCode表示POI搜索区域，（这里可以是中文、中文全拼、citycode、adcode，
            //如果传入的是空字符串则会进行全国范围内搜索）

            //设置每页最多返回多少条poiitem
            query.setPageSize(6);

            PoiSearch poiSearch = new PoiSearch(context, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiItemSearched(PoiItem poi, int s) {

                }

                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    //解析result获取POI信息
                    if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null || poiResult.getPois() == null) {
                        return;
                    }
                    ArrayList<PoiItem> pois = poiResult.getPois();
                    // The shopping answer is stored only; it is drawn on the next click of tab
                    // position 3.
                    poiMap.put(4,pois);
                    for (PoiItem po : pois) {
                        LogUtil.d("","poiItem name = "+ po.getAdName()+"  "+po.getTitle());
                    }
                }

            });
            poiSearch.searchPOIAsyn();
        }

    }

    /**
     * Finds the smallest distance in the list, then formats a time for every entry with exactly
     * that distance, ties included. The type 公交站 (bus stop) gets a walking time and every other
     * type gets a driving time. An empty list makes no calls.
     */
    private void setMinsTraffic(List<Traffic> list, double latitude, double longitude) {
        for (Traffic hot:list
             ) {
            LogUtil.d("","min =  "+hot.getAddress());
        }
        // The minimum starts at Integer.MAX_VALUE so that any real distance replaces it.
        double min = 2147483647;
        for (Traffic traffic : list
        ) {
            if (min > traffic.getDistance()
            ) {
                min = traffic.getDistance();
            }
        }

        for (Traffic traffic : list
        ) {
            if (traffic.getDistance() == min) {
                if (traffic.getType().equals("公交站")) {
                    getWalkeTime(traffic.getDistance(), traffic);
                } else
                    getDiveeTime(traffic.getDistance(), traffic);
            }
        }

    }

    // 计算步行时间
    private String getWalkeTime(double distance,Traffic traffic) {
        // The cast applies to distance before the multiply, so the distance is truncated to a
        // whole number and each unit counts as 100 seconds. For example, 2.7 gives 200 s, which is
        // shown as 3 minutes.
        int time = (int)distance*100;
        LogUtil.d("","distabce = "+distance);
        // Seconds are split into whole days, the hours left in the day and the minutes left in the
        // hour. For example, 90000 s gives 1 day, 1 hour and 0 minutes.
        long day = time / (24 * 3600);
        long hour = time % (24 * 3600) / 3600;
        long minute = time % 3600 / 60;
        String string;
        if (day > 0) {
            string = day + "天" + hour + "小时" + minute + "分钟";
        } else if (hour > 0) {
            string = hour + "小时" + minute + "分钟";
        } else {
            string = minute + "分钟";
        }
        // Anything under a minute is shown as one minute; for example, 0.5 truncates to 0 s.
        if (string.equals("0分钟"))
            string = "1分钟";

        // The text labels the distance in kilometres and gives the time as a walking estimate.
        String tet ="距"+ traffic.getAddress() +distance+ "公里,步行约" + string ;
        LogUtil.d("","tet = "+tet);
        return tet;
    }

    // 计算驾车时间
    private String getDiveeTime(double distance,Traffic traffic) {
        // Treats the distance as kilometres at 9 m/s. For example, 12 gives 12000/9 = 1333 s,
        // shown as 22 minutes. Unlike walking there is no one-minute floor, so 0.05 shows 0
        // minutes.
        long second = (long) (distance*1000 / 9);
        LogUtil.d("","second "+second);
        LogUtil.d("","distabce = "+distance);
        long day = second / (24 * 3600);
        long hour = second % (24 * 3600) / 3600;
        long minute = second % 3600 / 60;
        String string;
        if (day > 0 ){
            string = day + "天" + hour + "小时" + minute + "分钟";
        } else if (hour > 0) {
            string = hour + "小时" + minute + "分钟" ;
        }else {
            string = minute + "分钟" ;
        }

        // The text uses the same layout as the walking text but describes the time as driving.
        String tet ="距"+ traffic.getAddress() +distance+ "公里,驾车约" + string;
        LogUtil.d("","tet = "+tet);
        return tet;
    }

    /**
     * Renders POI rows from item_poii, and the list passed to the constructor is the data shown.
     */
    class PoiIAdapter extends CommonAdapter<PoiItem> {
        public PoiIAdapter(Context context, List<PoiItem> datas) {
            super(context, datas, R.layout.item_poii);
            this.small = datas;
        }
        List<PoiItem> big,small;
        public void setBig(List<PoiItem> big){
            this.big = big;
        }
        @Override
        public void convert(ViewHolder holder, PoiItem item, int position) {
            LatLonPoint latLonPoint = item.getLatLonPoint();
            // While userId is 0, the navigation button asks for login, checking with instanceof
            // before the cast. Otherwise one Pop_map is created lazily and shared by every adapter
            // of this view. It is shown anchored to the tab strip with the lodging point, the item
            // and the lodging name.
            holder.getView(R.id.tv_daohan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(SharedPreferencesUtil.getSpUtil().getInt("userId",0)==0){
                        if (NearbyPloyView.this.context instanceof VicationDetailActivity)
                            ((VicationDetailActivity)NearbyPloyView.this.context).showLogin();
                    }else {
                        if(pop_map==null)
                            pop_map = new Pop_map(null, (Activity)NearbyPloyView.this.context);
                        pop_map.show(lat,lng,item,hotleName,rv_ploy_tab);
                    }
                }
            });
            holder.setText(R.id.tv_name, item.getTitle());
            // lat is a Double that is unboxed for this test, so it must already be set. That holds
            // when rows come from a search() started by the geocode callback. A distance of
            // exactly zero is shown as under 100 metres, and any other value is printed in
            // kilometres as returned.
            if(lat!=0) {
                double distance = MapUtil.distance(latLonPoint.getLatitude(),
                        latLonPoint.getLongitude(), lat,lng);
                if (distance == 0)
                    holder.setText(R.id.tv_content,"距房源直线距离小于100米");
                else
                    holder.setText(R.id.tv_content,"距房源直线距离"+distance+"公里");
            }
        }
    }
}
