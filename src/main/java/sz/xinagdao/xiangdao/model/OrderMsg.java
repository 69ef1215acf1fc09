/*
 * An order list entry whose public json field holds a list of entries of the same type, so the
 * items sit inside json rather than in the outer object. Here personNumber and reserveType are
 * strings, unlike the int personNumber in the other order classes. rentDateStr carries the rent
 * dates as ready-made text rather than as timestamps.
 */
package sz.xinagdao.xiangdao.model;

import java.util.List;

public class OrderMsg extends BaseModel{
    public List<OrderMsg> json;
    private String orderNo;
    private int id;
    private String personNumber;
    private String reserveType;
    private String title;
    private String remark;
    private String houseName;
    private long createTime;
    private String houseTypeName;
    private String rentDateStr;

    public String getHouseTypeName() {
        return houseTypeName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPersonNumber() {
        return personNumber;
    }

    public String getReserveType() {
        return reserveType;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public String getHouseName() {
        return houseName;
    }

    public int getId() {
        return id;
    }

    public String getRentDateStr() {
        return rentDateStr;
    }

}
