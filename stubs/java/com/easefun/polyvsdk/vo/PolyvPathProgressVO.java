/*
 * Stand-in for the Polyv video SDK (not served here): the saved playback position of one path.
 */
package com.easefun.polyvsdk.vo;

public class PolyvPathProgressVO {
    private final String path;
    private final int progress;
    private final long saveTime;

    public PolyvPathProgressVO(String path, int progress, long saveTime) {
        this.path = path;
        this.progress = progress;
        this.saveTime = saveTime;
    }

    public String getPath() {
        return path;
    }

    public int getProgress() {
        return progress;
    }
}
