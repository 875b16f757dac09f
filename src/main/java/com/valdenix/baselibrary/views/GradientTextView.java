/*
 * Text view that paints its glyphs with a horizontal two-color linear gradient, optionally with
 * synthetic bold. Colors and the bold flag are read once from XML attributes during construction.
 * The gradient shader is rebuilt in onLayout whenever the view's bounds change, so it spans the
 * width measured at the last bounds change.
 */
package com.valdenix.baselibrary.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.valdenix.baselibrary.R;

public class GradientTextView extends AppCompatTextView {

    private boolean mBold;

    private int mStartColor;

    private int mEndColor;

    public GradientTextView(@NonNull Context context) {
        this(context, null);
    }

    public GradientTextView(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public GradientTextView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }

    private void init(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {

        // All three constructors funnel here; with a null attrs set, each attribute falls back to
        // its default color or false.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
        mBold = array.getBoolean(R.styleable.GradientTextView_gradient_bold, false);
        mStartColor = array.getColor(R.styleable.GradientTextView_gradient_start_color, getResources().getColor(R.color.base_white));
        mEndColor = array.getColor(R.styleable.GradientTextView_gradient_end_color, getResources().getColor(R.color.base_black_33));
        // Recycled only after all three values are read, since the TypedArray can't be used
        // afterwards.
        array.recycle();

        if (mBold) {
            getPaint().setFakeBoldText(true);
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // Both points sit at y = height, so color varies only along x: a 200px-wide view runs
            // from the start color at x=0 to the end color at x=200, clamped beyond.
            LinearGradient textShader = new LinearGradient(0, getHeight(), getWidth(), getHeight(),
                    mStartColor, mEndColor, Shader.TileMode.CLAMP);
            getPaint().setShader(textShader);
        }
    }
}
