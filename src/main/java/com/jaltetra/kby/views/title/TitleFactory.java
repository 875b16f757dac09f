/*
 * Builds a title bar from one page component's config, or returns null. First it attaches a
 * HomeSensorBean to the auth of each child's first model, carrying the component name and that
 * button's text, so clicks that forward the auth also carry it; the input children are modified in
 * place. titleType then picks a NormalTitleBar or a SearchTitleBar, which receives both callbacks
 * before setData, the order SearchTitleBar needs.
 */
package com.jaltetra.kby.views.title;

import android.content.Context;

import com.jaltetra.kby.beans.home.AttrBean;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.beans.sensor.HomeSensorBean;
import com.jaltetra.kby.views.IInsertDataCallBack;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.trello.rxlifecycle4.LifecycleTransformer;

import app.dimen.CollectionUtil;

import java.util.List;

public class TitleFactory {

    public static BaseTitleBar createTitle(String pageData, LifecycleTransformer lifecycleProvider, String titleType, Context context, IInsertDataCallBack insertDataCallBack, IOnViewClickCallBack onViewClickCallBack, AttrBean attr, List<ContentBean.ChildrenBean> children) {
        // Null or empty children, as CollectionUtil.isListEmpty reports them, give no bar, so
        // callers must handle a null result.
        if (CollectionUtil.isListEmpty(children)) {
            return null;
        }
        //个性化注入大数据配置
        for (ContentBean.ChildrenBean child : children) {
            // Every child must be non-null, with a non-empty model list whose first entry has attr
            // and auth, because each of these is dereferenced here without checks.
            HomeSensorBean homeSensorBean = new HomeSensorBean();
            homeSensorBean.assemblyName = attr.componentName;
            homeSensorBean.elementName = child.model.get(0).attr.btnTitleText;
            child.model.get(0).auth.sensorBean = homeSensorBean;
        }
        // The three NormalTitleBar branches make the same calls and differ only in the titleType
        // they pass on. pageData and lifecycleProvider reach only the search variants, which need
        // them for the hint and badge requests.
        switch (titleType) {
            case "topNavTitle":
            case "topNavTitleTwo":
                NormalTitleBar normalNavTitle = new NormalTitleBar(context);
                normalNavTitle.setInsertDataCallBack(insertDataCallBack);
                normalNavTitle.setOnViewClickCallBack(onViewClickCallBack);
                normalNavTitle.setData(titleType, attr, children);
                return normalNavTitle;
            case "topNavTitleLeft":
                NormalTitleBar normalLeftTitle = new NormalTitleBar(context);
                normalLeftTitle.setInsertDataCallBack(insertDataCallBack);
                normalLeftTitle.setOnViewClickCallBack(onViewClickCallBack);
                normalLeftTitle.setData(titleType, attr, children);
                return normalLeftTitle;
            case "topNavTitleRight":
                NormalTitleBar normalRightTitle = new NormalTitleBar(context);
                normalRightTitle.setInsertDataCallBack(insertDataCallBack);
                normalRightTitle.setOnViewClickCallBack(onViewClickCallBack);
                normalRightTitle.setData(titleType, attr, children);
                return normalRightTitle;
            case "topNavSearchOne":
            case "topNavSearchTwo":
            case "topNavSearchThree":
            case "topNavSearchFour":
                //自定义搜索框
                SearchTitleBar searchTitleBar = new SearchTitleBar(context);
                searchTitleBar.setInsertDataCallBack(insertDataCallBack);
                searchTitleBar.setOnViewClickCallBack(onViewClickCallBack);
                searchTitleBar.setData(pageData, lifecycleProvider, titleType, attr, children);
                return searchTitleBar;
        }
        // Any type not matched above gives null; a null titleType has already thrown from the
        // switch.
        return null;
    }

}
