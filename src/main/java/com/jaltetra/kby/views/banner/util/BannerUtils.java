package com.jaltetra.kby.views.banner.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Size helper of the banner views.
 */
public class BannerUtils {

    /**
     * Converts dp to pixels with the system display density.
     */
    public static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
