package com.valdenix.polyvcourse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * Spinner the video view shows while it buffers.
 */
public class PolyvLoadingLayout extends FrameLayout {

    public PolyvLoadingLayout(Context context) {
        this(context, null);
    }

    public PolyvLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    /** The video view shows this layout while it buffers. */
    public void attachVideoView(PolyvVideoView videoView) {
        videoView.setPlayerBufferingIndicator(this);
    }
}
