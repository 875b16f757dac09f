/*
 * Stand-in for Umeng U-Share (not served here). share() records what was shared (see UMShareAPI)
 * and answers the listener: onStart at once, then onResult, or onError when the target's app is not
 * installed.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareAction {
    private final Activity activity;
    private String text;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (platform == null) throw new IllegalStateException("no platform set");
        UMShareAPI api = UMShareAPI.get(activity);
        boolean installed = api.isInstall(activity, platform);
        if (listener != null) listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!installed) {
                if (listener != null) listener.onError(platform, new IllegalStateException(platform + " app is not installed"));
                return;
            }
            try {
                api.record(new JSONObject().put("platform", platform.name()).put("text", text)
                        .put("media", media != null ? media.describe() : null));
            } catch (JSONException e) {
                if (listener != null) listener.onError(platform, e);
                return;
            }
            if (listener != null) listener.onResult(platform);
        });
    }
}
