/*
 * Carries search filter options: a list of Dicts, plus house-type and price selections as strings,
 * each with its own Dict list, and a nested Select in json.
 */
package sz.xinagdao.xiangdao.model;

import java.util.List;

public class Select extends BaseModel{

    public Select json;
    private List<Dicts> list;  //房源配置属性
    private String houseSearchHouseType;  //房源总分类
    private List<Dict> houseSearchHouseTypeRoomList;  //房源房型分类
    private String searchPrice;  //价格筛选
    private List<Dict> houseSearchPriceList;  //价格筛选集合

    public String getHouseSearchHouseType() {
        return houseSearchHouseType;
    }

    /**
     * Getter and field names differ: this reads searchPrice, and the next getter reads
     * houseSearchHouseTypeRoomList.
     */
    public String getHouseSearchPrice() {
        return searchPrice;
    }

    public List<Dict> getHouseSearchHouseTypeList() {
        return houseSearchHouseTypeRoomList;
    }

    public List<Dict> getHouseSearchPriceList() {
        return houseSearchPriceList;
    }

    public List<Dicts> getList() {
        return list;
    }
}
