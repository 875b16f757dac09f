package app.dimen;

import android.content.Context;

/**
 * 两列网格列表项尺寸
 *
 */
public class GridItemSize {


    /**
     * These are cached once for the process and never recomputed, for example after rotation.
     */
    public static int itemWidth = 0;
    public static int itemHeight = 0;

    public static int getItemWidth(Context context) {
        if (itemWidth == 0) {
            // Subtracts 45dp of margins, then splits the rest into two columns.
            itemWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dpToPx(context, 45)) / 2;
        }
        return itemWidth;
    }


    public static int getItemHeight(Context context) {
        if (itemWidth == 0) {
            itemWidth = getItemWidth(context);
        }
        if (itemHeight == 0) {
            // The multiply happens before the integer division, so the height stays within a pixel
            // of 9/16 of the width, e.g. 170 gives 1530/16 = 95.
            itemHeight = itemWidth * 9 / 16;
        }
        return itemHeight;
    }


}
