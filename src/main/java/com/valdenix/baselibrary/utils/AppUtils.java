package com.valdenix.baselibrary.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;

import java.io.File;

/**
 * App and device information.
 */
public class AppUtils {

    /** Set on first read by getCachedDeviceId; null forces a new read. */
    public static String cachedDeviceId;

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static int getAppNameLength(Context context) {
        return getAppName(context).length();
    }

    public static int getAppIconResId(Context context) {
        return context.getApplicationInfo().icon;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** The store channel, from the UMENG_CHANNEL meta-data; "" when there is none. */
    public static String getChannel(Context context) {
        String channel = getMetaData(context, "UMENG_CHANNEL");
        return channel == null ? "" : channel;
    }

    /** A string meta-data value of the application in the manifest, or null. */
    public static String getMetaData(Context context, String key) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null ? null : meta.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The WebView's user agent, so native requests look like the web pages' ones. */
    public static String getUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            return System.getProperty("http.agent", "");
        }
    }

    /** The device's ANDROID_ID (hardware ids are not readable by apps since Android 10). */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The device id, read once and cached; "" while reading it is not allowed.
     */
    public static String getCachedDeviceId(Context context, boolean allowed) {
        if (!allowed) return "";
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = getDeviceId(context);
        }
        return cachedDeviceId;
    }

    /** True in the app's main process (not in an SDK's :remote process). */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) return true;
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }

    /** Clears the web pages' cookies, storage and cache; must run on the main thread. */
    public static void clearWebData(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        WebStorage.getInstance().deleteAllData();
        new WebView(context).clearCache(true);
    }

    /** Deletes the contents of the app's internal and external cache directories. */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            deleteContents(f);
            f.delete();
        }
    }
}
