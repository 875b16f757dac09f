/*
 * Compound view that inflates a tab strip with no pager, plus a divider line above it. It passes
 * titles and the tab-selection listener through to the strip. setMarginTop turns a theme code into
 * the strip's top margin and the line's visibility.
 */
package com.jaltetra.kby.views.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.BaseView;
import com.flyco.tablayout.SlidingTabNoPagerLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import app.dimen.DensityUtil;

public class TabLayoutView extends BaseView {

    private SlidingTabNoPagerLayout slidingTabLayout;
    public  Context mContext;
    private View  topLine;

    public TabLayoutView(@NonNull Context context) {
        this(context, null);
    }

    public TabLayoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayoutView(@NonNull Context current, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(current, attrs, defStyleAttr);
        mContext = current;
        // Each constructor ends up here, so the children are inflated once, whichever constructor
        // the layout inflater uses.
        initView(current, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        // attachToRoot is true, so the inflated children are added to this view and the returned
        // view is this view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_index_tab_layout, this, true);
        slidingTabLayout = view.findViewById(R.id.tabNoPager);
        topLine = view.findViewById(R.id.topLine);
    }

    public void setMarginTop(String statusTheme) {
        // The cast assumes the strip's layout params are margin params from its parent in the
        // inflated layout. Other params would throw ClassCastException.
        ViewGroup.MarginLayoutParams  layoutParams = (ViewGroup.MarginLayoutParams) slidingTabLayout.getLayoutParams();
        // Theme "3" gives no margin and shows the line. Theme "2" gives a 5dp margin and hides the
        // line. "1" and any other code give no margin and hide the line. A null code throws from
        // the string switch.
        switch (statusTheme){
            case "3":
                layoutParams.topMargin = 0;
                setTopLineVisible(VISIBLE);
                break;
            case "2":
                layoutParams.topMargin = DensityUtil.dpToPx(mContext,5f);
                setTopLineVisible(GONE);
                break;
            case "1":
            default:
                layoutParams.topMargin = 0;
                setTopLineVisible(GONE);
                break;
        }
    }


    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener){
        slidingTabLayout.setOnTabSelectListener(onTabSelectListener);
    }

    public void setTitleArr(String[] titles) {
        // Titles go straight to the strip, because no ViewPager supplies them.
        slidingTabLayout.setViewPager(titles);
    }

    public void setTopLineVisible(int visibility) {
        topLine.setVisibility(visibility);
    }
}
