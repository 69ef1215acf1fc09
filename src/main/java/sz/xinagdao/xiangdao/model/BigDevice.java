/*
 * Response whose json body is a list of hotel icon entries reused from IndexDetail.
 */
package sz.xinagdao.xiangdao.model;

import java.util.List;

public class BigDevice extends  BaseModel {
    public List<IndexDetail.HotelIconListBean> json;//大型设备缩略图列表
}
