/*
 * Base for the icon views: the shorter constructors chain to the three-argument one, which records
 * the context and then calls the subclass's initView, so subclasses inflate their layout during
 * construction. setMarginTop turns a spacing code into calls to the subclass's setMargin and
 * setTopLineVisible.
 */
package com.jaltetra.kby.views.icons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdenix.baselibrary.views.BaseView;

import app.dimen.DensityUtil;

/**
 * 多icon显示视图
 */
public abstract class IconsBaseView extends BaseView {

    private Context mContext;

    public IconsBaseView(@NonNull Context context) {
        this(context, null);
    }

    public IconsBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconsBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned before initView runs; setMarginTop reads it for the dp conversion.
        mContext = context;
        initView(context, attrs);
    }

    public abstract void setTopLineVisible(int visible);

    public abstract void setMargin(int margin);

    public abstract void initView(Context mContext, AttributeSet attrs);

    public void setMarginTop(String spaceWithComponent) {
        // A null code throws NullPointerException here. "2" hides the top line and sets a 5dp
        // margin, "3" shows the line with no margin, and any other value, such as "1", gives
        // neither.
        switch (spaceWithComponent) {
            case "2":
                setTopLineVisible(View.GONE);
                setMargin(DensityUtil.dip2px(mContext, 5f));
                break;
            case "3":
                setMargin(0);
                setTopLineVisible(View.VISIBLE);
                break;
            default:
                setMargin(0);
                setTopLineVisible(View.GONE);
                break;
        }
    }

}
