/*
 * Builds the banner view for a page component from its type string and items. It first returns
 * null for an empty list as judged by CollectionUtil. It then tags every item's authBean with a
 * new HomeSensorBean. Next it creates the matching view, sets its background from the component
 * colour, loads the data, attaches the lifecycle owner and sets the click callback. The flat and
 * card variants get a corner radius of 4 and the others 0. An unknown type returns null, but only
 * after the items have been tagged.
 */
package com.jaltetra.kby.views.banner.impl;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.jaltetra.kby.beans.home.AttrBean;
import com.jaltetra.kby.beans.sensor.HomeSensorBean;
import com.jaltetra.kby.beans.view.ViewBannerBean;
import com.jaltetra.kby.views.IOnViewClickCallBack;

import app.dimen.CollectionUtil;

import java.util.List;

import app.colorlog.ColorUtils;

public class BannerFactory {
    /**
     * attrBean must not be null, and every item must carry a non-null authBean, or the tagging
     * loop throws.
     */
    public static BannerBaseView createBanner(LifecycleOwner lifecycleOwner, Context context, String type, List<ViewBannerBean> listEntity, AttrBean attrBean, IOnViewClickCallBack viewClickCallBack) {
        if (CollectionUtil.isListEmpty(listEntity)) {
            return null;
        }

        // Tagging mutates the caller's beans, so passing the same list twice gives each item a
        // fresh sensor bean that replaces the previous one.
        for (ViewBannerBean bannerBean: listEntity) {
            HomeSensorBean bean = new HomeSensorBean();
            // componentName is shared by all items and imgRemark is per item, so each page reports
            // the component plus its own element name.
            bean.assemblyName = attrBean.componentName;
            bean.elementName = bannerBean.imgRemark;
            bannerBean.authBean.sensorBean = bean;
        }

        // Matching is exact and case-sensitive; a null type throws a NullPointerException here,
        // after the tagging above.
        switch (type) {
            case "bannerFlatBig":
                if (CollectionUtil.isListEmpty(listEntity)) {
                    return null;
                }
                BannerFlatBigView flatBigView = new BannerFlatBigView(context);
                // componentBg is passed to parseColor as is, and the same colour becomes the
                // background in every case.
                flatBigView.setBackgroundColor(ColorUtils.parseColor(attrBean.componentBg));
                // Radius 4 is used for the flat and card variants, while the bannerBig,
                // bannerMiddle, bannerSmall and bannerAd cases pass 0.
                flatBigView.setBannerData(listEntity, 4);
                flatBigView.addLifecycleObserver(lifecycleOwner);
                flatBigView.setOnViewClickCallBack(viewClickCallBack);
                return flatBigView;
            case "bannerFlatMiddle":
                if (CollectionUtil.isListEmpty(listEntity)) {
                    return null;
                }
                BannerFlatMiddleView flatMiddleView = new BannerFlatMiddleView(context);
                flatMiddleView.setBackgroundColor(ColorUtils.parseColor(attrBean.componentBg));
                flatMiddleView.setBannerData(listEntity, 4);
                flatMiddleView.addLifecycleObserver(lifecycleOwner);
                flatMiddleView.setOnViewClickCallBack(viewClickCallBack);
                return flatMiddleView;
            case "bannerFlatSmall":
                if (CollectionUtil.isListEmpty(listEntity)) {
                    return null;
                }
                BannerFlatSmallView flatSmallView = new BannerFlatSmallView(context);
                flatSmallView.setBackgroundColor(ColorUtils.parseColor(attrBean.componentBg));
                flatSmallView.setBannerData(listEntity, 4);
                flatSmallView.addLifecycleObserver(lifecycleOwner);
                flatSmallView.setOnViewClickCallBack(viewClickCallBack);
                return flatSmallView;
            case "bannerCard":
                if (CollectionUtil.isListEmpty(listEntity)) {
                    return null;
                }
                BannerCardView cardView = new BannerCardView(context);
                cardView.setBackgroundColor(ColorUtils.parseColor(attrBean.componentBg));
                cardView.setBannerData(listEntity, 4);
                cardView.addLifecycleObserver(lifecycleOwner);
                // BannerCardView reads the callback only when a page is clicked, so a null
                // viewClickCallBack leaves clicks doing nothing.
                cardView.setOnViewClickCallBack(viewClickCallBack);
                return cardView;
            case "bannerBig":
                if (CollectionUtil.isListEmpty(listEntity)) {
                    return null;
                }
                BannerBigView bannerBigView = new BannerBigView(context);
                bannerBigView.setBackgroundColor(ColorUtils.parseColor(attrBean.componentBg));
                // The bannerBig view disables looping and swiping itself when only one item is
                // passed.
                bannerBigView.setBannerData(listEntity, 0);
                bannerBigView.addLifecycleObserver(lifecycleOwner);
                bannerBigView.setOnViewClickCallBack(viewClickCallBack);
                return bannerBigView;
            case "bannerMiddle":
                if (CollectionUtil.isListEmpty(listEntity)) {
                    return null;
                }
                BannerMiddleView bannerMiddleView = new BannerMiddleView(context);
                bannerMiddleView.setBackgroundColor(ColorUtils.parseColor(attrBean.componentBg));
                bannerMiddleView.setBannerData(listEntity, 0);
                bannerMiddleView.addLifecycleObserver(lifecycleOwner);
                bannerMiddleView.setOnViewClickCallBack(viewClickCallBack);
                return bannerMiddleView;
            case "bannerSmall":
                if (CollectionUtil.isListEmpty(listEntity)) {
                    return null;
                }
                BannerSmallView bannerSmallView = new BannerSmallView(context);
                bannerSmallView.setBackgroundColor(ColorUtils.parseColor(attrBean.componentBg));
                bannerSmallView.setBannerData(listEntity, 0);
                bannerSmallView.addLifecycleObserver(lifecycleOwner);
                bannerSmallView.setOnViewClickCallBack(viewClickCallBack);
                return bannerSmallView;
            case "bannerAd":
                if (CollectionUtil.isListEmpty(listEntity)) {
                    return null;
                }
                BannerAdView bannerAdView = new BannerAdView(context);
                bannerAdView.setBackgroundColor(ColorUtils.parseColor(attrBean.componentBg));
                bannerAdView.setBannerData(listEntity, 0);
                bannerAdView.addLifecycleObserver(lifecycleOwner);
                bannerAdView.setOnViewClickCallBack(viewClickCallBack);
                return bannerAdView;
            // Unknown types yield null, so callers must handle a missing view even for a non-empty
            // list.
            default:
                return null;
        }
    }
}
