/*
 * Puts commonSpace to the left of every item after the first and can give the last item an end gap
 * of endSpace.
 */
package com.jaltetra.kby.views.home;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class IndexItemTagDecoration extends RecyclerView.ItemDecoration {
    private int commonSpace;
    private int endSpace;

    public IndexItemTagDecoration(int commonSpace, int endSpace) {
        this.commonSpace = commonSpace;
        this.endSpace = endSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        // The end branch runs only for position 0, so endSpace applies only when the list has a
        // single item; with three items, position 2 gets only a left gap.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = commonSpace;
        } else if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.right = endSpace;
        }
    }
}
