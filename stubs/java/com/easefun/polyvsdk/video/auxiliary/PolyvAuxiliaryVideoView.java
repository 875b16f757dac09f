/*
 * Stand-in for the Polyv video SDK (not served here): the view that plays advertisements and teasers
 * (there are none here, so it stays hidden).
 */
package com.easefun.polyvsdk.video.auxiliary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class PolyvAuxiliaryVideoView extends FrameLayout {
    private View bufferingIndicator;

    public PolyvAuxiliaryVideoView(Context context) {
        this(context, null);
    }

    public PolyvAuxiliaryVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void hide() {
        setVisibility(GONE);
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(GONE);
    }
}
