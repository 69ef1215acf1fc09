package sz.xinagdao.xiangdao.model;

import java.util.List;

/**
 * Paged holiday list: the page sits in json, its entries in json.result.
 */
public class BigHoliday extends BaseModel {
    /**
     * Same class as the outer reply. Only json.result carries the entries.
     */
    public BigHoliday json;
    private List<Holiday> result;

    public List<Holiday> getResult() {
        return result;
    }
}
