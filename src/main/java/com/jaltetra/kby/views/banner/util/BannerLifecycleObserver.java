/*
 * Receiver of start, stop and destroy callbacks, each given the lifecycle owner;
 * BannerLifecycleObserverAdapter forwards these to it.
 */
package com.jaltetra.kby.views.banner.util;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface BannerLifecycleObserver extends LifecycleObserver {

    void onDestroy(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

}
