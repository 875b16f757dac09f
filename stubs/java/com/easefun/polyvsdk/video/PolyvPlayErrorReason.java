/*
 * Stand-in for the Polyv video SDK (not served here): why a video could not be played.
 */
package com.easefun.polyvsdk.video;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PolyvPlayErrorReason {
    /** No information on the video on this machine. */
    public static final int LOADING_VIDEO_ERROR = 20010;
    /** Local play was required and the video was not downloaded. */
    public static final int NOT_LOCAL_VIDEO = 20016;

    @IntDef({LOADING_VIDEO_ERROR, NOT_LOCAL_VIDEO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayErrorReason {
    }
}
