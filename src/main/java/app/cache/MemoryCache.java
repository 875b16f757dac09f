/*
 * Contract for an in-memory resource cache with a byte-size limit, trimming under memory pressure
 * and a callback for each resource it drops. It is implemented by LruMemoryCache and
 * NoopMemoryCache.
 */
package app.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.engine.Resource;

public interface MemoryCache {
  /**
   * Invoked with each resource the cache drops instead of keeping it.
   */
  interface ResourceRemovedListener {
    void onResourceRemoved(@NonNull Resource<?> resource);
  }

  long getMaxSize();

  long getCurrentSize();

  void setSizeMultiplier(float multiplier);

  @Nullable
  Resource<?> remove(@NonNull Key key);

  @Nullable
  Resource<?> put(@NonNull Key key, @Nullable Resource<?> resource);

  void trimMemory(int level);

  void clearMemory();

  void setResourceRemovedListener(@NonNull ResourceRemovedListener listener);
}
