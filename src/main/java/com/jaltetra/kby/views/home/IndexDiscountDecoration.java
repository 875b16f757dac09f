/*
 * Gives every list item a bottom gap of commonSpace and adds a top gap to the first item only, so
 * a gap also opens above the list.
 */
package com.jaltetra.kby.views.home;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class IndexDiscountDecoration extends RecyclerView.ItemDecoration {
    private int commonSpace;

    public IndexDiscountDecoration(int commonSpace) {
        this.commonSpace = commonSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.bottom = outRect.top = commonSpace;
        } else  {
            outRect.bottom = commonSpace;
        }
    }
}
