package sz.xinagdao.xiangdao.model;

import java.util.List;

/**
 * Paged house list: the page sits in json, its houses in json.result.
 */
public class HousingList extends BaseModel {
    /**
     * Same class as the outer reply. Only json.result carries the houses.
     */
    public HousingList json;
    private List<Detail.JsonBean> result;

    public List<Detail.JsonBean> getResult() {
        return result;
    }
}
