/*
 * Lets the user reorder a list of MenuBean rows by long-pressing and dragging them up or down.
 * During a drag, onMove moves the item through the list passed to the constructor, one adjacent
 * swap at a time, and then reports the move to the adapter. When the drag ends, clearView rebinds
 * every row. The list is reordered in place, so the reordered state is held by whatever owns that
 * list.
 */
package com.jaltetra.kby.views.renewal;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltetra.kby.beans.order.MenuBean;
import com.jaltetra.kby.renewal.adapter.RenewalDragListAdapter;

import java.util.Collections;
import java.util.List;

// 拖拽排序事件处理
public class ItemTouchCallBack extends ItemTouchHelper.Callback {

    private RenewalDragListAdapter dragListAdapter;
    private List<MenuBean> mDatas;

    public ItemTouchCallBack(RenewalDragListAdapter adapter, List<MenuBean> datas) {
        dragListAdapter = adapter;
        mDatas = datas;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Rebinds every row once the gesture finishes, after the per-step notifyItemMoved calls
        // made during the drag.
        dragListAdapter.notifyDataSetChanged();
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Only vertical dragging is allowed. The swipe flags are zero, so swiping never starts and
        // onSwiped stays empty.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {

        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // A target position past the end of the list is pulled back to the last valid index.
        if (toPosition >= mDatas.size()) {
            toPosition = mDatas.size() - 1;
        }
        // Adjacent swaps shift the dragged item and slide the items between up or down by one. For
        // example, from 1 to 3 runs swap(1,2) then swap(2,3), so the old item 1 ends at 3 and the
        // old items 2 and 3 move to 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mDatas, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mDatas, i, i - 1);
            }
        }
        dragListAdapter.notifyItemMoved(fromPosition, toPosition);
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Any row starts a drag on long press, with no drag handle needed.
        return true;
    }
}
