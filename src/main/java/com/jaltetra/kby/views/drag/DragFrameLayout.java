/*
 * Lets the user drag one child, the view with id dragView, around inside this FrameLayout using
 * ViewDragHelper. onFinishInflate creates the helper and finds that child, so the layout must come
 * from XML that contains it. Touches landing on the child go to the helper, the callback clamps
 * positions while dragging and, on release, animates the child to an in-bounds spot that
 * computeScroll keeps driving. The release position is stored in finalLeft/finalTop, and once it
 * is set, onLayout stops laying children out so the dragged spot survives later layout passes.
 */
package com.jaltetra.kby.views.drag;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import com.jaltetra.kby.R;

/**
 * desc   : 自定义了拖动实现方式
 */
public class DragFrameLayout extends FrameLayout {
    private ViewDragHelper viewDragHelper;

    private View dragView;

    public DragFrameLayout(@NonNull Context context) {
        super(context);
    }

    public DragFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Tests the event point against the child's current bounds in this layout's coordinates; e.g.
     * a 50x50 child at x=100, y=200 gives rect (100,200,150,250), so a touch at (120,230) hits.
     * getX/getY include translation.
     */
    private boolean isTouchChildView(MotionEvent event) {
        Rect rect = new Rect();
        View child = dragView;
        //取得拖动视图所在的区域
        rect.set((int) child.getX(), (int) child.getY(), (int) child.getX() + child.getWidth(), (int) child.getY() + child.getHeight());

        return rect.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling advances the animation started by settleCapturedViewAt; invalidate
        // schedules another frame, so this repeats until the child reaches its target.
        if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
            invalidate();
        }
    }
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        viewDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragCallBack());
        dragView = findViewById(R.id.dragView);
        // A clickable child consumes touches itself; the nonzero drag ranges returned by the
        // callback still let the helper capture it once the touch slop is crossed.
        dragView.setClickable(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches outside the child are never intercepted and reach other children normally.
        if(isTouchChildView(ev)) {
            return viewDragHelper.shouldInterceptTouchEvent(ev);
        }
        return false;
    }

    /**
     * Both stay -1 until the first release; onViewReleased sets them.
     */
    private int finalLeft=-1;
    private int finalTop=-1;
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // After a release, super.onLayout is skipped from then on, so children are no longer
        // repositioned, even on size changes, and the child keeps its dragged place.
        if(finalLeft==-1&&finalTop==-1){
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        viewDragHelper.processTouchEvent(ev);

        // Every event goes to the helper, but true is returned only when the point is on the
        // child, so this layout does not follow a gesture that starts elsewhere.
        return isTouchChildView(ev);
    }

    // 继承回调ViewDragHelper.Callback() 进行拖动
    public class ViewDragCallBack extends ViewDragHelper.Callback {

        private ViewDragCallBack() {}

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int leftBound = getPaddingLeft();
            // The right limit reuses the left padding: width 1080, child 200 and padding 20 allow
            // 20 to 860, so left=900 becomes 860.
            int rightBound = getWidth() - child.getWidth() - leftBound;

            return Math.min(Math.max(left, leftBound), rightBound);
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int topBound = getPaddingTop();
            int bottomBound = getHeight() - child.getHeight() - topBound;

            return Math.min(Math.max(top, topBound), bottomBound);
        }

        //返回水平拖动的距离
        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getMeasuredWidth()-child.getMeasuredWidth();
        }

        //返回垂直拖动的距离
        @Override
        public int getViewVerticalDragRange(View child) {
            return getMeasuredHeight()-child.getMeasuredHeight();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            if(releasedChild.getId()==R.id.dragView){
                int width = releasedChild.getWidth();
                int height = releasedChild.getHeight();
                int left = releasedChild.getLeft();
                int top = releasedChild.getTop();
                // Clamps the release point to the layout: in a 1080x1920 layout, a 200x200 child
                // released at left=950, top=-30 ends at 880, 0.
                finalTop=Math.max(top,0);
                finalLeft=Math.max(left,0);

                if(finalTop+height>getHeight()){
                    finalTop=getHeight()-height;
                }
                if(finalLeft+width>getWidth()){
                    finalLeft=getWidth()-width;
                }
                viewDragHelper.settleCapturedViewAt(finalLeft,finalTop);
                invalidate();
            }
        }

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child.getId()==R.id.dragView;
        }
    }
}
