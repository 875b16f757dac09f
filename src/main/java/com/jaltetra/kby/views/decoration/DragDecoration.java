/*
 * Adds a fixed bottom gap under every RecyclerView item except the last, so space appears only
 * between items.
 */
package com.jaltetra.kby.views.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DragDecoration extends RecyclerView.ItemDecoration {
    private int topBottomSpace;

    public DragDecoration(int topBottomSpace){
        this.topBottomSpace = topBottomSpace;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Example: with 5 items and a spacing of 12, positions 0 to 3 get a 12-pixel bottom offset
        // and position 4 gets none.
        int position = parent.getChildAdapterPosition(view);
        int size = state.getItemCount();
        //non-last item
        if (position != (size - 1)) {
            //the space of top and bottom

            outRect.bottom = topBottomSpace;
        }
    }
}
