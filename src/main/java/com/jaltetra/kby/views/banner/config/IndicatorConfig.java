package com.jaltetra.kby.views.banner.config;

import com.jaltetra.kby.views.banner.util.BannerUtils;

/**
 * Look and place of a banner indicator; sizes are in pixels.
 */
public class IndicatorConfig {
    /** Values of {@link #gravity}. */
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

    public int gravity = CENTER;
    public Margins margins = new Margins(0, 0, 0, (int) BannerUtils.dp2px(5));
    public int normalWidth = (int) BannerUtils.dp2px(5);
    public int selectedWidth = (int) BannerUtils.dp2px(7);
    public int height = (int) BannerUtils.dp2px(3);
    public int space = (int) BannerUtils.dp2px(4);
    public int radius = (int) BannerUtils.dp2px(3);
    public int normalColor = 0x88FFFFFF;
    public int selectedColor = 0xFFFFFFFF;

    public static class Margins {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;

        public Margins(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
            this.leftMargin = leftMargin;
            this.topMargin = topMargin;
            this.rightMargin = rightMargin;
            this.bottomMargin = bottomMargin;
        }
    }
}
