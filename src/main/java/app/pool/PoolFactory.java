/*
 * Callbacks a pool uses to create objects and to prepare them on acquire and on release.
 */
package app.pool;

public interface PoolFactory<T extends Poolable<T>> {

    void onRelease(T obj);

    void onAcquire(T obj);

    T newInstance();
}
