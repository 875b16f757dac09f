/*
 * Lets a pooled object carry an in-use flag and a link to a next object.
 */
package app.pool;

public interface Poolable<T> {

    boolean isInUse();

    void setInUse(boolean inUse);

    T getNext();

    void setNext(T next);
}
