/*
 * Stand-in for the Polyv video SDK (not served here): told the status code of a loaded video.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnVideoStatusListener {
    void onStatus(int status);
}
