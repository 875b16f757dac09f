/*
 * Stand-in for the Polyv video SDK (not served here): a vertical drag on the right half of the
 * video view, downward.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureRightDownListener {
    void callback(boolean start, boolean end);
}
