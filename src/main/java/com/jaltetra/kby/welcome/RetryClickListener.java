/*
 * Listener for the tenant-info error dialog: the left button calls loadTenantInfo again,
 * restarting the loading view and the request, and the right button does nothing.
 */
package com.jaltetra.kby.welcome;

import com.valdenix.baselibrary.views.dialog.IConfirmCancelClickListener;

class RetryClickListener implements IConfirmCancelClickListener {
    public final WelcomeActivity activity;

    public RetryClickListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void btnLeftClick() {
        this.activity.loadTenantInfo();
    }

    @Override
    public void btnRightClick() {
    }
}
