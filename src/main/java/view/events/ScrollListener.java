package view.events;

public interface ScrollListener {
    /**
     * 页面滚动回调
     * @param pageIndex 触发滚动操作的页索引
     * @param offsetXY 当前滚动偏移量
     */
    void onScroll(int pageIndex, float offsetXY);
}
