/*
 * Stand-in for the Polyv video SDK (not served here): a vertical drag on the left half of the video
 * view, downward.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureLeftDownListener {
    void callback(boolean start, boolean end);
}
