/*
 * Error callback given to fetchUserInfo after tenant info loads; onError is empty, so user-info
 * failures change nothing on screen.
 */
package com.jaltetra.kby.welcome;

import api.network.ErrorCallback;

class TenantCallback implements ErrorCallback {
    public final WelcomeActivity activity;

    public TenantCallback(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void onError(String str) {
    }
}
