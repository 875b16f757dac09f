/*
 * Stand-in for the Polyv video SDK (not served here): why a download failed.
 */
package com.easefun.polyvsdk;

public class PolyvDownloaderErrorReason {
    public enum ErrorType {
        DOWNLOAD_DIR_IS_NULL, VIDEO_NOT_FOUND, WRITE_FAILURE
    }

    private final ErrorType type;
    private final String cause;

    public PolyvDownloaderErrorReason(ErrorType type, String cause) {
        this.type = type;
        this.cause = cause;
    }

    public ErrorType getType() {
        return type;
    }

    @Override
    public String toString() {
        return type + ": " + cause;
    }
}
