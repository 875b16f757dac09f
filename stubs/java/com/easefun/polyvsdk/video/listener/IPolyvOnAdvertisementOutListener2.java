/*
 * Stand-in for the Polyv video SDK (not served here): told when an advertisement is to be shown
 * (never here: there are no ads).
 */
package com.easefun.polyvsdk.video.listener;

import androidx.annotation.NonNull;

import com.easefun.polyvsdk.vo.PolyvADMatterVO;

public interface IPolyvOnAdvertisementOutListener2 {
    void onOut(@NonNull PolyvADMatterVO adMatter);
}
