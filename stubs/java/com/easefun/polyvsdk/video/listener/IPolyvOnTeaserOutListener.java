/*
 * Stand-in for the Polyv video SDK (not served here): told when a teaser is to be shown (never
 * here: there are no teasers).
 */
package com.easefun.polyvsdk.video.listener;

import androidx.annotation.NonNull;

public interface IPolyvOnTeaserOutListener {
    void onOut(@NonNull String url);
}
