package com.jaltetra.kby.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.jaltetra.kby.R;

import java.io.OutputStream;

import app.dimen.ToastUtil;

/**
 * Saves a bitmap into the shared Pictures collection through MediaStore (Android Q and later) and tells the
 * user whether it was saved.
 */
public class ImageSaver {

    public static Uri saveToMediaStore(Context context, Bitmap bitmap, String name, Bitmap.CompressFormat format, boolean recycle) {
        boolean png = format == Bitmap.CompressFormat.PNG;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + (png ? ".png" : ".jpg"));
        values.put(MediaStore.Images.Media.MIME_TYPE, png ? "image/png" : "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri != null) {
            try (OutputStream out = resolver.openOutputStream(uri)) {
                bitmap.compress(format, 100, out);
            } catch (Exception e) {
                resolver.delete(uri, null, null);
                uri = null;
            }
        }
        if (recycle) {
            bitmap.recycle();
        }
        ToastUtil.showShortToastRes(context, uri != null ? R.string.save_image : R.string.save_image_fail);
        return uri;
    }
}
