package com.jaltetra.kby.views.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jaltetra.kby.views.banner.config.IndicatorConfig;

/**
 * Row of rounded rectangles, one per banner item; the current one is drawn wider and in the
 * selected colour. Hidden when there is only one item.
 */
public class RectangleIndicator extends View {
    private final IndicatorConfig config = new IndicatorConfig();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public RectangleIndicator(Context context) {
        this(context, null);
    }

    public RectangleIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectangleIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IndicatorConfig getIndicatorConfig() {
        return config;
    }

    /**
     * Shows count rectangles with the one at current selected.
     */
    public void setPosition(int count, int current) {
        boolean resize = this.count != count;
        this.count = count;
        this.current = current;
        if (resize) {
            requestLayout();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (count <= 1) {
            setMeasuredDimension(0, 0);
            return;
        }
        int width = (count - 1) * (config.normalWidth + config.space) + config.selectedWidth;
        setMeasuredDimension(width, config.height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 1) {
            return;
        }
        float left = 0;
        for (int i = 0; i < count; i++) {
            int width = i == current ? config.selectedWidth : config.normalWidth;
            paint.setColor(i == current ? config.selectedColor : config.normalColor);
            canvas.drawRoundRect(left, 0, left + width, config.height, config.radius, config.radius, paint);
            left += width + config.space;
        }
    }
}
