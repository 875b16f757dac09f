/*
 * Holds the action and permission settings of a home module, plus timing, interface and
 * sensor-tracking fields; the three-argument constructor fills only actionType, actionUrl and
 * operateAuth.
 */
package com.jaltetra.kby.beans.home;

import com.jaltetra.kby.beans.sensor.HomeSensorBean;

public class AuthBean {

    public String actionType;
    public String actionUrl;
    public String userAuth;
    public String userGroupId;
    public String userGroupName;
    public String operateAuth;
    public String loginAuth;
    /**
     * 神策需求增加的参数
     */
    public String startTime;
    public String endTime;
    public String nowTime;
    public String infUrl;
    public String infParam;

    /**
     * 神策数据
     */
    public HomeSensorBean sensorBean;

    /**
     * Leaves every field null, to be filled in afterwards.
     */
    public AuthBean() {
    }

    public AuthBean(String actionType, String actionUrl, String operateAuth) {
        this.actionType = actionType;
        this.actionUrl = actionUrl;
        this.operateAuth = operateAuth;
    }
}
