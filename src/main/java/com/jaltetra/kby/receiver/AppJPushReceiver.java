/*
 * Handles push broadcasts from the JPush SDK. onReceive first hands every broadcast to
 * PushAutoTrackHelper, then acts only on the notification-opened action; registration, custom
 * message, notification-received and connection actions are ignored. For an opened notification,
 * forwardOpenedMessage parses the cn.jpush.android.EXTRA string. When that string is a non-empty
 * JSON object with a type key, it is re-sent through LocalBroadcastHelper as a jPushMessageReceived
 * intent. describeBundle turns a bundle's extras into newline-separated key/value text.
 */
package com.jaltetra.kby.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jaltetra.kby.manager.LocalBroadcastHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Iterator;

import app.colorlog.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class AppJPushReceiver extends BroadcastReceiver {
    private static final String TAG = "AppJPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs before the try block, so the tracking helper sees every broadcast, including ones
        // whose handling later throws.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // Any exception during dispatch is caught and dropped, so the receiver always returns
        // normally. One example is a null extras bundle reaching forwardOpenedMessage.
        try {
            Bundle bundle = intent.getExtras();

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())
                    || "cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())
                    || "cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                // 注册、自定义消息和收到通知时不做处理
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                forwardOpenedMessage(context, bundle);
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // 连接状态变化不做处理
            }
        } catch (Exception e) {
        }
    }

    // 拼接所有的 intent extra 数据
    private static String describeBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each key is read with the getter for its known type: the notification id as an int and
        // the connection flag as a boolean. Any other key goes through the generic get.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.logDebug(TAG, "This message has no Extra data");
                } else {
                    try {
                        // The extra is expanded into one line per JSON key, each labelled with the
                        // EXTRA key. For example, {"type":"a","id":"7"} yields two lines. Invalid
                        // JSON only logs and adds nothing for this key.
                        JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                        Iterator<String> it = json.keys();
                        while (it.hasNext()) {
                            String myKey = it.next();
                            sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                        }
                    } catch (JSONException e) {
                        LogUtils.logInfo(TAG, "Get message extra JSON error!");
                    }
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    // 通知被点开时，转发带 type 的附加数据
    private void forwardOpenedMessage(Context context, Bundle bundle) {
        // A missing extra gives null, which TextUtils.isEmpty treats like an empty string, so
        // nothing is sent.
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject extraJson = new JSONObject(extra);
                if (extraJson.length() > 0) {
                    if (extraJson.has("type")) {
                        Intent extraIntent = new Intent("jPushMessageReceived");
                        // The original string is forwarded, not the parsed object. Only the
                        // presence of type is checked, never its value.
                        extraIntent.putExtra("jPushExtras", extra);
                        LocalBroadcastHelper.getInstance(context).sendBroadcast(extraIntent);
                    }
                }
            } catch (JSONException ignored) {
            }
        }
    }
}
