/*
 * Stand-in for the Polyv video SDK (not served here): told when playback switches between video and
 * audio mode.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnChangeModeListener {
    void onChangeMode(String changedMode);
}
