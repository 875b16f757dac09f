package com.jaltetra.kby.views;

import android.view.View;

import androidx.annotation.Nullable;

import app.dimen.ClickThrottle;

/**
 * Click listener that drops a click coming within ClickThrottle's interval of the last one.
 */
public abstract class BlockQuickClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isRapidRepeat()) {
            onBlockQuickClick(v);
        }
    }

    public abstract void onBlockQuickClick(@Nullable View v);
}
