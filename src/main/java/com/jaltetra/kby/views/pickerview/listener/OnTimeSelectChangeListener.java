package com.jaltetra.kby.views.pickerview.listener;

import java.util.Date;

/**
 * Receives the date of a time picker each time a wheel stops on another item.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
