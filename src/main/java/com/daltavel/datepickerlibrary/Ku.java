package com.daltavel.datepickerlibrary;

import java.io.Serializable;

/**
 * Price and stock of one day (dayDate in epoch milliseconds of local midnight), as sent in the
 * json list of {@link Sku} and built by the popups for package and stay days.
 */
public class Ku implements Serializable {
    /**
     * Must equal the picker's DayInfo.getTime() to the millisecond, or the day shows no price.
     */
    private long dayDate;
    /**
     * Text such as "12.50"; the picker shows it as "¥12.5".
     */
    private String price;
    private String childPrice;
    private String roomDifferencePrice;
    private int comboId;

    public Ku(long dayDate, String price) {
        this.dayDate = dayDate;
        this.price = price;
    }

    public long getDayDate() {
        return dayDate;
    }

    public String getPrice() {
        return price;
    }

    public String getChildPrice() {
        return childPrice;
    }

    public void setChildPrice(String childPrice) {
        this.childPrice = childPrice;
    }

    public String getRoomDifferencePrice() {
        return roomDifferencePrice;
    }

    public void setRoomDifferencePrice(String roomDifferencePrice) {
        this.roomDifferencePrice = roomDifferencePrice;
    }

    public int getComboId() {
        return comboId;
    }
}
