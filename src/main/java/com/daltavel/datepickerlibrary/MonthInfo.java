package com.daltavel.datepickerlibrary;

/**
 * A month given as "yyyy-MM".
 */
public class MonthInfo {
    private int year;
    private int month;

    public MonthInfo(String yearMonth) {
        String[] s = yearMonth.split("-");
        year = Integer.parseInt(s[0]);
        month = Integer.parseInt(s[1]);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }
}
