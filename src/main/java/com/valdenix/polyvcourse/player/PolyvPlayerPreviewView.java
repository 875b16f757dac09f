package com.valdenix.polyvcourse.player;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetra.kby.util.GlideUtil;

/**
 * Cover of a course before it plays: its image, a play button and the free listening time; a tap
 * asks the callback to start.
 */
public class PolyvPlayerPreviewView extends FrameLayout {
    private final ImageView cover;
    private final TextView audition;
    private PreviewCallback callback;

    public interface PreviewCallback {
        void onPreview();
    }

    public PolyvPlayerPreviewView(Context context) {
        this(context, null);
    }

    public PolyvPlayerPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView play = new ImageView(context);
        play.setImageResource(android.R.drawable.ic_media_play);
        addView(play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        audition = new TextView(context);
        audition.setTextColor(Color.WHITE);
        audition.setVisibility(GONE);
        addView(audition, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setOnClickListener(v -> {
            if (callback != null) {
                callback.onPreview();
            }
        });
    }

    public void setCallback(PreviewCallback callback) {
        this.callback = callback;
    }

    public void showPreview(String imgUrl) {
        GlideUtil.loadImageNoPlaceholder(imgUrl, cover);
        setVisibility(VISIBLE);
    }

    public void hidePreview() {
        setVisibility(GONE);
    }

    /** Free listening time in minutes; "0" or empty shows none. */
    public void setAuditionTime(String minutes) {
        boolean show = !TextUtils.isEmpty(minutes) && !"0".equals(minutes);
        audition.setText(show ? "可试听" + minutes + "分钟" : "");
        audition.setVisibility(show ? VISIBLE : GONE);
    }
}
