/*
 * Models a price response: as a BaseModel it carries a json list of Price entries. Each entry has
 * day and month prices, totals, rent and reservation rules, early-booking and group-buying rule
 * text, and two discount lists typed by IndexDetail's nested classes. Most getters return fields
 * unchanged; getRentMoney substitutes "0" for a missing value, and getMaxDiscount reads
 * maxDiscountRent under a shorter name.
 */
package sz.xinagdao.xiangdao.model;

import android.text.TextUtils;

import java.util.List;

public class Price extends BaseModel {

    private int houseId;
    private int day;
    private int userId;
    /**
     * The day, month and total prices are doubles returned unchanged. The refer prices, rentMoney
     * and the max discount and early values are strings.
     */
    private double dayPrice;
    private double monthPrice;
    private double originalTotalPrice;
    private double totalPrice;
    private long publishDate;
    private String maxDiscountRent;
    private String maxEarlyPrice;
    /**
     * discountRentList is private and read only through its getter. discountEarlyList below is
     * public, so reading the field and calling getDiscountEarlyList return the same list object.
     */
    private List<IndexDetail.DiscountRentList> discountRentList;
    public List<IndexDetail.DiscountEarlyList> discountEarlyList;
    /**
     * Typed as a list of this same class, so one Price can wrap further Price entries that share
     * all these fields.
     */
    public List<Price> json;
    private String infoTitle;
    private String infoCover;
    private String houseTagName;
    private int profileOwnerMode;
    private int ruleRentType;
    private int ruleLeastDay;
    private int rulePayRatio;
    private String ruleReserveTypeStr;
    private String dayReferPrice;
    private String monthReferPrice;
    private String reserveType;
    private String ruleReserveTypeStatus;
    private long rentBeginTime;
    private long rentEndTime;
    private long ruleValidBeginTime;
    private long ruleValidEndTime;
    private String rentMoney;
    private String earlyDiscountTxt;//提前预留折扣文案
    private String ruleEarlyDiscountRemark;
    private int pinRuleCondition;//拼团价格规则成团条件
    private int ruleMaxLeastDay;//最大可预定天数
    private String pinRuleRatio;//拼团规则折扣
    private String risePriceText;
    private String pinBookingNotice;//拼团价格规则预订须知
    private String pinTuanTxt;
    private long pinValidTimeSurplus;
    private int leastType;//最小间夜类型

    public int getRuleMaxLeastDay() {
        return ruleMaxLeastDay;
    }

    public String getRisePriceText() {
        return risePriceText;
    }

    public int getLeastType() {
        return leastType;
    }

    public String getPinTuanTxt() {
        return pinTuanTxt;
    }

    public long getPinValidTimeSurplus() {
        return pinValidTimeSurplus;
    }

    public String getPinBookingNotice() {
        return pinBookingNotice;
    }

    public int getPinRuleCondition() {
        return pinRuleCondition;
    }

    public String getPinRuleRatio() {
        return pinRuleRatio;
    }

    public String getEarlyDiscountTxt() {
        return earlyDiscountTxt;
    }

    public int getRuleFoodType() {
        return ruleFoodType;
    }

    /**
     * Declared after its getter; field order inside a Java class body has no effect.
     */
    private int ruleFoodType;

    /**
     * Both null and "" return "0", so e.g. Double.parseDouble on the result gives 0.0 instead of
     * throwing.
     */
    public String getRentMoney() {
        return TextUtils.isEmpty(rentMoney)?"0":rentMoney;
    }



    public long getRentBeginTime() {
        return rentBeginTime;
    }

    public long getRentEndTime() {
        return rentEndTime;
    }

    public String getDayReferPrice() {
        return dayReferPrice;
    }

    public String getMonthReferPrice() {
        return monthReferPrice;
    }

    public String getReserveType() {
        return reserveType;
    }

    public String getRuleReserveTypeStatus() {
        return ruleReserveTypeStatus;
    }

    /**
     * The rule validity bounds are returned as raw longs with no conversion or range check.
     */
    public long getRuleValidBeginTime() {
        return ruleValidBeginTime;
    }

    public long getRuleValidEndTime() {
        return ruleValidEndTime;
    }

    public int getHouseId() {
        return houseId;
    }

    public int getUserId() {
        return userId;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getInfoCover() {
        return infoCover;
    }

    public String getHouseTagName() {
        return houseTagName;
    }

    public int getProfileOwnerMode() {
        return profileOwnerMode;
    }

    public int getRuleRentType() {
        return ruleRentType;
    }

    public int getRuleLeastDay() {
        return ruleLeastDay;
    }

    public int getRulePayRatio() {
        return rulePayRatio;
    }

    public String getRuleReserveTypeStr() {
        return ruleReserveTypeStr;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public int getDay() {
        return day;
    }

    /**
     * Returns maxDiscountRent; no field named maxDiscount exists.
     */
    public String getMaxDiscount() {
        return maxDiscountRent;
    }

    public double getOriginalTotalPrice() {
        return originalTotalPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getMonthPrice() {
        return monthPrice;
    }

    public double getDayPrice() {
        return dayPrice;
    }

    public List<IndexDetail.DiscountRentList> getDiscountRentList() {
        return discountRentList;
    }


    public String getRuleEarlyDiscountRemark() {
        return ruleEarlyDiscountRemark;
    }

    /**
     * Returned without a fallback, so unlike getRentMoney it can be null.
     */
    public String getMaxEarlyPrice() {
        return maxEarlyPrice;
    }

    public List<IndexDetail.DiscountEarlyList> getDiscountEarlyList() {
        return discountEarlyList;
    }
}
