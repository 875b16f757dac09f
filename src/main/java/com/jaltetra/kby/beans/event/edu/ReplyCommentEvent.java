/*
 * Event object holding the parent comment id passed in after a reply.
 */
package com.jaltetra.kby.beans.event.edu;

//回复成功的事件
public class ReplyCommentEvent {
    public String commentId;//父评论id

    public ReplyCommentEvent(String commentId){
        this.commentId = commentId;
    }
}
