/*
 * Stand-in for Aliyun RealIdentity (not served here). No check can be made from this machine: a
 * check is answered AUDIT_NOT (not verified), unless the setting kby.rpverify.result (system
 * property, else environment variable KBY_RPVERIFY_RESULT) names another outcome, AUDIT_PASS or
 * AUDIT_FAIL. A check without a verify token always fails.
 */
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RPVerify {

    public static void init(Context context) {
    }

    public static void start(Context context, String verifyToken, RPEventListener listener) {
        RPResult result;
        ErrorCode code;
        if (TextUtils.isEmpty(verifyToken)) {
            result = RPResult.AUDIT_FAIL;
            code = new ErrorCode("-1", "no verify token");
        } else {
            String setting = System.getProperty("kby.rpverify.result");
            if (setting == null) setting = System.getenv("KBY_RPVERIFY_RESULT");
            result = RPResult.AUDIT_NOT;
            for (RPResult r : RPResult.values()) {
                if (r.name().equals(setting)) result = r;
            }
            code = result == RPResult.AUDIT_PASS ? new ErrorCode("0", "passed (setting on this machine)")
                    : new ErrorCode("-1", result == RPResult.AUDIT_FAIL ? "failed (setting on this machine)"
                    : "no verification service on this machine");
        }
        RPResult answer = result;
        new Handler(Looper.getMainLooper()).post(() -> listener.onFinish(answer, code));
    }
}
