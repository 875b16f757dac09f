/*
 * Wraps a list of child components; setChildBean replaces it and returns this for chaining.
 */
package com.jaltetra.kby.beans.home;

import java.util.ArrayList;
import java.util.List;

public class IconFiveBean {
    public List<ContentBean.ChildrenBean> beans = new ArrayList<>();

    public IconFiveBean setChildBean(List<ContentBean.ChildrenBean> beans){
        this.beans = beans;
        return this;
    }
}
