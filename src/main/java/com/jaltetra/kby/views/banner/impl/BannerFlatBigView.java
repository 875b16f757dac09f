/*
 * Shows a Banner image carousel inside the view_banner_flat_big layout and reports slide taps
 * through the inherited onViewClickCallBack. initView inflates the layout and stores the Banner
 * and the top-line view. Every other method dereferences those two fields, so initView must have
 * run before any of them. setBannerData installs the slides and a new RectangleIndicator.
 * addLifecycleObserver binds the carousel to a LifecycleOwner and registers the tap listener.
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

public class BannerFlatBigView extends BannerBaseView {
    /**
     * Both views stay null until initView finds them in the inflated layout.
     */
    private Banner banner;
    private View titleTopLineLine;

    public BannerFlatBigView(@NonNull Context context) {
        super(context);
    }

    public BannerFlatBigView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerFlatBigView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addLifecycleObserver(LifecycleOwner lifecycleOwner) {
        // A tapped slide's data is cast to ViewBannerBean and only its authBean is forwarded; if
        // no callback has been set, the tap is ignored.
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
        // Because attachToRoot is true, the layout's children are added under this view, and the
        // lookups below search that tree.
        View view = LayoutInflater.from(context).inflate(R.layout.view_banner_flat_big, this, true);
        banner = view.findViewById(R.id.banner);
        titleTopLineLine = view.findViewById(R.id.titleTopLineLine);
    }

    public void setBannerData(List<ViewBannerBean> bannerBeanList, int roundRatio) {
        // Each call replaces the adapter and builds a fresh indicator. roundRatio is captured and
        // handed to GlideUtil for every slide along with R.drawable.zhanwei. Both indicator colors
        // are white, so only width marks the current slide: 12dp against 6dp. Each dp2px result is
        // cast to int, which drops any fractional pixel.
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
        // visible is a View visibility constant such as View.GONE, and it is applied unchanged to
        // the top-line view.
        titleTopLineLine.setVisibility(visible);
    }
}
