package com.jaltetra.kby.app;

import android.app.Application;
import android.speech.SpeechRecognizer;

import com.alibaba.security.realidentity.RPVerify;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.performance.ActivityLifecycleMonitor;
import com.jaltetra.kby.performance.PerformanceCallback;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.valdenix.baselibrary.utils.AppUtils;

import java.io.File;
import java.io.InputStream;

import api.network.GlideUrlLoader;

import app.colorlog.LogUtils;
import app.common.AppConstants;
import app.common.UrlBuilder;
import cn.jpush.android.api.JPushInterface;
import context.AppContextHolder;

/**
 * The Application. SDKs are set up only once the user has accepted the agreement (initSdks) or
 * when a feature first needs them; their keys come from the manifest's meta-data, not from code.
 */
public class ApplicationConfig extends Application {

    private static ApplicationConfig instance;
    private boolean sdksReady;

    public static ApplicationConfig getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContextHolder.provider = new AppContextHolder(this);
        // ucs pages (the agreement's links among them) follow the kby.baseUrl setting, as ApiClient2 does
        UrlBuilder.webBaseUrl = ApiClient2.baseUrl();
        // Image requests carry the user's encrypted token (TokenStreamFetcher).
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new GlideUrlLoader.Factory());
        // The monitor also feeds ActivityStack, which knows the top activity.
        ActivityLifecycleMonitor.getInstance().register(this, new PerformanceCallback() {
            @Override
            public void onForeground() {
                LogUtils.logInfo("ApplicationConfig", "app in foreground");
            }

            @Override
            public void onBackground() {
                LogUtils.logInfo("ApplicationConfig", "app in background");
            }
        });
    }

    /**
     * Push, analytics and video SDKs; called after the privacy agreement, once per process.
     */
    public void initSdks() {
        if (sdksReady) return;
        sdksReady = true;
        JPushInterface.setDebugMode(AppConstants.IS_DEBUG);
        JPushInterface.init(this);
        SensorsDataAPI.startWithConfigOptions(this,
                new SAConfigOptions(AppUtils.getMetaData(this, "SENSORS_SERVER_URL")));
        PolyvSDKClient.getInstance().initSetting(this);
    }

    /**
     * Share SDK; a null app key and channel make it read UMENG_APPKEY / UMENG_CHANNEL meta-data.
     */
    public void initUmeng() {
        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
        PlatformConfig.setWeixin(AppConstants.WECHAT_APP_ID, null);
    }

    /** Real-person check SDK, before RPVerify.start. */
    public void initRealIdentity() {
        RPVerify.init(this);
    }

    /** Speech for the recording screen: no vendor SDK is named, the platform recognizer is used. */
    public void initSpeech() {
        LogUtils.logInfo("ApplicationConfig", "speech recognition available: "
                + SpeechRecognizer.isRecognitionAvailable(this));
    }

    /** Where course videos are downloaded for offline play. */
    public void initDownloadDir() {
        File base = getExternalFilesDir(null);
        File dir = new File(base != null ? base : getFilesDir(), "polyvdownload");
        dir.mkdirs();
        PolyvSDKClient.getInstance().setDownloadDir(dir);
    }
}
