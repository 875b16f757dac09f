/*
 * Holds the fields of one home-feed content event; every field starts as a non-null string, with
 * the page and access already preset.
 */
package com.jaltetra.kby.beans.sensor;

public class HomeFeedSensorBean {
    // 内容编号
    public String contentNo = "";
    // 内容名称
    public String contentName = "";
    // 内容类型
    public String contentType = "";
    // 所属元素（行、科、导航）
    public String elementName = "";
    // 所属页面
    public String sourceModule = "首页";
    // 登录模式
    public String access = "Android";
}
