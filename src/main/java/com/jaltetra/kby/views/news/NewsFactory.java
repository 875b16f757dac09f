/*
 * Builds and binds one news view for a component type. Before choosing a view it attaches a
 * HomeSensorBean to the first model's auth of every item, carrying the component name and that
 * item's imgRemark, so the auth objects later handed to click callbacks carry this tracking data.
 * The type string then selects the view class, which receives the click callback and the data; the
 * two scroll views and the three-title view also receive the lifecycle transformer.
 */
package com.jaltetra.kby.views.news;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.AttrBean;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.beans.sensor.HomeSensorBean;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.trello.rxlifecycle4.LifecycleTransformer;

import java.util.List;

import androidx.annotation.Nullable;
import app.colorlog.ColorUtils;

public class NewsFactory {

    @Nullable
    public static NewsBaseView createNewsView(LifecycleTransformer lifecycleProvider, Context context, String type,
            List<ContentBean.ChildrenBean> mDatas, AttrBean attrBean, IOnViewClickCallBack click) {
        // Every item needs at least one model, or get(0) throws; a null list throws and an empty
        // one skips tagging. Tagging runs even when the type matches no case. Example:
        // componentName "banner" and an item whose imgRemark is "sale" give that item's auth a
        // bean with assemblyName "banner" and elementName "sale".
        for (ContentBean.ChildrenBean dataChildBean : mDatas) {
            HomeSensorBean sensorBean = new HomeSensorBean();
            sensorBean.assemblyName = attrBean.componentName;
            sensorBean.elementName = dataChildBean.model.get(0).attr.imgRemark;

            dataChildBean.model.get(0).auth.sensorBean = sensorBean;
        }
        // A null type throws; an unknown type returns null.
        switch (type) {
            case "newsNavScroll":// 顶部--推荐内容滚动
                NewsScrollOne scrollOne = new NewsScrollOne(context);
                // The white color resource is passed as the fallback for componentBg.
                scrollOne.setBackgroundColor(
                    ColorUtils.parseColorOrDefault(attrBean.componentBg, ContextCompat.getColor(
                        context, R.color.white)));
                scrollOne.setScrollTextClick(click);
                scrollOne.setData(lifecycleProvider, mDatas);
                return scrollOne;
            case "newsNavScrollTwo":// 顶部--推荐内容滚动 2
                NewsScrollTwo scrollTwo = new NewsScrollTwo(context);
                scrollTwo.setBackgroundColor(
                    ColorUtils.parseColorOrDefault(attrBean.componentBg, ContextCompat.getColor(
                        context, R.color.white)));
                scrollTwo.setScrollTextClick(click);
                scrollTwo.setData(lifecycleProvider, mDatas);
                return scrollTwo;
            case "newsNavPicTxt":// 内容导航-图片 1
                // These views take the background from attrBean in setData.
                NewsImageText imageText = new NewsImageText(context);
                imageText.setOnViewClickCallBack(click);
                imageText.setData(attrBean, mDatas);
                return imageText;
            case "newsNavPicThree":// 内容导航-图片 3
                NewsThreeImage threeImage = new NewsThreeImage(context);
                threeImage.setOnViewClickCallBack(click);
                threeImage.setData(attrBean, mDatas);
                return threeImage;
            case "newsNavPicFour":// 内容导航-图片 4
                NewsForeImage newsForeImage = new NewsForeImage(context);
                newsForeImage.setOnViewClickCallBack(click);
                newsForeImage.setData(attrBean, mDatas);
                return newsForeImage;
            case "newsNavPicThreeTitle":// 内容导航-图片（三个含有标题）
                NewsThreeTitleImage threeTitleImage = new NewsThreeTitleImage(context);
                // Unlike the other picture views, this one gets its background here and takes the
                // lifecycle transformer instead of attrBean in setData.
                threeTitleImage.setBackgroundColor(
                    ColorUtils.parseColorOrDefault(attrBean.componentBg, ContextCompat.getColor(
                        context, R.color.white)));
                threeTitleImage.setOnViewClickCallBack(click);
                threeTitleImage.setData(lifecycleProvider, mDatas);
                return threeTitleImage;
            case "newsNavPicFourTitle":// 内容导航-图片（四个含有标题）
                // The four-title type is served by NewsForeTitleImage, whose setData accepts
                // exactly four items.
                NewsForeTitleImage newsForeTitleImage = new NewsForeTitleImage(context);
                newsForeTitleImage.setOnViewClickCallBack(click);
                newsForeTitleImage.setData(attrBean, mDatas);
                return newsForeTitleImage;
        }
        // Callers must handle null, as the Nullable annotation marks.
        return null;
    }

}
