package app.recycler.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Returns how many grid spans the item at position occupies.
 */
public interface SpanSizeLookup {
    /**
     * @param gridLayoutManager 回调
     * @param viewType          type类型
     * @param position          回调item位置
     * @return 返回spansize长度
     */
    int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int viewType, int position);
}
