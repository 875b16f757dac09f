/*
 * Stand-in for the Polyv video SDK (not served here): told when playback starts, pauses or reaches
 * the end.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPlayPauseListener {
    void onPause();

    void onPlay();

    void onCompletion();
}
