/*
 * Stand-in for the SensorsData analytics SDK (not served here): the hooks its build plugin inserts.
 * A click is kept as an $AppClick event; loadUrl2 follows the page's own loadUrl, and would only
 * attach the SDK's JS bridge, so it does nothing here.
 */
package com.sensorsdata.analytics.android.sdk;

import android.view.View;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
        if (view == null) return;
        JSONObject properties = new JSONObject();
        try {
            properties.put("$element_type", view.getClass().getSimpleName());
            if (view.getId() != View.NO_ID) {
                try {
                    properties.put("$element_id", view.getResources().getResourceEntryName(view.getId()));
                } catch (RuntimeException ignored) {
                    // id without a resource name
                }
            }
            if (view instanceof TextView) properties.put("$element_content", ((TextView) view).getText().toString());
        } catch (JSONException ignored) {
            // keys and values are plain strings
        }
        SensorsDataAPI.sharedInstance().track("$AppClick", properties);
    }

    public static void loadUrl2(View webView, String url) {
    }

    public static void loadUrl2(View webView, String url, Map<String, String> additionalHttpHeaders) {
    }
}
