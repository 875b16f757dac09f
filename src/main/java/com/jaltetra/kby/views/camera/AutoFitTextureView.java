package com.jaltetra.kby.views.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class AutoFitTextureView extends TextureView {

	/**
	 * Zero in either field means no ratio is set, and the view simply takes the size it is
	 * offered.
	 */
	private int mRatioWidth = 0;
	private int mRatioHeight = 0;

	/**
	 * @param context 传入上下文
	 */
	public AutoFitTextureView(Context context) {
		this(context, null);
	}

	/**
	 * @param context 传入上下文
	 * @param attrs   属性集合
	 */
	public AutoFitTextureView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * @param context  传入上下文
	 * @param attrs    属性集合
	 * @param defStyle 形式
	 */
	public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置该布局的宽高比。
	 * 该view的宽高比为 {宽度：高度（由width和height指定）},
	 *
	 * @param width  宽
	 * @param height 高
	 */
	public void setAspectRatio(int width, int height) {
		// Zero is accepted and turns ratio fitting off.
		if (width < 0 || height < 0) {
			throw new IllegalArgumentException("Size cannot be negative.");
		}
		mRatioWidth = width;
		mRatioHeight = height;
		requestLayout();
	}

	/**
	 * 测量View 宽高
	 *
	 * @param widthMeasureSpec  指定规则和尺寸的32位整形值
	 * @param heightMeasureSpec 指定规则和尺寸的32位整形值
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (0 == mRatioWidth || 0 == mRatioHeight) {
			setMeasuredDimension(width, height);
		} else {
			// Keeps the requested ratio inside the offered space by shrinking one side with
			// integer division. For a 1080x1920 spec at 3:4, 1080 is smaller than
			// 1920*3/4=1440, so the result is 1080x1440.
			if (width < height * mRatioWidth / mRatioHeight) {
				setMeasuredDimension(width, width * mRatioHeight / mRatioWidth);
			} else {
				setMeasuredDimension(height * mRatioWidth / mRatioHeight, height);
			}
		}
	}
}
