/*
 * Keeps one process-wide WeChat API handle and rebuilds it when a different app ID is requested.
 * Each getter goes through registerApp, which recreates the handle only on a changed ID or when
 * none exists.
 */
package com.jaltetra.kby.manager;

import android.content.Context;
import android.text.TextUtils;

import com.jaltetra.kby.app.ApplicationConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxApiManager {

    //静态内部类
    public static class WxApiManagerHolder {
        public static WxApiManager instance = new WxApiManager();
    }

    public static WxApiManager getInstance() {
        return WxApiManagerHolder.instance;
    }

    /**
     * The field is static, so every caller shares whichever handle was created last.
     */
    private static IWXAPI wxApi;

    private String appId;

    private WxApiManager() {
    }

    private void registerApp(Context context, String appId) {
        // TextUtils.equals treats two nulls as equal. Calling first with "A" and then "A" reuses
        // the handle, and calling with "B" creates a new one.
        if (!TextUtils.equals(appId, this.appId) || wxApi == null) {
            this.appId = appId;
            wxApi = WXAPIFactory.createWXAPI(context, appId);
        }
    }

    public IWXAPI getWxApi() {
        registerApp(ApplicationConfig.getInstance(), "YOUR_WECHAT_APP_ID");
        return wxApi;
    }

    /**
     * A new handle is made only when none exists, so this returns whatever was last registered,
     * even for another app ID.
     */
    public IWXAPI getWxApiIfReady() {
        if (wxApi == null) {
            registerApp(ApplicationConfig.getInstance(), "YOUR_WECHAT_APP_ID");
        }
        return wxApi;
    }

    public IWXAPI getWxApiForAppId(String appId) {
        registerApp(ApplicationConfig.getInstance(), appId);
        return wxApi;
    }
}
