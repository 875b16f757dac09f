package com.valdenix.baselibrary.utils.permission;

/**
 * Result of a PermissionRequester request.
 */
public interface PermissionCallback {

    /** Every permission asked for is granted. */
    void onSuccess();

    /** At least one permission was refused. */
    void onDenied();
}
