/*
 * Wraps a list of TourDTO entries in the public json field, extending BaseModel.
 */
package sz.xinagdao.xiangdao.model;

import java.util.List;

public class TourHot extends BaseModel {
    public List<TourDTO> json;
}
