/*
 * Stand-in for the Polyv video SDK (not served here): a horizontal drag to the left on the video
 * view.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureSwipeLeftListener {
    void callback(boolean start, int times, boolean end);
}
