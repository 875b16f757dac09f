/*
 * Callback to retry a failed load, set through RetryListenerSetter.setOnRetryListener.
 */
package app.recycler.listener;

public interface LoadListener {

  void onRetry();
}
