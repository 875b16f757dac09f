/*
 * Stand-in for the Polyv video SDK (not served here): end of a teaser (never here: there are no
 * teasers).
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnTeaserCountDownListener {
    void onEnd();
}
