package com.jaltetra.kby.beans.home;

/**
 * Every attribute is a string, so sizes, colours and flags need parsing before use; any of them
 * may be null when not configured.
 */
public class AttrBean {
    /*** 文字*/
    public String btnText;
    /*** 文字是否显示：0:否；1：是*/
    public String linkTextShow;
    /*** 左边展开图片*/
    public String unfoldImg;
    /*** 展开文字线高*/
    public String expandLine;
    /*** 标题文字颜色*/
    public String titleTextColor;
    /*** 左边上传图片*/
    public String uploadImg;
    /*** 背景颜色*/
    public String componentBg;
    /*** 是否固定*/
    public String isFixed;
    /*** 标题文字*/
    public String titleText;
    /*** 文案颜色*/
    public String copywritingColor;
    /*** 展开文字颜色*/
    public String expandColor;
    /*** 按钮图片*/
    public String btnImg;
    /*** 功能组件类型*/
    public String componentType;
    /*** 标题文字大小*/
    public String titleTextFS;
    /*** 文案线高*/
    public String copywritingLine;
    /*** 文案文字大小*/
    public String copywritingFS;
    /*** 文案文字粗体*/
    public String copywritingFW;
    /*** 快捷按钮文字粗体*/
    public String btnTextFW;
    /*** 基础信息文字大小*/
    public String baseTextFS;
    /*** 角标类型*/
    public String subscriptType;
    /*** 基础信息文字颜色*/
    public String baseTextColor;
    /*** 悬浮按钮文字*/
    public String backToTopText;
    /*** 快捷按钮文字颜色*/
    public String btnTextColor;
    /*** 标题文字线高*/
    public String titleTextLine;
    /*** 功能组件名称*/
    public String componentName;
    /*** 间距*/
    public String spaceWithComponent;
    /*** 标题文字*/
    public String btnTitleText;
    /*** 折叠文字*/
    public String collapseText;
    /*** 角标背景*/
    public String subscriptBg;
    /*** 快捷按钮文字大小*/
    public String btnTextFS;
    /*** 链接颜色*/
    public String baseLinksColor;
    /*** 链接文字*/
    public String linkText;
    /*** 基础信息链接文字大小*/
    public String baseLinksFS;
    /*** 基础信息文字*/
    public String baseText;
    /*** 顶部圆角*/
    public String topRadius;
    /*** 展开文字大小*/
    public String expandFS;
    /*** 基础信息文字粗体*/
    public String baseTextFW;
    /*** 图文标题文字颜色*/
    public String graphicTitleColor;
    /*** 悬浮按钮样式*/
    public String backToTop;
    /*** 基础信息链接线高*/
    public String baseLinksLine;
    /*** 输入框文字颜色*/
    public String inputTextColor;
    /*** 收起图片*/
    public String collapseImg;
    /*** 图片备注*/
    public String imgRemark;
    /*** 展开文字粗体*/
    public String expandFW;
    /*** 悬浮按钮图片*/
    public String backToTopImg;
    /*** 选中按钮图片*/
    public String activeBtnImg;
    /*** 展开文字*/
    public String unfoldText;
    /*** 基础信息文字线高*/
    public String baseTextLine;
    /*** 资讯标题文字大小*/
    public String headlinesTextFS;
    /*** 资讯标题文字颜色*/
    public String headlinesTextColor;
    /*** 快捷按钮文字线高*/
    public String btnTextLine;
    /*** 标题文字粗体*/
    public String titleTextFW;
    /*** 资讯标题文字线高*/
    public String headlinesTextLine;
    /*** 基础信息链接文字*/
    public String baseLinksText;
    /*** 资讯标题图片*/
    public String headlinesImg;
    /*** 链接文字粗体*/
    public String baseLinksFW;
    /*** 图文标题文字大小*/
    public String graphicTitleFS;
    /*** 图文标题文字粗体*/
    public String graphicTitleFW;
    /*** 图文标题文字线高*/
    public String graphicTitleLine;
    /*** 资讯标题文字粗体*/
    public String headlinesTextFW;

    /**
     * Public no-argument constructor so instances can be created reflectively when parsing.
     */
    public AttrBean() {}

}
