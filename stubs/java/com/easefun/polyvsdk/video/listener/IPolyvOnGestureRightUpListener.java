/*
 * Stand-in for the Polyv video SDK (not served here): a vertical drag on the right half of the
 * video view, upward.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureRightUpListener {
    void callback(boolean start, boolean end);
}
