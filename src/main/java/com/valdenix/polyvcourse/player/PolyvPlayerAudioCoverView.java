package com.valdenix.polyvcourse.player;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * Cover over the player while only sound plays (audio mode, or an mp3 source), with a disc that
 * turns while playing.
 */
public class PolyvPlayerAudioCoverView extends FrameLayout {
    private final ObjectAnimator turning;

    public PolyvPlayerAudioCoverView(Context context) {
        this(context, null);
    }

    public PolyvPlayerAudioCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        ImageView disc = new ImageView(context);
        disc.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
        addView(disc, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        turning = ObjectAnimator.ofFloat(disc, "rotation", 0f, 360f);
        turning.setDuration(8000);
        turning.setRepeatCount(ValueAnimator.INFINITE);
        turning.setInterpolator(new LinearInterpolator());
    }

    /** Shown in "audio" mode, hidden otherwise. */
    public void onChangeMode(PolyvVideoView videoView, String mode) {
        if ("audio".equals(mode)) {
            setVisibility(VISIBLE);
            if (videoView.isPlaying()) {
                startAnimation();
            }
        } else {
            hideCover();
        }
    }

    public void startAnimation() {
        if (turning.isPaused()) {
            turning.resume();
        } else if (!turning.isStarted()) {
            turning.start();
        }
    }

    public void stopAnimation() {
        turning.pause();
    }

    public void hideCover() {
        turning.cancel();
        setVisibility(GONE);
    }

    public void showAudioSource(PolyvVideoView videoView) {
        setVisibility(VISIBLE);
        if (videoView.isPlaying()) {
            startAnimation();
        }
    }

    public void hideAudioSource() {
        hideCover();
    }
}
