/*
 * Overlays outlined rectangles on other content. setFace hands over rectangles in this view's
 * coordinates and requests a redraw, and onDraw strokes each one with a 2dp green line.
 */
package com.jaltetra.kby.views.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class FaceView extends View {
    private Paint mPaint;
    /**
     * Starts empty so nothing is drawn before setFace is called. setFace may later replace it with
     * null.
     */
    private List<RectF> mFaces = new ArrayList<>();

    public FaceView(Context context) {
        super(context);
        initView();
    }

    public FaceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mPaint = new Paint();
        //设置画笔颜色
        mPaint.setColor(Color.parseColor("#42ed45"));
        //设置风格为描边
        mPaint.setStyle(Paint.Style.STROKE);
        //设置画笔的宽度为2dp
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getContext().getResources().getDisplayMetrics()));
        //使画笔更加平滑
        mPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // A null or empty list means there are no faces, so the view stays blank.
            if (mFaces == null || mFaces.isEmpty()){
                return;
            }
            for (RectF face : mFaces) {
                canvas.drawRect(face, mPaint);
            }
        }catch (Exception e){

        }
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list appear on the next
     * redraw. It uses invalidate, so call it on the UI thread.
     */
    public void setFace(List<RectF> faces) {
        this.mFaces = faces;
        invalidate();
    }
}
