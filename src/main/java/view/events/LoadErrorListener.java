/*
 * Callback for a failed page load, given the page index and the cause.
 */
package view.events;

/**加载异常监听器接口*/
public interface LoadErrorListener {
    void onLoadError(int index, Throwable throwable);
}
