package com.valdenix.polyvcourse.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Network state for the player, with a listener called when it changes; the listening ends when the
 * activity is destroyed.
 */
public class PlayerNetworkHelper {
    public static final int NONE = 0;
    public static final int WIFI = 1;
    public static final int MOBILE = 2;

    public interface NetworkChangeListener {
        void onNetworkChanged(int netState);
    }

    private final Activity activity;
    private final ConnectivityManager connectivity;
    private NetworkChangeListener listener;
    private BroadcastReceiver receiver;

    public PlayerNetworkHelper(Activity activity) {
        this.activity = activity;
        connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void setNetworkChangeListener(NetworkChangeListener listener) {
        this.listener = listener;
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The sticky broadcast on registering is the current state, not a change.
                if (!isInitialStickyBroadcast() && PlayerNetworkHelper.this.listener != null) {
                    PlayerNetworkHelper.this.listener.onNetworkChanged(state());
                }
            }
        };
        activity.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY && receiver != null) {
                    activity.unregisterReceiver(receiver);
                    receiver = null;
                }
            });
        }
    }

    private int state() {
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        int type = info.getType();
        return type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET ? WIFI : MOBILE;
    }

    public boolean isConnected() {
        return state() != NONE;
    }

    public boolean isDisconnected() {
        return state() == NONE;
    }

    public boolean isWifiConnected() {
        return state() == WIFI;
    }
}
