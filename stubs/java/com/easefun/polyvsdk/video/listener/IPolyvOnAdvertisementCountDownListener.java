/*
 * Stand-in for the Polyv video SDK (not served here): the advertisement countdown (never here:
 * there are no ads).
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnAdvertisementCountDownListener {
    void onCountDown(int num);

    void onEnd();
}
