package com.jaltetra.kby.views.pickerview.listener;

import android.view.View;

/**
 * Gets the picker's own layout once it is inflated, to wire its buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
