/*
 * Tab-strip listener for RenewalIndexWebActivity that does nothing on select or reselect and never
 * intercepts a tab click, because interceptClick always returns false.
 */
package com.jaltetra.kby.renewal;

import com.flyco.tablayout.listener.OnTabSelectListener;

class TabSelectListener implements OnTabSelectListener {
    public final RenewalIndexWebActivity activity;

    public TabSelectListener(RenewalIndexWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
    }

    public boolean interceptClick(int position) {

        return false;
    }
}
