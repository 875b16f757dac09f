package com.jaltetra.kby.beans.home;

/**
 * 组件模块
 */
public class ModelBean {

    /**
     * 组件属性
     */
    public AttrBean attr;
    /**
     * 模块权限
     */
    public AuthBean auth;

}
