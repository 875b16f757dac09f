/*
 * Bridges annotation-driven lifecycle events to a BannerLifecycleObserver. Once the adapter is
 * added to a Lifecycle, ON_START, ON_STOP and ON_DESTROY each log a debug line under the
 * BannerLifecycle tag and then call the matching observer method with the owner given at
 * construction. The owner and observer are both fixed at construction and never change.
 */
package com.jaltetra.kby.views.banner.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.colorlog.LogUtils;

public class BannerLifecycleObserverAdapter implements LifecycleObserver {

    private final LifecycleOwner mLifecycleOwner;
    private final BannerLifecycleObserver mObserver;

    public BannerLifecycleObserverAdapter(LifecycleOwner lifecycleOwner, BannerLifecycleObserver observer) {
        this.mLifecycleOwner = lifecycleOwner;
        this.mObserver = observer;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        LogUtils.logDebug("BannerLifecycle", "onDestroy");
        mObserver.onDestroy(mLifecycleOwner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        LogUtils.logDebug("BannerLifecycle", "onStart");
        mObserver.onStart(mLifecycleOwner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        LogUtils.logDebug("BannerLifecycle", "onStop");
        mObserver.onStop(mLifecycleOwner);
    }
}
