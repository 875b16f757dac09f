/*
 * Stand-in for the Polyv video SDK (not served here): the player as its listeners see it.
 */
package com.easefun.polyvsdk.video;

public interface IPolyvVideoView {
    boolean isPlaying();

    void start();

    void pause();

    void pause(boolean isAbandonAudioFocus, boolean fromUser);
}
