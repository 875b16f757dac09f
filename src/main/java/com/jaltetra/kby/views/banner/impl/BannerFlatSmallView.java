/*
 * Hosts a Banner image carousel built from the view_banner_flat_small layout and routes slide taps
 * to the inherited onViewClickCallBack. initView inflates the layout and stores the Banner and
 * top-line views. The other methods rely on those stored views, so calling any of them before
 * initView fails with a NullPointerException. setBannerData supplies the images and a freshly made
 * RectangleIndicator. addLifecycleObserver links the carousel to a LifecycleOwner and sets the tap
 * listener.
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

public class BannerFlatSmallView extends BannerBaseView {
    /**
     * Filled in by initView; null until then.
     */
    private Banner banner;
    private View titleTopLineLine;
    private Context mContext;

    public BannerFlatSmallView(@NonNull Context context) {
        super(context);
    }

    public BannerFlatSmallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerFlatSmallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addLifecycleObserver(LifecycleOwner lifecycleOwner) {
        // On a tap the slide's data is cast to ViewBannerBean and only authBean goes to the
        // callback, which is skipped when it is null.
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
        // With attachToRoot true the inflated views become children of this view, which is where
        // the lookups below find them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_banner_flat_small, this, true);
        banner = view.findViewById(R.id.banner);
        titleTopLineLine = view.findViewById(R.id.titleTopLineLine);
    }

    public void setBannerData(List<ViewBannerBean> bannerBeanList, int roundRatio) {
        // A new adapter and indicator replace the old ones on every call. roundRatio is closed
        // over and passed to GlideUtil on each bind together with R.drawable.zhanwei. Both
        // indicator colors are white, so the current slide differs only in width: 12dp against
        // 6dp. Every dp value is truncated to whole pixels by the int cast.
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
        // Expects a View visibility constant and applies it unchanged to the top-line view.
        titleTopLineLine.setVisibility(visible);
    }
}
