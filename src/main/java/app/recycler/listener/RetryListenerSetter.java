package app.recycler.listener;

import androidx.annotation.Nullable;

/**
 * BaseQuickAdapter包装类适配器失败重试
 */
public interface RetryListenerSetter {
    /**
     * 设置重试
     *
     * @param loadMoreListener 回调
     */
    void setOnRetryListener(@Nullable LoadListener loadMoreListener);
}
