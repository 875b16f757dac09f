/*
 * Starts a calendar sync for one task once the calendar permission request is granted, passing the
 * bridge activity's application context with the task id, account and calendar name; a denial does
 * nothing, so the page gets no reply from here.
 */
package com.jaltetra.kby.web;

import com.jaltetra.kby.net.CalendarSyncManager;

import com.valdenix.baselibrary.utils.permission.PermissionCallback;

class CalendarPermissionCallback implements PermissionCallback {
    private final JsBridge jsBridge;
    private final String taskId;
    private final String calendarAccount;
    private final String calendarName;

    public CalendarPermissionCallback(JsBridge jsBridge, String taskId, String calendarAccount, String calendarName) {
        this.jsBridge = jsBridge;
        this.taskId = taskId;
        this.calendarAccount = calendarAccount;
        this.calendarName = calendarName;
    }


    @Override
    public void onSuccess() {
        CalendarSyncManager.getInstance().startSync(jsBridge.activity.getApplicationContext(), taskId, calendarAccount, calendarName);
    }

    @Override
    public void onDenied() {
    }


}
