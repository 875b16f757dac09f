/*
 * Plain image banner with no page indicator. It inflates its layout on construction, and
 * setBannerData loads each item's image with rounded corners. Page clicks are routed to the shared
 * click callback. Callers set data, attach the lifecycle owner and register the callback; the
 * click listener reads the callback at click time, so the order of those calls does not matter for
 * clicks.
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

import java.util.List;

public class BannerAdView extends BannerBaseView {

    private Banner banner;
    private View titleTopLineLine;

    public BannerAdView(@NonNull Context context) {
        super(context);
    }

    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context) {
        // inflate attaches the layout to this view and returns this view, so the lookups below
        // search this view's own tree.
        View view = LayoutInflater.from(context).inflate(R.layout.view_banner_ad, this, true);
        banner = view.findViewById(R.id.banner);
        titleTopLineLine = view.findViewById(R.id.titleTopLineLine);
    }

    public void addLifecycleObserver(LifecycleOwner lifecycleOwner) {
        banner.addBannerLifecycleObserver(lifecycleOwner)
                .setOnBannerListener((data, position) -> {
                    // The cast assumes every adapter item is a ViewBannerBean; a null authBean is
                    // forwarded to the callback unchanged.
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
        banner.setAdapter(new BannerImageAdapter<ViewBannerBean>(listEntity) {
            @Override
            public void onBindView(BannerImageHolder holder, ViewBannerBean bean, int position, int size) {
                GlideUtil.loadImageWithCornerRadius(bean.imageUrl, holder.imageView, R.drawable.zhanwei, corners);
            }
        });
    }
}
