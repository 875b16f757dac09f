/*
 * Spaces RecyclerView items horizontally and clips the list's drawing to a rounded rectangle the
 * size of the RecyclerView. The constructor registers a one-shot global-layout listener that
 * builds rectF and path once the list has been measured. onDraw then clips the canvas with them,
 * so both fields stay null until that first layout pass has run.
 */
package com.jaltetra.kby.views.grid;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @function: 首页课程分割线
 */
public class IndexEduItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap in pixels applied to item edges.
     */
    private int commonSpace;
    private Path path;
    private RectF rectF;

    public IndexEduItemDecoration(int commonSpace, RecyclerView recyclerView, int radius) {
        this.commonSpace = commonSpace;
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                             ViewTreeObserver.OnGlobalLayoutListener() {
                                                                                 @Override
                                                                                 public void onGlobalLayout() {
                                                                                     // The measured size is known only after layout. The
                                                                                     // listener removes itself, so the shape is built
                                                                                     // once and is not rebuilt if the list later changes
                                                                                     // size.
                                                                                     rectF = new
                                                                                             RectF(0, 0, recyclerView.getMeasuredWidth(), recyclerView.getMeasuredHeight());
                                                                                     // 添加圆角裁切
                                                                                     path = new Path();
                                                                                     path.reset();
                                                                                     // Eight values give the x and y radius of each of
                                                                                     // the four corners, all set to the same radius.
                                                                                     path.addRoundRect(rectF, new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, Path.Direction.CCW);
                                                                                     recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                                                 }
                                                                             });
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        // With commonSpace 8, item 0 gets right 8 and item 1 gets left 8 and right 8, so two
        // neighbours end up 16 pixels apart.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.right = commonSpace;
        } else if (parent.getChildAdapterPosition(view) >= 1) {
            outRect.left = outRect.right = commonSpace;
        } else if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.left = commonSpace;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // From API 28, only INTERSECT and DIFFERENCE are accepted as Region.Op values, so the
        // REPLACE form is used only on older versions. The clip stays on the canvas for the item
        // views drawn afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            c.clipRect(rectF);
            c.clipPath(path);
        } else {
            c.clipRect(rectF);
            c.clipPath(path, Region.Op.REPLACE);
        }
    }
}
