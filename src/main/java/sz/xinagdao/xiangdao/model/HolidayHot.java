/*
 * Response wrapper whose public json field holds a list of Holiday records.
 */
package sz.xinagdao.xiangdao.model;

import java.util.List;

public class HolidayHot extends BaseModel {



    public List<Holiday> json;

}
