/*
 * Stand-in for Umeng U-Share (not served here). Knows whether a target's app is installed on this
 * device, and keeps the shares made (getSharedRecords()), as no platform is reached from here.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final List<JSONObject> shared = Collections.synchronizedList(new ArrayList<>());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String app;
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                app = "com.tencent.mm";
                break;
            case QQ:
            case QZONE:
                app = "com.tencent.mobileqq";
                break;
            case DINGTALK:
                app = "com.alibaba.android.rimet";
                break;
            default:
                return true; // e-mail and SMS need no app of their own
        }
        try {
            activity.getPackageManager().getPackageInfo(app, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    void record(JSONObject share) {
        shared.add(share);
    }

    /** Stand-in only: the shares made so far, oldest first. */
    public List<JSONObject> getSharedRecords() {
        return new ArrayList<>(shared);
    }
}
