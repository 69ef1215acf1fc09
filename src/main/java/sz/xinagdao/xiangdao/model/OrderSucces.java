/*
 * Holds the details of a placed order for display after ordering: business title and cover, house,
 * hotel, room, group, holiday and journey ids, rent dates, contact and amounts. Like MeOrder it
 * nests an instance of itself in the public json field. Unlike most of the order classes it has
 * setters for many fields, so callers can also build or patch one by hand. getPayAmount is the
 * only getter that substitutes a value.
 */
package sz.xinagdao.xiangdao.model;

public class OrderSucces extends BaseModel {
    /**
     * Same type as the enclosing class and read directly; it is null unless filled.
     */
    public OrderSucces json;
    private String orderNo;
    private String bizCover;
    private String bizName;
    private String bizTitle;
    private String title;
    private int houseId;
    private String payAmount;
    /**
     * reserveType is text here, as in OrderMsg and PayOrder.JsonBean.
     */
    private String reserveType;
    private String contactStr;
    private String phone;
    private String offlineAmount;
    private int personNumber;
    private int day;
    private String holidayTitle;
    private int holidayId;
    private String totalAmount;
    private String comboTitle;
    private int journeyId;
    private String journeyTitle;
    private int tuanId;
    private int hotelId;
    private int roomId;
    private int type;
    private int userId;
    private long createTime;
    /**
     * Kept as long here, while MeOrder stores the same-named value as int.
     */
    private long paySurplusTimestamp;
    private long rentBeginTime;
    private long rentEndTime;
    private int payBizType;

    public String getHolidayTitle() {
        return holidayTitle;
    }

    public int getHolidayId() {
        return holidayId;
    }

    public void setPayBizType(int payBizType) {
        this.payBizType = payBizType;
    }

    public int getPayBizType() {
        return payBizType;
    }

    public void setJourneyId(int journeyId) {
        this.journeyId = journeyId;
    }

    public void setJourneyTitle(String journeyTitle) {
        this.journeyTitle = journeyTitle;
    }

    public int getJourneyId() {
        return journeyId;
    }

    public String getJourneyTitle() {
        return journeyTitle;
    }

    public int getHotelId() {
        return hotelId;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getType() {
        return type;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getBizCover() {
        return bizCover;
    }

    public String getBizTitle() {
        return bizTitle;
    }

    public String getTitle() {
        return title;
    }


    public String getBizName() {
        return bizName;
    }

    public long getPaySurplusTimestamp() {
        return paySurplusTimestamp;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getContactStr() {
        return contactStr;
    }

    public int getDay() {
        return day;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setTuanId(int tuanId) {
        this.tuanId = tuanId;
    }

    public String getOfflineAmount() {
        return offlineAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayAmount() {
        // Falls back to "0" when no amount was set, so callers can parse it without a null check.
        // Any non-null text, even one that is not a number, is returned as is.
        return payAmount == null ? "0" : payAmount;
    }

    public int getPersonNumber() {
        return personNumber;
    }

    public String getPhone() {
        return phone;
    }

    public long getRentBeginTime() {
        return rentBeginTime;
    }

    public long getRentEndTime() {
        return rentEndTime;
    }

    public String getReserveType() {
        return reserveType;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public int getTuanId() {
        return tuanId;
    }

    public int getUserId() {
        return userId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Writes the same title field as setTitle, so whichever runs last decides what getTitle
     * returns. For example, setTitle("A") followed by setInfoTitle("B") gives "B".
     */
    public void setInfoTitle(String title) {
        this.title = title;
    }

    public void setBizTitle(String bizTitle) {
        this.bizTitle = bizTitle;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setPaySurplusTimestamp(long paySurplusTimestamp) {
        this.paySurplusTimestamp = paySurplusTimestamp;
    }

    public void setHolidayTitle(String holidayTitle) {
        this.holidayTitle = holidayTitle;
    }
    public void setHolidayId(int holidayId) {
        this.holidayId = holidayId;
    }

    public void setComboTitle(String comboTitle) {
        this.comboTitle = comboTitle;
    }
}
