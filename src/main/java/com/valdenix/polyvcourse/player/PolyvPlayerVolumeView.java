package com.valdenix.polyvcourse.player;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Volume in percent while the user changes it with a gesture.
 */
public class PolyvPlayerVolumeView extends PlayerTipView {

    public PolyvPlayerVolumeView(Context context) {
        this(context, null);
    }

    public PolyvPlayerVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVolumeValue(int volume, boolean end) {
        showTip("音量 " + volume + "%", end);
    }
}
