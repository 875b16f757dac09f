/*
 * Reports a repeat tap on the selected tab, with the back-to-top flag and text.
 */
package com.jaltetra.kby.views.bottom;

import com.jaltetra.kby.beans.home.AuthBean;

/***
 * 重复点击回调
 */
public interface IOnViewReClickCallBack {
    void reClick(boolean isBackToTop, int position, AuthBean authBean, String backToTopText);
}
