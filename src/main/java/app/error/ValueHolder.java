/*
 * Contract for an object that holds one untyped value that can be set and read.
 */
package app.error;

public interface ValueHolder {
    void setValue(Object value);

    Object getValue();
}
