/*
 * Builds the bottom navigation view named by componentSpecial: bottomNavFour yields a BottomFore
 * and bottomNavFive a BottomFiveInside. Each is given the three callbacks and is then filled
 * through setData with the lifecycle transformer, the selected position, the attributes and the
 * tab entries. Null comes back for an empty tab list or for any other key, so callers must check
 * the result.
 */
package com.jaltetra.kby.views.bottom;

import android.content.Context;

import com.jaltetra.kby.beans.home.AttrBean;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.views.IInsertDataCallBack;
import com.trello.rxlifecycle4.LifecycleTransformer;

import app.dimen.CollectionUtil;

import java.util.List;

public class BottomFactory {
    public static BottomViewBase createBottomView(Context context,
                                                  LifecycleTransformer lifecycle,
                                                  int selectPosition,
                                                  String componentSpecial,
                                                  final AttrBean attrBean,
                                                  final List<ContentBean.ChildrenBean> mTabEntities,
                                                  final IInsertDataCallBack insertDataCallBack,
                                                  final IOnViewReClickCallBack onViewReClickCallBack,
                                                  final IOnBottomViewClickCallBack onViewClickCallBack) {
        // An empty list returns null before componentSpecial is read.
        if(CollectionUtil.isListEmpty(mTabEntities)){
            return null;
        }
        // Once the list has entries, componentSpecial must be non-null, because a switch on a null
        // String throws NullPointerException.
        switch (componentSpecial) {
            case "bottomNavFour":
                final BottomFore bottomFore = new BottomFore(context);
                //设置监听
                bottomFore.setInsertDataCallBack(insertDataCallBack);
                bottomFore.setOnViewClickCallBack(onViewClickCallBack);
                bottomFore.setOnViewReClickCallBack(onViewReClickCallBack);
                bottomFore.setData(lifecycle, selectPosition, attrBean, mTabEntities);
                return bottomFore;
            case "bottomNavFive":
                final BottomFiveInside bottomFive = new BottomFiveInside(context);
                bottomFive.setInsertDataCallBack(insertDataCallBack);
                bottomFive.setOnViewClickCallBack(onViewClickCallBack);
                bottomFive.setOnViewReClickCallBack(onViewReClickCallBack);
                bottomFive.setData(lifecycle, selectPosition, attrBean, mTabEntities);
                return bottomFive;
        }
        return null;
    }
}
