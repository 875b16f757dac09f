/*
 * Holds the fields of one home component event; unlike the other fields, sourceModule has no
 * default and stays null until a caller sets it.
 */
package com.jaltetra.kby.beans.sensor;

public class HomeSensorBean {
    // 组件名称
    public String assemblyName = "";
    // 所属元素（行、科、导航）
    public String elementName = "";
    // 内容编号 id
    public String relatedNo = "";
    // 内容名称
    public String relatedName = "";
    // 跳转连接
    public String relatedUrl = "";
    // 所属页面
    public String sourceModule;

    // 登录模式
    public String access = "Android";
}
