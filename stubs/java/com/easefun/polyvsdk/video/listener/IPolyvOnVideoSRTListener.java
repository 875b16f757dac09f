/*
 * Stand-in for the Polyv video SDK (not served here): told the subtitle line to show (never here:
 * there are none).
 */
package com.easefun.polyvsdk.video.listener;

import androidx.annotation.Nullable;

import com.easefun.polyvsdk.srt.PolyvSRTItemVO;

public interface IPolyvOnVideoSRTListener {
    void onVideoSRT(@Nullable PolyvSRTItemVO subtitle);
}
