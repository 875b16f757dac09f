/*
 * Spaces a four-column grid: every item gets commonSpace below it, and horizontal gaps are split
 * so that outer edges get the full space.
 */
package com.jaltetra.kby.views.poster;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PosterMenuDecoration extends RecyclerView.ItemDecoration {
    private int commonSpace;

    public PosterMenuDecoration(int commonSpace) {
        this.commonSpace = commonSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) % 4 == 0) {
            outRect.left = commonSpace;
        } else {
            outRect.left = commonSpace / 2;
        }
        // Positions 3, 7, 11 and so on are the last column; e.g. with commonSpace 20, inner edges
        // get 10 each, so neighbours end up 20 apart, the same as the outer margins.
        if ((parent.getChildAdapterPosition(view) - 3) % 4 == 0) {
            outRect.right = commonSpace;
        } else {
            outRect.right = commonSpace / 2;
        }
        outRect.bottom = commonSpace;

    }
}
