/*
 * Callback for a Throwable; ListenerDispatcher only stores it and returns it.
 */
package view.events;

/**错误监听器接口*/
public interface ErrorListener {
    void onError(Throwable throwable);
}
