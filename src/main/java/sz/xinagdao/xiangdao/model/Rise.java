/*
 * Holds a rise day and rise price as strings, with the payload as a json list of Rise entries.
 */
package sz.xinagdao.xiangdao.model;

import java.util.List;

public class Rise extends BaseModel {

    public List<Rise> json;
    private String riseDay;
    private String risePrice;

    public String getRiseDay() {
        return riseDay;
    }

    public String getRisePrice() {
        return risePrice;
    }
}
