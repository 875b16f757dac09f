package com.valdenix.polyvcourse.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * Covers the player when a video can't be played: the reason, a retry button and a button to pick
 * another line.
 */
public class PolyvPlayerPlayErrorView extends LinearLayout {
    private final TextView message;
    private RetryPlayListener retryPlayListener;
    private ShowRouteListener showRouteListener;

    public interface RetryPlayListener {
        void onRetry();
    }

    public interface ShowRouteListener {
        void onShowRoute();
    }

    public PolyvPlayerPlayErrorView(Context context) {
        this(context, null);
    }

    public PolyvPlayerPlayErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        setVisibility(GONE);
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setGravity(Gravity.CENTER);
        addView(message);
        Button retry = new Button(context);
        retry.setText("重试");
        retry.setOnClickListener(v -> {
            hideError();
            if (retryPlayListener != null) {
                retryPlayListener.onRetry();
            }
        });
        addView(retry);
        Button route = new Button(context);
        route.setText("切换线路");
        route.setOnClickListener(v -> {
            if (showRouteListener != null) {
                showRouteListener.onShowRoute();
            }
        });
        addView(route);
    }

    public void setRetryPlayListener(RetryPlayListener listener) {
        retryPlayListener = listener;
    }

    public void setShowRouteViewListener(ShowRouteListener listener) {
        showRouteListener = listener;
    }

    public void showError(String reason, String code, PolyvVideoView videoView) {
        message.setText("视频播放失败：" + reason + (code == null ? "" : "（" + code + "）"));
        setVisibility(VISIBLE);
    }

    public void showPlayError(int reason, PolyvVideoView videoView) {
        message.setText("视频播放失败（" + reason + "）");
        setVisibility(VISIBLE);
    }

    public void hideError() {
        setVisibility(GONE);
    }
}
