/*
 * Holds the state of one calendar cell, which DatePopupWindow.initData fills and select() rewrites
 * for DayAdapter to draw.
 */
package com.daltavel.datepickerlibrary;

/**
 * One cell of the month grid: name is the day number ("" for padding), date is "yyyy-M-d".
 */
public class DayInfo {
    private String name;
    private String date;
    /**
     * True only for real days within the picker's start and end dates, both included.
     */
    private boolean enable;
    /**
     * True only for days strictly between the check-in and check-out days.
     */
    private boolean select;
    private boolean canDo;
    /**
     * 0 for none, 1 for the check-in day, 2 for the check-out day.
     */
    private int status;
    /**
     * The raw price string from the day's Ku, or null when there is none.
     */
    private String price;
    private String addPrice;
    /**
     * Local-midnight millis of the day. Padding cells never get it set and keep 0, which the
     * picker uses to skip them.
     */
    private long time;
    private Ku ku;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isCanDo() {
        return canDo;
    }

    public void setCanDo(boolean canDo) {
        this.canDo = canDo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAddPrice() {
        return addPrice;
    }

    public void setAddPrice(String addPrice) {
        this.addPrice = addPrice;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Ku getKu() {
        return ku;
    }

    public void setKu(Ku ku) {
        this.ku = ku;
    }
}
