/*
 * Rotates a bitmap by a fixed angle as a Glide transformation. The degrees value drives all three
 * identity checks: it is hashed into the disk cache key after the ID bytes, compared in equals and
 * mixed into hashCode. Two instances with the same angle therefore share cached results, while
 * different angles produce different keys.
 */
package app.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RotateTransformation extends BitmapTransformation {
    private static final String ID = "com.bumptech.glide.load.resource.bitmap.Rotate";
    private static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.Rotate".getBytes(Key.CHARSET);
    private final int degrees;

    public RotateTransformation(int degrees) {
        this.degrees = degrees;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Written as four big-endian bytes, so 90 degrees adds 00 00 00 5A to the digest.
        byte[] degreesData = ByteBuffer.allocate(4).putInt(this.degrees).array();
        messageDigest.update(degreesData);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The pool and the requested width and height are not used; only the stored angle affects
        // the output.
        return TransformationUtils.rotateImage(toTransform, this.degrees);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RotateTransformation) {
            RotateTransformation other = (RotateTransformation) o;
            return this.degrees == other.degrees;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal angles give equal hash codes.
        return Util.hashCode(-950519196, Util.hashCode(this.degrees));
    }
}
