package com.jaltetra.kby.views.poster;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid for lists inside pop-ups: with a wrap_content RecyclerView it measures all its rows, so the
 * list takes the height of its content (auto-measure of the grid layout manager).
 */
public class WrapHeightGridLayoutManager extends GridLayoutManager {

    public WrapHeightGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
