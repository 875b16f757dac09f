/*
 * Single-method callback that hands one String result back to its caller.
 */
package app.dimen;

/**
 * String类型回调
 *
 */
public interface StringCallback {

    void onResult(String result);
}
