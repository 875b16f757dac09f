/*
 * Gives every RecyclerView item commonSpace on left and right; the item at adapter position 0 gets
 * firstSpace above it, and each other item gets commonSpace.
 */
package com.jaltetra.kby.views.edu.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @description：直播列表item设置
 */

public class EduItemIndexSingleDecoration extends RecyclerView.ItemDecoration {
    private int commonSpace;
    private int firstSpace;

    /**
     * Arguments are firstSpace then commonSpace, so (24, 12) puts 24 above item 0 and 12 above
     * every other item and on all sides.
     */
    public EduItemIndexSingleDecoration(int firstSpace, int commonSpace) {
        this.commonSpace = commonSpace;
        this.firstSpace = firstSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = firstSpace;
            outRect.left = outRect.right = commonSpace;


        } else {
            outRect.top = commonSpace;
            outRect.left = commonSpace;
            outRect.right = commonSpace;
        }
    }
}
