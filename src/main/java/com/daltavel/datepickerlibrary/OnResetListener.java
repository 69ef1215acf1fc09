package com.daltavel.datepickerlibrary;

/**
 * Called when the date popup clears its selection.
 */
public interface OnResetListener {
    /**
     * Runs after the popup has cleared both picked days.
     */
    void reSet();
}
