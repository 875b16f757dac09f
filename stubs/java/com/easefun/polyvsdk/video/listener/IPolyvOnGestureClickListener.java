/*
 * Stand-in for the Polyv video SDK (not served here): a tap on the video view.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureClickListener {
    void callback(boolean start, boolean end);
}
