/*
 * Holds a comment-reply response; success means flag equals "0", so null fails.
 */
package com.jaltetra.kby.beans.edu;

import android.text.TextUtils;

public class ReplyCommentBean {

    public String flag;
    public String message;

    /**
     * 评论是否发送成功
     */
    public boolean isSentSuccess() {
        return TextUtils.equals("0", flag);
    }
}
