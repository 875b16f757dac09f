/*
 * One course comment as sent by the server, with getters that turn its string flags into a like
 * state, a like count and a display name.
 */
package com.jaltetra.kby.beans.edu;

import android.text.TextUtils;

import com.jaltetra.kby.beans.BaseResult;

public class CommentDetailBean extends BaseResult {

    public String id;
    public String courseId;
    public String phone;
    public String point;
    public String progress;
    public String avatar;
    public String realName;
    public String isThumbs;
    public String anonymity;
    public String thumbs;
    public String userId;
    public String content;
    public String sendTime;

    public boolean getIsThumbs(){
        return TextUtils.equals("1", isThumbs);
    }

    /**
     * Only true changes anything: it adds one to the count and sets the like flag, so "4" becomes
     * "5". False leaves both fields untouched.
     */
    public void setIsThumbs(Boolean isThumbsSel){
        if(isThumbsSel){
            this.thumbs = String.valueOf(getThumbs()+1);
            isThumbs = "1";
        }
    }

    /**
     * A missing or non-numeric count is read as 0, so the first like then stores "1".
     */
    private int getThumbs(){
        try{
            return Integer.valueOf(thumbs);
        }catch (Exception e){
            return 0;
        }
    }

    public String getName(){
        if(TextUtils.equals("1", anonymity))return "匿名";
        else return TextUtils.isEmpty(realName)?phone:realName;
    }
}
