/*
 * Stand-in for Matisse (com.zhihu.android:matisse, not served here): where a photo taken from the
 * picker is stored, and the FileProvider authority that shares it with the camera.
 */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
