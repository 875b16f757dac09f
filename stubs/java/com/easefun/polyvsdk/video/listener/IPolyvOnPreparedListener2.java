/*
 * Stand-in for the Polyv video SDK (not served here): told when a video is ready to play.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPreparedListener2 {
    void onPrepared();
}
