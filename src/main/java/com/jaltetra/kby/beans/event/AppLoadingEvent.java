/*
 * Bundles a load status code, an integer progress and a total size already formatted as text.
 */
package com.jaltetra.kby.beans.event;

public class AppLoadingEvent {

    public int loadStatus;
    public int loadProgress;
    public String loadTotalSize;

    public AppLoadingEvent(int loadStatus, int loadProgress, String loadTotalSize){
        this.loadStatus = loadStatus;
        this.loadProgress = loadProgress;
        this.loadTotalSize = loadTotalSize;
    }
}
