/*
 * Gives every item commonSpace on its left, and the last item also commonSpace on its right, so a
 * row ends with the same margin it starts with.
 */
package com.jaltetra.kby.views.poster;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PosterShowItemDecoration extends RecyclerView.ItemDecoration {
    private int commonSpace;

    public PosterShowItemDecoration(int commonSpace) {
        this.commonSpace = commonSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = commonSpace;
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.right = commonSpace;
        }
    }
}
