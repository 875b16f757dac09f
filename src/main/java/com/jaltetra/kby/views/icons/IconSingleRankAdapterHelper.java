/*
 * Builds a plain icon grid in code: a FrameLayout holding a RecyclerView of spanCount columns and
 * a 1dp divider, filled by an IconSingleRankAdapter. setMDataContentBean creates the views,
 * applies the spacing code and the optional top-rounded background, then sets the adapter. Call
 * setSource and setListener first, since the adapter takes their values when it is created.
 */
package com.jaltetra.kby.views.icons;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.views.IInsertDataCallBack;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.trello.rxlifecycle4.LifecycleTransformer;

import app.dimen.DensityUtil;

import java.util.List;

import app.colorlog.ColorUtils;

public class IconSingleRankAdapterHelper {
    public IInsertDataCallBack insertCallBack;
    public IOnViewClickCallBack onClickCallBack;
    public IconSingleRankAdapter adapter;
    public RecyclerView recyclerView;
    public Context mContext;
    public List<ContentBean.ChildrenBean> mData;
    private String source;
    private FrameLayout frameLayout;
    private View topLine;

    /**
     * The divider is added after the grid, so the FrameLayout draws it over the grid's top edge.
     * Its params are edited after addView, because addView is what gives the views FrameLayout
     * params. The grid gets 5dp above and below, and setMarginTop may later replace the top value.
     */
    public View initView(Context mContext, String bgColor, int spanCount) {
        this.mContext = mContext;
        frameLayout = new FrameLayout(mContext);
        frameLayout.setBackgroundColor(ColorUtils.parseColor(bgColor));

        recyclerView = new RecyclerView(mContext);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));

        topLine = new View(mContext);
        topLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_eb));
        frameLayout.addView(recyclerView);
        frameLayout.addView(topLine);
        ((FrameLayout.LayoutParams) recyclerView.getLayoutParams()).topMargin =DensityUtil.dpToPx(mContext,5);
        ((FrameLayout.LayoutParams) recyclerView.getLayoutParams()).bottomMargin =DensityUtil.dpToPx(mContext,5);
        topLine.setVisibility(View.INVISIBLE);
        ((FrameLayout.LayoutParams) topLine.getLayoutParams()).leftMargin =DensityUtil.dpToPx(mContext,9);
        ((FrameLayout.LayoutParams) topLine.getLayoutParams()).rightMargin =DensityUtil.dpToPx(mContext,9);
        ((FrameLayout.LayoutParams) topLine.getLayoutParams()).height =DensityUtil.dpToPx(mContext,1);
        ((FrameLayout.LayoutParams) topLine.getLayoutParams()).width = ViewGroup.LayoutParams.MATCH_PARENT;
        return frameLayout;
    }

    public void setListener(IInsertDataCallBack insertCallBack, IOnViewClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
        this.insertCallBack = insertCallBack;
    }

    public View setMDataContentBean(Context context, LifecycleTransformer transformer, int imageSize, ContentBean data, int spanCount) {
        View view = initView(context, data.attr.componentBg, spanCount);
        setMarginTop(data.attr.spaceWithComponent);
        // The rounded drawable replaces the background color set in initView, so componentBg has
        // no visible effect when topRadius is "1".
        if(TextUtils.equals(data.attr.topRadius,"1")){//上层圆角
            frameLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.corner_top_radius13_white));
        }
        mData = data.children;
        adapter = new IconSingleRankAdapter(mData, imageSize, transformer, insertCallBack, onClickCallBack, source);
        recyclerView.setAdapter(adapter);
        return view;
    }

    public void setTopLineVisible(int isVisible) {
        topLine.setVisibility(isVisible);
    }

    /**
     * "2" gives a 5dp top margin with no divider, "3" shows the divider with no margin, and any
     * other value hides the divider with no margin. It must run after initView, and a null code
     * throws NullPointerException from the switch.
     */
    public void setMarginTop(String spaceWithComponent) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        switch (spaceWithComponent) {
            case "1":
                setTopLineVisible(View.GONE);
                params.topMargin =0;
                break;
            case "2":
                setTopLineVisible(View.GONE);
                params.topMargin =DensityUtil.dpToPx(mContext,5);
                break;
            case "3":
                setTopLineVisible(View.VISIBLE);
                params.topMargin = 0;
                break;
            case "0":
            default:
                params.topMargin = 0;
                setTopLineVisible(View.GONE);
                break;
        }
    }

    public void setSource(String source) {
        this.source = source;
    }
}
