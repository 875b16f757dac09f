/*
 * Tracks paging for one list. A load request (startInit, loadMore or pullRefresh) moves loadState
 * out of DEFAULT and notifies onPageStateChanged; a later onLoadResult or onDataLoaded passes the
 * data to onPageLoaded and returns the state to DEFAULT. While a request is pending, further
 * requests are ignored, so each load needs a result call, reset or setDefaultState before the next
 * one can start. The page counter starts at and resets to pageSize, and only a non-empty load-more
 * result advances it.
 */
package app.dimen;

import com.jaltetra.kby.util.RefreshState;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 分页加载
 * <ul>
 * <li> {@link PageCallback} 接收分页的加载状态和结果数据</li>
 * <li> {@link PagingHelper#onLoadResult(List, boolean)} 提交读取结果</li>
 * </ul>
 */
public class PagingHelper<T extends List> {

    private final int pageSize;

    /**
     * Starts at pageSize, not zero; with pageSize 10, loadMore reports start index 11, and a
     * non-empty result moves the counter to 11.
     */
    private AtomicInteger pageIndex;

    private RefreshState loadState = RefreshState.DEFAULT;

    private PageCallback<T> callback;

    private Object tag;

    public interface PageCallback<T extends List> {
        /**
         * 当分页状态发生变化，将会通过该回调传递分页加载的状态。
         *
         * @param startIndex 开始加载的分页
         * @param loadState  分页加载状态
         */
        void onPageStateChanged(int startIndex, RefreshState loadState, Object tag);

        /**
         * 当加载结果到达，将会通过该回调
         *
         * @param result        结果数据
         * @param hasMore       是否还有更多数据
         * @param pageLoadState 分页加载状态
         * @param tag           业务层定义的TAG
         */
        void onPageLoaded(T result, boolean hasMore,
                          RefreshState pageLoadState, Object tag, Object extra);
    }

    public PagingHelper(int pageSize, PageCallback callback) {
        this(pageSize, callback, null);
    }

    public PagingHelper(int pageSize, PageCallback callback, String tag) {
        this.pageSize = pageSize;
        pageIndex = new AtomicInteger(pageSize);
        this.callback = callback;
        this.tag = tag;
    }

    /**
     * Acts as a gate: unless the state is idle it returns false and fires nothing, so a
     * pull-refresh issued during a load is dropped.
     */
    private boolean tryChangeState(int startIndex, RefreshState load) {
        if (this.loadState != RefreshState.DEFAULT) {
            return false;
        }

        this.loadState = load;
        callback.onPageStateChanged(startIndex, load, tag);

        return true;
    }

    public int getPageIndex() {
        return this.pageIndex.get();
    }

    public int getPageSize() {
        return pageSize;
    }

    public RefreshState getLoadState() {
        return loadState;
    }

    public void startInit() {
        tryChangeState(pageSize, RefreshState.INIT);
    }

    public void loadMore() {
        tryChangeState(pageIndex.get() + 1, RefreshState.LOAD_MORE);
    }

    public void pullRefresh() {
        tryChangeState(pageSize, RefreshState.PULL_REFRESH);
    }

    public void onLoadResult(T data, boolean hasMore) {
        onDataLoaded(data, hasMore, null);
    }

    public void onDataLoaded(T data, boolean hasMore, Object extra) {
        if (RefreshState.LOAD_MORE == this.loadState) {
            // On load-more, only non-empty data advances the page, so an empty last page can be
            // requested again; any other state resets the counter to pageSize.
            if (data != null && data.size() != 0) {
                pageIndex.incrementAndGet();
            }
        } else {
            pageIndex.set(pageSize);
        }

        // The callback still sees the request's state, and the state goes back to DEFAULT only
        // after it returns.
        callback.onPageLoaded(data, hasMore, loadState, tag, extra);
        this.loadState = RefreshState.DEFAULT;
    }


    /**
     * 重置分页状态到初始值
     */
    public void reset() {
        pageIndex.set(pageSize);
        this.loadState = RefreshState.DEFAULT;
    }

    /**
     * 跳转至指定页
     */
    public void setPageIndex(int index) {
        pageIndex.set(index);
    }

    /**
     * 设置加载更多状态
     */
    public RefreshState setLoadMoreState() {
        // Sets the state directly, bypassing the gate and firing no onPageStateChanged.
        this.loadState = RefreshState.LOAD_MORE;
        return this.loadState;
    }

    /**
     * 设置默认状态
     */
    public RefreshState setDefaultState() {
        this.loadState = RefreshState.DEFAULT;
        return this.loadState;
    }


}
