/*
 * Stand-in for the SensorsData analytics SDK (not served here): start-up options. The server URL is
 * kept but never used, as nothing is sent.
 */
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    final String serverUrl;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
