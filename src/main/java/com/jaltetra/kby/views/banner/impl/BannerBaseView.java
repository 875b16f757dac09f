/*
 * Shared base for the banner variants. Its constructor chain always ends in the three-argument
 * constructor, which stores the context and calls the subclass initView. It also maps a margin
 * code string to a top margin and top line visibility. It holds the click callback that the
 * subclasses forward page clicks to.
 */
package com.jaltetra.kby.views.banner.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdenix.baselibrary.views.BaseView;
import com.jaltetra.kby.views.IOnViewClickCallBack;

import app.dimen.DensityUtil;

public abstract class BannerBaseView extends BaseView {
    private Context mContext;
    public IOnViewClickCallBack onViewClickCallBack;

    public BannerBaseView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * attrs is passed on to the superclass.
     */
    public BannerBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Runs inside the superclass constructor chain, so subclass fields assigned in initView
        // must have no initializer in their declaration, or Java would reset them after this
        // returns.
        initView(context);
    }

    public abstract void initView(Context context);

    public abstract void setTopLineVisible(int visible);

    /**
     * Code "1" or any unknown code gives margin 0 with the line gone, "2" gives a 5dp margin with
     * the line gone, and "3" gives margin 0 with the line shown. A null code throws.
     */
    public void setMarginTop(String marginTop, ViewGroup.MarginLayoutParams layoutParams) {
        int marginType = -1;
        switch (marginTop) {
            case "1":
                marginType = 3;
                break;
            case "2":
                marginType = 0;
                break;
            case "3":
                marginType = 1;
                break;
        }
        switch (marginType) {
            case 0:
                setTopLineVisible(View.GONE);
                layoutParams.topMargin = DensityUtil.dpToPx(mContext, 5);
                break;
            case 1:
                layoutParams.topMargin = 0;
                setTopLineVisible(View.VISIBLE);
                break;
            default:
                layoutParams.topMargin = 0;
                setTopLineVisible(View.GONE);
                break;
        }
    }

    public void setOnViewClickCallBack(IOnViewClickCallBack viewClickCallBack) {
        this.onViewClickCallBack = viewClickCallBack;
    }
}
