/*
 * Stand-in for the Polyv video SDK (not served here): its logger, writing to Android's log.
 */
package com.easefun.polyvsdk.log;

import android.util.Log;

public class PolyvCommonLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void exception(Throwable t) {
        Log.e("PolyvCommonLog", String.valueOf(t.getMessage()), t);
    }
}
