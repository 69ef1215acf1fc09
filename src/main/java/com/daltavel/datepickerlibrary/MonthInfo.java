package com.daltavel.datepickerlibrary;

/**
 * A month given as "yyyy-MM"; the calendar reads its year.
 */
public class MonthInfo {
    private int year;

    public MonthInfo(String yearMonth) {
        // Only the part before the first '-' is read. A non-numeric year throws
        // NumberFormatException.
        String[] s = yearMonth.split("-");
        year = Integer.parseInt(s[0]);
    }

    public int getYear() {
        return year;
    }
}
