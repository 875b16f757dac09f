package com.jaltetra.kby.views.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the date of a time picker when it is confirmed.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
