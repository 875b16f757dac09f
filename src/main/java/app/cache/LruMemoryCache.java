/*
 * Caches resources in memory by Key, bounded in bytes through Glide's LruCache. Each evicted
 * resource is reported to the registered removal listener.
 */
package app.cache;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.LruCache;

public class LruMemoryCache extends LruCache<Key, Resource<?>> implements MemoryCache {

  private ResourceRemovedListener removalListener;

  /**
   * Creates the cache.
   *
   * @param size The maximum size in bytes the in memory cache can use.
   */
  public LruMemoryCache(long size) {
    super(size);
  }

  @Override
  @SuppressLint("InlinedApi")
  public void trimMemory(int level) {
    // Levels compare numerically. TRIM_MEMORY_BACKGROUND and above empty the cache. UI_HIDDEN up
    // to just below BACKGROUND, or exactly RUNNING_CRITICAL, trims to half the max size; for
    // example, 100 MB becomes 50 MB. Any other lower level keeps everything.
    if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
      clearMemory();
    } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
        || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
      trimToSize(getMaxSize() / 2);
    }
  }

  @Override
  public void setResourceRemovedListener(@NonNull ResourceRemovedListener listener) {
    removalListener = listener;
  }

  @Override
  public int getSize(@Nullable Resource<?> item) {
    // A null entry takes the parent's default size. Otherwise the resource's own byte count is
    // used, which is what the size limit is measured against.
    if (item == null) {
      return super.getSize(null);
    } else {
      return item.getSize();
    }
  }

  @Override
  public void onItemEvicted(@NonNull Key key, @Nullable Resource<?> value) {
    // The listener stays null until it is set, so evictions before then are not reported.
    if (removalListener != null && value != null) {
      removalListener.onResourceRemoved(value);
    }
  }
}
