/*
 * One home page component: its type, id and attributes, with child components under children, each
 * carrying its own attributes and a list of ModelBean modules.
 */
package com.jaltetra.kby.beans.home;

import java.util.List;

public class ContentBean {
    /*** 数据渲染的组件类型*/
    public String typeName;
    /*** 功能编号*/
    public String id;
    /*** 组件属性*/
    public AttrBean attr;
    /*** 是否卡片展示*/
    public String category;
    /*** FEED流表示feed流数量，其他组件若为1表示有子组件*/
    public String configType;
    /** 首页上拉下拉UI样式*/
    public String type;
    /** children内部数据*/
    public List<ChildrenBean> children;
    /** 是否选中*/
    public boolean isSelected;

    /*** 下拉化布局样式*/
    public boolean isDragDown;
    /*** 排序*/
    public long timestamp;

    /**
     * A child component whose model list pairs attributes with auth settings for each module.
     */
    public static class ChildrenBean {
        /*** 功能编号*/
        public String id;
        /*** 功能组件属性配置*/
        public AttrBean attr;
        /*** 功能组件名*/
        public String componentType;
        /*** 功能模块标题*/
        public String btnTitleText;
        /*** 模块*/
        public List<ModelBean> model;
        /*** 标记*/
        public String index;
    }

}
