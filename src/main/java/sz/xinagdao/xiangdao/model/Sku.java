/*
 * Holds one dated stock record for a business item: the item id and type, stock counts, prices as
 * strings, creation and update times as longs, and a public json list of further Sku objects. Only
 * id, dayDate, skuNumber, tuanId, createTime and updateTime have setters; the counts and prices
 * are read-only here.
 */
package sz.xinagdao.xiangdao.model;

import java.util.List;

public class Sku extends BaseModel {

    private int id;  //主键
    private long dayDate;  //日期
    private int bizId;  //类型id
    private int bizType;  //1=酒店;2=民宿;3=跟团游;4=自助游;5=景点;6=套餐;7=拼团;8=福利;
    private int skuNumber;  //sku数据
    private int totalSkuNumber;  //总sku
    private int useSkuNumber;  //已预订sku，用户累计
    private long createTime;//创建时间
    private long updateTime;//最后修改时间请
    private String childPrice;  //儿童价格
    private String price;  //价格
    private int journeyId;
    /**
     * Kept as a string like the other prices and returned without a null default.
     */
    private String roomDifferencePrice;
    /**
     * Public list read directly; a Sku can carry child Sku records of the same shape.
     */
    public List<Sku> json;
    private int tuanId;  //拼团人数编号
    private int comboId;  //福利组合编号

    public int getComboId() {
        return comboId;
    }

    public String getChildPrice() {
        return childPrice;
    }

    public int getJourneyId() {
        return journeyId;
    }

    public String getRoomDifferencePrice() {
        return roomDifferencePrice;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getDayDate() {
        return dayDate;
    }

    public int getBizId() {
        return bizId;
    }

    public int getBizType() {
        return bizType;
    }

    public int getTotalSkuNumber() {
        return totalSkuNumber;
    }

    public int getUseSkuNumber() {
        return useSkuNumber;
    }

    public String getPrice() {
        return price;
    }
    /**
     * Stores the long as given; no check is made that it is a valid date.
     */
    public void setDayDate(long d){
        dayDate = d;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSkuNumber() {
        return skuNumber;
    }

    public void setSkuNumber(int skuNumber) {
        this.skuNumber = skuNumber;
    }

    public int getTuanId() {
        return tuanId;
    }

    public void setTuanId(int tuanId) {
        this.tuanId = tuanId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
