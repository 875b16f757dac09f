/*
 * Stand-in for Umeng U-Share (not served here): what a share carries besides its text.
 */
package com.umeng.socialize.media;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseMediaObject {
    protected final String url;
    private String title;
    private String description;
    private UMImage thumb;

    protected BaseMediaObject(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** Stand-in only: a plain description of the media, as recorded by a share. */
    public JSONObject describe() throws JSONException {
        return new JSONObject().put("type", getClass().getSimpleName()).put("url", url).put("title", title)
                .put("description", description).put("thumb", thumb != null && thumb != this ? thumb.url : null);
    }
}
