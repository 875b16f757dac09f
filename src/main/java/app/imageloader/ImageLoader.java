/*
 * Declares the contract for loading an image from a Uri into an ImageView. Callers can check
 * isSupported first. The load methods differ in whether the placeholder is a resource id or a
 * Drawable, and in whether an error image or a thumbnail is used.
 */
package app.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {

    boolean isSupported();

    void loadImage(Context context, int action, int placeholder, ImageView view, Uri uri);

    void loadThumbnail(Context context, int action, int placeholder, ImageView view, Uri uri);

    void loadWithPlaceholder(Context context, int action, Drawable placeholder, ImageView view, Uri uri);

    void loadWithErrorImage(Context context, int action, Drawable errorImage, ImageView view, Uri uri);
}
