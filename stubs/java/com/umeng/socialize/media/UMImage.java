/*
 * Stand-in for Umeng U-Share (not served here): an image given by URL, resource or bitmap.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {

    public UMImage(Context context, String url) {
        super(url);
    }

    public UMImage(Context context, int resId) {
        super("res:" + resId);
    }

    public UMImage(Context context, Bitmap bitmap) {
        super(bitmap != null ? "bitmap:" + bitmap.getWidth() + "x" + bitmap.getHeight() : null);
    }
}
