/*
 * Base for title bars. Each constructor leads to the three-argument one, which stores the context
 * and then calls the subclass's initView. setMarginTop maps a theme code to a top margin and a
 * divider visibility, and leaves showing the divider to the subclass.
 */
package com.jaltetra.kby.views.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdenix.baselibrary.views.BaseView;

import app.dimen.DensityUtil;

public abstract class BaseTitleBar extends BaseView {

    /**
     * Set before initView is called, so subclasses can use it while inflating.
     */
    public Context mContext;

    public BaseTitleBar(@NonNull Context context) {
        this(context, null);

    }

    public BaseTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTitleBar(@NonNull Context current, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(current, attrs, defStyleAttr);
        mContext = current;
        // This runs inside the superclass constructor, before a subclass's own field initializers
        // and constructor body. Views built here must not rely on subclass state set up in those.
        initView(current, attrs);
    }

    public abstract void initView(Context current, AttributeSet attrs);


    /**
     * The caller supplies the layout params, which are changed in place. "3" means no margin and a
     * visible line, "2" means a 5dp margin and a hidden line, and anything else means no margin
     * and a hidden line.
     */
    public void setMarginTop(String statusTheme, ViewGroup.MarginLayoutParams layoutParams) {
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


    public abstract void setTopLineVisible(int visibility);
}
