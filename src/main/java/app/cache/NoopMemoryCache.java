/*
 * A cache that stores nothing. Sizes are always zero and remove always misses. put passes each
 * non-null resource straight to the removal listener.
 */
package app.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.engine.Resource;

public class NoopMemoryCache implements MemoryCache {
  private ResourceRemovedListener removalListener;

  @Override
  public long getMaxSize() {
    return 0;
  }

  @Override
  public long getCurrentSize() {
    return 0;
  }

  @Override
  public void setSizeMultiplier(float multiplier) {
    // Do nothing.
  }

  @Nullable
  @Override
  public Resource<?> remove(@NonNull Key key) {
    return null;
  }

  @Nullable
  @Override
  public Resource<?> put(@NonNull Key key,
      @Nullable Resource<?> resource) {
    // setResourceRemovedListener must be called before put receives a non-null resource, or this
    // call throws a NullPointerException.
    if (resource != null) {
      removalListener.onResourceRemoved(resource);
    }
    // Always null, because no earlier entry can exist for the key.
    return null;
  }

  @Override
  public void trimMemory(int level) {
    // Do nothing.
  }

  @Override
  public void clearMemory() {
    // Do nothing.
  }

  @Override
  public void setResourceRemovedListener(@NonNull ResourceRemovedListener listener) {
    removalListener = listener;
  }
}
