/*
 * Callback given to the user-info fetch after tenant info loads. It keeps the activity and ignores
 * the reported message.
 */
package com.jaltetra.kby.home;

import api.network.ErrorCallback;

class TenantInfoCallback implements ErrorCallback {
    private final HomeActivity activity;

    public TenantInfoCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onError(String errorMsg) {
    }
}
