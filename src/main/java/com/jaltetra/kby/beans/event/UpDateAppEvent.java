/*
 * Carries an app version string, stored exactly as given.
 */
package com.jaltetra.kby.beans.event;

public class UpDateAppEvent {
    public String appVersion;

    public UpDateAppEvent(String appVersion) {
        this.appVersion = appVersion;
    }
}
