/*
 * Stand-in for the Umeng common SDK (not served here): start-up of the Umeng SDKs. Nothing is
 * reported anywhere, so there is nothing to set up.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
