/*
 * Contract for a pool that hands out objects through acquire and takes them back through release.
 */
package app.pool;

public interface ObjectPool<T extends Poolable<T>> {

    void release(T obj);

    T acquire();
}
