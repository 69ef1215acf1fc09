/*
 * Response whose json body is a single combo entry defined in HolidayDetail.
 */
package sz.xinagdao.xiangdao.model;

public class Combo extends BaseModel {
    public HolidayDetail.ComboListDTO json;
}
