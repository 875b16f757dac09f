/*
 * Places a Banner image carousel in the view_banner_small layout and forwards slide taps to the
 * inherited onViewClickCallBack. Its RectangleIndicator is a view from the layout, not one built
 * in code. initView inflates the layout and captures the Banner, the indicator and the top-line
 * view. The remaining methods dereference those fields, so initView must come first. setBannerData
 * binds each ViewBannerBean's imageUrl with the caller's corner radius.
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

public class BannerSmallView extends BannerBaseView {
    private Banner banner;
    private View titleTopLineLine;
    /**
     * Found in the inflated layout by initView and reused across setBannerData calls.
     */
    private RectangleIndicator indicator;

    public BannerSmallView(@NonNull Context context) {
        super(context);
    }

    public BannerSmallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerSmallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addLifecycleObserver(LifecycleOwner lifecycleOwner) {
        // Slide data is cast to ViewBannerBean on tap; its authBean is passed on only when a
        // callback exists, otherwise nothing happens.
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
        // Because attachToRoot is true, the layout becomes part of this view, and the lookups
        // search it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_banner_small, this, true);
        banner = view.findViewById(R.id.banner);
        indicator = view.findViewById(R.id.indicator);
        titleTopLineLine = view.findViewById(R.id.titleTopLineLine);
    }

    public void setBannerData(List<ViewBannerBean> bannerBeanList, int roundRatio) {
        // Repeated calls replace the adapter while reusing the layout's indicator. roundRatio is
        // captured and given to GlideUtil with R.drawable.zhanwei for each slide. The selected
        // state is set apart by both color resource and width, 12dp against 6dp, and each dp value
        // is cast to whole pixels.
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
        // Sets the top-line view to the given View visibility constant without any checks.
        titleTopLineLine.setVisibility(visible);
    }
}
