/*
 * Connects a Lifecycle to a ScrollLifecycleObserver. Once added with addObserver, it receives
 * ON_START, ON_STOP and ON_DESTROY through @OnLifecycleEvent methods. Each method logs the event
 * under the "verticalTextView" tag and calls the matching observer method. Other lifecycle events
 * are not forwarded.
 */
package com.jaltetra.kby.views.news.scrollView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.colorlog.LogUtils;

public class ScrollLifecycleObserverAdapter implements LifecycleObserver {

    private final ScrollLifecycleObserver mObserver;

    private final LifecycleOwner mLifecycleOwner;

    /**
     * The owner is kept so that the observer receives the same owner on every forwarded event.
     */
    public ScrollLifecycleObserverAdapter(LifecycleOwner owner,
                                          ScrollLifecycleObserver observer) {
        mLifecycleOwner = owner;
        mObserver = observer;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        LogUtils.logDebug("verticalTextView", "onDestroy");
        mObserver.onDestroy(mLifecycleOwner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        LogUtils.logDebug("verticalTextView", "onStart");
        mObserver.onStart(mLifecycleOwner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        LogUtils.logDebug("verticalTextView", "onStop");
        mObserver.onStop(mLifecycleOwner);
    }
}
