/*
 * Wraps a Glide Resource<Bitmap> so it can be handed out as a Resource<BitmapDrawable>. Each get()
 * builds a new BitmapDrawable over the wrapped bitmap using the stored Resources. getSize, recycle
 * and initialize pass straight through to the wrapped resource, so pooling and size accounting
 * stay with it.
 */
package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.init.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.Glide;

public final class BitmapDrawableResource implements Resource<BitmapDrawable>, Initializable {
    private final Resources resources;
    private final Resource<Bitmap> bitmapResource;

    /**
     * Returns null instead of wrapping when there is no bitmap resource, so callers must check the
     * result.
     */
    @Nullable
    public static Resource<BitmapDrawable> create(@NonNull Resources resources, @Nullable Resource<Bitmap> bitmapResource) {
        return bitmapResource == null ? null : new BitmapDrawableResource(resources, bitmapResource);
    }

    @Deprecated
    public static BitmapDrawableResource ofContext(Context context, Bitmap bitmap) {
        // Looks up Glide's bitmap pool for the context; casting a null result from create is
        // allowed in Java and simply returns null.
        return (BitmapDrawableResource) create(context.getResources(), BitmapResource.obtain(bitmap, Glide.get(context).getBitmapPool()));
    }

    @Deprecated
    public static BitmapDrawableResource ofPool(Resources resources, BitmapPool bitmapPool, Bitmap bitmap) {
        return (BitmapDrawableResource) create(resources, BitmapResource.obtain(bitmap, bitmapPool));
    }

    @Override
    @NonNull
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override
    @NonNull
    public BitmapDrawable get() {
        // Each call makes a new drawable, and all of them share the one wrapped bitmap, so it must
        // not be recycled while any of them is still in use.
        return new BitmapDrawable(this.resources, this.bitmapResource.get());
    }

    @Override
    public int getSize() {
        return this.bitmapResource.getSize();
    }

    @Override
    public void initialize() {
        // Forwarded only when the wrapped resource implements this project's Initializable;
        // otherwise initialize does nothing.
        if (this.bitmapResource instanceof Initializable) {
            ((Initializable) this.bitmapResource).initialize();
        }
    }

    @Override
    public void recycle() {
        this.bitmapResource.recycle();
    }

    /**
     * Both arguments are checked with Preconditions, so a null fails at construction rather than
     * on the first get().
     */
    private BitmapDrawableResource(@NonNull Resources resources, @NonNull Resource<Bitmap> bitmapResource) {
        this.resources = Preconditions.checkNotNull(resources);
        this.bitmapResource = Preconditions.checkNotNull(bitmapResource);
    }
}
