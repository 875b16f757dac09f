/*
 * Plain holder for app version, API version, update type, platform and download URL strings.
 */
package com.jaltetra.kby.beans.header;

//版本信息header
public class AppVersionHeader {
    public String appVersion;
    public String apiVersion;
    public String updateType;
    public String publishPlatform;
    public String downloadUrl;
}
