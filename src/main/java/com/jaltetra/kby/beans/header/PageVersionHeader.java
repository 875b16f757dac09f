package com.jaltetra.kby.beans.header;

/**
 * 页面文件版本号header
 * kb_homePage	首页版本号
 * kb_userPage	我的版本号
 * kb_bar_homePage	成长首页版本号
 * kb_bar_userPage	成长我的版本号
 * kb_startPage	APP启动页版本号
 * kb_startAlert	弹窗版本号
 */
public class PageVersionHeader {
    /**
     * Each field holds a version number for one page file, as listed above.
     */
    public String kb_homePage;
    public String kb_userPage;
    public String kb_bar_homePage;
    public String kb_bar_userPage;
    public String kb_startPage;
    public String kb_startAlert;
}
