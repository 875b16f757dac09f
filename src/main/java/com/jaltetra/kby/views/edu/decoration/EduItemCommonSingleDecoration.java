/*
 * Insets every RecyclerView item by commonSpace at the top, and also on left and right unless it
 * is the last item.
 */
package com.jaltetra.kby.views.edu.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @description：简单通用list item设置decoration
 */

public class EduItemCommonSingleDecoration extends RecyclerView.ItemDecoration {
    private int commonSpace;

    public EduItemCommonSingleDecoration(int commonSpace) {
        this.commonSpace = commonSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the position equal to getItemCount() - 1 skips the side gaps; with a single item,
        // position 0 is that last item and gets just the top gap.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.top = commonSpace ;
        } else {
            outRect.top = commonSpace;
            outRect.left = commonSpace;
            outRect.right = commonSpace;
        }
    }
}
