/*
 * Receives the stages of a list-item swipe: start, drawing while the item moves, the completed
 * swipe, and clearing of the view. Each stage carries the item's view holder, and all but the
 * drawing callback also carry its position.
 */
package app.recycler.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper侧滑回调
 */
public interface OnItemSwipeListener {

    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int position);

    void clearView(RecyclerView.ViewHolder viewHolder, int position);

    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int position);

    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder,
                           float dX, float dY, boolean isCurrentlyActive);
}
