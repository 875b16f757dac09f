package view.events;

public interface PageTouchListener {
    /**
     * 页面被点击回调
     * @param pageIndex 触发点击事件的页索引
     */
    void onPageTouch(int pageIndex);
}
