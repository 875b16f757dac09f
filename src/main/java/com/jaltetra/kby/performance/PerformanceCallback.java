package com.jaltetra.kby.performance;

/**
 * Told by ActivityLifecycleMonitor when the whole app leaves or returns to the foreground.
 */
public interface PerformanceCallback {
    void onForeground();

    void onBackground();
}
