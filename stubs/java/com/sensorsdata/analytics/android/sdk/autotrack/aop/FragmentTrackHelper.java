/*
 * Stand-in for the SensorsData analytics SDK (not served here): fragment page-view hooks its build
 * plugin inserts. A fragment that comes into view is kept as an $AppViewScreen event.
 */
package com.sensorsdata.analytics.android.sdk.autotrack.aop;

import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentTrackHelper {

    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle savedInstanceState) {
    }

    public static void trackFragmentResume(Object fragment) {
        screen(fragment);
    }

    public static void trackFragmentPause(Object fragment) {
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        if (!hidden) screen(fragment);
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        if (isVisibleToUser) screen(fragment);
    }

    private static void screen(Object fragment) {
        try {
            SensorsDataAPI.sharedInstance().track("$AppViewScreen",
                    new JSONObject().put("$screen_name", fragment.getClass().getName()));
        } catch (JSONException ignored) {
            // plain string value
        }
    }
}
