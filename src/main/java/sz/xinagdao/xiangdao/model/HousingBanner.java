/*
 * A banner id and an images string; json carries a list of such banners.
 */
package sz.xinagdao.xiangdao.model;

import java.util.List;

public class HousingBanner extends BaseModel {

    private int bannerId;
    private String images;

    public int getBannerId() {
        return bannerId;
    }

    public String getImages() {
        return images;
    }

     public  List<HousingBanner> json;
}
