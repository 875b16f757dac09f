/*
 * Draws a ring arc whose sweep grows with progress, starting at twelve o'clock and running
 * clockwise. setProgress turns a value in 0..MAX_PROGRESS into a sweep angle and invalidates the
 * view. onDraw reads that angle together with the colour and stroke width, which init reads once
 * from XML attributes.
 */
package com.jaltetra.kby.views.greetcard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jaltetra.kby.R;

/**
 * 圆形进度条，从顶部开始按进度绘制圆弧
 */
public class CircularProgressView extends View {

    private Paint mPaint;
    /**
     * Sweep in degrees passed to drawArc and recomputed by each setProgress call; it stays 0 until
     * then, so nothing is drawn.
     */
    private int mAngle;
    private int mProgress=0;

    /**
     * 最大进度
     */
    private static int MAX_PROGRESS = 60;

    private int progressBarColor;
    private int lineWidth;
    private  String mText;

    private Context mContext;




    public CircularProgressView(Context context) {
        this(context,null);
    }

    public int getProgress(){
        return mProgress;
    }
    public String getText(){
        return mText;
    }


    public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    public void init(AttributeSet attrs){
        mPaint = new Paint();
        // Attributes absent from XML fall back to colorAccent and a 20-pixel stroke; that default
        // is in raw pixels, not dp.
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        progressBarColor = array.getColor(R.styleable.CircleProgressBar_progressColor,getResources().getColor(R.color.colorAccent));
        lineWidth = array.getDimensionPixelOffset(R.styleable.CircleProgressBar_lineWidth,20);
        array.recycle();

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //View宽度的一半
        int mWidth = getWidth()/2;
        int rectWidth = mWidth - lineWidth/2;

        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(lineWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(progressBarColor);

        // Both axes use half the width, so the ring is centred at (w/2, w/2) and fits a square
        // view. The box is inset 1.5 stroke widths from each edge: for width 200 and lineWidth 20,
        // rectWidth is 90, the box spans 30..170, the radius is 70, and the stroke's outer edge
        // sits 20 px inside the view.
        canvas.drawArc(new RectF(mWidth-rectWidth+lineWidth,mWidth-rectWidth + lineWidth,mWidth+rectWidth-lineWidth,mWidth+rectWidth-lineWidth),-90,mAngle,false,mPaint);
        canvas.save();
    }

    public void setProgress(int progress){
        if(progress>MAX_PROGRESS){
            mProgress=MAX_PROGRESS;
            mAngle = 360;
        }else{
            mProgress=progress;
            // Integer arithmetic: progress 15 gives 15*360/60 = 90 degrees, and progress 1 gives
            // 6.
            mAngle = progress * 360 / MAX_PROGRESS;
        }
        invalidate();
    }

    public void setText(String text){
        this.mText = text;
        invalidate();
    }


}
