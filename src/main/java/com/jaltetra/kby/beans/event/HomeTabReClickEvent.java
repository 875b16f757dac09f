/*
 * Describes a repeated tab tap: whether to scroll back to the top, the tab position, and an action
 * type and URL.
 */
package com.jaltetra.kby.beans.event;

public class HomeTabReClickEvent {
    /**
     * 是否返回首页顶部
     */
    public boolean isBackToTop;
    public String actionType;
    public String actionUrl;

    public int position;

    /**
     * Arguments run in the order flag, position, type, URL.
     */
    public HomeTabReClickEvent(boolean isBackToTop, int position, String actionType, String actionUrl) {
        this.isBackToTop = isBackToTop;
        this.position = position;
        this.actionType = actionType;
        this.actionUrl = actionUrl;
    }
}
