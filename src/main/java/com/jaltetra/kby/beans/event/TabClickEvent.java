/*
 * Pairs a tab tag string with an AuthBean, both set by the constructor.
 */
package com.jaltetra.kby.beans.event;

import com.jaltetra.kby.beans.home.AuthBean;

public class TabClickEvent {

    public String tag;
    public AuthBean authBean;

    public TabClickEvent(String tag, AuthBean authBean) {
        this.tag = tag;
        this.authBean = authBean;
    }
}
