package com.valdenix.polyvcourse.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;

/**
 * Layer over the player while an advertisement or a teaser runs before the course; the main video
 * is held paused meanwhile.
 */
public class PolyvPlayerAuxiliaryView extends FrameLayout {
    private final TextView label;
    private PolyvVideoView videoView;

    public PolyvPlayerAuxiliaryView(Context context) {
        this(context, null);
    }

    public PolyvPlayerAuxiliaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(0x99000000);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setPolyvVideoView(PolyvVideoView videoView) {
        this.videoView = videoView;
    }

    public void showAdvertisement(PolyvADMatterVO ad) {
        show("广告");
    }

    public void showTeaser(String vid) {
        show("片头");
    }

    private void show(String text) {
        label.setText(text);
        setVisibility(VISIBLE);
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public void hideAuxiliary() {
        setVisibility(GONE);
    }
}
