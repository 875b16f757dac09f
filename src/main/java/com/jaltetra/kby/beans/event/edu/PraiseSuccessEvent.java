/*
 * Event object carrying the id of the comment whose praise state changed.
 */
package com.jaltetra.kby.beans.event.edu;

//点赞/取消点赞成功的事件
public class PraiseSuccessEvent {
    public String commentId;

    public PraiseSuccessEvent(String commentId){
        this.commentId = commentId;
    }
}
