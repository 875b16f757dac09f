/*
 * Draws an arc of a ring whose sweep is the progress taken as a percentage of a full circle,
 * starting at the top and running clockwise. Radius, stroke width and colour are read from XML
 * attributes in the constructor, and the paint is then built from them. When the parent does not
 * fix a dimension, measurement sizes the view to just fit the ring plus padding. setProgress
 * stores the value and schedules a redraw, and onDraw turns it into the arc.
 */
package com.jaltetra.kby.views.record;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jaltetra.kby.R;

import app.dimen.DensityUtil;

/**
 * 绘制简单的圆环进度条
 */

public class CircleProgressBar extends View {

    /**
     * Percentage set by setProgress: any negative value draws nothing, and 25 draws a quarter
     * ring.
     */
    private int currentProgress;

    private float radius;

    private float strokeWidth;

    private int ringColor;

    private Paint ringPaint;

    private RectF oval;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        // initAttrs must run first because initVariable copies ringColor and strokeWidth into the
        // paint.
        super(context, attrs);
        //用于获取自定义的属性
        initAttrs(context, attrs);
        //初始化画笔
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CircleProgressbar, 0, 0);
        // The attribute value comes back in pixels; the fallback 80 is treated as dp.
        radius = typedArray.getDimension(R.styleable.CircleProgressbar_radius, DensityUtil.dpToPx(getContext(), 80));
        strokeWidth = typedArray.getDimension(R.styleable.CircleProgressbar_strokeWidth, DensityUtil.dpToPx(getContext(), 25));
        // The fallback colour is opaque red when ringColor is not set.
        ringColor = typedArray.getColor(R.styleable.CircleProgressbar_ringColor, Color.RED);
    }

    private void initVariable() {
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setDither(true);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The sweep is 360 * progress / 100, measured from -90 degrees (twelve o'clock). For
        // example, progress 25 gives a 90 degree sweep that ends at three o'clock.
        if (currentProgress >= 0) {
            // The oval is built from the current size and rebuilt after a size change.
            if (oval == null) {
                oval = new RectF(
                        getWidth() / 2f - radius ,
                        getHeight() / 2f - radius,
                        getWidth() / 2f + radius,
                        getHeight() / 2f + radius
                );
            }
            canvas.drawArc(oval, 0, 0, false, ringPaint);
            //再画实际进度的圆环
            canvas.drawArc(oval, -90, 360 * ((float) currentProgress / 100), false, ringPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing the oval here is what makes onDraw recreate it. Without this, the ring stays
        // centred on the first size.
        oval = null;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // AT_MOST and UNSPECIFIED are both replaced by an exact size of 2 * radius + strokeWidth
        // plus padding, because half the stroke sits outside the radius on each side. With a
        // radius of 160px and a stroke of 50px that is 370px before padding.
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    (int) (getPaddingLeft() + radius * 2 + strokeWidth + getPaddingRight()),
                    MeasureSpec.EXACTLY
            );
        }

        if (heightSpecMode != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    (int) (getPaddingTop() + radius * 2 + strokeWidth + getPaddingBottom()),
                    MeasureSpec.EXACTLY
            );
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * postInvalidate lets this be called off the UI thread. The value is not clamped.
     */
    public void setProgress(int progress) {
        currentProgress = progress;
        postInvalidate();
    }

}
