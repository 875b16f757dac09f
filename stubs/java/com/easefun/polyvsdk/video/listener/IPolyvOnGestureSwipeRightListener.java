/*
 * Stand-in for the Polyv video SDK (not served here): a horizontal drag to the right on the video
 * view.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureSwipeRightListener {
    void callback(boolean start, int times, boolean end);
}
