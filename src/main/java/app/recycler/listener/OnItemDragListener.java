/*
 * Receives the start, each move and the end of a list-item drag. Moves carry the source and target
 * holders with their positions.
 */
package app.recycler.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper拖动监听
 */
public interface OnItemDragListener {

    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position);
}
