/*
 * One comment in a course's comment list, with every value kept as a server string.
 */
package com.jaltetra.kby.beans.edu;

import android.text.TextUtils;

public class CourseCommentsBean {

    public String replyCount;
    public String commentId;
    public String phone;
    public String point;
    public String progress;
    public String avatar;
    public String realName;
    public String isThumbs;
    public String anonymity;
    public String thumbs;
    public String courseId;
    public String userId;
    public String content;
    public String sendTime;

    /**
     * Returns the anonymous label when anonymity is "1". Otherwise it returns the real name, or
     * the phone when the name is empty.
     */
    public String getName(){
        if(TextUtils.equals("1", anonymity))return "匿名";
        else return TextUtils.isEmpty(realName)?phone:realName;
    }

}
