/*
 * Stand-in for the SensorsData analytics SDK (not served here). Calls are accepted and, once the SDK
 * is started (as the real one, it drops events before startWithConfigOptions), the events are kept
 * in memory (the last 1000); nothing is sent anywhere. getTrackedEvents() lists them.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    private static final int MAX_EVENTS = 1000;
    private final List<JSONObject> events = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean started;
    private volatile String loginId;

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        INSTANCE.started = true;
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance(Context context) {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
        if (!started) return;
        try {
            JSONObject event = new JSONObject();
            event.put("event", eventName);
            event.put("properties", properties != null ? new JSONObject(properties.toString()) : new JSONObject());
            event.put("login_id", loginId);
            event.put("time", System.currentTimeMillis());
            synchronized (events) {
                if (events.size() >= MAX_EVENTS) events.remove(0);
                events.add(event);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void trackAppInstall(JSONObject properties) {
        track("$AppInstall", properties);
    }

    public void login(String loginId) {
        this.loginId = loginId;
    }

    public void logout() {
        this.loginId = null;
    }

    /** Web pages would report through the SDK's JS bridge; here nothing is injected. */
    public void showUpWebView(WebView webView, boolean isSupportJellyBean) {
    }

    /** Stand-in only: the events tracked so far, oldest first. */
    public List<JSONObject> getTrackedEvents() {
        return new ArrayList<>(events);
    }
}
