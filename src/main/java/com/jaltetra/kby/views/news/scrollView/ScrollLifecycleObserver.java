/*
 * The callbacks that ScrollLifecycleObserverAdapter forwards the start, stop and destroy lifecycle
 * events to, each with the owner.
 */
package com.jaltetra.kby.views.news.scrollView;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface ScrollLifecycleObserver extends LifecycleObserver {
    void onDestroy(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);
}
