/*
 * Single-method callback that reports a selected item by its integer index.
 */
package com.jaltetra.kby.views.pickerview.wheelview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
