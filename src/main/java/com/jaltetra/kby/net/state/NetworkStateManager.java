package com.jaltetra.kby.net.state;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jaltetra.kby.app.ApplicationConfig;

import common.NetworkUtil;

/**
 * The current connection type, e.g. to warn before an upload over mobile data.
 */
public class NetworkStateManager {

    private static final NetworkStateManager instance = new NetworkStateManager();

    public static NetworkStateManager getInstance() {
        return instance;
    }

    public NetworkType getNetworkType() {
        NetworkInfo info = NetworkUtil.activeNetwork(ApplicationConfig.getInstance());
        if (info == null) return NetworkType.NONE;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE;
    }
}
