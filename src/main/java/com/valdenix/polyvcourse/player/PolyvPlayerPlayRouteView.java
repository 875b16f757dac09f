package com.valdenix.polyvcourse.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * Choice of the line (CDN route) a video is played from; the video service offers three.
 */
public class PolyvPlayerPlayRouteView extends LinearLayout {
    private static final int ROUTES = 3;
    private ChangeRouteListener changeRouteListener;

    public interface ChangeRouteListener {
        void onChangeRoute(int lineIndex);
    }

    public PolyvPlayerPlayRouteView(Context context) {
        this(context, null);
    }

    public PolyvPlayerPlayRouteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xCC000000);
        setClickable(true);
        setVisibility(GONE);
    }

    public void setChangeRouteListener(ChangeRouteListener listener) {
        changeRouteListener = listener;
    }

    /** Lines are numbered from 1; the last entry closes the choice. */
    public void showRoutes(PolyvVideoView videoView) {
        removeAllViews();
        for (int line = 1; line <= ROUTES + 1; line++) {
            TextView item = new TextView(getContext());
            item.setTextColor(Color.WHITE);
            item.setGravity(Gravity.CENTER);
            int padding = (int) (10 * getResources().getDisplayMetrics().density);
            item.setPadding(padding, padding, padding, padding);
            final int index = line;
            item.setText(line <= ROUTES ? "线路" + line : "取消");
            item.setOnClickListener(v -> {
                setVisibility(GONE);
                if (index <= ROUTES && changeRouteListener != null) {
                    changeRouteListener.onChangeRoute(index);
                }
            });
            addView(item);
        }
        setVisibility(VISIBLE);
    }
}
