/*
 * Single-method listener that receives a failure as a plain message string.
 */
package api.network;

public interface ErrorCallback {
    void onError(String error);
}
