/*
 * Holds one dated price entry, with the day date and price as strings plus a combo id, wrapped in
 * a json field of the same class.
 */
package sz.xinagdao.xiangdao.model;

public class PriceAdd extends BaseModel {

    private String dayDate;
    private String price;

    public int getComboId() {
        return comboId;
    }

    private int comboId;
    public PriceAdd json;

    public String getDayDate() {
        return dayDate;
    }

    public String getPrice() {
        return price;
    }
}
