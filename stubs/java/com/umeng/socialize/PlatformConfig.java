/*
 * Stand-in for Umeng U-Share (not served here): platform keys. No platform is reached from here, so
 * the keys are not used.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}
