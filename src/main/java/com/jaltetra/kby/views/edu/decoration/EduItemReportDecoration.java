/*
 * Puts commonSpace above every RecyclerView item, and to the right of each item except those at
 * positions that are nonzero multiples of 3.
 */
package com.jaltetra.kby.views.edu.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EduItemReportDecoration extends RecyclerView.ItemDecoration {
    private int commonSpace;

    public EduItemReportDecoration(int commonSpace) {
        this.commonSpace = commonSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Position 0 is tested separately because 0 % 3 is 0; positions 3, 6 and 9 get no right
        // gap.
        if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) % 3 != 0) {
            outRect.right = commonSpace;
        }
        outRect.top = commonSpace;
    }
}
