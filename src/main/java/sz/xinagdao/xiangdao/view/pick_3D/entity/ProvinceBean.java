package sz.xinagdao.xiangdao.view.pick_3D.entity;

import java.util.ArrayList;

/**
 * Top level of the region data (city.json); cityList holds its cities.
 */
public class ProvinceBean {

    private String id;
    private String code;
    private String name;
    private ArrayList<CityBean> cityList;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public ArrayList<CityBean> getCityList() {
        // A missing cityList gives a new empty list on each call, so items added to it are not
        // kept.
        return cityList == null ? new ArrayList<CityBean>() : cityList;
    }
}
