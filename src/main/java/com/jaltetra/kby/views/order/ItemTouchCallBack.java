/*
 * Lets the user reorder a RecyclerView list of MenuBean items by long-pressing and dragging up or
 * down; swiping is turned off. onMove reorders the data list handed to the constructor and tells
 * OrderDragListAdapter which row moved. When the drag ends, clearView rebinds every row.
 */
package com.jaltetra.kby.views.order;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltetra.kby.beans.order.MenuBean;
import com.jaltetra.kby.order.adapter.OrderDragListAdapter;

import java.util.Collections;
import java.util.List;

public class ItemTouchCallBack extends ItemTouchHelper.Callback {
    private List<MenuBean> mDatas;
    private OrderDragListAdapter dragListAdapter;

    public ItemTouchCallBack(OrderDragListAdapter dragListAdapter, List<MenuBean> datas) {
        this.dragListAdapter = dragListAdapter;
        this.mDatas = datas;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // After the drop, every row is rebound to match the reordered list.
        dragListAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Only vertical dragging is allowed, and a swipe flag of 0 turns swiping off.
        final int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlag = 0;
        return makeMovementFlags(dragFlag, swipeFlag);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
        int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
        // A target past the end of the data list is clamped to the last item, so the swaps below
        // stay in range.
        if (target.getAdapterPosition() >= mDatas.size()) {
            toPosition = mDatas.size() - 1;
        }
        // Adjacent swaps shift the run between the two positions. Moving from 1 to 4 swaps (1,2),
        // (2,3) and (3,4), so the dragged item ends at 4 and the items that were at 2 to 4 each
        // move up one.
        if (fromPosition < toPosition) {
            //分别把中间所有的item的位置重新交换
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mDatas, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mDatas, i, i - 1);
            }
        }
        dragListAdapter.notifyItemMoved(fromPosition, toPosition);
        // Returning false means ItemTouchHelper does not call onMoved; the list and the adapter
        // were already updated above.
        return false;
    }


    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }
}
