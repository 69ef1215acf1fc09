/*
 * Loads the region tree from a JSON asset with Gson and flattens it into three index-aligned
 * lists: the provinces, the cities of province i, and the districts of city j in province i.
 * initData must run before the getters return any data; a failed read is only logged and keeps the
 * province list it had, which is empty at first.
 */
package sz.xinagdao.xiangdao.view.pick_3D.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

import sz.xinagdao.xiangdao.view.pick_3D.entity.CityBean;
import sz.xinagdao.xiangdao.view.pick_3D.entity.DistrictBean;
import sz.xinagdao.xiangdao.view.pick_3D.entity.ProvinceBean;

/**
 * Reads the province/city/district tree from assets/city.json (Constant.CITY_DATA) and splits it
 * into the three parallel lists the pickers use.
 */
public class CityParseHelper {

    private ArrayList<ProvinceBean> provinceBeanArrayList = new ArrayList<>();
    private ArrayList<ArrayList<CityBean>> cityBeanArrayList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DistrictBean>>> districtBeanArrayList = new ArrayList<>();

    public ArrayList<ProvinceBean> getProvinceBeanArrayList() {
        return provinceBeanArrayList;
    }

    public ArrayList<ArrayList<CityBean>> getCityBeanArrayList() {
        return cityBeanArrayList;
    }

    public ArrayList<ArrayList<ArrayList<DistrictBean>>> getDistrictBeanArrayList() {
        return districtBeanArrayList;
    }

    public void initData(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(Constant.CITY_DATA), "UTF-8")) {
            ArrayList<ProvinceBean> list = new Gson().fromJson(reader, new TypeToken<ArrayList<ProvinceBean>>() {
            }.getType());
            // A null parse result leaves the earlier list in place.
            if (list != null) provinceBeanArrayList = list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rebuilt from scratch so calling initData again does not append a second copy;
        // getCityList never yields null, so a province or city without children still adds an
        // empty entry and the indices stay aligned.
        cityBeanArrayList = new ArrayList<>();
        districtBeanArrayList = new ArrayList<>();
        for (ProvinceBean province : provinceBeanArrayList) {
            ArrayList<ArrayList<DistrictBean>> districts = new ArrayList<>();
            for (CityBean city : province.getCityList()) districts.add(city.getCityList());
            cityBeanArrayList.add(province.getCityList());
            districtBeanArrayList.add(districts);
        }
    }
}
