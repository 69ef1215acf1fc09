/*
 * Read-only record of one holiday package: identifiers, dwelling, meals, health and play titles, a
 * tag name, price and original price, long timestamps for the current date and the validity
 * window, and minimum, maximum and chosen combo-day counts. It implements Serializable, so it can
 * be passed as a single object. Values are returned as stored, with no check that validBeginTime
 * precedes validEndTime or that comboDay lies between minComboDay and maxComboDay.
 */
package sz.xinagdao.xiangdao.model;

import java.io.Serializable;

public class Holiday implements Serializable {


    private int holidayId;
    private String holidayTitle;
    private int holidayType;
    private String holidayCover;
    private long currentDate;
    private long validBeginTime;
    private long validEndTime;
    /**
     * Prices are doubles, unlike the String prices in HolidayDetail.ComboListDTO, so arithmetic on
     * them shows binary rounding, for example 0.1 + 0.2 giving 0.30000000000000004.
     */
    private double price;
    private double originalPrice;
    private String dwellTitle;
    private String mealsTitle;
    private String healthTitle;
    private String playTitle;
    private String tagName;
    /**
     * The three combo-day ints default to 0 when not assigned, so a 0 minimum and maximum are
     * indistinguishable from unset values.
     */
    private int minComboDay;
    private int maxComboDay;
    private int comboDay;

    public int getMinComboDay() {
        return minComboDay;
    }

    public int getMaxComboDay() {
        return maxComboDay;
    }

    public int getComboDay() {
        return comboDay;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public String getDwellTitle() {
        return dwellTitle;
    }

    public String getMealsTitle() {
        return mealsTitle;
    }

    public String getHealthTitle() {
        return healthTitle;
    }

    public String getPlayTitle() {
        return playTitle;
    }

    public int getHolidayId() {
        return holidayId;
    }

    public String getHolidayTitle() {
        return holidayTitle;
    }

    public int getHolidayType() {
        return holidayType;
    }

    public String getHolidayCover() {
        return holidayCover;
    }

    public String getTagName() {
        return tagName;
    }

    public long getCurrentDate() {
        return currentDate;
    }

    public long getValidBeginTime() {
        return validBeginTime;
    }

    public long getValidEndTime() {
        return validEndTime;
    }
}
