/*
 * Handles taps on the poster screen's save button. It makes sure the activity has a
 * PermissionRequester, creating and storing one on the first tap so later taps reuse it. It then
 * asks for write-storage permission with a SavePermissionCallback that does the saving, reaching
 * the activity through the observer that installed this listener.
 */
package com.jaltetra.kby.poster;

import android.view.View;

import com.valdenix.baselibrary.utils.permission.PermissionRequester;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.valdenix.baselibrary.utils.permission.PermissionType;

class ShareClickListener implements View.OnClickListener {

    public final ShowPosterObserver observer;

    public ShareClickListener(ShowPosterObserver observer) {
        this.observer = observer;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (EduSharePostersActivity.getPermissionHelper(observer.activity) == null) {
            EduSharePostersActivity activity = observer.activity;
            EduSharePostersActivity.setPermissionHelper(activity, new PermissionRequester(activity));
        }
        PermissionType[] permissions = {PermissionType.WRITE_EXTERNAL_STORAGE};
        EduSharePostersActivity.getPermissionHelper(observer.activity)
                .requestPermissionsWithCallback(permissions, new SavePermissionCallback(this));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
