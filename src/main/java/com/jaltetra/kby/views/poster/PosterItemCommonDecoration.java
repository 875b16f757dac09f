/*
 * Spaces the items of a RecyclerView laid out two per row. The first row gets topBottomSpace above
 * it and later rows get topBottomCommonSpace. Outer edges get leftRightSpace, inner edges get
 * middleSpace, and the last row gets topBottomSpace below it.
 */
package com.jaltetra.kby.views.poster;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PosterItemCommonDecoration extends RecyclerView.ItemDecoration {
    private int leftRightSpace;
    private int middleSpace;
    private int topBottomSpace;
    private int topBottomCommonSpace;

    public PosterItemCommonDecoration(int leftRightSpace, int middleSpace, int topBottomSpace, int topBottomCommonSpace) {
        this.leftRightSpace = leftRightSpace;
        this.middleSpace = middleSpace;
        this.topBottomSpace = topBottomSpace;
        this.topBottomCommonSpace = topBottomCommonSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Positions 0 and 1 form the first row, so only they take the larger top gap.
        if (parent.getChildAdapterPosition(view) <= 1) {
            outRect.top = topBottomSpace;
        } else {
            outRect.top = topBottomCommonSpace;
        }
        // Even positions sit on the left: position 2 gets leftRightSpace on its left and
        // middleSpace on its right, position 3 the reverse, so the gap between them is twice
        // middleSpace.
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.left = leftRightSpace;
            outRect.right = middleSpace;
        } else {
            outRect.left = middleSpace;
            outRect.right = leftRightSpace;
        }
        // With 6 items, positions 4 and 5 get the bottom gap; with 5 items, only position 4
        // does.
        if (state.getItemCount() % 2 == 0) {
            if (parent.getChildAdapterPosition(view) >= state.getItemCount() - 2) {
                outRect.bottom = topBottomSpace;
            }
        } else {
            if (parent.getChildAdapterPosition(view) >= state.getItemCount() - 1) {
                outRect.bottom = topBottomSpace;
            }
        }
    }
}
