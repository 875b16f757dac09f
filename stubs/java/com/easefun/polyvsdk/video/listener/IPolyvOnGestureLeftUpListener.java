/*
 * Stand-in for the Polyv video SDK (not served here): a vertical drag on the left half of the video
 * view, upward.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureLeftUpListener {
    void callback(boolean start, boolean end);
}
