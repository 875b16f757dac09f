/*
 * Holds at most one of each page-view listener, plus two overlay drawers and an event handler, and
 * forwards each event to the matching target when one is set. Every dispatch method checks its
 * target for null, so an unset listener makes that event a silent no-op. The two boolean
 * dispatchers report whether anything received the event. The error listener and the drawers are
 * only stored here and handed back through getters.
 */
package view.events;

import android.view.MotionEvent;

import view.handler.EventHandler;
import view.model.ViewEvent;

public class ListenerDispatcher {

    private ErrorListener errorListener;
    private PageClickListener clickListener;
    private LongPressListener longPressListener;
    private PageChangeListener pageChangeListener;
    private LoadErrorListener loadErrorListener;
    private ScrollListener scrollListener;
    private PageTouchListener pageTouchListener;
    private TouchInterceptor interceptor;
    private OverlayDrawer frontDrawer;
    private OverlayDrawer backDrawer;
    private EventHandler eventHandler;

    // -------------------- 事件分发方法 --------------------
    /** 将事件交给事件处理器 */
    public void dispatchEvent(ViewEvent event) {
        if (eventHandler != null) {
            eventHandler.handle(event);
        }
    }

    public void dispatchPageClick(int pageIndex) {
        if (clickListener != null) {
            clickListener.onPageClick(pageIndex);
        }
    }

    public void dispatchLongPress(MotionEvent e) {
        if (longPressListener != null) {
            longPressListener.onLongPress(e);
        }
    }

    /**
     * Arguments arrive as (in, out), but the listener takes (outIndex, inIndex), so they are
     * swapped on the way through. Keep the swap in step if either signature changes.
     */
    public void dispatchPageChanged(int inPageIndex, int outPageIndex) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(outPageIndex, inPageIndex);
        }
    }

    /**
     * Returns true only when a load error listener received the error, so the caller can tell
     * whether it was reported.
     */
    public boolean dispatchLoadError(int pageIndex, Throwable e) {
        if (loadErrorListener != null) {
            loadErrorListener.onLoadError(pageIndex, e);
            return true;
        }
        return false;
    }

    public void dispatchScroll(int pageIndex, float offsetXY) {
        if (scrollListener != null) {
            scrollListener.onScroll(pageIndex, offsetXY);
        }
    }

    public void dispatchPageTouch(int pageIndex) {
        if (pageTouchListener != null) {
            pageTouchListener.onPageTouch(pageIndex);
        }
    }

    public boolean dispatchInterceptTouch(MotionEvent e) {
        // Returns false when no interceptor is set; otherwise the interceptor's answer is returned
        // unchanged.
        return interceptor != null && interceptor.onInterceptTouch(e);
    }

    // -------------------- 获取器 --------------------
    /** 获取最前面的覆盖层绘制器 */
    public OverlayDrawer getFrontDrawer() {
        return frontDrawer;
    }

    /** 获取最后面的覆盖层绘制器 */
    public OverlayDrawer getBackDrawer() {
        return backDrawer;
    }

    /** 获取错误监听器 */
    public ErrorListener getErrorListener() {
        return errorListener;
    }

    // -------------------- 监听器注册方法 --------------------
    /** 设置错误监听器 */
    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    /**
     * Replaces any earlier handler; passing null makes dispatchEvent a no-op. The other setters
     * behave the same way for their own dispatch method.
     */
    public void setEventHandler(EventHandler handler) {
        this.eventHandler = handler;
    }

    /** 设置最前面的覆盖层绘制器 */
    public void setFrontDrawer(OverlayDrawer drawer) {
        this.frontDrawer = drawer;
    }

    /** 设置最后面的覆盖层绘制器 */
    public void setBackDrawer(OverlayDrawer drawer) {
        this.backDrawer = drawer;
    }

    /** 设置点击事件监听器 */
    public void setPageClickListener(PageClickListener l) {
        this.clickListener = l;
    }

    /** 设置长按事件监听器 */
    public void setLongPressListener(LongPressListener l) {
        this.longPressListener = l;
    }

    /** 设置页面变化监听器 */
    public void setPageChangeListener(PageChangeListener l) {
        this.pageChangeListener = l;
    }

    /** 设置加载异常监听器 */
    public void setLoadErrorListener(LoadErrorListener l) {
        this.loadErrorListener = l;
    }

    public void setScrollListener(ScrollListener l) {
        this.scrollListener = l;
    }

    public void setPageTouchListener(PageTouchListener l) {
        this.pageTouchListener = l;
    }

    /** 设置触摸拦截器*/
    public void setInterceptor(TouchInterceptor interceptor) {
        this.interceptor = interceptor;
    }


}
