/*
 * Reports a tap on an unselected bottom tab, with its index and auth data.
 */
package com.jaltetra.kby.views.bottom;

import com.jaltetra.kby.beans.home.AuthBean;

/***
 * 底部点击回调
 */
public interface IOnBottomViewClickCallBack {
    void onViewClick(int position, AuthBean authBean);
}
