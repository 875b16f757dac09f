package com.valdenix.baselibrary.utils.part;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Requires API 29 because RELATIVE_PATH and the Downloads collection are used.
 */
@RequiresApi(api = Build.VERSION_CODES.Q)
public class MediaStoreItemInserter {
    public ContentResolver contentResolver;
    public ContentValues contentValues;
    public Uri insertUri;

    /**
     * Inserts the row as soon as the object is built. insertUri is whatever insert returned and can
     * be null when the insert is refused.
     */
    public MediaStoreItemInserter(Context context, String fileName, String mimeType) throws Exception {
        contentResolver = context.getContentResolver();
        contentValues = this.buildContentValues(mimeType, fileName);
        insertUri = contentResolver.insert(getContentUri(mimeType), contentValues);
    }

    /**
     * mimeType must be non-null. For "image/png" and "a.png" the row goes to Pictures/ValdeNix.
     * Audio and download rows get no DESCRIPTION.
     */
    public ContentValues buildContentValues(String mimeType, String fileName) {
        ContentValues values = new ContentValues();
        if (mimeType.contains("image/")) {
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.ImageColumns.DESCRIPTION, fileName);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + DirectoryUtils.appDirName);
        } else if (mimeType.contains("video/")) {
            values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.Video.VideoColumns.DESCRIPTION, fileName);
            values.put(MediaStore.Video.VideoColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.Video.VideoColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/" + DirectoryUtils.appDirName);
        } else if (mimeType.contains("audio/")) {
            values.put(MediaStore.Audio.AudioColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.Audio.AudioColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.Audio.AudioColumns.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + "/" + DirectoryUtils.appDirName);
        } else {
            values.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
            values.put(MediaStore.Downloads.MIME_TYPE, mimeType);
            values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/" + DirectoryUtils.appDirName);
        }
        return values;
    }

    /**
     * Must branch the same way as buildContentValues so the values match the collection they are
     * inserted into.
     */
    public Uri getContentUri(String mimeType) {
        if (mimeType.contains("image/")) {
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (mimeType.contains("video/")) {
            return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if (mimeType.contains("audio/")) {
            return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        } else {
            return MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        }
    }

    /**
     * Writes the bitmap into the row (PNG when png, else JPEG at quality 100), then clears
     * IS_PENDING. The stream is closed, also when the write fails, before the flag is cleared, so
     * the image stays hidden until it is fully written.
     */
    public void writeBitmap(Bitmap bitmap, boolean png) throws IOException {
        OutputStream os = contentResolver.openOutputStream(insertUri);
        try {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, os);
        } finally {
            os.close();
        }
        contentValues.clear();
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
        update();
    }

    public void update() {
        // Writes the same values again to the row created in the constructor. insertUri must be
        // non-null.
        contentResolver.update(insertUri, contentValues, null, null);
    }
}
