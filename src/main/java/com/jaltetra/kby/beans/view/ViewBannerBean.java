/*
 * Holds one banner: its image url, a remark text and an AuthBean, all supplied together through
 * the constructor.
 */
package com.jaltetra.kby.beans.view;

import com.jaltetra.kby.beans.home.AuthBean;

public class ViewBannerBean {

    public AuthBean authBean;
    public String imgRemark;
    public String imageUrl;

    public ViewBannerBean(String imgRemark, String imageUrl, AuthBean authBean) {
        this.imgRemark = imgRemark;
        this.imageUrl = imageUrl;
        this.authBean = authBean;
    }
}
