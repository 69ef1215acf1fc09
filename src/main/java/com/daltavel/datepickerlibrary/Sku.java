package com.daltavel.datepickerlibrary;

import java.util.List;

/**
 * Reply envelope of the daily price lists: json is one {@link Ku} per day.
 */
public class Sku {
    public int status;
    public String msg;
    /**
     * Given to DatePopupWindow.Builder as kus; each entry prices the day matching its dayDate.
     */
    public List<Ku> json;
}
