/*
 * Insets each RecyclerView item by commonSpace on top, left and right, and the last item at the
 * bottom as well, so the list ends with the same gap below it.
 */
package com.jaltetra.kby.views.edu.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @description：课程列表item设置
 */

public class EduItemStudyCacheDecoration extends RecyclerView.ItemDecoration {
    private int commonSpace;

    public EduItemStudyCacheDecoration(int commonSpace) {
        this.commonSpace = commonSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With 4 items only position 3 gets the bottom inset; a single item at position 0 gets all
        // four.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.top = commonSpace;
            outRect.left = commonSpace;
            outRect.right = commonSpace;
            outRect.bottom = commonSpace;
        } else {
            outRect.top = commonSpace;
            outRect.left = commonSpace;
            outRect.right = commonSpace;
        }
    }
}
