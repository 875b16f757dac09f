/*
 * Holds the fields of one poster event, with the page and access preset. agentCode is read from
 * the UserSession singleton when each object is constructed, so it keeps the agent code of that
 * moment and does not follow later session changes.
 */
package com.jaltetra.kby.beans.sensor;

import app.common.UserSession;

public class PosterSensorBean {

    // 代理人编号
    public String agentCode = UserSession.getInstance().getAgentCode();
    // 访问路径
    public String refererTitle = "";
    // 所属元素（行、科、导航）
    public String elementName = "";
    // 内容编号
    public String relatedNo = "";
    // 内容名称
    public String relatedName = "";
    // 海报名称
    public String posterName = "";
    // 海报编号
    public String posterNo = "";
    // 海报类型
    public String posterType = "";
    // 所属页面
    public String sourceModule ="海报";
    // 登录模式
    public String access = "Android";

}
