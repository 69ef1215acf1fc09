/*
 * Carries one room's listing, pricing and order data, with most values repeated once per
 * reserve-type code: each money, refer-price and price field ends in 10, 11, 12, 13, 14 or 20, the
 * same codes getNumber switches on. Money and refer prices are strings, while day, month and total
 * prices are primitive doubles that read 0.0 when never set. Getters for rent and food money turn
 * null into "0"; the others return fields as stored. Only the order fields, gap day and reserve
 * type have setters, and the public json field holds further Room objects of the same shape.
 */
package sz.xinagdao.xiangdao.model;

import java.util.List;

public class Room extends BaseModel{

    /**
     * Plain int day count, exposed only by getDay; it has no setter and defaults to 0.
     */
    private int day;

    /**
     * Reserve-type code read by getReserveType and getNumber; setReserveType stores any string,
     * including null, without checking it against the known codes.
     */
    private String reserveType;
    private int foodType;  //是否有餐饮:1=有;2=无;
    /**
     * Food money per code is kept as text; each getter below returns "0" for null, but an empty or
     * non-numeric string passes through unchanged.
     */
    private String foodMoney10;
    private String foodMoney11;
    private String foodMoney12;
    private String foodMoney13;
    private String foodMoney14;
    private String foodMoney20;
    /**
     * Rent money per code follows the same rule as food money: null reads as "0", and any other
     * string is returned as is.
     */
    private String rentMoney10;
    private String rentMoney11;
    private String rentMoney12;
    private String rentMoney13;
    private String rentMoney14;
    private String rentMoney20;
    /**
     * Day and month refer prices are returned without a null default, so unlike rent and food
     * money a caller can receive null here.
     */
    private String dayReferPrice10;
    private String monthReferPrice10;
    private String dayReferPrice11;
    private String monthReferPrice11;
    private String dayReferPrice12;
    private String monthReferPrice12;
    private String dayReferPrice13;
    private String monthReferPrice13;
    private String dayReferPrice14;
    private String monthReferPrice14;
    private String dayReferPrice20;
    private String earlyDiscountTxt;
    private String monthReferPrice20;
    /**
     * Read through getMaxDiscount, not through a getter named after this field.
     */
    private String maxDiscountRent;

    /**
     * Order id, start and end have setters, so they can be changed after construction; start and
     * end stay strings with no date parsing here.
     */
    private int orderId;
    private String orderStart;
    private String orderEnd;


    private int roomId;
    private String hotelId;
    private String roomTitle;
    private String roomCover;
    private int roomType;
    private String roomTagName;
    /**
     * Public and typed as a list of Room, so a Room can carry child Room objects; it has no getter
     * or setter and is read directly.
     */
    public List<Room> json;

    //金额
    private double totalPrice10;
    /**
     * Every price double here defaults to 0.0, so an unset total and a real zero total look the
     * same to callers.
     */
    private double originalTotalPrice10;  //原总价
    private double originalTotalPrice11;
    private double totalPrice11;
    private double originalTotalPrice12;
    private double totalPrice12;
    private double dayPrice10;  //日价格
    private double monthPrice10;
    private double dayPrice11;
    private double monthPrice11;
    private double dayPrice12;
    private double monthPrice12;
    private String risePriceText;
    /**
     * Reads leastType, declared just below with its value meanings.
     */
    public int getLeastType() {
        return leastType;
    }

    private int leastType; //1=钟点房;2=全日房;
    public String getPinTuanTxt() {
        return pinTuanTxt;
    }

    public long getPinValidTimeSurplus() {
        return pinValidTimeSurplus;
    }

    public int getPinRuleCondition() {
        return pinRuleCondition;
    }

    public String getPinRuleRatio() {
        return pinRuleRatio;
    }

    private String pinTuanTxt;
    /**
     * Held as a long and returned as is; no unit or conversion is applied in this class.
     */
    private long pinValidTimeSurplus;
    private int pinRuleCondition;
    private String pinRuleRatio;
    private String pinBookingNotice;
    private double dayPrice13;
    private double originalTotalPrice13;
    private double totalPrice13;
    private double monthPrice13;
    private double dayPrice14;
    private double originalTotalPrice14;
    private double totalPrice14;
    private double monthPrice14;

    private String reserveTypeStatus;
    private String reserveTypeStr;

    private double foodCost;

    private double monthPrice20;
    private double dayPrice20;
    private double totalPrice20;
    private double originalTotalPrice20;
    /**
     * Gap day and live number are ints; only gapDay has a setter.
     */
    private int gapDay;
    private int liveNumber;

    public String getRisePriceText() {
        return risePriceText;
    }

    public String getEarlyDiscountTxt() {
        return earlyDiscountTxt;
    }

    public String getRentMoney10() {
        // Example: a null rentMoney10 gives "0", so parsing the result with Double.parseDouble
        // yields 0.0 instead of throwing.
        return rentMoney10==null?"0":rentMoney10;
    }

    public String getRentMoney11() {
        return rentMoney11==null?"0":rentMoney11;
    }

    public String getRentMoney12() {
        return rentMoney12==null?"0":rentMoney12;
    }

    public String getRentMoney13() {
        return rentMoney13==null?"0":rentMoney13;
    }

    public String getRentMoney14() {
        return rentMoney14==null?"0":rentMoney14;

    }

    public String getRentMoney20() {
        return rentMoney20==null?"0":rentMoney20;
    }

    public String getFoodMoney10() {
        return foodMoney10==null?"0":foodMoney10;

    }

    public String getFoodMoney11() {
        return foodMoney11==null?"0":foodMoney11;

    }

    public String getFoodMoney12() {
        return foodMoney12==null?"0":foodMoney12;
    }

    public String getFoodMoney13() {
        return foodMoney13==null?"0":foodMoney13;
    }

    public String getFoodMoney14() {
        return foodMoney14==null?"0":foodMoney14;
    }

    public String getFoodMoney20() {
        return foodMoney20==null?"0":foodMoney20;
    }

    public String getDayReferPrice10() {
        return dayReferPrice10;
    }

    public String getMonthReferPrice10() {
        return monthReferPrice10;
    }

    public String getDayReferPrice11() {
        return dayReferPrice11;
    }

    public String getMonthReferPrice11() {
        return monthReferPrice11;
    }

    public String getDayReferPrice12() {
        return dayReferPrice12;
    }

    public String getMonthReferPrice12() {
        return monthReferPrice12;
    }

    public String getDayReferPrice13() {
        return dayReferPrice13;
    }

    public String getMonthReferPrice13() {
        return monthReferPrice13;
    }

    public String getDayReferPrice14() {
        return dayReferPrice14;
    }

    public String getMonthReferPrice14() {
        return monthReferPrice14;
    }

    public String getDayReferPrice20() {
        return dayReferPrice20;
    }

    public String getMonthReferPrice20() {
        return monthReferPrice20;
    }

    private long rentBeginTime;
    private long rentEndTime;
    /**
     * Begin and end times are longs with getters only; nothing here checks that end comes after
     * begin.
     */
    public long getRentBeginTime() {
        return rentBeginTime;
    }

    public long getRentEndTime() {
        return rentEndTime;
    }

    /**
     * Maps the reserve-type code to an ordinal: "10" gives -1, "11" to "14" give 1 to 4, "20"
     * gives 5, and any other code gives 0. The switch reads getReserveType(), so a null
     * reserveType gives 0.
     */
    public int getNumber() {
        // Because "10" maps to -1, not 0, a caller can tell it apart from an unrecognised code
        // such as "15", which gives 0.
        switch (getReserveType()){
            case "10":
                return -1;
            case "11":
                return 1;
            case "12":
                return 2;
            case "13":
                return 3;
            case "14":
                return 4;
            case "20":
                return 5;
            default:
                return 0;
        }
    }

    public void setReserveType(String reserveType) {
        this.reserveType = reserveType;
    }

    /**
     * Returns "" instead of null, so callers can compare or switch on the result without a null
     * check; getNumber() uses this getter.
     */
    public String getReserveType() {
        return reserveType==null?"":reserveType;
    }

    public int getLiveNumber() {
        return liveNumber;
    }

    public double getFoodCost() {
        return foodCost;
    }

    /**
     * The getter name drops the word Rent, so a search for getMaxDiscountRent finds nothing; this
     * is the only accessor for the field.
     */
    public String getMaxDiscount() {
        return maxDiscountRent;
    }

    public int getGapDay() {
        return gapDay;
    }

    public String getOrderStart() {
        return orderStart;
    }

    public String getOrderEnd() {
        return orderEnd;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setGapDay(int gapDay) {
        this.gapDay = gapDay;
    }

    public void setOrderStart(String orderStart) {
        this.orderStart = orderStart;
    }

    public void setOrderEnd(String orderEnd) {
        this.orderEnd = orderEnd;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getRoomTagName() {
        return roomTagName;
    }

    /**
     * Backed by roomArea, which is declared further down, below the getter.
     */
    public String getRoomArea() {
        return roomArea;
    }

    public int getFoodType() {
        return foodType;
    }

    public String getReserveTypeStr() {
        return reserveTypeStr;
    }

    public String getReserveTypeStatus() {
        return reserveTypeStatus;
    }

    private String roomArea;

    public int getDay() {
        return day;
    }

    public double getOriginalTotalPrice10() {
        return originalTotalPrice10;
    }

    public double getTotalPrice10() {
        return totalPrice10;
    }

    public double getMonthPrice10() {
        return monthPrice10;
    }

    public double getDayPrice10() {
        return dayPrice10;
    }

    public double getOriginalTotalPrice11() {
        return originalTotalPrice11;
    }

    public double getTotalPrice11() {
        return totalPrice11;
    }

    public double getMonthPrice11() {
        return monthPrice11;
    }

    public double getDayPrice11() {
        return dayPrice11;
    }

    public double getOriginalTotalPrice12() {
        return originalTotalPrice12;
    }

    public double getTotalPrice12() {
        return totalPrice12;
    }

    public double getMonthPrice12() {
        return monthPrice12;
    }

    public double getDayPrice12() {
        return dayPrice12;
    }


    public double getOriginalTotalPrice13() {
        return originalTotalPrice13;
    }

    public double getTotalPrice13() {
        return totalPrice13;
    }

    public double getMonthPrice13() {
        return monthPrice13;
    }

    public double getDayPrice13() {
        return dayPrice13;
    }

    public double getOriginalTotalPrice14() {
        return originalTotalPrice14;
    }

    public double getTotalPrice14() {
        return totalPrice14;
    }

    public double getMonthPrice14() {
        return monthPrice14;
    }

    public double getDayPrice14() {
        return dayPrice14;
    }

    public double getMonthPrice20() {
        return monthPrice20;
    }

    public double getDayPrice20() {
        return dayPrice20;
    }

    /**
     * Returns a boxed Double for code 20 where the other codes return double; since the field is
     * primitive, the result is never null.
     */
    public Double getOriginalTotalPrice20() {
        return originalTotalPrice20;
    }

    public Double getTotalPrice20() {
        return totalPrice20;
    }

    public String getPinBookingNotice() {
        return pinBookingNotice;
    }
}
