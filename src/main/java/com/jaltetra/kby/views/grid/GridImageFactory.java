/*
 * Builds the grid view for one home-page component from a string layout key, after tagging each
 * item's auth object with a HomeSensorBean that carries the component name and that item's image
 * remark. createGridImage returns null for an empty item list, then walks every item, then
 * switches on type to choose one of the GridBaseView subclasses. Each branch constructs its view
 * with the context, attaches the click callback, and calls setData with attr.componentBg, the
 * whole item list and a corner radius of 4 or 0. Most branches serve a pair of keys, a plain one
 * and one ending in Radius, which differ only in that radius. An unmatched key returns null.
 */
package com.jaltetra.kby.views.grid;

import android.content.Context;
import android.text.TextUtils;

import com.jaltetra.kby.beans.home.AttrBean;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.beans.sensor.HomeSensorBean;
import com.jaltetra.kby.views.IOnViewClickCallBack;

import app.dimen.CollectionUtil;

import java.util.List;

/**
 * Holds only one static factory method and keeps no state between calls.
 */
public class GridImageFactory {


    /**
     * @param attr 这个表示元素样式
     */
    public static GridBaseView createGridImage(Context context, String type, List<ContentBean.ChildrenBean> mDatas, AttrBean attr, IOnViewClickCallBack onViewClickCallBack) {
        // Returns before any item is touched, so callers must handle a null view for an empty list
        // as well as for an unknown type.
        if (CollectionUtil.isListEmpty(mDatas)) {
            return null;
        }
        // Every item is tagged before the type is checked, so even a call that ends in null leaves
        // sensorBean set on each item's auth. Only the first element of each item's model list is
        // read; a null item fails with NullPointerException and an empty model list with an
        // out-of-range error, before any view is built.
        for (ContentBean.ChildrenBean bean : mDatas) {
            // The sensor data lives on the auth object, so an item without one has nowhere to hold
            // it and is passed over untouched.
            if (bean.model.get(0).auth == null) {
                continue;
            }

            // A new bean is made per item, so no two items share one. assemblyName is the same
            // component name for every item, while elementName comes from that item's own
            // imgRemark. attr is first dereferenced here, so a null attr fails at this point only
            // if some item has an auth; otherwise it fails later at attr.componentBg in the chosen
            // branch, or not at all for an unknown type.
            HomeSensorBean sensorBean = new HomeSensorBean();
            sensorBean.assemblyName = attr.componentName;
            sensorBean.elementName = bean.model.get(0).attr.imgRemark;
            // Replaces any sensorBean already on the auth, so passing the same items in again with
            // another attr re-tags them with the new component name.
            bean.model.get(0).auth.sensorBean = sensorBean;
        }

        // A null type throws NullPointerException from the string switch. Every key must match
        // exactly, with case counted.
        switch (type) {
            case "imageGridOne":
            case "imageGridOneRadius":

                GridOne gridOne = new GridOne(context);
                // Every branch follows these same steps: construct with the context, attach the
                // callback, then hand setData the component background colour, the full item list
                // and the radius.
                gridOne.setOnViewClickCallBack(onViewClickCallBack);
                // The radius test only gives 4 when the type equals the Radius key. For a type
                // of "imageGridOne" it therefore passes 0.
                gridOne.setData(attr.componentBg, mDatas, TextUtils.equals(type, "imageGridOneRadius") ? 4 : 0);
                return gridOne;

            case "imageGridTwo":
            case "imageGridTwoRadius":
                GridTwo gridTwo = new GridTwo(context);
                gridTwo.setOnViewClickCallBack(onViewClickCallBack);
                gridTwo.setData(attr.componentBg, mDatas, TextUtils.equals(type, "imageGridTwoRadius") ? 4 : 0);
                return gridTwo;
            case "imageGridTwoTitle":
            case "imageGridTwoTitleRadius":
                // 文字标题和文字描述
                GridTwoTitle gridTwoTitle = new GridTwoTitle(context);
                gridTwoTitle.setOnViewClickCallBack(onViewClickCallBack);
                gridTwoTitle.setData(attr.componentBg, mDatas, TextUtils.equals(type, "imageGridTwoTitleRadius") ? 4 : 0);
                return gridTwoTitle;

            // 小图，金刚区样式
            case "smallImageGridTwoRadius":
                SmallImageGridTwoRadius smallImageGridTwoRadius = new SmallImageGridTwoRadius(context);
                smallImageGridTwoRadius.setOnViewClickCallBack(onViewClickCallBack);
                // This key has no plain twin, so the radius is fixed at 4 rather than tested.
                smallImageGridTwoRadius.setData(attr.componentBg, mDatas, 4);
                return smallImageGridTwoRadius;
            case "imageGridFour":
            case "imageGridFourRadius":
                GridFore gridFore = new GridFore(context);
                gridFore.setOnViewClickCallBack(onViewClickCallBack);
                gridFore.setData(attr.componentBg, mDatas, TextUtils.equals(type, "imageGridFourRadius") ? 4 : 0);
                return gridFore;
            case "imageGridFourRight":
            case "imageGridFourRightRadius":
                GridForeRight gridForeRight = new GridForeRight(context);
                gridForeRight.setOnViewClickCallBack(onViewClickCallBack);
                gridForeRight.setData(attr.componentBg, mDatas, TextUtils.equals(type, "imageGridFourRightRadius") ? 4 : 0);
                return gridForeRight;
            case "imageGridFourLeft":
            case "imageGridFourLeftRadius":
                GridForeLeft gridForeLeft = new GridForeLeft(context);
                gridForeLeft.setOnViewClickCallBack(onViewClickCallBack);
                gridForeLeft.setData(attr.componentBg, mDatas, TextUtils.equals(type, "imageGridFourLeftRadius") ? 4 : 0);
                return gridForeLeft;
            case "imageGridFourTitle":
            case "imageGridFourTitleRadius":
                GridForeTitle gridForeTitle = new GridForeTitle(context);
                gridForeTitle.setOnViewClickCallBack(onViewClickCallBack);
                gridForeTitle.setData(attr.componentBg, mDatas, TextUtils.equals(type, "imageGridFourTitleRadius") ? 4 : 0);
                return gridForeTitle;
            case "imageGridFourLeftTitle":
            case "imageGridFourLeftTitleRadius":
                GridForeLeftTitle gridForeLeftTitle = new GridForeLeftTitle(context);
                gridForeLeftTitle.setOnViewClickCallBack(onViewClickCallBack);
                gridForeLeftTitle.setData(attr.componentBg, mDatas, TextUtils.equals(type, "imageGridFourLeftTitleRadius") ? 4 : 0);
                return gridForeLeftTitle;
            case "imageGridFourRightTitle":
            case "imageGridFourRightTitleRadius":
                GridForeRightTitle gridForeRightTitle = new GridForeRightTitle(context);
                gridForeRightTitle.setOnViewClickCallBack(onViewClickCallBack);
                gridForeRightTitle.setData(attr.componentBg, mDatas, TextUtils.equals(type, "imageGridFourRightTitleRadius") ? 4 : 0);
                return gridForeRightTitle;
            case "imageGridSix":
            case "imageGridSixRadius":
                GridSix gridSix = new GridSix(context);
                gridSix.setOnViewClickCallBack(onViewClickCallBack);
                gridSix.setData(attr.componentBg, mDatas, TextUtils.equals(type, "imageGridSixRadius") ? 4 : 0);
                return gridSix;
            case "imageGridSixTitle":
            case "imageGridSixTitleRadius":
                GridSixTitle gridSixTitle = new GridSixTitle(context);
                gridSixTitle.setOnViewClickCallBack(onViewClickCallBack);
                gridSixTitle.setData(attr.componentBg, mDatas, TextUtils.equals(type, "imageGridSixTitleRadius") ? 4 : 0);
                return gridSixTitle;
            // The plain and Radius keys fall through to one shared branch; the blank line between
            // them does not end the case.
            case "imageGridFiveLeftTitle":

            case "imageGridFiveLeftTitleRadius":
                GridFiveLeftTitle gridFiveLeftTitle = new GridFiveLeftTitle(context);
                gridFiveLeftTitle.setOnViewClickCallBack(onViewClickCallBack);
                gridFiveLeftTitle.setData(attr.componentBg, mDatas, TextUtils.equals(type, "imageGridFiveLeftTitleRadius") ? 4 : 0);
                return gridFiveLeftTitle;
            case "imageGridFiveLeft":
            case "imageGridFiveLeftRadius":
                GridFiveLeft gridFiveLeft = new GridFiveLeft(context);
                gridFiveLeft.setOnViewClickCallBack(onViewClickCallBack);
                gridFiveLeft.setData(attr.componentBg, mDatas, TextUtils.equals(type, "imageGridFiveLeftRadius") ? 4 : 0);
                return gridFiveLeft;
            // The Radius key is listed first here; case order makes no difference, since the
            // TextUtils test alone picks 4 for the Radius key and 0 for the plain one.
            case "imageGridFiveRightTitleRadius":
            case "imageGridFiveRightTitle":
                GridFiveRightTitle gridFiveRightTitle = new GridFiveRightTitle(context);
                gridFiveRightTitle.setOnViewClickCallBack(onViewClickCallBack);
                gridFiveRightTitle.setData(attr.componentBg, mDatas, TextUtils.equals(type, "imageGridFiveRightTitleRadius") ? 4 : 0);
                return gridFiveRightTitle;
            case "imageGridFiveRightRadius":
            case "imageGridFiveRight":
                GridFiveRight gridFiveRight = new GridFiveRight(context);
                gridFiveRight.setOnViewClickCallBack(onViewClickCallBack);
                gridFiveRight.setData(attr.componentBg, mDatas, TextUtils.equals(type, "imageGridFiveRightRadius") ? 4 : 0);
                return gridFiveRight;
            // 三个横排
            case "imageGridThreeHorizontalShort":
                // The radius test compares against the imageGridThreeHorizontalRadius key, which
                // this branch never receives, so this view always gets 0; the next branch works
                // out the same way.
                GridThreeNoSpaceShort gridThreeNoSpaceShort = new GridThreeNoSpaceShort(context);
                gridThreeNoSpaceShort.setOnViewClickCallBack(onViewClickCallBack);
                gridThreeNoSpaceShort.setData(attr.componentBg, mDatas, TextUtils.equals(type, "imageGridThreeHorizontalRadius") ? 4 : 0);
                return gridThreeNoSpaceShort;
            case "imageGridThreeHorizontal":
                GridThreeNoSpace gridThreeNoSpace = new GridThreeNoSpace(context);
                gridThreeNoSpace.setOnViewClickCallBack(onViewClickCallBack);
                gridThreeNoSpace.setData(attr.componentBg, mDatas, TextUtils.equals(type, "imageGridThreeHorizontalRadius") ? 4 : 0);
                return gridThreeNoSpace;
            case "imageGridThreeHorizontalRadius":
                // The Radius key of the horizontal three is served by its own view class rather
                // than sharing a branch, and since type always equals the compared key here, the
                // radius is always 4.
                GridThree gridThree = new GridThree(context);
                gridThree.setOnViewClickCallBack(onViewClickCallBack);
                gridThree.setData(attr.componentBg, mDatas, TextUtils.equals(type, "imageGridThreeHorizontalRadius") ? 4 : 0);
                return gridThree;
            case "imageGridThreeHorizontalTitleRadius":
            case "imageGridThreeHorizontalTitle":
                GridThreeTitle gridThreeTitle = new GridThreeTitle(context);
                gridThreeTitle.setOnViewClickCallBack(onViewClickCallBack);
                gridThreeTitle.setData(attr.componentBg, mDatas, TextUtils.equals(type, "imageGridThreeHorizontalTitleRadius") ? 4 : 0);
                return gridThreeTitle;
            case "imageGridThreeTitleLinkRadius":
                GridThreeTitleLink gridThreeTitleLink = new GridThreeTitleLink(context);
                gridThreeTitleLink.setOnViewClickCallBack(onViewClickCallBack);
                // Like the small two-image key, this key has only a Radius form, so it passes a
                // fixed 4.
                gridThreeTitleLink.setData(attr.componentBg, mDatas, 4);
                return gridThreeTitleLink;
            case "imageGridThreeTopTitle":
            case "imageGridThreeTopTitleRadius":
                GridThreeTopTitle gridThreeTopTitle = new GridThreeTopTitle(context);
                gridThreeTopTitle.setOnViewClickCallBack(onViewClickCallBack);
                gridThreeTopTitle.setData(attr.componentBg, mDatas, TextUtils.equals(type, "imageGridThreeTopTitleRadius") ? 4 : 0);
                return gridThreeTopTitle;
            case "imageGridThreeTop":
            case "imageGridThreeTopRadius":
                GridThreeTop gridThreeTop = new GridThreeTop(context);
                gridThreeTop.setOnViewClickCallBack(onViewClickCallBack);
                gridThreeTop.setData(attr.componentBg, mDatas, TextUtils.equals(type, "imageGridThreeTopRadius") ? 4 : 0);
                return gridThreeTop;
            case "imageGridThreeLeft":
            case "imageGridThreeLeftRadius":
                GridThreeLeft gridThreeLeft = new GridThreeLeft(context);
                gridThreeLeft.setOnViewClickCallBack(onViewClickCallBack);
                gridThreeLeft.setData(attr.componentBg, mDatas, TextUtils.equals(type, "imageGridThreeLeftRadius") ? 4 : 0);
                return gridThreeLeft;
            case "imageGridThreeLeftTitle":
            case "imageGridThreeLeftTitleRadius":
                GridThreeLeftTitle gridThreeLeftTitle = new GridThreeLeftTitle(context);
                gridThreeLeftTitle.setOnViewClickCallBack(onViewClickCallBack);
                gridThreeLeftTitle.setData(attr.componentBg, mDatas, TextUtils.equals(type, "imageGridThreeLeftTitleRadius") ? 4 : 0);
                return gridThreeLeftTitle;
            case "imageGridThreeRight":
            case "imageGridThreeRightRadius":
                GridThreeRight gridThreeRight = new GridThreeRight(context);
                gridThreeRight.setOnViewClickCallBack(onViewClickCallBack);
                gridThreeRight.setData(attr.componentBg, mDatas, TextUtils.equals(type, "imageGridThreeRightRadius") ? 4 : 0);
                return gridThreeRight;
            case "imageGridThreeRightTitle":
            case "imageGridThreeRightTitleRadius":
                GridThreeRightTitle gridThreeRightTitle = new GridThreeRightTitle(context);
                gridThreeRightTitle.setOnViewClickCallBack(onViewClickCallBack);
                gridThreeRightTitle.setData(attr.componentBg, mDatas, TextUtils.equals(type, "imageGridThreeRightTitleRadius") ? 4 : 0);
                return gridThreeRightTitle;

            // Any other key lands here, including one that differs from a case label only in
            // letter case or by a stray space.
            default:
                break;
        }

        // Reached only through the default branch, since every case returns its view directly.
        return null;
    }


}
