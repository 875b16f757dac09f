/*
 * Shows a Banner image carousel in the view_banner_middle layout and sends slide taps to the
 * inherited onViewClickCallBack. Unlike the flat variants, it takes its RectangleIndicator from
 * the layout rather than creating one. initView inflates the layout and stores the Banner, the
 * indicator and the top-line view. setBannerData and the other methods depend on those fields
 * being set first. Images load with rounded corners using the radius passed in.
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

public class BannerMiddleView extends BannerBaseView {
    private Banner banner;
    private View titleTopLineLine;
    /**
     * Declared in the layout and found by initView, so it is the same instance on every
     * setBannerData call.
     */
    private RectangleIndicator indicator;

    public BannerMiddleView(@NonNull Context context) {
        super(context);
    }

    public BannerMiddleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerMiddleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addLifecycleObserver(LifecycleOwner lifecycleOwner) {
        // Each tapped item is cast to ViewBannerBean, and its authBean goes to the callback only
        // when one has been set.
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
        // attachToRoot true places the layout inside this view; the three lookups that follow
        // depend on that.
        View view = LayoutInflater.from(context).inflate(R.layout.view_banner_middle, this, true);
        banner = view.findViewById(R.id.banner);
        indicator = view.findViewById(R.id.indicator);
        titleTopLineLine = view.findViewById(R.id.titleTopLineLine);
    }

    public void setBannerData(List<ViewBannerBean> bannerBeanList, int roundRatio) {
        // Each call installs a new adapter but keeps the indicator from the layout. roundRatio is
        // captured and passed to GlideUtil on every bind. The selected and normal states use
        // different color resources and widths, 12dp against 6dp, with heights and gaps of 5dp
        // truncated to int pixels.
        banner.setAdapter(new BannerImageAdapter<ViewBannerBean>(bannerBeanList) {
            @Override
            public void onBindView(BannerImageHolder holder, ViewBannerBean data, int position, int size) {
                GlideUtil.loadImageWithCornerRadius(data.imageUrl, holder.imageView, R.drawable.zhanwei, roundRatio);
            }
        }).setIndicator(indicator, false)
                .setIndicatorSelectedWidth((int) BannerUtils.dp2px(12))
                .setIndicatorNormalWidth((int) BannerUtils.dp2px(6))
                .setIndicatorSelectedColorRes(R.color.black_3)
                .setIndicatorNormalColorRes(R.color.gray_8e8e8e)
                .setIndicatorHeight((int) BannerUtils.dp2px(5))
                .setIndicatorSpace((int) BannerUtils.dp2px(5))
                .setIndicatorRadius((int) BannerUtils.dp2px(3));
    }

    @Override
    public void setTopLineVisible(int visible) {
        // Applies a View visibility constant, such as View.VISIBLE or View.GONE, to the top-line
        // view.
        titleTopLineLine.setVisibility(visible);
    }
}
