package com.daltavel.datepickerlibrary;

import java.util.List;

/**
 * One month of the calendar: date is the title ("yyyy年M月"), list its cells.
 */
public class DateInfo {
    /**
     * Built as year + "年" + month + "月", the format getTimeLong2 reads.
     */
    private String date;
    /**
     * The list begins with blank padding cells before day 1.
     */
    private List<DayInfo> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<DayInfo> getList() {
        return list;
    }

    public void setList(List<DayInfo> list) {
        this.list = list;
    }
}
