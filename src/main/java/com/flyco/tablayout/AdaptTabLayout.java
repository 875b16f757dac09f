package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * SlidingTabLayout that adapts to the width it is given: when all titles fit in that width, the tabs
 * share it equally; otherwise they keep their own widths and the strip scrolls.
 */
public class AdaptTabLayout extends SlidingTabLayout {

    public AdaptTabLayout(Context context) {
        super(context);
    }

    public AdaptTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** availableWidth in pixels, e.g. the screen width less the margins. */
    public void setViewPager(ViewPager viewPager, String[] titles, int availableWidth) {
        setViewPager(viewPager, titles);
        Paint paint = new Paint();
        paint.setTextSize(getTextsize());
        float needed = 0;
        for (String title : titles) {
            needed += paint.measureText(title) + 2 * getTabPadding();
        }
        if (titles.length > 0 && needed <= availableWidth) {
            setTabSpaceEqual(false);
            // setTabWidth takes dp.
            setTabWidth(availableWidth / (float) titles.length / getResources().getDisplayMetrics().density);
        }
    }
}
