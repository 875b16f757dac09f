package app.recycler.listener;

import androidx.annotation.Nullable;

/**
 * BaseQuickAdapter包装类适配器设置回调接口
 */
public interface AdapterListenerSetter {
    /**
     * set item click listener
     * item条目监听
     *
     * @param listener 回调
     */
    void setOnItemClickListener(@Nullable ItemClickListener listener);

    /**
     * set item children view click listener
     * item条目子view监听
     *
     * @param listener 回调
     */
    void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener);

    /**
     * set item long click listener
     * item条目长按监听
     *
     * @param listener 回调
     */
    void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener);

    /**
     * set item children view long click listener
     * item条目子view长按监听
     *
     * @param listener 回调
     */
    void setOnItemChildLongClickListener(@Nullable OnItemChildLongClickListener listener);

    /**
     * 为 GridLayoutManager 设置 span size 监听 ，它的存在的感义，就是更改列数，不要开发者自己再稍微改改原GridLayoutManager，再setLayout到RecyclerView
     * @param spanSizeLookup 回调
     */
    void setGridSpanSizeLookup(@Nullable SpanSizeLookup spanSizeLookup);

}
