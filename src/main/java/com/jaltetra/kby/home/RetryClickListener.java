/*
 * Backs the retry dialog shown when tenant info fails: the left button reruns
 * HomeActivity.loadTenantInfo, and the right button does nothing.
 */
package com.jaltetra.kby.home;

import com.valdenix.baselibrary.views.dialog.IConfirmCancelClickListener;

class RetryClickListener implements IConfirmCancelClickListener {
    private final HomeActivity activity;

    public RetryClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void btnLeftClick() {
        activity.loadTenantInfo();
    }

    @Override
    public void btnRightClick() {
    }
}
