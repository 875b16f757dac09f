package com.valdenix.polyvcourse.player;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Target position while the user seeks with a swipe, e.g. "快进 01:20 / 10:00".
 */
public class PolyvPlayerProgressView extends PlayerTipView {
    private int max;

    public PolyvPlayerProgressView(Context context) {
        this(context, null);
    }

    public PolyvPlayerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewMaxValue(int max) {
        this.max = max;
    }

    public void setViewProgressValue(int position, int duration, boolean end, boolean forward) {
        int total = duration > 0 ? duration : max;
        showTip((forward ? "快进 " : "快退 ") + formatTime(position) + " / " + formatTime(total), end);
    }

    public void resetViewValue() {
        max = 0;
        setText("");
    }

    public void hideProgress() {
        setVisibility(GONE);
    }
}
