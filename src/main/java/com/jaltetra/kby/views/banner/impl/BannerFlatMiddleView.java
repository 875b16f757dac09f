/*
 * Shows a Banner image carousel inside the view_banner_flat_middle layout and passes slide taps to
 * the inherited onViewClickCallBack. initView inflates the layout and keeps the Banner and
 * top-line views. addLifecycleObserver, setBannerData and setTopLineVisible all use those fields
 * and throw a NullPointerException if initView has not run first. Slides come from a list of
 * ViewBannerBean, and each loads its imageUrl with rounded corners.
 */
package com.jaltetra.kby.views.banner.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.view.ViewBannerBean;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.views.banner.Banner;
import com.jaltetra.kby.views.banner.adapter.BannerImageAdapter;
import com.jaltetra.kby.views.banner.holder.BannerImageHolder;
import com.jaltetra.kby.views.banner.indicator.RectangleIndicator;
import com.jaltetra.kby.views.banner.util.BannerUtils;

import java.util.List;

public class BannerFlatMiddleView extends BannerBaseView {
    /**
     * Set only by initView and null before it runs.
     */
    private Banner banner;
    private View titleTopLineLine;

    public BannerFlatMiddleView(@NonNull Context context) {
        super(context);
    }

    public BannerFlatMiddleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerFlatMiddleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addLifecycleObserver(LifecycleOwner lifecycleOwner) {
        // The listener casts the tapped item to ViewBannerBean and sends its authBean to the
        // callback; a null callback makes the tap a no-op.
        banner.addBannerLifecycleObserver(lifecycleOwner)
                .setOnBannerListener((data, position) -> {
                    ViewBannerBean dataBean = (ViewBannerBean) data;
                    if (onViewClickCallBack != null) {
                        onViewClickCallBack.onViewClick(dataBean.authBean);
                    }
                });
    }

    @Override
    public void initView(Context context) {
        // Inflating with attachToRoot true nests the layout under this view, so findViewById below
        // looks inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_banner_flat_middle, this, true);
        banner = view.findViewById(R.id.banner);
        titleTopLineLine = view.findViewById(R.id.titleTopLineLine);
    }

    public void setBannerData(List<ViewBannerBean> bannerBeanList, int roundRatio) {
        // Calling this again swaps in a new adapter and a new RectangleIndicator. The roundRatio
        // argument is captured by the adapter and passed as the corner radius on every bind. Both
        // indicator color resources are white, so the selected slide is shown only by its 12dp
        // width against 6dp.
        banner.setAdapter(new BannerImageAdapter<ViewBannerBean>(bannerBeanList) {
            @Override
            public void onBindView(BannerImageHolder holder, ViewBannerBean data, int position, int size) {
                GlideUtil.loadImageWithCornerRadius(data.imageUrl, holder.imageView, R.drawable.zhanwei, roundRatio);
            }
        }).setIndicator(new RectangleIndicator(getContext()))
                .setIndicatorSelectedWidth((int) BannerUtils.dp2px(12))
                .setIndicatorNormalWidth((int) BannerUtils.dp2px(6))
                .setIndicatorNormalColorRes(R.color.white)
                .setIndicatorSelectedColorRes(R.color.white)
                .setIndicatorHeight((int) BannerUtils.dp2px(5))
                .setIndicatorSpace((int) BannerUtils.dp2px(5))
                .setIndicatorRadius((int) BannerUtils.dp2px(3));
    }

    @Override
    public void setTopLineVisible(int visible) {
        // Passes the given View visibility constant straight to the top-line view.
        titleTopLineLine.setVisibility(visible);
    }
}
