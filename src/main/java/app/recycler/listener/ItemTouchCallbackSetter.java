package app.recycler.listener;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * One callback covers both drag-to-swap and swipe, and null is accepted.
 */
public interface ItemTouchCallbackSetter {
    /**
     * 设置 ItemTouchHelper.Callback
     *
     * 拖动交换和侧滑
     * 拖动交换：
     * 1，拖动－可以拖动
     * 2，不可拖动
     * 侧滑：
     * 1，右滑－可以右滑
     * 2，不可滑动
     *
     * @param itemTouchCallback 回调
     */
    void setItemTouchCallback(@Nullable ItemTouchHelper.Callback itemTouchCallback);
}
