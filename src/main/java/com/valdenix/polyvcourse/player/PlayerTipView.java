package com.valdenix.polyvcourse.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Short text shown over the player during a gesture (brightness, volume, seek) and hidden when the
 * gesture ends.
 */
abstract class PlayerTipView extends TextView {
    private final Runnable hide = () -> setVisibility(GONE);

    PlayerTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x99000000);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    void showTip(String text, boolean end) {
        removeCallbacks(hide);
        setText(text);
        setVisibility(VISIBLE);
        if (end) {
            postDelayed(hide, 500);
        }
    }

    /** "mm:ss", or "h:mm:ss" from an hour on. */
    static String formatTime(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        int h = seconds / 3600;
        String ms = String.format(java.util.Locale.ROOT, "%02d:%02d", seconds / 60 % 60, seconds % 60);
        return h > 0 ? h + ":" + ms : ms;
    }
}
