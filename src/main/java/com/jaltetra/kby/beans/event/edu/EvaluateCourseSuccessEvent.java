/*
 * Event object carrying the goods id of the course that was evaluated.
 */
package com.jaltetra.kby.beans.event.edu;

//评价课程成功的事件
public class EvaluateCourseSuccessEvent {
    public String goodsId;

    public EvaluateCourseSuccessEvent(String goodsId){
        this.goodsId = goodsId;
    }
}
