/*
 * Answers the page with "1" through the bridge's webView when coarse location permission is
 * granted; a denial sends nothing back.
 */
package com.jaltetra.kby.web;

import com.valdenix.baselibrary.utils.permission.PermissionCallback;

class LocationPermissionCallback implements PermissionCallback {
    private final JsBridge jsBridge;

    public LocationPermissionCallback(JsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }


    @Override
    public void onSuccess() {

        WebViewJsUtils.locationPermission(jsBridge.webView, "1");

    }

    @Override
    public void onDenied() {
    }


}
