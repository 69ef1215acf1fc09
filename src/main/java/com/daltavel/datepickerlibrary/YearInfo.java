package com.daltavel.datepickerlibrary;

/**
 * The first month index (position) at which a year starts in the calendar list.
 */
public class YearInfo {
    /**
     * Index in the month list of this year's first month.
     */
    private int position;
    private int year;

    public YearInfo(int position, int year) {
        this.position = position;
        this.year = year;
    }

    public int getPosition() {
        return position;
    }

    public int getYear() {
        return year;
    }
}
