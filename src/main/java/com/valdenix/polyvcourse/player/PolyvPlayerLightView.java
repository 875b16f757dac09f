package com.valdenix.polyvcourse.player;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Brightness in percent while the user changes it with a gesture.
 */
public class PolyvPlayerLightView extends PlayerTipView {

    public PolyvPlayerLightView(Context context) {
        this(context, null);
    }

    public PolyvPlayerLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBrightnessValue(int brightness, boolean end) {
        showTip("亮度 " + brightness + "%", end);
    }
}
