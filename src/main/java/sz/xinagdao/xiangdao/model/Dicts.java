/*
 * Groups a list of Dict entries under a parameter name and a display name; the public json field
 * carries a list of further Dicts groups.
 */
package sz.xinagdao.xiangdao.model;

import java.io.Serializable;
import java.util.List;

public class Dicts extends BaseModel implements Serializable {



    private String paramName;
    private String showName;
    private List<Dict> list;
    public List<Dicts> json;

    public String getParamName() {
        return paramName;
    }

    public String getShowName() {
        return showName;
    }

    public List<Dict> getList() {
        return list;
    }

}
