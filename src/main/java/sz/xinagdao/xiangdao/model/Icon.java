/*
 * Wraps a list of IndexDetail.HotelIconListBean items; getIcons returns json itself.
 */
package sz.xinagdao.xiangdao.model;

import java.util.List;

public class Icon extends BaseModel {

    public List<IndexDetail.HotelIconListBean> getIcons() {
        return json;
    }

    public List<IndexDetail.HotelIconListBean> json;

}
