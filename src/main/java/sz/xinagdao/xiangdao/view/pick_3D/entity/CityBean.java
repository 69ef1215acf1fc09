/*
 * City node of the region data, filled by Gson through its fields.
 */
package sz.xinagdao.xiangdao.view.pick_3D.entity;

import java.util.ArrayList;

/**
 * Second level of the region data (city.json); cityList holds its districts.
 */
public class CityBean {

    private String id;
    private String code;
    private String name;
    private ArrayList<DistrictBean> cityList;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Never null: a missing list yields a fresh empty list on each call, so items added to it are
     * not kept.
     */
    public ArrayList<DistrictBean> getCityList() {
        return cityList == null ? new ArrayList<DistrictBean>() : cityList;
    }
}
