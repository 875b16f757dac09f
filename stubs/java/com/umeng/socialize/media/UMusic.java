/*
 * Stand-in for Umeng U-Share (not served here): a music card, with the page it links to.
 */
package com.umeng.socialize.media;

import org.json.JSONException;
import org.json.JSONObject;

public class UMusic extends BaseMediaObject {
    private String targetUrl;

    public UMusic(String url) {
        super(url);
    }

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    @Override
    public JSONObject describe() throws JSONException {
        return super.describe().put("target_url", targetUrl);
    }
}
