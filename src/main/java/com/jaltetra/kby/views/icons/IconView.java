/*
 * Shows a grid of icons from a ContentBean's children through an IconSingleRankAdapter, with its
 * layout built through view binding. Callbacks from setListener and a tag from setSource must be
 * stored before setMDataContentBean, which styles the view, builds the grid and returns the view
 * the caller should add: this view itself or, when topRadius is "1", a new RelativeLayout holding
 * it.
 */
package com.jaltetra.kby.views.icons;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.databinding.ViewIconViewBinding;
import com.jaltetra.kby.views.IInsertDataCallBack;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.trello.rxlifecycle4.LifecycleTransformer;

import app.colorlog.ColorUtils;
import app.dimen.DensityUtil;

/**
 * 多icon显示视图
 */
public class IconView extends IconsBaseView {

    private ViewIconViewBinding mViewBinding;

    public IOnViewClickCallBack onClickCallBack;
    public IInsertDataCallBack insertCallBack;
    private String source;

    public IconView(@NonNull Context context) {
        super(context);
    }

    public void setListener(IInsertDataCallBack insertCallBack, IOnViewClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
        this.insertCallBack = insertCallBack;
    }

    public IconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context mContext, AttributeSet attrs) {
        // Inflated unattached and then added by hand, so the binding root is this view's only
        // child from here; this runs from the IconsBaseView constructor, before this class's field
        // initializers.
        mViewBinding = ViewIconViewBinding.inflate(LayoutInflater.from(mContext), this, false);
        addView(mViewBinding.getRoot());
    }

    /**
     * Callers must add the returned View, not this one, since in the rounded case this view is
     * already a child of the wrapper.
     */
    public View setMDataContentBean(Context mContext, LifecycleTransformer transformer, int imageSize, ContentBean data, int spanCount) {
        setBackgroundColor(ColorUtils.parseColor(data.attr.componentBg));
        setMarginTop(data.attr.spaceWithComponent);

        mViewBinding.recyclerView.setItemAnimator(null);
        mViewBinding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        // Callbacks and source are read now; later setListener or setSource calls do not reach
        // this adapter.
        IconSingleRankAdapter adapter = new IconSingleRankAdapter(data.children, imageSize, transformer, insertCallBack, onClickCallBack, this.source);
        mViewBinding.recyclerView.setAdapter(adapter);

        // TextUtils.equals accepts null, so a missing topRadius takes the plain branch.
        if (TextUtils.equals(data.attr.topRadius, "1")) {
            // Clears the componentBg color applied above, so only the rounded drawable on
            // rootFrame shows.
            setBackgroundResource(0);
            mViewBinding.rootFrame.setBackground(ContextCompat.getDrawable(mContext, R.drawable.corner_top_radius10_white));
            mViewBinding.clRootLayout.setBackgroundResource(0);

            // wrap in a container pulled up by 10dp so the rounded top overlaps the previous component
            RelativeLayout relativeLayout = new RelativeLayout(mContext);
            // addView throws IllegalStateException if this view already has a parent, so this
            // branch needs a view that is not yet attached.
            relativeLayout.addView(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            float topMargin = -DensityUtil.dip2px(mContext, 10f);
            params.setMargins(0, (int) topMargin, 0, 0);
            relativeLayout.setLayoutParams(params);

            return relativeLayout;
        } else {
            return this;
        }
    }

    @Override
    public void setTopLineVisible(int visible) {
        mViewBinding.topLine.setVisibility(visible);

    }

    @Override
    public void setMargin(int margin) {
        // Assumes the binding root's params are margin params; the margin is changed in place and
        // applies at the next layout pass.
        MarginLayoutParams param = (MarginLayoutParams) mViewBinding.clRootLayout.getLayoutParams();
        param.topMargin = margin;
    }

    public void setSource(String source) {
        this.source = source;
    }

}
