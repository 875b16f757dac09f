/*
 * Stand-in for the Polyv video SDK (not served here): whether a video was downloaded, and where.
 */
package com.easefun.polyvsdk.vo;

import java.io.File;

public class PolyvValidateLocalVideoVO {
    private final File file;

    public PolyvValidateLocalVideoVO(File file) {
        this.file = file;
    }

    public boolean hasLocalVideo() {
        return file != null && file.isFile();
    }

    /** The downloaded file (or where it will be), null without a download folder. */
    public File getFile() {
        return file;
    }
}
