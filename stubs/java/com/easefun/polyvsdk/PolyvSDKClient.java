/*
 * Stand-in for the Polyv video SDK (not served here): the SDK's settings (application context,
 * download folder, viewer). No vendor server is reached, so HTTP DNS has nothing to act on.
 */
package com.easefun.polyvsdk;

import android.content.Context;

import com.easefun.polyvsdk.po.PolyvViewerInfo;

import java.io.File;

public class PolyvSDKClient {
    private static final PolyvSDKClient INSTANCE = new PolyvSDKClient();
    private static Context applicationContext;
    private final PolyvViewerInfo viewerInfo = new PolyvViewerInfo();
    private File downloadDir;

    public static PolyvSDKClient getInstance() {
        return INSTANCE;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public void initSetting(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public void enableHttpDns(boolean enable) {
    }

    public PolyvViewerInfo getViewerInfo() {
        return viewerInfo;
    }

    public void setDownloadDir(File downloadDir) {
        this.downloadDir = downloadDir;
    }

    public File getDownloadDir() {
        return downloadDir;
    }
}
