/*
 * Stand-in for the Polyv video SDK (not served here): told of a playback error as a
 * PolyvPlayErrorReason code; true when handled.
 */
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.video.PolyvPlayErrorReason;

public interface IPolyvOnVideoPlayErrorListener2 {
    boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int errorReason);
}
