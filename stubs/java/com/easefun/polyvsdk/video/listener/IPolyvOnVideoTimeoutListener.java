/*
 * Stand-in for the Polyv video SDK (not served here): told when buffering takes too long (never
 * here: nothing is buffered).
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnVideoTimeoutListener {
    void onBufferTimeout(int timeoutSecond, int times);
}
