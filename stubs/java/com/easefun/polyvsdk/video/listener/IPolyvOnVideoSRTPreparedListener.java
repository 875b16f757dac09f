/*
 * Stand-in for the Polyv video SDK (not served here): told when subtitles are loaded (never here:
 * there are none).
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnVideoSRTPreparedListener {
    void onVideoSRTPrepared();
}
