/*
 * One reply in a comment thread, naming a sender and a recipient, each with its own anonymity
 * flag, phone and name.
 */
package com.jaltetra.kby.beans.edu;

import android.text.TextUtils;

public class CommentReplyBean {


    public String fromPhone;
    public String commentId;
    public String fromAnonymity;
    public String toPhone;
    public String toUserId;
    public String sendTime;
    public String type;
    public String toAnonymity;
    public String fromUserId;
    public String fromName;
    public String toName;
    public String content;


    /**
     * Both getters return the anonymous label when their flag is "1". Otherwise they return the
     * name, or the phone when the name is empty.
     */
    public String getFromName(){
        if(TextUtils.equals("1", fromAnonymity))return "匿名";
        else return TextUtils.isEmpty(fromName)?fromPhone:fromName;
    }

    public String getToName(){
        if(TextUtils.equals("1", toAnonymity))return "匿名";
        else return TextUtils.isEmpty(toName)?toPhone:toName;
    }

}
