package com.jaltetra.kby.views.pickerview.wheelview.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltetra.kby.views.pickerview.wheelview.adapter.WheelAdapter;
import com.jaltetra.kby.views.pickerview.wheelview.interfaces.IPickerViewData;
import com.jaltetra.kby.views.pickerview.wheelview.listener.OnItemSelectedListener;
import com.jaltetra.kby.views.pickerview.wheelview.timer.InertiaTimerTask;

/**
 * Vertical wheel of items: drag or fling it, and it settles on the item in the middle row.
 * Scrolling is kept as totalScrollY, the distance from the item at initPosition.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    public static final int MSG_INVALIDATE = 1000;
    public static final int MSG_SETTLE = 2000;

    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            } else if (msg.what == MSG_SETTLE) {
                settle();
            }
        }
    };

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private String label;
    private boolean centerLabel = true;
    private boolean loop;
    private float lineSpacingMultiplier = 1.6f;
    private int textXOffset;
    private float itemHeight;
    private float totalScrollY;
    private int initPosition;
    private float lastY;
    private boolean flinging;
    private Runnable flingRunner;
    private ValueAnimator settleAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        outerPaint.setColor(0xFFA8A8A8);
        centerPaint.setColor(0xFF2A2A2A);
        dividerPaint.setColor(0xFFD5D5D5);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
                startFling(velocityY);
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        loop = cyclic;
    }

    public boolean isLoop() {
        return loop;
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        outerPaint.setTextSize(px);
        centerPaint.setTextSize(px);
        measureItem();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        measureItem();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setTextXOffset(int offset) {
        textXOffset = offset;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /**
     * true: the label is drawn once beside the middle row; false: after every item.
     */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    private void measureItem() {
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        // Without font metrics (no font loaded) the text size stands in for the text height.
        itemHeight = (textHeight > 0 ? textHeight : centerPaint.getTextSize()) * lineSpacingMultiplier;
        requestLayout();
        invalidate();
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public int getInitPosition() {
        return initPosition;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public void setCurrentItem(int index) {
        cancelFuture();
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        initPosition = Math.max(0, Math.min(index, getItemsCount() - 1));
        totalScrollY = 0;
        invalidate();
    }

    /**
     * Index of the item in the middle row.
     */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        return loop ? Math.floorMod(index, count) : Math.max(0, Math.min(index, count - 1));
    }

    /**
     * Stops a running fling.
     */
    public void cancelFuture() {
        if (flingRunner != null) {
            handler.removeCallbacks(flingRunner);
            flingRunner = null;
        }
    }

    private void startFling(float velocityY) {
        cancelFuture();
        flinging = true;
        InertiaTimerTask task = new InertiaTimerTask(this, velocityY);
        flingRunner = new Runnable() {
            @Override
            public void run() {
                task.run();
                // The task cancels itself when the speed is spent.
                if (flingRunner == this) {
                    handler.postDelayed(this, 10);
                }
            }
        };
        handler.post(flingRunner);
    }

    /**
     * Scrolls to the nearest whole item and reports it.
     */
    private void settle() {
        flinging = false;
        int count = getItemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        float target = Math.round(totalScrollY / itemHeight) * itemHeight;
        if (!loop) {
            target = Math.max(-initPosition * itemHeight, Math.min(target, (count - 1 - initPosition) * itemHeight));
        }
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        settleAnimator = ValueAnimator.ofFloat(totalScrollY, target);
        settleAnimator.setDuration(150);
        settleAnimator.addUpdateListener(animation -> {
            totalScrollY = (float) animation.getAnimatedValue();
            invalidate();
        });
        settleAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled && listener != null) {
                    listener.onItemSelected(getCurrentItem());
                }
            }
        });
        settleAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean fling = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                flinging = false;
                lastY = event.getRawY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                totalScrollY += lastY - event.getRawY();
                lastY = event.getRawY();
                if (!loop) {
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = Math.max(top, Math.min(totalScrollY, bottom));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!fling && !flinging) {
                    settle();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            float max = 0;
            for (int i = 0; i < getItemsCount(); i++) {
                max = Math.max(max, centerPaint.measureText(itemText(i)));
            }
            width = (int) (max + itemHeight) + getPaddingLeft() + getPaddingRight();
        }
        int height = (int) (itemHeight * VISIBLE_ITEMS);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    private String itemText(int index) {
        Object item = adapter.getItem(index);
        String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        return centerLabel || label == null ? text : text + label;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float half = itemHeight / 2;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, dividerPaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, dividerPaint);
        int count = getItemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        float position = initPosition + totalScrollY / itemHeight;
        int rows = (int) Math.ceil(centerY / itemHeight) + 1;
        int first = (int) Math.floor(position) - rows;
        float x = getWidth() / 2f + textXOffset;
        for (int i = first; i <= first + 2 * rows + 1; i++) {
            int index = loop ? Math.floorMod(i, count) : i;
            if (index < 0 || index >= count) {
                continue;
            }
            float rowCenter = centerY + (i - position) * itemHeight;
            Paint paint = Math.abs(rowCenter - centerY) < half ? centerPaint : outerPaint;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            canvas.drawText(itemText(index), x, rowCenter - (metrics.ascent + metrics.descent) / 2, paint);
        }
        if (centerLabel && label != null) {
            Paint.FontMetrics metrics = centerPaint.getFontMetrics();
            float labelX = x + centerPaint.measureText(itemText(getCurrentItem())) / 2 + centerPaint.measureText(label) / 2 + 6;
            canvas.drawText(label, labelX, centerY - (metrics.ascent + metrics.descent) / 2, centerPaint);
        }
    }
}
