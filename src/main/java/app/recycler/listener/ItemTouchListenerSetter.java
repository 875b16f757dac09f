package app.recycler.listener;

import androidx.annotation.Nullable;

/**
 * BaseQuickAdapter包装类适配器拖动交换监听回调
 */
public interface ItemTouchListenerSetter {
    /**
     * 侧滑监听
     *
     * @param onItemSwipeListener 回调
     */
    void setOnItemSwipeListener(@Nullable OnItemSwipeListener onItemSwipeListener);

    /** 拖动交换监听 */
    void setOnItemDragListener(@Nullable OnItemDragListener onItemDragListener);
}
