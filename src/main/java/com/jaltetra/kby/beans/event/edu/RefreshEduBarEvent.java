/*
 * Event object holding only the isForce flag passed to its constructor.
 */
package com.jaltetra.kby.beans.event.edu;

//刷新成长列表
public class RefreshEduBarEvent {
    public boolean isForce;// 是否当页面没有在显示时，强制刷新
    public RefreshEduBarEvent(boolean isForce){
        this.isForce = isForce;
    }
}
