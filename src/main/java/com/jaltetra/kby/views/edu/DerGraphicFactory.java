/*
 * Builds the course or lecturer view for one page section, chosen by its type string. Each branch
 * wires the listeners before calling setData, so they are in place when data arrives. Each branch
 * also passes the section's spaceWithComponent as the top-margin type, along with only its first
 * child. An empty children list throws IndexOutOfBoundsException.
 */
package com.jaltetra.kby.views.edu;

import android.content.Context;
import android.view.View;

import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.trello.rxlifecycle4.LifecycleTransformer;

public class DerGraphicFactory {

  public static View getGraphicView(Context context, LifecycleTransformer provider,
      ContentBean contentBean, IOnViewClickCallBack onViewClickCallBack,
      LecturerOnClickListener lecturerOnClickListener, CourseOnClickListener courseOnClickListener) {
    // Types are matched exactly; any other type breaks out to a null return, so the caller gets no
    // view.
    switch (contentBean.type) {
      case "contentDefGraphicVertical": //双排课程
        CourseCommonDoubleListView doubleCommonList = new CourseCommonDoubleListView(context);
        doubleCommonList.courseOnClickListener(courseOnClickListener);
        doubleCommonList.setOnViewClickCallBack(onViewClickCallBack);
        doubleCommonList.setData(provider, contentBean.attr.spaceWithComponent,
            contentBean.children.get(0));
        return doubleCommonList;

      case "contentDefGraphicHorizontal": //单排课程
        CourseCommonSingleListView singleCommonList = new CourseCommonSingleListView(context);
        singleCommonList.courseOnClickListener(courseOnClickListener);
        singleCommonList.setOnViewClickCallBack(onViewClickCallBack);
        singleCommonList.setData(provider, contentBean.attr.spaceWithComponent,
            contentBean.children.get(0));
        return singleCommonList;

      case "contentDefGraphicRoll"://讲师
        DefGraphicRollView graphicRollView = new DefGraphicRollView(context);
        // The lecturer listener goes only to the roll view, and the course listener only to the
        // two course lists.
        graphicRollView.setLecturerOnClickListener(lecturerOnClickListener);
        graphicRollView.setOnViewClickCallBack(onViewClickCallBack);
        graphicRollView.setData(provider, contentBean.attr.spaceWithComponent,
            contentBean.children.get(0));
        return graphicRollView;

      default:
        break;
    }
    return null;
  }

}
