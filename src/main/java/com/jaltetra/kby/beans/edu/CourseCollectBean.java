/*
 * A course entry in the collected-courses list. Its getters turn the string price fields into
 * display text and View visibility: the current-price pair describes the sale price and the other
 * pair the list price. Non-empty prices go through Float.parseFloat, so they must be numeric.
 * getPrice writes "0" into an empty price, which changes what later calls see.
 */
package com.jaltetra.kby.beans.edu;

import android.text.TextUtils;
import android.view.View;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

public class CourseCollectBean extends BaseResult {


    public String goodsId;
    public String courseId;
    public String currentPrice;
    public String price;
    public String courseType;
    public String title;
    public String imgUrl;
    public String lecturerName;
    public String scorePercent;
    public String freeFlag;
    public String isNew;
    public String totalTime;
    public String playTimes;
    public String mediaType;
    public String mediaId;
    public List<MediaIdListBean> mediaIdList;
    public String isCollection;
    public String beginDatetime;
    public String lastUpdTime;

    public CourseCollectBean() {
        // Entries start marked as collected.
        isCollection = "1";
    }

    /**
     * The current price is hidden when the course is free-flagged, has no current price, or has a
     * zero list price. Past that, it is hidden only when the current price is 0 and the list price
     * is empty. For example, current "0" with list "99" stays visible so the limited-free label
     * shows.
     */
    public int getCurrentPriceVisible(){
        if (TextUtils.equals(freeFlag, "1")
                ||TextUtils.isEmpty(currentPrice)
                ||(!TextUtils.isEmpty(price)&&Float.parseFloat(price) == 0)

        ){

            return View.GONE;
        }else {

            if (Float.parseFloat(currentPrice) == 0
                    && (Float.parseFloat(currentPrice) != 0
                            ||TextUtils.isEmpty(price)
                            ||Float.parseFloat(price) == 0)){
                return View.GONE;
            }

            return View.VISIBLE;
        }


    }

    /**
     * Checks run in order: an empty current price gives "". A zero price against a non-zero list
     * price gives the limited-free label. The free flag or a zero price gives the free label.
     * Anything else is prefixed with ￥, e.g. "￥9.9".
     */
    public String getCurrentPrice() {

        if (TextUtils.isEmpty(currentPrice)){
            return "";
        }

        // An empty list price counts as 0 here, as in getPrice.
        if(Float.parseFloat(currentPrice) == 0 && !TextUtils.isEmpty(price) && Float.parseFloat(price) != 0){
            return "限时免费";
        }


        if(TextUtils.equals(freeFlag, "1") || Float.parseFloat(currentPrice)==0){
            return "免费";
        }

        return "￥" + currentPrice;

    }


    public int getPriceVisible(){
        // Hidden only when both strings match exactly and are above 0, e.g. "20" and "20". The
        // texts "20" and "20.0" count as different, so that pair stays visible.
        if(TextUtils.equals(currentPrice , price) && !TextUtils.isEmpty(price) && Float.parseFloat(price) > 0){

            return View.GONE;
        }else {

            return View.VISIBLE;
        }
    }


    public String getPrice() {
        if(TextUtils.isEmpty(price)){
            price = "0";
        }
        if(Float.parseFloat(price)==0
                || TextUtils.equals(freeFlag, "1")
                || Float.parseFloat( price)==0){
            return "免费";
        }

        return "￥" + price;
    }
}
