/*
 * Turns one icon component into a view chosen by its type string. It first tags each child's first
 * model with a HomeSensorBean holding the component name and that child's button text, then builds
 * the matching view with that type's column count. Returns null when the component has no children
 * or its type is not one of the listed cases, so callers must handle null. Each branch sets the
 * source and listeners before setMDataContentBean, because the views pass them on to the adapters
 * created there.
 */
package com.jaltetra.kby.views.icons;

import android.content.Context;
import android.view.View;

import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.beans.sensor.HomeSensorBean;
import com.jaltetra.kby.views.IInsertDataCallBack;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.trello.rxlifecycle4.LifecycleTransformer;

import app.dimen.CollectionUtil;

/**
 * 九宫格
 */
public class IconGridFactory {

    /**
     * The sensor beans are written into data itself, so passing the same ContentBean again
     * replaces the earlier beans. Every child needs a first model with non-null attr and auth, and
     * data.type must be non-null for the switch.
     */
    public static View getIconGridView(Context mContext,
                                       LifecycleTransformer transformer,
                                       int imageSize,
                                       ContentBean data,
                                       IInsertDataCallBack insertCallBack,
                                       IOnViewClickCallBack onClickCallBack,
                                       String source) {
        if (CollectionUtil.isListEmpty(data.children)) {
            return null;
        }
        //自定义事件元素添加sensorsAnalytics数据
        for (ContentBean.ChildrenBean children : data.children) {
            HomeSensorBean homeSensorBean=new HomeSensorBean();
            homeSensorBean.assemblyName=data.attr.componentName;
            homeSensorBean.elementName=children.model.get(0).attr.btnText;
            children.model.get(0).auth.sensorBean=homeSensorBean;
        }
        // Columns per type: the dynamic type and the Four, Eight and their Title types use 4; the
        // Five, Ten and their Title types use 5; the expandable type uses the helper's fixed
        // five-column grids.
        switch (data.type) {
            case "iconGridNavDynamic":
                //动态图表
            {
                IconDynamicView iconView = new IconDynamicView(mContext);
                iconView.setSource(source);
                iconView.setListener(insertCallBack, onClickCallBack);
                return iconView.setMDataContentBean(mContext, transformer, imageSize, data, 4);
            }
            case "iconGridNavExpand": {
                //支持展开收起
                IconFiveRankAdapterHelper iconFiveRankAdapterHelper = new IconFiveRankAdapterHelper();
                iconFiveRankAdapterHelper.setSource(source);
                iconFiveRankAdapterHelper.setListener(insertCallBack, onClickCallBack);
                return iconFiveRankAdapterHelper.setMDataContentBean(mContext, transformer, imageSize, data);
            }
            // Both type names lead to the same five-column IconView; this factory does not limit
            // how many children are shown.
            case "iconGridNavTen":
            case "iconGridNavFive": {
                //5个一排
                IconView iconView = new IconView(mContext);
                iconView.setSource(source);
                iconView.setListener(insertCallBack, onClickCallBack);
                return iconView.setMDataContentBean(mContext, transformer, imageSize, data, 5);
            }
            case "iconGridNavFour":
            case "iconGridNavEight":
            {
                //4个一排（无标题）
                IconView iconView = new IconView(mContext);
                iconView.setSource(source);
                iconView.setListener(insertCallBack, onClickCallBack);
                return iconView.setMDataContentBean(mContext, transformer, imageSize, data, 4);
            }
            case "iconGridNavFourTitle":
            case "iconGridNavEightTitle": {
                //4个一排带标题的排行榜
                IconTitleView iconTitleView = new IconTitleView(mContext);
                iconTitleView.setSource(source);
                iconTitleView.setListener(insertCallBack, onClickCallBack);
                return iconTitleView.setMDataContentBean(mContext, transformer, imageSize, data, 4);
            }
            case "iconGridNavFiveTitle":
            case "iconGridNavTenTitle":
            {
                //带标题的5个排行榜
                IconTitleView iconTitleView = new IconTitleView(mContext);
                iconTitleView.setSource(source);
                iconTitleView.setListener(insertCallBack, onClickCallBack);
                return iconTitleView.setMDataContentBean(mContext, transformer, imageSize, data, 5);
            }
            default:
                return null;
        }
    }
}
