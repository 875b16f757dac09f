/*
 * Adds spacing around each item of a RecyclerView: every item gets commonSpace above it, and every
 * item except the last also gets commonSpace on its left and right.
 */
package com.jaltetra.kby.views.edu.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @description：收藏item设置
 */

public class EduItemCollectSingleDecoration extends RecyclerView.ItemDecoration {
    private int commonSpace;

    public EduItemCollectSingleDecoration(int commonSpace) {
        this.commonSpace = commonSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With 5 items, getItemCount() - 1 is 4, so only position 4 is left with no side insets.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.top = commonSpace ;
        } else {
            outRect.top = commonSpace;
            outRect.left = commonSpace;
            outRect.right = commonSpace;
        }
    }
}
