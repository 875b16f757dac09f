/*
 * Single-method callback that hands one boolean outcome back to its caller.
 */
package app.dimen;

/**
 * Boolean回调
 *
 */
public interface BooleanCallback {

    void onResult(boolean result);
}
