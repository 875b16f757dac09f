/*
 * Abstract base for the news module views: its three-argument constructor stores the context and
 * then calls the subclass's initView, so a subclass builds its child views during construction.
 * setMarginTop turns a margin code into a top margin and a top-line visibility, and it reaches the
 * line through the abstract setTopLineVisible.
 */
package com.jaltetra.kby.views.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdenix.baselibrary.views.BaseView;

import app.dimen.DensityUtil;

public abstract class NewsBaseView extends BaseView {

    private Context mContext;

    public NewsBaseView(@NonNull Context context) {
        this(context, null);
    }

    public NewsBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // initView runs inside the super constructor, before subclass field initializers; a
        // subclass field given an initializer would overwrite whatever initView stored in it.
        initView(context, attrs);
    }

    public abstract void initView(Context mContext, AttributeSet attrs);

    /**
     * Writes only the passed params and does not request a layout pass; code 2 uses 5 dp converted
     * with the stored context, and a null code throws from the switch.
     */
    public void setMarginTop(String topMargin, ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (topMargin) {
            case "1":
                setTopLineVisible(View.GONE);
                marginLayoutParams.topMargin = 0;
                break;
            case "2":
                setTopLineVisible(View.GONE);
                marginLayoutParams.topMargin = DensityUtil.dp2px(mContext, 5f);
                break;
            case "3":
                marginLayoutParams.topMargin = 0;
                setTopLineVisible(View.VISIBLE);
                break;
            default:
                marginLayoutParams.topMargin = 0;
                setTopLineVisible(View.GONE);
                break;
        }
    }

    public abstract void setTopLineVisible(int visible);

}
