/*
 * Stand-in for the Alipay SDK's PayTask (not served here). No payment can be made from this
 * machine, so every order is answered unpaid: resultStatus 4000 (payment failed), in the SDK's result
 * format. Like the real one, pay() blocks and must not run on the main thread.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Looper;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("PayTask.pay must not be called on the main thread");
        }
        return "resultStatus={4000};memo={no payment service on this machine};result={}";
    }
}
