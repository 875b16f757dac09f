/*
 * Pairs a created view with its view type string and data URL, all set through the one
 * constructor.
 */
package com.jaltetra.kby.beans.home;

import android.view.View;

//与组件关联的数据bean
public class ViewHolderBean {
    /*每一个组件创建之后都携带的 基础试图和 viewType,方便随后可以直接对应获取*/
    /*传递viewType的目的在于:可以在事件后判断 该view是哪种类型*/
    public View view;
    public String viewType;
    public String dataUrl;

    public ViewHolderBean(View view, String viewType, String dataUrl) {
        this.view = view;
        this.viewType = viewType;
        this.dataUrl = dataUrl;
    }

}
