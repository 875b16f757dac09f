/*
 * Event object holding only the isForce flag given to its constructor; the field stays public and
 * writable.
 */
package com.jaltetra.kby.beans.event.edu;

//刷新主页+成长列表数据
public class RefreshEduIndexEvent{
    public boolean isForce;//是否当页面处于没有显示时，强制刷新
    public RefreshEduIndexEvent(boolean isForce){
        this.isForce = isForce;
    }
}
