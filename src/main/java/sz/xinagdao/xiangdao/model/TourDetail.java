/*
 * Wraps one TourDTO in the public json field on top of what BaseModel holds.
 */
package sz.xinagdao.xiangdao.model;

public class TourDetail extends BaseModel {
    public TourDTO json;
}
