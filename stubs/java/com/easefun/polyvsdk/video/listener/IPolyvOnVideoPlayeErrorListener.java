/*
 * Stand-in for the Polyv video SDK (not served here): told of a playback error, as text.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnVideoPlayeErrorListener {
    void onVideoPlayError(String errorReason, String errorMessage, String errorCode);
}
