/*
 * Large image banner paged with a rectangle indicator taken from its layout. setBannerData loads
 * each item's image with the given corner radius and styles the indicator; a single-item list gets
 * neither auto loop nor swiping. Page clicks go to the base class callback with the item's
 * authBean.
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

public class BannerBigView extends BannerBaseView {

    private Banner banner;
    private RectangleIndicator indicator;
    private View titleTopLineLine;

    public BannerBigView(@NonNull Context context) {
        super(context);
    }

    public BannerBigView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerBigView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_banner_big, this, true);
        banner = view.findViewById(R.id.banner);
        indicator = view.findViewById(R.id.indicator);
        titleTopLineLine = view.findViewById(R.id.titleTopLineLine);
    }

    public void addLifecycleObserver(LifecycleOwner lifecycleOwner) {
        banner.addBannerLifecycleObserver(lifecycleOwner)
                .setOnBannerListener((data, position) -> {
                    // The cast assumes every adapter item is a ViewBannerBean; the callback is
                    // read at click time, so it may be set after this listener.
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
        // Checked before setAdapter: with one item there is nothing to loop to or swipe to. A
        // later call with more items does not switch these back on here.
        if (listEntity.size() == 1) {
            banner.isAutoLoop(false);
            banner.setUserInputEnabled(false);
        }
        banner.setAdapter(new BannerImageAdapter<ViewBannerBean>(listEntity) {
            @Override
            public void onBindView(BannerImageHolder holder, ViewBannerBean bean, int position, int size) {
                // corners is captured by the adapter and applied each time a page is bound.
                GlideUtil.loadImageWithCornerRadius(bean.imageUrl, holder.imageView, R.drawable.zhanwei, corners);
            }
        })
                .setIndicator(indicator, false)
                .setIndicatorSelectedWidth((int) BannerUtils.dp2px(12))
                .setIndicatorNormalWidth((int) BannerUtils.dp2px(6))
                .setIndicatorSelectedColorRes(R.color.black_3)
                .setIndicatorNormalColorRes(R.color.gray_8e8e8e)
                .setIndicatorHeight((int) BannerUtils.dp2px(5))
                .setIndicatorSpace((int) BannerUtils.dp2px(5))
                .setIndicatorRadius((int) BannerUtils.dp2px(3));
    }
}
