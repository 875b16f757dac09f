/*
 * Card-style banner: the gallery effect is set once at inflation, and setBannerData builds an
 * indicator in code and places it at the right of the banner. As with the other variants, images
 * load with the caller's corner radius, and a single item stops looping and swiping. Page clicks
 * forward the item's authBean to the base class callback. The lifecycle owner and click callback
 * can be attached in either order after data is set.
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
import com.jaltetra.kby.views.banner.config.IndicatorConfig;
import com.jaltetra.kby.views.banner.holder.BannerImageHolder;
import com.jaltetra.kby.views.banner.indicator.RectangleIndicator;
import com.jaltetra.kby.views.banner.util.BannerUtils;

import app.dimen.DensityUtil;

import java.util.List;

public class BannerCardView extends BannerBaseView {

    private Banner banner;
    private View titleTopLineLine;

    public BannerCardView(@NonNull Context context) {
        super(context);
    }

    public BannerCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_banner_flat_middle, this, true);
        banner = view.findViewById(R.id.banner);
        // Set here rather than in setBannerData, so it applies once per view, before any adapter
        // is attached.
        banner.setBannerGalleryEffect(14, 14, 14, 0.95f);
        titleTopLineLine = view.findViewById(R.id.titleTopLineLine);
    }

    public void addLifecycleObserver(LifecycleOwner lifecycleOwner) {
        banner.addBannerLifecycleObserver(lifecycleOwner)
                .setOnBannerListener((data, position) -> {
                    ViewBannerBean bannerBean = (ViewBannerBean) data;
                    if (onViewClickCallBack != null) {
                        onViewClickCallBack.onViewClick(bannerBean.authBean);
                    }
                });
    }

    @Override
    public void setTopLineVisible(int visible) {
        titleTopLineLine.setVisibility(visible);
    }

    public void setBannerData(List<ViewBannerBean> listEntity, int corners) {
        // With one item, auto loop and swiping are turned off before the adapter is set.
        if (listEntity.size() == 1) {
            banner.isAutoLoop(false);
            banner.setUserInputEnabled(false);
        }
        banner.setAdapter(new BannerImageAdapter<ViewBannerBean>(listEntity) {
            @Override
            public void onBindView(BannerImageHolder holder, ViewBannerBean bean, int position, int size) {
                GlideUtil.loadImageWithCornerRadius(bean.imageUrl, holder.imageView, R.drawable.zhanwei, corners);
            }
        })
                .setIndicator(new RectangleIndicator(getContext()))
                .setIndicatorGravity(IndicatorConfig.RIGHT)
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, DensityUtil.dpToPx(getContext(), 50), DensityUtil.dpToPx(getContext(), 10)))
                .setIndicatorSelectedWidth((int) BannerUtils.dp2px(5))
                .setIndicatorNormalWidth((int) BannerUtils.dp2px(5))
                .setIndicatorSelectedColorRes(R.color.white)
                .setIndicatorNormalColorRes(R.color.gray_d3)
                .setIndicatorHeight((int) BannerUtils.dp2px(5))
                .setIndicatorSpace((int) BannerUtils.dp2px(5))
                .setIndicatorRadius((int) BannerUtils.dp2px(3));
    }
}
