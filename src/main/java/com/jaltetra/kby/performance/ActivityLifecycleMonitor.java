/*
 * Watches every activity's lifecycle to report when the whole app goes to the background and when
 * it comes back. Creation, start, stop and destruction are forwarded to ActivityStack, which
 * decides whether the app is in the background. This class turns that into onBackground and
 * onForeground calls on the PerformanceCallback passed to register. One shared instance exists,
 * and no callback arrives until register has been called with the Application.
 */
package com.jaltetra.kby.performance;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import stack.ActivityStack;

public class ActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    private PerformanceCallback listener;
    /**
     * Stays false until the first background report, so launching the app never fires
     * onForeground; start, a stop into the background, then a new start gives onBackground
     * followed by onForeground.
     */
    private boolean pendingResume;

    private ActivityLifecycleMonitor() {
    }

    public static ActivityLifecycleMonitor getInstance() {
        return ActivityLifecycleMonitor.InstanceHolder.getInstance();
    }

    public void register(Application application, PerformanceCallback listener) {
        // 注册 Activity 生命周期回调监听
        application.registerActivityLifecycleCallbacks(this);
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        ActivityStack.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        ActivityStack.getInstance().onStart();
        listenerResume();
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        ActivityStack.getInstance().onStop();
        // Runs after the tracker has counted this stop, so isInBackground already reflects it.
        listenerStop();
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        ActivityStack.getInstance().removeActivity(activity);
    }

    private void listenerResume() {
        if (pendingResume) {
            pendingResume = false;
            // 应用从后台回到前台
            if (listener != null) {
                listener.onForeground();
            }
        }
    }

    private void listenerStop() {
        if (ActivityStack.getInstance().isInBackground()) {
            // 应用从前台退到后台
            if (listener != null) {
                listener.onBackground();
                pendingResume = true;
            }
        }
    }

    /**
     * INSTANCE is created when this holder class is first loaded, which the JVM does once and in a
     * thread-safe way.
     */
    public static class InstanceHolder {
        private static final ActivityLifecycleMonitor INSTANCE = new ActivityLifecycleMonitor();

        private InstanceHolder() {
        }

        public static ActivityLifecycleMonitor getInstance() {
            return INSTANCE;
        }
    }
}
