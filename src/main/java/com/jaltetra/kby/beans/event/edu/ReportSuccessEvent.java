/*
 * Event object carrying one comment id, set by its only constructor.
 */
package com.jaltetra.kby.beans.event.edu;

//举报成功的事件
public class ReportSuccessEvent {
    public String commentId; //举报的commentId,即评论id
    
    public ReportSuccessEvent(String commentId){
        this.commentId = commentId;
    }
}
